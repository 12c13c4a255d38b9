/*
 * Reconciles the trade screen with a change of the selected bottom sheet type. It commits the text
 * of a numeric pad that is being left, then stores the new type as the previous one. It clears
 * focus and the good-till-date picker where needed, and then either scrolls the tapped field clear
 * of the done container and shows the sheet, or hides it. Since the previous type is overwritten
 * on every call, a change this function never sees skips that commit.
 */
package com.zendebex.app.scenes.trade.underlyingV2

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
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.util.hideDatePickerDialogForGtdOrder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal fun syncBottomSheetState(
    bottomSheetSelectedType: MutableState<BottomSheetType?>,
    previousBottomSheetSelectedType: MutableState<BottomSheetType?>,
    quantityModel: NumericInputModel,
    limitPriceModel: NumericInputModel,
    stopPriceModel: NumericInputModel,
    focusManager: FocusManager,
    fragmentManager: FragmentManager,
    isBottomSheetAboutToShow: MutableState<Boolean>,
    scrollState: ScrollState,
    maxHeight: Int,
    clickPositionY: MutableFloatState,
    density: Density,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // True only when the selection actually changed and the type being left is a custom num pad;
    // reselecting the same type commits nothing.
    val dismissCurrentNumPadAndSubmit = bottomSheetSelectedType.value != previousBottomSheetSelectedType.value && previousBottomSheetSelectedType.value?.isCustomNumPad() == true
    // Any other previous type, null included, yields no model, so the commit below is skipped.
    val currentNumericInputModel = when (previousBottomSheetSelectedType.value) {
        BottomSheetType.QUANTITY -> quantityModel
        BottomSheetType.LIMIT_PRICE -> limitPriceModel
        BottomSheetType.STOP_PRICE -> stopPriceModel
        else -> null
    }

    if (dismissCurrentNumPadAndSubmit && currentNumericInputModel != null) {
        // Commits the text still in the field, so input typed on the pad is kept when the pad is
        // switched or closed.
        currentNumericInputModel.onValueSet(currentNumericInputModel.numericValue.textFieldValue.value.text)
    }

    // This must follow the commit check, which reads the old previous type.
    previousBottomSheetSelectedType.value = bottomSheetSelectedType.value

    // Any selection that is not a custom num pad, null included, drops keyboard focus.
    if (bottomSheetSelectedType.value?.isCustomNumPad() != true) {
        focusManager.clearFocus()
    }
    // A null selection leaves the date picker as it is; only switching to a different sheet hides
    // it.
    if (bottomSheetSelectedType.value != null && bottomSheetSelectedType.value != BottomSheetType.GOOD_TILL_DATE) {
        fragmentManager.hideDatePickerDialogForGtdOrder()
    }
    isBottomSheetAboutToShow.value = bottomSheetSelectedType.value != null
    val showNumericalPad = bottomSheetSelectedType.value != null

    // Extra scroll needed so the tapped field is not covered by the bottom done container
    val padHeightDp = if (showNumericalPad) {
        val topOffset = scrollState.value + 60.0f
        // Example: scroll 100 gives topOffset 160; with maxHeight 2000 and a tap at 1700, yDist is
        // 140 px, so a 200 px container needs 60 px more scroll.
        val yDist = maxHeight - clickPositionY.floatValue - topOffset
        val stopOffset = with(density) { bottomDoneContainerHeight.toPx() }
        val reqPad = with(density) { (stopOffset - yDist).toDp() }

        // When the field already sits farther above the bottom than the container is tall, no
        // scroll is added.
        val stopOffsetDp = if (yDist > stopOffset) {
            ThemeDimensions.space000
        } else {
            reqPad
        }

        stopOffsetDp
    } else {
        ThemeDimensions.space000
    }
    val offsetInPx = with(density) { padHeightDp.toPx() }

    if (showNumericalPad) {
        coroutineScope.launch {
            // Showing waits for the scroll to end so the field is in place first; good-till-date
            // still scrolls but never shows this sheet.
            val scrollJob = launch { scrollState.animateScrollTo(scrollState.value + offsetInPx.toInt()) }
            scrollJob.join()
            if (bottomSheetSelectedType.value != BottomSheetType.GOOD_TILL_DATE) {
                sheetState.show()
            }
        }
    } else {
        // A null selection adds no scroll and only hides the sheet.
        coroutineScope.launch {
            sheetState.hide()
        }
    }
}
