/*
 * Builds a scrollable Compose screen that shows the ratio figures of one snapshot report, or an
 * empty-state view when there is no report. SymbolDetailsRatio draws a header row with the
 * currency and exchange rate, then passes report.ratios to four section composables in a fixed
 * order, with WidgetSpacer gaps between them. Each section is a Column made of a WidgetTitle, a
 * WidgetSpacer, and InfoWidget rows separated by HeaderSpacer. Most rows show an empty string when
 * the ratios object or the field is null, so every row is still laid out.
 */
package com.zendebex.app.scenes.quoteoverview.ratios.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylania.tw.refinitiv.RefinitivSnapshotRatios
import com.cylania.tw.refinitiv.RefinitivSnapshotReport
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.quoteoverview.reuseable.HeaderSpacer
import com.zendebex.app.scenes.quoteoverview.reuseable.InfoWidget
import com.zendebex.app.scenes.quoteoverview.reuseable.WidgetSpacer
import com.zendebex.app.scenes.quoteoverview.reuseable.WidgetTitle
import com.zendebex.app.view.NoDataEmptyStateView

/**
 * Entry point of the ratios tab; the only input is the report, and nothing is remembered across
 * recompositions except the scroll position.
 */
@Composable
fun SymbolDetailsRatio(report: RefinitivSnapshotReport?) {
    // The background is on the outer Box, so the empty state and the loaded content both sit on
    // the same body colour across the full screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.appColors.colorBackgroundGeneralBody),
    ) {
        // A null report skips every section; no partial layout is drawn.
        if (report == null) {
            NoDataEmptyStateView()
        } else {
            // verticalScroll comes before padding in the chain, so the padding sits inside the
            // scrolled content and moves with it instead of staying fixed at the edges.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = 10.dp,
                        vertical = 5.dp,
                    ),
            ) {
                WidgetSpacer()

                // SpaceBetween pins the currency text to the start and the exchange rate to the
                // end of the full-width row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // For a price currency of USD and a reporting currency of EUR, this reads
                    // "Currency (Price/Reporting): USD/EUR"; the fields are interpolated directly,
                    // with no empty-string fallback.
                    Text(
                        text = "Currency (Price/Reporting): ${report.ratios.priceCurrency}/${report.ratios.reportingCurrency}",
                        color = AppTheme.appColors.colorTextIconGeneralSecondary,
                        textAlign = TextAlign.Start,
                        style = AppTypography.Typography.small400,
                    )

                    Text(
                        text = "Exchange Rate: ${report.ratios.exchangeRate}",
                        color = AppTheme.appColors.colorTextIconGeneralSecondary,
                        textAlign = TextAlign.End,
                        style = AppTypography.Typography.small400,
                    )
                }

                WidgetSpacer()

                // Sections appear in this order: price and volume, income statement, per-share
                // data, other ratios. The final WidgetSpacer leaves a gap below the last section
                // at the end of the scroll.
                PriceAndVolume(report.ratios)
                WidgetSpacer()
                IncomeStatement(report.ratios)
                WidgetSpacer()
                PerShareData(report.ratios)
                WidgetSpacer()
                OtherRatios(report.ratios)
                WidgetSpacer()
            }
        }
    }
}

/**
 * Takes a nullable ratios object, so it can be called on its own; a null object renders its three
 * rows with empty values.
 */
@Composable
fun PriceAndVolume(ratios: RefinitivSnapshotRatios?) {
    Column {
        WidgetTitle("Price and Volume")

        WidgetSpacer()

        // Every row in every section passes titleLayoutWeight 1.5 and valueLayoutWeight 1. Keep this pair the
        // same on new rows so titles and values line up from row to row.
        InfoWidget(
            title = "MARKET CAP",
            value = ratios?.marketCap ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        // HeaderSpacer separates rows within a section, while WidgetSpacer is used after titles
        // and between sections.
        HeaderSpacer()

        InfoWidget(
            title = "VOLUME 10 DAY AVG",
            value = ratios?.volume10DayAvg ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        InfoWidget(
            title = "ENTERPRISE VALUE",
            value = ratios?.enterpriseValue ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )
    }
}

/**
 * Same row layout as PriceAndVolume, with three trailing-twelve-month figures from the ratios
 * object.
 */
@Composable
fun IncomeStatement(ratios: RefinitivSnapshotRatios?) {
    Column {
        WidgetTitle("Income Statement")

        WidgetSpacer()

        InfoWidget(
            title = "TTM REVENUE",
            value = ratios?.ttmRevenue ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        InfoWidget(
            title = "TTM EBITDA",
            value = ratios?.ttmEbitda ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        // This title is long, and the 1.5 to 1 weight split gives the title column the wider share
        // of the row.
        InfoWidget(
            title = "TTM NET INCOME AVAILABLE TO COMMON SHAREHOLDERS",
            value = ratios?.ttmNetIncomeAvailableToCommon ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )
    }
}

/**
 * The longest section, with six rows. The first three rows and the last three are all joined by
 * HeaderSpacer, with no grouping between quarterly and TTM values.
 */
@Composable
fun PerShareData(ratios: RefinitivSnapshotRatios?) {
    Column {
        WidgetTitle("Per Share Data")

        WidgetSpacer()

        InfoWidget(
            title = "TTM EPS EXCLUDING EXTRAORDINARY ITEMS",
            value = ratios?.ttmEpsExcludingExtraItems ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        InfoWidget(
            title = "TTM REVENUE / SHARE",
            value = ratios?.ttmRevenuePerShare ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        InfoWidget(
            title = "QUARTERLY BOOK VALUE / SHARE",
            value = ratios?.quarterlyBookValuePerShare ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        InfoWidget(
            title = "QUARTERLY CASH FLOW / SHARE",
            value = ratios?.quarterlyCashFlowPerShare ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        InfoWidget(
            title = "TTM CASH FLOW / SHARE",
            value = ratios?.ttmCashFlowPerShare ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        InfoWidget(
            title = "TTM DIVIDEND / SHARE",
            value = ratios?.ttmDividendPerShare ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )
    }
}

/**
 * The first two rows format their values differently from every other row in the file.
 */
@Composable
fun OtherRatios(ratios: RefinitivSnapshotRatios?) {
    Column {
        WidgetTitle("Other Ratios")

        WidgetSpacer()

        // This value is built with a string template that appends a percent sign, rather than the
        // ?: "" fallback used elsewhere. A gross margin of "42.1" is shown as "42.1%".
        InfoWidget(
            title = "TTM GROSS MARGIN %",
            value = "${ratios?.ttmGrossMargin}%",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        // Built the same way as the gross-margin row, with a percent sign appended to the
        // interpolated field.
        InfoWidget(
            title = "TTM ROE %",
            value = "${ratios?.ttmRoePercent}%",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        // From this row on, values go back to the empty-string fallback with no suffix.
        InfoWidget(
            title = "TTM PRICE TO REVENUE / SHARE",
            value = ratios?.ttmPriceToRevenuePerShare ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        InfoWidget(
            title = "PRICE TO EARNINGS EXCLUDING EXTRAORDINARY ITEMS",
            value = ratios?.priceToEarningsExcludingExtraItems ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )

        HeaderSpacer()

        InfoWidget(
            title = "PRICE TO BOOK VALUE",
            value = ratios?.priceToBookValue ?: "",
            titleLayoutWeight = 1.5f,
            valueLayoutWeight = 1f,
        )
    }
}
