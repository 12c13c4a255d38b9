/*
 * Groups what a color-theme settings view reads: a dark-mode flag, three setting items and a
 * theme-change callback.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.zendebex.app.scenes.settings.views.ThemeMode

/**
 * The flag defaults to true and is exposed as read-only State, so only its creator can change it.
 */
data class ColorThemeSettingModel(
    val isDarkModeSelectedMutableState: State<Boolean> = mutableStateOf(true),
    val defaultSystemSettingModel: SettingItemModel,
    val colorBlindnessSettingModel: SettingItemModel,
    val reverseBuySellSettingModel: SettingItemModel,
    val toggleDarkLightThemeCallback: (isDarkModeSelected: ThemeMode) -> Unit
)
