/*
 * Pairs an observable switch state with the callback its toggle invokes.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State

data class SettingItemModel(
    val isChecked: State<Boolean>,
    val onSwitchButtonToggled: (Boolean) -> Unit
)
