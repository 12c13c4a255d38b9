/*
 * Returns the UserActivityComponent for an App, by default App.instance, through a replaceable
 * builder.
 */
@file:JvmName("UserActivityComponentKt")

package com.zendebex.app.scenes.useractivity

import com.zendebex.app.App

/**
 * Reads the app's twComponent.
 */
private var userActivityBuilder: (App) -> UserActivityComponent = { it.twComponent }
fun userActivityComponent(application: App = App.instance): UserActivityComponent {
    return userActivityBuilder.invoke(application)
}
