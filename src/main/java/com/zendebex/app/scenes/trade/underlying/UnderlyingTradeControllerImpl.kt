/*
 * Drives an underlying-trade screen through its lifecycle. In onCreate it takes the screen as its
 * view and registers fragment-result listeners that expand or collapse the stock bottom sheet and
 * resize the trade panel. It also reacts to ClearOrdersEvent by resetting the trade context and
 * re-applying the current transition. On resume it uses the coordinator's transition context to
 * choose the futures-roll or the underlying layout and attaches two run-loop updaters, which
 * onPause detaches and onDestroy tears down. The crypto checks combine the region permission, the
 * security's asset type and the current account's crypto flag.
 */
package com.zendebex.app.scenes.trade.underlying

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.permission.TradeFlag
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.TradeSession
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.bus.AppEventBus
import com.zendebex.app.bus.events.ClearOrdersEvent
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.scenes.trade.TradeCoordinatorImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import tasty.analytics.AnalyticsManager
import tasty.analytics.TradeEventType
import tasty.mobile.trade.TradeViewTransitionContext
import tasty.runloop.RunLoop
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager

class UnderlyingTradeControllerImpl @Inject constructor(
    private val futuresRollEntryManager: FuturesRollEntryManager,
    internal val tradeCoordinator: TradeCoordinator,
    private val orderEntryManager: OrderEntryManager,
    runLoop: RunLoop,
    private val tradeSession: TradeSession,
    private val homeCoordinator: HomeCoordinator,
    private val configurationManager: PlatformConfigurationManager,
    private val analyticsManager: AnalyticsManager,
) : UnderlyingTradeController {

    /**
     * Assigned only in onCreate, and currentAccountUpdater's callback reads it, so reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    internal lateinit var view: UnderlyingTradeView

    /**
     * onResume attaches this updater to the order-entry property and onPause detaches it, so while
     * resumed a change to order entry routes the coordinator to show the expanded underlying order
     * form.
     */
    private val orderEntryUpdater = RunLoopUpdater.wrap(
        runLoop.scheduleOnce {
            tradeCoordinator.trigger(TradeCoordinator.Route.ExpandUnderlyingOrderForm(show = true))
        }
    )

    /**
     * Attached to the current-account property between onResume and onPause, so an account switch
     * refreshes the zero hash footer.
     */
    private val currentAccountUpdater = RunLoopUpdater.wrap(
        runLoop.scheduleOnce {
            view.updateZeroHashFooter()
        }
    )

    // Reports the expanded/collapsed state of the stock modal so the title can follow it
    private fun bottomSheetCallBack(view: UnderlyingTradeView) =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            // Dragging, settling and hidden states send nothing, so the title keeps the last
            // expanded or collapsed value.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> view.setResult("UpdateTitle",
                        "Expand" to true)

                    BottomSheetBehavior.STATE_COLLAPSED -> view.setResult("UpdateTitle",
                        "Expand" to false)
                }
            }
        }

    /**
     * Toggles the sheet: any state other than expanded, such as collapsed or dragging, becomes
     * expanded, and expanded becomes collapsed. It does nothing when the view exposes no behavior.
     */
    private fun expandCollapseStockModalBottomSheet(view: UnderlyingTradeView) {
        view.stockModalBottomSheetBehavior()?.let {
            if (it.state != BottomSheetBehavior.STATE_EXPANDED) {
                it.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                it.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun handleTradeViewTransition(
        view: UnderlyingTradeView,
        context: TradeViewTransitionContext,
    ) {
        when (context.secondaryOrderEntryMode) {
            TradeViewTransitionContext.SecondaryOrderEntryMode.FUTURES_ROLL -> {
                view.showRollFuturesTrade()
            }

            else -> {
                // Leaving roll mode clears the roll entry manager so stale roll input is not kept.
                futuresRollEntryManager.clear()
                // Passes true only when assetType is non-null and is crypto.
                view.showUnderlyingTrade(context.underlying.assetType?.isCrypto == true)
            }
        }
    }

    override fun logTradeScreenShownEvent() {
        // Logs nothing when no transition context is set. Otherwise it logs only for a stock
        // underlying in STOCK order-entry mode.
        val tradeContext = tradeCoordinator.tradeViewTransitionContext ?: return
        if (tradeContext.underlying.assetType.isStock &&
            tradeContext.orderEntryMode == OrderEntryMode.STOCK
        ) {

            analyticsManager.trackTrade(
                TradeEventType.UnderlyingOrderShown,
                "v1"
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Unchecked cast: an owner that is not an UnderlyingTradeView throws ClassCastException
        // here. onStart uses a safe cast instead.
        view = (owner as UnderlyingTradeView)

        view.setResultListener("UpdateTradeModalState") { _, _ ->
            expandCollapseStockModalBottomSheet(view)
        }
        view.setResultListener("ExpandStockTradeModel") { _, _ ->
            view.stockModalBottomSheetBehavior()?.setState(
                BottomSheetBehavior.STATE_EXPANDED
            )
        }
        view.setResultListener("UpdateUnderlyingTradePanelConstraint") { _, bundle ->
            val showBracketOrder =
                bundle.getBoolean("ShowBracketOrder", false)
            // A missing key reads as false, so the constraint is widened only when at least one of
            // the two flags is true.
            val expandEditLimitPrice =
                bundle.getBoolean("ExpandEditLimitPrice", false)

            view.updateUnderlyingTradeContentConstraint(showBracketOrder || expandEditLimitPrice)
        }

        // Collection runs only while the owner is at least STARTED. Events emitted while the owner
        // is stopped do not reach this collector.
        owner.lifecycleScope.launch {
            AppEventBus.events
                .filterIsInstance<ClearOrdersEvent>()
                .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    (tradeCoordinator as? TradeCoordinatorImpl)?.resetTradeContext()
                    // The context reset applies only when the coordinator is a
                    // TradeCoordinatorImpl, but the remaining context is re-applied for any
                    // coordinator.
                    tradeCoordinator.tradeViewTransitionContext?.let {
                        handleTradeViewTransition(view, it)
                    }
                }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // With a safe cast, both calls below are skipped when the owner is not the trade view.
        val view = owner as? UnderlyingTradeView

        view?.setupFragment(orderEntryManager.underlyingSecurity)
        view?.stockModalBottomSheetBehavior()?.addBottomSheetCallback(bottomSheetCallBack(view))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val view = owner as UnderlyingTradeView

        // Runs on every resume, so a context set while paused is applied when the screen returns.
        tradeCoordinator.tradeViewTransitionContext?.let {
            handleTradeViewTransition(view, it)
        }

        orderEntryUpdater.on(orderEntryManager.orderEntryProperty())
        currentAccountUpdater.on(tradeSession.currentAccountProperty())
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        orderEntryUpdater.off(orderEntryManager.orderEntryProperty())
        currentAccountUpdater.off(tradeSession.currentAccountProperty())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        safeTearDown(orderEntryUpdater, currentAccountUpdater)
    }

    override fun showCryptoDisabledNotice(): Boolean {
        return isCryptoRegionRestricted()
    }

    override fun showEnableCryptoZeroHashView(): Boolean {
        // A null security or asset type counts as not crypto.
        val isCrypto = orderEntryManager.underlyingSecurity?.assetType?.isCrypto ?: false

        // Worked cases: region restricted gives false, and a non-crypto security gives false. A
        // crypto security with no current account defaults isCryptoEnabled to true, which gives
        // false. Only a crypto account with crypto disabled returns true.
        return if (isCryptoRegionRestricted() || !isCrypto) {
            false
        } else {
            !(tradeSession.currentAccount?.isCryptoEnabled ?: true)
        }
    }

    override fun showZeroHashDialog() {
        tradeCoordinator.trigger(TradeCoordinator.Route.ZeroHashDialog(show = true))
    }

    override fun onEnableCryptoClick() {
        homeCoordinator.trigger(HomeCoordinator.Route.AdvancedTradingPreferences)
    }

    /**
     * Reads the view-region restriction flag of the crypto-underlying trade permission, which both
     * crypto checks use.
     */
    private fun isCryptoRegionRestricted() =
        configurationManager
            .getTradePermission(TradeFlag.TRADE_CRYPTOCURRENCY_UNDERLYING)
            .isViewRegionRestricted
}
