/*
 * Supplies theme colors to Compose: AppTheme provides both a ThemeColors set and matching Material
 * colors, while isDarkMode resolves the mode outside composition from saved preferences.
 */
package com.zendebex.app.compose.colors

import android.content.Context
import android.content.res.Configuration

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

import com.zendebex.app.App
import com.zendebex.app.AppPrefs

private val DarkColors = darkColors()

private val LightColors = lightColors()

private val themeUpdater = mutableLongStateOf(System.currentTimeMillis())

/**
 * Readers with no AppTheme above them get the dark palette.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors(DarkThemeColors) }

@Composable
fun AppTheme(
  content: @Composable () -> Unit
) {

  val context = LocalContext.current

  // Only the system configuration decides here; the preference settings that isDarkMode consults
  // are not read.
  val isDarkTheme = context.isDarkThemeOn()
  val appColors = AppColors(if (isDarkTheme) DarkThemeColors else LightThemeColors)
  CompositionLocalProvider(LocalAppColors provides appColors) {
    MaterialTheme(
      colors = if (isDarkTheme) DarkColors else LightColors,
      content = content
    )
  }
}

fun isDarkMode(context: Context = App.instance, appPrefs: AppPrefs = AppPrefs(App.instance)) =
  if (appPrefs.useDefaultSystemThemeSettings) {
    context.isDarkThemeOn()
  } else {
    // The match is case-sensitive, so any stored value other than exactly Dark selects light.
    appPrefs.appThemeMode == "Dark"
  }

fun Context.isDarkThemeOn(): Boolean {
  // Infix and binds tighter than ==, so only the night bits of uiMode are compared, and the UI
  // type bits in the same field are ignored.
  return resources.configuration.uiMode and
      Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun updateCurrentThemeState() {
  themeUpdater.longValue = System.currentTimeMillis()
}
