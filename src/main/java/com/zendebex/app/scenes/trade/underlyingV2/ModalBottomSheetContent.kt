/*
 * Picks the sheet body from the selected bottom sheet type. The two menu types show a selectable
 * option list, the three numeric types show a num pad inside a done container, and the rest show
 * nothing. Every done button clears the selection to null, which this composable then renders as
 * empty content.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylania.trade.model.OrderType
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.BottomDoneContainer
import com.zendebex.app.compose.reusable.BottomMenuBox
import com.zendebex.app.compose.reusable.numPad.NumPadView
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceDataModel

/**
 * Content of the modal bottom sheet, based on the selected input type
 */
@Composable
fun ColumnScope.ModalBottomSheetContent(
    bottomSheetSelectedType: MutableState<BottomSheetType?>,
    orderTypeDataModel: OrderTypeDataModel<OrderType>,
    timeInForceDataModel: TimeInForceDataModel,
    quantityModel: NumericInputModel,
    limitPriceModel: NumericInputModel,
    stopPriceModel: NumericInputModel
) {
    // Reading the state value during composition makes this content recompose whenever the
    // selection changes.
    when (bottomSheetSelectedType.value) {
        BottomSheetType.ORDER_TYPE -> {
            // Option taps go only to the order type model; the sheet stays open until done is
            // pressed.
            BottomMenuBox(
                options = orderTypeDataModel.orderTypeOptions,
                onClickOption = { orderTypeDataModel.onClickOrderType(it) },
                onDoneClicked = { bottomSheetSelectedType.value = null },
                selectedOption = orderTypeDataModel.selectedOrderType,
            )
        }

        BottomSheetType.TIME_IN_FORCE -> {
            BottomMenuBox(
                options = timeInForceDataModel.tifOptions,
                onClickOption = { timeInForceDataModel.onClickTimeInForce(it) },
                onDoneClicked = { bottomSheetSelectedType.value = null },
                selectedOption = timeInForceDataModel.selectedTimeInForce
            )
        }

        // Good-till-date draws nothing in this sheet.
        BottomSheetType.GOOD_TILL_DATE -> Unit

        BottomSheetType.QUANTITY, BottomSheetType.LIMIT_PRICE, BottomSheetType.STOP_PRICE -> {
            BottomDoneContainer(
                onDoneClicked = { bottomSheetSelectedType.value = null },
                contentHorizontalPadding = ThemeDimensions.space200
            ) {
                // Re-reads the selection inside the container's content to choose which of the
                // three models drives the pad; any other value yields null, and then no num pad is
                // drawn.
                val model = when (bottomSheetSelectedType.value) {
                    BottomSheetType.QUANTITY -> quantityModel
                    BottomSheetType.LIMIT_PRICE -> limitPriceModel
                    BottomSheetType.STOP_PRICE -> stopPriceModel
                    else -> null
                }
                // A key tap locks the price of the same model whose value is displayed, as the
                // other trade screens' num pads do.
                model?.let {
                    // The pad shows the chosen model's current numeric value.
                    NumPadView(
                        textFieldValue = it.numericValue,
                        onKeyTapped = { model.onTogglePriceLock.invoke(true) }
                    )
                }
            }
        }

        // No selection and notional both draw nothing.
        null, BottomSheetType.NOTIONAL -> Unit
    }
}
