/*
 * Hosts a crypto trade screen drawn in Compose, with a view model that supplies every value and
 * handles every user action. The view model factory is injected in onAttach, so the view model can
 * be built before onCreateView first reads it. onResume and onPause act as a matched pair: resume
 * locks portrait, colors the status bar, registers the back callback and calls on(), and pause
 * undoes each of these and calls off(). A back press is routed to the view model's dismiss.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.home.homeComponent
import com.zendebex.app.util.lockToPortraitOrientation
import com.zendebex.app.util.refreshOrientationSettings
import com.zendebex.app.util.resetStatusBarColor
import javax.inject.Inject

class CryptoTradeFragmentV2: Fragment() {
    companion object {
        @JvmStatic
        val TAG: String = CryptoTradeFragmentV2::class.java.simpleName

        @JvmStatic
        fun newInstance(): CryptoTradeFragmentV2 = CryptoTradeFragmentV2()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access through the injected factory, so it must not be read before
     * onAttach has run the injection.
     */
    private val viewModel: CryptoTradeViewModelV2 by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory; reading the lateinit property before this line would throw,
        // which is why injection comes right after super.onAttach.
        homeComponent().inject(this)
    }

    /**
     * Constructed already enabled; while registered it takes over system back and sends it to
     * dismiss instead of the default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Screen values are read from the view model inside this lambda, and user actions are
            // passed back to it as lambdas. The status bar lambda turns a color resource into a
            // color and applies it to the activity window.
            this.setContent {
                AppTheme {
                    CryptoTradeViewV2(
                        childFragmentManager = childFragmentManager,
                        underlyingTicker = viewModel.getSecurity(),
                        securityScreenTitle = viewModel.getFormattedTitle(),
                        formattedSecurityPrice = viewModel.getFormattedLastPrice(),
                        netChangeText = viewModel.netChange.state.value,
                        netChangePercentText = viewModel.netChangePercent.state.value,
                        netChangeDirection = viewModel.getNetChangeDirection(),
                        dismiss = { viewModel.dismiss() },
                        reviewOrder = { viewModel.reviewOrder() },
                        orderTypeSelectorSheetModel = viewModel.orderTypeModel.orderTypeModel,
                        availableBalance = viewModel.buyingPower.state.value,
                        quantityBalance = viewModel.getFormattedQuantityBalance(),
                        stopOrderPriceModel = viewModel.priceViewModel.stopPriceModel(),
                        limitOrderPriceModel = viewModel.priceViewModel.limitPriceModel(),
                        midNatDataModel = viewModel.priceViewModel.midNatViewModel.dataModel.value,
                        statusBarColorChanger = {color ->
                            activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), color)
                        },
                        cryptoInputsDataModel = viewModel.inputsViewModel.dataModel.value
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.also {
            it.refreshOrientationSettings()
            it.resetStatusBarColor()
        }
        // Removed here and added again in onResume, so the callback only receives back presses
        // while this fragment is resumed.
        onBackPressedCallback.remove()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()

        activity.lockToPortraitOrientation()
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.color_background_general_body)

        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)

        viewModel.on()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.logTradeScreenShown()
    }
}
