/*
 * Adapts a stream of preferences snapshots into booleans for a downstream collector, emitting
 * whether the home screen has been seen.
 */
package com.zendebex.app.scenes.home

import androidx.datastore.preferences.core.Preferences
import com.zendebex.app.util.datastore.DataStoreKeys
import kotlinx.coroutines.flow.FlowCollector

internal class HomeScreenSeenCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // An absent key counts as not seen, so a fresh store emits false.
    val hasSeenHomeScreen = value[DataStoreKeys.HOME_SCREEN_SEEN_KEY] ?: false
    collector.emit(hasSeenHomeScreen)
  }
}
