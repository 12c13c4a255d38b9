/*
 * Defines two Material buttons for the options table: a bracket order button and an orange
 * review-and-send button. Each passes clicks straight to the caller's onClick and takes a modifier
 * for size and placement. The bracket button reuses the shared icon-and-label content, while the
 * review button builds its label inline so that callers can change its shape, font size and line
 * height.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

/**
 * Bracket order button
 */
@Composable
fun BracketOrderButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
){

    // Only the resting elevation is set to zero, so the button sits flat against the table; the
    // pressed and other states keep the Material defaults.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary
        ),
        content = ComposableSingletonsOptionsTableButtonsKt.bracketButtonContent
    )
}

/**
 * lineHeight does not follow fontSize, so a caller that passes only a larger fontSize still gets
 * the 16 sp line height.
 */
@Composable
fun ReviewAndSendButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    fontSize: TextUnit = AppTypography.FontSize.medium,
    lineHeight: TextUnit = 16.sp,
) {
    // Unlike the bracket button, this one keeps all of the Material default elevations.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.appColors.colorBackgroundButtonOrange
        )
    ) {
        // Text that overflows its space ends in an ellipsis. The caller's fontSize and lineHeight
        // replace those of medium525, while the inverted color and centering stay fixed.
        Text(
            text = stringResource(id = R.string.review_send),
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.Typography.medium525.copy(
                fontSize = fontSize,
                color = AppTheme.appColors.colorTextIconGeneralInverted,
                textAlign = TextAlign.Center,
                lineHeight = lineHeight
            )
        )
    }
}
