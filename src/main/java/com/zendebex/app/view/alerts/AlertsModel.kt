/*
 * Immutable holder for one alert's colors, icon, title and message, its display duration (short by
 * default) and an optional click callback.
 */
package com.zendebex.app.view.alerts

import androidx.compose.material.SnackbarDuration
import androidx.compose.ui.graphics.Color

data class AlertsModel(
    val backgroundColor: Color,
    val borderColor: Color,
    val alertIcon: String,
    val alertTitle: String,
    val alertMessage: String,
    val duration: SnackbarDuration = SnackbarDuration.Short,
    val onAlertClicked: (() -> Unit)? = null
)
