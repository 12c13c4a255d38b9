/*
 * Hosts an order confirmation screen drawn with Jetpack Compose inside a Fragment, with all data
 * and click handling delegated to OrderConfirmationViewModelV2. The view model is built by an
 * injected factory, so injection in onAttach has to come before any view model access.
 * onViewCreated copies the roll-futures and bracket-order flags from the arguments into the view
 * model, and onResume and onPause call the view model's on and off.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.trade.tradeComponent
import javax.inject.Inject

class OrderConfirmationFragmentV2: Fragment() {

  companion object {
    @JvmStatic
    val TAG: String = OrderConfirmationFragmentV2::class.java.simpleName

    /**
     * Each constant name equals a string key that onViewCreated reads from the arguments.
     */
    enum class BundleKeys {
      IsBracketOrder, IsRollFutures
    }

    @JvmStatic
    fun newInstance(): OrderConfirmationFragmentV2 {
      return OrderConfirmationFragmentV2()
    }
  }

  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  /**
   * Created lazily on first access, which needs viewModelFactory to be set already.
   */
  private val viewModel: OrderConfirmationViewModelV2 by viewModels { viewModelFactory }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Sets viewModelFactory; this has to run before the view model is first read.
    tradeComponent().inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return ComposeView(requireContext()).apply {
      // Keeps the composition alive until the view tree's lifecycle is destroyed, rather than
      // dropping it when detached from the window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        AppTheme {
          // bracketData stays null unless the view model reports a bracket order.
          OrderConfirmationViewV2(
            onCloseClicked = { viewModel.editOrder() },
            dataModel = viewModel.getOrderConfirmationDataModel(),
            accountDataModel = viewModel.getAccountDataModel(),
            onShowFullCostDetailsClicked = { viewModel.showCostAndCharges() },
            bpBefore = viewModel.getBuyingPower().state.value.text,
            bpAfter = viewModel.getBuyingPowerAfterTrade(),
            onKeyInfoLinkClicked = { viewModel.showKeyInfoDocs() },
            footerDataModel = viewModel.getFooterDataModel(),
            bpEffect = viewModel.getBpEffect(),
            bracketData = if (viewModel.isBracketOrder()) viewModel.getBracketOrderConfirmationViewModel().data() else null
          )
        }
      }
    }
  }

  override fun onPause() {
    super.onPause()
    viewModel.off()
  }

  override fun onResume() {
    super.onResume()
    viewModel.on()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both null arguments and a missing key give false here.
    viewModel.setRollFutures(arguments?.getBoolean("IsRollFutures") == true)
    viewModel.setBracketOrder(arguments?.getBoolean("IsBracketOrder") == true)
  }

}
