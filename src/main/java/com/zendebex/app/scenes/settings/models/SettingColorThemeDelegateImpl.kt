/*
 * Backs the color and theme settings screen with Compose states that are persisted through
 * AppPrefs and that drive the platform night mode. Four MutableState fields are seeded from stored
 * preferences when the object is built. colorSettingModel wraps those same state objects together
 * with toggle callbacks, so any write a callback makes is seen by the UI reading the model.
 * Choosing dark or light turns off the follow-system flag, stores the mode and then calls
 * AppCompatDelegate. Switching follow-system off replays the stored mode through that same path.
 */
package com.zendebex.app.scenes.settings.models

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zendebex.app.App
import com.zendebex.app.AppPrefs
import com.zendebex.app.compose.colors.isDarkMode
import com.zendebex.app.compose.colors.isDarkThemeOn
import com.zendebex.app.scenes.settings.views.ThemeMode

/**
 * Both defaults reach through App.instance, so building with no arguments needs the application
 * instance to exist already.
 */
class SettingColorThemeDelegateImpl(private val context: Context = App.instance.applicationContext,
                                    private val appPrefs: AppPrefs = AppPrefs(App.instance)
) : SettingColorThemeDelegate {

    /**
     * Seeded once from stored preferences; later changes go through the callbacks, which update
     * the state and the prefs together.
     */
    private val buySellIsReversedMutableState: MutableState<Boolean> = mutableStateOf(appPrefs.buySellIsReversed)
    private val colorPreviewSettingIsExpandedMutableState = mutableStateOf(false)
    /**
     * Starts from isDarkMode() rather than from the stored mode string, so it reflects the theme
     * in effect at construction.
     */
    private val isDarkModeSelectedMutableState = mutableStateOf(isDarkMode())
    private val systemDefaultValueCheckState = mutableStateOf(appPrefs.useDefaultSystemThemeSettings)

    private fun onDarkLightThemeChanged(themeMode: ThemeMode) {
        // Picking an explicit mode opts out of following the system, both in storage and in the
        // switch shown to the user.
        appPrefs.useDefaultSystemThemeSettings = false
        systemDefaultValueCheckState.value = false

        when (themeMode) {
            ThemeMode.Dark -> {
                // persist to settings
                appPrefs.appThemeMode = "Dark"

                // current setting used by UI
                isDarkModeSelectedMutableState.value = true

                // platform theme setting changed
                // the following line will trigger recreate on the current activity -
                // - please update current delegate details before this line
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            ThemeMode.Light -> {
                // persist settings
                appPrefs.appThemeMode = "Light"

                // current setting used by UI
                isDarkModeSelectedMutableState.value = false

                // platform theme setting changed
                // the following line will trigger recreate on the current activity -
                // - please update current delegate details before this line
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

    }

    /**
     * Stores the switch value, then either adopts the system's current darkness or restores the
     * stored explicit mode.
     */
    private fun onDefaultSystemSettingUpdated(isChecked: Boolean) {
        // store preferences
        appPrefs.useDefaultSystemThemeSettings = isChecked

        if (appPrefs.useDefaultSystemThemeSettings) {
            // update the UI
            isDarkModeSelectedMutableState.value = context.isDarkThemeOn()
            systemDefaultValueCheckState.value = true

            // platform uses system theme
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            // Any stored mode other than exactly "Dark", including an unset one, means light; e.g.
            // "Light" gives false, then ThemeMode.Light and MODE_NIGHT_NO.
            val initialUserSelection = appPrefs.appThemeMode == "Dark"

            isDarkModeSelectedMutableState.value = initialUserSelection
            systemDefaultValueCheckState.value = false

            // Reuses the explicit path, which writes the follow-system flag false again and
            // re-stores the same mode string before changing night mode.
            onDarkLightThemeChanged(
                if (initialUserSelection) ThemeMode.Dark else ThemeMode.Light
            )
        }

    }

    /**
     * A getter, so each read builds a new model, but the shared states inside it are the same
     * objects across reads.
     */
    override val colorSettingModel get() = ColorSettingModel(
        buySellIsReversed = buySellIsReversedMutableState,
        colorPreviewSettingIsExpanded = colorPreviewSettingIsExpandedMutableState,
        colorThemeSettingModel = ColorThemeSettingModel(
                isDarkModeSelectedMutableState = isDarkModeSelectedMutableState,
                defaultSystemSettingModel = SettingItemModel(
                        isChecked = systemDefaultValueCheckState,
                        onSwitchButtonToggled = { isChecked ->
                            onDefaultSystemSettingUpdated(isChecked)
                        }
                ),
                colorBlindnessSettingModel = SettingItemModel(
                        isChecked = mutableStateOf(false),
                        onSwitchButtonToggled = { }
                ),
                reverseBuySellSettingModel = SettingItemModel(
                        isChecked = buySellIsReversedMutableState,
                        onSwitchButtonToggled = { isChecked ->
                            buySellIsReversedMutableState.value = isChecked
                            appPrefs.buySellIsReversed = isChecked
                        }
                ),
                toggleDarkLightThemeCallback = { setDarkTheme -> onDarkLightThemeChanged(setDarkTheme) }
        )
    )

}
