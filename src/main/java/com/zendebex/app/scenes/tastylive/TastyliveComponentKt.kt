/*
 * Gets the tastylive subcomponent from the application's twComponent through a builder function
 * held in a variable.
 */
@file:JvmName("TastyliveComponentKt")

package com.zendebex.app.scenes.tastylive

import com.zendebex.app.App
import com.zendebex.app.config.TwComponent

/**
 * Private var, so only this file can reassign it; by default it calls tastyliveComponent() on the
 * parent.
 */
private var tastyliveComponentBuilder: (TwComponent) -> TastyliveComponent = { it.tastyliveComponent() }

/**
 * Uses App.instance when no application is passed, and runs the builder again on each call.
 */
fun tastyliveComponent(application: App = App.instance) = application.twComponent.let(tastyliveComponentBuilder)
