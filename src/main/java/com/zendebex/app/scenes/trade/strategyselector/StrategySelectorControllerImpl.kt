/*
 * Drives the strategy selector screen as a lifecycle observer of its fragment. On start it gives
 * the adapter the strategy list, a futures flag, saved preferences and a trade-button callback. A
 * tapped play then either starts an underlying-only order or builds an option order entry through
 * the delegate. When the request completes, an error shows an alert. A success posts the collapse
 * result to the view and sends the trade coordinator to a trade context.
 */
package com.zendebex.app.scenes.trade.strategyselector

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import com.cylania.strategy.model.Strategy
import com.cylania.strategy.model.StrategyPlay
import com.cylania.trade.model.Action
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState
import com.cylania.util.RequestState
import com.cylania.util.WrappedRequestState
import com.zendebex.app.App
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.util.CompleteListenerUtil
import com.zendebex.app.view.alerts.AlertsUtil
import tasty.mobile.trade.TradeViewTransitionContext
import javax.inject.Inject

class StrategySelectorControllerImpl @Inject constructor(
    private val tradeCoordinator: TradeCoordinator,
    private val optionChainState: OrderEntryOptionChainState,
) : StrategySelectorController {

    /**
     * Constructed here with no argument, so it always uses a default BoulangerieContext.
     */
    private val delegate: StrategySelectorBoulangerieDelegate = StrategySelectorBoulangerieDelegateImpl()
    private val adapter = StrategySelectorAdapter()
    /**
     * Private preferences file handed to the adapter in onStart.
     */
    private val strategyActionsSharedPreferences: SharedPreferences =
        App.instance.getSharedPreferences(
            "StrategyPrefs",
            Context.MODE_PRIVATE
        )

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        delegate.tearDown()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // The owner has to be the view as well: the fragment registers this observer on its own
        // lifecycle, and any other owner would throw a ClassCastException here.
        val view = owner as StrategySelectorView
        view.setupAdapter(adapter)
        view.addOnTitleClickListener {
            onTitleClicked(view)
        }

        adapter.updateIsFuture(delegate.isFuture())
        adapter.updateStrategies(updatedStrategies)
        adapter.onTradeButtonAction = {
            setupTrade(it, view)
        }
        adapter.strategyActionsSharedPreferences = strategyActionsSharedPreferences
    }

    private fun buildOptionOrderEntry(
        view: StrategySelectorView,
        strategyPlay: StrategyPlay,
    ) {
        // With no option chain loaded, the user sees an error naming the display form of the
        // underlying symbol, and no request is made.
        if (optionChainState.selectedOptionChain.isEmpty()) {
            val adjustedSymbol = TwSymbolUtil.INSTANCE.translateForDisplay(delegate.security())
            AlertsUtil.presentError(message = "No options are available for $adjustedSymbol")
            return
        }

        val lastRequest = delegate.buildOrderEntry(strategyPlay)
        // On success the state is cast so that it carries the built OrderEntry.
        lastRequest.addCompleteListener(CompleteListenerUtil.create(view.uiState()) { state ->
                if (state.isError) {
                    showAlert(state)
                } else {
                    state as WrappedRequestState<OrderEntry>
                    val orderEntry = state.value
                    view.setResult("CollapseStrategySelectorView")
                    updateTradeMode(orderEntry, state)
                }
            }
        )
    }

    /**
     * STOCK is removed, so the adapter is never given a stock row to list.
     */
    private val updatedStrategies: List<Strategy>
        get() = delegate.strategies().filterNot { it == Strategy.STOCK }

    private fun onTitleClicked(view: StrategySelectorView) {
        view.setResult("CollapseStrategySelectorView")
    }

    private fun setupTrade(strategyPlay: StrategyPlay, view: StrategySelectorView) {
        // A STOCK play skips the option chain check and takes the underlying-only path.
        if (strategyPlay.strategy == Strategy.STOCK) {
            startUnderlyingOnlyOrder(view, strategyPlay)
        } else {
            buildOptionOrderEntry(view, strategyPlay)
        }
    }

    private fun showAlert(state: RequestState) {
        // A null error message is shown as an empty string, under an empty title.
        val errorMessage = state.errorMessage ?: ""
        AlertsUtil.presentError("", errorMessage)
    }

    private fun startUnderlyingOnlyOrder(
        view: StrategySelectorView,
        strategyPlay: StrategyPlay,
    ) {
        // Without an underlying security the tap does nothing. The transition context is built
        // before the request, so the success listener can route to it directly.
        delegate.security()?.let {
            // Long plays buy the underlying and every other position type sells it.
            val action = if (strategyPlay.positionType.isLong) Action.BUY else Action.SELL
            val context = delegate.onTradeUnderlying(it, action)
            val lastRequest = delegate.buildUnderlyingEntry(it, action)
            lastRequest.addCompleteListener { state ->
                if (state.isError) {
                    showAlert(state)
                } else {
                    view.setResult("CollapseStrategySelectorView")
                    tradeCoordinator.trigger(TradeCoordinator.Route.TradeContext(context))
                }
            }
        }
    }

    /**
     * Routes to a trade context without a strategy. It uses the preferred option mode, which is
     * never STOCK, together with the completed request state.
     */
    private fun updateTradeMode(
        orderEntry: OrderEntry,
        state: WrappedRequestState<OrderEntry>,
    ) {
        // Get the trade view context
        tradeCoordinator.trigger(
            TradeCoordinator.Route.TradeContext(
                TradeViewTransitionContext.createWithoutStrategy(
                    orderEntry.underlyingSecurity,
                    delegate.preferredOptionTradeMode(),
                    state
                )
            )
        )
    }
}
