/*
 * Groups the color settings: a read-only buy/sell reversal flag, a mutable preview-expanded flag,
 * and the theme model.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

data class ColorSettingModel(
    val buySellIsReversed: State<Boolean>,
    val colorPreviewSettingIsExpanded: MutableState<Boolean>,
    val colorThemeSettingModel: ColorThemeSettingModel,
)
