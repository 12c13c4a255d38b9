/*
 * Supplies the settings subcomponent, which by default is the application's twComponent. Tests can
 * replace the builder, and callers may pass a different App.
 */
@file:JvmName("TableModeSettingsComponentKt")

package com.zendebex.app.scenes.trade.options.settings

import androidx.annotation.VisibleForTesting
import com.zendebex.app.App

@VisibleForTesting
var tableModeSettingsComponentBuilder: (App) -> TableModeSettingsComponent = { app ->
    app.twComponent
}

fun tableModeSettingsComponent(
    application: App = App.instance
): TableModeSettingsComponent {
    return tableModeSettingsComponentBuilder.invoke(application)
}
