/*
 * Builds the watchlist screen's header in Compose. The view-model overload reads the title, state
 * holders and coordinators from WatchlistHeaderViewModel, turns navigation routes into callbacks,
 * and delegates to the stateless overload. That overload fills the account, title and trailing
 * slots of HomeHeaderView. The title slot shows the selected watchlist name as a clickable row.
 * The trailing slot shows search, plus a side navigation icon in landscape only. States are passed
 * down as State objects and never read here.
 */
package com.zendebex.app.scenes.watchlist

import android.content.res.Configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeHeaderView
import com.zendebex.app.view.LandscapeMenuIconView
import com.zendebex.app.view.SearchIconView
import com.zendebex.app.view.homeheader.HomeHeaderAccountButton
import com.zendebex.app.view.homeheader.HomeHeaderSubtitleTextView
import com.zendebex.app.view.homeheader.HomeHeaderTitleColumn
import com.zendebex.app.view.homeheader.TextContent
import androidx.compose.ui.text.AnnotatedString
import tasty.icon.FontIcon
import tasty.mobile.StreamerStateManager
import tasty.ui.account.BouleColor

@Composable
fun WatchlistHeaderView(
    viewModel: WatchlistHeaderViewModel,
) {
    // The home coordinator is taken once, so the three home-bound lambdas below all capture the
    // same reference.
    val homeCoordinator = viewModel.commonHeaderModel.homeCoordinator
    // Account, search and side-menu clicks go to the home coordinator. Choosing a watchlist is the
    // only action sent to the watchlist coordinator, as its SelectWatchlist route.
    WatchlistHeaderView(
        title = viewModel.title,
        streamerState = viewModel.commonHeaderModel.streamerState,
        selectedWatchlistNameState = viewModel.selectedWatchlistName,
        accountIconState = viewModel.commonHeaderModel.accountIconState,
        accountIconColorState = viewModel.commonHeaderModel.accountIconColorState,
        accountNumberState = viewModel.commonHeaderModel.accountNumberState,
        onAccountClick = { homeCoordinator.trigger(HomeCoordinator.Route.SideMenu(true)) },
        onSearchClick = { homeCoordinator.trigger(HomeCoordinator.Route.SymbolSearch) },
        onWatchlistClick = { viewModel.watchlistCoordinator.trigger(WatchlistCoordinator.Route.SelectWatchlist) },
        onSideNavMenuClick = { homeCoordinator.trigger(HomeCoordinator.Route.LandscapeNavigationSideMenu) },
    )
}

/**
 * This overload takes only state holders and callbacks, so it can be composed without a
 * WatchlistHeaderViewModel.
 */
@Composable
fun WatchlistHeaderView(
    title: String,
    streamerState: State<StreamerStateManager.StreamerState>,
    selectedWatchlistNameState: State<String>,
    accountIconState: State<FontIcon?>,
    accountIconColorState: State<BouleColor?>,
    accountNumberState: State<AnnotatedString>,
    onAccountClick: () -> Unit,
    onSearchClick: () -> Unit,
    onWatchlistClick: () -> Unit,
    onSideNavMenuClick: () -> Unit,
) {
    // Reading LocalConfiguration here means an orientation change recomposes this function with
    // the new isLandscape value.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    HomeHeaderView(
        streamerState,
        accountButtonContent = {
            HomeHeaderAccountButton(
                accountIconState = accountIconState,
                accountIconColorState = accountIconColorState,
                accountNumberState = accountNumberState,
                onClick = onAccountClick
            )
        },
        titleContent = {
            HomeHeaderTitleColumn(
                title,
                columnScope = {
                    CurrentWatchlistButtonView(selectedWatchlistNameState, onWatchlistClick)
                }
            )
        },
        trailingContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
            ) {
                // The search icon appears in both orientations.
                SearchIconView(onSearchClick)

                // In portrait the trailing row holds only search. In landscape it is search, a 15
                // dp gap, then the menu icon.
                if (isLandscape) {
                    Spacer(modifier = Modifier.width(15.dp))
                    LandscapeMenuIconView(onSideNavMenuClick)
                }
            }
        }
    )
}

/**
 * Keeps the State unread and hands it to the subtitle view, so reading the name happens inside
 * that child.
 */
@Composable
private fun CurrentWatchlistButtonView(
    selectedWatchlistName: State<String>,
    onWatchlistSelectClick: () -> Unit
) {
    // The whole full-width row carries the click, so tapping the name, the 8 dp gap or the arrow
    // all call onWatchlistSelectClick.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onWatchlistSelectClick)
    ) {
        HomeHeaderSubtitleTextView(textContent = TextContent.SimpleText(selectedWatchlistName))

        Spacer(modifier = Modifier.width(8.dp))

        // A null contentDescription marks the arrow as decorative. It is tinted with the theme's
        // secondary text and icon colour rather than a fixed colour.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = null,
            modifier = Modifier.size(25.dp),
            colorFilter = ColorFilter.tint(AppTheme.appColors.colorTextIconGeneralSecondary),
        )
    }
}
