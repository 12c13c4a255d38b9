/*
 * Reacts to the account-selection flag by scrolling the confirmation content and then showing the
 * bottom sheet, or by hiding the sheet. When the flag is set, it measures the space between the
 * tapped point and the bottom of the container. It scrolls just far enough for the done container
 * to fit below the tap.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.orderConfirmationViewV2Effect(
    isAccountButtonSelected: MutableState<Boolean>,
    scrollState: ScrollState,
    boxScope: BoxWithConstraintsScope,
    clickPositionY: MutableFloatState,
    density: Density,
    sheetState: ModalBottomSheetState
) {
    if (isAccountButtonSelected.value) {
        // The scroll offset plus a fixed 60 pixels is treated as the top position when measuring
        // free space.
        val scrollYPositionFromTop = scrollState.value + 60f
        // Example: maxHeight 2000, click 1500, scroll 100 gives 2000 − 1500 − 160 = 340 px below
        // the tap.
        val distanceBetweenClickAndContainer =
            boxScope.constraints.maxHeight - clickPositionY.floatValue - scrollYPositionFromTop

        val bottomDoneContainerHeightInPixels =
            with(density) { bottomDoneContainerHeight.toPx() }

        var finalOffsetDp = with(density) {
            (bottomDoneContainerHeightInPixels - distanceBetweenClickAndContainer).toDp()
        }

        // With a container of 400 px and 340 px free, the offset stays 60 px; any free space above
        // 400 px gives a zero offset, so there is no scroll.
        if (distanceBetweenClickAndContainer > bottomDoneContainerHeightInPixels) {
            finalOffsetDp = ThemeDimensions.space000
        }

        val finalOffsetInPixels = with(density) { finalOffsetDp.toPx() }

        launch {
            val scrollAnim =
                launch { scrollState.animateScrollTo(scrollState.value + finalOffsetInPixels.toInt()) }
            // Waiting for the scroll to finish means the sheet only opens once the content has
            // settled.
            scrollAnim.join()
            sheetState.show()
        }
    } else
        launch { sheetState.hide() }
}
