/*
 * Forwards a show-or-hide request with the alert's id value and the stored displayActions flag,
 * but does nothing while isEditing is true, so boxes cannot toggle during editing.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListItemViewModel

private class AlertBoxDisplayActions(
    private val isEditing: Boolean,
    private val onDisplayActions: (id: String, displayActions: Boolean) -> Unit,
    private val alert: QuoteAlertListItemViewModel,
    private val displayActions: Boolean
) : () -> Unit {
    override fun invoke() {
        if (!isEditing) {
            onDisplayActions(alert.id.value, displayActions)
        }
    }
}
