/*
 * Holds two composable lambdas as properties of a singleton object, so each lambda is created once
 * and can be passed wherever a content slot is needed. One simply renders
 * AppProgressDialogContent; the other stacks a circular spinner, a 16 dp gap and a "Loading..."
 * label, centred horizontally inside 16 dp of padding.
 */
package com.zendebex.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme

object ComposableSingletonsAppProgressDialogViewKt {
    internal val appProgressDialogContent: @Composable () -> Unit = {
        AppProgressDialogContent()
    }

    internal val loadingSpinnerWithLabel: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner and the label share the theme's primary text and icon colour.
            CircularProgressIndicator(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                "Loading...",
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
            )
        }
    }
}
