/*
 * Shows the watchlist filter screen as a Compose view inside a bottom-sheet dialog. The view model
 * comes from a factory that is injected in onAttach, so injection must happen before the lazy
 * viewModel is first read. Closing, whether from the back button or from the view's onDismiss,
 * goes through the coordinator's Dismiss route rather than dismissing the dialog directly. While
 * the fragment is resumed, onResume switches the view model on and registers the back callback,
 * and onPause reverses both.
 */
package com.zendebex.app.scenes.watchlist.filter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.watchlist.WatchlistCoordinator.Route
import com.zendebex.app.scenes.watchlist.watchlistComponent
import com.zendebex.app.util.dpToPx
import javax.inject.Inject

class WatchlistFilterFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily on first access, which happens after onAttach has filled viewModelFactory.
     */
    private val viewModel by viewModels<WatchlistFilterViewModel> { viewModelFactory }

    /**
     * Enabled from the start; it only takes effect once onResume adds it to the activity's
     * dispatcher.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeDialog()
        }
    }

    private fun closeDialog() =
        viewModel.coordinator.trigger(Route.Dismiss(this))

    /**
     * The callback goes on the activity's dispatcher, so while it is registered it handles back
     * presses for the whole activity; it is removed on pause.
     */
    private fun setOnBackPressedListener(listen: Boolean) {
        if (listen)
            requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
        else
            onBackPressedCallback.remove()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        watchlistComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also {
            // The sheet view is looked up in the show listener; if no view with
            // design_bottom_sheet is found, the behaviour and height are left as they are.
            it.setOnShowListener { dialog ->
                val bottomSheet: View? =
                    (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)

                if (bottomSheet != null) {
                    // The sheet opens expanded and cannot be hidden or dragged, so it cannot be
                    // swiped away.
                    BottomSheetBehavior.from(bottomSheet).run {
                        isFitToContents = true
                        peekHeight = dpToPx(requireContext(), 50)
                        isHideable = false
                        isDraggable = false
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    view?.layoutParams?.run {
                        // The content is made 50dp shorter than the sheet. For example, an 800px
                        // sheet where 50dp is 100px gives a 700px content height.
                        height = bottomSheet.height - dpToPx(requireContext(), 50)
                    }
                    view?.requestLayout()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Inside apply this sets the dialog fragment's isCancelable flag, not a property of
            // the ComposeView.
            isCancelable = true
            // Disposes the composition when the lifecycle of the hosting view tree is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    WatchlistFilterView(viewModel = viewModel, onDismiss = { closeDialog() })
                }
            }
        }

    override fun onPause() {
        super.onPause()
        viewModel.off()
        setOnBackPressedListener(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
        setOnBackPressedListener(true)
    }

    companion object {
        /**
         * Holds the fully qualified class name.
         */
        val TAG: String = WatchlistFilterFragment::class.java.name
    }
}
