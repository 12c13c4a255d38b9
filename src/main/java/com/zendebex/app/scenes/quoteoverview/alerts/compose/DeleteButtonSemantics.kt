/*
 * Sets the receiver's content description to the value getAccessibilityId returns for the BUTTON
 * kind and the label "edit actions delete".
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import tasty.mobile.util.AccessibilityHelper

private object DeleteButtonSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = getAccessibilityId(AccessibilityHelper.BUTTON, "edit actions delete")
    }
}
