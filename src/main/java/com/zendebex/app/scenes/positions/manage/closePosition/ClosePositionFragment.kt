/*
 * Shows the close-position screen as a bottom sheet whose content is drawn in Compose by
 * ClosePositionView. When the fragment attaches, it first fills viewModelFactory through
 * managePositionsComponent. onCreateView then builds the view model from that factory and hands it
 * to the Compose content.
 */
package com.zendebex.app.scenes.positions.manage.closePosition

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.DependencyInjectionAware
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.positions.manage.managePositionsComponent
import javax.inject.Inject

class ClosePositionFragment :
    BottomSheetDialogFragment(),
    DependencyInjectionAware {
    companion object {
        val TAG = ClosePositionFragment::class.java.name

        @JvmStatic
        fun newInstance() = ClosePositionFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * viewModels is lazy, so the factory is read only on first access. That happens during
     * composition, after onAttach has run injection. Reading the view model before injection would
     * throw, because viewModelFactory is lateinit.
     */
    val viewModel: ClosePositionViewModel by viewModels {
        viewModelFactory
    }

    override var onInjectionComplete: (() -> Unit)? = null

    override fun injectDependencies() {
        managePositionsComponent().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is called after super.onAttach so that the fragment already has its context when
        // the injection helper runs.
        onAttachInjection(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { ClosePositionView(viewModel) }
        }
    }
}
