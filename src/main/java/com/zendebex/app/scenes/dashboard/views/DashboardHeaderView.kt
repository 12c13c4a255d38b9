/*
 * Builds the dashboard's top header bar in Jetpack Compose. The public composable takes the
 * account and streamer state holders from HomeHeaderViewModel and wraps navigation requests to its
 * HomeCoordinator in click lambdas. It then hands everything to a private overload, which places
 * each piece into the matching HomeHeaderView slot. The State holders are passed along unread, so
 * neither function reads their values itself.
 */
package com.zendebex.app.scenes.dashboard.views

import android.content.res.Configuration
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import tasty.ui.account.BouleColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeHeaderView
import com.zendebex.app.scenes.home.HomeHeaderViewModel
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.LandscapeMenuIconView
import com.zendebex.app.view.SearchIconView
import com.zendebex.app.view.homeheader.HomeHeaderAccountButton
import com.zendebex.app.view.homeheader.HomeHeaderSubtitleTextView
import com.zendebex.app.view.homeheader.HomeHeaderTitleColumn
import com.zendebex.app.view.homeheader.TextContent
import tasty.icon.FontIcon
import tasty.mobile.StreamerStateManager

/**
 * Fixed header title; it is passed as the title of the HomeHeaderTitleColumn.
 */
private const val TITLE = "DASHBOARD"

@Composable
fun DashboardHeaderView(
    viewModel: HomeHeaderViewModel
) {
    // These references are read from the view model on every composition and are not remembered,
    // so the view model is what keeps them stable.
    val coordinator = viewModel.homeCoordinator
    val streamerState = viewModel.streamerState
    val accountName = viewModel.accountNameState
    val accountIcon = viewModel.accountIconState
    val accountNumber = viewModel.accountNumberState
    val accountIconColorState = viewModel.accountIconColorState

    // Each lambda fires exactly one route; tapping the account button asks the coordinator to show
    // the side menu.
    val onAccountClick = {
        coordinator.trigger(HomeCoordinator.Route.SideMenu(show = true))
    }

    val onSearchClick = {
        coordinator.trigger(HomeCoordinator.Route.SymbolSearch)
    }

    val onSideNavMenuClick = {
        coordinator.trigger(
            HomeCoordinator.Route.LandscapeNavigationSideMenu
        )
    }

    // Arguments are positional, so their order must match the private signature, where
    // accountIconColorState comes before accountNumber; swapping two parameters of the same type
    // would still compile.
    DashboardHeaderView(
        TITLE,
        streamerState,
        accountName,
        accountIcon,
        accountIconColorState,
        accountNumber,
        onAccountClick,
        onSearchClick,
        onSideNavMenuClick
    )
}

@Composable
private fun DashboardHeaderView(
    title: String,
    streamerState: State<StreamerStateManager.StreamerState>,
    accountName: State<AnnotatedString>,
    accountIcon: State<FontIcon?>,
    accountIconColorState: State<BouleColor?>,
    accountNumber: State<AnnotatedString>,
    onAccountClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSideNavMenuClick: () -> Unit
) {
    // Read through LocalConfiguration, so a rotation recomposes this function and adds or removes
    // the menu button.
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    HomeHeaderView(
        streamerState = streamerState,
        accountButtonContent = {
            HomeHeaderAccountButton(
                accountIconState = accountIcon,
                accountIconColorState = accountIconColorState,
                accountNumberState = accountNumber,
                onClick = onAccountClick
            )
        },
        titleContent = {
            HomeHeaderTitleColumn(
                title = title,
                columnScope = {
                    HomeHeaderSubtitleTextView(
                        textContent = TextContent.Annotated(accountName)
                    )
                }
            )
        },
        trailingContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The search button appears in every orientation and carries a test tag so UI
                // tests can find it.
                SearchIconView(
                    onClick = onSearchClick,
                    modifier = Modifier
                        .testTag(TestTagConstants.TopHeaderBar.searchIconButton.tag)
                )

                // The side navigation menu button is only shown in landscape
                if (isLandscape) {
                    // The 15dp gap is only added together with the menu icon, so in portrait the
                    // search icon sits alone with no trailing space.
                    Spacer(modifier = Modifier.width(15.dp))
                    LandscapeMenuIconView(
                        onClick = onSideNavMenuClick
                    )
                }
            }
        }
    )
}
