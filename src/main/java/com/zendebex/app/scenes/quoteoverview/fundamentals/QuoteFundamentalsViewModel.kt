/*
 * Turns each selected-quote update into a fundamentals URL for the quote's underlying security and
 * hands it to whoever set onUrlUpdated. Activation and teardown are forwarded to the
 * selected-security view model.
 */
package com.zendebex.app.scenes.quoteoverview.fundamentals

import androidx.lifecycle.ViewModel

import com.cylania.tw.refinitiv.RefinitivResearchService
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.compose.colors.isDarkMode
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel

import javax.inject.Inject

class QuoteFundamentalsViewModel @Inject constructor(
  private val selectedSecurityViewModel: SelectedSecurityViewModel,
  private val refinitivResearchService: RefinitivResearchService
) : ViewModel(),
    BoulangerieOnDelegate,
    BoulangerieDelegate {

  /**
   * URLs produced while this is null are dropped.
   */
  var onUrlUpdated: ((String) -> Unit)? = null

  init {
    selectedSecurityViewModel.onSelectedQuoteUpdated = { quote ->
      val security = quote?.security?.underlyingSecurity
      val url = refinitivResearchService.getFundamentalsUrl(security, isDarkMode())
      onUrlUpdated?.invoke(url)
    }
  }

  override fun off() {
    selectedSecurityViewModel.off()
  }

  override fun on() {
    // Calls off before on, so every on() starts from the deactivated state.
    off()
    selectedSecurityViewModel.on()
  }

  override fun onCleared() {
    super.onCleared()
    tearDown()
  }

  override fun tearDown() {
    selectedSecurityViewModel.tearDown()
  }
}
