/*
 * Draws a clickable row with a left-arrow icon and a "back" label, both tinted with the theme's
 * primary text and icon color. The whole row is the tap target and carries a test tag taken from a
 * string resource.
 */
package com.zendebex.app.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun BackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Reading the theme from the composition local lets the tint follow whichever colors the
    // enclosing provider supplies.
    val theme = LocalAppColors.current.theme
    val identifier = stringResource(id = R.string.back_button)
    // The caller's modifier comes first, so its size or padding shapes the area that clickable and
    // the test tag cover.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .semantics { testTag = identifier },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and text sit in one Row, so a tap on either one runs onClick.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_left_24),
            contentDescription = stringResource(id = R.string.back),
            tint = theme.colorTextIconGeneralPrimary
        )
        Text(
            text = stringResource(id = R.string.back),
            color = theme.colorTextIconGeneralPrimary,
            style = AppTypography.Typography.medium525
        )
    }
}
