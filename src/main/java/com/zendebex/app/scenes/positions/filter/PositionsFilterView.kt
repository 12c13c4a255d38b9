/*
 * Draws the positions filter panel as a scrollable Compose sheet with four stacked parts: a header
 * with a close icon, a grid of asset filter buttons, a working/closed status row and a row of sort
 * buttons. The caller owns all selection state. The view only reads the lists and flags it is
 * given and reports taps through three callbacks, so a tap changes nothing on screen until the
 * caller recomposes with new values. Asset and status buttons share one FilterButton that colors
 * itself by selection, and FilterItem and SortItem values are mapped to test tags by exhaustive
 * when expressions.
 */
package com.zendebex.app.scenes.positions.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylania.model.SortDirection
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.SortButton
import com.zendebex.app.compose.reusable.TitledDividerLine
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants.Positions
import com.zendebex.app.test.compose.testColor

/**
 * Each sortItems entry pairs a sort key with its current direction, and a null direction is handed
 * to SortButton unchanged. Each filterItems entry pairs an asset filter with its selected flag.
 * The working and closed states arrive as separate booleans, yet their taps still go through
 * onFilterItemClick, so that callback must tell items apart by the FilterItem it receives.
 */
@Composable
fun PositionsFilterView(
    sortItems: List<Pair<SortItem, SortDirection?>>,
    filterItems: List<Pair<FilterItem, Boolean>>,
    workingFilterState: Boolean,
    closedFilterState: Boolean,
    onFilterItemClick: (FilterItem) -> Unit,
    onSortItemClick: (SortItem) -> Unit,
    onFilterDismiss: () -> Unit
) {
    // verticalScroll lets the whole sheet scroll when its content is taller than the space it is
    // given. The outer Box also carries the view's test tag.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(color = AppTheme.appColors.colorBackgroundGeneralSurface01)
            .testTag(Positions.Filter.positionsFilterView.tag)
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = 20.dp, start = 20.dp, bottom = 15.dp, end = 15.dp)
                .background(color = AppTheme.appColors.colorBackgroundGeneralSurface01),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The call order here sets the top-to-bottom order on screen, and Spacer and
            // ViewSpacer put fixed gaps between the sections.
            Header(onFilterDismiss)
            Spacer(Modifier.height(20.dp))
            AssetSection(filterItems, onFilterItemClick)
            ViewSpacer()
            StatusSection(
                workingFilterState = workingFilterState,
                closedFilterState = closedFilterState,
                onFilterItemClick
            )
            ViewSpacer()
            SortSection(sortItems, onSortItemClick)
        }
    }
}

@Composable
private fun Header(onFilterDismiss: () -> Unit) {
    // The Box is sized by its larger child, and the close icon aligned CenterEnd sits vertically
    // centered against the title on the right edge.
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(id = R.string.filter_positions),
            modifier = Modifier
                .align(Alignment.TopStart)
                .testTag(Positions.Filter.headerTitleLabel.tag),
            style = AppTypography.Typography.large525.copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                fontStyle = FontStyle.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 22.sp
            )
        )
        // Tapping the icon calls onFilterDismiss, and this view hides nothing itself.
        Icon(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable(onClick = { onFilterDismiss() })
                .testTag(Positions.Filter.dismissButton.tag),
            painter = painterResource(id = R.drawable.ic_close_gray),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralSecondary
        )
    }
}

@Composable
private fun AssetSection(
    filterItems: List<Pair<FilterItem, Boolean>>,
    onFilterItemClick: (FilterItem) -> Unit
) {
    // The value held in empty is the localized asset title drawn on the divider line.
    val empty = stringResource(id = R.string.asset)
    TitledDividerLine(
        title = empty,
        testTag = Positions.Filter.assetDividerView.tag
    )
    ViewSpacer()
    // chunked(2) splits the filters into rows of at most two. For example, five items give rows of
    // 2, 2 and 1. With weight 1f, the single button in the last row spans the full width. An empty
    // list draws no rows.
    val chunks = filterItems.chunked(2)
    chunks.forEachIndexed { index, rowItems ->
        AssetRow(filterItems = rowItems, onFilterItemClick)
        // A 7dp gap goes between rows only. Three rows give two gaps and none after the last row.
        if (index != chunks.lastIndex) {
            Spacer(Modifier.height(7.dp))
        }
    }
}

@Composable
private fun AssetRow(
    filterItems: List<Pair<FilterItem, Boolean>>,
    onFilterItemClick: (FilterItem) -> Unit
) {
    Row(
        modifier = Modifier
            .height(38.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer check compares each pair with the row's last pair, so a two-button row gets
        // one 7dp gap between its buttons and a one-button row gets none.
        filterItems.forEach { filterPair ->
            val (filterItem, selected) = filterPair
            FilterButton(filterItem, selected, onFilterItemClick)
            if (filterPair != filterItems.last()) {
                Spacer(modifier = Modifier.width(7.dp))
            }
        }
    }
}

/**
 * This is declared on RowScope so weight(1f) can be used. Buttons in a row then split the width
 * left after the spacers equally. Selected buttons get the blue background with inverted text, and
 * others get the interaction-field background with secondary text.
 */
@Composable
private fun RowScope.FilterButton(
    filterItem: FilterItem,
    selected: Boolean,
    onFilterItemClick: (FilterItem) -> Unit
) {
    val btnColor = if (selected) {
        LocalAppColors.current.theme.colorBackgroundButtonBlue
    } else {
        LocalAppColors.current.theme.colorBackgroundInteractionField
    }
    // testColor records the chosen background so tests can check the selection state. Zero default
    // elevation keeps the button flat.
    Button(
        onClick = { onFilterItemClick(filterItem) },
        modifier = Modifier
            .fillMaxHeight()
            .weight(weight = 1f)
            .testTag(filterButtonIdentifier(filterItem))
            .testColor(color = btnColor),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(backgroundColor = btnColor),
        content = {
            Text(
                text = filterItem.title(),
                style = AppTypography.Typography.small525,
                color = if (selected) {
                    LocalAppColors.current.theme.colorTextIconGeneralInverted
                } else {
                    LocalAppColors.current.theme.colorTextIconGeneralSecondary
                }
            )
        }
    )
}

@Composable
private fun StatusSection(
    workingFilterState: Boolean,
    closedFilterState: Boolean,
    onFilterItemClick: (FilterItem) -> Unit
) {
    // The value held in empty is the localized status title for this section's divider.
    val empty = stringResource(id = R.string.status)
    TitledDividerLine(title = empty, testTag = Positions.Filter.statusDividerView.tag)
    ViewSpacer()
    StatusRow(workingFilterState, closedFilterState, onFilterItemClick)
}

@Composable
private fun StatusRow(
    workingFilterState: Boolean,
    closedFilterState: Boolean,
    onFilterItemClick: (FilterItem) -> Unit
) {
    Row(
        modifier = Modifier
            .height(38.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each status button passes a lambda that ignores its argument and always reports a fixed
        // item. Because FilterButton calls it with the same item, the result matches passing
        // onFilterItemClick directly.
        FilterButton(
            filterItem = FilterItem.Working,
            selected = workingFilterState,
            { onFilterItemClick(FilterItem.Working) }
        )
        Spacer(modifier = Modifier.width(7.dp))
        FilterButton(
            filterItem = FilterItem.Closed,
            selected = closedFilterState,
            { onFilterItemClick(FilterItem.Closed) }
        )
    }
}

@Composable
private fun SortSection(
    sortItems: List<Pair<SortItem, SortDirection?>>,
    onSortItemClick: (SortItem) -> Unit
) {
    // The value held in empty is the localized sort title for this section's divider.
    val empty = stringResource(id = R.string.sort)
    TitledDividerLine(title = empty, testTag = Positions.Filter.sortDividerView.tag)
    ViewSpacer()
    SortRow(
        sortItems = sortItems,
        onSortItemClick
    )
}

@Composable
private fun SortRow(
    sortItems: List<Pair<SortItem, SortDirection?>>,
    onSortItemClick: (SortItem) -> Unit
) {
    // SpaceBetween spreads the sort buttons across the width with no weights, so each SortButton
    // sizes itself. With one item the button sits at the start.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is sortItem.name, and each tap reports only the sort key. Working out the next
        // direction is left to the caller.
        sortItems.forEach { (sortItem, direction) ->
            SortButton(
                name = sortItem.name,
                tag = sortButtonIdentifier(sortItem),
                sortDirection = direction,
                onItemClick = { onSortItemClick(sortItem) }
            )
        }
    }
}

@Composable
private fun ViewSpacer() {
    // This is a 15dp vertical gap, used below each divider line and between sections.
    Spacer(modifier = Modifier.height(height = 15.dp))
}

private fun filterButtonIdentifier(item: FilterItem): String {
    // The when has no else branch, so adding a FilterItem value fails to compile until a tag is
    // mapped here.
    return when (item) {
        FilterItem.Stock -> Positions.Filter.stockButton.tag
        FilterItem.Options -> Positions.Filter.optionsButton.tag
        FilterItem.Futures -> Positions.Filter.futuresButton.tag
        FilterItem.Crypto -> Positions.Filter.cryptoButton.tag
        FilterItem.Bonds -> Positions.Filter.bondsButton.tag
        FilterItem.Working -> Positions.Filter.workingButton.tag
        FilterItem.Closed -> Positions.Filter.closedButton.tag
    }
}

private fun sortButtonIdentifier(item: SortItem): String {
    // Like the filter mapping, this when must stay exhaustive, so every SortItem value needs its
    // own sort-button tag.
    return when (item) {
        SortItem.SYMB -> Positions.Filter.symbolSortButton.tag
        SortItem.POP -> Positions.Filter.popSortButton.tag
        SortItem.GAIN -> Positions.Filter.gainSortButton.tag
        SortItem.TODAY -> Positions.Filter.todaySortButton.tag
        SortItem.DELTA -> Positions.Filter.deltaSortButton.tag
        SortItem.COST -> Positions.Filter.costSortButton.tag
    }
}

/**
 * PreviewLightDark renders the panel in both light and dark themes. The callbacks are no-ops, so
 * taps in the preview change nothing.
 */
@PreviewLightDark
@Composable
private fun ContentPreview(data: ContentPreviewData) {
    AppTheme {
        PositionsFilterView(
            sortItems = data.sortItems,
            filterItems = data.filterItems,
            workingFilterState = data.workingFilterState,
            closedFilterState = data.closedFilterState,
            onFilterItemClick = { },
            onSortItemClick = { },
            onFilterDismiss = { }
        )
    }
}
