/*
 * Hosts the release notes Compose UI in a Fragment. It takes the notes and both callbacks from a
 * view model built through an injected factory, and requests the notes again on each resume.
 */
package com.zendebex.app.scenes.releaseNotes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.home.homeComponent
import javax.inject.Inject

class ReleaseNotesFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory lambda runs only on first access, so viewModelFactory must already be injected;
     * onAttach does this before onCreateView or onResume read viewModel.
     */
    private val viewModel by viewModels<ReleaseNotesViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        AppTheme {
            ReleaseNotesView(
                notes = viewModel.releaseNotes,
                onDismiss = viewModel.onDismiss,
                onHandleAction = viewModel.onHandleAction,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns to this screen, not only the first time it is
        // shown.
        viewModel.fetchReleaseNotes()
    }

    companion object {
        fun newInstance() = ReleaseNotesFragment()
    }
}
