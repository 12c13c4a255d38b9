package com.zendebex.app.scenes.trade

import com.zendebex.app.App

/**
 * Holds the factory used to get the component, defaulting to the one stored on the application.
 */
private var tradeBuilder: (App) -> TradeComponent = { it.twComponent }

fun tradeComponent(application: App = App.instance): TradeComponent = tradeBuilder(application)
