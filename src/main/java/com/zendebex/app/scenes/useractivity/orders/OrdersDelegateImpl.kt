/*
 * Serves the orders scene from the shared context's user-activity and trade models. It forwards
 * order-entry readiness changes to one registered callback through a debounced updater. The model
 * holders are fetched once at construction, but each getter calls get() on them every time.
 * Register with onLoadingStateIsReadyUpdated, stop with off, and call tearDown to dispose of the
 * updater.
 */
package com.zendebex.app.scenes.useractivity.orders

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.service.ComplexOrderEntryService
import com.cylania.trade.service.OrderEntryService
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.BoulangerieTradeModels
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown

import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.ui.orderstatus.ComplexOrderStatusManager

/**
 * Reads every dependency from the shared context's models.
 */
open class OrdersDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
    ) : OrdersDelegate {

    private val model: BoulangerieUserActivityModels = boulangerieContext.userActivityModels.get()
    private val tradeModel: BoulangerieTradeModels = boulangerieContext.tradeModels.get()
    internal var loadingStateIsReadyCallback: ((Boolean) -> Unit)? = null
    /**
     * This is the instance the updater listens to; orderEntryLoadingState() fetches from the model
     * again on each call.
     */
    internal val orderEntryLoadingState = tradeModel.orderEntryLoadingState.get()
    /**
     * Created on first use, including a first call to off() or tearDown(). Each debounced run
     * sends the current isReady value to whichever callback is stored at that moment.
     */
    private val loadingStateIsReadyUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(type = LoopRunnableType.Debounce) {
            loadingStateIsReadyCallback?.invoke(orderEntryLoadingState.isReady)
        }
    }

    override fun currentAccount(): Account {
        return model.tradeSession.get().currentAccount
    }
    override fun complexOrderEntryService(): ComplexOrderEntryService {
        return model.complexOrderEntryService.get()
    }
    override fun orderEntryManager(): OrderEntryManager {
        return tradeModel.orderEntryManager.get()
    }
    override fun orderEntryService(): OrderEntryService {
        return model.orderEntryService.get()
    }
    override fun orderEntryLoadingState(): OrderEntryLoadingState {
        return tradeModel.orderEntryLoadingState.get()
    }
    override fun tradeViewTransitionHelper(): TradeViewTransitionHelper {
        return tradeModel.tradeViewTransitionHelper.get()
    }
    override fun complexOrderStatusManager(): ComplexOrderStatusManager {
        return model.complexOrderStatusManager.get()
    }
    override fun onLoadingStateIsReadyUpdated(loadingStateIsReadyCallback: ((Boolean) -> Unit)?) {
        // A later call replaces the stored callback. Passing null stops delivery while the
        // listener stays registered.
        this.loadingStateIsReadyCallback = loadingStateIsReadyCallback
        loadingStateIsReadyUpdater.on(orderEntryLoadingState, OrderEntryLoadingState.Property.ready).schedule()
    }
    override fun off() {
        // Unregisters the same state and property pair without clearing the stored callback.
        loadingStateIsReadyUpdater.off(orderEntryLoadingState, OrderEntryLoadingState.Property.ready)
    }
    override fun tearDown() {
        loadingStateIsReadyUpdater.safeTearDown()
    }
}
