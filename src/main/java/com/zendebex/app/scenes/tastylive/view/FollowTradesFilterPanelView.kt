/*
 * Builds the Compose filter panel for the follow feed, with classic Android views wrapped through
 * AndroidView. SheetContent is the entry point: back presses and the close icon both call the
 * model's dismiss callback. Below the header it shows either the trades filter or a traders grid,
 * picked by a model flag and the screen orientation. User input leaves through callbacks on the
 * filter models. Model state comes back through the AndroidView update blocks, which re-apply the
 * selected order type and date range to the wrapped views.
 */
package com.zendebex.app.scenes.tastylive.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.search.FilteredSearchBundleKeys
import com.zendebex.app.scenes.search.viewModels.FilteredSearchViewModel
import com.zendebex.app.scenes.search.views.FilteredSearchView
import com.zendebex.app.scenes.tastylive.FollowFilterDateRangeAdapter
import com.zendebex.app.scenes.tastylive.FollowFilterModel
import com.zendebex.app.scenes.tastylive.FollowTradersFilterModel
import com.zendebex.app.scenes.tastylive.FollowTradesFilterModel
import com.zendebex.app.scenes.tastylive.TradesFilterAction
import com.zendebex.app.scenes.useractivity.setRecyclerViewPadding
import com.zendebex.app.scenes.useractivity.transactions.filter.HorizontalSliderLayoutManager
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.dpToPx
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel
import java.util.Locale
import tasty.follow.model.PublicOrderDateRange

/**
 * Looks up the string resource through the context and passes it to the String overload, so
 * buttons built either way are styled the same.
 */
internal fun segmentedButton(context: Context, @StringRes textRes: Int): SegmentedButton {
    return segmentedButton(context, context.getString(textRes))
}

internal fun segmentedButton(context: Context, title: String): SegmentedButton {
    return SegmentedButton(context).also {
        // A width of 0 with weight 1 gives each button an equal share of the group's width, so the
        // four order-type buttons each get a quarter. The height is 32dp converted to pixels.
        it.layoutParams =
            LinearLayout.LayoutParams(0, dpToPx(context, 32), 1f)
        it.setSelectedTextColor(colorResourceForId(id = R.color.color_text_icon_general_inverted))
        // The selected text uses a bold variant of the button's own typeface, so selection changes
        // the weight but keeps the font family.
        it.setSelectedTextTypeface(
            Typeface.create(it.textTypeface, Typeface.BOLD)
        )
        it.text = title
        it.setTextColor(colorResourceForId(id = R.color.color_text_icon_general_secondary))
        // The value passed is 12dp converted to pixels as a float, so the number given depends on
        // screen density.
        it.setTextSize((dpToPx(context, 12).toFloat()))
    }
}

@Composable
fun AndroidViewDateRangeHorizontalRecyclerView(model: FollowTradesFilterModel) {
    // The factory builds the RecyclerView once. The update block runs again when the model's
    // selectedDateRange state it reads changes, and scrolls the slider to that range.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        factory = {
            RecyclerView(it).apply {
                // With clipToPadding off, items are still drawn inside the padding set on the next
                // line while they scroll, instead of being cut off at the padded edge.
                this.clipToPadding = false
                setRecyclerViewPadding(model.activity, this)

                val adapter = FollowFilterDateRangeAdapter()
                val layoutManager = HorizontalSliderLayoutManager(it)
                // The layout manager reports a position, and this listener turns it back into a
                // range through the adapter's list before passing it to the model. The lambda
                // captures the adapter created above, so that adapter must exist first.
                layoutManager.onItemSelected = { position ->
                    model.onDateRangeSelected(adapter.dateRanges[position])
                }
                this.layoutManager = layoutManager
                // Every PublicOrderDateRange value is loaded in declaration order, so adapter
                // positions follow the enum order.
                adapter.updateDateRanges(PublicOrderDateRange.values().toList())
                // A tap on a range only scrolls the list here. The model is told about a range
                // only through onItemSelected above.
                adapter.onRangeSelected = { position ->
                    this.smoothScrollToPosition(position)
                }
                this.adapter = adapter
            }
        },
        update = {
            val adapter = it.adapter as FollowFilterDateRangeAdapter
            val itemPosition = adapter.itemPosition(model.selectedDateRange.value)

            if (itemPosition >= 0 && itemPosition <= adapter.itemCount) {
                // Scrolling happens only when the adapter lookup of the model's current range
                // gives a non-negative position.
                it.smoothScrollToPosition(itemPosition)
            }
        }
    )
}

@Composable
fun AndroidViewSegmentedButtonGroup(model: FollowTradesFilterModel) {
    // The order of the addView calls below fixes the positions the group reports: 0 is all, 1
    // opening, 2 closing, 3 earning. The callback and selectedOrderTypePosition both use these
    // indexes, so reordering the buttons changes what each index means. The update block
    // re-applies the model's position whenever that state changes.
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = {
            SegmentedButtonGroup(it)
                .apply {
                    this.orientation = LinearLayout.HORIZONTAL
                    this.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                    // The group and its selected highlight share a 25dp corner radius, converted
                    // to pixels for the view.
                    this.setRadius(dpToPx(it, 25))
                    this.setSelectedButtonRadius(dpToPx(it, 25))
                    this.setBackground(colorResourceForId(id = R.color.color_background_interaction_field))
                    this.setSelectedBackground(colorResourceForId(id = R.color.color_background_interaction_segment_selected))

                    this.addView(segmentedButton(it, R.string.follow_trades_filter_type_all))
                    this.addView(segmentedButton(it, R.string.follow_trades_filter_type_opening))
                    this.addView(segmentedButton(it, R.string.follow_trades_filter_type_closing))
                    this.addView(segmentedButton(it, R.string.follow_trades_filter_type_earning))
                    // Passes the raw position index to the model unchanged. The index is mapped to
                    // a filter type outside this view.
                    this.setOnPositionChangedListener { position ->
                        model.onPositionChangedCallback.invoke(position)
                    }
                }
        },
        update = { it.setPosition(model.selectedOrderTypePosition.value, false) }
    )
}

/**
 * Adds the 16dp vertical gap used between sections across the panel.
 */
@Composable
fun DefaultSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun TradesFilterView(
    model: FollowTradesFilterModel,
    searchModel: FilteredSearchViewModel
) {
    // The whole trades filter scrolls as one column. The search view below gets a fixed 200dp
    // height, so its size stays bounded inside the scroll.
    Box(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Column {
            AndroidViewSegmentedButtonGroup(model)
            DefaultSpacer()

            FilteredSearchView(
                searchModel,
                FilteredSearchBundleKeys.TastyLive,
                Modifier.height(200.dp)
            )
            DefaultSpacer()

            // No spacer follows the date-range header, because the recycler view has 16dp of
            // vertical padding of its own. The trader header gets an explicit spacer instead.
            FollowFilterSectionHeader(R.string.date_range)
            AndroidViewDateRangeHorizontalRecyclerView(model)
            FollowFilterSectionHeader(R.string.trader)
            DefaultSpacer()

            // This composable emits several top-level elements, and they stack vertically because
            // they are called inside this Column.
            FollowFilterTradersView(model)
        }
    }
}

@Composable
fun FollowFilterSectionHeader(@StringRes title: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        SectionHeaderLine()
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(title).uppercase(Locale.ROOT),
            style = AppTypography.Typography.xSmall525.followFontStyle()
                .copy(color = AppTheme.appColors.colorTextIconGeneralSecondary)
        )
        SectionHeaderLine()
    }
}

@Composable
fun RowScope.SectionHeaderLine() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppTheme.appColors.colorBorderGeneralNeutral01)
            .weight(100f)
    )
}

@Composable
fun FollowFilterHeader(onClosedPanelClicked: () -> Unit, filterHeaderLabel: MutableState<String>) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(text = filterHeaderLabel.value,
            style = AppTypography.Typography.large525.followFontStyle().copy(lineHeight = 22.sp),
            modifier = Modifier.align(Alignment.Center)
        )
        // The close icon sits at the end of the header with no content description. Tapping it
        // calls the same dismiss callback that SheetContent wires to the back press.
        Icon(
            painter = painterResource(R.drawable.ic_close_gray),
            contentDescription = null,
            modifier = Modifier
                .testTag(TestTagConstants.TastyLive.TradersTab.closeBottomSheet.tag)
                .align(Alignment.CenterEnd)
                .clickable {
                onClosedPanelClicked.invoke()
            },
            tint = AppTheme.appColors.colorTextIconGeneralSecondary
        )
    }
}

@Composable
fun FollowFilterTradersView(model: FollowTradesFilterModel) {
    Row {
        RoundedCornerButton(
            roundedCornerButtonModel = RoundedCornerButtonModel(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.expert),
                textStyle = AppTypography.Typography.small525.followFontStyle().copy(lineHeight = 16.sp),
                color = AppTheme.appColors.colorBackgroundButtonPrimary,
                hasIcon = true,
                painterIcon = painterResource(R.drawable.ic_expert),
                iconTint = AppTheme.appColors.colorTextIconGeneralGoldSubtle,
                onClick = {
                    model.onTradersFilterButtonClicked.invoke(TradesFilterAction.Expert)
                })
        )

        RoundedCornerButton(
            roundedCornerButtonModel = RoundedCornerButtonModel(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                text = stringResource(R.string.intermed),
                textStyle = AppTypography.Typography.small525.followFontStyle().copy(lineHeight = 16.sp),
                color = AppTheme.appColors.colorBackgroundButtonPrimary,
                hasIcon = true,
                painterIcon = painterResource(R.drawable.ic_intermediate),
                iconTint = AppTheme.appColors.colorTextIconGeneralBlueSubtle,
                onClick = {
                    model.onTradersFilterButtonClicked.invoke(TradesFilterAction.Intermediate)
                })
        )

        RoundedCornerButton(
            roundedCornerButtonModel = RoundedCornerButtonModel(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                text = stringResource(R.string.novice),
                textStyle = AppTypography.Typography.small525.followFontStyle().copy(lineHeight = 16.sp),
                color = AppTheme.appColors.colorBackgroundButtonPrimary,
                hasIcon = true,
                painterIcon = painterResource(R.drawable.ic_novice),
                iconTint = AppTheme.appColors.colorTextIconGeneralPurpleSubtle,
                onClick = {
                    model.onTradersFilterButtonClicked.invoke(TradesFilterAction.Novice)
                })
        )
    }

    DefaultSpacer()

    // Only the size of tradersPairs is read here. Each entry yields an empty 60dp square, laid out
    // with 8dp between squares.
    LazyRow(
        content = {
            items(model.tradersPairs.value.size) {
                Spacer(modifier = Modifier.size(60.dp))
            }
        },
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    )

    DefaultSpacer()

    // Toggle selection goes through the same TradesFilterAction callback as the level buttons.
    // Reset calls resetFilters directly instead.
    Row {
        RoundedCornerButton(
            roundedCornerButtonModel = RoundedCornerButtonModel(
                modifier = Modifier
                    .weight(1f)
                    .testTag(TestTagConstants.TastyLive.TradesTab.toggleSelection.tag),
                text = stringResource(R.string.toggle_selection),
                textStyle = AppTypography.Typography.medium525.followFontStyle().copy(lineHeight = 19.sp),
                color = AppTheme.appColors.colorBackgroundButtonPrimary,
                onClick = {
                    model.onTradersFilterButtonClicked.invoke(TradesFilterAction.ToggleSelection)
                })
        )

        RoundedCornerButton(
            roundedCornerButtonModel = RoundedCornerButtonModel(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
                    .testTag(TestTagConstants.TastyLive.TradesTab.resetButton.tag),
                text = stringResource(R.string.reset),
                textStyle = AppTypography.Typography.medium525.followFontStyle().copy(lineHeight = 19.sp),
                color = AppTheme.appColors.colorBackgroundButtonPrimary,
                hasIcon = true,
                painterIcon = painterResource(R.drawable.ic_reset),
                iconTint = AppTheme.appColors.colorTextIconGeneralSecondary,
                onClick = {
                    model.resetFilters.invoke()
                }
            )
        )
    }
}

@Composable
fun SheetContent(
    model: FollowFilterModel,
    searchModel: FilteredSearchViewModel
) {
    BackHandler {
        model.onPanelDismissed.invoke()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
    ) {
        // The configuration is read from a composition local, so a rotation recomposes the sheet
        // and swaps the portrait and landscape traders layouts.
        val configuration = LocalConfiguration.current

        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            FollowFilterHeader(model.onPanelDismissed, model.filterHeaderLabel)
            Spacer(modifier = Modifier.height(24.dp))

            if (model.showTradesFilterMutableState.value) {
                TradesFilterView(model.tradesFilterModel, searchModel)
            } else {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    TradersFilterPortraitView(model.tradersFilterModel)
                } else {
                    TradersFilterLandscapeView(model.tradersFilterModel)
                }
            }
        }
    }
}

@Composable
fun TradersFilterLandscapeView(model: FollowTradersFilterModel) {
    Column(modifier = Modifier.fillMaxSize()) {
        LazyHorizontalGrid(
            rows = GridCells.Adaptive(60.dp),
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp, end = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each traders image model gets one cell, in list order, indexed straight into
            // tradersImageViewModels.
            items(model.tradersImageViewModels.size) { index ->
                FilterPanelTradersImageView(model.tradersImageViewModels[index], true)
            }
            // The trailing spacer is an ordinary grid item, so it takes a cell of its own after
            // the last trader.
            item {
                DefaultSpacer()
            }
        }

        // The button sits outside the grid, so it stays visible while the grid scrolls. Its click
        // goes to onShowAllButtonClicked.
        RoundedCornerButton(
            roundedCornerButtonModel = RoundedCornerButtonModel(
                modifier = Modifier
                    .padding(start = 12.dp, top = 5.dp, end = 12.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.follow_trades_filter_type_all),
                color = AppTheme.appColors.colorBackgroundButtonPrimary,
                onClick = {
                    model.onShowAllButtonClicked.invoke()
                })
        )
    }
}

@Composable
fun TradersFilterPortraitView(model: FollowTradersFilterModel) {
    Column {
        // The portrait grid has as many 60dp columns as fit the width. A non-filling weight caps
        // its height so the button below keeps its space.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(60.dp),
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Like the landscape grid, this one indexes tradersImageViewModels by position, one
            // cell per model.
            items(model.tradersImageViewModels.size) { index ->
                FilterPanelTradersImageView(model.tradersImageViewModels[index], true)
            }
            // This trailing spacer is also a grid cell, placed after the last trader image.
            item {
                DefaultSpacer()
            }
        }

        // Reuses the order-type "all" string as its label. It calls onShowAllButtonClicked on the
        // traders model, not the trades model's callback.
        RoundedCornerButton(
            roundedCornerButtonModel = RoundedCornerButtonModel(
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.follow_trades_filter_type_all),
                color = AppTheme.appColors.colorBackgroundButtonPrimary,
                onClick = {
                    model.onShowAllButtonClicked.invoke()
                })
        )
    }
}
