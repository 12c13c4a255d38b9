/*
 * Lays out the landscape options table as a row split into two equal-width halves. The left half
 * stacks the header with either an empty-state view or the option chain and its overlays; the
 * right half holds the trade panel. The panel's content is a fragment container embedded through
 * AndroidView, which the delegate fills with a fragment transaction. The panel's bottom view shows
 * the order action bar only while the bottom sheet is expanded. The caller owns the panel,
 * collapsed, blocking, list and bottom-sheet states, and this code reads them or passes them down.
 */
package com.zendebex.app.scenes.trade.options.table.view

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.trade.options.table.OptionsTableTradePanelModel
import com.zendebex.app.scenes.trade.options.table.OptionsTableViewDelegate
import com.zendebex.app.scenes.trade.options.table.OptionsTableViewModel
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem

/**
 * View that displays the full Options Table contents in landscape mode.
 */
@Composable
fun OptionsTableViewLandscape(
    delegate: OptionsTableViewDelegate,
    showTradePanelState: State<Boolean>,
    columnState: LazyListState,
    showCollapsedState: MutableState<Boolean>,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    shouldBlockOptionsTableInteractionState: State<Boolean>
) {
    // The model is read once per composition, and every child view draws from its parts.
    val model = delegate.model()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        // Children of this box are stacked in the order they are declared, so the blanket added
        // last covers the header, chain and sidebar. Weight 1f against the right box's 1f gives
        // each half of the row.
        BoxWithConstraints(
            modifier = Modifier.weight(1f)
        ) {
            OptionsTableHeaderView(
                model = model.tableHeaderRowModel,
                rowHeight = optionsTableHeaderRowHeight
            )
            // With no expiration groups the empty-state view fills the box instead of the chain,
            // so neither the sidebar nor the blanket is drawn, even when blocking is requested.
            if (model.optionChainModel.expirationDateGroups.value.isEmpty()) {
                OptionsTableNoExpirationsFoundView(Modifier.fillMaxHeight().fillMaxWidth().align(Alignment.Center))
            } else {
                // Reading firstVisibleItemIndex recomposes this as the list scrolls. The indicator
                // shows only while item 0 is the topmost visible item; once item 3 is on top, for
                // example, it is removed.
                if (columnState.firstVisibleItemIndex == 0) {
                    FirstRowEarningsOrDividendsIndicator(
                        optionChainModel = model.optionChainModel,
                        rowHeight = optionsTableHeaderRowHeight
                    )
                }
                // columnState is the same list state checked above, so scrolling the chain drives
                // the indicator's visibility.
                OptionsChainView(
                    optionChainModel = model.optionChainModel,
                    showTradePanel = showTradePanelState,
                    strikeRowNavigationState = model.strikeRowNavigationState,
                    columnState = columnState
                )

                // Show expirations sidebar
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                ) {
                    // The initial and target offset lambdas return the sidebar's full width, so it
                    // slides in from just past the right edge while fading in, and leaves the same
                    // way.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = model.showExpirationSidebarState.value,
                        enter = slideInHorizontally(
                            initialOffsetX = { it },
                        ) + fadeIn(),
                        exit = slideOutHorizontally(
                            targetOffsetX = { it }
                        ) + fadeOut()
                    ) {
                        Box {
                            OptionsTableExpirationsSidebar(model.expirationSidebarModel)
                        }
                    }
                }
                // The empty onClick still consumes taps, so they never reach the chain underneath.
                // It covers only the left half, which leaves the trade panel usable.
                if (shouldBlockOptionsTableInteractionState.value) {
                    // Blanket that swallows touches while the table is blocked
                    Spacer(
                        modifier = Modifier
                            .clickable(
                                onClick = {},
                            )
                            .background(AppTheme.appColors.colorBackgroundGeneralBlanket)
                            .fillMaxWidth()
                            .fillMaxHeight()
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .weight(1f)
        ) {
            // bottomView reads bottomSheetState.isExpanded, so the action bar below is composed
            // only while the sheet is expanded and disappears when it collapses.
            OptionsTableTradePanelView(
                model = model.tradePanelModel,
                content = { QuoteDetailsFragment(showTradePanelState, delegate) },
                bottomView = {
                    val bottomSheetState = bottomSheetScaffoldState.bottomSheetState
                    if (bottomSheetState.isExpanded) {
                        ExpandedBottomViewLandscape(model = model.tradePanelModel)
                    }
                },
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                showCollapsed = showCollapsedState,
                showPanel = showTradePanelState,
            )
        }
    }
}

/**
 * Draws the 64dp action bar: a statistics toggle, an optional bracket-order button, and the
 * review-and-send button, with widths shared by weight.
 */
@Composable
fun ExpandedBottomViewLandscape(model: OptionsTableTradePanelModel) {
    // Without a statistics model the whole bar is skipped, including the bracket and review
    // buttons.
    val statisticsModel = model.optionsTableStatisticsModel ?: return

    // Padding comes after the fixed 64dp height, so the content gets 40dp. Weights 16:16:68 split
    // the width; without the bracket button, 16 and 68 share it as about 19% and 81%.
    Row(
        modifier = Modifier
            .background(AppTheme.appColors.colorBackgroundGeneralSurface02)
            .height(64.dp)
            .padding(horizontal = 16.dp)
            .padding(vertical = 12.dp)
    ) {
        // onShowStatisticsButtonClicked is nullable, and when it is null a tap does nothing.
        IconButton(
            onClick = {
                statisticsModel.onShowStatisticsButtonClicked?.invoke()
            },
            modifier = Modifier
                .padding(end = 4.dp)
                .weight(16f)
                .background(
                    color = AppTheme.appColors.colorBackgroundButtonPrimary,
                    shape = RoundedCornerShape(4.dp)
                )
        ) {
            // The drawable follows showStatistics: ic_trading_arrows while statistics are shown,
            // ic_data otherwise.
            Icon(
                painter = painterResource(
                    if (statisticsModel.showStatistics.value) {
                        R.drawable.ic_trading_arrows
                    } else {
                        R.drawable.ic_data
                    }
                ),
                contentDescription = null,
                tint = AppTheme.appColors.colorTextIconGeneralSecondary
            )
        }
        // The bracket button appears only when the visible mutator set contains BRACKET.
        if (model.visibleMutatorsState.value.contains(ProTableOrderFormMutatorItem.BRACKET)) {
            IconButton(
                onClick = model.bracketOrderModel.onBracketOrderButtonClicked,
                modifier = Modifier
                    .weight(16f)
                    .padding(horizontal = 4.dp)
                    .background(
                        color = AppTheme.appColors.colorBackgroundButtonPrimary,
                        shape = RoundedCornerShape(4.dp)
                    )
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_bracket_order),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary
                )
            }
        }
        ReviewAndSendButton(
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(68f)
                .height(40.dp)
                .semantics {
                    // Gives the button a fixed accessibility label, because its modifier carries
                    // no other description.
                    contentDescription = "Review And Send Button"
                },
            onClick = model.onReviewAndSendClicked
        )
    }
}

/**
 * Embeds the delegate's quote overview fragment in a native container, inset from the bottom while
 * the trade panel is shown.
 */
@Composable
private fun QuoteDetailsFragment(
    showTradePanel: State<Boolean>,
    delegate: OptionsTableViewDelegate
) {
    // Reserves peekHeight() at the bottom while the panel is shown, and nothing when it is hidden.
    val bottomPadding = if (showTradePanel.value) peekHeight() else 0.dp

    // The factory's view and the delegate's commit must use this same id, because the transaction
    // places the fragment by container id.
    val containerId = R.id.quote_overview_pager_fragment_container
    // The factory only creates the container view. The commit happens in update, which runs after
    // the container exists and already carries its id.
    AndroidView(
        factory = { context ->
            FragmentContainerView(context).apply {
                id = containerId
            }
        },
        modifier = Modifier.fillMaxSize()
            .padding(bottom = bottomPadding),
        update = {
            // Add fragments to the container view so that it can be properly set.
            val fragmentTransaction = delegate.fragmentManager()?.beginTransaction()
            fragmentTransaction?.apply {
                // If fragmentManager() returns null, no transaction is begun and nothing is
                // committed.
                delegate.commitQuoteOverviewFragment(this, containerId)
                // commit() schedules the transaction instead of running it at once.
                commit()
            }
        },
    )
}

/**
 * True only for ORIENTATION_LANDSCAPE, so portrait or undefined orientation gives false. Reading
 * LocalConfiguration recomposes callers when the configuration changes.
 */
@Composable
fun isLandscapeMode() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
