/*
 * Builds a CryptoComponent from an App's twComponent, using App.instance when no App is passed.
 */
@file:JvmName("CryptoComponentKt")

package com.zendebex.app.scenes.crypto

import com.zendebex.app.App

private var cryptoBuilder: (App) -> CryptoComponent = { it.twComponent.cryptoComponent() }

fun cryptoComponent(application: App = App.instance): CryptoComponent {
    return cryptoBuilder.invoke(application)
}
