/*
 * Builds a Compose card that describes a futures roll: the contract rolled from and to, a
 * liquidity rating for each side, and the bid and ask quotes. InformationCardView reads an
 * InformationDataModel and lays out the rows inside a TradeCard. SymbolAndDateRow puts the two
 * symbol-and-date groups on either side of an arrow. Both the liquidity rows and the quote rows go
 * through InfoRow, which prints an uppercased title and then the caller's content. Colors come
 * from the LocalAppColors theme and spacing from ThemeDimensions.
 */
package com.zendebex.app.scenes.trade.tradeV2components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard
import com.zendebex.app.util.stringResourceForId

import java.util.Locale

/**
 * Shows a symbol next to its expiration date. The date sits in a rounded pill with a translucent
 * surface background.
 */
@Composable
private fun InfoCardSymbolAndDate(
    symbol: String,
    date: String
) {
    val theme = LocalAppColors.current.theme
    val tokens = ThemeDimensions

    Row(
        horizontalArrangement = Arrangement.spacedBy(tokens.space100),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = symbol,
            color = theme.colorTextIconGeneralPrimary,
            style = AppTypography.Typography.medium525
        )
        // The clip must come before background so the fill is drawn inside the rounded corners.
        // Padding after background pads the text inside the pill rather than outside it.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(theme.colorBackgroundGeneralSurfaceAlpha02)
                .padding(horizontal = tokens.space200, vertical = tokens.space050),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = date,
                color = theme.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.small400
            )
        }
    }
}

/**
 * Shows a quote as a titled InfoRow whose value uses the same small400 style as the title, but in
 * the primary color instead of the secondary one.
 */
@Composable
private fun InfoCardQuoteData(title: String, value: String) {
    InfoRow(title) {
        BasicText(
            value,
            style =
            AppTypography.Typography.small400.copy(
                color = LocalAppColors.current.theme.colorTextIconGeneralPrimary
            )
        )
    }
}

/**
 * Lays out an uppercased, secondary-colored label followed by any content. The content lambda has
 * no RowScope receiver, so callers cannot give their children Row modifiers such as weight.
 */
@Composable
private fun InfoRow(title: String, content: @Composable () -> Unit) {
    val theme = LocalAppColors.current.theme
    Row(
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // uppercase uses the device's default locale, so letters with locale-specific case rules
        // map the way that locale expects.
        BasicText(
            title.uppercase(Locale.getDefault()),
            style =
            AppTypography.Typography.small400.copy(
                color = theme.colorTextIconGeneralSecondary
            )
        )
        content()
    }
}

@Preview(showBackground = true)
@Composable
private fun InformationCardPreview() {
    AppTheme {
    }
}

@Composable
fun InformationCardView(model: RollFuturesViewModelV2.InformationDataModel, modifier: Modifier = Modifier) {
    // This spacing is used only as TradeCard's vertical padding. The inner Column sets its own
    // horizontal padding.
    val spacing = ThemeDimensions.space250

    TradeCard(
        modifier = modifier,
        content = {
            Column(Modifier.padding(horizontal = ThemeDimensions.space300)) {
                SymbolAndDateRow(model.rollFuturesSymbolAndDateModel)
                Spacer(Modifier.height(ThemeDimensions.space200))

                Row(
                    modifier = Modifier.padding(bottom = ThemeDimensions.space050),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LiquidityRow(rating = model.rollFromLiquidity)
                    // The weighted Spacer takes all the width that is left, pushing the roll-to
                    // rating to the right edge. The bid and ask row below uses the same pattern.
                    Spacer(modifier = Modifier.weight(1f))
                    LiquidityRow(rating = model.rollToLiquidity)
                }

                Row(verticalAlignment = Alignment.CenterVertically) {
                    InfoCardQuoteData(
                        stringResourceForId(id = R.string.source_bid),
                        model.bid
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    InfoCardQuoteData(
                        stringResourceForId(id = R.string.expiration_ask),
                        model.ask
                    )
                }
            }
        },
        verticalPadding = spacing
    )
}

/**
 * Labels a liquidity rating and hands the integer rating, the primary and secondary theme colors
 * and a 16.sp icon size to LiquidityStarsRow.
 */
@Composable
private fun LiquidityRow(rating: Int) {
    val theme = LocalAppColors.current.theme
    InfoRow(stringResourceForId(id = R.string.contract_liquidity)) {
        LiquidityStarsRow(
            rating,
            theme.colorTextIconGeneralPrimary,
            theme.colorTextIconGeneralSecondary,
            iconSize = 16.sp
        )
    }
}

/**
 * Public because InformationCardView is not its only possible caller. It takes its four strings
 * straight from the model without any formatting.
 */
@Composable
fun SymbolAndDateRow(model: RollFuturesViewModelV2.RollFuturesSymbolAndDateModel) {
    val theme = LocalAppColors.current.theme
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        InfoCardSymbolAndDate(
            model.rollFromSymbol,
            model.rollFromExpiration
        )
        // weight(1f) lets the arrow fill the space between the two symbol groups, so the roll-to
        // group ends at the right edge.
        Icon(
            painter = painterResource(id = R.drawable.arrow_large_right),
            contentDescription = null,
            modifier = Modifier
                .width(20.dp)
                .weight(1f),
            tint = theme.colorTextIconGeneralSubtle
        )
        InfoCardSymbolAndDate(
            model.rollToSymbol,
            model.rollToExpiration
        )
    }
}
