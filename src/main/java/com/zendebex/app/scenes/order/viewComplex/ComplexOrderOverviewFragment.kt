/*
 * Shows the complex-order overview composable inside a full-screen dialog fragment and serves as
 * the ComplexOrderView that the view model's delegate calls back into. Injection runs in onAttach,
 * before the view model is first used. onResume switches the view model on and registers this
 * fragment as the action handler. onPause switches it off and clears the handler, so order-status
 * actions are handled only while the fragment is resumed.
 */
package com.zendebex.app.scenes.order.viewComplex

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegate
import com.zendebex.app.scenes.trade.bracketOrder.bracketOrderComponent
import com.zendebex.app.view.FullScreenDialogFragment
import javax.inject.Inject

@Suppress("OVERRIDE_DEPRECATION")
class ComplexOrderOverviewFragment : FullScreenDialogFragment(),
    ComplexOrderView {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is read lazily, on first access. It must not be touched before onAttach has
     * injected viewModelFactory, or the lateinit read throws.
     */
    val viewModel by viewModels<ComplexOrderOverviewViewModel>(
        factoryProducer = { viewModelFactory }
    )

    override fun activity(): Activity? = getActivity()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bracketOrderComponent().inject(this)
    }

    override fun parentFragmentManager(): FragmentManager {
        return getParentFragmentManager()
    }

    override fun setResults(key: String, vararg pairs: Pair<String, Any?>) {
        // Results are posted through the activity's fragment manager, not the parent's. If the
        // fragment has no activity, the result is dropped.
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComplexOrderOverview(viewModel)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
        // Passing null detaches this fragment from the delegate while paused, and onResume
        // registers it again.
        viewModel.manageOrderStatusActionsDelegate.setupManageOrderStatusActionHandler(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()

        viewModel.manageOrderStatusActionsDelegate.setupManageOrderStatusActionHandler(
            view = this,
            canViewComplexOrder = false,
            onCompleteCallback = { viewModel.onDismissOverview(true) }
        )
    }

    companion object {

        val TAG: String = ComplexOrderOverviewFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(args: Bundle = bundleOf()): ComplexOrderOverviewFragment {
            return ComplexOrderOverviewFragment().apply { arguments = args }
        }
    }
}
