/*
 * Publishes analyst forecast and consensus data for the selected security as Compose state. Each
 * quote update from the selected-security view model starts two separate fetches from the research
 * service. Their completion listeners write into private mutable holders that the UI reads through
 * read-only State views. A loaded consensus is also turned into a text color, a background color
 * and an icon by three parallel `when` lookups on its majority type. Lifecycle calls are forwarded
 * to the selected-security view model, and onCleared runs tearDown before super.
 */
package com.zendebex.app.scenes.quoteoverview.forecast

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel

import com.cylania.trade.model.Security
import com.cylania.tw.refinitiv.RefinitivConsensus
import com.cylania.tw.refinitiv.RefinitivResearchService
import com.cylania.tw.refinitiv.RefinitivSnapshotForecast
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel

import javax.inject.Inject

import tasty.icon.TastyworksIcon

class SymbolDetailsForecastViewModel @Inject constructor(
  private val refinitivResearchService: RefinitivResearchService,
  private val selectedSecurityViewModel: SelectedSecurityViewModel
) : ViewModel(),
    BoulangerieDelegate,
    BoulangerieOnDelegate {

  private val _forecastReport = mutableStateOf<RefinitivSnapshotForecast?>(null)
  private val _consensus = mutableStateOf<RefinitivConsensus?>(null)
  /**
   * Stays Unspecified until a consensus loads; fetchConsensus writes the three styling holders
   * together from the same result.
   */
  private val _consensusTextColor = mutableStateOf(Color.Unspecified)
  private val _consensusBackgroundColor = mutableStateOf(Color.Unspecified)
  /**
   * Starts at HOLD, the same icon that the fallback branch of icon returns, so the default and an
   * unmatched majority look alike.
   */
  private val _consensusIcon = mutableStateOf(TastyworksIcon.HOLD)

  /**
   * Read-only views over the private holders; only the fetch listeners in this class write them.
   */
  val forecastReport: State<RefinitivSnapshotForecast?> = _forecastReport
  val consensus: State<RefinitivConsensus?> = _consensus
  val consensusTextColor: State<Color> = _consensusTextColor
  val consensusBackgroundColor: State<Color> = _consensusBackgroundColor
  val consensusIcon: State<TastyworksIcon> = _consensusIcon

  init {
    // A null quote or a quote without a security makes both fetches do nothing, so the values
    // already shown stay in place.
    selectedSecurityViewModel.onSelectedQuoteUpdated = { quote ->
      fetchForecastReport(quote?.security)
      fetchConsensus(quote?.security)
    }
  }

  /**
   * This view model keeps no subscription of its own; the quote updates that drive the fetches
   * come from the selected-security view model.
   */
  override fun on() {
    selectedSecurityViewModel.on()
  }

  override fun off() {
    selectedSecurityViewModel.off()
  }

  override fun onCleared() {
    // tearDown runs before super.onCleared here, the reverse of the order in
    // QuoteFundamentalsViewModel.
    tearDown()
    super.onCleared()
  }

  override fun tearDown() {
    selectedSecurityViewModel.tearDown()
  }

  /**
   * Each quote update starts a new request, and nothing here ties a result to the latest quote, so
   * listeners write state in the order their requests complete.
   */
  private fun fetchConsensus(security: Security?) {
    security?.let {
      val deferred = refinitivResearchService.fetchConsensus(it)
      // Completion states other than loaded leave all four consensus holders unchanged; on a load,
      // _consensus is written first and the styling values follow.
      deferred.addCompleteListener { state ->
        if (state.isLoaded) {
          // A null result does not throw here, but the non-null casts below would still throw on
          // null.
          _consensus.value = deferred.value
          _consensusTextColor.value = textColor(deferred.value as RefinitivConsensus)
          _consensusBackgroundColor.value =
              backgroundColor(deferred.value as RefinitivConsensus)
          _consensusIcon.value = icon(deferred.value as RefinitivConsensus)
        }
      }
    }
  }

  private fun fetchForecastReport(security: Security?) {
    security?.let {
      val deferred = refinitivResearchService.fetchSnapshotReport(it)
      deferred.addCompleteListener { state ->
        if (state.isLoaded) {
          // Only the forecast part of the snapshot is kept; a null report stores null and clears
          // the forecast that was shown.
          _forecastReport.value = deferred.value?.forecast
        }
      }
    }
  }

  /**
   * Buy and StrongBuy share green text, and Sell and StrongSell share red; strength differs only
   * in the background and the icon. Any other majority gives Color.Unspecified.
   */
  private fun textColor(consensus: RefinitivConsensus): Color {
    return when (consensus.consensusMajority) {
      RefinitivConsensus.Type.StrongBuy -> AppTheme.appColors.colorTextIconGeneralGreen
      RefinitivConsensus.Type.Buy -> AppTheme.appColors.colorTextIconGeneralGreen
      RefinitivConsensus.Type.Hold -> AppTheme.appColors.colorTextIconGeneralSecondary
      RefinitivConsensus.Type.Sell -> AppTheme.appColors.colorTextIconGeneralRed
      RefinitivConsensus.Type.StrongSell -> AppTheme.appColors.colorTextIconGeneralRed
      else -> Color.Unspecified
    }
  }

  /**
   * Strong types get the Alpha01 background and plain ones Alpha02, so, for example, Sell and
   * StrongSell are told apart here and by the icon.
   */
  private fun backgroundColor(consensus: RefinitivConsensus): Color {
    return when (consensus.consensusMajority) {
      RefinitivConsensus.Type.StrongBuy -> AppTheme.appColors.colorBackgroundAccentGreenAlpha01
      RefinitivConsensus.Type.Buy -> AppTheme.appColors.colorBackgroundAccentGreenAlpha02
      RefinitivConsensus.Type.Hold -> AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha02
      RefinitivConsensus.Type.Sell -> AppTheme.appColors.colorBackgroundAccentRedAlpha02
      RefinitivConsensus.Type.StrongSell -> AppTheme.appColors.colorBackgroundAccentRedAlpha01
      else -> Color.Unspecified
    }
  }

  /**
   * Any majority not listed falls back to HOLD.
   */
  private fun icon(consensus: RefinitivConsensus): TastyworksIcon {
    return when (consensus.consensusMajority) {
      RefinitivConsensus.Type.StrongBuy -> TastyworksIcon.STRONG_BUY
      RefinitivConsensus.Type.Buy -> TastyworksIcon.BUY
      RefinitivConsensus.Type.Hold -> TastyworksIcon.HOLD
      RefinitivConsensus.Type.Sell -> TastyworksIcon.SELL
      RefinitivConsensus.Type.StrongSell -> TastyworksIcon.STRONG_SELL
      else -> TastyworksIcon.HOLD
    }
  }
}
