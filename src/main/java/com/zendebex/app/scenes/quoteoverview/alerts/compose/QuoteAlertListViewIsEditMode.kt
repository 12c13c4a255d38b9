/*
 * Supplies a private factory object that, on each call, creates a new mutable Compose state
 * holding false.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object QuoteAlertListViewIsEditMode : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
