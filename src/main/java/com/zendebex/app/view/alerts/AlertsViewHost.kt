/*
 * Gives a View, DialogFragment or AppActivity a Compose-rendered alert area backed by an
 * AlertsViewModel. The host must assign alertsViewModel before calling setupAlertsView, which
 * finds the ComposeView by id and renders AlertsView with the model's snackbar host state.
 * postAlert forwards alerts to that model, and tearDown releases it.
 */
package com.zendebex.app.view.alerts

import android.view.View

import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

import com.cylania.boule.TearDownable
import com.zendebex.app.AppActivity
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertsEvent

interface AlertsViewHost : TearDownable {
  var alertsViewModel: AlertsViewModel

  /**
   * Presents an alert
   * @param onAlertClicked Optional callback for when the alert is clicked
   */
  fun postAlert(
    alertsEvent: AlertsEvent,
    duration: SnackbarDuration = SnackbarDuration.Short,
    onAlertClicked: (() -> Unit)? = null
  ) {
    alertsViewModel.postAlert(alertsEvent, duration, onAlertClicked)
  }

  fun setupAlertsView(id: Int = R.id.alerts_view) {
    // If the view or ComposeView is missing, setup silently does nothing, while any other host
    // type throws IllegalStateException.
    when (this) {
      is View -> {
        val alertsCompose = this.findViewById<ComposeView>(id)
        alertsCompose?.let {
          setupAlertsView(it)
        }
      }
      is DialogFragment -> {
        // A fragment's view is null before onCreateView and after it is destroyed, so calling
        // setup then has no effect.
        this.view?.let {
          val alertsCompose = it.findViewById<ComposeView>(id)
          alertsCompose?.let {
            setupAlertsView(it)
          }
        }
      }
      is AppActivity -> {
        val alertsCompose = findViewById<ComposeView>(id)
        alertsCompose?.let {
          setupAlertsView(it)
        }
      }
      else -> {
        error("setupAlertsView is not supported for this type")
      }
    }
  }

  private fun setupAlertsView(alertsCompose: ComposeView) {
    alertsCompose.apply {
      // Disposes the composition when the view tree's lifecycle owner is destroyed rather than
      // when the view detaches from its window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // remember keeps the same host state across recompositions of this content.
        val snackbarHost = remember { alertsViewModel.snackbarHostState }

        AlertsView(alertsViewModel, snackbarHost)
      }
    }
  }

  override fun tearDown() {
    alertsViewModel.tearDown()
  }
}
