/*
 * Shows a bottom sheet dialog that hosts a Compose view driven by ZeroHashDialogViewModel, and
 * exposes that same view model to other trade screens through two delegate interfaces.
 * Dependencies are injected in onAttach, before the lazily created view model first reads the
 * factory. The sheet opens expanded and cannot be dragged. It is resized when shown and on
 * rotation: half the screen width in landscape, full width in portrait. The view model is switched
 * on in onResume and off in onPause, and the disclaimer is requested on each onStart.
 */
package com.zendebex.app.scenes.trade.underlying.zeroHash

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.trade.tradeComponent
import com.zendebex.app.scenes.trade.confirmation.ConfirmationZeroHashDelegate
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingZeroHashDelegate
import com.zendebex.app.util.getScreenWidth
import com.zendebex.app.util.isLandscape
import com.zendebex.app.view.alerts.AlertsViewHost
import com.zendebex.app.view.alerts.AlertsViewModel
import javax.inject.Inject

class ZeroHashDialogFragment : BottomSheetDialogFragment(), AlertsViewHost {
    companion object {
        @JvmStatic
        val TAG: String = ZeroHashDialogFragment::class.java.simpleName
    }

    @Inject
    override lateinit var alertsViewModel: AlertsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily with the injected factory, so it must not be read before onAttach has run
     * inject, or the lateinit factory is still unset.
     */
    private val viewModel by viewModels<ZeroHashDialogViewModel> {
        viewModelFactory
    }

    /**
     * Both delegates return the same view model instance, so callers share the state the Compose
     * view renders.
     */
    val orderConfirmationDelegate: ConfirmationZeroHashDelegate get() = viewModel
    val underlyingDelegate: UnderlyingZeroHashDelegate get() = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tradeComponent().inject(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view
            ?.findViewById<View>(R.id.zero_hash_dialog_top_padding)
            ?.let { view ->
                // The top padding is only shown in portrait
                view.visibility = if (activity?.isLandscape() == true) View.GONE else View.VISIBLE
            }
        (dialog as? BottomSheetDialog)
            ?.behavior
            ?.let {
                // Fit-to-contents is enabled only for landscape, matching the setting made in
                // onViewCreated, and the width is then recomputed for the new orientation.
                it.isFitToContents = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                updateBottomSheetLayout()
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Runs on every show. The overlay colour replaces the window background and the sheet
            // is resized. The cast assumes the base dialog is a BottomSheetDialog.
            setOnShowListener { dialog ->
                (dialog as BottomSheetDialog)
                    .window
                    ?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_brand_zerohash_bg_overlay)))
                updateBottomSheetLayout()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.zero_hash_dialog, container, false).apply {
            val view = findViewById<ComposeView>(R.id.zero_hash_dialog_view)
            view?.apply {
                // Ties the composition to the fragment view's lifecycle, so it is disposed when
                // that view is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme {
                        ZeroHashDialogView(
                            viewModel = viewModel,
                        )
                    }
                }
            }
        }

    /**
     * Pairs with onResume, so the view model is only on while the dialog is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    override fun onStart() {
        super.onStart()
        viewModel.getDisclaimerFromContentStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAlertsView()
        (dialog as? BottomSheetDialog)
            ?.behavior
            ?.run {
                // With skipCollapsed set and the state set to expanded, the sheet opens fully
                // without stopping at a collapsed height. With isDraggable false, the user cannot
                // drag it.
                skipCollapsed = true
                isFitToContents = activity?.isLandscape() ?: false
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
    }

    @Suppress("NestedBlockDepth", "SwallowedException")
    private fun updateBottomSheetLayout() {
        activity?.let { a ->
            val bottomSheet = ((dialog?.findViewById<View>(R.id.design_bottom_sheet)))
            // For example, a 2400 px wide screen gives a 1200 px sheet in landscape and a 2400 px
            // sheet in portrait. Integer division turns 2401 into 1200.
            val screenWidth = getScreenWidth(a)

            bottomSheet
                ?.run {
                    // Half the screen width in landscape, full width in portrait
                    if (a.isLandscape()) {
                        layoutParams
                            ?.run { width = screenWidth.div(2) }
                    } else {
                        layoutParams
                            ?.run { width = screenWidth }
                    }

                    // Making the sheet container transparent lets the window overlay colour show
                    // around the composed content.
                    setBackgroundColor(
                        ContextCompat.getColor(a, android.R.color.transparent)
                    )
                    // Needed because the layoutParams width was changed in place and does not take
                    // effect until the view is laid out again.
                    requestLayout()
                }
        }
    }

    /**
     * Writes the shared currentState: true selects COST_DETAILS and false returns to CONFIRMATION.
     */
    fun displayCostDetails(show: Boolean) {
        viewModel.currentState.value = if (show) {
            ZeroHashTradeState.COST_DETAILS
        } else {
            ZeroHashTradeState.CONFIRMATION
        }
    }
}
