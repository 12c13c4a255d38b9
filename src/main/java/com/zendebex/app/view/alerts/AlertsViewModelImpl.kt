/*
 * Turns alert events into styled snackbar models and shows them one at a time. postAlert drops
 * messages that mention exceptions, builds an AlertsModel, queues it, and starts showSnackBar when
 * nothing is on screen. showSnackBar takes the head of the queue and publishes it to
 * alertModelMutableState. It then waits in a MainScope coroutine for the snackbar to be dismissed
 * and chains to the next queued model. The queue and the snackbarBeingDisplayed flag are the state
 * shared by these two methods, and tearDown cancels the scope that runs every display.
 */
package com.zendebex.app.view.alerts

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.compose.colors.AppTheme
import java.util.Deque
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tasty.icon.TastyworksIcon

class AlertsViewModelImpl @Inject constructor() : AlertsViewModel {

    /**
     * The UI observes this host; showSnackbar suspends until the snackbar it shows is dismissed or
     * its action is performed.
     */
    override val snackbarHostState: SnackbarHostState = SnackbarHostState()

    /**
     * Holds the colors, icon, title and click callback for the snackbar on screen, and is set to
     * each polled model before its snackbar is requested.
     */
    private val _alertModelMutableState = mutableStateOf<AlertsModel?>(null)

    override val alertModelMutableState: MutableState<AlertsModel?>
        get() = _alertModelMutableState

    /**
     * Pending alerts in arrival order, displayNow alerts first; showSnackBar takes the head, so
     * each alert is shown at most once.
     */
    private val alertsModelsQueue: Deque<AlertsModel> = LinkedList()
    /**
     * True from the moment an alert is handed to showSnackBar until a dismissed snackbar finds the
     * queue empty; while true, new alerts only wait in the queue (a displayNow alert also dismisses
     * the one shown).
     */
    private var snackbarBeingDisplayed = false
    /**
     * MainScope runs on the main dispatcher, so the queue and flag are touched from the main
     * thread inside launched coroutines.
     */
    private val modelScope: CoroutineScope = MainScope()

    /**
     * The when is exhaustive over AlertType, so a new type must be mapped here and in the two
     * mappers below. For example, Filled shares the green of Success.
     */
    private fun backgroundColor(alertsEvent: AlertsEvent): Color = when (alertsEvent.type) {
        AlertType.Success, AlertType.Filled -> AppTheme.appColors.colorBackgroundAccentGreen03
        AlertType.Info -> AppTheme.appColors.colorBackgroundAccentBlue03
        AlertType.Error, AlertType.Failed, AlertType.Rejected -> AppTheme.appColors.colorBackgroundAccentRed03
        AlertType.Canceled -> AppTheme.appColors.colorBackgroundAccentOrange03
        AlertType.Working, AlertType.Warning -> AppTheme.appColors.colorBackgroundAccentGold03
    }

    private fun borderColor(alertsEvent: AlertsEvent): Color = when (alertsEvent.type) {
        AlertType.Success, AlertType.Filled -> AppTheme.appColors.colorBorderGeneralGreen
        AlertType.Info -> AppTheme.appColors.colorBorderGeneralBlue
        AlertType.Error, AlertType.Failed, AlertType.Rejected -> AppTheme.appColors.colorBorderGeneralRed
        AlertType.Canceled -> AppTheme.appColors.colorBorderGeneralOrange
        AlertType.Working, AlertType.Warning -> AppTheme.appColors.colorBorderGeneralGold
    }

    /**
     * Canceled gets the same icon as the error types but keeps its own orange colors from the
     * mappers above.
     */
    private fun alertIcon(alertsEvent: AlertsEvent): String = when (alertsEvent.type) {
        AlertType.Success, AlertType.Filled -> TastyworksIcon.CHECKMARK.toString()
        AlertType.Info -> TastyworksIcon.INFO.toString()
        AlertType.Error, AlertType.Failed, AlertType.Rejected, AlertType.Canceled -> TastyworksIcon.CANCELLED.toString()
        AlertType.Working -> TastyworksIcon.REFRESH.toString()
        AlertType.Warning -> TastyworksIcon.NOTICE.toString()
    }

    /**
     * Does nothing when the queue is empty. When displayNow is true, the snackbar currently shown
     * is dismissed before the new one is requested.
     */
    private fun showSnackBar(displayNow: Boolean = false) {
        alertsModelsQueue.poll()?.let {
            alertModelMutableState.value = it
            modelScope.launch {
                if (displayNow) {
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
                val snackbarResult = snackbarHostState.showSnackbar(
                    it.alertMessage, duration = it.duration
                )
                // For example, if A is showing and B is queued, dismissing A polls B; dismissing B
                // then finds the queue empty and clears the flag, so the next postAlert starts a
                // new chain.
                when (snackbarResult) {
                    SnackbarResult.Dismissed -> {
                        if (alertsModelsQueue.isEmpty()) {
                            snackbarBeingDisplayed = false
                        } else {
                            showSnackBar()
                        }
                    }

                    SnackbarResult.ActionPerformed -> {
                        // Unused
                    }
                }
            }
        }
    }


    override fun postAlert(
        alertsEvent: AlertsEvent, duration: SnackbarDuration, onAlertClicked: (() -> Unit)?
    ) {
        // Hide the snack bar for exception messages
        if (alertsEvent.message.contains("Exception", ignoreCase = true)) return
        val model = AlertsModel(
            backgroundColor = backgroundColor(alertsEvent),
            borderColor = borderColor(alertsEvent),
            alertIcon = alertIcon(alertsEvent),
            alertTitle = alertsEvent.title,
            alertMessage = alertsEvent.message,
            duration = duration,
            onAlertClicked = onAlertClicked
        )
        // offerFirst puts a displayNow alert ahead of every waiting alert, while offer keeps
        // normal alerts in arrival order.
        if (alertsEvent.displayNow) alertsModelsQueue.offerFirst(model) else alertsModelsQueue.offer(model)
        // A displayNow alert waits at the head of the queue; while one is up, dismissing it lets
        // the running chain show this alert next.
        if (!snackbarBeingDisplayed) {
            // The flag is set before showSnackBar is called, so a postAlert arriving before the
            // coroutine runs only queues its model.
            snackbarBeingDisplayed = true
            showSnackBar(alertsEvent.displayNow)
        } else if (alertsEvent.displayNow) {
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }

    /**
     * After cancellation, launch on this scope starts no work, so later postAlert calls still
     * queue models and set the state but never show a snackbar.
     */
    override fun tearDown() {
        modelScope.cancel()
    }
}
