/*
 * Sets the receiver's content description to the value getAccessibilityId returns for the VIEW
 * kind and the label "alert box icon".
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import tasty.mobile.util.AccessibilityHelper

private object AlertLeftIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = getAccessibilityId(AccessibilityHelper.VIEW, "alert box icon")
    }
}
