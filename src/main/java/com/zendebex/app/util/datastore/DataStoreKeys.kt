/*
 * Declares typed Preferences DataStore keys in one shared object, so code that reads and writes a
 * setting uses the same name and type.
 */
package com.zendebex.app.util.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object DataStoreKeys {
    val NOTIFICATIONS_V2_KEY = booleanPreferencesKey("NOTIFICATIONS_V2_KEY")
    val PUSH_NOTIFICATION_SETTINGS_KEY = booleanPreferencesKey("PUSH_NOTIFICATION_SETTINGS_KEY")
    val SIMPLIFIED_CHART_CONTROL_KEY = booleanPreferencesKey("SIMPLIFIED_CHART_CONTROL_KEY")
    /**
     * Unlike the other keys here, this one holds a string rather than a boolean.
     */
    val LAST_SEEN_RELEASE_NOTES_VERSION = stringPreferencesKey("LAST_SEEN_RELEASE_NOTES_VERSION")
    val HOME_SCREEN_SEEN_KEY = booleanPreferencesKey("HOME_SCREEN_SEEN_KEY")

}
