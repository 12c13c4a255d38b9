/*
 * Clears focus through the given FocusManager on any tap. The tap offset is ignored, so a tap at
 * any position has the same effect.
 */
package com.zendebex.app.scenes.quoteAlert.views

import androidx.compose.ui.focus.FocusManager

import androidx.compose.ui.geometry.Offset

internal class FocusClearOnTap(private val focusManager: FocusManager) : ((Offset) -> Unit) {
    override fun invoke(offset: Offset) = onTapOffset(offset)

    private fun onTapOffset(@Suppress("UNUSED_PARAMETER") tapOffset: Offset) {
        focusManager.clearFocus()
    }
}
