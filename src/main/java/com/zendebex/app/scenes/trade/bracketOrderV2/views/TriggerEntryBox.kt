/*
 * Builds a read-only card that summarizes a trigger entry, with order summary, price and time in
 * force stacked in one column and spacers between them. The price row gets its details section
 * hidden and empty last, bid and ask text, so only the given price description feeds it. The
 * preview wraps the box in AppTheme so the card can resolve its theme colors.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.scenes.trade.bracketOrderV2.model.TriggerEntryData
import com.zendebex.app.scenes.trade.confirmationV2.PriceRow
import com.zendebex.app.scenes.trade.confirmationV2.views.OrderRow
import com.zendebex.app.scenes.trade.tradeV2components.SectionSpacer
import com.zendebex.app.scenes.trade.tradeV2components.TifRow
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard
import com.zendebex.app.test.TestTagConstants

/**
 * Renders one light and one dark preview from the sample trigger entry data.
 */
@PreviewLightDark
@Composable
private fun TriggerEntryBoxPreview() {
    AppTheme {
        TriggerEntryBox(
            data = TriggerEntryData.previewData
        )
    }
}

/**
 * Has no state of its own: every shown value comes from data, so the card changes only when the
 * caller passes different data.
 */
@Composable
fun TriggerEntryBox(data: TriggerEntryData) {
    // Colors come from the composition-local value in effect where this is called, so the card
    // takes the colors of the enclosing theme.
    val theme = LocalAppColors.current.theme
    // Only the time-in-force row receives tags from this group; the other rows are given none
    // here.
    val testTags = TestTagConstants.Trade.BracketV2.TriggerEntryBox

    // The content lambda goes first by position. The card fills the width, sizes its height to the
    // column and is inset horizontally.
    TradeCard(
        {
            Column {
                // Order summary row
                OrderRow(
                    orderSummary = data.orderSummary
                )

                SectionSpacer()

                // Price row
                PriceRow(
                    priceDescription = data.price,
                    hidePriceDetailsSection = true,
                    lastInfo = "",
                    bidInfo = "",
                    askInfo = ""
                )

                SectionSpacer()

                // Time in force row
                TifRow(
                    tifDescription = data.timeInForce,
                    tifTitleTestTag = testTags.tifTitleLabel,
                    tifValueTestTag = testTags.tifValueLabel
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
