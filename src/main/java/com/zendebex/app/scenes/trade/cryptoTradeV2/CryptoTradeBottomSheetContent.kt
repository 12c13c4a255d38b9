/*
 * Renders the crypto trade bottom sheet body from the currently selected sheet type. The order
 * type sheet shows a menu of the model's options with the selected one marked. The quantity, limit
 * price and notional sheets share one done container around a number pad. Which field that pad
 * edits comes from the previously selected type, so if that type is none of those three the
 * container stays empty.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cylania.trade.model.OrderType
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.BottomDoneContainer
import com.zendebex.app.compose.reusable.BottomMenuBox
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.compose.reusable.numPad.NumPadView
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsDataModel
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel

class CryptoTradeBottomSheetContent(
    private val bottomSheetSelectedType: MutableState<BottomSheetType?>,
    val orderTypeDataModel: OrderTypeDataModel<OrderType>,
    private val previousBottomSheetSelectedType: MutableState<BottomSheetType?>,
    val inputsDataModel: CryptoInputsDataModel,
    val limitPriceModel: NumericInputModel,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Reading the state value here makes the sheet recompose whenever the selected type
        // changes.
        when (bottomSheetSelectedType.value) {
            BottomSheetType.ORDER_TYPE -> {
                // The click handler is rebuilt only when orderTypeDataModel changes, while the
                // done handler is remembered once, at first composition.
                BottomMenuBox(
                    options = orderTypeDataModel.orderTypeOptions,
                    onClickOption = remember(orderTypeDataModel) { orderTypeClickHandler(orderTypeDataModel) },
                    onDoneClicked = remember { clearBottomSheetSelection(bottomSheetSelectedType) },
                    selectedOption = orderTypeDataModel.selectedOrderType,
                )
            }
            // A NOTIONAL selection whose previous type was QUANTITY still shows the quantity pad,
            // because the inner choice follows the previous type.
            BottomSheetType.QUANTITY,
            BottomSheetType.LIMIT_PRICE,
            BottomSheetType.NOTIONAL -> {
                BottomDoneContainer(
                    onDoneClicked = remember { clearBottomSheetSelection(bottomSheetSelectedType) },
                    contentHorizontalPadding = ThemeDimensions.space200
                ) {
                    // The num pad follows the input field that opened the sheet
                    when (previousBottomSheetSelectedType.value) {
                        BottomSheetType.QUANTITY -> NumPadView(
                            inputsDataModel.quantityTextField.numericValue,
                        )
                        // Only this pad gets a second argument, a price-lock handler rebuilt when
                        // limitPriceModel changes.
                        BottomSheetType.LIMIT_PRICE -> NumPadView(
                            limitPriceModel.numericValue,
                            remember(limitPriceModel) { togglePriceLock(limitPriceModel) },
                        )
                        BottomSheetType.NOTIONAL -> NumPadView(
                            inputsDataModel.notionalValueTextField.numericValue,
                        )
                        else -> {}
                    }
                }
            }
            // No open sheet, or any other type, renders nothing.
            null -> {}
            else -> {}
        }
    }
}
