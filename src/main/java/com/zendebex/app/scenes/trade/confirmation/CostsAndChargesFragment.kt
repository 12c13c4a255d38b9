/*
 * Hosts the costs-and-charges Compose screen in a fragment and drives its injected view model
 * through the lifecycle. Injection happens in onAttach, and the roll-futures flag is read from the
 * arguments once the view exists. The trade-V2 flag is set on start and on resume, from whether
 * the parent fragment is HomeFragment. on and off pair with resume and pause, and tearDown runs on
 * destroy.
 */
package com.zendebex.app.scenes.trade.confirmation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zendebex.app.R
import com.zendebex.app.scenes.home.HomeFragment
import com.zendebex.app.scenes.trade.tradeComponent
import javax.inject.Inject

class CostsAndChargesFragment : Fragment(R.layout.fragment_cost_and_charges) {

    // region Properties

    companion object {
        @JvmStatic
        val TAG: String = CostsAndChargesFragment::class.java.name

        @JvmStatic
        fun newInstance(bundle: Bundle = bundleOf()): CostsAndChargesFragment {
            val fragment = CostsAndChargesFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The constant names, through .name, serve as the argument keys.
         */
        enum class BundleKeys {
            IsRollFutures,
        }
    }

    @Inject
    lateinit var viewModel: CostsAndChargesViewModel

    /**
     * Enabled from creation, with an empty handler, so while it is registered a system back press
     * is consumed and does nothing. It is added on resume and removed on pause, so it is active
     * only while the fragment is resumed.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    // endregion Properties

    // region Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // viewModel is lateinit, so this must run before onCreateView reads it, or access would
        // throw.
        tradeComponent().inject(fragment = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the view's lifecycle owner is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                CostsAndChargesView(
                    viewModel = viewModel,
                    dismiss = remember(this@CostsAndChargesFragment) {
                        { viewModel.dismiss() }
                    },
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with off() in onPause: off runs on every pause, tearDown only once on destroy.
        viewModel.tearDown()
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback.remove()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()

        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)

        val isUnderlyingTradeV2 = parentFragment is HomeFragment
        // Set before on(), so the view model starts with the current parent type.
        viewModel.isUnderlyingTradeV2 = isUnderlyingTradeV2
        viewModel.on()
    }

    override fun onStart() {
        super.onStart()
        val isUnderlyingTradeV2 = parentFragment is HomeFragment
        viewModel.isUnderlyingTradeV2 = isUnderlyingTradeV2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are null or the key is absent, the flag is false.
        val isRollFutures = arguments?.getBoolean(BundleKeys.IsRollFutures.name) ?: false
        viewModel.isRollFutures = isRollFutures
    }

    // endregion Lifecycle
}
