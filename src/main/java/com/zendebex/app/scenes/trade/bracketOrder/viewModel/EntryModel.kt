/*
 * Contract shared by bracket entry view models: the time-in-force and overview models, an
 * observable legs list, and a GTD flag derived from the selected time-in-force.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel
import androidx.compose.runtime.MutableState

interface EntryModel {
    val tifDropDownViewModel: BracketTifDropDownViewModel
    val overviewViewModel: BracketOverviewViewModel

    val showGtdMutator
        get() = tifDropDownViewModel.currentValue.value == "GTD"

    val legsDataModel: MutableState<List<ComplexOrderLegModel>>
}
