/*
 * Binds removeAlert to one alert, giving a no-argument action that removes that same alert each
 * time it runs.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListItemViewModel

private class AlertBoxRemoveSecond(
    private val removeAlert: (alert: QuoteAlertListItemViewModel) -> Unit,
    private val alert: QuoteAlertListItemViewModel
) : () -> Unit {
    override fun invoke() {
        removeAlert(alert)
    }
}
