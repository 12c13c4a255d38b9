/*
 * Wraps a description string in a composable lambda that renders it as InfoDialogDescriptionText.
 */
package com.zendebex.app.scenes.trade.confirmation

import androidx.compose.runtime.Composable

private fun infoDialogDescriptionContent(
    description: String,
): @Composable () -> Unit = {
    InfoDialogDescriptionText(text = description)
}
