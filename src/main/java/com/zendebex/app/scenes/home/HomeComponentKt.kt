/*
 * Resolves the home subcomponent through a reassignable builder that returns the application's
 * twComponent, defaulting to App.instance.
 */
package com.zendebex.app.scenes.home

import com.zendebex.app.App

private var homeComponentBuilder: (App) -> HomeComponent =
    { twApp -> twApp.twComponent }

fun homeComponent(application: App = App.instance): HomeComponent =
    homeComponentBuilder(application)
