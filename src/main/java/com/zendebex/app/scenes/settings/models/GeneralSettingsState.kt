/*
 * Holds the Compose state for a general settings screen: logout timeout, quick login, New York
 * time display, compact layout and theme mode. Each value is seeded at construction from local
 * preferences, the session's common preferences or the credentials manager, then exposed as
 * read-only State. The update methods write the backing store and the matching mutable state
 * together. Theme changes go through a color theme delegate, followed by updateCurrentThemeState.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cylania.preference.ui.CommonAppsPreferences
import com.cylania.ui.manager.SecureCredentialsStorageManager
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.compose.colors.updateCurrentThemeState
import com.zendebex.app.models.SettingsListItem
import com.zendebex.app.scenes.settings.views.ThemeMode
import javax.inject.Inject
import tasty.mobile.MobileAppSession
import tasty.mobile.dropdowns.SignOutTimeoutDropDownItem
import tasty.mobile.preference.LocalPreferences
import tasty.mobile.session.SessionFacade

class GeneralSettingsState @Inject constructor(
    private val mobileAppSession: MobileAppSession,
    private val localPrefs: LocalPreferences,
    private val sessionFacade: SessionFacade,
    secureCredentialsStorageManager: SecureCredentialsStorageManager
) {

    private val colorSettingsThemeDelegate: SettingColorThemeDelegate = SettingColorThemeDelegateImpl()

    /**
     * Remembers the checked timeout item so updateLogoutTimeout can uncheck it. It stays null if
     * no item matches the stored timeout. It is declared before logoutItemsList so that its null
     * initializer runs first and does not overwrite the item assigned while the list is built.
     */
    private var prevLogoutTime: SettingsListItem? = null

    val logoutItemsList = SignOutTimeoutDropDownItem.getItems().map { logoutItem ->
        SettingsListItem(
            id = logoutItem.value,
            displayText = logoutItem.title,
            isChecked = mutableStateOf(localPrefs.logoutTimeout == logoutItem.value)
        ).also {
            // If several items share the stored value, the last one becomes the tracked item.
            if (it.isChecked.value) {
                prevLogoutTime = it
            }
        }
    }.toList()

    val darkThemeModeSelected = colorSettingsThemeDelegate.colorSettingModel.colorThemeSettingModel.isDarkModeSelectedMutableState
    val isUsingSystemDefaultThemeSetting = colorSettingsThemeDelegate.colorSettingModel.colorThemeSettingModel.defaultSystemSettingModel.isChecked

    private val _logoutTimeout = mutableStateOf(formattedTime(localPrefs.logoutTimeout, App.instance))
    private val _isQuickLoginEnabled = mutableStateOf(secureCredentialsStorageManager.didStoreCredentials())
    /**
     * commonAppsPreferences is a getter with no backing field, so it can be read here even though
     * it is declared later. The value falls back to false when the session has no common
     * preferences.
     */
    private val _displayNewYorkTime = mutableStateOf(commonAppsPreferences?.isDateTimeFilterInNewYorkTimeZone ?: false)
    private val _isCompactLayout = mutableStateOf(localPrefs.isCompactLayout())

    val logoutTimeout: State<String> = _logoutTimeout
    val isQuickLoginEnabled: State<Boolean> = _isQuickLoginEnabled
    val displayNewYorkTime: State<Boolean> = _displayNewYorkTime
    val isCompactLayout: State<Boolean> = _isCompactLayout

    /**
     * A value of 0 maps to the "always" text and 1 to 59 use the minutes format. Larger values use
     * hours with integer division, so 90 shows as 1 hour.
     */
    private fun formattedTime(time: Int, context: App): String {
        return when {
            time == 0 -> {
                context.getString(R.string.always)
            }
            time in 1..59 -> {
                String.format(context.getString(R.string.minutes), time)
            }
            else -> {
                String.format(context.getString(R.string.hours), time / 60)
            }
        }
    }

    private val commonAppsPreferences: CommonAppsPreferences?
        get() = mobileAppSession.commonAppsPreferences

    fun updateDisplayNewYorkTimeZone(checkedState:Boolean) {
        commonAppsPreferences?.isDateTimeFilterInNewYorkTimeZone = checkedState
        _displayNewYorkTime.value = checkedState
    }

    fun updateIsCompactLayout(checkedState:Boolean) {
        localPrefs.setIsCompactLayout(checkedState)
        _isCompactLayout.value = checkedState
    }

    fun updateLogoutTimeout(logoutItem: SettingsListItem) {
        // Selecting the already checked item returns early, so the preference is not rewritten.
        if (!logoutItem.isChecked.value) {
            // Unchecks the previous item before checking the new one, which keeps a single item
            // checked.
            prevLogoutTime?.isChecked?.value = false
            logoutItem.isChecked.value = true

            // The label is taken from the item's displayText rather than formattedTime. A null
            // label becomes empty.
            _logoutTimeout.value = logoutItem.displayText.orEmpty()
            localPrefs.logoutTimeout = logoutItem.id
            prevLogoutTime = logoutItem
        }
    }

    fun updateQuickLogin(checkedState: Boolean) {
        _isQuickLoginEnabled.value = checkedState
        sessionFacade.enableQuickLogin(checkedState)
    }

    /**
     * Light and Dark are forwarded to the delegate. Any other mode skips the delegate but still
     * refreshes the current theme state.
     */
    fun updateThemeMode(mode: ThemeMode) {
        when (mode) {
            ThemeMode.Light -> colorSettingsThemeDelegate.colorSettingModel.colorThemeSettingModel.toggleDarkLightThemeCallback(mode)
            ThemeMode.Dark -> colorSettingsThemeDelegate.colorSettingModel.colorThemeSettingModel.toggleDarkLightThemeCallback(mode)
            else -> {
                // Do nothing for other selections
            }
        }
        updateCurrentThemeState()
    }

    fun updateUseDefaultThemeMode(switchMode: Boolean) {
        colorSettingsThemeDelegate.colorSettingModel.colorThemeSettingModel.defaultSystemSettingModel.onSwitchButtonToggled(switchMode)
        updateCurrentThemeState()
    }

}
