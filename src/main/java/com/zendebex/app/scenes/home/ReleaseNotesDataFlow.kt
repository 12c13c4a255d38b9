package com.zendebex.app.scenes.home

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes a preferences flow as a Boolean flow; each snapshot is mapped by
 * ReleaseNotesSeenCollector.
 */
class ReleaseNotesDataFlow(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ReleaseNotesSeenCollector(collector))
    }
}
