/*
 * Passes the Boolean it receives straight to the view model's onThresholdChanged, which adapts
 * that method to a (Boolean) -> Unit callback.
 */
package com.zendebex.app.scenes.quoteAlert.views

import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel

internal class QuoteAlertThresholdChangedRef(private val viewModel: QuoteAlertCreateViewModel) : ((Boolean) -> Unit) {
    override fun invoke(isAboveThreshold: Boolean) {
        viewModel.onThresholdChanged(isAboveThreshold)
    }
}
