/*
 * Shows the positions filter as a bottom sheet whose content is drawn with Compose, reading asset,
 * sort and working/closed filter state from PositionsFilterViewModel. The view model comes from
 * the injected factory, so injection in onAttach must happen before the view model is first read.
 * User actions flow back as calls on the view model, and a sort change also posts a fragment
 * result to the activity. The view model is switched on in onResume and off in onPause.
 */
package com.zendebex.app.scenes.positions.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.positions.PositionsCoordinator
import com.zendebex.app.scenes.positions.positionsComponent
import javax.inject.Inject

class PositionsFilterFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily, so the factory lambda runs only on first access; reading this before
     * onAttach would hit the uninitialized lateinit factory.
     */
    private val viewModel by viewModels<PositionsFilterViewModel> { viewModelFactory }

    companion object {
        @JvmField
        val TAG = PositionsFilterFragment::class.java.name
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory; must stay ahead of any viewModel access in onCreateView.
        positionsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext())
            .apply {
                // Ties disposal of the composition to the fragment view's lifecycle rather than to
                // window detachment.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )

                setContent {
                    AppTheme {
                        // Flattens each map entry into a plain key-to-value pair, unwrapping the
                        // holder's value for the view.
                        val assets = viewModel.assetsFilterStates().toList()
                            .map { it.first to it.second.value }
                        val sortStates = viewModel.sortStates().toList()
                            .map { it.first to it.second.value }
                        val workingPositionsFilter = viewModel.workingFilter().value
                        val closedPositionsFilter = viewModel.closedFilter().value

                        // The sort callback also sets the "PositionsFilterToggled" result on the
                        // activity's fragment manager, so listeners there learn of the change
                        // without reading this fragment.
                        PositionsFilterView(
                            sortStates,
                            assets,
                            workingPositionsFilter,
                            closedPositionsFilter,
                            { assetType -> viewModel.toggleFilter(assetType) },
                            { sortState ->
                                viewModel.updateSortDirection(sortState)

                                // Notify listeners on the activity that the sort order changed
                                activity?.supportFragmentManager?.setFragmentResult(
                                    "PositionsFilterToggled",
                                    bundleOf("" to "")
                                )
                            },
                            { viewModel.trigger(PositionsCoordinator.Route.DismissFilter) }
                        )
                    }
                }
            }
    }

    override fun onPause() {
        super.onPause()
        // Paired with on() in onResume, so the view model is only active while the sheet is
        // resumed.
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Opens fully expanded, and skipCollapsed makes a downward drag hide the sheet instead
            // of stopping at the peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }
}
