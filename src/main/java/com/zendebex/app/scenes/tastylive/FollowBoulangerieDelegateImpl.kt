/*
 * Connects a follow-trading feed screen to a shared FollowManager by reading its traders, visible
 * traders, public orders and filters, and passing them out through callbacks and Compose states.
 * Each updater is a one-shot scheduled task tied to manager properties: on() binds them and
 * schedules a first run, and off() unbinds the same properties. Order and trader lists are turned
 * into child delegates that are torn down and rebuilt on every call. Filter and disclaimer setters
 * write straight to the manager or to the session preferences, and tearDown releases every updater
 * and child delegate.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cylania.tastylive.TastyliveStreams
import com.cylania.util.WrappedRequestState
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown

import java.util.Collections

import tasty.follow.model.PublicOrder
import tasty.follow.model.PublicOrderComparator
import tasty.follow.model.PublicOrderDateRange
import tasty.follow.model.PublicOrderType
import tasty.follow.model.PublicOrders
import tasty.follow.model.Trader
import tasty.follow.model.Traders
import tasty.follow.ui.FollowManager
import tasty.mobile.trade.TradeViewTransitionContext

/**
 * Both lists default to fresh empty lists, and the class clears and refills them itself, so a list
 * passed in is changed in place.
 */
class FollowBoulangerieDelegateImpl(
    boulangerieContext: BoulangerieContext = BoulangerieContext(),
    private val publicOrderDelegates: MutableList<FollowPublicOrderDelegate> = mutableListOf(),
    private val followTradersImageDelegates: MutableList<FollowTradersImageDelegate> = mutableListOf()
) : FollowBoulangerieDelegate {
    /**
     * These models are resolved once at construction, so every updater and method below works on
     * this same followManager for the object's whole life.
     */
    private val followModels = boulangerieContext.followFeedModels.get()
    private val followManager = followModels.followManager.get()
    private val tradeModels = boulangerieContext.tradeModels.get()
    private val appSession = boulangerieContext.sessionModels.get().mobileAppSession.get()
    /**
     * Starts as true so the screen shows loading before the first run of isInitialLoadingUpdater
     * copies the manager's real flag.
     */
    private val initialLoadingState = mutableStateOf(true)
    /**
     * The callbacks default to no-ops and should be set before on(), because on() schedules runs
     * that call them straight away.
     */
    var onVisibleTradersUpdated: (Traders) -> Unit = {}
    var onTradersUpdated: (Traders?) -> Unit = {}
    var onPublicOrdersUpdated: (PublicOrders?) -> Unit = {}

    private val visibleTradersUpdater = boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
        onVisibleTradersUpdated(followManager.visibleTraders)
    }

    private val tradersUpdater = boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
        onTradersUpdated(followManager.traders)
    }

    private val publicOrdersUpdater = boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
        onPublicOrdersUpdated(followManager.publicOrders)
    }

    // Streamed trades only raise the manager's flag; the feed refetches its orders when it does.
    private val newTradesUpdater = boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
        // on() binds this updater without scheduling it, so it only runs when newTradesAvailable
        // changes later.
        if (followManager.isNewTradesAvailable) followManager.refreshTrades()
    }

    private fun subscribeToInitialLoadingUpdater() {
        // Unbinding before binding lets fetchTradersAndOrders run again without adding a second
        // binding, and schedule() syncs the current flag at once.
        isInitialLoadingUpdater.off(followManager, FollowManager.Property.initialLoading)
        isInitialLoadingUpdater.on(followManager, FollowManager.Property.initialLoading).schedule()
    }

    private fun unsubscribeFromInitialLoadingUpdater() {
        isInitialLoadingUpdater.off(followManager, FollowManager.Property.initialLoading)
    }

    private val filterActiveState = mutableStateOf(false)

    // A filter counts as active unless all date ranges and order types are shown and no trader is hidden.
    private val filterUpdater = boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
        val traders = followManager.traders
        // For example, with ANY and ALL and five of five traders visible the result is false, with
        // four visible it is true, and with traders still null it is also true.
        filterActiveState.value = followManager.dateRange != PublicOrderDateRange.ANY ||
            followManager.orderType != PublicOrderType.ALL ||
            (traders == null || followManager.visibleTraders.size != traders.size)
    }
    /**
     * The subscribe methods above use this property, which is safe because they only run after
     * construction has set it.
     */
    private val isInitialLoadingUpdater = boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
        initialLoadingState.value = followManager.isInitialLoading
    }

    override fun clearHiddenTraders() = followManager.clearHiddenTraders()

    override fun createPublicOrderDelegates(publicOrders: PublicOrders?, onDuplicateClickedCallback: (PublicOrder) -> Unit) {
        if (publicOrders == null) {
            return
        }

        // The old delegates are torn down before the list is cleared, so none is left running once
        // its reference is dropped.
        safeTearDown(*publicOrderDelegates.toTypedArray())
        publicOrderDelegates.clear()

        // The sort happens in place, so it also reorders the caller's PublicOrders, and each item
        // view model then follows the comparator's order.
        Collections.sort(publicOrders, PublicOrderComparator())

        for (publicOrder in publicOrders) {
            publicOrderDelegates.add(
                FollowPublicOrderDelegateImpl(
                    publicOrder = publicOrder,
                    onDuplicateClicked = onDuplicateClickedCallback
                )
            )
        }

        // The new delegates get their traders here; if traders is still null they get none until a
        // later updateTrader call.
        updateTrader(followManager.traders)
    }

    override fun dateRange(): PublicOrderDateRange = followManager.dateRange

    override fun duplicatePublicOrder(publicOrder: PublicOrder): TradeViewTransitionContext =
        tradeModels.tradeViewTransitionHelper.get().duplicatePublicOrder(publicOrder)

    override fun fetchLiveVideoStreams(): WrappedRequestState<TastyliveStreams> =
        followModels.tastyliveStreamService.get().fetchLiveVideoStreams()

    override fun fetchTradersAndOrders() {
        // The loading updater is bound before the fetch starts, so the manager's change to
        // initialLoading is caught.
        subscribeToInitialLoadingUpdater()
        followManager.fetchTradersAndOrders()
    }

    override fun hasAcceptedDuplicateFollowTradeDisclaimer(): Boolean =
        appSession?.zendebexPreferences?.hasAcceptedDuplicateFollowTradeDisclaimer() == true

    override fun hasAcceptedFollowDisclaimer() =
        appSession?.zendebexPreferences?.isAcceptedFollowDisclaimerValidNow() == true

    override fun isFilterActive(): MutableState<Boolean> = filterActiveState

    override fun isInitialLoading(): MutableState<Boolean> = initialLoadingState

    override fun off() {
        // These calls mirror on() property by property and also unbind the initial-loading updater
        // that fetchTradersAndOrders bound.
        tradersUpdater.off(followManager, FollowManager.Property.traders)
        visibleTradersUpdater.off(followManager, FollowManager.Property.visibleTraders)
        publicOrdersUpdater.off(followManager, FollowManager.Property.publicOrders)
        newTradesUpdater.off(followManager, FollowManager.Property.newTradesAvailable)
        filterUpdater
            .off(followManager, FollowManager.Property.visibleTraders)
            .off(followManager, FollowManager.Property.orderType)
            .off(followManager, FollowManager.Property.dateRange)
        unsubscribeFromInitialLoadingUpdater()
    }

    override fun on() {
        visibleTradersUpdater
            .on(followManager, FollowManager.Property.visibleTraders)
            .schedule()
        tradersUpdater
            .on(followManager, FollowManager.Property.traders)
            .schedule()
        publicOrdersUpdater
            .on(followManager, FollowManager.Property.publicOrders)
            .schedule()
        newTradesUpdater.on(followManager, FollowManager.Property.newTradesAvailable)
        filterUpdater
            .on(followManager, FollowManager.Property.visibleTraders)
            .on(followManager, FollowManager.Property.orderType)
            .on(followManager, FollowManager.Property.dateRange)
            .schedule()
    }

    override fun orderType(): PublicOrderType = followManager.orderType

    /**
     * There is one view model per public-order delegate, in the sorted order from
     * createPublicOrderDelegates.
     */
    override fun publicOrderItemViewModels(): List<FollowTradesItemViewModel> =
        publicOrderDelegates.map { delegate -> delegate.tradesItemViewModel }

    override fun refreshTraders() {
        // This only re-runs the callback with the current visibleTraders and leaves every binding
        // as it is.
        visibleTradersUpdater
            .schedule()
    }

    override fun resetFilters() {
        followManager.resetFilters()
    }

    override fun setOrderType(orderType: PublicOrderType) {
        followManager.orderType = orderType
    }

    override fun tearDown() {
        // The delegate lists are torn down here but not cleared.
        safeTearDown(
            publicOrdersUpdater,
            newTradesUpdater,
            visibleTradersUpdater,
            tradersUpdater,
            isInitialLoadingUpdater,
            filterUpdater,
            *publicOrderDelegates.toTypedArray(),
            *followTradersImageDelegates.toTypedArray()
        )
    }

    override fun tradersImageViewModels(traders: Traders?): List<TradersImageViewModel> {
        // The same rebuild pattern as the public orders: a null traders argument tears down the
        // old delegates and returns an empty list.
        safeTearDown(*followTradersImageDelegates.toTypedArray())
        followTradersImageDelegates.clear()

        traders?.forEach { tastyliveTrader ->
            followTradersImageDelegates.add(FollowTradersImageDelegateImpl(tastyliveTrader, true))
        }

        return followTradersImageDelegates.map { delegate ->
            delegate.tradersImageViewModel
        }
    }

    override fun updateDateRange(dateRange: PublicOrderDateRange) {
        followManager.dateRange = dateRange
    }

    override fun updateDuplicateFollowTradeDisclaimer() {
        // With no session or preferences the acceptance is silently not stored.
        appSession?.zendebexPreferences?.let { preferences ->
            preferences.setAcceptedDuplicateFollowTradeDisclaimer(true)
        }
    }

    override fun updateFollowDisclaimerAcceptedDate() {
        appSession?.zendebexPreferences?.let { preferences ->
            preferences.acceptFollowDisclaimerNow()
        }
    }

    override fun updateTrader(traders: Traders?) {
        traders?.let {
            // Each delegate is matched to its trader by traderId; a null traders argument leaves
            // the current matches unchanged.
            publicOrderDelegates.forEach { publicOrderDelegate ->
                publicOrderDelegate.trader = traders.findByKey(publicOrderDelegate.publicOrder.traderId)
            }
        }
    }

    override fun updateTradersExperienceLevel(filterAction: TradesFilterAction) {
        // Any other action falls to the empty else and changes nothing.
        when (filterAction) {
            TradesFilterAction.Expert -> {
                followManager.setSelectedExperienceLevel(Trader.ExperienceLevel.EXPERT)
            }
            TradesFilterAction.Intermediate -> {
                followManager.setSelectedExperienceLevel(Trader.ExperienceLevel.INTERMEDIATE)
            }
            TradesFilterAction.Novice -> {
                followManager.setSelectedExperienceLevel(Trader.ExperienceLevel.NOVICE)
            }
            TradesFilterAction.ToggleSelection -> {
                // Clears the selection if any trader is selected, otherwise selects every trader.
                val traders = followManager.traders
                var previouslySelected = false
                // Null or empty traders leave previouslySelected false, so that case goes to the
                // select-all branch, where forEach on null does nothing.
                if (traders != null && !traders.isEmpty()) {
                    for (trader in traders) {
                        if (trader.isSelected) {
                            previouslySelected = true
                            break
                        }
                    }
                }

                // The experience-level selection is cleared in both branches; for example, with
                // three traders and one selected all get cleared, and with none selected all three
                // become selected.
                followManager.setSelectedExperienceLevel(null)
                if (previouslySelected) {
                    followManager.clearSelectedTraders()
                } else {
                    followManager.traders?.forEach { trader ->
                        trader.isSelected = true
                    }
                }
            }
            else -> {}
        }
    }
}
