/*
 * Bridges a trade screen to the shared trade models taken from the context, turning model property
 * changes into callbacks through updaters. Registering with onStrategyPlayUpdated subscribes to
 * the manager's current order entry. Each change re-caches that entry, and its setter moves the
 * throttled strategy-play listener onto the new entry, which reports to the stored callback. on
 * subscribes to the session's order-entry preferences so a chosen expiration filter is copied into
 * the option chain state. off detaches listeners, and tearDown disposes all four updaters.
 */
package com.zendebex.app.scenes.trade

import com.cylania.net.AppSession
import com.cylania.orderEntry.model.OptionExpirationFilterType
import com.cylania.trade.model.Action
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Security
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.Log
import java.util.concurrent.CancellationException
import tasty.mobile.MobileAppSession
import tasty.ui.position.SelectedPositionsManager

class TradeBoulangerieDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : TradeBoulangerieDelegate {

    /**
     * These models are fetched once at construction, so the references stay fixed for this
     * delegate's lifetime.
     */
    private val tradeModel = boulangerieContext.tradeModels.get()
    private val orderEntryLoadingState = tradeModel.orderEntryLoadingState.get()
    private val orderEntryManager = tradeModel.orderEntryManager.get()
    private val orderEntryOrderFormStateHelper = tradeModel.orderEntryOrderFormStateHelper.get()
    private var orderEntry: OrderEntry? = null
        set(value) {
            // Keep the strategy play listener attached only to the current order entry
            field?.let { strategyPlayUpdater.off(it, OrderEntry.Property.strategyPlay) }
            // The old entry is detached before the field is replaced, because afterwards it is no
            // longer reachable. Assigning null only detaches.
            field = value
            // schedule() after on() requests a run for the new entry, so the callback hears about
            // the swap, not only later strategy-play changes.
            value?.let { strategyPlayUpdater.on(it, OrderEntry.Property.strategyPlay).schedule() }
        }
    /**
     * This stays null until a callback is registered. Updater runs before then invoke nothing
     * because of the safe call.
     */
    private var onStrategyPlayUpdatedCallBack: ((OrderEntry?) -> Unit)? = null
    private var onDisableStrategySelectionUpdated: ((Boolean) -> Unit)? = null

    /**
     * This is read through the context on every access, not cached, so it follows whatever session
     * the context currently holds.
     */
    private val mobileAppSession: MobileAppSession
        get() = boulangerieContext.sessionModels.get().mobileAppSession.get()

    /**
     * This is null when the session has no order-entry view preferences or those carry no filter.
     */
    private val expirationTypeFilter: OptionExpirationFilterType?
        get() = mobileAppSession.orderEntryViewPreferences?.optionExpirationTypeFilter

    private val orderEntryViewPreferencesUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            // A null filter returns early, leaving the option chain's previous filter in place
            // rather than clearing it.
            if (expirationTypeFilter == null) return@updater
            tradeModel.orderEntryOptionChainState.get()
                .expirationFilterType = expirationTypeFilter
        }
    }

    private val orderEntryUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            // Assigning through the property setter, not the backing field, is what moves the
            // strategy-play listener to the new entry.
            this.orderEntry = orderEntryManager.orderEntry
        }
    }

    private val strategyPlayUpdater by lazy {
        // This uses Throttle, unlike the other three updaters. The callback receives the cached
        // entry, which may be null.
        boulangerieContext.updater(LoopRunnableType.Throttle) { onStrategyPlayUpdatedCallBack?.invoke(orderEntry) }
    }

    private val disableStrategySelectionUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            onDisableStrategySelectionUpdated?.invoke(orderEntryManager.isDisableOptionStrategyBuilder)
        }
    }

    /**
     * Only the preferences listener is attached here. The other listeners are attached by the two
     * callback-registering methods and by the orderEntry setter.
     */
    override fun on() {
        orderEntryViewPreferencesUpdater.on(
            mobileAppSession,
            AppSession.Property.orderEntryPreferences
        ).schedule()
    }

    override fun off() {
        orderEntryViewPreferencesUpdater.off(
            mobileAppSession,
            AppSession.Property.orderEntryPreferences
        )

        // off mirrors on and the registration methods so the listeners they attach are removed,
        // while the lazy updaters stay built for a later on.
        orderEntryUpdater.off(
            orderEntryManager,
            OrderEntryManager.Property.orderEntry
        )

        strategyPlayUpdater.off(
            orderEntryManager.orderEntry,
            OrderEntry.Property.strategyPlay
        )

        disableStrategySelectionUpdater.off(
            orderEntryManager,
            OrderEntryManager.Property.disableOptionStrategyBuilder
        )
    }

    /**
     * A second call replaces the stored callback.
     */
    override fun onDisableStrategySelectionUpdated(callback: (Boolean) -> Unit) {
        disableStrategySelectionUpdater.on(
            orderEntryManager,
            OrderEntryManager.Property.disableOptionStrategyBuilder
        ).schedule()

        onDisableStrategySelectionUpdated = callback
    }

    /**
     * This watches the manager's order entry rather than the strategy play directly. The
     * strategy-play subscription follows once orderEntryUpdater assigns the entry through the
     * setter.
     */
    override fun onStrategyPlayUpdated(callback: (OrderEntry?) -> Unit) {
        orderEntryUpdater.on(
            orderEntryManager,
            OrderEntryManager.Property.orderEntry
        ).schedule()

        onStrategyPlayUpdatedCallBack = callback
    }

    override fun isOptionChainPresent(): Boolean {
        return orderEntryLoadingState.isOptionChainPresent
    }

    override fun updateExpirationRanges() {
        // Exceptions from the update are caught and logged rather than propagated to the caller.
        // Cancellation gets a fixed message instead of the throwable.
        runCatching {
            tradeModel.tableExpirationRangeState.get().updateExpirationRanges()
        }.onFailure {
            if (it is CancellationException) {
                Log.w("Cancellation exception caught")
            } else {
                Log.w(it)
            }
        }
    }

    override fun underlyingQuote(): UnderlyingQuote? {
        return orderEntryLoadingState.underlyingQuote
    }

    override fun underlyingSecurity(): Security? {
        return orderEntryLoadingState.underlyingSecurity
    }

    override fun startStockOrder() {
        // The order always starts as a BUY of the loaded underlying security, which may be null.
        orderEntryManager.startStockOrder(orderEntryLoadingState.underlyingSecurity, Action.BUY)
    }

    override fun selectedPositionsManager(): SelectedPositionsManager? {
        return boulangerieContext.positionsManagerModels.get().selectedPositionsManager.get()
    }

    override fun orderEntry(): OrderEntry? {
        // This reads the manager live, so it can differ from the entry cached by orderEntryUpdater
        // until that updater runs.
        return orderEntryManager.orderEntry
    }

    override fun setOrderFormConfirmationState(isConfirmation: Boolean) {
        orderEntryOrderFormStateHelper.isConfirmation(isConfirmation)
    }

    override fun resetStates() {
        orderEntryManager.resetStates()
    }

    override fun tearDown() {
        // Touching each lazy updater here forces creation of any not yet built before it is torn
        // down.
        safeTearDown(
            orderEntryUpdater,
            strategyPlayUpdater,
            disableStrategySelectionUpdater,
            orderEntryViewPreferencesUpdater
        )
    }
}
