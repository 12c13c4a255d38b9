/*
 * Draws a one-line section header: an icon tinted with the secondary text colour, a title from a
 * string resource, and an optional badge pushed to the trailing end. Colours and spacing come from
 * the current LocalAppColors theme and ThemeDimensions. The preview wraps its headers in AppTheme
 * to provide them.
 */
package com.zendebex.app.scenes.trade.confirmationV2.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography

/**
 * icon and title are resource IDs resolved during composition. When badge is non-null, it is
 * invoked inside the Row scope.
 */
@Composable
fun SectionHeader(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    badge: (@Composable () -> Unit)? = null,
) {
    val theme = LocalAppColors.current.theme
    // The horizontal padding and the spacedBy gap set the spacing between the icon, title and
    // badge. wrapContentHeight lets the row size to its tallest child, and children are centred
    // vertically.
    Row(
        modifier = Modifier.padding(horizontal = ThemeDimensions.space300).wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description is a fixed English string, not the localized title.
        Icon(
            modifier = Modifier
                .size(ThemeDimensions.size400),
            painter = painterResource(icon),
            contentDescription = "Section Header Icon",
            tint = theme.colorTextIconGeneralSecondary,
        )
        // copy keeps every other property of small400 and overrides only the colour and a 16.sp
        // line height.
        BasicText(
            text = stringResource(title),
            style = AppTypography.Typography.small400.copy(
                color = theme.colorTextIconGeneralSecondary,
                lineHeight = 16.sp,
            ),
        )

        // The weighted Spacer absorbs all leftover width, so the badge lands at the far end. When
        // badge is null, neither the Spacer nor the badge is added.
        badge?.let { badgeContent ->
            Spacer(modifier = Modifier.weight(1f))
            badgeContent()
        }
    }
}

/**
 * Renders two headers, neither with a badge. One omits the argument and the other passes null
 * explicitly, and both take the same path.
 */
@Composable
@Preview
private fun SectionHeaderPreview() {
    AppTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space400),
        ) {
            SectionHeader(
                icon = R.drawable.ic_explore,
                title = R.string.market_metrics_title,
            )
            SectionHeader(
                icon = R.drawable.ic_calendar,
                title = R.string.market_calendar_title,
                badge = null,
            )
        }
    }
}
