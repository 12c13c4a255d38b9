/*
 * Builds the Activity screen's header by handing its content to the shared HomeHeaderView. The
 * first overload reads the title from its view model and every other state from the shared
 * commonHeaderViewModel. It turns each click into a HomeCoordinator route. The second overload
 * takes plain states and callbacks and does the layout. It fills the account button, the title
 * column with the account name as its subtitle, and a trailing row of icons. In landscape
 * orientation that row gains a side-navigation menu icon after the search icon.
 */
package com.zendebex.app.scenes.useractivity

import android.content.res.Configuration

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeHeaderView
import com.zendebex.app.view.LandscapeMenuIconView
import com.zendebex.app.view.SearchIconView
import com.zendebex.app.view.homeheader.HomeHeaderAccountButton
import com.zendebex.app.view.homeheader.HomeHeaderSubtitleTextView
import com.zendebex.app.view.homeheader.HomeHeaderTitleColumn
import com.zendebex.app.view.homeheader.TextContent

import tasty.icon.FontIcon
import tasty.mobile.StreamerStateManager
import tasty.ui.account.BouleColor

@Composable
fun UserActivityHeaderView(viewModel: UserActivityHeaderViewModel) {
    // The coordinator is captured here, so each click lambda below only triggers a route and keeps
    // no other state.
    val homeCoordinator = viewModel.commonHeaderViewModel.homeCoordinator
    val title = viewModel.title
    val streamerState = viewModel.commonHeaderViewModel.streamerState
    val accountNameState = viewModel.commonHeaderViewModel.accountNameState
    val accountIconState = viewModel.commonHeaderViewModel.accountIconState
    val accountNumberState = viewModel.commonHeaderViewModel.accountNumberState
    val accountIconColorState = viewModel.commonHeaderViewModel.accountIconColorState

    // The State arguments go in by position, and their order must match the second overload: name,
    // icon, icon color, then number. Swapping the icon-color and number states would not compile,
    // because their types differ. Swapping the name and number states would compile, since both
    // are State<AnnotatedString>, and would show the wrong text.
    UserActivityHeaderView(
        title,
        streamerState,
        accountNameState,
        accountIconState,
        accountIconColorState,
        accountNumberState,
        onAccountClick = {
            homeCoordinator.trigger(HomeCoordinator.Route.SideMenu(show = true))
        },
        onSearchClick = {
            homeCoordinator.trigger(HomeCoordinator.Route.SymbolSearch)
        },
        onSideNavMenuClick = {
            homeCoordinator.trigger(HomeCoordinator.Route.LandscapeNavigationSideMenu)
        }
    )
}

@Composable
fun UserActivityHeaderView(
    title: String,
    streamerState: State<StreamerStateManager.StreamerState>,
    accountNameState: State<AnnotatedString>,
    accountIconState: State<FontIcon?>,
    accountIconColorState: State<BouleColor?>,
    accountNumberState: State<AnnotatedString>,
    onAccountClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSideNavMenuClick: () -> Unit
) {
    // This is read from LocalConfiguration while composing, so the trailing icons follow the
    // orientation current at each recomposition.
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The states are passed on as State objects, not as their values, so the child composables
    // take the current values themselves.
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
                verticalAlignment = Alignment.CenterVertically
            ) {
                SearchIconView(
                    onClick = onSearchClick
                )

                // Only in landscape do a 15 dp spacer and the side-navigation menu icon follow the
                // search icon; in portrait the row holds the search icon alone.
                if (isLandscape) {
                    Spacer(modifier = Modifier.width(15.dp))

                    LandscapeMenuIconView(onClick = onSideNavMenuClick)
                }
            }
        }
    )
}
