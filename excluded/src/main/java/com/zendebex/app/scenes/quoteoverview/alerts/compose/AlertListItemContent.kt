/*
 * Renders the row at index i of a lazy alert list. It wraps the alert in a per-row view model,
 * binds that model to the lifecycle, then draws a spacer and an alert box. The caller holds the
 * selected box id. This class reports changes to it only through onSelectedBoxIdChanged, both when
 * a box is toggled and when an alert is deleted.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cylania.model.QuoteAlert
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListItemViewModel
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListViewModel

private class AlertListItemContent(
    private val items: List<QuoteAlert>,
    private val viewModel: QuoteAlertListViewModel,
    private val selectedAlertBoxId: String?,
    private val isEditing: Boolean,
    private val onSelectedBoxIdChanged: (value: String?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val alert = items[i]
        // Each row's view model shares the parent list's runLoop but wraps only the alert at this
        // index.
        val alertViewModel = QuoteAlertListItemViewModel(viewModel.runLoop, alert)
        LifecycleAware(alertViewModel)
        WidgetSpacer()
        AlertBox(
            selectedAlertBoxId = selectedAlertBoxId,
            isEditing = isEditing,
            alert = alertViewModel,
            onDisplayActions = { id, displayActions ->
                // An open box closes again, otherwise this box becomes the selected one
                onSelectedBoxIdChanged(if (displayActions) null else id)
            },
            removeAlert = {
                viewModel.deleteQuoteAlert(it)
                if (it.id.value == selectedAlertBoxId) {
                    // Deleting the selected alert also clears the selection, so the id of a
                    // removed box does not stay selected.
                    onSelectedBoxIdChanged(null)
                }
            }
        )
    }
}
