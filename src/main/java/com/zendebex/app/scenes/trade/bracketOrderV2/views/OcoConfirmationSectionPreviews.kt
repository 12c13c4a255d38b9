package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.runtime.Composable

/**
 * Default section preview, with no hard-to-borrow confirmation.
 */
@Composable
internal fun ocoConfirmationSectionPreview() =
    OcoConfirmationSection(
        symbol = "AAPL",
        positionDescription = "100 shares of AAPL",
    )

/**
 * Same section with the hard-to-borrow confirmation turned on, showing how hardToBorrow is rendered.
 */
@Composable
internal fun ocoConfirmationSectionHardToBorrowPreview() =
    OcoConfirmationSection(
        symbol = "AAPL",
        positionDescription = "100 shares of AAPL",
        hardToBorrow = "hard to borrow",
    )
