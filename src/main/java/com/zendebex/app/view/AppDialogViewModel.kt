/*
 * Holds the text, colors, click handlers and layout settings that describe a dialog as one
 * immutable value. Only title has no default. The modifier and color defaults read
 * AppTheme.appColors each time an instance is built without them, and copy() can change single
 * fields.
 */
package com.zendebex.app.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme

data class AppDialogViewModel(
    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .background(AppTheme.appColors.colorBackgroundGeneralSurface03),
    val title: String,
    val message: String = "",
    val messageTextAlign: TextAlign = TextAlign.Start,
    val negativeButtonText: String = "",
    val negativeButtonTextColor: Color = AppTheme.appColors.colorTextIconGeneralInverted,
    val negativeButtonColor: Color = AppTheme.appColors.colorBackgroundButtonRed,
    val onNegativeButtonClick: () -> Unit = {},
    val positiveButtonText: String = "",
    val positiveButtonTextColor: Color = AppTheme.appColors.colorTextIconGeneralInverted,
    val positiveButtonColor: Color = AppTheme.appColors.colorBackgroundButtonGreen,
    val onPositiveButtonClick: () -> Unit = {},
    val clickableMessage: AnnotatedString? = null,
    val onMessageClicked: ((tag: String, displaySymbol: String) -> Unit)? = null,
    val roundCornerRadius: Dp = 0.dp
)
