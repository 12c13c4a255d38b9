/*
 * Binds removeAlert to one alert, so a handler taking no arguments can remove that alert when
 * invoked.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListItemViewModel

private class AlertBoxRemoveFirst(
    private val removeAlert: (alert: QuoteAlertListItemViewModel) -> Unit,
    private val alert: QuoteAlertListItemViewModel
) : () -> Unit {
    override fun invoke() {
        removeAlert(alert)
    }
}
