/*
 * Holds shared composable lambdas for a top header bar: an empty box slot and back-button row
 * content. The back row centres an icon and a "back" label vertically. Both take the theme's
 * primary text-and-icon colour, so they always match each other.
 */
package com.zendebex.app.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

object ComposableSingletonsTopHeaderBar {
    /**
     * Emits nothing; for a box slot that must be filled but should show no content.
     */
    internal val emptyBoxContent: @Composable BoxScope.() -> Unit = {
    }
    internal val backButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon carries its own content description for accessibility, while the visible
            // label below comes from string resources.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Navigate Back",
                tint = AppTheme.appColors.colorTextIconGeneralPrimary
            )
            // Copies medium525 and overrides only colour and alignment, so font size and weight
            // stay those of the shared typography.
            Text(
                text = stringResource(R.string.back),
                style = AppTypography.Typography.medium525.copy(
                    color = AppTheme.appColors.colorTextIconGeneralPrimary,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
