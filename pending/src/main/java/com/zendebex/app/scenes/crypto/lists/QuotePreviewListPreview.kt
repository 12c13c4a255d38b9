package com.zendebex.app.scenes.crypto.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.compose.colors.ThemeDimensions

/**
 * Stacks a spot row, a futures row with a sub-symbol and an empty row, to compare them under each
 * UI mode and device.
 */
@Composable
@UiModePreviews
@DevicePreviews
fun QuotePreviewListPreview() {
    Column(
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.size100),
    ) {
        // The first argument is passed positionally as null; the other arguments are named, so
        // their order does not matter.
        QuotePreviewRow(
                null,
                onClick = {},
                symbol = "ETH/USD",
                subSymbol = null,
                subSymbolLabel = "",
                imageUrl = null,
                price = AnnotatedString("1234.56"),
                percentChange = AnnotatedString("3.25%"),
                name = "Ethereum",
                direction = NumericDirection.UP,
                showDropDown = true
        )
        // Shows the futures layout, with a sub-symbol and the dropdown hidden; an empty sub-symbol
        // label is allowed.
        QuotePreviewRow(
                null,
                symbol = "/BTC",
                subSymbol = "G5",
                subSymbolLabel = "",
                imageUrl = null,
                price = AnnotatedString("1234.56"),
                percentChange = AnnotatedString("3.25%"),
                name = "Bitcoin Futures",
                direction = NumericDirection.UP,
                showDropDown = false,
                onClick = {}
        )
        EmptyPreviewRow(message = "No items found")
    }
}
