/*
 * Supplies a private factory object that, on each call, creates a new mutable Compose state
 * holding null as a nullable Long.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object QuoteAlertListViewSelectedAlertBoxId : () -> MutableState<Long?> {
    override fun invoke(): MutableState<Long?> {
        return mutableStateOf(null)
    }
}
