/*
 * Lays out the options-table order panel: a bottom sheet over the screen content, with an optional
 * action bar underneath. OptionsTableTradePanelView hosts SheetContent in a BottomSheetScaffold.
 * SheetContent copies the sheet's collapsed or expanded value into the shared showCollapsed state
 * and uses it to choose between the collapsed pager rows and the expanded mutator list, with
 * landscape drawing legs and statistics in different places. The collapsed rows are LazyRows of
 * Int.MAX_VALUE items that start near the middle, so the user can swipe in both directions. The
 * expanded list draws one view per entry in visibleMutatorsState. One flag,
 * shouldHideBottomViewState, is created at the root, passed down to the header view, and read
 * again at the root to decide whether the bottom view is drawn.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.GoodTillDate
import com.zendebex.app.scenes.trade.midnat.MidNatView
import com.zendebex.app.scenes.trade.options.table.BracketOrderModel
import com.zendebex.app.scenes.trade.options.table.OptionsTableTradePanelModel
import com.zendebex.app.test.TestTagConstants

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem

@Composable
fun OptionsTableTradePanelView(
    model: OptionsTableTradePanelModel,
    content: @Composable () -> Unit,
    bottomView: @Composable ColumnScope.() -> Unit,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    showCollapsed: MutableState<Boolean>,
    showPanel: State<Boolean>
) {
    // Plain remember, not rememberSaveable, so this flag is recreated as false after a
    // configuration change. It is written only by code reached through SheetContent's header, and
    // it suppresses bottomView below.
    val shouldHideBottomViewState = remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is the only weighted child of the Column. Compose measures bottomView at its
        // natural height first, and this row then fills whatever height remains.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .weight(100f)
        ) {
            // A zero peek height pushes the collapsed sheet fully off screen while the panel is
            // hidden. When the panel is visible in portrait, the collapsed sheet shows 180dp.
            val sheetContent = if (showPanel.value) peekHeight() else 0.dp
            BottomSheetScaffold(
                scaffoldState = bottomSheetScaffoldState,
                sheetContent = {
                    SheetContent(
                        bottomSheetScaffoldState = bottomSheetScaffoldState,
                        showCollapsed = showCollapsed,
                        model = model,
                        showPanel = showPanel,
                        shouldHideBottomViewState = shouldHideBottomViewState
                    )
                },
                sheetBackgroundColor = Color.Transparent,
                sheetPeekHeight = sheetContent,
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent
            ) {
                content()
            }
        }
        // The bottom view needs the panel to be visible and the header not to have asked for it to
        // be hidden. Both states are read here, so a change in either one recomposes this check.
        if (showPanel.value && !shouldHideBottomViewState.value) {
            bottomView()
        }
    }
}

@Composable
private fun ColumnScope.SheetContent(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    showCollapsed: MutableState<Boolean>,
    model: OptionsTableTradePanelModel,
    showPanel: State<Boolean>,
    shouldHideBottomViewState: MutableState<Boolean>
) {
    val coroutineScope = rememberCoroutineScope()
    // Holds the state object passed in as showCollapsed, so the write in the effect below reaches
    // code that reads this same object.
    val showCollapsedState = rememberSaveable { showCollapsed }
    // The effect restarts every time the sheet settles on a new value. The flag becomes true only
    // for Collapsed and false for anything else. Because it runs after composition, the flag can
    // trail the sheet value by one frame.
    LaunchedEffect(key1 = bottomSheetScaffoldState.bottomSheetState.currentValue) {
        showCollapsedState.value = bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Collapsed
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.appColors.colorBackgroundGeneralSurface02)
            .zIndex(0f)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OptionsTradePanelHeaderView(
                model = model,
                isCollapsed = showCollapsedState,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                onToggle = {
                    coroutineScope.launch(CoroutineName("OptionsTableTradePanelView.kt::SheetContent::onToggle")) {
                        // toggleSheet suspends while the sheet animates, so it runs in this
                        // composable's scope. The coroutine is cancelled if SheetContent leaves
                        // composition mid-animation.
                        toggleSheet(bottomSheetScaffoldState)
                    }
                },
                shouldHideBottomViewState = shouldHideBottomViewState
            )
            // Landscape skips this block, so the header is the only thing drawn at the top. In
            // landscape the legs appear inside the scrolling column further down.
            if (isLandscapeMode().not()) {
                when (showCollapsedState.value) {
                    true -> {
                        CollapsedContent(
                            model = model,
                            showPanel = showPanel
                        )
                    }
                    else -> {
                        ExpandedContentOrderLegs(
                            models = model.legsModels.value
                        )
                    }
                }
            }
        }
    }
    // Dimmed to 20% whenever the sheet's current value is Collapsed. This reads the sheet state
    // directly, not showCollapsedState, so it can change one frame before the flag does.
    val alpha = if (bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Collapsed) 0.2f else 1f
    // zIndex 1 draws this column above the header row, which has zIndex 0. weight(100f) makes it
    // fill the sheet height left over after the header row, and its contents scroll vertically
    // inside that space.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(1f)
            .weight(100f)
            .background(color = AppTheme.appColors.colorBackgroundGeneralSurface02)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
            .alpha(alpha)
    ) {
        // Column is inline, so this return leaves SheetContent itself. With no statistics model,
        // the scrolling column stays empty, and that includes the expanded mutators.
        val statisticsModel = model.optionsTableStatisticsModel ?: return
        // Branch order matters. Landscape with statistics switched on shows only statistics, even
        // when the sheet is expanded. A collapsed sheet in portrait draws nothing here, because
        // its content is drawn above.
        when {
            isLandscapeMode() && statisticsModel.showStatistics.value -> {
                OptionsTableStatisticsLandscapeView(
                    model = statisticsModel
                )
            }
            showCollapsedState.value.not() -> {
                if (isLandscapeMode()) {
                    ExpandedContentOrderLegs(
                        models = model.legsModels.value
                    )
                }
                ExpandedContent(
                    model = model
                )
            }
            else -> {
            }
        }
    }
}

/**
 * Collapsed action bar: the order legs on the left, taking 75 weight, and the review button on the
 * right, taking 25.
 */
@Composable
fun CollapsedBottomView(model: OptionsTableTradePanelModel) {
    val modelLegsSize = model.legsModels.value.size
    val sheetHeaderViewVerticalPadding = 4
    val orderFormHeightWithoutOrderLegs = 48
    // The height grows with the number of legs. For example, 2 legs give 48 × 2 + 4 = 100dp and 1
    // leg gives 52dp. With no legs only the 4dp remains.
    val height = (orderFormHeightWithoutOrderLegs * modelLegsSize + sheetHeaderViewVerticalPadding).dp
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .background(color = AppTheme.appColors.colorBackgroundGeneralBody)
            .padding(vertical = 4.dp)
            .height(height)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(75f)
                .fillMaxHeight()
        ) {
            CollapsedContentOrderLegs(
                models = model.legsModels.value,
                height = height,
                modifier = Modifier
                    .background(color = AppTheme.appColors.colorBackgroundGeneralSurface02)
            )
        }
        // The positional arguments after the modifier are a rectangle shape, a font size and an sp
        // value. Each is the smaller option when there is a single leg, because the bar is then
        // only 52dp tall.
        ReviewAndSendButton(
            onClick = model.onReviewAndSendClicked,
            modifier = Modifier
                .weight(25f)
                .height(height),
            RectangleShape,
            if (modelLegsSize == 1) {
                AppTypography.FontSize.small
            } else {
                AppTypography.FontSize.medium
            },
            if (modelLegsSize == 1) 13.sp else 16.sp
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ExpandedBottomView(model: OptionsTableTradePanelModel) {
    // The bracket button appears only when BRACKET is among the currently visible mutators.
    val displayBracketOrderButton = model.visibleMutatorsState.value.contains(ProTableOrderFormMutatorItem.BRACKET)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .background(color = AppTheme.appColors.colorBackgroundGeneralSurface02)
            .height(64.dp)
            .padding(horizontal = 16.dp)
            .padding(vertical = 12.dp)
    ) {
        if (displayBracketOrderButton) {
            BracketOrderButton(
                onClick = model.bracketOrderModel.onBracketOrderButtonClicked,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .weight(37f)
            )
        }
        // The 4dp inner padding is added only next to a bracket button. Without one, the review
        // button is the only weighted child and spans the full row.
        val leftPadding = if (displayBracketOrderButton) {
            4.dp
        } else {
            0.dp
        }
        ReviewAndSendButton(
            onClick = model.onReviewAndSendClicked,
            modifier = Modifier
                .padding(start = leftPadding)
                .weight(63f)
                .semantics {
                    // Exposes test tags in this node's subtree as resource ids, so UI automation
                    // outside Compose can find the review button.
                    testTagsAsResourceId = true
                }
        )
    }
}

@Composable
private fun CollapsedContent(
    model: OptionsTableTradePanelModel,
    showPanel: State<Boolean>
) {
    // Both rows start near the middle of a virtually endless list so they can be paged in both directions
    val firstRowStartIndex = Int.MAX_VALUE / 2 - 1
    // One item before the first row's start index. Int.MAX_VALUE / 2 is 1073741823, so the first
    // row starts at 1073741822 and the second at 1073741821.
    val secondRowStartIndex = Int.MAX_VALUE / 2 - 2
    // initialFirstVisibleItemIndex applies only when the state is first created. After that, the
    // list keeps its own scroll position.
    val midNatAndStatsListState = rememberLazyListState(initialFirstVisibleItemIndex = firstRowStartIndex)
    val mutatorsListState = rememberLazyListState(initialFirstVisibleItemIndex = secondRowStartIndex)
    BoxWithConstraints(
        modifier = Modifier
            .padding(top = 16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CollapsedContentFirstRow(
                midNatAndStatsListState = midNatAndStatsListState,
                this@BoxWithConstraints,
                model = model
            )
            CollapsedContentSecondRow(mutatorsListState, this@BoxWithConstraints.maxWidth, model)
        }
    }
    // Each time the panel's visibility changes, the mutator row animates back to its start index.
    // It does not move if it is already there, or if it sits at index 0.
    LaunchedEffect(showPanel.value) {
        if (mutatorsListState.firstVisibleItemIndex != secondRowStartIndex && mutatorsListState.firstVisibleItemIndex != 0) {
            mutatorsListState.animateScrollToItem(secondRowStartIndex, 0)
        }
    }
}

@Composable
private fun CollapsedContentFirstRow(
    midNatAndStatsListState: LazyListState,
    boxWithConstraintsScope: BoxWithConstraintsScope,
    model: OptionsTableTradePanelModel
) {
    // The width is applied before the padding, so the items lay out in maxWidth minus 32dp. Snap
    // fling makes a swipe settle on an item boundary instead of stopping midway.
    LazyRow(
        modifier = Modifier
            .width(boxWithConstraintsScope.maxWidth)
            .padding(horizontal = 16.dp),
        state = midNatAndStatsListState,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        flingBehavior = rememberSnapFlingBehavior(lazyListState = midNatAndStatsListState)
    ) {
        // Only visible items are composed, so the huge count costs nothing for items off screen.
        // Each item receives its absolute index and turns it into content.
        items(Int.MAX_VALUE) {
            CollapsedContentFirstRowItem(
                boxWithConstraintsScope = boxWithConstraintsScope,
                model = model,
                index = it
            )
        }
    }
}

private val SECOND_ROW_SPACER_WIDTH = 10.dp
internal val SECOND_ROW_GAP = 4.dp

@Composable
fun CollapsedContentSecondRow(
    mutatorsListState: LazyListState,
    maxWidth: Dp,
    model: OptionsTableTradePanelModel
) {
    // The keys of the pageable mutator map define the pages. Their count goes to every item along
    // with the index.
    val pages = model.pageableMutatorsMapState.value.keys
    val pagesSize = pages.count()
    // Subtracts two spacers and two gaps so that the three children fill maxWidth exactly. For
    // example, at 360dp: 10 + 4 + 332 + 4 + 10 = 360.
    val rowWidth = maxWidth - (SECOND_ROW_SPACER_WIDTH + SECOND_ROW_GAP) * 2
    Row(
        horizontalArrangement = Arrangement.spacedBy(SECOND_ROW_GAP),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .width(maxWidth)
    ) {
        // The leading spacer passes isEndSpacer = true, which rounds its end-side corners. The
        // trailing spacer passes false, which rounds its start-side corners.
        CollapsedContentSecondRowSpacer(
            rowScope = this,
            isEndSpacer = true
        )
        // zIndex 0 keeps this row beneath the spacers, which use zIndex 1. No gap between items,
        // so each page fills rowWidth edge to edge.
        LazyRow(
            modifier = Modifier
                .width(rowWidth)
                .zIndex(0f),
            state = mutatorsListState,
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = mutatorsListState)
        ) {
            items(Int.MAX_VALUE) {
                CollapsedContentSecondRowItem(
                    rowWidth = rowWidth,
                    pages = pages,
                    pagesSize = pagesSize,
                    model = model,
                    index = it
                )
            }
        }
        CollapsedContentSecondRowSpacer(
            rowScope = this,
            isEndSpacer = false
        )
    }
}

@Composable
private fun CollapsedContentSecondRowSpacer(
    rowScope: RowScope,
    isEndSpacer: Boolean
) {
    // The spacer is a 40dp-tall, 10dp-wide bar in the neutral border colour. It is pinned to the
    // bottom of the row.
    val collapsedModeRowCornerRadius = 4.dp
    val height = 40.dp
    // with(rowScope) makes the RowScope-only align modifier available, because this function has
    // no Row receiver of its own.
    Spacer(modifier = with(rowScope) {
        Modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = if (isEndSpacer) {
                        0.dp
                    } else {
                        collapsedModeRowCornerRadius
                    },
                    topEnd = if (isEndSpacer) {
                        collapsedModeRowCornerRadius
                    } else {
                        0.dp
                    },
                    bottomEnd = if (isEndSpacer) {
                        collapsedModeRowCornerRadius
                    } else {
                        0.dp
                    },
                    bottomStart = if (isEndSpacer) {
                        0.dp
                    } else {
                        collapsedModeRowCornerRadius
                    }
                )
            )
            .background(
                color = AppTheme.appColors.colorBorderGeneralNeutral01
            )
            .width(SECOND_ROW_SPACER_WIDTH)
            .height(height)
            .zIndex(1f)
            .align(alignment = Alignment.Bottom)
    })
}

@Composable
fun ExpandedContent(model: OptionsTableTradePanelModel) {
    val orderFormMutatorsState = model.visibleMutatorsState
    // Vertical padding on an empty Spacer gives it a height of 16dp before the first mutator.
    Spacer(modifier = Modifier.padding(vertical = 8.dp))
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .testTag(TestTagConstants.Trade.ExpandedOrderFormView.container.tag)
    ) {
        // Mutators are drawn in the order of the visible list. Every item, including items with no
        // branch below such as BRACKET, is followed by a 16dp spacer.
        orderFormMutatorsState.value.forEach { item ->
            when (item) {
                ProTableOrderFormMutatorItem.MID_NAT -> MidNatView(model.midNatViewModel)
                ProTableOrderFormMutatorItem.STATISTICS -> {
                    // Statistics get a fixed height of 52dp in the expanded list. Other mutators
                    // size themselves.
                    val modifier = Modifier.height(52.dp)
                    OptionsTableStatistics(model.optionsTableStatisticsModel, modifier)
                }
                ProTableOrderFormMutatorItem.STRIKE_WIDTH_QUANTITY -> StrikeWidthQuantity(model)
                ProTableOrderFormMutatorItem.ORDER_TYPE -> OptionsTableHorizontalDropDownMutator(
                    model = model.mutators.orderTypeDropDownModel,
                    title = item.title
                )
                ProTableOrderFormMutatorItem.COST_TYPE -> OptionsTableHorizontalDropDownMutator(
                    model = model.mutators.costTypeDropDownModel,
                    title = item.title
                )
                ProTableOrderFormMutatorItem.TIF -> OptionsTableHorizontalDropDownMutator(
                    model = model.mutators.tifDropDownModel,
                    title = item.title
                )
                ProTableOrderFormMutatorItem.GTD -> {
                    GoodTillDate(label = item.title, model = model.mutators.gtdModel)
                }
                ProTableOrderFormMutatorItem.EXPIRATION -> ExpandedDoubleMutator(
                    model = model.mutators.expirationMutator,
                    title = item.title
                )
                ProTableOrderFormMutatorItem.STOP_PRICE -> ExpandedDoubleMutator(
                    model = model.mutators.stopPriceMutator,
                    title = item.title
                )
                ProTableOrderFormMutatorItem.LIMIT_PRICE -> ExpandedDoubleMutator(
                    model = model.mutators.priceMutator,
                    title = item.title
                )
                else -> {
                }
            }
            Spacer(modifier = Modifier.padding(vertical = 8.dp))
        }
    }
}

@Composable
internal fun StrikeWidthQuantity(model: OptionsTableTradePanelModel) {
    // If any of the three mutators is null, a tagged divider takes the row's place. That way tests
    // still find the tag and no partial row is drawn.
    if (model.mutators.strikeMutator == null || model.mutators.widthMutator == null || model.mutators.quantityMutator == null) {
        Divider(
            modifier = Modifier.testTag(TestTagConstants.Trade.ExpandedOrderFormView.strikeWidthQuantityView.tag)
        )
        return
    }
    // Strike, width and quantity share one row in that order, separated by the same 4dp gap the
    // collapsed second row uses.
    Row(
        horizontalArrangement = Arrangement.spacedBy(SECOND_ROW_GAP),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        TopLabelDoubleMutatorIconsView(model.mutators.strikeMutator)
        TopLabelDoubleMutatorIconsView(model.mutators.widthMutator)
        TopLabelDoubleMutatorIconsView(model.mutators.quantityMutator)
    }
}

/**
 * Collapsed-mode page holding the bracket button. The caller's modifier sets the page size, and
 * the button is anchored 40dp tall across the bottom of the page.
 */
@Composable
internal fun BracketPage(
    model: BracketOrderModel,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .testTag(TestTagConstants.Trade.CollapsedOrderFormView.collapsedBracketView.tag)
    ) {
        // The click is wrapped in a lambda, so whatever handler the model holds at the moment of
        // the click is the one that runs.
        BracketOrderButton(
            onClick = {
                model.onBracketOrderButtonClicked()
            },
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .align(alignment = Alignment.BottomCenter)
        )
    }
}

@Composable
fun peekHeight(): Dp {
    // Peek height of the collapsed sheet: 180dp in portrait, or 50dp in landscape where vertical
    // space is short. The value is recomputed on each composition as the orientation changes.
    val portraitBottomSheetHeight = 180
    val landscapeBottomSheetHeight = 50
    return when (isLandscapeMode()) {
        true -> landscapeBottomSheetHeight.dp
        else -> portraitBottomSheetHeight.dp
    }
}
