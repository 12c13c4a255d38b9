/*
 * Returns the side-menu injector from the app's twComponent through a private builder function,
 * using App.instance by default.
 */
@file:JvmName("SideMenuComponentKt")

package com.zendebex.app.scenes.sidemenu

import com.zendebex.app.App

private var sideMenuComponentBuilder: (App) -> SideMenuComponent = { app ->
    app.twComponent
}

fun sideMenuComponent(application: App = App.instance): SideMenuComponent {
    return sideMenuComponentBuilder.invoke(application)
}
