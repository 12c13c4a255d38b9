/*
 * Collects ten Dagger Lazy dependencies for the option table and order entry into one injectable
 * holder. Building this holder creates none of them. Each is constructed on its first get() and
 * then reused by that Lazy.
 */
package com.zendebex.app.boulangerie

import com.cylania.trade.model.OptionQuote
import com.cylania.trade.service.ExpectedMoveRangeCalculator
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker
import com.cylania.ui.orderEntry.StructureChangedTracker
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState
import dagger.Lazy
import javax.inject.Inject
import tasty.mobile.bouletable.BouleTableConfigurationManager
import tasty.mobile.preference.TableModePreferences
import tasty.ui.orderentry.table.ProTableManager
import tasty.ui.orderentry.table.TableExpirationRangeState

/**
 * Dagger fills every constructor parameter, so each wrapped type needs a binding reachable from
 * the injecting component.
 */
data class BoulangerieOptionsTableModels @Inject constructor(
  val tradeTableConfigurationManager: Lazy<BouleTableConfigurationManager<OptionQuote, TableModePreferences>>,
  val tableExpirationRangeState: Lazy<TableExpirationRangeState>,
  val proTableManager: Lazy<ProTableManager>,
  val orderEntryLoadingState: Lazy<OrderEntryLoadingState>,
  val structureChangedTracker: Lazy<StructureChangedTracker>,
  val legSelectionTracker: Lazy<OrderEntryLegSelectionTracker>,
  val orderEntryOptionChainState: Lazy<OrderEntryOptionChainState>,
  val orderEntryStatisticsState: Lazy<OrderEntryStatisticsState>,
  val quotePriceRangeState: Lazy<QuotePriceRangeState>,
  val expectedMoveRangeCalculator: Lazy<ExpectedMoveRangeCalculator>
)
