/*
 * Draws the options table header: a weighted row with a scrollable left list of column titles, a
 * fixed, clickable strike cell with a sort icon in the middle, and a scrollable right list, plus a
 * settings button laid over the row's end. Both lists take their LazyListState from
 * createOptionsTableRowState. It keeps the two top-level mutable states in step with whichever
 * list the user is scrolling, and moves every other list to that position. Both lists show the
 * same model.columns cells. The left list also reports its measured width to the model.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.OptionsTableHeaderRowModel

/**
 * Initial value of horizontalFirstVisibleItemScrollOffset, given to LazyListState as a pixel
 * offset into the first visible item.
 */
private const val OPTIONS_TABLE_ROW_EXTRA_OFFSET = 30

/**
 * The two side sections weigh 46 each and the middle 13, for a total of 105. So the strike column
 * gets 13/105, about 12.4%, of the row width, and each side about 43.8%.
 */
const val OPTIONS_TABLE_FIXED_SECTION_WEIGHT = 13f

const val OPTIONS_TABLE_SCROLLABLE_SECTION_WEIGHT = 46f

/**
 * Outer padding of each side list. In the right list it leaves room for the overlaid settings
 * button, which is 24dp wide plus 8dp end padding, so 32dp of the 40dp.
 */
val OPTIONS_TABLE_ROW_HORIZONTAL_PADDING = 40.dp

/**
 * Gap between each side list and the strike column.
 */
val OPTIONS_TABLE_ROW_PADDING_FROM_MIDDLE = 8.dp

/**
 * Shared first visible item index. Each row state reads it as its initial index and writes it
 * while that row is being scrolled.
 */
val horizontalFirstVisibleItemIndex = mutableStateOf(0)
/**
 * Top-level state shared by every row that calls createOptionsTableRowState, so the header and all
 * rows scroll their side columns together. It starts at OPTIONS_TABLE_ROW_EXTRA_OFFSET, not 0.
 */
val horizontalFirstVisibleItemScrollOffset = mutableStateOf(OPTIONS_TABLE_ROW_EXTRA_OFFSET)

/**
 * Header row of the options table.
 * */
@Composable
fun OptionsTableHeaderView(
    model: OptionsTableHeaderRowModel,
    rowHeight: Dp = 40.dp
) {
    // The Box lets the IconButton overlay the row instead of taking a weighted slot in it.
    Box(
        modifier = Modifier
            .height(rowHeight)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .height(rowHeight)
                .fillMaxWidth()
                .background(AppTheme.appColors.colorBackgroundGeneralSurface02Raised),
            horizontalArrangement = Arrangement.Start
        ) {
            // RowScope is passed in so the side lists can use weight and align.
            LeftColumns(this, model)
            // middle column
            Row(
                modifier = Modifier
                    .weight(OPTIONS_TABLE_FIXED_SECTION_WEIGHT)
                    .fillMaxHeight()
                    .clickable { model.onStrikeClicked() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.strike),
                    style = optionsTableHeaderTextStyle().copy(textAlign = TextAlign.Center)
                )
                // The drawable id is read from state, so changing the sort order in the model
                // recomposes only this icon.
                Icon(
                    painter = painterResource(id = model.strikeSortOrderIconState.value),
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary,
                    contentDescription = null
                )
            }
            RightColumns(this, model)
        }
        IconButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 8.dp)
                .width(24.dp),
            onClick = { model.onConfigClicked() }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_settings),
                contentDescription = "Settings",
                tint = AppTheme.appColors.colorTextIconGeneralSecondary
            )
        }
    }
}

@Composable
private fun RightColumns(
    scope: RowScope,
    model: OptionsTableHeaderRowModel
) {
    val rowState = createOptionsTableRowState()
    LazyRow(
        modifier = scope.run {
            Modifier
                .weight(OPTIONS_TABLE_SCROLLABLE_SECTION_WEIGHT)
                .padding(
                    start = OPTIONS_TABLE_ROW_PADDING_FROM_MIDDLE,
                    end = OPTIONS_TABLE_ROW_HORIZONTAL_PADDING
                )
                .align(Alignment.CenterVertically)
        },
        state = rowState,
        flingBehavior = rememberSnapFlingBehavior(
            remember(rowState) { SnapLayoutInfoProvider(rowState, SnapPosition.Center) }
        )
    ) {
        headerCells(this, model)
    }
}

@Composable
fun createOptionsTableRowState(): LazyListState {
    // The shared values are read only once, when the state is created. Later changes arrive
    // through the LaunchedEffect below.
    val rowListState = rememberLazyListState(
        initialFirstVisibleItemIndex = horizontalFirstVisibleItemIndex.value,
        initialFirstVisibleItemScrollOffset = horizontalFirstVisibleItemScrollOffset.value,
    )
    // Restarts whenever either shared value changes. The list being dragged is skipped, so it does
    // not fight the gesture, and every other list jumps to the new position. runCatching drops any
    // exception thrown by scrollToItem.
    LaunchedEffect(
        key1 = horizontalFirstVisibleItemIndex.value,
        key2 = horizontalFirstVisibleItemScrollOffset.value
    ) {
        runCatching {
            if (rowListState.isScrollInProgress.not()) {
                rowListState.scrollToItem(
                    index = horizontalFirstVisibleItemIndex.value,
                    scrollOffset = horizontalFirstVisibleItemScrollOffset.value
                )
            }
        }
    }
    // Runs during composition. Reading the scroll position here makes this composable recompose as
    // it changes, and each change is pushed to the shared states. Example: the left list is
    // scrolled to item 2 at offset 12, so the shared values become 2 and 12. The right list's
    // effect keys change, it is not scrolling, and so it calls scrollToItem(2, 12).
    if (rowListState.isScrollInProgress) {
        horizontalFirstVisibleItemIndex.value = rowListState.firstVisibleItemIndex
        // The first visible item offset is stored as is. For example, an offset of 12 is stored as
        // 12, and other rows are scrolled to item offset 12.
        horizontalFirstVisibleItemScrollOffset.value =
            rowListState.firstVisibleItemScrollOffset
    }
    return rowListState
}

private fun headerCells(
    listScope: LazyListScope,
    model: OptionsTableHeaderRowModel
) {
    // Items are keyed by textState.id, so cells keep their identity when the columns are
    // reordered. LazyRow requires these ids to be unique.
    listScope.items(
        count = model.columns.value.count(),
        key = { index -> model.columns.value[index].textState.id },
    ) { index ->
        val column = model.columns.value[index]
        // Each cell's width comes from column.width(). The left and right lists use the same
        // widths, so that equal index and offset values line them up.
        Text(
            text = column.textState.state.value.toUpperCase(),
            modifier = Modifier
                .width(column.width()),
            style = optionsTableHeaderTextStyle().copy(color = AppTheme.appColors.colorTextIconGeneralPrimary)
        )
    }
}

@Composable
private fun LeftColumns(
    scope: RowScope,
    model: OptionsTableHeaderRowModel
) {
    // Uses the same shared position as the right list and the table rows.
    val rowState = createOptionsTableRowState()
    LazyRow(
        modifier = scope.run {
            Modifier
                .weight(OPTIONS_TABLE_SCROLLABLE_SECTION_WEIGHT)
                .padding(
                    start = OPTIONS_TABLE_ROW_HORIZONTAL_PADDING,
                    end = OPTIONS_TABLE_ROW_PADDING_FROM_MIDDLE
                )
                .align(Alignment.CenterVertically)
                .onGloballyPositioned {
                    // This modifier comes after padding, so the width in pixels excludes the 40dp
                    // start and 8dp end padding. It is reported again on every layout position
                    // change.
                    model.onHeaderPositioned(it.size.width)
                }
        },
        state = rowState,
        flingBehavior = rememberSnapFlingBehavior(
            remember(rowState) { SnapLayoutInfoProvider(rowState, SnapPosition.Center) }
        )
    ) {
        headerCells(this, model)
    }
}

/**
 * Base header style. Callers override textAlign or color with copy.
 */
@Composable
private fun optionsTableHeaderTextStyle() = AppTypography.Typography.xSmall400.copy(
    lineHeight = 14.sp,
    fontStyle = FontStyle.Normal,
    textAlign = TextAlign.End,
    color = AppTheme.appColors.colorTextIconGeneralSecondary
)
