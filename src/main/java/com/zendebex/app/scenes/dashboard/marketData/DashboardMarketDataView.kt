/*
 * Renders the dashboard's market data section: a title, then one card each for earnings, dividends
 * and movers, every card bound to its own container view model from DashboardViewModel. A card
 * reads its model's rowsModel state during composition, so each new list of rows recomposes it,
 * and each row reads symbol, description and label values from a MarketListRowItem's field states.
 * Tapping a row sends the item's security to the dashboard coordinator as a quote details route. A
 * card with no rows shows a placeholder box instead.
 */
package com.zendebex.app.scenes.dashboard.marketData

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cylania.trade.model.stock.MarketTiming
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.EarningsBellView
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.dashboard.DashboardCoordinator
import com.zendebex.app.scenes.dashboard.DashboardViewModel
import com.zendebex.app.test.TestTagConstants

import tasty.icon.TastyworksIcon
import tasty.mobile.dashboard.MarketDataDashboardType

/**
 * Previews a single earnings row; with isLastRow false it also draws the divider beneath the row,
 * and the bell gets BEFORE timing.
 */
@Preview
@Composable
fun DashboardMarketDataViewPreview() {
    MarketTopListRowView(
        symbol = "AAPL",
        description = "Apple Inc.",
        firstLabel = AnnotatedString("123.45"),
        isEarning = true,
        onRowClicked = {},
        isLastRow = false,
        rowDescriptionIds = R.string.dashboard_earnings_row,
        timeOfDay = MarketTiming.BEFORE
    )
}

/**
 * The card order is fixed here. All three cards share one coordinator but pass different string
 * resources, so screen readers can tell rows of one card from rows of another.
 */
@Composable
fun DashboardMarketDataView(viewModel: DashboardViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            modifier = Modifier.wrapContentHeight(),
            text = stringResource(id = R.string.market_data_title),
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.Left,
            style = AppTypography.Typography.medium525,
        )

        MarketTopListContainerView(
            type = MarketDataDashboardType.EARNINGS,
            model = viewModel.marketEarningsListViewModel,
            dashboardCoordinator = viewModel.coordinator,
            rowDescriptionIds = R.string.dashboard_earnings_row
        )

        MarketTopListContainerView(
            type = MarketDataDashboardType.DIVIDENDS,
            model = viewModel.marketDividendsListViewModel,
            dashboardCoordinator = viewModel.coordinator,
            rowDescriptionIds = R.string.dashboard_dividends_row
        )

        MarketTopListContainerView(
            type = MarketDataDashboardType.MOVERS,
            model = viewModel.marketMoversListViewModel,
            dashboardCoordinator = viewModel.coordinator,
            rowDescriptionIds = R.string.dashboard_movers_row
        )
    }
}

/**
 * A null icon emits nothing, and a null title shows as empty text. The title is kept to one line
 * and ellipsized, so a long watchlist name cannot make the header taller than its content needs.
 */
@Composable
private fun MarketTopListContainerHeaderView(icon: TastyworksIcon?, title: String?) {
    val appColors = AppTheme.appColors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .background(appColors.colorBackgroundGeneralSurface01),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no icon the spacedBy gap is not applied either, and the text starts at the row's
        // left edge with no start padding.
        icon?.ToCompose(
            modifier = Modifier.padding(start = 8.dp),
            color = appColors.colorTextIconGeneralSecondary,
            size = AppTypography.FontSize.large
        )
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .padding(end = 8.dp),
            text = title ?: "",
            color = appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.Typography.medium525
        )
    }
}

/**
 * The element type T is only constrained by the model. The loop below draws rows only for items
 * that are MarketListRowItem; any other item is skipped and draws nothing.
 */
@Composable
private fun <T> MarketTopListContainerView(
    type: MarketDataDashboardType,
    model: MarketTopListContainerViewModel<T>,
    dashboardCoordinator: DashboardCoordinator,
    @StringRes rowDescriptionIds: Int
) {
    val appColors = AppTheme.appColors
    // Reading .value inside composition subscribes this card, so every assignment to rowsModel in
    // the view model recomposes it.
    val rowsModel = model.rowsModel.value
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        MarketTopListContainerHeaderView(
            icon = type.icon,
            title = type.watchlistName
        )
        if (rowsModel.isNotEmpty()) {
            rowsModel.forEachIndexed { i, item ->
                val listItem = item as? MarketListRowItem<*, *> ?: return@forEachIndexed
                // These state reads also subscribe the card, so live quote changes in a row's
                // fields recompose it without any new rowsModel.
                val symbol = listItem.bouleUiSymbolName.state.value.text
                val description = listItem.bouleUiDescription.state.value.text
                val label = listItem.firstLabelBouleState.state.value
                // The bell comes from the card type, not from the item, so every row of the
                // earnings card gets one, even if its quote has no earnings timing.
                val isEarning = type == MarketDataDashboardType.EARNINGS
                val secondLabel = listItem.secondLabelBouleState?.state?.value
                val timeOfDay = listItem.timeOfDay
                // Only the item at the last index skips its divider; with five rows, indexes 0 to
                // 3 draw one and index 4 does not.
                MarketTopListRowView(
                    symbol = symbol,
                    description = description,
                    firstLabel = label,
                    isEarning = isEarning,
                    onRowClicked = remember(listItem, dashboardCoordinator) {
                        {
                            // Security is read when the row is tapped, not when it is composed, so
                            // the remembered lambda follows whatever quote the item holds at that
                            // moment. A null security makes the tap do nothing.
                            listItem.security?.let {
                                dashboardCoordinator.trigger(DashboardCoordinator.Route.UnderlyingQuoteDetails(it))
                            }
                        }
                    },
                    secondLabel = secondLabel,
                    isLastRow = i == rowsModel.size - 1,
                    rowDescriptionIds = rowDescriptionIds,
                    timeOfDay = timeOfDay
                )
            }
        } else {
            // Resolved here because stringResource is composable and cannot be called inside the
            // non-composable semantics block below.
            val emptyStateDescription = stringResource(R.string.dashboard_market_data_empty)
            // The accessibility description and the visible text come from two different
            // resources, so screen readers announce different words than the ones shown on screen.
            Box(
                modifier = Modifier
                    .heightIn(min = 80.dp)
                    .fillMaxWidth()
                    .semantics { contentDescription = emptyStateDescription }
                    .background(appColors.colorBackgroundGeneralSurface03)
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(10.dp)
                        .align(Alignment.Center),
                    text = stringResource(id = R.string.market_data_empty),
                    color = appColors.colorTextIconGeneralPrimary,
                    style = AppTypography.Typography.medium525,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
private fun MarketTopListRowView(
    symbol: String,
    description: String,
    firstLabel: AnnotatedString,
    isEarning: Boolean,
    onRowClicked: () -> Unit,
    isLastRow: Boolean,
    @StringRes rowDescriptionIds: Int,
    timeOfDay: MarketTiming? = null,
    secondLabel: AnnotatedString? = null
) {
    val appColors = LocalAppColors.current.theme
    // Every row of a card shares this one description; it does not include the row's symbol.
    val accessibilityDescription = stringResource(rowDescriptionIds)
    Column(
        modifier = Modifier
            .background(appColors.colorBackgroundGeneralSurface03)
    ) {
        // The whole row, padding included, is one click target, and it is at least 30dp tall even
        // when the text is smaller.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 30.dp)
                .padding(horizontal = 10.dp)
                .semantics { this.contentDescription = accessibilityDescription }
                .clickable { onRowClicked() },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 0.2, 0.4 and 0.15 (plus 0.15 for secondLabel) add up to 0.9. The unweighted
            // bell view and the 8dp gaps share the width that remains.
            Text(
                modifier = Modifier
                    .testTag(TestTagConstants.MarketDataSection.marketDataSymbol.tag)
                    .wrapContentWidth()
                    .weight(0.2f),
                text = symbol,
                color = appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.Typography.medium650
            )
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .weight(0.4f),
                text = description,
                color = appColors.colorTextIconGeneralSecondary,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.Typography.medium525
            )
            // No overflow is set, so a value too wide for its 0.15 share is clipped rather than
            // ellipsized, and being right-aligned it loses its left side.
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .weight(0.15f),
                text = firstLabel,
                color = appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Right,
                maxLines = 1,
                style = AppTypography.Typography.medium525
            )
            // Earnings rows always show the bell in the trailing slot, even when timeOfDay is
            // null, and secondLabel is ignored for them. Other types show secondLabel only when it is
            // non-null, so the slot stays empty otherwise.
            if (isEarning) {
                EarningsBellView(timing = timeOfDay)
            } else if (secondLabel != null) {
                // No color is passed for secondLabel, so it falls back to the default text color or to
                // any colors carried in the AnnotatedString.
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(0.15f),
                    text = secondLabel,
                    textAlign = TextAlign.Right,
                    maxLines = 1,
                    style = AppTypography.Typography.medium525
                )
            }
        }
        // The divider sits outside the clickable row, so it is not part of the tap target.
        if (!isLastRow) {
            HorizontalDivider(color = appColors.colorBorderGeneralNeutral01)
        }
    }
}

@Preview
@Composable
private fun PreviewWithMultipleParams() {
    AppTheme {
    }
}
