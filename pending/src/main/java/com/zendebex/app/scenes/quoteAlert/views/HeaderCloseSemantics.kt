package com.zendebex.app.scenes.quoteAlert.views

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.t_2

import tasty.mobile.util.AccessibilityHelper

internal object HeaderCloseSemantics : ((SemanticsPropertyReceiver) -> Unit) {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Tags the close control with a button-typed accessibility id named "close" for lookup.
        t_2.c0(semantics, getAccessibilityId(AccessibilityHelper.BUTTON, "close"))
    }
}
