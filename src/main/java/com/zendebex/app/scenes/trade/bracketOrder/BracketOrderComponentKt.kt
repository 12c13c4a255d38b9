/*
 * Builds the bracket order subcomponent from the app's TwComponent through a reassignable builder
 * lambda, which bracketOrderComponent always calls.
 */
@file:JvmName("BracketOrderComponentKt")

package com.zendebex.app.scenes.trade.bracketOrder

import com.zendebex.app.App
import com.zendebex.app.config.TwComponent

@IgnoreCoverage
var bracketOrderComponentBuilder: TwComponent.() -> BracketOrderComponent = { bracketOrderComponent() }

/**
 * Sugar for building the [BracketOrderComponent].
 */
fun bracketOrderComponent(application: App = App.instance): BracketOrderComponent =
    application.twComponent.bracketOrderComponentBuilder()
