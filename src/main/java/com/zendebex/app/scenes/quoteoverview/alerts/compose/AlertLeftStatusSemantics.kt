/*
 * Sets the receiver's content description to the value getAccessibilityId returns for the LABEL
 * kind and the label "alert box status".
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import tasty.mobile.util.AccessibilityHelper

private object AlertLeftStatusSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = getAccessibilityId(AccessibilityHelper.LABEL, "alert box status")
    }
}
