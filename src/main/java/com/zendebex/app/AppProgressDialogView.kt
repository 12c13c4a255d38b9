/*
 * Draws a blocking loading spinner as a Compose dialog whenever the shared
 * AppProgressDialogViewModel reports loading. The outer composable decides visibility, and the
 * inner one draws a small card with a centered progress indicator.
 */
package com.zendebex.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.test.TestTagConstants

@Composable
fun AppProgressDialogView(viewModel: AppProgressDialogViewModel) {
    if (viewModel.isLoading) {
        // The dialog ignores dismiss requests, back presses and outside taps, so only show(false)
        // on the view model removes it; usePlatformDefaultWidth false lets the 50dp card keep its
        // own size instead of a platform width.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            AppProgressDialogContent()
        }
    }
}

@Composable
internal fun AppProgressDialogContent() {
    // The test tag lets UI tests find the spinner while it is shown.
    Card(
        modifier = Modifier
            .size(50.dp)
            .testTag(TestTagConstants.App.loadingDialog.tag),
        shape = RoundedCornerShape(20.dp),
        elevation = 8.dp,
        backgroundColor = AppTheme.appColors.colorBackgroundGeneralBlanket
    ) {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(15.dp),
                strokeWidth = 3.dp,
                color = AppTheme.appColors.colorTextIconGeneralPrimary
            )
        }
    }
}
