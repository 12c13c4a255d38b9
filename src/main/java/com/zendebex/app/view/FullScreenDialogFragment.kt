/*
 * Provides an open DialogFragment base whose window fills the screen and which sets up the alerts
 * view once its view exists.
 */
package com.zendebex.app.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.zendebex.app.view.alerts.AlertsViewHost
import com.zendebex.app.view.alerts.AlertsViewModel

import javax.inject.Inject

open class FullScreenDialogFragment : DialogFragment(), AlertsViewHost {

    /**
     * Filled by injection; reading this lateinit property before it is set throws.
     */
    @Inject
    override lateinit var alertsViewModel: AlertsViewModel

    // Stretch the dialog window over the whole screen with a transparent background
    override fun onStart() {
        super.onStart()
        // Each step is null-safe, so a fragment with no dialog or window is left unchanged.
        val dlg = dialog
        val window = dlg?.window
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        // Assigning the attributes back to the window applies the new size.
        window?.attributes = params
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAlertsView()
    }
}
