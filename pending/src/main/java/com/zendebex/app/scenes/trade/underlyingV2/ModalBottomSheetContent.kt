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
    // Reading the state value here makes this content recompose whenever the selected sheet type
    // changes; a null type renders nothing.
    when (bottomSheetSelectedType.value) {
        BottomSheetType.ORDER_TYPE -> {
            BottomMenuBox(
                options = orderTypeDataModel.orderTypeOptions,
                onMenuItemClick = OrderTypeSelection(orderTypeDataModel),
                dismissMenu = OrderTypeMenuDismiss(bottomSheetSelectedType),
                selectedOptionKey = orderTypeDataModel.selectedOrderType,
            )
        }

        BottomSheetType.TIME_IN_FORCE -> {
            BottomMenuBox(
                options = timeInForceDataModel.tifOptions,
                onMenuItemClick = TimeInForceSelection(timeInForceDataModel),
                dismissMenu = TimeInForceMenuDismiss(bottomSheetSelectedType),
                selectedOptionKey = timeInForceDataModel.selectedTimeInForce
            )
        }

        // Good-till-date has no sheet content here, so selecting it shows an empty sheet.
        BottomSheetType.GOOD_TILL_DATE -> Unit

        // The three numeric inputs share one Done container and differ only in which model feeds
        // the num pad.
        BottomSheetType.QUANTITY, BottomSheetType.LIMIT_PRICE, BottomSheetType.STOP_PRICE -> {
            BottomDoneContainer(
                onDoneClick = BottomDoneDismiss(bottomSheetSelectedType),
                clearStatePadding = ThemeDimensions.space200
            ) {
                // The type is read again so the inner content picks its model from the current
                // value; the else branch only satisfies exhaustiveness and yields no num pad.
                val model = when (bottomSheetSelectedType.value) {
                    BottomSheetType.QUANTITY -> quantityModel
                    BottomSheetType.LIMIT_PRICE -> limitPriceModel
                    BottomSheetType.STOP_PRICE -> stopPriceModel
                    else -> null
                }
                // Clearing acts on the same model whose value is displayed, so the pad and the
                // field stay in step.
                model?.let {
                    NumPadView(
                        value = it.numericValue,
                        onClearClick = ClearNumericInput(model)
                    )
                }
            }
        }

        null -> Unit
    }
}
