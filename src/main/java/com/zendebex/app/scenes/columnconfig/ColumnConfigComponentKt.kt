/*
 * Resolves the column-config component for an app through a private builder function, by default
 * from the global app instance.
 */
@file:JvmName("ColumnConfigComponentKt")

package com.zendebex.app.scenes.columnconfig

import com.zendebex.app.App

/**
 * The default builder returns the app's twComponent as is.
 */
private var columnConfigComponentBuilder: (App) -> ColumnConfigComponent = { application ->
    application.twComponent
}

fun columnConfigComponent(application: App = App.instance): ColumnConfigComponent {
    return columnConfigComponentBuilder(application)
}
