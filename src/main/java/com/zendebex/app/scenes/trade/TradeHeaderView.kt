/*
 * Builds the trade screen's header by filling the shared home header's slots with the account
 * button, the symbol title and a strategy button. The first TradeHeaderView reads every State
 * holder and coordinator from a TradeHeaderViewModel and hands them to the second overload, which
 * only lays them out. Clicks are turned into coordinator routes: the strategy button goes to the
 * trade coordinator, and the account and side-menu buttons go to the home coordinator. In
 * landscape the trailing row also gets a menu icon.
 */
package com.zendebex.app.scenes.trade

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeHeaderView
import com.zendebex.app.view.LandscapeMenuIconView
import com.zendebex.app.view.homeheader.HomeHeaderAccountButton
import com.zendebex.app.view.homeheader.HeaderSymbolAndSubtitle
import tasty.icon.FontIcon
import tasty.mobile.StreamerStateManager
import tasty.ui.account.BouleColor

/**
 * Passes State holders on without reading them, so their values are only read inside the
 * composables that show them.
 */
@Composable
fun TradeHeaderView(viewModel: TradeHeaderViewModel) {
    // Read once so the account and side-menu lambdas share it; only the strategy toggle goes
    // through tradeCoordinator instead.
    val homeCoordinator = viewModel.commonHeaderViewModel.homeCoordinator
    TradeHeaderView(
        symbol = viewModel.symbol,
        isHalted = viewModel.isHalted,
        hardToBorrow = viewModel.hardToBorrowState,
        streamerState = viewModel.commonHeaderViewModel.streamerState,
        symbolDescriptionState = viewModel.symbolDescriptionState,
        accountIconState = viewModel.commonHeaderViewModel.accountIconState,
        accountIconColorState = viewModel.commonHeaderViewModel.accountIconColorState,
        accountNumberState = viewModel.commonHeaderViewModel.accountNumberState,
        strategyPlayState = viewModel.strategyPlayState,
        onStrategyPlayClick = {
            viewModel.tradeCoordinator.trigger(TradeCoordinator.Route.StrategySelectorToggle)
        },
        onAccountClick = { homeCoordinator.trigger(HomeCoordinator.Route.SideMenu(true)) },
        onSideNavMenuClick = { homeCoordinator.trigger(HomeCoordinator.Route.LandscapeNavigationSideMenu) },
    )
}

/**
 * Takes no view model, only states and callbacks, so it can be driven by any State holders and
 * click handlers.
 */
@Composable
fun TradeHeaderView(
    symbol: State<String?>,
    isHalted: State<Boolean>,
    hardToBorrow: State<AnnotatedString?>,
    streamerState: State<StreamerStateManager.StreamerState>,
    symbolDescriptionState: State<AnnotatedString?>,
    accountIconState: State<FontIcon?>,
    accountIconColorState: State<BouleColor?>,
    accountNumberState: State<AnnotatedString>,
    strategyPlayState: State<String>,
    onStrategyPlayClick: () -> Unit,
    onAccountClick: () -> Unit,
    onSideNavMenuClick: () -> Unit,
) {
    // Because this reads the current Configuration, rotating the device recomposes the header and
    // adds or removes the landscape menu icon below.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The header's streamer-state display comes from HomeHeaderView; this call only supplies the
    // three content slots.
    HomeHeaderView(
        streamerState = streamerState,
        accountButtonContent = {
            HomeHeaderAccountButton(
                accountIconState = accountIconState,
                accountIconColorState = accountIconColorState,
                accountNumberState = accountNumberState,
                onClick = onAccountClick,
            )
        },
        titleContent = {
            HeaderSymbolAndSubtitle(
                symbol = symbol,
                isHalted = isHalted,
                hardToBorrow = hardToBorrow,
                description = symbolDescriptionState
            )
        },
        trailingContent = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Always shown, in either orientation; its label comes from strategyPlayState.
                StrategyButton(
                    textState = strategyPlayState,
                    onClick = onStrategyPlayClick
                )
                // In portrait the row holds only the strategy button. In landscape it holds the
                // button, a 15dp gap and the icon, whose click triggers
                // LandscapeNavigationSideMenu.
                if (isLandscape) {
                    Spacer(modifier = Modifier.width(15.dp))
                    LandscapeMenuIconView(
                        onClick = onSideNavMenuClick,
                    )
                }
            }
        },
    )
}

/**
 * Fixed at 85 by 24 dp with zero content padding, so the label gets the full button width and the
 * button does not grow with its text.
 */
@Composable
fun StrategyButton(
    textState: State<String>,
    onClick: () -> Unit,
) {
    // Flat primary-coloured button with 5dp corners; setting defaultElevation to 0 removes
    // Material's resting shadow.
    Button(
        modifier = Modifier.size(85.dp, 24.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary,
        ),
        shape = RoundedCornerShape(5.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        contentPadding = PaddingValues(0.dp),
        onClick = { onClick() }

    ) {
        // The value is read here, so a change in strategyPlayState recomposes this button's
        // content.
        Text(
            text = textState.value,
            style = AppTypography.Typography.xSmall650,
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.Center,
        )
    }
}
