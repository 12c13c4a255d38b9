/*
 * Turns home-screen navigation requests into UI changes: trigger() receives a
 * HomeCoordinator.Route and sends it to a private handler. Most handlers flip visibility flags and
 * set argument bundles on the shared HomeViewModel, and the home UI reacts to those. The others
 * show dialog fragments, start activities or external URLs, or pass work to the trade,
 * transfer-money and app coordinators. The activity, and its fragment manager, is fetched from the
 * provider on each use rather than kept. showTrade waits for the trade context to become ready,
 * then calls back into trigger() or the other handlers to choose which order-entry screen to open.
 */
package com.zendebex.app.scenes.home

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.SnackbarDuration
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.cylania.news.NewsItem
import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.cylania.tw.cashmanagement.CashManagementManager
import com.cylania.tw.cashmanagement.TransferDirection
import com.cylania.tw.cashmanagement.TransferMethod
import com.cylania.tw.model.TwAccount
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.service.WebViewService
import com.cylania.tw.ui.ig.AtIGUrlUtil
import com.cylania.ui.manager.NestedWatchlistsManager
import com.zendebex.app.AppCoordinator
import com.zendebex.app.AppProgressDialogViewModel
import com.zendebex.app.NotificationPermissionsManager
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.extension.findChildFragment
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewFragment
import com.zendebex.app.scenes.quoteoverview.news.story.NewsItemViewModel
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryFragment
import com.zendebex.app.scenes.search.SearchFragment
import com.zendebex.app.scenes.search.viewModels.SearchHeaderViewModel
import com.zendebex.app.scenes.settings.SettingsFragment
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoActivity
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogFragment
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Coordinator
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistDialogFragment
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistModel
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.util.Log
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.util.launchUrl
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import com.zendebex.app.view.alerts.AlertsViewHost
import dagger.Lazy
import dagger.Reusable
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tasty.analytics.AnalyticsManager
import tasty.analytics.CallToActionEventType
import tasty.mobile.DeepLinkHandler
import tasty.mobile.SimpleSelectedSecurityManager
import tasty.mobile.trade.TradeViewTransitionContext
import tasty.ui.orderentry.complex.BracketOrderEntryManager

/**
 * The class holds no mutable state of its own, only injected collaborators. Activity-bound objects
 * come through Provider and Lazy, so each handler works against the activity and view model that
 * are current when it runs.
 */
@Reusable
class HomeCoordinatorImpl @Inject constructor(
    @param:Named("appActivity") private val appActivityProvider: Provider<AppCompatActivity>,
    private val homeViewModel: Lazy<HomeViewModel>,
    private val nestedWatchlistsManager: NestedWatchlistsManager,
    private val selectedSecurityManager: SimpleSelectedSecurityManager,
    private val tradeCoordinator: TradeCoordinator,
    private val appCoordinator: AppCoordinator,
    private val transferMoneyCoordinator: TransferMoneyCoordinator,
    private val transferMoneyV2Coordinator: TransferMoneyV2Coordinator,
    private val notificationPermissionsManager: NotificationPermissionsManager,
    private val tradeSession: TradeSession,
    private val deepLinkHandler: DeepLinkHandler,
    private val appProgressDialogViewModel: AppProgressDialogViewModel,
    private val webViewService: WebViewService,
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val analyticsManager: AnalyticsManager,
    private val configurationManager: PlatformConfigurationManager,
) : HomeCoordinator {
    companion object {
        /**
         * Class simple name, used as the log tag for route tracing and deep-link parse errors.
         */
        private val TAG: String = HomeCoordinatorImpl::class.java.simpleName
    }

    /**
     * Logs every route and then dispatches it exhaustively by type. Handlers can re-enter this
     * method: showTrade triggers BracketOrder, RollFutures and CryptoTradeV2. Two routes go
     * straight to collaborators: the display-support notice goes to AppCoordinator, and the
     * notification permission request goes to the manager with the current activity.
     */
    override fun trigger(route: HomeCoordinator.Route) {
        Log.i(TAG, "trigger route: $route")
        when (route) {
            is HomeCoordinator.Route.Alert -> showAlert(
                route.alertType,
                route.title,
                route.message,
                route.onAlertClicked,
                route.displayNow
            )

            is HomeCoordinator.Route.AddToWatchlist -> showAddToWatchlist(route.security)
            is HomeCoordinator.Route.AdvancedTradingPreferences -> launchAdvancedTradingPreferencesUrl()
            is HomeCoordinator.Route.BracketOrder -> showBracketOrder(
                route.show,
                route.isUnderlyingLike,
                route.orderSubmitted
            )

            is HomeCoordinator.Route.BuyingPowerAlertDialog -> presentBuyingPowerAlertDialog(
                route.transactionAmount,
                route.grantAmount,
                route.onPositiveClick
            )

            is HomeCoordinator.Route.CostAndCharges -> showCostAndCharges(route.show, route.isRollFutures)
            is HomeCoordinator.Route.CryptocurrencyTransfers -> launchCryptocurrencyTransfers()
            is HomeCoordinator.Route.CryptoTradeV2 -> showCryptoTradeV2(route.show, route.context)
            is HomeCoordinator.Route.DeepLink -> showDeepLink(route.url)
            is HomeCoordinator.Route.Dismiss -> dismiss(route.fragment)
            is HomeCoordinator.Route.DismissToRoot -> dismissToRoot()
            is HomeCoordinator.Route.Fx -> showFx()
            is HomeCoordinator.Route.FullScreenWebView -> showFullScreenWebView(route.url, route.title)
            is HomeCoordinator.Route.LandscapeNavigationSideMenu -> showLandsdcapeNavigationSideMenu()
            is HomeCoordinator.Route.NewsStory -> showNewsStory(route.newsItem)
            is HomeCoordinator.Route.OrderConfirmation -> showOrderConfirmation(
                route.show,
                route.dismissOrderForm,
                route.isRollFutures,
                route.isBracketOrder
            )

            is HomeCoordinator.Route.PresentDisplaySupportNotice -> appCoordinator.trigger(AppCoordinator.Route.PresentDisplaySupportNotice)
            is HomeCoordinator.Route.PresentNotificationPermissionNotice -> notificationPermissionsManager.requestAuthorization(
                appActivityProvider.get(),
                route.launcher
            )

            is HomeCoordinator.Route.RollFutures -> showRollFutures(route.show)
            is HomeCoordinator.Route.SelectedNavigationItem -> navigateToNavigationItem(route.tab)
            is HomeCoordinator.Route.ShowTastyliveVideoFeed -> showTastyliveVideoFeed()
            is HomeCoordinator.Route.SideMenu -> showSideMenu(route.show)
            is HomeCoordinator.Route.SymbolSearch -> showSymbolSearch()
            is HomeCoordinator.Route.Trade -> showTrade(route.context)
            is HomeCoordinator.Route.TransferMoney -> showTransferMoney(route.accountId)
            is HomeCoordinator.Route.UnderlyingQuoteDetails -> {
                // show, security and type are all forwarded. When show is false, the selected
                // underlying security is replaced with whatever security the route carries, which
                // may be null.
                showUnderlyingQuoteDetails(
                    route.show,
                    route.security,
                    route.type
                )
            }

            is HomeCoordinator.Route.UnderlyingTradeV2 -> showUnderlyingTradeV2(route.context)
        }
    }

    /**
     * commitNow runs the removal synchronously, so the fragment is already gone when trigger()
     * returns. Callers do not have to wait for a queued transaction.
     */
    private fun dismiss(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    /**
     * Closes at most one overlay per call. It checks the four flags in the listed order and clears
     * only the first one that is true. Example: if quote details and the side menu are both
     * visible, only quote details is hidden.
     */
    private fun dismissToRoot() {
        with(homeViewModel.get()) {
            listOf(
                isUnderlyingQuoteDetailsVisibleState,
                isSideMenuVisibleState,
                isLandscapeSideMenuVisibleState,
                isSymbolSearchVisibleState
            ).firstOrNull { it.value }?.let { it.value = false }
        }
    }

    /**
     * The result is cast without a null check, so this needs a HomeFragment to be attached. If
     * none is found, the cast throws.
     */
    private fun getRootFragment(): HomeFragment =
        supportFragmentManager.findChildFragment(HomeFragment::class.java) as HomeFragment

    /**
     * Returns null when no SearchFragment is attached. Callers use ?. so that dismissing the
     * keyboard is skipped in that case.
     */
    private fun getSearchHeaderViewModel(): SearchHeaderViewModel? =
        supportFragmentManager.findChildFragment(SearchFragment::class.java)?.viewModel?.headerModel

    /**
     * Read from the activity provider on every access, so transactions always target the current
     * activity's manager.
     */
    private val supportFragmentManager: FragmentManager
        get() = appActivityProvider.get().supportFragmentManager

    /**
     * True only when the broker of record is non-null, is a TwBrokerOfRecord, and reports isIg as
     * true. A null broker or any other type gives false.
     */
    private fun isIG(): Boolean {
        return configurationManager.brokerOfRecord?.let {
            (it as? TwBrokerOfRecord)?.isIg
        } == true
    }

    /**
     * Records the call-to-action event first, then shows the URL inside the app as a full-screen
     * web view with the crypto-enable title.
     */
    private fun launchAdvancedTradingPreferencesUrl() {
        analyticsManager.trackButtonClick(CallToActionEventType.CallToActionLabel.EnableCrypto)

        val url = webViewService.advancedTradingPreferencesUrl
        showFullScreenWebView(url, stringResourceForId(id = R.string.crypto_enable_web_view_title))
    }

    /**
     * Unlike the advanced-preferences URL, this one is opened with launchWithinApp = false.
     */
    private fun launchCryptocurrencyTransfers() {
        analyticsManager.trackButtonClick(CallToActionEventType.CallToActionLabel.TransferCrypto)

        val activity = appActivityProvider.get()
        val url = webViewService.cryptocurrencyTransfersUrl
        activity.launchUrl(url, launchWithinApp = false)
    }

    /**
     * Fallback for accounts that are neither IG nor allowed cash management. It builds an incoming
     * ACH funding URL for the account and opens it outside the app.
     */
    private fun launchDepositFundsUrl(account: TwAccount) {
        val activity = appActivityProvider.get()
        val url = webViewService.getFundingUrl(
            TransferMethod.ACH,
            TransferDirection.INCOMING,
            account
        )
        activity.launchUrl(url, launchWithinApp = false)
    }

    /**
     * Overlays are dismissed first, through dismissToRoot, so a tab change does not leave one on
     * top. SETTINGS and MORE open a dialog or modal and keep the current tab selected. Every other
     * item becomes the selected tab.
     */
    private fun navigateToNavigationItem(navigationItem: HomeNavigationItem) {
        dismissToRoot()
        val model = homeViewModel.get()
        when (navigationItem) {
            HomeNavigationItem.SETTINGS -> {
                val fragment = SettingsFragment()
                fragment.show(supportFragmentManager, SettingsFragment.TAG)
            }
            HomeNavigationItem.MORE -> model.isItemConfigurationModalVisible.value = true
            else -> model.selectedNavigationItem = navigationItem
        }
    }

    /**
     * Selects the TRADE tab before handing the context to the trade coordinator. This is the
     * full-screen fallback used by showTrade.
     */
    private fun navigateToTrade(context: TradeViewTransitionContext) {
        navigateToNavigationItem(HomeNavigationItem.TRADE)
        tradeCoordinator.trigger(TradeCoordinator.Route.TradeContext(context))
    }

    private fun parseReleaseNotesUrl(uri: URI) {
        if (uri.scheme == "releaseNotes") {
            val host = uri.host
            val path = uri.path
            val params = path
                .split("/")
                .filter { it.isNotEmpty() }

            // Empty segments from leading or doubled slashes were filtered out above, so params[0]
            // is the first real segment. A path with no segments does nothing.
            if (host == "tab" && params.isNotEmpty()) {
                val watchlist = params[0].uppercase()

                // A name that matches no enum constant is ignored silently, with no error and no
                // navigation.
                HomeNavigationItem.values().firstOrNull { it.name == watchlist }?.let { navigateToNavigationItem(it) }
            }
        }
    }

    /**
     * The format string receives three arguments, transactionAmount followed by grantAmount twice,
     * in that order.
     */
    private fun presentBuyingPowerAlertDialog(
        transactionAmount: String,
        grantAmount: String,
        onPositiveClick: () -> Unit
    ) {
        // Only the first fragment in the manager is checked. If it is a grant-buying-power dialog,
        // identified by its title, it is dismissed before the new one is shown.
        supportFragmentManager
            .fragments
            .firstOrNull()
            ?.let { fragment ->
                if (fragment is ZendeBexDialogFragment &&
                    fragment.getTitle() == stringResourceForId(id = R.string.grant_bp_alert_title)
                ) {
                    fragment.dismiss()
                }
            }

        // displayNow shows the dialog right away. The positive button runs the caller's callback,
        // and the negative button has no handler attached here.
        ZendeBexDialogFragment.newInstance("NewDialogType")
            .setTitle(R.string.grant_bp_alert_title)
            .setMessage(String.format(stringResourceForId(id = R.string.grant_bp_alert_message), transactionAmount, grantAmount, grantAmount))
            .setNegativeButtonText(R.string.no)
            .setPositiveButtonText(R.string.yes)
            .setPositiveButtonBackgroundColor(R.color.color_background_button_green)
            .onPositiveButtonClick {
                onPositiveClick()
            }
            .displayNow(supportFragmentManager)
    }

    /**
     * Each personal watchlist becomes a model with the fixed group label "NonGrouped" and the
     * watchlist's name. The dialog gets that list and the security as parcelable arguments.
     */
    private fun showAddToWatchlist(security: Security) {
        val modelWatchlists = nestedWatchlistsManager.personalWatchlists
            .map {
                NestedWatchlistModel(
                    "NonGrouped",
                    it.name
                )
            }

        NestedWatchlistDialogFragment.newInstance(
            "NestedWatchlistModels" to modelWatchlists,
            "AddToWatchlistSecurity" to SecurityParcelable(security)
        ).show(supportFragmentManager, NestedWatchlistDialogFragment.TAG)
    }

    private fun showAlert(
        alertType: AlertType,
        title: String,
        message: String,
        onAlertClicked: (() -> Unit)? = null,
        displayNow: Boolean = false
    ) {
        // The event is built the same way for both destinations, and displayNow travels inside it.
        val event = AlertsEvent(alertType, title, message, displayNow)

        // The fragment is looked up by tag each time. When that dialog is present, the alert is
        // posted to it with a short snackbar duration instead of going through the global
        // AlertsUtil path.
        val zeroHashFragment = supportFragmentManager
            .findFragmentByTag(ZeroHashDialogFragment.TAG)

        if (zeroHashFragment != null) {
            (zeroHashFragment as? AlertsViewHost)?.postAlert(
                event,
                SnackbarDuration.Short,
                onAlertClicked
            )
        } else {
            AlertsUtil.present(
                event,
                onAlertClicked
            )
        }
    }

    /**
     * Hiding with orderSubmitted also closes the underlying trade sheet and clears the trade
     * coordinator's context. The bracket entry manager is cleared on every hide. Showing only
     * records whether the underlying is underlying-like.
     */
    private fun showBracketOrder(
        show: Boolean,
        isUnderlyingLike: Boolean,
        orderSubmitted: Boolean
    ) {
        with(homeViewModel.get()) {
            isBracketOrderVisibleState.value = show
            if (!show) {
                if (orderSubmitted) {
                    showUnderlyingTradeV2(null)
                }
                bracketOrderEntryManager.clear()
            } else {
                isBracketUnderlyingLike.value = isUnderlyingLike
            }
        }
    }

    /**
     * The bundle is replaced before the visibility flag changes, so anything reacting to the flag
     * reads the matching IsRollFutures value.
     */
    private fun showCostAndCharges(show: Boolean, isRollFutures: Boolean) {
        with(homeViewModel.get()) {
            costAndChargesBundle = bundleOf(
                Pair(
                    "IsRollFutures",
                    isRollFutures
                )
            )

            isCostAndChargesVisibleState.value = show
        }
    }

    /**
     * The sheet is visible only when show is true and a context is supplied. The coordinator keeps
     * the context only while showing. Example: show=false clears both, and show=true with a null
     * context stays hidden and clears the context.
     */
    private fun showCryptoTradeV2(
        show: Boolean,
        context: TradeViewTransitionContext?
    ) {
        homeViewModel.get().isCryptoTradeV2VisibleState.value = show && context != null

        tradeCoordinator.tradeViewTransitionContext = if (show) context else null
    }

    /**
     * Parse failures are logged with the raw string and otherwise ignored. A valid URI that is not
     * a release-notes tab link also does nothing.
     */
    private fun showDeepLink(urlString: String) {
        try {
            val uri = URI(urlString)
            parseReleaseNotesUrl(uri)
        } catch (e: MalformedURLException) {
            Log.e(TAG, "Malformed URL for deep link: $urlString", e)
        } catch (e: URISyntaxException) {
            Log.e(TAG, "Malformed URL for deep link: $urlString", e)
        }
    }

    /**
     * Shared by the advanced-preferences route and the FullScreenWebView route. Each call adds a
     * new dialog fragment under the same tag.
     */
    private fun showFullScreenWebView(url: String, title: String) {
        FullScreenWebViewFragment.newInstance(url, title)
            .show(supportFragmentManager, FullScreenWebViewFragment.TAG)
    }

    /**
     * Hides the side menu after showing the Fx view, which also dismisses the search keyboard.
     */
    private fun showFx() {
        homeViewModel.get().isFxVisibleState.value = true
        showSideMenu(false)
    }

    /**
     * Dismisses the search keyboard before the landscape menu opens. It does not close the
     * portrait side menu.
     */
    private fun showLandsdcapeNavigationSideMenu() {
        getSearchHeaderViewModel()?.dismissKeyboard()
        homeViewModel.get().isLandscapeSideMenuVisibleState.value = true
    }

    /**
     * The view model is scoped to the activity, so anything that gets NewsItemViewModel from the
     * same activity sees this item. It is assigned before the fragment is shown.
     */
    private fun showNewsStory(item: NewsItem) {
        val viewModel = appActivityProvider.get().let {
            ViewModelProvider(it).get<NewsItemViewModel>()
        }
        viewModel.newsItem = item
        NewsStoryFragment.newInstance().show(supportFragmentManager, NewsStoryFragment.TAG)
    }

    /**
     * The bundle is set before the visibility flag, as in showCostAndCharges.
     */
    private fun showOrderConfirmation(
        show: Boolean,
        dismissOrderForm: Boolean,
        isRollFutures: Boolean,
        isBracketOrder: Boolean
    ) {
        with(homeViewModel.get()) {
            orderConfirmationBundle = bundleOf(
                Pair(
                    "IsRollFutures",
                    isRollFutures
                ),
                Pair(
                    "IsBracketOrder",
                    isBracketOrder
                )
            )

            isOrderConfirmationVisibleState.value = show
        }

        when {
            // Roll futures wins over bracket when both flags are set. Example: dismissOrderForm,
            // isRollFutures and isBracketOrder all true hides only roll futures.
            dismissOrderForm && isRollFutures -> showRollFutures(show = false)
            // orderSubmitted = true here, so this path also closes the underlying trade sheet and
            // clears the bracket manager.
            dismissOrderForm && isBracketOrder -> showBracketOrder(
                show = false,
                isUnderlyingLike = true,
                orderSubmitted = true
            )
            // Reached for plain orders. The null context hides the underlying trade sheet and
            // clears the coordinator context.
            dismissOrderForm -> showUnderlyingTradeV2(null)
        }
    }

    /**
     * Only flips visibility and does not pass a trade context anywhere.
     */
    private fun showRollFutures(show: Boolean) {
        homeViewModel.get().isRollFuturesVisibleState.value = show
    }

    /**
     * Used both to hide and to show. Either way it first dismisses any open search keyboard.
     */
    private fun showSideMenu(show: Boolean) {
        getSearchHeaderViewModel()?.dismissKeyboard()
        homeViewModel.get().isSideMenuVisibleState.value = show
    }

    /**
     * Switching to TRADE runs dismissToRoot and selects the tab before the "ShowSearch" result is
     * posted. If no listener for that key is active yet, the fragment manager keeps the result
     * until one is registered.
     */
    private fun showSymbolSearch() {
        navigateToNavigationItem(HomeNavigationItem.TRADE)

        supportFragmentManager.setFragmentResult("ShowSearch", bundleOf())
    }

    /**
     * REORDER_TO_FRONT brings an existing instance of the activity forward instead of stacking a
     * new one on the back stack.
     */
    private fun showTastyliveVideoFeed() {
        appActivityProvider.get().apply {
            val intent = Intent(this, TastyliveLiveVideoActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Trigger a view transition to a destination based on underlying. Shows a progress dialog
     * while waiting for the context to be ready.
     */
    private fun showTrade(context: TradeViewTransitionContext) {
        // The progress dialog stays up until readyState completes, and it is hidden on success and
        // on error alike.
        appProgressDialogViewModel.show(true)

        context.readyState.addCompleteListener { requestState ->
            appProgressDialogViewModel.show(false)

            if (requestState.isError) {
                // If the request state has no message, a generic fallback is shown, and no trade
                // screen opens.
                AlertsUtil.presentError(message = requestState.errorMessage ?: "Error preparing order")
                return@addCompleteListener
            }

            val assetType = context.underlying.assetType
            val featureToggleManager = FeatureToggleManagerImpl.getInstance()
            
            // Check if futures V2 trading is enabled for futures underlyings
            val isFuturesV2Enabled = assetType.isUnderlyingFutures && 
                featureToggleManager.isEnabled(FeatureToggle.FUTURES_TRADING_V2)

            // Read on every completion, so a toggle change takes effect on the next trade request.
            val isCryptoV2Enabled = featureToggleManager.isEnabled(FeatureToggle.CRYPTO_TRADING_V2)

            // if our primary route is stock like trading, handle any advanced order entry layouts
            if (context.orderEntryMode == OrderEntryMode.STOCK &&
                (assetType.isStockLike || isFuturesV2Enabled)
            ) {
                // Reached for stock-like underlyings, and for futures only when FUTURES_TRADING_V2
                // is on. Otherwise futures fall through to the crypto check and end in
                // navigateToTrade.
                when (context.secondaryOrderEntryMode) {
                    // bracket orders have their own separate entry fragment
                    TradeViewTransitionContext.SecondaryOrderEntryMode.BRACKET -> {
                        trigger(
                            HomeCoordinator.Route.BracketOrder(
                                show = true,
                                isUnderlyingLike = true
                            )
                        )
                    }

                    // trigger a roll futures context, either launching the V2 trading fragment 
                    // or falling back to the old trade view
                    TradeViewTransitionContext.SecondaryOrderEntryMode.FUTURES_ROLL -> {
                        // Queried only for the roll secondary mode. If it is off, the roll goes
                        // through the full-screen trade tab along with its context.
                        val isFuturesRollingV2Enabled = featureToggleManager.isEnabled(FeatureToggle.FUTURES_ROLLING_V2)
                        
                        if (isFuturesRollingV2Enabled) {
                            trigger(HomeCoordinator.Route.RollFutures(show = true))
                        } else {
                            navigateToTrade(context)
                        }
                    }

                    // else, trigger the underlying trade v2 order context, which presents the
                    // modal page sheet
                    else -> {
                        // Covers every other secondary mode. This marks the sheet visible, but the
                        // trade coordinator's context is not set on this path.
                        showUnderlyingTradeV2(context)
                    }
                }
            // crypto has its own page sheet too
            } else if (assetType.isCrypto && isCryptoV2Enabled) {
                // This route stores the context on the trade coordinator, because show is true.
                trigger(HomeCoordinator.Route.CryptoTradeV2(show = true, context = context))
            // for all other trade contexts (including crypto until CRYPTO_TRADING_V2 is enabled), 
            // fall back to the full screen page sheet experience
            } else {
                // Example: a crypto underlying with CRYPTO_TRADING_V2 off, or any non-stock order
                // entry mode, lands here.
                navigateToTrade(context)
            }
        }
    }

    /**
     * Returns without any feedback when the session has no accounts, the id is not found, or the
     * match is not a TwAccount.
     */
    private fun showTransferMoney(accountId: String) {
        // find the account for the account id passed in
        val account = tradeSession.accounts?.findByKey(accountId) as? TwAccount
            ?: return

        if (isIG()) {
            // The IG money-transfer link is keyed by the external account id, not by the accountId
            // argument.
            val igLink = AtIGUrlUtil.getAndroidIgMoneyTransferUrl(account.extAccountId)
            val appStoreLink = "https://play.google.com/store/apps/details?id=com.iggroup.android.cfd&hl=en_US&gl=US&pli=1"
            // The second argument is the store link, used as the fallback target.
            deepLinkHandler.sendDeepLink(igLink, appStoreLink)
        } else if (CashManagementManager.isAllowed(account)) {
            // start transfer v2 coordinator for transfer money if it's enabled, or otherwise fall back to the old one
            if (FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.FUNDING_V2_ENABLED)) {
                // Both transfer coordinators are rooted in the HomeFragment's child fragment
                // manager, so getRootFragment must succeed here.
                transferMoneyV2Coordinator.trigger(TransferMoneyV2Coordinator.Route.Root(getRootFragment().childFragmentManager, accountId))
            } else {
                transferMoneyCoordinator.trigger(TransferMoneyCoordinator.Route.Root(getRootFragment().childFragmentManager, accountId))
            }
            // The side menu is closed only on the cash-management path, not after IG deep links or
            // external funding URLs.
            showSideMenu(false)
        } else {
            // Accounts not allowed cash management get the external ACH deposit page instead.
            launchDepositFundsUrl(account)
        }
    }

    /**
     * The bundle chosen depends on the type. Example: WorkingOrders with expand true gives
     * {"ExpandOrders": true}, QuoteOverview stores its entry's enum name, and a null or other type
     * gives an empty bundle.
     */
    private fun showUnderlyingQuoteDetails(
        show: Boolean,
        security: Security? = null,
        type: HomeCoordinator.QuoteDetailsBundlePairType? = null
    ) {
        // Clears the search keyboard before the quote details appear.
        getSearchHeaderViewModel()?.dismissKeyboard()
        // The selected security is set before the bundle and the flag, so it is already in place
        // when visibility changes.
        selectedSecurityManager.setSelectedUnderlyingSecurity(security)

        homeViewModel.get().apply {
            underlyingQuoteDetailsBundle = when (type) {
                is HomeCoordinator.QuoteDetailsBundlePairType.QuoteOverview ->
                    bundleOf(
                        "QuoteOverviewEntry" to type.value.name
                    )
                is HomeCoordinator.QuoteDetailsBundlePairType.WorkingOrders ->
                    bundleOf(
                        "ExpandOrders" to type.expand
                    )
                is HomeCoordinator.QuoteDetailsBundlePairType.DisplayingTab ->
                    bundleOf(
                        "DisplayingTab" to type.name
                    )
                else -> bundleOf()
            }
            // Set last, after the bundle has been replaced.
            isUnderlyingQuoteDetailsVisibleState.value = show
        }
    }

    /**
     * The sheet is visible exactly when a context is given. A non-null context leaves the trade
     * coordinator's stored context as it was, and a null context clears it.
     */
    private fun showUnderlyingTradeV2(context: TradeViewTransitionContext?) {
        homeViewModel.get().isUnderlyingTradeV2VisibleState.value = context != null

        if (context == null) {
            tradeCoordinator.tradeViewTransitionContext = null
        }
    }
}
