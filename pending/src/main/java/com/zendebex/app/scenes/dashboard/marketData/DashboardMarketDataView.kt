package com.zendebex.app.scenes.dashboard.marketData

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import com.cylania.trade.model.stock.MarketTiming
import com.zendebex.app.R

/**
 * Renders a single market row with fixed sample values so the layout can be checked in the IDE
 * preview without live quotes or click handling.
 */
@Preview
@Composable
fun DashboardMarketDataViewPreview() {
    MarketTopListRowView(
        securityName = "AAPL",
        securityDescription = "Apple Inc.",
        label = AnnotatedString("123.45"),
        shouldUseFirstRowPadding = true,
        onRowClick = {},
        showCard = false,
        earningsContentDescription = R.string.dashboard_earnings_row,
        earningsTimingOfDay = MarketTiming.BEFORE
    )
}
