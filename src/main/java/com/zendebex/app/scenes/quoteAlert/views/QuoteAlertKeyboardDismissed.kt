/*
 * Forwards a dismissal to the view model's onKeyboardDismissed and ignores the String argument it
 * receives.
 */
package com.zendebex.app.scenes.quoteAlert.views

import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel

internal class QuoteAlertKeyboardDismissed(private val viewModel: QuoteAlertCreateViewModel) : ((String) -> Unit) {
    override fun invoke(threshold: String) {
        viewModel.onKeyboardDismissed()
    }
}
