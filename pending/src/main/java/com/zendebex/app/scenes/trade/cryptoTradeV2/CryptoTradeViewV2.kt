package com.zendebex.app.scenes.trade.cryptoTradeV2

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.OrderType
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsDataModel
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.util.hideDatePickerDialogForGtdOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Called when the selected bottom sheet may have changed. It commits text from the numeric input
 * that is being left, syncs focus and the GTD date picker, scrolls the tapped field clear of the
 * bottom button container, and then shows or hides the sheet. A null selection hides the sheet.
 */
fun updateBottomSheetState(
    bottomSheetSelectedType: MutableState<BottomSheetType?>,
    previousBottomSheetSelectedType: MutableState<BottomSheetType?>,
    inputsDataModel: CryptoInputsDataModel,
    limitPriceModel: NumericInputModel,
    focusManager: FocusManager,
    fragmentManager: FragmentManager,
    isBottomSheetAboutToShow: MutableState<Boolean>,
    scrollState: ScrollState,
    maxHeight: Int,
    clickPositionY: MutableFloatState,
    density: Density,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    if (bottomSheetSelectedType.value != previousBottomSheetSelectedType.value) {
        previousBottomSheetSelectedType.value?.let { type ->
            // if input was open, previous input is no longer interactable. Update viewModel models
            if (type.isCustomNumPad()) {
                when (type) {
                    BottomSheetType.QUANTITY -> {
                        // Commits the raw text typed on the custom keypad so the model holds the
                        // final value once its keypad closes.
                        inputsDataModel.quantityTextField.onValueSet(
                            inputsDataModel.quantityTextField.numericValue.textFieldValue.value.text
                        )
                    }
                    BottomSheetType.NOTIONAL -> {
                        inputsDataModel.notionalValueTextField.onValueSet(
                            inputsDataModel.notionalValueTextField.numericValue.textFieldValue.value.text
                        )
                    }
                    BottomSheetType.LIMIT_PRICE -> {
                        limitPriceModel.onValueSet(
                            limitPriceModel.numericValue.textFieldValue.value.text
                        )
                    }
                    else -> {}
                }
            }
        }
        /**
         * Make sure to update [previousBottomSheetSelectedType] when [bottomSheetSelectedType] changes
         */
    }

    // Assigned on every call, even when nothing changed, so the next call compares against the
    // latest selection.
    previousBottomSheetSelectedType.value = bottomSheetSelectedType.value

    if (bottomSheetSelectedType.value?.isCustomNumPad() != true) {
        // If new input is not a custom numeric keypad, clear focus on the autoUpdated numeric fields
        // to ensure the field is no longer editable.
        focusManager.clearFocus()
    }

    // A null selection leaves the GTD date picker alone. Any other non-GTD sheet dismisses it so
    // the two never overlap.
    if (bottomSheetSelectedType.value != null &&
        bottomSheetSelectedType.value != BottomSheetType.GOOD_TILL_DATE
        ) {
        hideDatePickerDialogForGtdOrder(fragmentManager)
    }

    isBottomSheetAboutToShow.value = bottomSheetSelectedType.value != null

    val offset =
        if (bottomSheetSelectedType.value != null) {
            val yDest = scrollState.value + 60F
            // Space left between the tapped point and the target line. For example, with maxHeight
            // 2000, click Y 1500 and scroll 100, yDest is 160 and the space is 340 px. If the
            // button container is 400 px, the offset is 60 px.
            val yFromTopToShowTextField = maxHeight - clickPositionY.floatValue - yDest
            with(density) {
                val buttonHeightInPixel = bottomDoneContainerHeight.toPx()
                // Only scroll if our computed scroll is greater than the height of the bottom
                // button container, otherwise we end up scrolling too little and the content
                // gets blocked by the bottom button container. Note that since the bottom
                // button container is less than half of our view height, we know we can safely
                // show the value we update the viewModel input with if we scroll above the top
                // of the bottom button container.
                if (yFromTopToShowTextField > buttonHeightInPixel) {
                    ThemeDimensions.space000
                } else {
                    // How far up we want to have a scroll (in dp) to ensure numeric input is visible
                    (buttonHeightInPixel - yFromTopToShowTextField).toDp()
                }
            }
        }
        else {
            ThemeDimensions.space000
        }
    // The offset is converted from dp back to pixels because scroll positions are in pixels.
    val scrollBy = with(density) { offset.toPx() }

    if (bottomSheetSelectedType.value != null) {
        // The inner join makes the scroll animation finish before the sheet is shown, so the sheet
        // never opens over a field that is still moving.
        coroutineScope.launch {
            launch {
                // The offset is passed to animateScrollTo as an absolute position, not a relative
                // delta. A zero offset therefore scrolls back to the top.
                scrollState.animateScrollTo(scrollBy.toInt())
            }.join()
            // GOOD_TILL_DATE is excluded because that selection is shown through the date picker
            // dialog rather than this sheet.
            if (bottomSheetSelectedType.value != BottomSheetType.GOOD_TILL_DATE) {
                // show the bottom sheet only if the current selected type is
                // not BottomSheetType.GOOD_TILL_DATE.
                sheetState.show()
            }
        }
    } else {
        coroutineScope.launch {
            sheetState.hide()
        }
    }
}

fun orderTypeClickHandler(orderTypeDataModel: OrderTypeDataModel<OrderType>):
        (OrderType) -> Unit {
    return { orderType ->
        orderTypeDataModel.onClickOrderType.invoke(orderType)
    }
}

/**
 * Returns a callback that sets the selection to null, which closes the sheet on the next update.
 */
fun clearBottomSheetSelection(bottomSheetSelectedType: MutableState<BottomSheetType?>): () -> Unit {
    return {
        bottomSheetSelectedType.value = null
    }
}

/**
 * Always passes true to the toggle handler.
 */
fun togglePriceLock(limitPriceModel: NumericInputModel): () -> Unit {
    return { limitPriceModel.onTogglePriceLock.invoke(true) }
}
