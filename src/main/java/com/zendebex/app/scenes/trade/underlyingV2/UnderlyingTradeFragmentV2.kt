/*
 * Hosts the V2 underlying trade screen as a Compose view inside a Fragment. The screen's values
 * and callbacks come from a view model created through an injected factory. The fragment injects
 * itself in onAttach before anything reads the view model. onCreateView passes the view model's
 * values and callbacks into the composable. onResume and onPause pair up: portrait lock, status
 * bar colour, back handling and the view model's on/off calls are applied on resume and undone on
 * pause.
 */
package com.zendebex.app.scenes.trade.underlyingV2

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

class UnderlyingTradeFragmentV2 : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access, so viewModelFactory must already be injected; onAttach runs
     * before onCreateView and onViewCreated, where the first access happens.
     */
    private val viewModel by viewModels<UnderlyingTradeViewModelV2> { viewModelFactory }

    companion object {
        @JvmStatic
        val TAG: String = UnderlyingTradeFragmentV2::class.java.simpleName

        @JvmStatic
        fun newInstance(): UnderlyingTradeFragmentV2 {
            return UnderlyingTradeFragmentV2()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before the view model is touched, or the lateinit factory throws.
        homeComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, so it is rebuilt with
            // each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Values are read inside the setContent lambda, so any that are Compose State
                    // cause recomposition when they change. The status bar callback converts a
                    // colour resource id to a colour through the fragment's context.
                    UnderlyingTradeViewV2(
                        fragmentManager = childFragmentManager,
                        title = viewModel.formattedTitle,
                        lastPrice = viewModel.formattedLastPrice,
                        netChange = viewModel.netChange.state.value,
                        netChangePercent = viewModel.netChangePercent.state.value,
                        netChangeDirection = viewModel.netChangeDirection,
                        onDismiss = { viewModel.dismiss() },
                        displayBracket = viewModel.showBracketOrder.value,
                        onBracketClicked = { viewModel.onBracketOrderClicked() },
                        onReviewOrderTapped = { viewModel.reviewOrder() },
                        orderTypeDataModel = viewModel.orderTypeModel.orderTypeModel,
                        quantityModel = viewModel.quantityViewModel.quantityModel(),
                        buyingPower = viewModel.quantityViewModel.buyingPower.state.value,
                        bpEffect = viewModel.quantityViewModel.bpEffect.state.value,
                        stopPriceModel = viewModel.priceViewModel.stopPriceModel(),
                        limitPriceModel = viewModel.priceViewModel.limitPriceModel(),
                        timeInForceDataModel = viewModel.timeInForceModel.tifModel,
                        midNatDataModel = viewModel.priceViewModel.midNatViewModel.dataModel.value,
                        onUpdateStatusBarColor = { color ->
                            activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), color)
                        },
                        isHalted = viewModel.isHalted.value,
                        hardToBorrow = viewModel.hardToBorrow.state.value,
                        security = viewModel.security
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.logTradeScreenShown()
    }

    override fun onPause() {
        super.onPause()

        activity?.refreshOrientationSettings()
        // Undoes the portrait lock and status bar colour that onResume set.
        activity.resetStatusBarColor()
        // Removed on each pause and added again on each resume, so back presses reach this handler
        // only while the fragment is resumed.
        onBackPressedCallback.remove()
        // Paired with viewModel.on() in onResume.
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()

        activity.lockToPortraitOrientation()
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.color_background_general_body)
        // Each resume adds the callback again, which puts it ahead of callbacks that were added
        // earlier.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
        viewModel.on()
    }

    /**
     * Enabled from construction, so whenever it is registered it takes the back press instead of
     * the default back behaviour.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back takes the same path as the composable's onDismiss.
            viewModel.dismiss()
        }
    }
}
