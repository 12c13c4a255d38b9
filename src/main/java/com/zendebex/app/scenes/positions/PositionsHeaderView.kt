/*
 * Builds the positions screen header in Compose. The first overload adapts a HomeHeaderViewModel:
 * it takes the streamer and account states from the view model and turns the three clicks into
 * routes passed to trigger. The second overload takes those pieces as plain parameters and fills
 * the slots of the shared HomeHeaderView: an account button, a title column with the account name
 * as subtitle, and trailing search and menu icons.
 */
package com.zendebex.app.scenes.positions

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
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
import com.zendebex.app.scenes.home.HomeHeaderViewModel
import com.zendebex.app.view.LandscapeMenuIconView
import com.zendebex.app.view.SearchIconView
import com.zendebex.app.view.homeheader.HomeHeaderAccountButton
import com.zendebex.app.view.homeheader.HomeHeaderSubtitleTextView
import com.zendebex.app.view.homeheader.HomeHeaderTitleColumn
import com.zendebex.app.view.homeheader.TextContent
import tasty.icon.FontIcon
import tasty.mobile.StreamerStateManager
import tasty.ui.account.BouleColor

/**
 * The view-model overload shows this as the header title. Being internal, it is visible only
 * inside this module.
 */
internal const val TITLE = "Positions"

@Composable
fun PositionsHeaderView(viewModel: HomeHeaderViewModel) = with(viewModel) {
    // With nested receivers, a name below is looked up on homeCoordinator first and then on
    // viewModel, so trigger and the states come from whichever one declares them.
    with(homeCoordinator) {
        PositionsHeaderView(
            title = TITLE,
            streamerState = streamerState,
            accountNameState = accountNameState,
            accountIconState = accountIconState,
            accountIconColorState = accountIconColorState,
            accountNumberState = accountNumberState,
            onAccountClick = { trigger(HomeCoordinator.Route.SideMenu(true)) },
            onSearchClick = { trigger(HomeCoordinator.Route.SymbolSearch) },
            onSideNavMenuClick = { trigger(HomeCoordinator.Route.LandscapeNavigationSideMenu) },
        )
    }
}

/**
 * This overload holds no state of its own and only reads the State objects it is given, so it does
 * not depend on the view model.
 */
@Composable
fun PositionsHeaderView(
    title: String,

    streamerState: State<StreamerStateManager.StreamerState>,
    accountNameState: State<AnnotatedString>,
    accountIconState: State<FontIcon?>,
    accountIconColorState: State<BouleColor?>,
    accountNumberState: State<AnnotatedString>,

    onAccountClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSideNavMenuClick: () -> Unit,

) {
    // Reading LocalConfiguration ties this composable to the configuration, so rotating the device
    // recomposes it and adds or drops the menu icon.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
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
                        textContent = TextContent.Annotated(accountNameState),
                    )
                }
            )
        },
        trailingContent = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The search icon appears in both orientations and always comes first in the row.
                SearchIconView(onSearchClick)
                // The side navigation menu button is only shown in landscape
                if (isLandscape) {
                    // The 15 dp gap is added only together with the menu icon, so portrait has no
                    // trailing gap.
                    Spacer(modifier = Modifier.width(15.dp))
                    LandscapeMenuIconView(onSideNavMenuClick)
                }
            }
        }
    )
}
