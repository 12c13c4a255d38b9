/*
 * Maps each preferences snapshot to a boolean for a downstream collector, forwarding the stored
 * seen flag.
 */
package com.zendebex.app.scenes.home

import androidx.datastore.preferences.core.Preferences
import com.zendebex.app.util.datastore.DataStoreKeys
import kotlinx.coroutines.flow.FlowCollector

internal class ReleaseNotesSeenCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // A missing key yields false, so a new store emits false.
    val hasSeenReleaseNotes = value[DataStoreKeys.HOME_SCREEN_SEEN_KEY] ?: false
    collector.emit(hasSeenReleaseNotes)
  }
}
