package com.zendebex.app.compose.colors

import annotations.PropertyMarker

/**
 * Getter, so every read re-checks preferences and system mode.
 */
object AppTheme {
  @PropertyMarker
  val appColors: ThemeColors
    get() = if (isDarkMode()) DarkThemeColors else LightThemeColors
}
