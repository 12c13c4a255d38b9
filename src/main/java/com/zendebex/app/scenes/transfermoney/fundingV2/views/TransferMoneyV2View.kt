/*
 * Builds a full-screen money transfer flow in Compose: a header bar, a NavHost of menus and
 * funding screens, and optional background artwork. One NavController is created here and shared
 * by the header's back action, the menu lists and the bank transfer and stablecoin screens, so all
 * of them move through a single back stack. The current back stack entry's route is mapped to a
 * TransferMoneyV2NavigationPath. That value sets the header title and subtitle, decides whether
 * back dismisses or pops, and toggles the artwork. Wire and check screens get their URL from
 * webViewUrlGetter for a method and direction pair.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.cylania.tw.cashmanagement.AchRelationship
import com.cylania.tw.cashmanagement.TransferDirection
import com.cylania.tw.cashmanagement.TransferMethod
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2NavigationPath
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2ViewModel
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingHistoryData

@Preview(showBackground = true)
@Composable
private fun PreviewTransferMoneyV2View() {
    // The preview gives AppTheme an empty body, so it renders no part of the transfer flow.
    AppTheme {
    }
}

/**
 * Callers supply data and callbacks; all navigation state is created inside. fundingHistoryData
 * goes only to the history screen, and achRelationship is reduced to a yes or no for the bank
 * transfer screens.
 */
@Composable
fun TransferMoneyV2View(
    onDismiss: () -> Unit,
    webViewUrlGetter: (TransferMethod, TransferDirection) -> String,
    fundingHistoryData: FundingHistoryData,
    achRelationship: AchRelationship?,
) {
    // Remembered so the same controller and back stack survive recomposition.
    val navController = rememberNavController()
    // Reading the state's value subscribes this composable to back stack changes, so every
    // navigation recomposes the header and artwork with the new route.
    val currentRoute = navController
        .currentBackStackEntryAsState().value?.destination?.route
    // The result is nullable, as the safe calls below show. When it is null the header gets null
    // title and subtitle, and the artwork stays hidden.
    val currentScreen = TransferMoneyV2NavigationPath.fromRoute(currentRoute)
    val theme = LocalAppColors.current.theme
    // Used for maxWidth. The Column and the artwork Icon are stacked in this box, and the Icon is
    // declared later, so it draws on top.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colorBackgroundGeneralBody),
    ) {
        // Half the available width is used as the artwork's square side, for example 180dp on a
        // 360dp-wide screen.
        val headerImageSize = maxWidth / 2
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space000),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title and subtitle are passed by position after the named onBackClick, so their
            // order must match NavigationHeader's parameters.
            NavigationHeader(
                // From the root screen the whole flow is dismissed; elsewhere it goes back one step.
                onBackClick = {
                    if (currentScreen == TransferMoneyV2NavigationPath.Root) {
                        onDismiss.invoke()
                    } else {
                        navController.popBackStack()
                    }
                },
                currentScreen?.title,
                currentScreen?.subtitle,
            )
            // weight(1f) lets the NavHost fill the height left under the header. Forward
            // navigation slides both screens left, and popping slides them right, so back visually
            // reverses forward.
            NavHost(
                navController = navController,
                startDestination = TransferMoneyV2NavigationPath.Root.path,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                enterTransition = {
                    slideIntoContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    )
                },
                exitTransition = {
                    slideOutOfContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    )
                },
                popEnterTransition = {
                    slideIntoContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    )
                },
                popExitTransition = {
                    slideOutOfContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    )
                },
            ) {
                // Root and the deposit and withdraw menus share one list view and differ only in
                // their items. The deposit and withdraw items are fetched by function call each
                // time their destination composes.
                composable(TransferMoneyV2NavigationPath.Root.path) {
                    NavigationMenuListView(
                        navController = navController,
                        items = TransferMoneyV2ViewModel.rootMenuItems,
                    )
                }
                composable(TransferMoneyV2NavigationPath.Deposit.path) {
                    NavigationMenuListView(
                        navController = navController,
                        items = TransferMoneyV2ViewModel.getDepositMenuItems(),
                    )
                }
                // The URL getter is called during composition, so it runs again whenever this
                // destination recomposes.
                composable(TransferMoneyV2NavigationPath.DepositChildrenPath.WireTransfer.path) {
                    FundingWebView(
                        url = webViewUrlGetter.invoke(
                            TransferMethod.WIRE,
                            TransferDirection.INCOMING
                        )
                    )
                }
                composable(TransferMoneyV2NavigationPath.DepositChildrenPath.Check.path) {
                    FundingWebView(
                        url = webViewUrlGetter.invoke(
                            TransferMethod.CHECK,
                            TransferDirection.INCOMING
                        )
                    )
                }
                // Only the presence of an ACH relationship is passed on. A null achRelationship
                // means hasLinkedAccount is false, and the same rule applies to the withdraw bank
                // transfer screen.
                composable(TransferMoneyV2NavigationPath.DepositChildrenPath.BankTransfer.path) {
                    BankTransferScreen(
                        navController = navController,
                        transferDirection = TransferDirection.INCOMING,
                        hasLinkedAccount = achRelationship != null
                    )
                }
                composable(TransferMoneyV2NavigationPath.DepositChildrenPath.StableCoin.path) {
                    // Deposit and withdraw both open this onboarding screen with no direction
                    // argument, so it cannot tell them apart.
                    StablecoinOnboardingScreen(
                        navController = navController
                    )
                }
                composable(TransferMoneyV2NavigationPath.Withdraw.path) {
                    NavigationMenuListView(
                        navController = navController,
                        items = TransferMoneyV2ViewModel.getWithdrawMenuItems(),
                    )
                }
                composable(TransferMoneyV2NavigationPath.WithdrawChildrenPath.BankTransfer.path) {
                    // Same as the deposit bank transfer, except the direction is OUTGOING.
                    BankTransferScreen(
                        navController = navController,
                        transferDirection = TransferDirection.OUTGOING,
                        hasLinkedAccount = achRelationship != null
                    )
                }
                composable(TransferMoneyV2NavigationPath.WithdrawChildrenPath.WireTransfer.path) {
                    // Wire and check destinations pair TransferMethod with a direction. Swapping
                    // either argument would load the other flow's page.
                    FundingWebView(
                        url = webViewUrlGetter.invoke(
                            TransferMethod.WIRE,
                            TransferDirection.OUTGOING
                        )
                    )
                }
                composable(TransferMoneyV2NavigationPath.WithdrawChildrenPath.Check.path) {
                    FundingWebView(
                        url = webViewUrlGetter.invoke(
                            TransferMethod.CHECK,
                            TransferDirection.OUTGOING
                        )
                    )
                }
                composable(TransferMoneyV2NavigationPath.WithdrawChildrenPath.StableCoin.path) {
                    StablecoinOnboardingScreen(
                        navController = navController
                    )
                }
                // History takes no navController, so leaving it relies on the header's back
                // action.
                composable(TransferMoneyV2NavigationPath.History.path) {
                    FundingHistoryView(data = fundingHistoryData)
                }
            }
        }
        // The comparison with true also hides the artwork when currentScreen is null.
        if (currentScreen?.showArtwork == true) {
            // The Icon draws the drawable tinted with the theme's subtle color. It is pinned to
            // the box's top end, so it overlaps the header area.
            Icon(
                painter = painterResource(id = R.drawable.crypto_balance_background),
                contentDescription = "Background Header",
                modifier = Modifier
                    .size(headerImageSize)
                    .align(Alignment.TopEnd),
                tint = theme.colorTextIconGeneralSubtle,
            )
        }
    }
}
