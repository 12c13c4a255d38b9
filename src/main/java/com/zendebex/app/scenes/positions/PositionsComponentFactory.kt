/*
 * Returns the positions component, by default the application's twComponent; Java callers see it
 * in PositionsComponentKt.
 */
@file:JvmName("PositionsComponentKt")

package com.zendebex.app.scenes.positions

import com.zendebex.app.App

private var positionsComponentBuilder: (App) -> PositionsComponent = { it.twComponent }

fun positionsComponent(application: App = App.instance): PositionsComponent {
    return positionsComponentBuilder.invoke(application)
}
