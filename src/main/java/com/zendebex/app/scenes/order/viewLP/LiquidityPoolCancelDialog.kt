/*
 * Shows a modal confirmation dialog for cancelling a liquidity pool. The message is built from a
 * string resource filled with the two values of the caller's pair. The negative button only
 * dismisses, while the positive button runs the cancel callback and then dismisses.
 */
package com.zendebex.app.scenes.order.viewLP

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.view.AppDialogView
import com.zendebex.app.view.AppDialogViewModel

import androidx.compose.ui.text.style.TextAlign

/**
 * The dialog keeps no shown or hidden state of its own, so it stays visible for as long as the
 * caller composes it.
 */
@Composable
fun LiquidityPoolCancelDialog(
    cancelMessageParams: Pair<String, String>,
    onDismissDialog: () -> Unit,
    onCancelLP: () -> Unit
) {
    // The button colors are read from the theme provided higher in the composition, so they follow
    // that theme.
    val colors = LocalAppColors.current.theme

    // A back press or outside tap only dismisses and never cancels. Positive click calls
    // onCancelLP first and then onDismissDialog through also. String.format throws if the message
    // needs more than two arguments.
    Dialog(onDismissRequest = onDismissDialog, content = {
        AppDialogView(
            model = AppDialogViewModel(
                title = stringResource(R.string.liq_pool_cancel_dialog_title),
                message = String.format(
                    stringResource(R.string.liq_pool_cancel_dialog_message),
                    cancelMessageParams.first,
                    cancelMessageParams.second
                ),
                messageTextAlign = TextAlign.Center,
                negativeButtonText = stringResource(R.string.liq_pool_cancel_dialog_negative),
                negativeButtonTextColor = colors.colorTextIconGeneralPrimary,
                negativeButtonColor = colors.colorBackgroundButtonPrimary,
                onNegativeButtonClick = onDismissDialog,
                positiveButtonText = stringResource(R.string.liq_pool_cancel_dialog_positive),
                positiveButtonTextColor = colors.colorTextIconGeneralStaticWhite,
                positiveButtonColor = colors.colorBackgroundButtonRed,
                onPositiveButtonClick = { onCancelLP().also { onDismissDialog() } },
                roundCornerRadius = 4.dp
            ),
            modifier = Modifier.height(200.dp)
        )
    })
}
