package com.zendebex.app.view.roundedcornerbutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import tasty.icon.TastyworksIcon

/**
 * Values used to render a rounded corner button.
 */
data class RoundedCornerButtonModel(
    val modifier: Modifier = Modifier.fillMaxWidth()
        .heightIn(min = Dp(12f)),
    val text: String? = null,
    val textStyle: TextStyle? = null,
    val color: Color? = null,
    val hasIcon: Boolean = false,
    val tastyIcon: TastyworksIcon? = null,
    val textIcon: String? = null,
    val painterIcon: Painter? = null,
    val iconTint: Color? = null,
    val border: BorderStroke? = null,
    val contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    val onClick: () -> Unit,
    val enabled: Boolean = true
)
