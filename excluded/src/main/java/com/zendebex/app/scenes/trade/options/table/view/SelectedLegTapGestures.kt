/*
 * Pointer-input block for a selected collapsed row. It routes double taps and single taps to the
 * leg's two handlers. Because a double-tap handler is given, detectTapGestures holds back a single
 * tap until the double-tap timeout passes.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

import com.zendebex.app.scenes.trade.options.table.LegModel

internal class SelectedLegTapGestures(private val model: LegModel) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onDoubleTap = SelectedLegDoubleTapCallback(model),
            onTap = SelectedLegClickCallback(model)
        )
    }
}
