/*
 * Hosts the IG login Compose UI inside a fragment. It injects its view model factory on attach and
 * builds a ComposeView that renders AtIGLoginView. It locks the activity to portrait while resumed
 * and refreshes the orientation settings when destroyed.
 */
package com.zendebex.app.scenes.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.util.lockToPortraitOrientation
import com.zendebex.app.util.refreshOrientationSettings

import javax.inject.Inject

class AtIGLoginFragment : Fragment() {
    companion object {
        @JvmField
        val TAG: String = AtIGLoginFragment::class.java.simpleName
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: AtIGLoginViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        // Injection must come before any view model access, because the lazy viewModels delegate
        // reads the lateinit viewModelFactory and would fail while it is unset.
        loginComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the destruction of the view tree's lifecycle owner
        // rather than to window detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AtIGLoginView(viewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses ?. because activity can be null at this point, in which case no orientation
        // settings are refreshed.
        activity?.refreshOrientationSettings()
    }

    override fun onResume() {
        super.onResume()
        activity.lockToPortraitOrientation()
    }
}
