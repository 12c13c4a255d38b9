/*
 * Drives the dashboard tab. It owns child view models for the header, news, market lists and
 * timeline chart, and it exposes Compose state for the funding card, owner flag, news preview and
 * scroll lock. The fund-account action is routed through the coordinator. on, off and tearDown are
 * passed to the children in a fixed list, and a run-loop updater refreshes the funding state
 * whenever the funded flag or the current account changes.
 */
package com.zendebex.app.scenes.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.cylania.permission.PlatformConfigurationManager
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.TradeSession
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.refinitiv.RefinitivTopNewsItem
import com.cylania.tw.util.TwAccountUtil
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListDividendsViewModel
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListEarningsViewModel
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListMoversViewModel
import com.zendebex.app.scenes.dashboard.marketTimeline.MarketTimelineChartViewModel
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel
import com.zendebex.app.scenes.home.HomeHeaderViewModel

import javax.inject.Inject

import tasty.analytics.AnalyticsManager
import tasty.analytics.CallToActionEventType
import tasty.mobile.RootViewIdentifier
import tasty.runloop.RunLoop
import tasty.ui.CallToActionManager

/**
 * Parent model of the dashboard tab. It forwards on, off and tearDown to the header, top news,
 * market list and timeline chart models, and keeps the funding card state.
 */
class DashboardViewModel @Inject constructor(
    val headerViewModel: HomeHeaderViewModel,
    public override val coordinator: DashboardCoordinator,
    val topNewsViewModel: TopNewsViewModel,
    val marketEarningsListViewModel: MarketTopListEarningsViewModel,
    val marketDividendsListViewModel: MarketTopListDividendsViewModel,
    val marketMoversListViewModel: MarketTopListMoversViewModel,
    val timelineChartViewModel: MarketTimelineChartViewModel,
    private val analyticsManager: AnalyticsManager,
    private val runLoop: RunLoop,
    private val callToActionManager: CallToActionManager,
    private val configurationManager: PlatformConfigurationManager,
    private val tradeSession: TradeSession,
) : RoutableViewModel<DashboardCoordinator.Route>(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Turned off while the timeline chart is dragged, so the chart gesture does not scroll the
     * dashboard.
     */
    val isDashboardScrollEnabled: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Null until the funded state is first read, so the funding card is not drawn before then.
     */
    private val _isCurrentAccountFunded = mutableStateOf<Boolean?>(null)
    /**
     * A read-only view of the backing state; only the funding updater writes it.
     */
    val isCurrentAccountFunded: State<Boolean?> get() = _isCurrentAccountFunded

    private val _isOwnerAccount = mutableStateOf(false)
    val isOwnerAccount: State<Boolean> get() = _isOwnerAccount

    /**
     * Written only by the onNewsItemsUpdated callback set in init.
     */
    private val _topNewsPreviewItems = mutableStateOf<List<RefinitivTopNewsItem>>(emptyList())
    val topNewsPreviewItems: State<List<RefinitivTopNewsItem>> get() = _topNewsPreviewItems

    /**
     * Either a change in funded state or a switch of current account refreshes the funding card.
     */
    private val currentAccountFundedUpdater: RunLoopUpdater by lazy {
        // Both fields are refreshed in the same scheduled block, so switching accounts updates the
        // owner flag as well as the funded state.
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            _isCurrentAccountFunded.value = callToActionManager.isCurrentAccountFunded
            _isOwnerAccount.value = TwAccountUtil.isOwnerAccount(tradeSession.currentAccount)
        })
    }

    /**
     * e.g. with ten news items and numberOfPreviewItems of 3, the preview holds the first three;
     * take returns fewer when the list is shorter.
     */
    init {
        // The preview shows only the first items of the top news list.
        topNewsViewModel.onNewsItemsUpdated = {
            _topNewsPreviewItems.value = topNewsViewModel.topNewsItems.value.take(topNewsViewModel.numberOfPreviewItems)
        }
    }

    /**
     * True only for a TwBrokerOfRecord whose isIg is true; any other broker of record, or none,
     * gives false.
     */
    fun isIG(): Boolean = (configurationManager.brokerOfRecord as? TwBrokerOfRecord)?.isIg == true

    fun logScreenDidAppear() {
        analyticsManager.trackScreen(RootViewIdentifier.DASHBOARD.identifier)
    }

    fun onFundAccountClicked() {
        analyticsManager.trackButtonClick(CallToActionEventType.CallToActionLabel.FundAccount)
        // The route carries the account that is current at the moment of the click.
        coordinator.trigger(DashboardCoordinator.Route.Funding(tradeSession.currentAccount))
    }

    /**
     * The updater goes off as well, so no funding refresh runs while the tab is paused.
     */
    override fun off() {
        // Every child switched on in on() is switched off here.
        headerViewModel.off()
        topNewsViewModel.off()
        marketEarningsListViewModel.off()
        marketDividendsListViewModel.off()
        marketMoversListViewModel.off()
        timelineChartViewModel.off()
        currentAccountFundedUpdater.off()
    }

    /**
     * Each call here has its matching off in off(); a new child must be added to both, and to
     * tearDown unless, like the header, it is driven only by on and off.
     */
    override fun on() {
        headerViewModel.on()
        topNewsViewModel.on()
        marketEarningsListViewModel.on()
        marketDividendsListViewModel.on()
        marketMoversListViewModel.on()
        timelineChartViewModel.on()
        // schedule() reads the funded state once right away.
        currentAccountFundedUpdater
            .on(callToActionManager.isCurrentAccountFundedProperty)
            .on(tradeSession.currentAccountProperty())
            .schedule()
    }

    /**
     * Runs when the view model store is cleared, not on pause, so the children are torn down only
     * once, at the end.
     */
    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    /**
     * The header view model is driven by on and off only, like on the other home tabs.
     */
    override fun tearDown() {
        topNewsViewModel.tearDown()
        marketEarningsListViewModel.tearDown()
        marketDividendsListViewModel.tearDown()
        marketMoversListViewModel.tearDown()
        timelineChartViewModel.tearDown()
        safeTearDown(currentAccountFundedUpdater)
    }
}
