/*
 * Presents the close-at-profit screen as a bottom sheet whose Compose content comes from
 * ClosePositionAtProfitView. Injection on attach supplies the factory behind the lazily built view
 * model. The fragment's resume, pause and destroy callbacks switch that view model on, off and
 * tear it down.
 */
package com.zendebex.app.scenes.positions.manage.closeAtProfit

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

class ClosePositionAtProfitFragment : BottomSheetDialogFragment(), DependencyInjectionAware {

    companion object {
        val TAG = ClosePositionAtProfitFragment::class.java.name
        @JvmStatic fun newInstance() = ClosePositionAtProfitFragment()
    }

    override var onInjectionComplete: (() -> Unit)? = null

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built on first access through viewModelFactory, so it must not be read before injection sets
     * the lateinit factory, or the read throws.
     */
    val viewModel by viewModels<ClosePositionAtProfitViewModel> { viewModelFactory }

    override fun injectDependencies() {
        managePositionsComponent().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachInjection(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            ClosePositionAtProfitView(viewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.tearDown()
    }

    /**
     * Pairs with on() in onResume, so the view model is only active while the sheet is in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }
}
