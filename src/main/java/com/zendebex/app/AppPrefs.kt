/*
 * Keeps app-wide settings and login-related values in the default SharedPreferences and exposes
 * each one as a typed read/write property tied to one key from the companion object. Getters read
 * straight from preferences with a per-key default, so values survive restarts and every instance
 * sees the same data. Most setters use the asynchronous apply path of the KTX edit helper, while
 * the navigation and theme setters and clearPreferences commit synchronously. The navigation
 * properties turn stored enum names back into HomeNavigationItem values and fall back to defaults
 * when a name no longer parses.
 */
package com.zendebex.app

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit
import com.zendebex.app.scenes.home.HomeNavigationItem
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named

/**
 * Small wrapper for our SharedPreferences
 */
@Reusable
class AppPrefs @Inject constructor(
    @Named("application") private val context: Context
) {
    /**
     * Opened on first property access, so creating the class does no preference work.
     */
    private val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    @SuppressLint("ApplySharedPref")
    fun clearPreferences() {
        // commit() writes synchronously and removes every key at once, including credentials,
        // theme and navigation choices, so afterwards each getter returns its default.
        prefs.edit().clear().commit()
    }

    var pushNotificationToken: String?
        get() = prefs.getString(KEY_PUSH_TOKEN, null)
        set(value) {
            // The KTX edit block defaults to apply(), so the in-memory value changes at once and
            // the disk write happens in the background; putting null removes the key, so the
            // getter returns null again.
            prefs.edit {
                putString(KEY_PUSH_TOKEN, value)
            }
        }

    var username: String?
        get() = prefs.getString(KEY_USERNAME, null)
        set(username) {
            prefs.edit {
                putString(KEY_USERNAME, username)
            }
        }

    var password: String?
        get() = prefs.getString(KEY_PASSWORD, null)
        set(password) {
            prefs.edit {
                putString(KEY_PASSWORD, password)
            }
        }

    var keyIv: String?
        get() = prefs.getString(KEY_IV, null)
        set(keyIv) {
            prefs.edit {
                putString(KEY_IV, keyIv)
            }
        }

    var didStoreCredentials: Boolean
        get() = prefs.getBoolean(KEY_DID_STORE_CREDENTIALS, false)
        set(didStoreCredentials) {
            prefs.edit {
                putBoolean(KEY_DID_STORE_CREDENTIALS, didStoreCredentials)
            }
        }

    var quickLoginType: String?
        get() = prefs.getString(KEY_QUICK_LOGIN_TYPE, null)
        set(quickLoginType) {
            prefs.edit {
                putString(KEY_QUICK_LOGIN_TYPE, quickLoginType)
            }
        }

    var didAskToStoreCredentials: Boolean
        get() = prefs.getBoolean(KEY_DID_ASK_TO_STORE_CREDENTIALS, false)
        set(didAskToStoreCredentials) {
            prefs.edit {
                putBoolean(KEY_DID_ASK_TO_STORE_CREDENTIALS, didAskToStoreCredentials)
            }
        }

    var currentAccount: String?
        get() = prefs.getString(KEY_CURRENT_ACCOUNT, null)
        set(value) {
            prefs.edit { putString(KEY_CURRENT_ACCOUNT, value) }
        }

    var selectedNavigationItem: HomeNavigationItem
        get() =
            runCatching {
                // A missing key gives an empty string, which valueOf rejects; runCatching turns
                // that, or any stored name not in the enum, into null, so the getter falls back to
                // DEFAULT_SELECTED_ITEM.
                HomeNavigationItem.valueOf(
                    prefs.getString(SELECTED_NAVIGATION_ITEM, "").orEmpty()
                )
            }.getOrNull() ?: HomeNavigationItem.DEFAULT_SELECTED_ITEM
        set(value) {
            prefs.edit(commit = true) {
                // Only tab bar items are saved; for any other item the commit writes nothing and
                // the earlier selection stays, so reading back may not return the value just set.
                if (value.isTabBarPresentation) {
                    putString(SELECTED_NAVIGATION_ITEM, value.name)
                }
            }
        }

    var currentNavigationItems: List<HomeNavigationItem>
        get() =
            prefs.getString(CURRENT_NAVIGATION_ITEMS, "")?.split(",")?.mapNotNull {
                try {
                    HomeNavigationItem.valueOf(it)
                } catch (e: java.lang.IllegalArgumentException) {
                    // This return leaves the whole getter, not only the lambda: one unknown name,
                    // including the empty one from an unset key, discards the list and yields
                    // DEFAULT_ITEMS.
                    return HomeNavigationItem.DEFAULT_ITEMS
                }
            } ?: emptyList()
        set(value) {
            val adaptedLoginTypes = value.joinToString(",") { it.name }
            prefs.edit(commit = true) { putString(CURRENT_NAVIGATION_ITEMS, adaptedLoginTypes) }
        }

    var lastKnownAppUpdateType: String?
        get() = prefs.getString(KEY_LAST_KNOW_APP_UPDATE_TYPE, null)
        set(value) {
            prefs.edit {
                putString(KEY_LAST_KNOW_APP_UPDATE_TYPE, value)
            }
        }

    var shownVersionForFlexibleUpdate: String?
        get() = prefs.getString(SHOWN_APP_VERSION_FOR_FLEXIBLE_UPDATE, null)
        set(value) {
            prefs.edit {
                putString(SHOWN_APP_VERSION_FOR_FLEXIBLE_UPDATE, value)
            }
        }

    var logoutCount: Int
        get() = prefs.getInt(LOGOUT_COUNT, 0)
        set(value) {
            prefs.edit {
                putInt(LOGOUT_COUNT, value)
            }
        }

    var isFundingCTADismissed: Boolean
        get() = prefs.getBoolean(IS_FUNDING_CTA_DISMISSED, false)
        set(value) {
            prefs.edit { putBoolean(IS_FUNDING_CTA_DISMISSED, value) }
        }

    /**
     * Returns "Dark" when nothing is stored, so the dark mode applies until another mode is saved.
     */
    var appThemeMode: String?
        get() = prefs.getString(KEY_APP_THEME_MODE, "Dark")
        set(value) {
            prefs.edit(commit = true) {
                putString(KEY_APP_THEME_MODE, value)
            }
        }

    var useDefaultSystemThemeSettings: Boolean
        get() = prefs.getBoolean(KEY_USE_DEFAULT_SYSTEM_THEME_SETTINGS, false)
        set(value) {
            prefs.edit(commit = true) {
                putBoolean(KEY_USE_DEFAULT_SYSTEM_THEME_SETTINGS, value)
            }
        }

    /**
     * Defaults to true, unlike the other flags, so the launch experience stays on until it is
     * turned off.
     */
    var launchExperienceEnabled: Boolean
        get() = prefs.getBoolean(KEY_LAUNCH_EXPERIENCE_ENABLED, true)
        set(value) {
            prefs.edit {
                putBoolean(KEY_LAUNCH_EXPERIENCE_ENABLED, value)
            }
        }

    var buySellIsReversed: Boolean
        get() = prefs.getBoolean(KEY_BUY_SELL_IS_REVERSED, false)
        set(value) {
            prefs.edit {
                putBoolean(KEY_BUY_SELL_IS_REVERSED, value)
            }
        }

    /**
     * The first two keys are public so other code can name those entries; changing any key string
     * leaves values saved under the old name unread.
     */
    companion object {
        const val KEY_QUICK_LOGIN_TYPE = "QUICK_LOGIN_TYPE_KEY"
        const val KEY_DID_STORE_CREDENTIALS = "DID_STORE_CREDENTIALS_KEY"
        private const val KEY_PUSH_TOKEN = "pushToken"
        private const val KEY_CURRENT_ACCOUNT = "currentAccount"
        private const val KEY_LAST_KNOW_APP_UPDATE_TYPE = "lastKnowAppUpdateType"
        private const val KEY_USERNAME = "FingerprintHelper_EMAIL"
        private const val KEY_PASSWORD = "FingerprintHelper_PASSWORD"
        private const val KEY_IV = "FingerprintHelper_IV"
        private const val KEY_DID_ASK_TO_STORE_CREDENTIALS = "didAskToStoreCredentials"
        private const val KEY_DID_SELECT_YES_FOR_IN_APP_REVIEW = "didSelectYesForInAppReview"
        private const val KEY_APP_THEME_MODE = "appThemeMode"
        private const val KEY_USE_DEFAULT_SYSTEM_THEME_SETTINGS = "userDefaultSystemThemeSettings"
        private const val KEY_LAUNCH_EXPERIENCE_ENABLED = "launchExperienceEnabled"
        private const val LOGOUT_COUNT = "logoutCount"
        private const val IS_FUNDING_CTA_DISMISSED = "isFundingCTADismissed"
        private const val SHOWN_APP_VERSION_FOR_FLEXIBLE_UPDATE = "shownAppVersionForFlexibleUpdate"
        private const val KEY_BUY_SELL_IS_REVERSED = "buySellIsReversed"
        private const val SELECTED_NAVIGATION_ITEM = "selectedNavigationItem"
        private const val CURRENT_NAVIGATION_ITEMS = "currentNavigationItems"
    }
}
