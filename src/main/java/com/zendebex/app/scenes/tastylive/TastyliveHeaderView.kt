/*
 * Builds the Tastylive scene's header bar in Compose. The view-model overload takes state holders
 * from HomeHeaderViewModel and turns clicks into HomeCoordinator routes, then hands everything to
 * the parameter-only overload. That overload fills the three slots of HomeHeaderView: account
 * button, title column and a trailing row of actions. The trailing row's filter button changes
 * with the selected tab, and a menu icon is added only in landscape.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.ui.text.AnnotatedString
import tasty.icon.FontIcon
import tasty.mobile.StreamerStateManager
import tasty.ui.account.BouleColor
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeHeaderView
import com.zendebex.app.scenes.home.HomeHeaderViewModel
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.FilterButtonView
import com.zendebex.app.view.LandscapeMenuIconView
import com.zendebex.app.view.SearchIconView
import com.zendebex.app.view.homeheader.HomeHeaderAccountButton
import com.zendebex.app.view.homeheader.HomeHeaderSubtitleTextView
import com.zendebex.app.view.homeheader.HomeHeaderTitleColumn
import com.zendebex.app.view.homeheader.TextContent
import tasty.icon.TastyworksIcon

/**
 * Top-level const, so it is public by default; the view-model overload passes it as the header
 * title.
 */
const val TITLE = "Tastylive"

/**
 * Passes the State holders on instead of their values, so each value is read by the composable
 * that shows it.
 */
@Composable
fun TastyliveHeaderView(
        viewModel: HomeHeaderViewModel,
        selectedTab: State<Tab?>,
        onFilterButtonSelectedCallback: () -> Unit
) {
    // The click lambdas capture this coordinator, and each click triggers one route: the account
    // button opens SideMenu(true), search opens SymbolSearch, and the landscape menu opens
    // LandscapeNavigationSideMenu.
    val homeCoordinator = viewModel.homeCoordinator
    val streamerState = viewModel.streamerState
    val accountNameState = viewModel.accountNameState
    val accountIconState = viewModel.accountIconState
    val accountNumberState = viewModel.accountNumberState
    val accountIconColorState = viewModel.accountIconColorState
    TastyliveHeaderView(
            title = TITLE,
            streamerState = streamerState,
            accountNameState = accountNameState,
            accountIconState = accountIconState,
            accountIconColorState = accountIconColorState,
            accountNumberState = accountNumberState,
            selectedTab = selectedTab,
            onAccountClick = { homeCoordinator.trigger(HomeCoordinator.Route.SideMenu(true)) },
            onSearchClick = { homeCoordinator.trigger(HomeCoordinator.Route.SymbolSearch) },
            onSideNavMenuClick = {
                homeCoordinator.trigger(HomeCoordinator.Route.LandscapeNavigationSideMenu)
            },
            onFilterClick = onFilterButtonSelectedCallback
    )
}

/**
 * Takes every value and callback as a parameter and uses no view model. The section proportions
 * 0.4, 0.2 and 0.4 add up to 1.0, so the account and action sections get equal widths and the
 * title gets the narrow middle.
 */
@Composable
fun TastyliveHeaderView(
        title: String,
        streamerState: State<StreamerStateManager.StreamerState>,
        accountNameState: State<AnnotatedString>,
        accountIconState: State<FontIcon?>,
        accountIconColorState: State<BouleColor?>,
        accountNumberState: State<AnnotatedString>,
        selectedTab: State<Tab?>,
        onAccountClick: () -> Unit,
        onSearchClick: () -> Unit,
        onSideNavMenuClick: () -> Unit,
        onFilterClick: () -> Unit
) {
    // LocalConfiguration is a composition local, so a rotation recomposes this header and
    // isLandscape is recomputed.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Passes accountNumberState to the account button and shows accountNameState as
    // the subtitle, so the button carries the account number and the name sits under the title.
    HomeHeaderView(
            streamerState = streamerState,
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
                        title = title,
                        columnScope = {
                            HomeHeaderSubtitleTextView(
                                    textContent = TextContent.Annotated(accountNameState)
                            )
                        }
                )
            },
            trailingContent = {
                Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                ) {
                    // selectedTab.value is read inside the trailing slot, so a tab change updates
                    // the button there. With Trades selected it shows FILTER_2 and
                    // R.string.filter. Any other tab, or null, gives VISIBILITY_ON and
                    // R.string.show.
                    FilterButtonView(
                            icon =
                                    if (selectedTab.value == Tab.Trades)
                                            TastyworksIcon.FILTER_2
                                    else TastyworksIcon.VISIBILITY_ON,
                            title =
                                    stringResourceForId(
                                            id =
                                                    if (selectedTab.value == Tab.Trades)
                                                            R.string.filter
                                                    else R.string.show
                                    ),
                            onClick = onFilterClick
                    )
                    // Puts a 15dp gap between the filter button and the search icon, which is
                    // fixed at 25dp square.
                    Spacer(modifier = Modifier.width(15.dp))
                    SearchIconView(onClick = onSearchClick, modifier = Modifier.size(25.dp))
                    // In portrait the row ends after search. In landscape a second 15dp gap and
                    // the side-navigation menu icon follow.
                    if (isLandscape) {
                        Spacer(modifier = Modifier.width(15.dp))
                        LandscapeMenuIconView(onClick = onSideNavMenuClick)
                    }
                    // Comes after the last icon in both orientations, leaving an 11.5dp inset at
                    // the end of the row.
                    Spacer(modifier = Modifier.width(11.5.dp))
                }
            },
            proportionLeadingSection = 0.4f,
            proportionTitleSection = 0.2f,
            proportionTrailingSection = 0.4f
    )
}
