/*
 * Builds the watchlist filter screen in Compose from a WatchlistFilterViewModel, which supplies
 * the filter values and the callbacks that change them. The layout has a fixed header with a close
 * icon, then a scrolling column of filter sections, then a divider and a reset button held at the
 * bottom. Every filter except the upcoming-events selector sits inside Section, which adds an
 * uppercased title and the same spacing around it. The private views below only map view model
 * values onto shared widgets, such as the range slider, the input range view and the switch.
 */
package com.zendebex.app.scenes.watchlist.filter

import android.util.Range
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylania.filter.IvStatFilter
import com.cylania.model.SortDirection
import com.cylania.trade.model.Quote
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.CustomSegmentedButtonsRow
import com.zendebex.app.compose.reusable.CustomSwitch
import com.zendebex.app.compose.reusable.TitledDividerLine
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.test.TestTagConstants
import tasty.icon.TastyworksIcon
import tasty.ui.boule.table.BouleColumnType

/**
 * onDismiss is called only by the header's close icon. Every other interaction is forwarded to a
 * view model callback, so the values shown change only when the view model's properties do.
 */
@Composable
fun WatchlistFilterView(viewModel: WatchlistFilterViewModel, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalAppColors.current.theme.colorBackgroundGeneralBody)
            .testTag(TestTagConstants.Watchlist.Filter.container.tag),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        Header(
            onDismiss = onDismiss,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 20.dp,
                end = 16.dp,
                bottom = 20.dp
            )
        )
        // weight(1f) gives this column all the height the header and reset button leave. Only the
        // filter sections scroll, while the header and reset button stay on screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            // The upcoming-events selector is the only filter without a Section title. The 28dp
            // spacer after it matches the gap Section leaves after its own content.
            CustomSegmentedButtonsRow(
                options = viewModel.upcomingEvents,
                selectedOption = viewModel.selectedUpcomingEventsOption,
                onOptionSelected = viewModel.onUpcomingEventsOptionSelected
            )
            Spacer(modifier = Modifier.height(28.dp))
            Section(
                title = stringResource(id = R.string.auto_refresh)
            ) {
                AutoRefreshView(
                    isChecked = viewModel.isAutoRefreshEnabled,
                    onCheckedChanged = viewModel.onAutoRefreshChecked
                )
            }
            Section(
                title = stringResource(id = R.string.watchlist_filter_sort)
            ) {
                SortRowView(
                    list = viewModel.sortColumns,
                    selectedColumnType = viewModel.selectedSortColumn,
                    sortDirection = viewModel.sortDirection,
                    onClick = viewModel.onSortButtonClicked
                )
            }
            Section(
                title = stringResource(id = R.string.earnings_range)
            ) {
                // The slider shows the view model's current bounds and reports both ends together
                // through onValueChanged.
                EarningsRangeView(
                    start = viewModel.earningsRangeMin,
                    end = viewModel.earningsRangeMax,
                    onValueChanged = viewModel.onEarningsSliderValueChanged
                )
            }
            Section(
                title = stringResource(id = R.string.iv_rank_range)
            ) {
                // IV rank is the one section with extra controls: below the slider are two toggles
                // for the lower and upper bounds, each with its own enabled flag and callback.
                IVRankRangeView(
                    start = viewModel.ivrMinValue,
                    end = viewModel.ivrMaxValue,
                    onValueChanged = viewModel.onIVRankSliderValueChanged,
                    lowerBoundEnabled = viewModel.ivrLowerBoundEnabled,
                    upperBoundEnabled = viewModel.ivrUpperBoundEnabled,
                    lowerBoundClicked = viewModel.ivrLowerBoundClicked,
                    upperBoundClicked = viewModel.ivrUpperBoundClicked
                )
            }
            Section(
                title = stringResource(id = R.string.last_price)
            ) {
                // Last price and volume share one input range widget. They differ only in the view
                // model fields they bind and in the test tag, which keeps the two apart in UI
                // tests.
                WatchlistFilterInputRangeView(
                    isInfiniteSelected = viewModel.stockPriceInfiniteEnabled,
                    onInfiniteClicked = viewModel.onStockPriceInfiniteClicked,
                    onMinValueSet = viewModel.onStockMinPriceSet,
                    remoteMinValue = viewModel.stockPriceMinValue,
                    remoteMaxValue = viewModel.stockPriceMaxValue,
                    onMaxValueSet = viewModel.onStockMaxPriceSet,
                    testTag = WatchlistFilterInputRangeTestTag.lastPrice
                )
            }
            Section(
                title = stringResource(id = R.string.watchlist_filter_volume)
            ) {
                WatchlistFilterInputRangeView(
                    isInfiniteSelected = viewModel.volumeInfiniteEnabled,
                    onInfiniteClicked = viewModel.onVolumeInfiniteClicked,
                    onMinValueSet = viewModel.onVolumeMinValueSet,
                    remoteMinValue = viewModel.volumeMinValue,
                    remoteMaxValue = viewModel.volumeMaxValue,
                    onMaxValueSet = viewModel.onVolumeMaxValueSet,
                    testTag = WatchlistFilterInputRangeTestTag.volume
                )
            }
            Section(
                title = stringResource(id = R.string.liquidity_rating)
            ) {
                // The set of ratings is a fixed companion constant, while the current selection
                // comes from the view model.
                LiquidityRatingsView(
                    ratingsRange = WatchlistFilterViewModel.LIQUIDITY_RATINGS_RANGE,
                    onClicked = viewModel.onLiquidityRatingClicked,
                    selectedRatings = viewModel.selectedLiquidityRatings
                )
            }
        }
        // The divider and reset button sit outside the scroll column, so they stay fixed at the
        // bottom.
        Divider(
            thickness = 1.dp,
            color = LocalAppColors.current.theme.colorBorderGeneralNeutral01
        )
        // Resetting goes only through the view model; this screen holds no filter values it could
        // clear itself.
        ResetButton(
            onReset = { viewModel.onResetFilters() },
            modifier = Modifier.padding(
                start = 20.dp,
                top = 8.dp,
                end = 20.dp,
                bottom = 20.dp
            )
        )
    }
}

/**
 * The title and close icon overlap inside one Box. The title is centred on the full width, not on
 * the space left beside the icon, so the icon never shifts it.
 */
@Composable
private fun Header(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier = modifier.wrapContentHeight().fillMaxWidth()) {
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .testTag(TestTagConstants.Watchlist.Filter.title.tag),
            text = stringResource(id = R.string.filter_watchlist),
            style = AppTypography.Typography.large525.copy(
                color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
                lineHeight = 20.sp
            )
        )
        // clickable is applied to the icon alone, so only the icon's own bounds respond to taps.
        TastyworksIcon.CLOSE.ToCompose(
            color = LocalAppColors.current.theme.colorTextIconGeneralSecondary,
            size = 20.sp,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .testTag(TestTagConstants.Watchlist.Filter.dismissButton.tag)
                .clickable { onDismiss() }
        )
    }
}

/**
 * heightIn with equal minimum and maximum pins the button at 40dp whatever the Material default
 * height would be. Zero elevation keeps it flat.
 */
@Composable
private fun ResetButton(onReset: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        modifier = modifier
            .fillMaxWidth()
            .testTag(TestTagConstants.Watchlist.Filter.resetButton.tag)
            .heightIn(40.dp, 40.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = LocalAppColors.current.theme.colorBackgroundButtonPrimary,
            contentColor = LocalAppColors.current.theme.colorTextIconGeneralPrimary
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(4.dp),
        onClick = onReset
    ) {
        Text(
            text = stringResource(id = R.string.reset_defaults),
            style = AppTypography.Typography.medium525
        )
    }
}

/**
 * Emits its title, spacers and content straight into the caller's layout with no wrapping
 * container, so inside the scroll column they stack vertically. uppercase() here does not depend
 * on the device locale. Content gets 16dp above it and 28dp below, which becomes the gap before
 * the next section's title.
 */
@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    TitledDividerLine(
        title = title
            .uppercase(),
        textStyle = AppTypography.Typography.xSmall650
    )
    Spacer(modifier = Modifier.height(16.dp))
    content.invoke()
    Spacer(modifier = Modifier.height(28.dp))
}

/**
 * The description text has weight 1f, so it takes all the width left after the switch and the 8dp
 * gap. It wraps to at most three lines instead of pushing the switch off screen.
 */
@Composable
private fun AutoRefreshView(isChecked: Boolean, onCheckedChanged: (Boolean) -> Unit) {
    Row {
        Text(
            text = stringResource(id = R.string.auto_refresh_body),
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.theme.colorTextIconGeneralSecondary,
            textAlign = TextAlign.Start,
            maxLines = 3,
            style = AppTypography.Typography.small400
        )
        Spacer(modifier = Modifier.width(8.dp))
        CustomSwitch(
            isChecked,
            onCheckedChanged,
            TestTagConstants.Watchlist.Filter.autoRefreshSwitch
        )
    }
}

/**
 * Lays out every sortable column as an equal-width button in one row. A click hands that column to
 * onClick, leaving the choice of selected column and direction to the caller.
 */
@Composable
private fun SortRowView(
    list: List<BouleColumnType<Quote>>,
    selectedColumnType: BouleColumnType<Quote>?,
    sortDirection: SortDirection?,
    onClick: (BouleColumnType<Quote>) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // A column whose getSortTitle returns null gets an empty label but still takes its share
        // of the width and stays clickable. Selection is matched with ==, so a null
        // selectedColumnType shows no direction on any button.
        for (column in list) {
            WatchlistFilterSortView(
                modifier = Modifier.weight(1f),
                text = column.getSortTitle()?.let { stringResource(id = it) } ?: "",
                // Only the selected column shows the current sort direction
                sortDirection = if (selectedColumnType == column) sortDirection else null,
                onClick = { onClick(column) }
            )
        }
    }
}

/**
 * The view model keeps earnings bounds as Int, but the shared slider works in Double, so the
 * values are widened here. The slider spans 0 to 120, and its labels are truncated back to whole
 * numbers by EarningsRangeSliderLabelFormatter.
 */
@Composable
private fun EarningsRangeView(start: Int, end: Int, onValueChanged: (Double, Double) -> Unit) {
    WatchlistFilterRangeSliderView(
        start.toDouble(),
        end.toDouble(),
        Range(0.0, 120.0),
        onValueChanged,
        RangeSliderTestTags.earningsRange,
        EarningsRangeSliderLabelFormatter
    )
}

/**
 * The slider's bounds come from IvStatFilter's default minimum and maximum percentages, and its
 * labels show one decimal place.
 */
@Composable
private fun IVRankRangeView(
    start: Double,
    end: Double,
    onValueChanged: (Double, Double) -> Unit,
    lowerBoundEnabled: Boolean,
    upperBoundEnabled: Boolean,
    lowerBoundClicked: (Boolean) -> Unit,
    upperBoundClicked: (Boolean) -> Unit
) {
    Column {
        WatchlistFilterRangeSliderView(
            start,
            end,
            Range(IvStatFilter.DEFAULT_MIN.percentage, IvStatFilter.DEFAULT_MAX.percentage),
            onValueChanged,
            RangeSliderTestTags.ivrRange,
            IvRankRangeLabelFormatter
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The two toggles split the 40dp-high row evenly, each with weight 1f, around an 8dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
        ) {
            IVRToggleButton(
                isEnabled = lowerBoundEnabled,
                onClicked = lowerBoundClicked,
                textId = R.string.watchlist_iv_below_zero,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(8.dp))
            IVRToggleButton(
                isEnabled = upperBoundEnabled,
                onClicked = upperBoundClicked,
                textId = R.string.watchlist_iv_above_hundred,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Draws the ratings as a grid with columnCount buttons per row. rowCount uses integer division, so
 * the grid holds exactly rowCount times columnCount buttons. For example, a range of four ratings
 * with the default two columns gives two rows of two.
 */
@Composable
private fun LiquidityRatingsView(
    ratingsRange: IntRange,
    onClicked: (Int) -> Unit,
    selectedRatings: List<Int>,
    columnCount: Int = 2
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Ratings are laid out row by row, columnCount buttons per row, starting at 1
        val rowCount = ratingsRange.count() / columnCount
        for (row in 0 until rowCount) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (column in 0 until columnCount) {
                    // Numbers run row by row: with two columns, row 1, column 0 gives 1*2+0+1 = 3,
                    // and row 1, column 1 gives 4.
                    val rating = row * columnCount + column + 1
                    // Each button gets its selected state from selectedRatings, a click handler
                    // that captures its own rating, and the total rating count. Its weight and
                    // fillMaxHeight make it fill its cell in the 40dp row.
                    LiquidityRatingButton(
                        selectedRatings.contains(rating),
                        { onClicked(rating) },
                        rating,
                        ratingsRange.count(),
                        Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    )
                }
            }
        }
    }
}
