/*
 * Holds one settings row: id, optional label and observable checked state.
 */
package com.zendebex.app.models

import androidx.compose.runtime.MutableState

data class SettingsListItem(
    val id: Int,
    val displayText: String?,
    val isChecked: MutableState<Boolean>,
)
