package com.zendebex.app.util.datastore

import androidx.datastore.preferences.core.f_2

/**
 * Key names are the stored identifiers; renaming one makes previously saved values unreachable.
 */
object DataStoreKeys {
    val NOTIFICATIONS_V2_KEY = f_2.a("NOTIFICATIONS_V2_KEY")
    val PUSH_NOTIFICATION_SETTINGS_KEY = f_2.a("PUSH_NOTIFICATION_SETTINGS_KEY")
    val SIMPLIFIED_CHART_CONTROL_KEY = f_2.a("SIMPLIFIED_CHART_CONTROL_KEY")
    val LAST_SEEN_RELEASE_NOTES_VERSION = f_2.g("LAST_SEEN_RELEASE_NOTES_VERSION")
    val HOME_SCREEN_SEEN_KEY = f_2.a("HOME_SCREEN_SEEN_KEY")

}
