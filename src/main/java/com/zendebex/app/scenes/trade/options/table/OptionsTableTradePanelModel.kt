/*
 * Groups the trade panel's inputs into one data class: Compose states for the title, icon, legs
 * and mutator lists, nested mutator and bracket-order models, and a review-and-send callback.
 */
package com.zendebex.app.scenes.trade.options.table

import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem
import tasty.mobile.trade.mutators.ProTableOrderFormPageableItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.cylania.boule.Bouleable
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel
import com.zendebex.app.util.BouleUiState

import tasty.ui.boule.UiViewAdapter

/**
 * Only optionsTableStatisticsModel has a default (null), so callers may leave it out; every other
 * field must be supplied.
 */
data class OptionsTableTradePanelModel(
  val titleState: BouleUiState<out UiViewAdapter, out Bouleable>,
  val titleIconState: MutableState<String>,
  val titleIconColorState: MutableState<Int>,
  val midNatViewModel: MidNatViewModel,
  val optionsTableStatisticsModel: OptionsTableStatisticsModel? = null,
  val mutators: OptionsTableOrderMutatorModels,
  val bracketOrderModel: BracketOrderModel,
  val legsModels: State<List<LegModel>>,
  val onReviewAndSendClicked: () -> Unit,
  val visibleMutatorsState: State<List<ProTableOrderFormMutatorItem>>,
  val pageableMutatorsMapState: State<Map<ProTableOrderFormPageableItem, List<ProTableOrderFormMutatorItem>>>
)
