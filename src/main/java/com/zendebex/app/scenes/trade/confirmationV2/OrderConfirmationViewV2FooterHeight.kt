/*
 * Builds a layout callback that stores the measured footer height, in dp, into shared state.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal fun orderConfirmationViewV2FooterHeight(
    footerHeight: MutableState<Dp>,
    density: Density
): (LayoutCoordinates) -> Unit {
    return { layoutCoordinates ->
        with(density) {
            // The height is converted from pixels using the given density, so it is redone on each
            // layout pass.
            footerHeight.value = layoutCoordinates.size.height.toDp()
        }
    }
}
