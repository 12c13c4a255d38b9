/*
 * Builds one titled block of the trade confirmation screen: a section header with an icon and an
 * optional trailing text, then the caller's content inside a trade card. The two parts sit in a
 * full-width column, spaced by space100.
 */
package com.zendebex.app.scenes.trade.confirmationV2.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard

/**
 * A titled section of the confirmation screen: a section header with its icon above a trade card
 * holding the content. The action text, when given, sits at the end of the header.
 */
@Composable
fun ConfirmationSection(
    @StringRes header: Int,
    @DrawableRes topIcon: Int,
    actionText: String? = null,
    content: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = LocalAppColors.current.theme
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
    ) {
        // A badge lambda is built only when actionText is non-null. With no action text, null is
        // passed as the badge.
        SectionHeader(
            icon = topIcon,
            title = header,
            badge = actionText?.let {
                {
                    Text(
                        text = it,
                        style = AppTypography.Typography.small400,
                        color = theme.colorTextIconGeneralSecondary,
                    )
                }
            },
        )
        // The caller's modifier goes on the column only. The card always gets its own modifier:
        // full width, wrapped height and horizontal padding of space300, so the content is inset
        // from the screen edges.
        TradeCard(
            content = content,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = ThemeDimensions.space300),
        )
    }
}
