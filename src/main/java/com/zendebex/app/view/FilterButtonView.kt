/*
 * Draws a compact fixed-width button that shows the caller's title in uppercase, followed by an
 * icon, and passes taps to onClick.
 */
package com.zendebex.app.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose

import tasty.icon.TastyworksIcon

@Composable
fun FilterButtonView(
    icon: TastyworksIcon,
    title: String,
    onClick: () -> Unit
) {
    // Zero elevation and zero content padding leave the whole 69dp width for the label and the
    // 16sp icon; the height starts at 32dp but can grow if the text needs more room.
    Button(
        onClick = onClick,
        modifier = Modifier
            .width(69.dp)
            .heightIn(min = 32.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The title is uppercased when it is drawn, so callers can pass it in any case.
        Text(
            title.uppercase(),
            style = AppTypography.Typography.xSmall525.copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.width(2.dp))
        icon.ToCompose(size = 16.sp)
    }
}
