/*
 * Adapts the futures-roll entry manager, its observable state, order entry models and the session
 * into the RollFuturesBoulangerieDelegate operations. Reads come from futuresRollEntryState, while
 * edits mostly go through futuresRollEntryManager. Two lazily built run-loop updaters watch the
 * limit cost and the current account, and each passes the fresh value to whichever callback is
 * stored. Registering a callback binds and schedules its updater. off() unbinds both updaters, and
 * tearDown() releases them.
 */
package com.zendebex.app.scenes.trade.underlying.rollfutures

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.model.Action
import com.cylania.trade.model.Cost
import com.cylania.trade.model.CostEffect
import com.cylania.trade.model.FuturesContract
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderEntryLeg
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.cylania.tw.net.AppTwSession
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown

import tasty.common.Quantity
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState

class RollFuturesBoulangerieDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : RollFuturesBoulangerieDelegate {
    /**
     * Each model is taken from the context once, at construction.
     */
    private val positionsManagerModels = boulangerieContext.positionsManagerModels.get()
    private val futuresRollEntryManager: FuturesRollEntryManager = positionsManagerModels.futuresRollEntryManager.get()
    val futuresRollEntryState: FuturesRollEntryState = futuresRollEntryManager.entryState
    private val tradeModels = boulangerieContext.tradeModels.get()
    private val orderEntryManager: OrderEntryManager = tradeModels.orderEntryManager.get()
    private val orderEntryLoadingState: OrderEntryLoadingState = tradeModels.orderEntryLoadingState.get()
    private val appTwSession: AppTwSession = boulangerieContext.sessionModels.get().appTwSession.get()

    /**
     * Invoked by the throttled updater with the limit cost read at run time. While this is null,
     * updates do nothing.
     */
    var updateLimitCostCallback: ((Cost?) -> Unit)? = null
    /**
     * Built on first use. off() and tearDown() also trigger construction if no callback was ever
     * registered.
     */
    private val limitPriceUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.Throttle) {
            updateLimitCostCallback?.invoke(futuresRollEntryState.limitCost)
        }
    }

    private var onAccountChangedCallback: ((Account?) -> Unit)? = null
    private val currentAccountUpdater: RunLoopUpdater by lazy {
        // The block reads currentAccount() when it runs, not when the property changes.
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            onAccountChangedCallback?.invoke(currentAccount())
        }
    }

    /**
     * The roll entry is cleared and the order entry states are reset before a stock order starts
     * for the underlying held in the loading state.
     */
    override fun createNewOrder(action: Action) {
        futuresRollEntryManager.clear()
        orderEntryManager.resetStates()
        orderEntryManager.startStockOrder(orderEntryLoadingState.underlyingSecurity, action)
    }

    override fun sourceLeg(): OrderEntryLeg = futuresRollEntryState.sourceLeg

    override fun sourceContract(): FuturesContract = futuresRollEntryState.sourceContract

    override fun destinationContract(): FuturesContract = futuresRollEntryState.destinationContract

    override fun security(): Security = futuresRollEntryState.sourceLeg.underlyingSecurity

    override fun isEdit(): Boolean = futuresRollEntryState.isEdit

    /**
     * When no limit cost exists yet, this reports NO_COST rather than null.
     */
    override fun costEffect(): CostEffect = futuresRollEntryState.limitCost?.effect ?: CostEffect.NO_COST

    /**
     * Returns null until a limit cost exists, so callers cannot build an order without a price.
     */
    override fun orderEntry(): OrderEntry? = futuresRollEntryState.limitCost?.let {
        futuresRollEntryState.toOrderEntry()
    }

    /**
     * Only IllegalStateException is mapped to null. Any other exception propagates.
     */
    override fun associatedAccount(): Account? = try {
        futuresRollEntryState.associatedAccount
    } catch (e: IllegalStateException) {
        null
    }

    override fun currentAccount(): Account? = appTwSession.currentAccount

    override fun twAmarginationDryRunManager(): TwAmarginationDryRunManager =
        tradeModels.twAmarginationDryRunManager.get()

    /**
     * The callback is stored before the updater is bound and scheduled, because the updater's
     * block reads the field when it runs.
     */
    override fun onLimitCostUpdated(updateLimitCostCallback: ((Cost?) -> Unit)?) {
        this.updateLimitCostCallback = updateLimitCostCallback
        limitPriceUpdater.on(
            futuresRollEntryState,
            FuturesRollEntryState.Property.limitCost
        ).schedule()
    }

    override fun onAccountChange(callback: (Account?) -> Unit) {
        onAccountChangedCallback = callback
        currentAccountUpdater.on(
            appTwSession,
            TradeSession.Property.currentAccount
        ).schedule()
    }

    override fun incrementLimitPrice() {
        futuresRollEntryManager.incrementLimitPrice()
    }

    override fun decrementLimitPrice() {
        futuresRollEntryManager.decrementLimitPrice()
    }

    /**
     * A null price falls back to the current limit cost value. For example, a null price with a
     * limitCost of 1.25 sends 1.25 with the given effect. If both are null, the method returns
     * without calling the manager.
     */
    override fun setLimitCostByUser(price: Double?, costEffect: CostEffect?) {
        futuresRollEntryManager.setLimitCostByUser(
            price ?: futuresRollEntryState.limitCost?.value ?: return,
            costEffect
        )
    }

    /**
     * Writes straight into the state's source leg instead of going through the manager, unlike the
     * step adjustments below.
     */
    override fun updateQuantity(quantity: Quantity) {
        futuresRollEntryState.sourceLeg.quantity = quantity
    }

    override fun adjustQuantityUp() {
        futuresRollEntryManager.adjustQuantityUp()
    }

    override fun adjustQuantityDown() {
        futuresRollEntryManager.adjustQuantityDown()
    }

    override fun beginConfirmation() {
        futuresRollEntryManager.beginConfirmation()
    }

    /**
     * Stops observation but leaves the stored callbacks in place. Calling onLimitCostUpdated or
     * onAccountChange rebinds them.
     */
    override fun off() {
        limitPriceUpdater.off(futuresRollEntryState, FuturesRollEntryState.Property.limitCost)
        currentAccountUpdater.off(appTwSession, TradeSession.Property.currentAccount)
    }

    override fun tearDown() {
        safeTearDown(limitPriceUpdater, currentAccountUpdater)
    }
}
