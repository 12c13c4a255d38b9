/*
 * Feeds each DataStore preferences snapshot downstream as only its last-seen release-notes version
 * string.
 */
package com.zendebex.app.scenes.home

import androidx.datastore.preferences.core.Preferences
import com.zendebex.app.util.datastore.DataStoreKeys
import kotlinx.coroutines.flow.FlowCollector

class LastSeenVersionCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Null when this snapshot has no value stored under the key.
        val preferenceValue = value[DataStoreKeys.LAST_SEEN_RELEASE_NOTES_VERSION]
        collector.emit(preferenceValue)
    }
}
