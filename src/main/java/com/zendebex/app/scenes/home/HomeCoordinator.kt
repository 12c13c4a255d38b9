/*
 * Declares every destination the home scene's coordinator can route to, as a sealed Route
 * hierarchy, plus a sealed payload type for the underlying quote details screen. A caller builds a
 * Route value that carries whatever its destination needs (transition context, security, flags,
 * callbacks) and passes it to a coordinator typed on Route.
 */
package com.zendebex.app.scenes.home

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.cylania.news.NewsItem
import com.cylania.trade.model.Security
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation
import com.zendebex.app.scenes.quoteoverview.FragmentResultQuoteOverviewBundleValues
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsTabFragmentName

import tasty.mobile.trade.TradeViewTransitionContext

/**
 * Binding BaseCoordinator's type parameter to Route limits this coordinator to the destinations
 * declared below.
 */
interface HomeCoordinator : BaseCoordinator<HomeCoordinator.Route> {
    /**
     * Because Route is sealed, an exhaustive when over it needs no else branch, and adding a
     * subclass forces every such when to handle it.
     */
    sealed class Route: Navigation.Route {
        data class DeepLink(val url: String): Route()
        /**
         * Several routes carry a show flag, so one route type can ask for presenting or hiding a
         * screen.
         */
        data class CostAndCharges(val show: Boolean, val isRollFutures: Boolean = false): Route()
        /**
         * Lambdas compare by identity, so two Alert values are equal only when they hold the same
         * onAlertClicked instance.
         */
        data class Alert(val alertType: AlertType, val title: String, val message: String, val onAlertClicked: (() -> Unit)? = null, val displayNow: Boolean = false): Route()
        data class RollFutures(val show: Boolean): Route()
        data class Trade(
            val context: TradeViewTransitionContext
        ): Route()

        data class CryptoTradeV2(val show: Boolean, val context: TradeViewTransitionContext? = null): Route()
        data class AddToWatchlist(val security: Security): Route()
        data class SelectedNavigationItem(
            val tab: HomeNavigationItem
        ): Route()
        data class FullScreenWebView(val url: String, val title: String): Route()
        data class SideMenu(
            val show: Boolean
        ): Route()
        data class BracketOrder(
            val show: Boolean,
            val isUnderlyingLike: Boolean,
            val orderSubmitted: Boolean = false
        ): Route()

        data class NewsStory(val newsItem: NewsItem) : Route()
        data class OrderConfirmation(
            val show: Boolean,
            val dismissOrderForm: Boolean = false,
            val isBracketOrder: Boolean = false,
            val isRollFutures: Boolean = false
        ): Route()

        /**
         * Both security and type default to null, so the route can be built from the show flag
         * alone.
         */
        data class UnderlyingQuoteDetails(
            val show: Boolean,
            val security: Security? = null,
            val type: QuoteDetailsBundlePairType? = null
        ): Route()

        data class UnderlyingTradeV2(
            val context: TradeViewTransitionContext? = null
        ): Route()
        data class TransferMoney(val accountId: String): Route()
        /**
         * The route holds a direct Fragment reference for as long as the route value itself is
         * kept.
         */
        data class Dismiss(val fragment: Fragment): Route()

        /**
         * Unlike Alert's callback, onPositiveClick is required, and both amounts arrive as
         * ready-made text.
         */
        data class BuyingPowerAlertDialog(val transactionAmount: String, val grantAmount: String, val onPositiveClick: () -> Unit): Route()
        /**
         * Each object route is a single instance, so it compares by identity and logs as its
         * simple class name.
         */
        object PresentDisplaySupportNotice: Route()
        data class PresentNotificationPermissionNotice(val launcher: ActivityResultLauncher<String>?): Route()
        object DismissToRoot: Route()
        object SymbolSearch: Route()
        object Fx: Route()
        object CryptocurrencyTransfers: Route()
        object LandscapeNavigationSideMenu: Route()
        object AdvancedTradingPreferences: Route()
        object ShowTastyliveVideoFeed: Route()

        /**
         * Every route logs as its bare class name, so a data class's fields (URLs, account IDs,
         * amounts, lambdas) stay out of the text. It is final, so no data-class subclass generates
         * or redefines its own toString.
         */
        final override fun toString(): String = this::class.java.simpleName
    }

    /**
     * Exactly one of these three payloads tells the quote details screen what to open: overview
     * values, a named tab, or the working-orders expand state.
     */
    sealed class QuoteDetailsBundlePairType {
        data class QuoteOverview(val value: FragmentResultQuoteOverviewBundleValues): QuoteDetailsBundlePairType()
        data class DisplayingTab(val name: UnderlyingQuoteDetailsTabFragmentName): QuoteDetailsBundlePairType()
        data class WorkingOrders(val expand: Boolean): QuoteDetailsBundlePairType()
    }
}
