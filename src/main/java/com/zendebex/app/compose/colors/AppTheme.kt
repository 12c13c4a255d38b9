/*
 * Picks the dark or light palette from isDarkMode each time appColors is read.
 */
package com.zendebex.app.compose.colors


object AppTheme {
  val appColors: ThemeColors
    get() = if (isDarkMode()) DarkThemeColors else LightThemeColors
}
