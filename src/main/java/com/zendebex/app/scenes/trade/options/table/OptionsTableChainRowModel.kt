/*
 * Describes one strike row of an options chain table as value providers, Compose State holders and
 * callbacks, with most call-side and put-side fields in pairs. Lambdas are evaluated whenever the
 * row reads them, while State reads can be tracked by Compose; user actions and the row's ready
 * and disposed events go back out through callbacks.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.State

/**
 * Only the working stock price marker fields have defaults, which keep that marker hidden with no
 * model; onDelete, onClick and onDoubleTap each take a call-or-put flag.
 */
data class OptionsTableChainRowModel(
  val strikePrice: () -> String,
  val callCells: () -> List<OptionsTableColumnCellModel>,
  val putCells: () -> List<OptionsTableColumnCellModel>,
  val profitLossZoneState: State<ProfitLossZoneModel>,
  val priceRange: () -> PriceRangeModel,
  val isCallStrikeSelected: State<Pair<Boolean, StrikeSelectedIndicatorModel?>>,
  val isPutStrikeSelected: State<Pair<Boolean, StrikeSelectedIndicatorModel?>>,
  val isStrikeSelected: () -> Boolean,
  val onLegMoved: (LegMovedModel) -> Boolean,
  val isCallStrikeSelectedByUser: State<Boolean>,
  val isPutStrikeSelectedByUser: State<Boolean>,
  val onDelete: (isCall: Boolean) -> Unit,
  val itmLineState: State<StrikeItmLineModel>,
  val stdDevLineState: State<StrikeStdDevLineModel>,
  val onRowDisposed: () -> Unit,
  val onRowReady: () -> Unit,
  val onClick: (isCallStrike: Boolean) -> Unit,
  val onDoubleTap: (isCallStrike: Boolean) -> Unit,
  /**
   * Should the cell display the stock price marker/ATM indicator
   */
  val shouldShowStockPriceMarker: () -> Boolean,
  val stockPriceMarkerModel: StockPriceMarkerModel?,
  val shouldShowWorkingStockPriceMarker: () -> Boolean = { false },
  val workingStockPriceMarkerModel: StockPriceMarkerModel? = null,
  /**
   * If the call is a shaded ITM
   */
  val shouldDisplayShadedItmCall: State<Boolean>,
  /**
   * If the put is a shaded ITM
   */
  val shouldDisplayShadedItmPut: State<Boolean>,
  val strikePositionsModelState: State<StrikePositionsModel>,
  val lastPriceState: State<LastPriceModel>
)
