/*
 * Marks the home screen as seen within a preferences edit, so HomeScreenSeenFlow then emits true.
 */
package com.zendebex.app.scenes.home

import androidx.datastore.preferences.core.MutablePreferences
import com.zendebex.app.util.datastore.DataStoreKeys

internal fun markHomeScreenSeen(preferences: MutablePreferences) {
  preferences[DataStoreKeys.HOME_SCREEN_SEEN_KEY] = true
}
