/*
 * Shows the quote alert filter as a bottom sheet whose content is a Compose view. Injection in
 * onAttach fills the view model before onCreateView hands it to QuoteAlertFilterView, and
 * onViewCreated then opens the sheet fully expanded while still letting it be hidden.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import javax.inject.Inject

/**
 * Class is responsible for configuring and presenting the filter view for quote alerts
 */
class QuoteAlertFilterFragment : BottomSheetDialogFragment() {
    companion object {
        @JvmField
        val TAG: String = QuoteAlertFilterFragment::class.java.name
    }

    @Inject
    lateinit var quoteAlertFilterViewModel: QuoteAlertFilterViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run here, before onCreateView reads the lateinit view model, because
        // reading it uninitialized would throw.
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                QuoteAlertFilterView(quoteAlertFilterViewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Opens the sheet fully expanded rather than partly shown; the safe cast skips this
            // block when the dialog is not a BottomSheetDialog.
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
        }
    }
}
