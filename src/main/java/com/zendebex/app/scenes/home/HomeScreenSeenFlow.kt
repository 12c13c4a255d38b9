/*
 * Cold flow turning the preferences source into home-screen-seen booleans: every collect starts a
 * new collection of the source through a HomeScreenSeenCollector wrapping the caller.
 */
package com.zendebex.app.scenes.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomeScreenSeenFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(HomeScreenSeenCollector(collector))
  }
}
