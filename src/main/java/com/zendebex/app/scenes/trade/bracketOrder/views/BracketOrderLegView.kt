/*
 * Renders one leg row of an order ticket in Compose, for either an option-like or a stock-like
 * leg. Each leg composable lays out a Row with a quantity box, a details or description area and,
 * unless the row is a position entry, an action box showing color and text. The quantity box
 * branches on the model's subtype. Bracket-order models go through BracketOrderLegQuantityView,
 * which asks the private predicates whether to show an editable field that writes back into the
 * leg's quantity or plain text. Order-status models always show their quantity read-only.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign

import com.cylania.trade.model.ComplexOrderType
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.NumericAdjusterTextField
import com.zendebex.app.models.LegLayoutPosition
import com.zendebex.app.scenes.order.util.view.LegActionView
import com.zendebex.app.scenes.order.util.view.LegQuantityText
import com.zendebex.app.scenes.order.util.view.OptionLikeLegDetailsView
import com.zendebex.app.scenes.order.util.view.StockLikeLegDescriptionView
import com.zendebex.app.scenes.order.util.view.boxModifier
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderOptionLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderStockLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.OptionLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.OrderBaseLegModel
import com.zendebex.app.scenes.trade.bracketOrder.OrderStatusOptionLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.OrderStatusStockLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.StockLikeLegModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue

import tasty.mobile.util.AccessibilityHelper

// Shows an editable quantity field when the order type allows it, plain quantity text otherwise
@Composable
private fun BoxScope.BracketOrderLegQuantityView(
    type: BracketOrderType,
    complexOrderType: ComplexOrderType?,
    legModel: OrderBaseLegModel
) {
    
    // Editing needs both an allowed type combination and forceUneditable being false. For example,
    // Trigger with OTOCO and forceUneditable false gives the field, while the same pair with
    // forceUneditable true falls to plain text.
    if(legQuantityIsEditable(type, complexOrderType) && !legModel.forceUneditable) {
        Row {
            // Every edit writes straight into legModel.quantity, so the field recomposes with the
            // new value. onQuantityChanged runs only when the keyboard closes, receiving the value
            // and the bracket type, and is skipped when it is null.
            NumericAdjusterTextField(
                value = (legModel.quantity.value).toTQuantityTextFieldValue(),
                onUpdateValue = { legModel.quantity.value = it },
                keyboardType = KeyboardType.Number,
                textAlign = TextAlign.Center,
                textColor = AppTheme.appColors.colorTextIconGeneralPrimary,
                backgroundColor = Color.Transparent,
                weight = 1f,
                onKeyboardClosed = { legModel.onQuantityChanged?.invoke(it, type)},
                identifier = AccessibilityHelper.identifier(
                    AccessibilityHelper.TEXT_FIELD, "BracketOrderLegQuantityView", "inputField",
                )
            )
        }
    } else {
        // This read-only branch covers every type pair the predicates reject, including a null
        // complexOrderType.
        LegQuantityText(legModel.quantity.value)
    }
}

/**
 * True only for the Trigger leg of an OTOCO; a null complex type never matches.
 */
private fun isOtocoTriggerOrder(
    bracketOrderType: BracketOrderType,
    complexOrderType: ComplexOrderType?
) =
    bracketOrderType == BracketOrderType.Trigger &&
            complexOrderType == ComplexOrderType.OTOCO

/**
 * Under OCO, only Profit and StopLoss legs qualify, so a Trigger leg of an OCO stays read-only.
 */
private fun isOcoProfitOrStopLossOrder(
    bracketOrderType: BracketOrderType,
    complexOrderType: ComplexOrderType?
) =
    complexOrderType == ComplexOrderType.OCO &&
            (bracketOrderType == BracketOrderType.Profit || bracketOrderType == BracketOrderType.StopLoss)

/**
 * The two cases are combined with a logical or. For example, Profit with OTOCO yields false,
 * Profit with OCO yields true, and Trigger with OTOCO yields true.
 */
private fun legQuantityIsEditable(
    bracketOrderType: BracketOrderType,
    complexOrderType: ComplexOrderType?
) = isOtocoTriggerOrder(bracketOrderType, complexOrderType)
        || isOcoProfitOrStopLossOrder(bracketOrderType, complexOrderType)

@Composable
fun OptionLikeLeg(
    model: OptionLikeLegModel,
    type: BracketOrderType,
    layoutPosition: LegLayoutPosition,
    isPositionEntry: Boolean = false,
    complexOrderType: ComplexOrderType? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The quantity box takes 23 weight units, and its background rounds only the start
        // corners; the action box rounds the end corners.
        Box(
            modifier = boxModifier()
                .weight(23f)
                .background(
                    color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha02,
                    shape = RoundedCornerShape(
                        topStart = layoutPosition.topStart,
                        bottomStart = layoutPosition.bottomStart
                    )
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // Option-like models of any other subtype leave this box empty.
            when (model) {
                is BracketOrderOptionLikeLegModel -> BracketOrderLegQuantityView(type, complexOrderType, model.baseModel)
                is OrderStatusOptionLikeLegModel -> LegQuantityText(model.quantity)
                else -> Unit
            }
        }
        // layoutPosition is passed only for position entries, where no action box follows;
        // otherwise it is null.
        OptionLikeLegDetailsView(
            expirationDate = model.expirationDate,
            daysToExpiration = model.daysToExpiration,
            strikePrice = model.strikePrice,
            optionType = model.optionType,
            layoutPosition = if (isPositionEntry) layoutPosition else null)

        if (isPositionEntry.not()){
            // Bracket-order legs read their color and text through baseModel, while status legs
            // carry them directly.
            val actionColor = when (model) {
                is BracketOrderOptionLikeLegModel -> model.baseModel.actionColor
                is OrderStatusOptionLikeLegModel -> model.actionColor
            }

            val actionText = when (model) {
                is BracketOrderOptionLikeLegModel -> model.baseModel.actionText
                is OrderStatusOptionLikeLegModel -> model.action
            }

            // The action box takes 12 weight units and rounds only the end corners, matching the
            // quantity box's start corners.
            LegActionView(
                color = actionColor,
                text = actionText,
                modifier = boxModifier()
                    .weight(12f)
                    .background(
                        color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha03,
                        shape = RoundedCornerShape(
                            topEnd = layoutPosition.topEnd,
                            bottomEnd = layoutPosition.bottomEnd
                        )
                    ),
            )
        }
    }
}

@Composable
fun StockLikeLeg(
    model: StockLikeLegModel,
    type: BracketOrderType,
    layoutPosition: LegLayoutPosition,
    isPositionEntry: Boolean = false,
    complexOrderType: ComplexOrderType? = null) {
    // The stock row clips all four corners at once, so its inner boxes use plain backgrounds
    // without their own shapes, unlike the option row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                shape = RoundedCornerShape(
                    topStart = layoutPosition.topStart,
                    topEnd = layoutPosition.topEnd,
                    bottomEnd = layoutPosition.bottomEnd,
                    bottomStart = layoutPosition.bottomStart
                )
            )
    ) {
        // The weights 27, 61 and 12 sum to 100 when the action box is shown.
        Box(
            modifier = boxModifier()
                .weight(27f)
                .background(
                    color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha02,
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // Stock-like models of any other subtype leave the quantity box empty.
            when (model) {
                is BracketOrderStockLikeLegModel -> BracketOrderLegQuantityView(type, complexOrderType, model.baseModel)
                is OrderStatusStockLikeLegModel -> LegQuantityText(model.quantity)
                else ->
                    Unit
            }
        }
        // The description is uppercased before it is displayed.
        StockLikeLegDescriptionView(
            description = model.description.uppercase(),
            weight = 61f
        )

        // Position entries drop the action column, leaving only the 27 and 61 weights to share the
        // row.
        if (isPositionEntry.not()) {
            val actionColor = when (model) {
                is BracketOrderStockLikeLegModel -> model.baseModel.actionColor
                is OrderStatusStockLikeLegModel -> model.actionColor
            }

            val actionText = when (model) {
                is BracketOrderStockLikeLegModel -> model.baseModel.actionText
                is OrderStatusStockLikeLegModel -> model.action
            }

            LegActionView(
                color = actionColor,
                text = actionText,
                modifier = boxModifier()
                    .weight(12f)
                    .background(
                        color = AppTheme.appColors.colorBackgroundGeneralSurfaceAlpha03
                    ),
            )
        }
    }
}
