/*
 * Reacts to a change of the selected bottom sheet and bracket leg on the bracket order screen. It
 * commits the text of the previously edited custom-numpad price field into its input model,
 * records the new selection as previous, clears focus and hides the Good Till Date picker where
 * needed. It then works out how far to scroll so the tapped field sits above the bottom done
 * container. Finally it scrolls and shows the sheet, or hides it. Steps run in order: the commit
 * reads the previous selection before it is overwritten.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentManager
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrderV2.model.CloseAtProfitEntryData
import com.zendebex.app.scenes.trade.bracketOrderV2.model.StopLossEntryData
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.util.hideDatePickerDialogForGtdOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal fun handleBottomSheetStateChange(
    bottomSheetSelectedType: MutableState<BottomSheetType?>,
    previousBottomSheetSelectedType: MutableState<BottomSheetType?>,
    bottomSheetSelectedBracketType: MutableState<BracketOrderType?>,
    previousBottomSheetSelectedBracketType: MutableState<BracketOrderType?>,
    closeAtProfitEntryData: CloseAtProfitEntryData,
    stopLossEntryData: StopLossEntryData,
    fragmentManager: FragmentManager,
    isBottomSheetAboutToShow: MutableState<Boolean>,
    maxHeight: Int,
    clickPositionY: MutableFloatState,
    sheetState: ModalBottomSheetState,
    density: Density,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    focusManager: FocusManager) {
    // A repeated call with an unchanged selection skips the commit.
    if (bottomSheetSelectedType.value != previousBottomSheetSelectedType.value ||
        bottomSheetSelectedBracketType.value != previousBottomSheetSelectedBracketType.value) {
        //update with previous selection value before switching it to current selection
        if (previousBottomSheetSelectedType.value?.isCustomNumPad() == true) {
            // Maps the previous type and leg to one of three input models; any other pair, such as
            // STOP_PRICE with Profit, yields null and skips apply.
            when(Pair(previousBottomSheetSelectedType.value, previousBottomSheetSelectedBracketType.value)) {
                Pair(BottomSheetType.LIMIT_PRICE, BracketOrderType.Profit) -> {
                    closeAtProfitEntryData.priceInputModel
                }
                Pair(BottomSheetType.STOP_PRICE, BracketOrderType.StopLoss) -> {
                    stopLossEntryData.stopPriceInputModel
                }
                Pair(BottomSheetType.LIMIT_PRICE, BracketOrderType.StopLoss) -> {
                    stopLossEntryData.limitPriceInputModel
                }
                else -> null
            }?.apply {
                // Pushes the field's current text through onValueSet, so a value typed on the
                // numpad is kept when switching sheets.
                onValueSet(numericValue.textFieldValue.value.text)
            }
        }
    }

    // Must come after the commit block, which reads these previous values.
    previousBottomSheetSelectedType.value = bottomSheetSelectedType.value
    previousBottomSheetSelectedBracketType.value = bottomSheetSelectedBracketType.value

    // if custom numpad is not about to be shown, then reset focus
    if (bottomSheetSelectedType.value?.isCustomNumPad() != true) {
        focusManager.clearFocus()
    }

    // A null selection leaves the picker alone; every non-null type other than GOOD_TILL_DATE
    // hides it.
    if (bottomSheetSelectedType.value != null && bottomSheetSelectedType.value != BottomSheetType.GOOD_TILL_DATE) {
        fragmentManager.hideDatePickerDialogForGtdOrder()
    }

    // The sheet shows only when both type and leg are set; either being null hides it.
    isBottomSheetAboutToShow.value = bottomSheetSelectedType.value != null && bottomSheetSelectedBracketType.value != null
    val bottomSheetTopMargin = if (isBottomSheetAboutToShow.value) {
        // Example: maxHeight 2000, click Y 1700 and scroll 100 give 2000 - 1700 - 160 = 140 px.
        // With a 200 px done container, scrollOffset is 60 px in dp.
        val distanceFromTextFieldToBottomOfScreen =
            maxHeight - clickPositionY.floatValue - (scrollState.value + 60f)
        val scrollOffset =
            with(density) {
                val bottomDoneContainerHeightPx = bottomDoneContainerHeight.toPx()
                ((bottomDoneContainerHeightPx) - distanceFromTextFieldToBottomOfScreen).toDp()
            }
        // When the gap exceeds the container height, the field is already visible and no scroll is
        // needed. The 300 px example gives zero.
        if (distanceFromTextFieldToBottomOfScreen > with(density) { bottomDoneContainerHeight.toPx() }) {
            ThemeDimensions.space000
        } else {
            scrollOffset
        }
    } else {
        ThemeDimensions.space000
    }

    with(density) {
        // Converted back to pixels because animateScrollTo takes an Int pixel position.
        val offsetInPx =
            bottomSheetTopMargin.toPx()
                if (isBottomSheetAboutToShow.value) {
                    coroutineScope.launch {
                        // join() holds the outer coroutine until scrolling finishes, so the sheet
                        // appears only after the field is in place.
                        launch {
                            scrollState.animateScrollTo(scrollState.value + offsetInPx.toInt())
                        }.join()
                        // Show the bottom sheet after scrolling, except for the Good Till Date picker
                        if (bottomSheetSelectedType.value != BottomSheetType.GOOD_TILL_DATE) {
                            sheetState.show()
                        }
                    }
                } else {
                    // With no complete selection, the sheet is hidden without scrolling.
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                }

    }
}
