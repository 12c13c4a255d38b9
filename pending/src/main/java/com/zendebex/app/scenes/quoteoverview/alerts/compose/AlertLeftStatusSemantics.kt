package com.zendebex.app.scenes.quoteoverview.alerts.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.t_2

import tasty.mobile.util.AccessibilityHelper

/**
 * Tags the alert box status text with a label-kind accessibility id.
 */
private object AlertLeftStatusSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        t_2.c0(semantics, getAccessibilityId(AccessibilityHelper.LABEL, "alert box status"))
    }
}
