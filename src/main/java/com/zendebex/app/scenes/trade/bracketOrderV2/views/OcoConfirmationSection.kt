/*
 * Builds a read-only confirmation card for an OCO order from values the caller passes in. One
 * composable places three parts inside a TradeCard: a header row, a description sentence that
 * includes the symbol, and a position label with the caller's text. Every color comes from the
 * current theme. The header can show a halted badge and a hard-to-borrow badge, and only the two
 * optional parameters control them. Two previews render the card once without badges and once with
 * both.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.general.Badge
import com.zendebex.app.compose.reusable.general.GeneralComponent
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.tradeV2components.SectionSpacer
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard

/**
 * Holds no state: everything shown comes from the parameters or from string resources, so it
 * recomposes only when those change. By default both badges are hidden, so a caller that passes
 * only the symbol and description gets a plain header.
 */
@Composable
fun OcoConfirmationSection(
    symbol: String,
    positionDescription: String,
    isHalted: Boolean = false,
    hardToBorrow: String? = null,
) {
    // The theme is read once and reused for every text color and for the card background, so a
    // theme change recolors the whole card together.
    val theme = LocalAppColors.current.theme

    TradeCard(
        {
            Column {
                // SpaceBetween keeps the title at the start and the badge group at the end; with
                // no badges the inner row is empty and the title stands alone.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ThemeDimensions.space300),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The titles and the values all use medium400 and differ only in secondary
                    // versus primary color, which pairs each label with its value.
                    BasicText(
                        text = stringResource(id = R.string.order_title),
                        style =
                            AppTypography.Typography.medium400.let {
                                it.copy(color = theme.colorTextIconGeneralSecondary)
                            },
                    )

                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The end padding only separates this badge from a following
                        // hard-to-borrow badge, but it is applied even when that badge is absent.
                        if (isHalted) {
                            Badge(
                                variant = GeneralComponent.Badge.Variant.Negative,
                                text = stringResource(id = R.string.halted),
                                modifier = Modifier.padding(end = ThemeDimensions.space100),
                            )
                        }

                        // "--" stands for no hard-to-borrow value
                        if (hardToBorrow != null && hardToBorrow != "--") {
                            // Any other non-null value is shown uppercased, so "htb" becomes
                            // "HTB".
                            Badge(
                                variant = GeneralComponent.Badge.Variant.Gold,
                                text = hardToBorrow.uppercase(),
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(ThemeDimensions.space050))

                // The symbol fills the resource's format argument, as with "TSLA" in the previews.
                BasicText(
                    text =
                        stringResource(
                            id = R.string.oco_order_confirmation_description,
                            symbol,
                        ),
                    style =
                        AppTypography.Typography.medium400.let {
                            it.copy(color = theme.colorTextIconGeneralPrimary)
                        },
                    modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                )

                // Separates the order block above from the position block below.
                SectionSpacer()

                BasicText(
                    text = stringResource(id = R.string.oco_position_title),
                    style =
                        AppTypography.Typography.medium400.let {
                            it.copy(color = theme.colorTextIconGeneralSecondary)
                        },
                    modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                )

                Spacer(modifier = Modifier.height(ThemeDimensions.space050))

                // The caller's text is shown as given, such as "Long 100 Shares", with no
                // formatting applied here.
                BasicText(
                    text = positionDescription,
                    style =
                        AppTypography.Typography.medium400.let {
                            it.copy(color = theme.colorTextIconGeneralPrimary)
                        },
                    modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                )
            }
        },
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = ThemeDimensions.space300),
        backgroundColor = theme.colorBackgroundGeneralSurface02Raised,
    )
}

/**
 * Previews the default state, with neither badge shown.
 */
@Preview
@Composable
private fun OcoConfirmationSectionPreview() {
    AppTheme {
        OcoConfirmationSection(
            symbol = "TSLA",
            positionDescription = "Long 100 Shares",
        )
    }
}

/**
 * Previews both badges together, showing their order and spacing in the header.
 */
@Preview
@Composable
private fun OcoConfirmationWithBadgesSectionPreview() {
    AppTheme {
        OcoConfirmationSection(
            symbol = "TSLA",
            positionDescription = "Long 100 Shares",
            isHalted = true,
            hardToBorrow = "HTB",
        )
    }
}
