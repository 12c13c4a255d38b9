/*
 * Gives implementers one read-only ColorSettingModel for color-theme settings.
 */
package com.zendebex.app.scenes.settings.models

interface SettingColorThemeDelegate {
    val colorSettingModel: ColorSettingModel
}
