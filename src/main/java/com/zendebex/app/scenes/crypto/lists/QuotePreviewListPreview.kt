/*
 * Renders sample quote rows and an empty-state row in a spaced column, for previewing how
 * QuotePreviewRow lays out with and without logos and sub-symbols, under UiModePreviews and
 * DevicePreviews.
 */
package com.zendebex.app.scenes.crypto.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.compose.colors.ThemeDimensions

@Composable
@UiModePreviews
@DevicePreviews
fun QuotePreviewListPreview() {
    Column(
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.size100),
    ) {
        // Spot pair sample: no sub-symbol, logos shown, with an empty logo URL.
        QuotePreviewRow(
                null,
                onRowClicked = {},
                symbol = "ETH/USD",
                subSymbol = null,
                instrumentTypeIcon = null,
                logoUrl = "",
                lastValue = AnnotatedString("1234.56"),
                netChangeValue = AnnotatedString("3.25%"),
                description = "Ethereum",
                netChangeDirection = NumericDirection.UP,
                showLogos = true
        )
        // Futures sample: symbol with a sub-symbol and logos hidden, to compare against the row
        // above.
        QuotePreviewRow(
                null,
                symbol = "/BTC",
                subSymbol = "G5",
                instrumentTypeIcon = null,
                logoUrl = "",
                lastValue = AnnotatedString("1234.56"),
                netChangeValue = AnnotatedString("3.25%"),
                description = "Bitcoin Futures",
                netChangeDirection = NumericDirection.UP,
                showLogos = false,
                onRowClicked = {}
        )
        // Shows the message used when a list has no quotes.
        EmptyPreviewRow(message = "No items found")
    }
}
