/*
 * Backs the underlying quote details screen. selectedSecurityViewModel pushes each newly selected
 * quote into the quote property. The quote setter detaches the previous quote, then refreshes the
 * Compose state for the symbol, tabs, trade-button flags, sell availability and halted status, and
 * rebinds the description and lendability fields. The header, footer and tab models hand those
 * state holders and click callbacks to the UI, so most later quote changes show without rebuilding
 * the models. Trade buttons map to a TradeViewTransitionContext through getTradeContext, and
 * homeCoordinator routes it. on() clears state first and then restarts the selection source, while
 * onCleared tears down the selection source and the halted updater.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.permission.TradeFlag
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Action
import com.cylania.trade.model.AssetType
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.cylania.trade.model.UnderlyingQuote
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinator
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.toUserFriendlySymbol
import com.zendebex.app.util.BouleFieldComposableState
import javax.inject.Inject
import tasty.mobile.trade.TradeViewTransitionContext
import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.runloop.RunLoop
import tasty.ui.boule.UiQuote
import tasty.ui.boule.UiStockQuote
import tasty.ui.orderchains.OrderChainsTableManager
import tasty.ui.position.UnderlyingPositionEntriesMapManager

class UnderlyingQuoteDetailsViewModel @Inject constructor(
    private val selectedSecurityViewModel: SelectedSecurityViewModel,
    private val tradeViewTransitionHelper: TradeViewTransitionHelper,
    private val orderChainsTableManager: OrderChainsTableManager,
    private val underlyingPositionsManager: UnderlyingPositionEntriesMapManager,
    private val homeCoordinator: HomeCoordinator,
    private val quoteAlertCoordinator: QuoteAlertCoordinator,
    private val runLoop: RunLoop,
    private val tradeSession: TradeSession,
    private val configurationManager: PlatformConfigurationManager
) : ViewModel(), BoulangerieOnDelegate, BoulangerieDelegate {
    /**
     * Per-quote UI state is rebuilt in this setter, and the previous quote's halted listener is
     * removed before the next one is attached.
     */
    private var quote: Quote? = null
        set(value) {
            // Runs only when a quote was already set: it unsubscribes that quote's halted updates
            // and writes "--" into the description and lendability fields.
            field?.let {
                isHaltedUpdater.off(it, UnderlyingQuote.Property.tradingHalted)
                descriptionState.setText("--")
                hardToBorrowState.setText("--")
            }

            field = value
            // Tabs are recomputed after the field is assigned because pagerItems reads quote, so
            // doing it earlier would build the list for the old quote.
            tabs.value = pagerItems

            field?.let { newValue ->
                symbol.value = newValue.security?.toUserFriendlySymbol()
                hardToBorrowState.source = newValue
                descriptionState.source = newValue

                // Button availability comes from security, which reads the quote just assigned.
                hasOptions.value = UnderlyingQuoteDetailsTradeButtonType.OPTIONS.isEnabled(security)
                hasUnderlying.value = UnderlyingQuoteDetailsTradeButtonType.UNDERLYING.isEnabled(security)
                hasStrategy.value = UnderlyingQuoteDetailsTradeButtonType.STRATEGY.isEnabled(security)

                assetType.value = security?.assetType

                orderChainsTableManager.setSecurity(security?.underlyingSecurity)

                // Subscribes to the new quote's tradingHalted property and schedules an evaluation
                // so that isHalted follows it.
                isHaltedUpdater.on(newValue, UnderlyingQuote.Property.tradingHalted).schedule()

                val hasSecurityPositions = underlyingPositionsManager[newValue.security].isNotEmpty()
                val isQuoteCrypto = newValue.security.assetType.isCrypto

                // Non-crypto quotes can always sell, but crypto quotes can sell only when
                // positions exist. For example, crypto with no positions gives true && false ||
                // false = false, while a stock with no positions gives false || true = true.
                isSellAvailable.value = isQuoteCrypto && hasSecurityPositions || !isQuoteCrypto
            }
        }
    private val symbol = mutableStateOf<String?>("")
    private val security get() = quote?.security
    private val hasOptions = mutableStateOf(false)
    private val hasUnderlying = mutableStateOf(false)
    private val hasStrategy = mutableStateOf(false)
    private val showEnableCryptoZeroHashView = mutableStateOf(false)
    private val showCryptoDisabledNotice = mutableStateOf(false)
    private val assetType = mutableStateOf<AssetType?>(null)
    private val isHalted = mutableStateOf(false)
    private val isSellAvailable = mutableStateOf(false)
    /**
     * Starts with the list for a null quote, which is the full non-crypto set of seven tabs.
     */
    val tabs = mutableStateOf(pagerItems)

    // Crypto quotes hide the order chains, financials and ratios tabs
    private val pagerItems: List<UnderlyingQuoteDetailsTabFragmentName>
        get() {
            // A null quote counts as non-crypto. Crypto gives OVERVIEW, ALERTS, NEWS, ABOUT, while
            // any other quote inserts ORDER_CHAINS after OVERVIEW and FINANCIALS, RATIOS after
            // ALERTS, giving seven tabs in that order.
            val isCrypto = quote?.security?.assetType?.isCrypto ?: false
            val items = ArrayList<UnderlyingQuoteDetailsTabFragmentName>()
            items.add(UnderlyingQuoteDetailsTabFragmentName.OVERVIEW)
            if (!isCrypto) {
                items.add(UnderlyingQuoteDetailsTabFragmentName.ORDER_CHAINS)
            }
            items.add(UnderlyingQuoteDetailsTabFragmentName.ALERTS)
            if (!isCrypto) {
                items.add(UnderlyingQuoteDetailsTabFragmentName.FINANCIALS)
            }
            if (!isCrypto) {
                items.add(UnderlyingQuoteDetailsTabFragmentName.RATIOS)
            }
            items.add(UnderlyingQuoteDetailsTabFragmentName.NEWS)
            items.add(UnderlyingQuoteDetailsTabFragmentName.ABOUT)
            return items.toList()
        }
    /**
     * Each of these wraps one field of the bound quote; the quote setter assigns their source and
     * off() clears it.
     */
    private val hardToBorrowState = BouleFieldComposableState.View<Quote>(UiStockQuote.LENDABILITY)
    private val descriptionState = BouleFieldComposableState.View<Quote>(UiQuote.DESCRIPTION)
    val currentTabIndex = mutableStateOf<Int?>(null)
    /**
     * Re-read from the configuration manager on every access, so each selection update sees the
     * current permission.
     */
    private val isCryptoRegionRestricted get() = configurationManager.getTradePermission(TradeFlag.TRADE_CRYPTOCURRENCY_UNDERLYING).isViewRegionRestricted

    /**
     * Lazy, so the run-loop task is created on first use. The task treats a null quote, or one
     * that is not an UnderlyingQuote, as not halted.
     */
    private val isHaltedUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                isHalted.value = quote
                    ?.run { this as? UnderlyingQuote }?.isTradingHalted ?: false
            }
        )
    }

    init {
        // Entry point for new data. quote is assigned first so that
        // updateShowEnableCryptoZeroHashView sees the new asset type, and the region-restriction
        // notice is refreshed afterwards.
        selectedSecurityViewModel.onSelectedQuoteUpdated = { quote: UnderlyingQuote? ->
            this.quote = quote
            updateShowEnableCryptoZeroHashView()
            showCryptoDisabledNotice.value = isCryptoRegionRestricted
        }
    }

    private fun launchAdvancedTradingPreferencesUrl() =
        homeCoordinator.trigger(HomeCoordinator.Route.AdvancedTradingPreferences)

    override fun off() {
        // The sources are cleared before quote = null, and the setter then writes "--" into both
        // fields.
        selectedSecurityViewModel.off()
        hardToBorrowState.source = null
        descriptionState.source = null

        quote = null
    }

    override fun on() {
        // Calling off() first resets any earlier binding, so repeated on() calls restart from an
        // empty state.
        off()

        selectedSecurityViewModel.on()
    }

    fun onBackPressed() {
        homeCoordinator.trigger(HomeCoordinator.Route.UnderlyingQuoteDetails(show = false))
    }

    override fun onCleared() {
        super.onCleared()
        // tearDown reads isHaltedUpdater, which forces its lazy creation if no quote was ever set.
        tearDown()
    }

    fun onTradeOptions(security: Security): TradeViewTransitionContext =
        tradeViewTransitionHelper.tradeOption(security, false)

    fun onTradeStocks(security: Security): TradeViewTransitionContext =
        tradeViewTransitionHelper.tradeUnderlying(security)

    fun onTradeStocksWithAction(security: Security, action: Action): TradeViewTransitionContext =
        tradeViewTransitionHelper.tradeUnderlying(security, false, action)

    fun onTradeStrategy(security: Security): TradeViewTransitionContext =
        tradeViewTransitionHelper.tradeStrategy(security)

    /**
     * Passes the state holders themselves rather than their values, so the footer follows later
     * quote changes.
     */
    fun footerModel() = UnderlyingQuoteDetailsTradeFooterModel(
        showEnableCryptoZeroHashView = showEnableCryptoZeroHashView,
        showCryptoDisabledNotice = showCryptoDisabledNotice,
        isSellAvailable = isSellAvailable,
        assetType = assetType,
        hasOptions = hasOptions,
        hasUnderlying = hasUnderlying,
        hasStrategy = hasStrategy,
        onOptionsClick = { trade(UnderlyingQuoteDetailsTradeButtonType.OPTIONS) },
        onUnderlyingClick = { trade(UnderlyingQuoteDetailsTradeButtonType.UNDERLYING) },
        onStrategyClick = { trade(UnderlyingQuoteDetailsTradeButtonType.STRATEGY) },
        onEnableCryptoClick = ::launchAdvancedTradingPreferencesUrl,
        onBuyClick = { trade(UnderlyingQuoteDetailsTradeButtonType.BUY) },
        onSellClick = { trade(UnderlyingQuoteDetailsTradeButtonType.SELL) }
    )

    fun headerModel() = UnderlyingQuoteDetailsHeaderModel(
        symbol = symbol,
        description = descriptionState.state,
        hardToBorrow = hardToBorrowState.state,
        isHalted = isHalted,
        onBackClick = { homeCoordinator.trigger(HomeCoordinator.Route.UnderlyingQuoteDetails(show = false)) },
        onWatchlistClick = ::onAddSecurityToWatchlist,
        onShowCreateAlertDialog = ::showCreateQuoteAlert
    )

    /**
     * The tab list is copied when this is called, so this model does not see later tab changes.
     * With a null viewPager, taps do nothing.
     */
    fun tabModel(viewPager: ViewPager2?): UnderlyingQuoteDetailsTabViewModel = UnderlyingQuoteDetailsTabViewModel(
        tabData = tabs.value.toMutableList(),
        currentTab = currentTabIndex,
        onTabTapped = { viewPager?.currentItem = it }
    )

    override fun tearDown() =
        safeTearDown(
            selectedSecurityViewModel,
            isHaltedUpdater
        )

    // region private methods
    private fun onAddSecurityToWatchlist() = security?.let {
        homeCoordinator.trigger(HomeCoordinator.Route.AddToWatchlist(it))
    }

    private fun onTrade(tradeViewContext: TradeViewTransitionContext) {
        homeCoordinator.trigger(HomeCoordinator.Route.Trade(tradeViewContext))
    }

    private fun showCreateQuoteAlert() = security?.let {
        quoteAlertCoordinator.trigger(QuoteAlertCoordinator.Route.CreateQuoteAlert(it))
    }

    /**
     * Does nothing when no quote is set; otherwise the button type picks the trade context and
     * homeCoordinator opens the trade route.
     */
    private fun trade(type: UnderlyingQuoteDetailsTradeButtonType) {
        security?.let { onTrade(type.getTradeContext(this, it)) }
    }

    private fun updateShowEnableCryptoZeroHashView() {
        // True only when crypto is not region restricted, the quote is crypto, and a current
        // account exists with crypto not enabled. A missing account gives false.
        showEnableCryptoZeroHashView.value = !isCryptoRegionRestricted &&
            quote?.assetType?.isCrypto == true &&
            tradeSession.currentAccount?.let { account ->
                !account.isCryptoEnabled
            } ?: false
    }
    // endregion private methods
}
