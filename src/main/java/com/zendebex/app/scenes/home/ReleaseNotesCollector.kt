/*
 * Decides, for each last-seen version value, whether HomeViewModel fetches release notes or hides
 * them. Fetching needs three things: a missing or older seen version, the release-notes flag from
 * DataStore, and no push-notification block.
 */
package com.zendebex.app.scenes.home

import com.zendebex.app.util.extensions.dataStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ReleaseNotesCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Release notes are due when no version was seen yet or the last seen one is older
        val newVersion = value.isNullOrEmpty() || isOlderThan(value, "4.16.0")
        // first() reads only the current snapshot and then stops collecting.
        val isFeatureEnabled = ReleaseNotesDataFlow(viewModel.applicationContext.dataStore.data)
            .first()
        if (
            newVersion &&
            isFeatureEnabled &&
            !viewModel.blockReleaseNotesDueToPushNotification
        ) {
            viewModel.fetchReleaseNotes(ReleaseNotesVisibilityAction(viewModel))
        } else {
            // Hidden whenever any of the three conditions fails.
            viewModel.isReleaseNotesVisibleState.value = false
        }
        // Cleared after every emission, so the block suppresses at most one decision.
        viewModel.blockReleaseNotesDueToPushNotification = false
    }
}
