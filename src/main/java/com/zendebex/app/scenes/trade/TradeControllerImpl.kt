/*
 * Turns lifecycle events and transition contexts into coordinator routes. onStart reads the
 * coordinator's stored transition context. Without one it routes to Search. Otherwise
 * handleTradeViewNavigation picks stock or options trading by order-entry mode, then triggers the
 * bracket route and optionally the strategy selector. The delegate holds order-entry state: it is
 * reset when moving between stock-only and options entry, turned on in onResume, off in onPause
 * and torn down in onDestroy.
 */
package com.zendebex.app.scenes.trade

import androidx.lifecycle.LifecycleOwner
import androidx.core.os.bundleOf
import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.zendebex.app.scenes.trade.TradeCoordinator.Route
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.mobile.RootViewIdentifier
import tasty.mobile.position.MobileManagePositionActionMenuFactory
import tasty.mobile.trade.TradeViewTransitionContext

class TradeControllerImpl @Inject constructor(
    private val coordinator: TradeCoordinator,
    private val managePositionActionMenuFactory: MobileManagePositionActionMenuFactory,
    private val analyticsManager: AnalyticsManager,
    private val amarginationDryRunManager: TwAmarginationDryRunManager,
) : TradeController {

    /**
     * Created here rather than injected, so each controller instance owns its own delegate;
     * handleTradeViewTransitionContext defaults to it.
     */
    private val delegate: TradeBoulangerieDelegate = TradeBoulangerieDelegateImpl()

    private fun handleTradeViewTransitionContext(
        view: TradeView,
        tradeViewTransitionContext: TradeViewTransitionContext,
        delegate: TradeBoulangerieDelegate = this.delegate,
    ) {
        // Computed before the mode switch and sent after it regardless of mode, so a context
        // without BRACKET still triggers BracketOrder(false).
        val bracketInProgress = tradeViewTransitionContext.secondaryOrderEntryMode == TradeViewTransitionContext.SecondaryOrderEntryMode.BRACKET

        // Modes other than STOCK, CURVE and TABLE change no trade route, but the bracket and
        // strategy steps below still run.
        when (tradeViewTransitionContext.orderEntryMode) {
            OrderEntryMode.STOCK -> navigateToUnderlyingTrade(view)
            OrderEntryMode.CURVE,
            OrderEntryMode.TABLE,
            -> navigateToOptionsTrade(view)
            else -> {
            }
        }

        coordinator.trigger(Route.BracketOrder(bracketInProgress))

        if (tradeViewTransitionContext.isStrategyVisible) {
            coordinator.trigger(Route.StrategySelector(true))
        }
    }

    private fun isStockOnly(): Boolean {
        // A missing order entry counts as not stock-only, so navigateToUnderlyingTrade then resets
        // states and starts a stock order.
        return delegate.orderEntry()?.isStockOnly() ?: false
    }

    private fun navigateToOptionsTrade(view: TradeView) {
        // Leaving a stock-only entry for options clears the delegate's states; the Options route
        // fires only if the view is not already in option mode.
        if (isStockOnly()) {
            delegate.resetStates()
        }
        if (!view.isOnOptionTradeMode()) {
            coordinator.trigger(Route.Options(view.fragmentArguments()))
        }
    }

    private fun navigateToUnderlyingTrade(view: TradeView) {
        if (!isStockOnly()) {
            delegate.resetStates()
            delegate.startStockOrder()
        }
        if (!view.isOnStockTradeMode()) {
            coordinator.trigger(Route.Stock)
        }
    }

    override fun handleTradeViewNavigation(view: TradeView, tradeViewTransitionContext: TradeViewTransitionContext) {
        // Search is triggered when there is no order entry, but navigation below still proceeds
        // with the given context.
        if (delegate.orderEntry() == null) {
            coordinator.trigger(Route.Search)
        }
        view.toggleOptionTradeModeIcon(tradeViewTransitionContext.orderEntryMode == OrderEntryMode.STOCK)

        handleTradeViewTransitionContext(view, tradeViewTransitionContext)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The owner must be a TradeView; any other owner makes this cast throw ClassCastException.
        val view = owner as TradeView
        // These result and bundle keys are string literals that must match the ones used where the
        // results are set.
        view.setResultListener("ToggleOrderConfirmationScreen") { _, bundle ->
            val showOrderConfirmation = bundle.getBoolean("ShowOrderConfirmation")
            val tradeEntry = bundle.getString("TradeEntry")

            delegate.setOrderFormConfirmationState(showOrderConfirmation)
            view.toggleOrderConfirmation(showOrderConfirmation, tradeEntry)
        }

        view.setResultListener("CollapseStrategySelectorView") { _, _ ->
            coordinator.trigger(Route.StrategySelector(false))
        }

        view.setResultListener("ShowSearch") { _, _ ->
            coordinator.trigger(Route.Search)
        }
        amarginationDryRunManager.start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        delegate.tearDown()
        amarginationDryRunManager.stop()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // Both onPause and onResume reset the position-management state to DEFAULT.
        managePositionActionMenuFactory.setCurrentPositionsManagementState(
            MobileManagePositionActionMenuFactory.State.DEFAULT,
        )

        delegate.off()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        managePositionActionMenuFactory.setCurrentPositionsManagementState(
            MobileManagePositionActionMenuFactory.State.DEFAULT,
        )

        val view = owner as TradeView
        delegate.on()
        delegate.updateExpirationRanges()
        // Whenever the disable flag changes, its inverse is published as whether the strategy
        // selector button is shown.
        delegate.onDisableStrategySelectionUpdated { disable ->
            view.setResult(
                key = "ToggleStrategySelectorButton",
                "ShowStrategySelectorButton" to !disable,
            )
        }
        analyticsManager.trackScreen(RootViewIdentifier.TRADE.identifier)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        val view = owner as TradeView
        // Returning early here skips toggleHomeHeader, so the header is only toggled after
        // navigation has been handled.
        if (coordinator.tradeViewTransitionContext == null) {
            coordinator.trigger(Route.Search)
            return
        } else {
            coordinator.tradeViewTransitionContext?.let { tradeViewTransitionContext ->
                handleTradeViewNavigation(view, tradeViewTransitionContext)
            }
        }
        view.toggleHomeHeader()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Passes false to undo the toggleHomeHeader call made in onStart.
        super.onStop(owner)
        (owner as TradeView).toggleHomeHeader(false)
    }
}
