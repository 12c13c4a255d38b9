/*
 * Sets a semantics receiver's content description to the value getAccessibilityId returns for
 * AccessibilityHelper.BUTTON and "close". It keeps no state, so one shared object serves every
 * use.
 */
package com.zendebex.app.scenes.quoteAlert.views

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import tasty.mobile.util.AccessibilityHelper

internal object HeaderCloseSemantics : ((SemanticsPropertyReceiver) -> Unit) {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = getAccessibilityId(AccessibilityHelper.BUTTON, "close")
    }
}
