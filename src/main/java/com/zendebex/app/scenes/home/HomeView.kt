/*
 * Composes the home screen from nested layers: the landscape drawer outermost, the side menu
 * drawer inside it, and within them a Box whose Column holds the selected tab's fragment and the
 * bottom bar, with HomeOverlays drawn over that column. Nearly every piece is switched by Compose
 * state on HomeViewModel: setting a visibility flag adds the overlay's fragment to the composition
 * and clearing it removes the fragment. Both drawers sync their open state back into those flags.
 * Bottom sheets share AnimatedBottomSheet for the scrim and slide, and both navigation surfaces
 * render labels through HomeNavigationItemText.
 */
package com.zendebex.app.scenes.home

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DrawerValue
import androidx.compose.material.Icon
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Text
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.compose.AndroidFragment
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.extension.consumePointerEvents
import com.zendebex.app.scenes.crypto.CryptoFragment
import com.zendebex.app.scenes.dashboard.DashboardFragment
import com.zendebex.app.scenes.fx.FxFragment
import com.zendebex.app.scenes.positions.PositionsFragment
import com.zendebex.app.scenes.positions.manage.ManagePositionsView
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesFragment
import com.zendebex.app.scenes.search.SearchFragment
import com.zendebex.app.scenes.sidemenu.SideMenuFragment
import com.zendebex.app.scenes.tastylive.FollowFragment
import com.zendebex.app.scenes.trade.TradeFragment
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderFragment
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderFragmentV2
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesFragment
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationFragmentV2
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeFragmentV2
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesFragmentV2
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeFragmentV2
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsFragment
import com.zendebex.app.scenes.useractivity.UserActivityFragment
import com.zendebex.app.scenes.watchlist.WatchlistFragment
import com.zendebex.app.test.TestTagConstants

/**
 * The home screen: the selected tab above the bottom navigation bar, with every overlay the home
 * coordinator can show stacked on top. In landscape the bottom bar gives way to a navigation
 * drawer on the right.
 */
@Composable
fun HomeView(viewModel: HomeViewModel) {
    // Read from LocalConfiguration, so rotating recomposes the screen; the landscape drawer below
    // is composed in both orientations but opens only when its flag is set.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The landscape drawer wraps the side menu drawer, so if both were open the landscape one
    // would lie on top.
    LandscapeNavigationMenuDrawer(viewModel) {
        SideMenuDrawer(viewModel) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.appColors.colorBackgroundGeneralBody)
                    .testTag(TestTagConstants.Home.container.tag)
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // weight(1f) gives the tab all the height the bottom bar leaves; in landscape,
                    // with no bar, that is the whole column.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        HomeContent(viewModel.selectedNavigationItem)
                    }
                    // Landscape reaches the tabs through the side navigation drawer instead.
                    if (!isLandscape) {
                        HomeBottomNavigationBar(viewModel)
                    }
                }
                // Composed after the Column inside the same Box, so every overlay draws over the
                // tab content and the bottom bar.
                HomeOverlays(viewModel)
            }
        }
    }

    // Composed outside both drawers, so the configuration sheet is not part of the drawer content
    // that an open drawer's scrim covers.
    if (viewModel.isItemConfigurationModalVisible.value) {
        HomeBottomBarConfigurationSheet(viewModel)
    }
}

/**
 * The fragment of the selected tab. Items that are not tab presentations never become the
 * selection, so they have no branch here.
 */
@Composable
private fun HomeContent(selectedItem: HomeNavigationItem) {
    val modifier = Modifier.fillMaxSize()
    // Only one branch is composed at a time: switching tabs takes the previous AndroidFragment out
    // of the composition and adds the new one, and each onUpdate hook receives the fragment
    // instance that was added.
    when (selectedItem) {
        HomeNavigationItem.WATCHLIST -> AndroidFragment<WatchlistFragment>(modifier, onUpdate = ::onWatchlistFragmentUpdate)
        HomeNavigationItem.POSITIONS -> AndroidFragment<PositionsFragment>(modifier, onUpdate = ::onPositionsFragmentUpdate)
        HomeNavigationItem.TRADE -> AndroidFragment<TradeFragment>(modifier, onUpdate = ::onTradeFragmentUpdate)
        HomeNavigationItem.ACTIVITY -> AndroidFragment<UserActivityFragment>(modifier, onUpdate = ::onUserActivityFragmentUpdate)
        HomeNavigationItem.CRYPTO -> AndroidFragment<CryptoFragment>(modifier, onUpdate = ::onCryptoFragmentUpdate)
        HomeNavigationItem.TASTYLIVE -> AndroidFragment<FollowFragment>(modifier, onUpdate = ::onFollowFragmentUpdate)
        HomeNavigationItem.DASHBOARD -> AndroidFragment<DashboardFragment>(modifier, onUpdate = ::onDashboardFragmentUpdate)
        else -> Unit
    }
}

/**
 * Later composables here draw over earlier ones, so the order sets the stacking: confirmation sits
 * above the trade and bracket sheets, cost and charges and release notes above that, and FX,
 * composed last, covers everything.
 */
@Composable
private fun HomeOverlays(viewModel: HomeViewModel) {
    val managePositionsViewModel = viewModel.managePositionsViewModel
    // Manage positions uses its own slide without the scrim of AnimatedBottomSheet;
    // managePositionsInitialOffsetY returns the full height, so the view enters from just below
    // the bottom edge.
    AnimatedVisibility(
        visible = managePositionsViewModel.isVisible.value,
        enter = slideInVertically(initialOffsetY = ::managePositionsInitialOffsetY),
        exit = slideOutVertically(targetOffsetY = ::managePositionsTargetOffsetY)
    ) {
        ManagePositionsView(managePositionsViewModel)
    }

    if (viewModel.isUnderlyingQuoteDetailsVisibleState.value) {
        // Quote details and search appear and vanish full screen without animation; a null bundle
        // falls back to Bundle.EMPTY, so the fragment still gets non-null arguments.
        AndroidFragment<UnderlyingQuoteDetailsFragment>(
            modifier = Modifier.fillMaxSize(),
            arguments = viewModel.underlyingQuoteDetailsBundle ?: android.os.Bundle.EMPTY
        )
    }

    if (viewModel.isSymbolSearchVisibleState.value) {
        AndroidFragment<SearchFragment>(modifier = Modifier.fillMaxSize())
    }

    AnimatedBottomSheet(visible = viewModel.isUnderlyingTradeV2VisibleState.value) {
        AndroidFragment<UnderlyingTradeFragmentV2>(modifier = bottomSheetModifier())
    }

    AnimatedBottomSheet(visible = viewModel.isCryptoTradeV2VisibleState.value) {
        AndroidFragment<CryptoTradeFragmentV2>(modifier = bottomSheetModifier())
    }

    AnimatedBottomSheet(visible = viewModel.isRollFuturesVisibleState.value) {
        AndroidFragment<RollFuturesFragmentV2>(modifier = bottomSheetModifier())
    }

    // The second bracket entry applies only to underlying-like orders with its toggle on; the
    // first one covers everything else.
    val isBracketV2 = viewModel.shouldShowBracketV2()
    AnimatedBottomSheet(visible = isBracketV2) {
        AndroidFragment<BracketOrderFragmentV2>(modifier = bottomSheetModifier())
    }
    // The && !isBracketV2 guard means at most one bracket sheet is shown, even when both
    // conditions hold.
    AnimatedBottomSheet(visible = viewModel.isBracketOrderVisibleState.value && !isBracketV2) {
        AndroidFragment(
            BracketOrderFragment::class.java,
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.9f)
                .clip(
                    RoundedCornerShape(
                        topStart = ThemeDimensions.borderRadius200,
                        topEnd = ThemeDimensions.borderRadius200
                    )
                )
        )
    }

    // Composed after the trade and bracket sheets, so confirmation opens on top of any of them
    // still visible.
    AnimatedBottomSheet(visible = viewModel.isOrderConfirmationVisibleState.value) {
        AndroidFragment<OrderConfirmationFragmentV2>(
            modifier = bottomSheetModifier(),
            arguments = viewModel.orderConfirmationBundle ?: android.os.Bundle.EMPTY
        )
    }

    CostAndChargesViewAnimated(viewModel)

    ReleaseNotesViewAnimated(viewModel)

    if (viewModel.isFxVisibleState.value) {
        // The BackHandler exists only while FX is shown; back clears the flag, and the next
        // composition removes the FX fragment and the handler with it.
        BackHandler { viewModel.isFxVisibleState.value = false }
        AndroidFragment<FxFragment>(modifier = Modifier.fillMaxSize())
    }
}

@Composable
private fun CostAndChargesViewAnimated(viewModel: HomeViewModel) {
    // Passes costAndChargesBundle, or Bundle.EMPTY when it is null, and the onUpdate hook receives
    // the fragment once it is added.
    AnimatedBottomSheet(visible = viewModel.isCostAndChargesVisibleState.value) {
        AndroidFragment<CostsAndChargesFragment>(
            modifier = bottomSheetModifier(),
            arguments = viewModel.costAndChargesBundle ?: android.os.Bundle.EMPTY,
            onUpdate = ::onCostAndChargesFragmentUpdate
        )
    }
}

@Composable
private fun ReleaseNotesViewAnimated(viewModel: HomeViewModel) {
    AnimatedBottomSheet(visible = viewModel.isReleaseNotesVisibleState.value) {
        AndroidFragment<ReleaseNotesFragment>(
            modifier = bottomSheetModifier(),
            onUpdate = ::onReleaseNotesFragmentUpdate
        )
    }
}

/**
 * 90% of the height, with only the top corners rounded.
 */
private fun bottomSheetModifier(): Modifier =
    Modifier
        .fillMaxWidth()
        .fillMaxHeight(0.9f)
        .clip(
            RoundedCornerShape(
                topStart = ThemeDimensions.borderRadius200,
                topEnd = ThemeDimensions.borderRadius200
            )
        )

/**
 * A sheet that slides up from the bottom over a dimmed scrim. The scrim swallows touches, so the
 * content underneath can't be used while the sheet is up.
 */
@Composable
private fun AnimatedBottomSheet(visible: Boolean, content: @Composable () -> Unit) {
    // Two separate AnimatedVisibility blocks let the scrim fade while the sheet slides; the scrim
    // is composed first, so the sheet lies on top of it.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Dimmed overlay that swallows touches while visible
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .consumePointerEvents()
        )
    }
    // bottomSheetInitialOffsetY and bottomSheetTargetOffsetY both return fullHeight, the height of
    // this full-size Box, so the sheet starts and ends one full height below its resting place.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = ::bottomSheetInitialOffsetY),
        exit = slideOutVertically(targetOffsetY = ::bottomSheetTargetOffsetY)
    ) {
        // The full-size Box pins the content to the bottom; a sheet at 90% height leaves the top
        // 10% showing the scrim.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            content()
        }
    }
}

/**
 * The side menu slides in from the left. The drawer follows the view model's flag both ways:
 * the flag opens and closes it, and a swipe that closes it clears the flag.
 */
@Composable
private fun SideMenuDrawer(viewModel: HomeViewModel, content: @Composable () -> Unit) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val isVisible = viewModel.isSideMenuVisibleState.value
    // Trace: setting isSideMenuVisibleState to true relaunches this effect, which opens the
    // drawer. A swipe to close turns currentValue to Closed, the next effect clears the flag, and
    // this one relaunches with false and calls close() on a drawer already closed.
    LaunchedEffect(isVisible) {
        if (isVisible) drawerState.open() else drawerState.close()
    }
    LaunchedEffect(drawerState.currentValue) {
        if (drawerState.currentValue == DrawerValue.Closed) {
            viewModel.isSideMenuVisibleState.value = false
        }
    }
    // gesturesEnabled follows isOpen, so an edge swipe never opens the menu: only the flag opens
    // it, and swiping works only to close it.
    ModalDrawer(
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen,
        drawerContent = {
            AndroidFragment<SideMenuFragment>(modifier = Modifier.fillMaxSize())
        },
        content = content
    )
}

/**
 * The landscape navigation drawer comes in from the right: the drawer is laid out right to left,
 * and both its menu and the screen content are switched back to left to right.
 */
@Composable
private fun LandscapeNavigationMenuDrawer(viewModel: HomeViewModel, content: @Composable () -> Unit) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val isVisible = viewModel.isLandscapeSideMenuVisibleState.value
    LaunchedEffect(isVisible) {
        if (isVisible) drawerState.open() else drawerState.close()
    }
    LaunchedEffect(drawerState.currentValue) {
        if (drawerState.currentValue == DrawerValue.Closed) {
            viewModel.isLandscapeSideMenuVisibleState.value = false
        }
    }
    // Rtl on the ModalDrawer puts its drawer on the right edge; dropping either inner Ltr provider
    // would mirror that part's rows, padding and alignment as well.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        ModalDrawer(
            drawerState = drawerState,
            gesturesEnabled = drawerState.isOpen,
            drawerContent = {
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    LandscapeNavigationSideMenuColumn(viewModel)
                }
            }
        ) {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                content()
            }
        }
    }
}

/**
 * Every navigation item, the tabs of the bottom bar first, then the ones behind MORE.
 */
@Composable
private fun LandscapeNavigationSideMenuColumn(viewModel: HomeViewModel) {
    // Trace: current [WATCHLIST, POSITIONS, MORE] and pending [POSITIONS, CRYPTO, MORE] give
    // [WATCHLIST, POSITIONS, CRYPTO]. MORE is dropped from both, and pending items already in
    // current are skipped, though duplicates within pending itself are kept.
    val items = viewModel.navigationMenuViewModel.currentNavigationItems.filter { it != HomeNavigationItem.MORE } +
        viewModel.navigationMenuViewModel.pendingNavigationItems.filter {
            it != HomeNavigationItem.MORE && it !in viewModel.navigationMenuViewModel.currentNavigationItems
        }
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items.forEach { item ->
            val isSelected = item == viewModel.selectedNavigationItem
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .testTag(item.testTag.tag)
                    .clickable {
                        // Clearing the flag first lets the drawer's effect close it, and the
                        // selection then goes out as a coordinator route.
                        viewModel.isLandscapeSideMenuVisibleState.value = false
                        viewModel.trigger(HomeCoordinator.Route.SelectedNavigationItem(item))
                    }
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description; the label beside it carries the item's
                // name.
                Icon(
                    painter = painterResource(item.icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = HomeViewUtil.navigationIconColor(AppTheme.appColors, isSelected)
                )
                HomeNavigationItemText(
                    item,
                    isSelected,
                    HomeViewUtil.navigationTextColor(AppTheme.appColors, isSelected)
                )
            }
        }
    }
}

@Composable
private fun HomeBottomNavigationBar(viewModel: HomeViewModel) {
    val selectedItem = viewModel.selectedNavigationItem
    // Items share the width equally through weight(1f), and unlike the landscape list, MORE is
    // kept here.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // HomeBottomNavigationBarItemClick is called during composition to build each item's click
        // handler.
        viewModel.navigationMenuViewModel.currentNavigationItems.forEach { item ->
            HomeBottomNavigationItem(
                item = item,
                isSelected = item == selectedItem,
                modifier = Modifier.weight(1f),
                onClick = HomeBottomNavigationBarItemClick(viewModel, item)
            )
        }
    }
}

@Composable
private fun HomeBottomNavigationItem(
    item: HomeNavigationItem,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: (HomeNavigationItem) -> Unit
) {
    // The whole column, icon and label together, is one click target that passes its item to
    // onClick.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .testTag(item.testTag.tag)
            .clickable { onClick(item) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = HomeViewUtil.navigationIconColor(AppTheme.appColors, isSelected)
        )
        // The label may run 18 dp wider than its slot, so long titles are not cut at the edges.
        BoxWithConstraints(contentAlignment = Alignment.Center) {
            // Trace: five items on a 360 dp bar give a 72 dp slot, so the label is forced to 90
            // dp. wrapContentWidth(unbounded = true) lets it pass the slot's bounds and centres
            // it, overhanging 9 dp on each side.
            HomeNavigationItemText(
                item,
                isSelected,
                HomeViewUtil.navigationTextColor(AppTheme.appColors, isSelected),
                Modifier
                    .wrapContentWidth(unbounded = true)
                    .requiredWidth(maxWidth + 18.dp)
            )
        }
    }
}

/**
 * Shared by the bottom bar and the landscape list, so both show labels alike: 11 sp, one line,
 * centred, with the font picked by selection.
 */
@Composable
fun HomeNavigationItemText(
    item: HomeNavigationItem,
    isSelected: Boolean,
    color: Color,
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(item.title),
        modifier = modifier,
        color = color,
        fontFamily = HomeViewUtil.navigationFont(isSelected),
        fontSize = 11.sp,
        maxLines = 1,
        textAlign = TextAlign.Center
    )
}
