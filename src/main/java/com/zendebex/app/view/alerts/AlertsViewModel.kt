/*
 * Defines the alerts contract: postAlert takes an event, a display duration and an optional click
 * action, and the view renders the alert model state.
 */
package com.zendebex.app.view.alerts

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.cylania.boule.TearDownable
import com.zendebex.app.bus.events.AlertsEvent

interface AlertsViewModel : TearDownable {
    val snackbarHostState: SnackbarHostState
    /**
     * Null means no alert is rendered.
     */
    val alertModelMutableState: MutableState<AlertsModel?>
    fun postAlert(
        alertsEvent: AlertsEvent,
        duration: SnackbarDuration = SnackbarDuration.Short,
        onAlertClicked: (() -> Unit)? = null
    )
}
