/*
 * Wraps a title string in a composable lambda that renders it as InfoDialogTitleText.
 */
package com.zendebex.app.scenes.trade.confirmation

import androidx.compose.runtime.Composable

private fun infoDialogTitleContent(
    title: String,
): @Composable () -> Unit = {
    InfoDialogTitleText(text = title)
}
