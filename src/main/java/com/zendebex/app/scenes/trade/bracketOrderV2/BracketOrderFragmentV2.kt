/*
 * Hosts the second bracket order screen as a fragment whose view is a Compose tree. onAttach
 * injects the view model factory through bracketOrderComponent before the lazily created view
 * model is first used. onCreateView passes the view model's callbacks, entry data and market
 * values to BracketOrderViewV2 inside AppTheme. onResume and onPause switch the view model on and
 * off, so its live work runs only while the screen is resumed.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.trade.bracketOrder.bracketOrderComponent
import com.zendebex.app.util.lockToPortraitOrientation
import javax.inject.Inject

class BracketOrderFragmentV2 : Fragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  /**
   * The delegate builds the view model on first access and reads viewModelFactory then, so any
   * access before onAttach's injection would hit an uninitialized lateinit property.
   */
  private val viewModel: BracketOrderViewModelV2 by viewModels { viewModelFactory }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    bracketOrderComponent().inject(this)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // content returns a view that hosts the composition; values such as isHalted.value are read
    // inside the lambda, so each recomposition passes what they hold at that moment.
    return content {
      AppTheme {

        BracketOrderViewV2(
            fragmentManager = childFragmentManager,
            onReviewClicked = viewModel.onReviewClicked,
            onNavigateBack = viewModel.onNavigateBackClicked,
            triggerEntryData = viewModel.triggerEntryViewModel.triggerEntryData(),
            closeAtProfitEntryData = viewModel.closeAtProfitEntryViewModel.closeAtProfitEntryData(),
            stopLossEntryData = viewModel.stopLossEntryViewModel.stopLossEntryData(),
            ocoPositionEntryData = viewModel.ocoPositionEntryViewModel.ocoPositionEntryData(),
            onUpdateStatusBarColor = { color ->
              activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), color)
            },
            complexOrderType = viewModel.complexOrderType,
            lastPrice = viewModel.getFormattedLastPrice(),
            netChange = viewModel.netChange.state.value,
            netChangePercent = viewModel.netChangePercent.state.value,
            netChangeDirection = viewModel.getNetChangeDirection(),
            isHalted = viewModel.isHalted.value,
            hardToBorrow = viewModel.hardToBorrow.state.value);
      }
    }
  }

  override fun onPause() {
    super.onPause()
    // Mirrors on() in onResume, keeping the two calls paired across every pause and resume.
    viewModel.off()
  }

  override fun onResume() {
    super.onResume()
    // Each resume locks portrait again and resets the status bar to the body background, replacing
    // any color set earlier through onUpdateStatusBarColor.
    activity.lockToPortraitOrientation()
    activity?.window?.statusBarColor =
        ContextCompat.getColor(requireContext(), R.color.color_background_general_body)
    viewModel.on()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Logged once for each created view, so a plain pause and resume does not log again.
    viewModel.logScreenShown()
  }

  companion object {

    @JvmStatic
    val TAG: String = BracketOrderFragmentV2::class.java.simpleName

    @JvmStatic
    fun newInstance() = BracketOrderFragmentV2()
  }
}
