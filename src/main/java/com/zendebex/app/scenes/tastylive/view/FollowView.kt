/*
 * Renders the follow screen: a disclaimer dialog until it is accepted, then a scaffold with tabs,
 * a hidden filter bottom sheet and content for the selected tab. FollowView reads all display
 * state from the controller's followModel and sends tab clicks back through
 * controller.onTabSelectedCallback. The showFilterPanel state drives the sheet open and closed
 * through an effect. A second effect watches the sheet's settled value, so that every collapse,
 * however it happens, notifies the filter model and clears keyboard focus.
 */
package com.zendebex.app.scenes.tastylive.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.tastylive.FollowController
import com.zendebex.app.scenes.tastylive.FollowControllerImpl
import com.zendebex.app.scenes.tastylive.Tab
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.AppDialogView
import com.zendebex.app.view.EmptyStateView
import com.zendebex.app.view.NoResultsEmptyStateView

import tasty.mobile.RootViewIdentifier

/**
 * Declared on BoxScope so that align is available, which means it can only be called inside a Box;
 * here it centres the spinner in the tab content area.
 */
@Composable
private fun BoxScope.FollowProgressIndicator() {
    CircularProgressIndicator(
        modifier = Modifier.align(Alignment.Center),
        color = AppTheme.appColors.colorTextIconGeneralPrimary,
    )
}

/**
 * The caller owns bottomSheetScaffoldState, showFilterPanel and selectedTab; this function only
 * reads the two states and drives the sheet from them.
 */
@Composable
fun FollowView(
    controller: FollowController,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    showFilterPanel: State<Boolean>,
    selectedTab: State<Tab>,
    isDisplayTastylive: Boolean
) {
    val followModel = controller.followModel
    val disclaimerModel = followModel.followDisclaimerModel
    // The cast throws ClassCastException if any other FollowController implementation is passed
    // in.
    val filterViewModel = (controller as FollowControllerImpl).filteredSearchViewModel

    // Reading the mutable state here makes recomposition swap the dialog for the screen as soon as
    // the flag turns true.
    if (!disclaimerModel.hasAcceptedDisclaimerMutableState.value) {
        AppDialogView(model = disclaimerModel.appDialogViewModel)
    } else {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            floatingActionButton = {
                if (isDisplayTastylive && !showFilterPanel.value) FloatingActionButton(
                    onClick = { followModel.onPlayButtonClicked() },
                    modifier = Modifier
                        .testTag(TestTagConstants.FlowView.tvButton.tag)
                        .height(64.dp),
                    backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface03,
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_tvmode),
                        contentDescription = "Icon pause",
                    )
                }
            },
            backgroundColor = AppTheme.appColors.colorBackgroundGeneralBody,
        ) { paddingValues ->

            val localFocusManager = LocalFocusManager.current

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TabsView(controller.followModel.tabModels, selectedTab.value) { tab ->
                    controller.onTabSelectedCallback(tab)
                }

                // With sheetPeekHeight at 0 a collapsed sheet is fully off screen, so the filters
                // appear only when the effect below calls expand.
                BottomSheetScaffold(
                    sheetContent = {
                        SheetContent(followModel.filterModel, filterViewModel)
                    },
                    scaffoldState = bottomSheetScaffoldState,
                    sheetPeekHeight = 0.dp,
                    sheetBackgroundColor = Color.Unspecified,
                    backgroundColor = Color.Unspecified,
                    contentColor = Color.Unspecified
                ) {
                    Box(
                        modifier = Modifier
                            .weight(100f)
                            .fillMaxHeight()
                    ) {
                        // Each tab branch also logs its screen view, so logging follows the
                        // visible tab.
                        when (selectedTab.value) {
                            // Order of checks: data shows the list; with no data, a spinner while
                            // the first load runs; after that, a no-results view if a filter is
                            // active, else the feed-unavailable message.
                            Tab.Trades -> {
                                if (!(followModel.tradesModelsState.value).isEmpty()) {
                                    FollowTradesView(tradesModels = controller.followModel.tradesModelsState)
                                } else {
                                    if (followModel.isInitialLoading.value) {
                                        FollowProgressIndicator()
                                    } else {
                                        if (followModel.isFilterActive.value) {
                                            NoResultsEmptyStateView()
                                        } else {
                                            EmptyStateView(
                                                "Feed is not available",
                                                "We are working on bringing it back",
                                                icon = R.drawable.no_signal
                                            )
                                        }
                                    }
                                }

                                // Keyed on the tab and placed inside this branch, the effect runs
                                // once each time the Trades tab is entered, not on every
                                // recomposition; leaving and coming back logs again.
                                LaunchedEffect(selectedTab.value) {
                                    controller.logScreenDidAppear(screenName = RootViewIdentifier.TASTYLIVE_TRADES.identifier)
                                }
                            }

                            // Unlike Trades there is no loading or filter check: an empty traders
                            // list always shows the hidden-traders message.
                            Tab.Traders -> {
                                if (!controller.followModel.tradersModelsState.value.isEmpty()) {
                                    FollowTradersView(tradersModelsState = controller.followModel.tradersModelsState)
                                } else {
                                    EmptyStateView(
                                        "All traders are hidden",
                                        "You can bring them back into this view by deleting or changing your filters",
                                        R.drawable.no_results
                                    )
                                }
                                LaunchedEffect(selectedTab.value) {
                                    controller.logScreenDidAppear(screenName = RootViewIdentifier.TASTYLIVE_TRADERS.identifier)
                                }
                            }

                            else -> {
                            }
                        }
                    }

                    // Keyed on the flag's value, each change launches expand or collapse; if the
                    // flag flips again mid-animation, the running call is cancelled and the new
                    // one starts.
                    LaunchedEffect(showFilterPanel.value) {
                        if (showFilterPanel.value) {
                            bottomSheetScaffoldState.bottomSheetState.expand()
                        } else {
                            bottomSheetScaffoldState.bottomSheetState.collapse()
                        }
                    }

                    // Reading currentValue here makes this composable recompose when the sheet
                    // settles in a new state, which restarts the effect below.
                    val bottomSheetState = bottomSheetScaffoldState.bottomSheetState.currentValue
                    // Runs when the settled value changes, whether from the flag or from the user
                    // dragging the sheet down. It also runs on first composition, so
                    // onPanelDismissed is called then too if the sheet starts collapsed.
                    LaunchedEffect(bottomSheetState) {
                        if (bottomSheetScaffoldState.bottomSheetState.currentValue == BottomSheetValue.Collapsed) {
                            followModel.filterModel.onPanelDismissed()
                            localFocusManager.clearFocus()
                        }
                    }
                }
            }
        }
    }
}
