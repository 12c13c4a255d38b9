/*
 * Renders the options chain screen in Compose. It shows a spinner until header columns exist, then
 * either a landscape layout or a portrait layout. The portrait layout has a header row, a lazy
 * list of expiration groups with sticky headers and strike rows, a trade panel bottom sheet and a
 * sliding expiration sidebar. OptionsTableView owns the shared state: one LazyListState is passed
 * to OptionsChainView and also read to decide on the first-row indicator. It also owns
 * showTradePanelState, which an effect sets from the trade legs and which sets the list's bottom
 * padding. OptionsChainView watches strikeRowNavigationState, polls until the target group has
 * strike rows, then animates a scroll to it.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.materialAccentColor
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.LegNavigationModel
import com.zendebex.app.scenes.trade.options.table.OptionChainModel
import com.zendebex.app.scenes.trade.options.table.OptionsTableViewDelegate
import com.zendebex.app.scenes.trade.options.table.OptionsTableViewModel
import kotlinx.coroutines.delay

/**
 * Used as the list's top padding, so rows start below the header drawn over them in the same Box,
 * and as the row height for the header and the first-row indicator.
 */
val optionsTableHeaderRowHeight = 40.dp

@Composable
private fun BottomView(
    state: BottomSheetScaffoldState,
    model: OptionsTableViewModel,
) {
    // Both branches get the same tradePanelModel; only the sheet's isExpanded flag picks which
    // composable draws it.
    return when (state.bottomSheetState.isExpanded) {
        true -> ExpandedBottomView(
            model = model.tradePanelModel,
        )
        false -> CollapsedBottomView(
            model = model.tradePanelModel,
        )
    }
}

/**
 * Requires a non-empty expirationDateGroups, because first() throws on an empty list; the caller
 * in OptionsTableView checks for emptiness before calling it. Nothing is drawn when the first
 * header has no quoteEventsModel.
 */
@Composable
fun BoxScope.FirstRowEarningsOrDividendsIndicator(
    optionChainModel: OptionChainModel,
    rowHeight: Dp,
) {
    val firstRowHeader = optionChainModel.expirationDateGroups.value.first().headerModel()
    firstRowHeader.quoteEventsModel?.let { quoteEventsModel ->
        if (firstRowHeader.showEarnings) {
            // Aligned to the parent's vertical center and pushed down by half a row, with zIndex
            // 102 so it draws above the header and the list rows.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth()
                    .offset(
                        y = rowHeight / 2,
                    )
                    .zIndex(102f),
            ) {
                QuoteEventsIndicator(quoteEventsModel, rowHeight)
            }
        }
        // Builds the same box and indicator as the earnings branch, so the two flags only decide
        // whether the indicator appears, not what it shows.
        if (firstRowHeader.showDividends) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth()
                    .offset(
                        y = rowHeight / 2,
                    )
                    .zIndex(102f),
            ) {
                QuoteEventsIndicator(quoteEventsModel, rowHeight)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OptionsChainView(
    optionChainModel: OptionChainModel,
    showTradePanel: State<Boolean>,
    strikeRowNavigationState: State<Pair<Boolean, LegNavigationModel?>>,
    columnState: LazyListState,
) {
    // In portrait with the trade panel shown, the list reserves the sheet's peek height so its
    // last rows are not hidden under the collapsed panel.
    val bottomPadding = if (showTradePanel.value && !isLandscapeMode()) {
        peekHeight()
    } else {
        0.dp
    }

    val modifier = Modifier
        .padding(
            top = optionsTableHeaderRowHeight,
            bottom = bottomPadding,
        )

    LazyColumn(
        modifier = modifier,
        state = columnState,
    ) {
        // Each group adds one sticky header, plus its strike rows only while the header is
        // expanded. The group index is part of every key, so two groups with the same date and
        // days still get distinct keys.
        optionChainModel.expirationDateGroups.value.forEachIndexed { index, row ->
            val headerModel = row.headerModel()
            val expirationDate = headerModel.expirationDate
            val daysToExpiration = headerModel.daysToExpiration
            // Lazy, so the strike price list is built only if a row reads it, and one instance is
            // shared by all rows of the group.
            val strikePrices = lazy { row.strikeRows.value.map { it.value.strikePrice } }
            stickyHeader(
                key = "$expirationDate-$daysToExpiration-$index",
            ) {
                OptionChainHeaderView(model = headerModel, index = index)
            }
            if (headerModel.isExpanded()) {
                // The row position is part of the key, so repeated strike prices still give unique
                // keys. Inside the item lambda, index is the row position within the group and
                // shadows the group index.
                items(
                    count = row.strikeRows.value.size,
                    key = {
                        "$expirationDate-$daysToExpiration-$index-" +
                                "${row.strikeRows.value[it].value.strikePrice()}-$it"
                    },
                ) { index ->
                    val chainRow = row.strikeRows.value[index]

                    // Selected strike rows get zIndex 3 and others 0, so a selected row draws over
                    // its neighbours wherever they overlap.
                    val highlightAlpha = when {
                        chainRow.value.isStrikeSelected() -> 3.0f
                        else -> 0.0f
                    }

                    ChainStrikeRowView(
                        model = chainRow.value,
                        strikePrices = strikePrices,
                        index = index,
                        zIndex = highlightAlpha,
                    )
                }
            }
        }
    }

    // Restarts whenever the navigation pair changes, cancelling any wait still running from the
    // previous value.
    LaunchedEffect(strikeRowNavigationState.value) {
        val (shouldOpen, navModel) = strikeRowNavigationState.value
        if (shouldOpen && navModel != null) {
            val dateHeaderIndex = navModel.expirationDateHeaderIndex
            val strikeRowIndex = navModel.strikeRowIndex
            var strikeRowCount = 0
            val navStartTime = System.currentTimeMillis()
            // Polls every 33 ms for up to 1250 ms, roughly 38 checks, before giving up.
            val indexPositionStabilizationThreshold = 1_250
            val indexPositionStabilizationInt = 33L
            // Wait (bounded) until the target expiration's strike rows are loaded before scrolling.
            while (strikeRowCount == 0 &&
                (System.currentTimeMillis() - navStartTime) < indexPositionStabilizationThreshold) {
                delay(indexPositionStabilizationInt)
                // An index that is out of range, or not loaded yet, throws here and is swallowed;
                // the count stays 0, so the loop keeps waiting.
                runCatching {
                    strikeRowCount =
                        optionChainModel.expirationDateGroups.value[dateHeaderIndex].strikeRows.value.size
                }
            }

            // The scroll target is the sum of the two indices: header 2 and row 5 scroll to list
            // item 7. After a timeout with no rows, no scroll happens.
            if (dateHeaderIndex >= 0 && strikeRowIndex >= 0 && strikeRowCount > 0) {
                columnState.animateScrollToItem(dateHeaderIndex + strikeRowIndex)
            }
        }
    }
}

/**
 * Centers the empty-expirations message inside whatever area the caller's modifier gives it.
 */
@Composable
fun OptionsTableNoExpirationsFoundView(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(id = R.string.expirations_empty),
            style = AppTypography.Typography.large525.copy(color = AppTheme.appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp),
        )
    }
}


@Composable
fun OptionsTableView(
    delegate: OptionsTableViewDelegate,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
) {
    val model = delegate.model()
    // True if the sheet is collapsed at first composition. remember keeps that initial value and
    // does not follow later sheet changes; it is passed on as showCollapsed.
    val showTradePanel = remember {
        mutableStateOf(
            bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Collapsed
        )
    }

    // Starts false and is only set by the legs effect at the end, so the panel and the list
    // padding appear one frame after legs exist.
    val showTradePanelState = remember { mutableStateOf(false) }
    val columnState = rememberLazyListState()
    // Empty header columns are treated as still loading.
    if (model.tableHeaderRowModel.columns.value.isEmpty()) {
        OptionsTableProgressIndicator()
    } else {
        when (isLandscapeMode()) {
            true -> OptionsTableViewLandscape(
                delegate = delegate,
                showTradePanelState = showTradePanelState,
                columnState = columnState,
                showCollapsedState = showTradePanel,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                shouldBlockOptionsTableInteractionState = delegate.shouldBlockOptionsTableInteraction,
            )
            false -> {
                // With no expirations, portrait shows only the header and the empty message,
                // without the trade panel or the sidebar.
                when (model.optionChainModel.expirationDateGroups.value.isEmpty()) {
                    true -> {
                        Box(
                            modifier = Modifier,
                        ) {
                            OptionsTableHeaderView(
                                model = model.tableHeaderRowModel,
                                rowHeight = optionsTableHeaderRowHeight
                            )
                        }
                        OptionsTableNoExpirationsFoundView()
                    }
                    false -> {
                        val tradePanelModel = model.tradePanelModel
                        OptionsTableTradePanelView(
                            model = tradePanelModel,
                            content = {
                                Box(
                                    modifier = Modifier,
                                ) {
                                    OptionsTableHeaderView(
                                        model = model.tableHeaderRowModel,
                                        rowHeight = optionsTableHeaderRowHeight
                                    )
                                    // Reads the group list again inside the panel content, which
                                    // is composed separately from the outer check.
                                    if (model.optionChainModel.expirationDateGroups.value.isEmpty()) {
                                        OptionsTableNoExpirationsFoundView()
                                    } else if (columnState.firstVisibleItemIndex == 0) {
                                        FirstRowEarningsOrDividendsIndicator(
                                            model.optionChainModel,
                                            optionsTableHeaderRowHeight,
                                        )
                                    }
                                    OptionsChainView(
                                        optionChainModel = model.optionChainModel,
                                        showTradePanel = showTradePanelState,
                                        strikeRowNavigationState = model.strikeRowNavigationState,
                                        columnState = columnState
                                    )
                                }
                            },
                            bottomView = {
                                BottomView(
                                    state = bottomSheetScaffoldState,
                                    model = model,
                                )
                            },
                            bottomSheetScaffoldState = bottomSheetScaffoldState,
                            showCollapsed = showTradePanel,
                            showPanel = showTradePanelState,
                        )
                        // Slides in from the right edge, starting offset by its full width, while
                        // fading in; exit mirrors this.
                        AnimatedVisibility(
                            visible = model.showExpirationSidebarState.value,
                            enter = slideInHorizontally(
                                initialOffsetX = { it },
                            ) + fadeIn(
                                initialAlpha = 0f,
                            ),
                            exit = slideOutHorizontally(
                                targetOffsetX = { it },
                            ) + fadeOut(
                                targetAlpha = 0f
                            ),
                        ) {
                            Box(
                                modifier = Modifier,
                            ) {
                                OptionsTableExpirationsSidebar(
                                    model = model.expirationSidebarModel,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Keyed on the legs list, so the panel shows exactly when at least one leg is present and
    // hides when the list empties.
    LaunchedEffect(model.tradePanelModel.legsModels.value) {
        showTradePanelState.value = model.tradePanelModel.legsModels.value.isNotEmpty()
    }
}

/**
 * Shown while header columns are empty, centered and in the accent color.
 */
@Composable
private fun OptionsTableProgressIndicator() {
    Box(
        modifier = Modifier,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = materialAccentColor,
        )
    }
}
