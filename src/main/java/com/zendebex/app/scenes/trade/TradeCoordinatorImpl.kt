/*
 * Turns trade-screen navigation requests into fragment transactions, or forwards them to
 * HomeCoordinator and ColumnConfigCoordinator. Every request enters through trigger, which sends
 * each Route subtype to one private helper. Most screen helpers first look up the hosting
 * TradeFragment and do nothing without it. They then swap fragments in its trade_content_container
 * and show or hide its symbol search fragment. The mutable tradeViewTransitionContext is shared
 * across routes: handleTradeContext sets it, symbolSearchToggle clears it, and resetTradeContext
 * strips its strategy after the strategy selector or bracket screen changes.
 */
package com.zendebex.app.scenes.trade

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.text.parseAsHtml
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.tw.contentstack.AtIgContentStackEntryIdentifier
import com.cylania.tw.contentstack.ContentStackService
import com.cylania.tw.net.AppTwSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendebex.app.R
import com.zendebex.app.extension.findChildFragment
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.extension.notifyFailElse
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinator
import com.zendebex.app.scenes.columnconfig.FragmentResultColumnConfigBundleValues
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.trade.TradeCoordinator.Route
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderFragment
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesFragment
import com.zendebex.app.scenes.trade.options.OptionsTradeFragment
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorFragment
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeFragment
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogFragment
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManager
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.util.Log
import com.zendebex.app.util.launchUrl

import dagger.Lazy
import dagger.Reusable

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import tasty.mobile.trade.TradeViewTransitionContext
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import tasty.ui.position.SelectedPositionsManager

/**
 * The activity and fragment manager come through Provider, so each call uses whatever the graph
 * supplies at that moment. HomeCoordinator is Lazy and is only resolved when a route forwards to
 * it.
 */
@Reusable
class TradeCoordinatorImpl @Inject constructor(
    @Named("appActivity") private val appActivityProvider: Provider<AppCompatActivity>,
    @Named("appFragmentManager") private val supportFragmentManager: Provider<FragmentManager>,
    private val homeCoordinator: Lazy<HomeCoordinator>,
    private val columnConfigCoordinator: ColumnConfigCoordinator,
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val selectedPositionsManager: SelectedPositionsManager,
    private val contentStackService: ContentStackService,
    private val appTwSession: AppTwSession
) : TradeCoordinator {

    companion object {
        private val TAG = TradeCoordinatorImpl::class.java.simpleName
    }

    /**
     * Holds the context of the current trade view across routes. It is null until
     * handleTradeContext stores one, and symbolSearchToggle sets it back to null.
     */
    override var tradeViewTransitionContext: TradeViewTransitionContext? = null

    /**
     * Logs the route's simple class name before dispatching it.
     */
    override fun trigger(route: Route) {
        Log.i(TAG, "trigger route: ${route.javaClass.simpleName}")

        // Routes for quote details, watchlist, side menus and money transfer are forwarded to
        // HomeCoordinator without any local fragment work.
        when (route) {
            is Route.Search -> navigateToSearchScreen()
            is Route.SearchToggle -> symbolSearchToggle()
            is Route.Stock -> navigateToStockModeScreen()
            is Route.Options -> navigateToOptionsTradeScreen(route.args)
            is Route.BracketOrder -> navigateToBracketWithUpdatedContext(route.show)
            is Route.StrategySelector -> showStrategySelector(route.isVisible)
            is Route.StrategySelectorToggle -> strategySelectorToggle()
            is Route.TradeContext -> handleTradeContext(route.context, route.resetOrder)
            is Route.UnderlyingQuoteDetails -> homeCoordinator.get().trigger(
                HomeCoordinator.Route.UnderlyingQuoteDetails(
                    true, route.security, route.type
                )
            )
            is Route.AddToWatchlist -> homeCoordinator.get()
                .trigger(HomeCoordinator.Route.AddToWatchlist(route.security))
            is Route.SideMenu -> homeCoordinator.get().trigger(HomeCoordinator.Route.SideMenu(true))
            is Route.LandscapeNavigationSideMenu -> homeCoordinator.get().trigger(HomeCoordinator.Route.LandscapeNavigationSideMenu)
            is Route.ColumnConfiguration -> showColumnConfiguration(route.entryValue)
            is Route.ExpandUnderlyingOrderForm -> expandUnderlyingOrderForm(route.show)
            is Route.Dismiss -> dismiss(route.fragment)
            is Route.ZeroHashDialog -> showZeroHashDialog(route.show)
            is Route.CommissionsAndFeesWebView -> showCommissionsAndFeesWebView()
            is Route.KeyInfoDocsWebView -> showKeyInfoDocsWebView()
            is Route.ShowCostsAndCharges -> showCostsAndChargesView(route.show, route.isCrypto, route.isRollFutures)
            is Route.DepositMoney -> homeCoordinator.get().trigger(HomeCoordinator.Route.TransferMoney(route.accountId))
        }
    }

    // region Fragment management

    private fun getRootFragment(): TradeFragment? =
        supportFragmentManager.get().findChildFragment(TradeFragment::class.java)

    /**
     * Returns null when no TradeFragment is attached, which turns most helpers below into no-ops.
     */
    private fun getChildFragmentManager(): FragmentManager? =
        getRootFragment()?.childFragmentManager

    private fun getUnderlyingTradeFragment(): UnderlyingTradeFragment? =
        supportFragmentManager.get().findChildFragment(UnderlyingTradeFragment::class.java)

    /**
     * This is looked up by container id on the activity-level manager, not on the TradeFragment's
     * child manager.
     */
    private fun getStrategySelectorFragment(): StrategySelectorFragment? =
        supportFragmentManager.get()
            .findFragmentById(R.id.strategy_selector_container) as? StrategySelectorFragment

    /**
     * True only when a StrategySelectorFragment occupies the container and is currently visible.
     */
    private fun isStrategySelectorVisible() =
        getStrategySelectorFragment() != null && getStrategySelectorFragment()?.isVisible == true

    /**
     * Shows or hides whatever fragment sits in trade_content_container. If the container is empty,
     * an empty transaction is still committed.
     */
    private fun showTradeContentContainer(showTradeContainer: Boolean, childFragmentManager: FragmentManager) {
        val tradeContentContainer = childFragmentManager.findFragmentById(R.id.trade_content_container)
        val transaction = childFragmentManager.beginTransaction()
        tradeContentContainer?.let {
            if (showTradeContainer) {
                transaction.show(it)
            } else {
                transaction.hide(it)
            }
        }
        // commit only schedules the transaction, unlike the commitNow calls used for screen swaps.
        transaction.commit()
    }

    /**
     * Publishes a fragment result with ShowOrderConfirmation=false on the activity-level manager.
     * Whichever listener is registered for the ToggleOrderConfirmationScreen key receives it.
     */
    private fun hideConfirmationScreen() {
        val result = bundleOf(
            "ShowOrderConfirmation" to false
        )
        supportFragmentManager.get().setFragmentResult("ToggleOrderConfirmationScreen", result)
    }

    private fun dismiss(fragment: Fragment) {
        // commitNow removes the fragment synchronously, so it is gone before trigger returns.
        supportFragmentManager.get().beginTransaction().remove(fragment).commitNow()
    }

    /**
     * Acts only when a BracketOrderFragment is present in the TradeFragment's children. Otherwise
     * neither the context nor the bracket manager is touched.
     */
    private fun dismissBracket() {

        getChildFragmentManager()?.fragments
            ?.firstOrNull { it is BracketOrderFragment }
            ?.let { bracketOrderFragment ->
                getChildFragmentManager()
                    ?.beginTransaction()
                    ?.remove(bracketOrderFragment)
                    ?.commitNow()
                // After the bracket screen is gone, the stored context loses its strategy and the
                // bracket entry state is emptied.
                resetTradeContext()
                bracketOrderEntryManager.clear()
            }
    }

    // endregion

    // region Navigation actions

    private fun navigateToSearchScreen() {
        // Position selections are cleared before returning to search.
        selectedPositionsManager.clear()
        hideConfirmationScreen()
        showSymbolSearch(true)
    }

    /**
     * Whenever a TradeFragment exists, this dismisses any bracket screen, hides confirmation and
     * drops the stored context. The search visibility is flipped only when an options or
     * underlying trade screen is present.
     */
    private fun symbolSearchToggle() {
        getRootFragment()?.let { rootFragment ->
            dismissBracket()
            hideConfirmationScreen()
            val fm = rootFragment.childFragmentManager
            val isTradeFragments = fm.fragments.any {
                it is OptionsTradeFragment || it is UnderlyingTradeFragment
            }

            tradeViewTransitionContext = null
            // The early return comes after the context has been cleared, so even a toggle with no
            // trade screens drops it.
            if (!isTradeFragments) return

            // Example: search is visible, so showSymbolSearch(false) runs; it hides search and
            // shows the trade content.
            fm.findFragmentById(R.id.symbol_search_fragment)?.let { symbolSearchFragment ->
                showSymbolSearch(!symbolSearchFragment.isVisible)
            }
        }
    }

    private fun navigateToStockModeScreen() {
        getRootFragment()?.let { rootFragment ->
            hideConfirmationScreen()
            showSymbolSearch(false)
            // replace evicts whatever occupies the container, including a bracket fragment added
            // on top of it, and installs a fresh UnderlyingTradeFragment.
            rootFragment.childFragmentManager.beginTransaction()
                .replace(
                    R.id.trade_content_container,
                    UnderlyingTradeFragment.newInstance(),
                    UnderlyingTradeFragment.TAG
                )
                .commitNow()
        }
    }

    /**
     * This is the only place that stores an incoming context. Stock-mode requests for stock-like
     * or eligible futures underlyings go straight to the search screen, and their context is not
     * stored.
     */
    private fun handleTradeContext(context: TradeViewTransitionContext, resetOrder: Boolean) {
        val assetType = context.underlying.assetType
        val featureToggleManager: FeatureToggleManager = FeatureToggleManagerImpl.getInstance()
        // A futures underlying counts here only when FUTURES_TRADING_V2 is enabled and the context
        // is not in FUTURES_ROLL secondary mode.
        val isFuture = assetType.isUnderlyingFutures && featureToggleManager.isEnabled(FeatureToggle.FUTURES_TRADING_V2)
                && context.secondaryOrderEntryMode != TradeViewTransitionContext.SecondaryOrderEntryMode.FUTURES_ROLL

        when {
            context.orderEntryMode == OrderEntryMode.STOCK && (assetType.isStockLike || isFuture) -> {
                navigateToSearchScreen()
            }
            else -> {
                tradeViewTransitionContext = context

                getRootFragment()?.apply {
                    // The root fragment's controller decides which screen to show for this
                    // context.
                    controller.handleTradeViewNavigation(this, context)
                }

                // Example: a STOCK-mode crypto context with resetOrder=false also requests the
                // ZeroHash dialog, which showZeroHashDialog opens only if crypto is enabled.
                if (context.orderEntryMode == OrderEntryMode.STOCK && context.underlying.assetType.isCrypto && !resetOrder) {
                    trigger(Route.ZeroHashDialog(true))
                }
            }
        }
    }

    /**
     * show=false only dismisses the bracket screen. show=true marks the stored context as BRACKET,
     * if there is one, before opening the screen; a null context still opens it.
     */
    private fun navigateToBracketWithUpdatedContext(show: Boolean) {
        if (!show) {
            dismissBracket()
            return
        }

        tradeViewTransitionContext?.let {
            it.secondaryOrderEntryMode = TradeViewTransitionContext.SecondaryOrderEntryMode.BRACKET
        }

        navigateToBracketOrderScreen()
    }

    /**
     * add, not replace, layers the bracket screen over the existing content. A second request is
     * ignored while one is already attached.
     */
    private fun navigateToBracketOrderScreen() {
        getRootFragment()?.let { rootFragment ->
            if (rootFragment.childFragmentManager.fragments.any { it is BracketOrderFragment }) {
                // bracket order screen is already added
                return@let
            }
            selectedPositionsManager.clear()
            hideConfirmationScreen()
            showSymbolSearch(false)
            rootFragment.childFragmentManager.beginTransaction()
                .add(R.id.trade_content_container, BracketOrderFragment.newInstance(), BracketOrderFragment.TAG)
                .commitNow()
        }
    }

    /**
     * The optional args bundle is passed unchanged to the new OptionsTradeFragment.
     */
    private fun navigateToOptionsTradeScreen(args: Bundle?) {
        getRootFragment()?.let { rootFragment ->
            hideConfirmationScreen()
            showSymbolSearch(false)
            rootFragment.childFragmentManager.beginTransaction()
                .replace(R.id.trade_content_container, OptionsTradeFragment.newInstance(args), OptionsTradeFragment.TAG)
                .commitNow()
        }
    }

    /**
     * This does nothing unless an UnderlyingTradeFragment is found and it exposes a bottom sheet
     * behaviour.
     */
    private fun expandUnderlyingOrderForm(show: Boolean) {
        getUnderlyingTradeFragment()?.stockModalBottomSheetBehavior()?.run {
            state = if (show) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * For a crypto underlying in the stored context the toggle is ignored. Otherwise the
     * selector's current visibility is inverted.
     */
    private fun strategySelectorToggle() {
        val cryptoInUnderlying = tradeViewTransitionContext?.underlying?.assetType?.isCrypto == true

        if (cryptoInUnderlying) return

        val isSelectorVisible = isStrategySelectorVisible()
        val show = !isSelectorVisible
        showStrategySelector(show)
    }

    /**
     * Selections are cleared and the stored strategy is reset on every call. A new selector is
     * installed only when showing is requested and none is visible; any other case removes the
     * current selector if one exists.
     */
    private fun showStrategySelector(isVisible: Boolean) {
        selectedPositionsManager.clear()
        supportFragmentManager.get().beginTransaction().also { transaction ->
            when {
                isVisible && !isStrategySelectorVisible() -> transaction.replace(
                    R.id.strategy_selector_container,
                    StrategySelectorFragment.newInstance()
                )

                else -> getStrategySelectorFragment()?.let {
                    transaction.remove(it)
                }
            }
        }.commitNow()
        resetTradeContext()
    }

    private fun showColumnConfiguration(bundleValue: FragmentResultColumnConfigBundleValues) {
        columnConfigCoordinator.trigger(ColumnConfigCoordinator.Route.Root(bundleValue))
    }

    /**
     * This does nothing unless both the TradeFragment and its symbol search fragment exist. The
     * content container is always set to the opposite visibility of search.
     */
    private fun showSymbolSearch(showSymbolSearch: Boolean) {
        val tradeFragment = getRootFragment() ?: return

        val fragmentManager = tradeFragment.childFragmentManager
        fragmentManager.findFragmentById(R.id.symbol_search_fragment)?.let { fragment ->
            val transaction = fragmentManager.beginTransaction()

            // The content container is toggled in its own committed transaction, separate from the
            // one that toggles search.
            showTradeContentContainer(!showSymbolSearch, fragmentManager)

            if (showSymbolSearch) {
                transaction.show(fragment)
            } else {
                // The keyboard is dismissed before search is hidden, so it does not stay open over
                // the trade screen.
                fragment.hideKeyboard()
                transaction.hide(fragment)
            }

            transaction.commit()
        }
    }

    /**
     * Opens a fixed address through launchUrl on the current activity.
     */
    private fun showCommissionsAndFeesWebView() {
        val url = "https://brokerage.example/commissions-and-fees/"
        appActivityProvider.get().launchUrl(url)
    }

    private fun showKeyInfoDocsWebView() {
        // The entry's text is parsed as HTML and converted back to a plain string, which strips
        // any markup. A null or empty result launches nothing.
        contentStackService.fetchEntry(AtIgContentStackEntryIdentifier.KEY_DOC_URL).notifyFailElse { wrs ->
            val url = wrs.value?.text?.parseAsHtml()?.toString().orEmpty()
            if (url.isNotEmpty()) appActivityProvider.get().launchUrl(url)
        }
    }

    /**
     * For crypto, the show flag is passed to the ZeroHash dialog if one is attached. Otherwise
     * CostsAndChargesFragment is added to or removed from order_confirmation_container in the
     * TradeFragment's children.
     */
    private fun showCostsAndChargesView(show: Boolean, isCrypto: Boolean, isRollFutures: Boolean) {
        if (isCrypto) {
            val fragment =  (supportFragmentManager.get()
                .findFragmentByTag(ZeroHashDialogFragment.TAG) as? ZeroHashDialogFragment)
            fragment?.displayCostDetails(show)

        } else {
            val fm = getChildFragmentManager() ?: return

            if (!show) {
                val fragment = fm.findFragmentByTag(CostsAndChargesFragment.TAG) ?: return
                val transaction = fm.beginTransaction()
                transaction.remove(fragment)
                transaction.commit()
            } else {
                // The roll-futures flag reaches the fragment under the IsRollFutures argument key.
                val args = bundleOf("IsRollFutures" to isRollFutures)
                fm.beginTransaction().apply {
                    val fragment = CostsAndChargesFragment.newInstance(args)
                    add(R.id.order_confirmation_container, fragment, CostsAndChargesFragment.TAG)
                    commit()
                }
            }

        }

    }

    // endregion

    // region TradeContext
    fun resetTradeContext() {
        // Rebuilds the context from its underlying, order entry mode and ready state only,
        // dropping any strategy. A null context stays null.
        tradeViewTransitionContext?.let { tradeViewContext ->
            tradeViewTransitionContext =
                TradeViewTransitionContext.createWithoutStrategy(
                    tradeViewContext.underlying,
                    tradeViewContext.orderEntryMode,
                    tradeViewContext.readyState
                )
        }
    }
    // endregion

    private fun showZeroHashDialog(show: Boolean) {
        // Nothing happens when crypto is disabled for the session.
        if (appTwSession.isCryptoEnabled) {
            val existingFragment = supportFragmentManager.get().findFragmentByTag(ZeroHashDialogFragment.TAG)
            when{
                // A show request while the dialog is already attached falls through both branches
                // and does nothing, so no duplicate dialog is created.
                show && existingFragment == null -> {
                    ZeroHashDialogFragment().show(supportFragmentManager.get(), ZeroHashDialogFragment.TAG)
                }
                // A hide request dismisses the dialog only if it is found by tag.
                !show -> {
                    val fragment = (supportFragmentManager.get().findFragmentByTag(ZeroHashDialogFragment.TAG) as? ZeroHashDialogFragment)
                    fragment?.dismiss()
                }
            }
        }
    }
}
