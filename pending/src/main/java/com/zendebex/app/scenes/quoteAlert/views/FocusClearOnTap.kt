package com.zendebex.app.scenes.quoteAlert.views

import androidx.compose.ui.focus.FocusManager

import m0.g_2

/**
 * The tap position is ignored; any tap clears focus, hiding the keyboard.
 */
internal class FocusClearOnTap(private val focusManager: FocusManager) : ((g_2) -> Unit) {
    override fun invoke(offset: g_2) = onTapOffset(offset)

    private fun onTapOffset(@Suppress("UNUSED_PARAMETER") tapOffset: g_2) {
        focusManager.k()
    }
}
