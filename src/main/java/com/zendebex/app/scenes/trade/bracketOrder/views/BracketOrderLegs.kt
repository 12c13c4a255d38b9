/*
 * Shows the legs of a bracket order as a vertical column, giving each leg a layout position based
 * on where it sits in the list. BracketOrderLegs walks the list in order, picks each position, and
 * passes every leg the same position-entry flag from isOcoTriggerOrder. BracketOrderLeg then
 * chooses the stock-like or option-like view from the model's runtime type.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylania.trade.model.ComplexOrderType
import com.zendebex.app.models.LegLayoutPosition
import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel
import com.zendebex.app.scenes.trade.bracketOrder.OptionLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.StockLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType

@Composable
private fun BracketOrderLeg(
    model: ComplexOrderLegModel,
    type: BracketOrderType,
    position: LegLayoutPosition,
    isPositionEntry: Boolean = false,
    complexOrderType: ComplexOrderType? = null,
) {
    // Any model that is neither stock-like nor option-like draws nothing, though its index still
    // counts toward the positions of the other legs.
    when (model) {
        is StockLikeLegModel -> StockLikeLeg(model, type, position, isPositionEntry, complexOrderType)
        is OptionLikeLegModel -> OptionLikeLeg(model, type, position, isPositionEntry, complexOrderType)
        else -> {}
    }
}

@Composable
fun BracketOrderLegs(
    model: List<ComplexOrderLegModel>,
    type: BracketOrderType,
    complexOrderType: ComplexOrderType? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        for (index in model.indices) {
            // First leg is the top; a lone leg uses the single-top layout.
            val position = when {
                index == 0 -> if (model.size == 1) LegLayoutPosition.SingleTop else LegLayoutPosition.MultipleTop
                // For three legs the positions are MultipleTop, Middle, Bottom. Two legs give
                // MultipleTop and Bottom, and an empty list draws nothing.
                index == model.size - 1 -> LegLayoutPosition.Bottom
                else -> LegLayoutPosition.Middle
            }

            BracketOrderLeg(
                model[index],
                type,
                position,
                isOcoTriggerOrder(type, complexOrderType),
                complexOrderType
            )
        }
    }
}

/**
 * Returns true only for a Trigger bracket whose complex type is OCO, so a null complex type gives
 * false.
 */
private fun isOcoTriggerOrder(bracketOrderType: BracketOrderType, complexOrderType: ComplexOrderType?): Boolean {
    return bracketOrderType == BracketOrderType.Trigger && complexOrderType == ComplexOrderType.OCO
}
