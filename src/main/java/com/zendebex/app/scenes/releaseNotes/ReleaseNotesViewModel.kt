/*
 * Loads the release notes for one fixed version string from ContentStackService into Compose
 * state, and writes that same string to DataStore when the user dismisses the notes or follows an
 * action. Call fetchReleaseNotes to fill releaseNotes. The UI then calls onDismiss or
 * onHandleAction. The fetch and the dismiss use the same literal version, so changing one without
 * the other would store a version that does not match the notes shown.
 */
package com.zendebex.app.scenes.releaseNotes

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylania.tw.contentstack.ContentStackService
import com.cylania.tw.contentstack.FeatureReleaseNote
import com.cylania.tw.contentstack.ReleaseNotesContentStackEntryIdentifier
import com.cylania.tw.contentstack.ReleaseNotesMobileEntry
import com.cylania.util.WrappedRequestState
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.util.datastore.DataStoreKeys
import com.zendebex.app.util.extensions.dataStore
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch

class ReleaseNotesViewModel @Inject constructor(
    @Named("application") private val applicationContext: Context,
    private val contentStackService: ContentStackService,
    private val homeCoordinator: HomeCoordinator,
) : ViewModel() {

    /**
     * Holds at most one note. It stays empty until the fetch completes, and it is set back to
     * empty when the response has no note for the version.
     */
    var releaseNotes: List<FeatureReleaseNote> by mutableStateOf<List<FeatureReleaseNote>>(emptyList())
        private set

    val onDismiss: () -> Unit = {
        onReleaseNotesDismiss()
    }

    /**
     * A null actionUrl skips navigation, but the version is still recorded as seen.
     */
    val onHandleAction: (actionUrl: String?) -> Unit = { actionUrl ->
        actionUrl?.let {
            homeCoordinator.trigger(HomeCoordinator.Route.DeepLink(it))
        }
        onReleaseNotesDismiss()
    }

    // Remembers the shown release notes version so they are not shown again
    private fun onReleaseNotesDismiss() {
        // The write runs in viewModelScope, so it can be cancelled if the ViewModel is cleared
        // before the edit finishes.
        viewModelScope.launch {
            applicationContext.dataStore.edit { preferences ->
                preferences[DataStoreKeys.LAST_SEEN_RELEASE_NOTES_VERSION] = "4.16.0"
            }
        }
    }

    fun fetchReleaseNotes() {
        contentStackService.fetchEntry(ReleaseNotesContentStackEntryIdentifier.ANDROID).addCompleteListener { requestState ->
            val entry = (requestState as? WrappedRequestState<*>)?.value as? ReleaseNotesMobileEntry
            val notesForRelease = entry?.getNotesForRelease("4.16.0")?.firstOrNull()
            releaseNotes = notesForRelease?.let { listOf(it) } ?: emptyList()
        }
    }

}
