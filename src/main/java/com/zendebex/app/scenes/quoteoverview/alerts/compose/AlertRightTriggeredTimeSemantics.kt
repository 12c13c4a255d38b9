/*
 * Sets the receiver's content description to the value getAccessibilityId returns for the LABEL
 * kind and the label "alert box triggered time" on the semantics node.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import tasty.mobile.util.AccessibilityHelper

private object AlertRightTriggeredTimeSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription =
            getAccessibilityId(
                AccessibilityHelper.LABEL,
                "alert box triggered time"
            )
    }
}
