package com.zendebex.app.scenes.trade.options.table

import com.zendebex.app.bus.events.ExpirationShiftedEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [ExpirationShiftedEvent]: collapses all expirations in the table and shows the user leg
 * in the trade panel.
 */
internal class OptionsTableExpirationShiftListener(private val optionsTableController: OptionsTableControllerImpl) :
    FlowCollector<ExpirationShiftedEvent> {
    override suspend fun emit(value: ExpirationShiftedEvent) {
        // Collapse runs before the trade panel update, so the user leg is shown against a table
        // with no expiration expanded.
        optionsTableController.delegates.boulangerieDelegate.collapseAll()
        optionsTableController.tradePanelDelegate.showUserLeg()
    }
}
