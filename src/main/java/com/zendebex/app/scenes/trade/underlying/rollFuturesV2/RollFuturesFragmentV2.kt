/*
 * Shows the roll-futures order screen as a Compose view inside a fragment, backed by a view model
 * built from an injected factory. The composed view reads its title, halt state and quantity,
 * order-type, limit-price and mid/nat models from the view model, and sends dismiss and
 * review-order clicks back to it. onResume and onPause are paired: resuming locks portrait, sets
 * the status bar color, registers the back handler and calls viewModel.on, while pausing undoes
 * each of these and calls viewModel.off.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.home.homeComponent
import com.zendebex.app.util.lockToPortraitOrientation
import com.zendebex.app.util.refreshOrientationSettings
import com.zendebex.app.util.resetStatusBarColor
import javax.inject.Inject

/**
 *  Roll Futures screen View
 */
class RollFuturesFragmentV2 : Fragment() {
    /**
     * Filled by homeComponent().inject in onAttach, which must run before viewModel is first read,
     * because the viewModels delegate pulls this factory on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    internal val viewModel: RollFuturesViewModelV2 by viewModels { viewModelFactory }

    companion object {
        @JvmStatic
        val TAG: String = RollFuturesFragmentV2::class.java.simpleName

        @JvmStatic
        fun newInstance(): RollFuturesFragmentV2 {
            return RollFuturesFragmentV2()
        }
    }

    /**
     * Enabled from the start, but it only takes effect while registered, from onResume until
     * onPause, so back presses go to dismiss only while the screen is resumed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not when
            // the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    RollFuturesView(
                        fragmentManager = childFragmentManager,
                        title = viewModel.getFormattedTitle(),
                        isHalted = viewModel.isHalted.value,
                        onDismiss = remember(this@RollFuturesFragmentV2) { { viewModel.dismiss() } },
                        onReviewOrderClicked = remember(this@RollFuturesFragmentV2) { { viewModel.reviewOrder() } },
                        informationDataModel = viewModel.getInformationDataModel(),
                        quantityModel = viewModel.quantityViewModel.quantityModel(),
                        orderTypeDataModel = viewModel.orderTypeModel.orderTypeModel(),
                        limitPriceModel = viewModel.priceViewModel.limitPriceModel(),
                        midNatDataModel = viewModel.priceViewModel.midNatViewModel.dataModel.value,
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.refreshOrientationSettings()
        activity?.resetStatusBarColor()
        onBackPressedCallback.remove()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        activity.lockToPortraitOrientation()
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), com.zendebex.app.R.color.color_background_general_body)
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
        viewModel.on()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per created view, so returning from pause does not log the screen again.
        viewModel.logTradeScreenShown()
    }
}
