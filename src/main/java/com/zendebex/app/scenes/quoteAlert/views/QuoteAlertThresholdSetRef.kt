/*
 * Passes the String it receives unchanged to the view model's onThresholdSet, as a (String) ->
 * Unit callback.
 */
package com.zendebex.app.scenes.quoteAlert.views

import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel

internal class QuoteAlertThresholdSetRef(private val viewModel: QuoteAlertCreateViewModel) : ((String) -> Unit) {
    override fun invoke(threshold: String) {
        viewModel.onThresholdSet(threshold)
    }
}
