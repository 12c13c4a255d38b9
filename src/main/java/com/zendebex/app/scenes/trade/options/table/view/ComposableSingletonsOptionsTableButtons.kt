/*
 * Defines the content of the bracket order button: the bracket order icon, then the localized
 * bracket label 8 dp to its right. BracketOrderButton passes it as the Button's content, so both
 * children sit in the button's row. Because the icon has no content description, the label is the
 * only text that accessibility services read.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

/**
 * The RowScope receiver matches the content parameter of Material Button, so the lambda can be
 * handed over directly; the label's centered alignment and 19 sp line height override those of
 * medium525.
 */
object ComposableSingletonsOptionsTableButtonsKt {
    // Content of the bracket order button: icon followed by its label
    internal val bracketButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_bracket_order),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralSecondary
        )
        Text(
            text = stringResource(id = R.string.bracket),
            modifier = Modifier.padding(start = 8.dp),
            style = AppTypography.Typography.medium525.copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp
            )
        )
    }
}
