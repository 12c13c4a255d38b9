/*
 * Builds FxComponent from the given App's twComponent, defaulting to App.instance.
 */
@file:JvmName("FxComponentKt")

package com.zendebex.app.scenes.fx

import com.zendebex.app.App

private var fxBuilder: (App) -> FxComponent = { it.twComponent.fxComponent() }

fun fxComponent(application: App = App.instance) = fxBuilder(application)
