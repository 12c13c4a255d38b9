/*
 * Lists the two theme options, Dark and Light.
 */
package com.zendebex.app.scenes.settings.views

public enum class ThemeMode {
   Dark,
   Light
}
