/*
 * Shows a read-only card that summarizes one position for an OCO bracket order: a title, a
 * description line, then four label and value rows for trade price, total cost, mark and net
 * liquidity. Every value arrives as a ready-made string in OcoPositionEntryData, and the
 * composable only lays them out without parsing, formatting or computing anything. Colors come
 * from LocalAppColors.current and spacing from ThemeDimensions.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.compose.reusable.dataTables.text.TextPairRow
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.bracketOrderV2.model.OcoPositionEntryData
import com.zendebex.app.scenes.trade.tradeV2components.SectionSpacer
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard

@Composable
fun OcoPositionEntryBox(
    data: OcoPositionEntryData,
) {
    // The theme is read once and shared by the title, the description and the card background.
    // Secondary text color marks the title and primary marks the content.
    val theme = LocalAppColors.current.theme
    // The card fills the width with its own horizontal space300 padding. Its content adds space300
    // again, so text sits inset by both.
    TradeCard(
        content = {
            Column {
                // The title and description use the same horizontal padding as the rows below, so
                // all left edges line up inside the card.
                BasicText(
                    text = stringResource(R.string.oco_position_title),
                    style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralSecondary),
                    modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                )
                BasicText(
                    text = data.description,
                    style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralPrimary),
                    modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                )
                // Separates the header text from the data rows.
                SectionSpacer()
                // Each row pairs a localized label with a value shown exactly as given. An empty
                // string shows an empty value, with no placeholder.
                TextPairRow(
                    labelText = { Text(stringResource(R.string.oco_position_trade_price)) },
                    valueText = { TextInline(text = data.tradePrice) },
                    modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                )
                // This Spacer has no size except vertical padding of space050 on each side, so the
                // gap between rows is twice space050. The same spacer sits between every pair of
                // rows.
                Spacer(modifier = Modifier.padding(vertical = ThemeDimensions.space050))
                TextPairRow(
                    labelText = { Text(stringResource(R.string.oco_position_total_cost)) },
                    valueText = { TextInline(text = data.totalCost) },
                    modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                )
                Spacer(modifier = Modifier.padding(vertical = ThemeDimensions.space050))
                TextPairRow(
                    labelText = { Text(stringResource(R.string.oco_position_mark)) },
                    valueText = { TextInline(text = data.mark) },
                    modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                )
                Spacer(modifier = Modifier.padding(vertical = ThemeDimensions.space050))
                TextPairRow(
                    labelText = { Text(stringResource(R.string.oco_position_net_liquidity)) },
                    valueText = { TextInline(text = data.netLiquidity) },
                    modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = ThemeDimensions.space300),
        backgroundColor = theme.colorBackgroundGeneralSurface02Raised,
    )
}

/**
 * The sample strings already carry currency signs and thousands separators, because the card
 * displays values verbatim.
 */
@Preview()
@Composable
private fun OcoPositionEntryBoxPreview() {
    AppTheme {
        OcoPositionEntryBox(
            data = OcoPositionEntryData(
                description = "-1x ADI (Analog Devices, Inc.) $135 Call 2026-01-13",
                tradePrice = "5.45",
                totalCost = "$15.45",
                mark = "9.60",
                netLiquidity = "647,730.07",
            ),
        )
    }
}
