package com.zendebex.app.view.dropdownmenu

import androidx.compose.ui.graphics.Color
import com.zendebex.app.models.SettingsListItem

/**
 * Model of [SettingsDropDownMenu]: the same shape as [DropDownModel], with settings items in place
 * of plain strings.
 */
data class DropDownSettingsModel(
    val value: String,
    val list: List<SettingsListItem>,
    val isExpanded: Boolean,
    val onDismiss: () -> Unit,
    val onSelect: (SettingsListItem) -> Unit,
    val onToggle: () -> Unit,
    val color: Color,
    // A glyph of the icon font; null shows none.
    val icon: String?,
)
