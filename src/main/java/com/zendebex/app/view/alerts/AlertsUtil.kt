package com.zendebex.app.view.alerts

import androidx.compose.material.SnackbarDuration

import com.zendebex.app.App
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent

object AlertsUtil {
  /**
   * Presents an alert
   * @param onAlertClicked Optional callback for when the alert is clicked
   */
  fun present(event: AlertsEvent, onAlertClicked: (() -> Unit)? = null) {
    // Always posts through the app activity with a short duration, whatever screen is showing.
    App.instance.appActivity.postAlert(event, SnackbarDuration.Short, onAlertClicked)
  }

  /**
   * An empty title is allowed, so errors can show only a message.
   */
  fun presentError(title: String = "", message: String) {
    present(AlertsEvent(AlertType.Error, title, message))
  }
}
