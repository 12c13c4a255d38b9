/*
 * Turns a preferences flow into a flow of last-seen release-notes versions, one per snapshot,
 * through LastSeenVersionCollector.
 */
package com.zendebex.app.scenes.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastSeenVersionFlow(private val flow: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(LastSeenVersionCollector(collector))
    }
}
