/*
 * Draws a full-screen Compose splash with the logo, a caller-supplied message and a spinning
 * progress indicator, all centered over the general body background. The box fills the screen and
 * takes every tap, so nothing underneath reacts while it is shown. The public SplashScreen passes
 * its message on to a private content function, and a preview renders it with sample text.
 */
package com.zendebex.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun SplashScreen(message: String) {
    SplashScreenContent(message)
}

@Composable
private fun SplashScreenContent(message: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_background_general_body))
            .clickable {
                // Consume all touches
            },
        contentAlignment = Alignment.Center,
    ) {
        // The 60dp side padding limits the logo's fillMaxWidth, so the logo is the screen width
        // minus 120dp.
        Column(
            modifier = Modifier.padding(start = 60.dp, end = 60.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.tastytrade_logo),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = message,
                modifier = Modifier,
                color = colorResource(R.color.color_text_icon_general_primary),
                style = AppTypography.Typography.medium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // With no progress value given, the indicator is indeterminate and keeps spinning.
            CircularProgressIndicator(color = colorResource(R.color.materialAccentColor))
        }
    }
}

/**
 * Shown only in the IDE preview, and it uses a fixed sample message.
 */
@Preview(showBackground = true)
@Composable
private fun SplashScreenPreview() {
    SplashScreen("Loading...")
}
