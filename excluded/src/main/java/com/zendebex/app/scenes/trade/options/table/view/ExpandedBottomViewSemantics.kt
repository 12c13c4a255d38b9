/*
 * Supplies a semantics block that sets the accessibility content description of the review and
 * send button to a fixed English label.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics of the review and send button.
 */
private object ExpandedBottomViewSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Review And Send Button"
    }
}
