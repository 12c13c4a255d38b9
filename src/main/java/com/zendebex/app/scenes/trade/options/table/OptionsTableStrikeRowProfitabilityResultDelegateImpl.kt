/*
 * Turns the profitability zones of the order-entry statistics state into row-indexed, coloured
 * bands for the strike rows of the options table, and publishes them through a Compose state.
 * subscribe creates one updater, debounced at 33 ms, that listens to profitabilityResult; each run
 * rebuilds the shared zone list and then replaces the state. Setting expirationRange does the same
 * rebuild at once, because the range decides both which zones are kept and how prices map to rows.
 * The model's lambdas read the zone list when they are called, so row lookups always use the
 * latest rebuild.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.cylania.profitability.ProfitabilityZone
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.CostEffect
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.colors.AppTheme
import tasty.ui.orderentry.table.OptionExpirationRange
import java.util.concurrent.CopyOnWriteArrayList

class OptionsTableStrikeRowProfitabilityResultDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()) :
  OptionsTableStrikeRowProfitabilityResultDelegate {
  /**
   * Cleared and refilled on every rebuild, and read through zoneFor by the model lambdas.
   */
  private val profitabilityZones = CopyOnWriteArrayList<ProfitZone>()
  override val state = mutableStateOf(value = profitLossZoneModel(), policy = structuralEqualityPolicy())
  override var expirationRange: OptionExpirationRange? = null
    set(value) {
      field = value
      // The rebuild must come before the state is replaced, or the new model would read zones
      // computed for the old range.
      updateProfitabilityZones()
      state.value = profitLossZoneModel()
    }

  private var profitabilityResultUpdater: RunLoopUpdater? = null

  private fun addProfitabilityZonesWithinVisibleRange(
    zone: ProfitabilityZone, cellHeight: Double = 36.0) {
    // Zones entirely outside the visible price range are dropped; visibleRangeContains also
    // returns false when no range is set.
    if (visibleRangeContains(zone)) {
      val min =
        expirationRange?.priceToPixelOffsetByCellSize(zone.minBound, cellHeight)
      val max =
        expirationRange?.priceToPixelOffsetByCellSize(zone.maxBound, cellHeight)
      val debitCost =
        zone.extremeCost
      // Premium zones take the secondary colour whatever their cost effect; otherwise debit shows
      // red, credit shows green and anything else shows disabled.
      val color = when {
        zone.isPremium                           -> AppTheme.appColors.colorTextIconGeneralSecondary
        debitCost.effect == CostEffect.DEBIT  -> AppTheme.appColors.colorTextIconGeneralRed
        debitCost.effect == CostEffect.CREDIT -> AppTheme.appColors.colorTextIconGeneralGreen
        else                                     -> AppTheme.appColors.colorTextIconGeneralDisabled
      }
      // For example, pixel offsets 90 and 200 with a cell height of 36 give rows 2 and 5, because
      // toInt truncates 2.5 and 5.55. An infinite minimum starts at row 0 and an infinite maximum
      // runs to Integer.MAX_VALUE.
      if (min != null && max != null) {
        // Pixel offsets become row indexes; unbounded ends reach the edges of the table
        val profitZone = ProfitZone(
          min = if (min.isInfinite()) 0 else (min / cellHeight).toInt(),
          max = if (max.isInfinite()) Integer.MAX_VALUE else (max / cellHeight).toInt(),
          color = color
        )
        profitabilityZones.add(profitZone)
      }
    }
  }

  private fun getOrderEntryStatisticsState(): OrderEntryStatisticsState? {
    val boulangerieOptionsTableModels =
      boulangerieContext.optionsTableModels.get()
    return boulangerieOptionsTableModels.orderEntryStatisticsState.get()
  }

  private fun profitLossZoneModel(): ProfitLossZoneModel {
    return ProfitLossZoneModel(
      shouldShow = { zoneFor(index = it) != null },
      color = { zoneFor(index = it)?.color ?: AppTheme.appColors.colorTextIconGeneralDisabled })
  }

  private fun profitabilityResultUpdated() {
    updateProfitabilityZones()
    state.value = profitLossZoneModel()
  }

  private fun unsubscribe() {
    profitabilityResultUpdater?.off(
      getOrderEntryStatisticsState(),
      OrderEntryProfitabilityState.Property.profitabilityResult
    )
  }

  private fun updateProfitabilityZones() {
    profitabilityZones.clear()
    // Only the opening result's zones are used; a null anywhere in the chain leaves the list
    // empty, so no row shows a zone.
    getOrderEntryStatisticsState()?.profitabilityResult?.openingResult?.zones
      ?.toList()
      ?.forEach { zone ->
        addProfitabilityZonesWithinVisibleRange(zone)
      }
  }

  /**
   * True when either bound lies inside the range or the zone spans all of it. With range 100–200,
   * zone 150–300 passes on its minimum, 50–300 passes by spanning, and 250–300 fails.
   */
  private fun visibleRangeContains(zone: ProfitabilityZone): Boolean {
    return expirationRange?.let { visibleRange ->
      (zone.minBound >= visibleRange.lowestPrice &&
          zone.minBound <= visibleRange.highestPrice) ||
          (zone.maxBound >= visibleRange.lowestPrice &&
              zone.maxBound <= visibleRange.highestPrice) ||
          (zone.minBound <= visibleRange.lowestPrice &&
              zone.maxBound >= visibleRange.highestPrice)
    } ?: false
  }

  /**
   * Returns the first zone, in list order, whose row bounds include the index at both ends; the
   * toList copy is iterated, not the live list.
   */
  private fun zoneFor(index: Int): ProfitZone? {
    profitabilityZones.toList().forEach { zone ->
      if (index < zone.min || index > zone.max)
        return@forEach
      return zone
    }

    return null
  }

  override fun off() {
    unsubscribe()
  }

  override fun subscribe() {
    if (profitabilityResultUpdater == null) {
      profitabilityResultUpdater = boulangerieContext.updater(
        type = LoopRunnableType.Debounce,
        timeoutMillis = 33L,
        task = {
          profitabilityResultUpdated()
        },
      )
    }

    // Removing any existing registration first means repeated subscribe calls start clean before
    // on registers again.
    unsubscribe()

    profitabilityResultUpdater
      ?.on(
        getOrderEntryStatisticsState(), OrderEntryProfitabilityState.Property.profitabilityResult)?.schedule()
  }

  /**
   * After this the state still holds the last model, but its lambdas find no zones, so every row
   * reports shouldShow false.
   */
  override fun tearDown() {
    safeTearDown(profitabilityResultUpdater)
    profitabilityZones.clear()
  }
}
