/*
 * Returns the quote-details subcomponent by reading twComponent from the given App, which defaults
 * to App.instance, through a private function-typed variable.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

import com.zendebex.app.App

private var underlyingQuoteDetailsComponentBuilder: (App) -> UnderlyingQuoteDetailsComponent = { it.twComponent }

fun underlyingQuoteDetailsComponent(application: App = App.instance): UnderlyingQuoteDetailsComponent =
    underlyingQuoteDetailsComponentBuilder(application)
