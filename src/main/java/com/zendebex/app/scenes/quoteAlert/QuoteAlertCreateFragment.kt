/*
 * Shows the quote alert creation screen as a Compose view inside a bottom sheet dialog.
 * Dependencies are injected in onAttach, and the view model is built lazily from the injected
 * factory. The view model is switched on and off with the fragment's resume and pause.
 */
package com.zendebex.app.scenes.quoteAlert

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.quoteAlert.views.QuoteAlertCreateView
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import javax.inject.Inject

class QuoteAlertCreateFragment : BottomSheetDialogFragment() {
    companion object {
        @JvmField
        val TAG: String = QuoteAlertCreateFragment::class.java.name
    }


    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The lazy delegate reads viewModelFactory on first access, so the view model must not be
     * touched before injection in onAttach.
     */
    val viewModel by viewModels<QuoteAlertCreateViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to
        // the fragment's view rather than the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            QuoteAlertCreateView(viewModel = viewModel)
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheet = dialog as? BottomSheetDialog
        // Opens the sheet fully expanded and lets the user swipe it away; nothing happens if the
        // dialog is not a BottomSheetDialog.
        bottomSheet?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
        }
    }
}
