package com.zendebex.app.view.dropdownmenu

import androidx.compose.ui.graphics.Color
import com.zendebex.app.compose.colors.AppTheme

/**
 * State and callbacks of one [DropDownMenu]. The menu does not keep its own expanded flag: the
 * owner flips it in [onToggle] and clears it in [onDismiss], then builds a new model.
 */
data class DropDownModel(
    val value: String,
    val list: List<String>,
    val isExpanded: Boolean,
    val onDismiss: () -> Unit,
    val onSelect: (String) -> Unit,
    val onToggle: () -> Unit,
    // Read once when the model is built, so a theme change shows on the next model.
    val color: Color = AppTheme.appColors.colorBackgroundInteractionField,
    // A glyph of the icon font, drawn before the value.
    val icon: String? = null,
    val enabled: Boolean = true,
    // Test tags by row position, parallel to list.
    val itemIdentifiers: List<String>? = null,
)
