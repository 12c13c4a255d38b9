@file:JvmName("LoginComponentKt")

package com.zendebex.app.scenes.login

import com.zendebex.app.App

/**
 * The default builder returns the application's authComponent; loginComponent calls whatever
 * builder is currently set.
 */
private var loginComponentBuilder: (App) -> LoginComponent = { it.authComponent }

fun loginComponent(application: App = App.instance) = loginComponentBuilder(application)
