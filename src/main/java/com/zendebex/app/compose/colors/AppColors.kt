/*
 * Wraps the active ThemeColors palette into one value passed through composition.
 */
package com.zendebex.app.compose.colors

data class AppColors(
  val theme: ThemeColors,
)
