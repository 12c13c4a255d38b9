/*
 * Pairs a row index with its call and put position entries and that row's observable strike
 * positions state.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.MutableState
import com.cylania.trade.model.PositionEntry

data class OrdersOrPositionsStateHolder(
    val index: Int,
    var callPositionEntry: PositionEntry?,
    var putPositionEntry: PositionEntry?,
    val strikePositionsModelState: MutableState<StrikePositionsModel>
)
