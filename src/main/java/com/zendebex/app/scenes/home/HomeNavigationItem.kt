/*
 * Lists the home screen's navigation destinations, each pairing a title string, an icon drawable,
 * a fragment class and a UI-test tag with two flags. The companion holds the default tab sets and
 * the item selected by default.
 */
package com.zendebex.app.scenes.home

import androidx.fragment.app.Fragment
import com.zendebex.app.R
import com.zendebex.app.scenes.crypto.CryptoFragment
import com.zendebex.app.scenes.dashboard.DashboardFragment
import com.zendebex.app.scenes.positions.PositionsFragment
import com.zendebex.app.scenes.settings.SettingsFragment
import com.zendebex.app.scenes.tastylive.FollowFragment
import com.zendebex.app.scenes.trade.TradeFragment
import com.zendebex.app.scenes.useractivity.UserActivityFragment
import com.zendebex.app.scenes.watchlist.WatchlistFragment
import com.zendebex.app.test.TestTag
import com.zendebex.app.test.TestTagConstants.Home.Tab

enum class HomeNavigationItem(
    val title: Int,
    val icon: Int,
    val fragmentClass: Class<out Fragment>,
    val testTag: TestTag,
    val isConfigurable: Boolean = true,
    val isTabBarPresentation: Boolean = true,
) {
    WATCHLIST(R.string.watchlist, R.drawable.ic_watchlist_round, WatchlistFragment::class.java, Tab.watchlistButton),
    POSITIONS(R.string.positions, R.drawable.ic_positions_briefcase, PositionsFragment::class.java, Tab.positionsButton),
    TRADE(R.string.trade, R.drawable.ic_trading_arrows, TradeFragment::class.java, Tab.tradeButton),
    ACTIVITY(R.string.activity, R.drawable.ic_activity_bubbles, UserActivityFragment::class.java, Tab.activityButton),
    CRYPTO(R.string.crypto, R.drawable.ic_crypto, CryptoFragment::class.java, Tab.cryptoButton),
    TASTYLIVE(R.string.tastylive, R.drawable.ic_tv, FollowFragment::class.java, Tab.tastyliveButton),
    /**
     * MORE points at the base Fragment class and has both flags false, so it is neither
     * configurable nor shown in the tab bar; SETTINGS is configurable but is likewise not shown in
     * the tab bar.
     */
    MORE(R.string.more, R.drawable.nav_more, Fragment::class.java, Tab.moreButton, isConfigurable = false, isTabBarPresentation = false),
    SETTINGS(R.string.settings, R.drawable.ic_settings, SettingsFragment::class.java, Tab.settingsButton, isTabBarPresentation = false),
    DASHBOARD(R.string.dashboard, R.drawable.nav_dashboard, DashboardFragment::class.java, Tab.dashboardButton);

    companion object {
        /**
         * Both default lists hold five items ending in MORE and differ only in the fourth slot,
         * ACTIVITY versus CRYPTO.
         */
        val DEFAULT_ITEMS = listOf(
            DASHBOARD,
            POSITIONS,
            TRADE,
            ACTIVITY,
            MORE,
        )
        val CRYPTO_DEFAULT_ITEMS = listOf(
            DASHBOARD,
            POSITIONS,
            TRADE,
            CRYPTO,
            MORE,
        )
        /**
         * Derived from DEFAULT_ITEMS only, giving 5; it matches CRYPTO_DEFAULT_ITEMS just because
         * both lists have the same length.
         */
        val DEFAULT_ITEM_COUNT = DEFAULT_ITEMS.size
        val DEFAULT_SELECTED_ITEM = DASHBOARD
    }
}
