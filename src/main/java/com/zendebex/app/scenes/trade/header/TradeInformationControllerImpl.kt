/*
 * Connects the trade session, app session and a delegate to a trade header view, keeping the
 * view's account, symbol, quote and option-trade-mode displays in step. onStart keeps the view
 * weakly and wires its click listeners; onResume binds the delegate callbacks and subscribes
 * run-loop updaters to session properties; onPause undoes those subscriptions; onDestroy tears the
 * updaters and delegate down. Each updater re-runs a scheduled block when a watched property
 * changes, and the order-entry-mode updater follows whichever preferences object the custom setter
 * holds. The view reference and viewMode are shared by the updaters and the click listeners.
 */
package com.zendebex.app.scenes.trade.header

import androidx.lifecycle.LifecycleOwner
import com.cylania.net.AppSession
import com.cylania.orderEntry.model.OrderEntryMode
import com.cylania.preference.ui.OrderEntryViewPreferences
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.zendebex.app.R
import com.zendebex.app.bus.AppEventBus
import com.zendebex.app.bus.events.UpdateOptionTradeModeEvent
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.extension.toColorId
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.util.Log
import tasty.icon.FontIcon
import tasty.runloop.RunLoop
import tasty.ui.account.BouleColor
import tasty.ui.account.SequencedAccountShapeUtil
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * TradeInformationControllerImpl
 *
 * presently represents a thick boulangerie controller, bridging the gap between SSOT and display bits
 */

class TradeInformationControllerImpl @Inject constructor(
        private val coordinator: TradeCoordinator,
        private val runLoop: RunLoop,
        private val tradeSession: TradeSession,
        private val appSession: AppSession,
        private val delegate: TradeInformationBoulangerieDelegate
) : TradeInformationController {

    /**
     * Weak, so this controller does not keep the view alive; it is empty until onStart, and the
     * view can be gone by the time an updater runs.
     */
    private var view: WeakReference<TradeInformationView?> = WeakReference<TradeInformationView?>(null)
    /**
     * Stays null until the mode updater or the option-trade-mode click sets it.
     */
    private var viewMode: OrderEntryMode? = null

    /**
     * When the initial mode is STOCK, only viewMode is recorded, with no icon or event update.
     * Otherwise the delegate's preferred mode is used: with TABLE, the icon gets true and the
     * posted event gets false.
     */
    private val orderEntryModeUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            val mode = orderEntryViewPreferences?.initialOrderEntryMode
            if (mode == OrderEntryMode.STOCK) {
                viewMode = mode
                return@scheduleOnce
            }
            viewMode = delegate.preferredOptionTradeMode()
            view.get()?.updateOptionTradeIcon(viewMode == OrderEntryMode.TABLE)

            AppEventBus.postEvent(UpdateOptionTradeModeEvent(viewMode == OrderEntryMode.CURVE))
        })
    }

    /**
     * A property initializer writes the backing field directly, so this starting value is not
     * subscribed until orderEntryViewPreferenceUpdater assigns it again through the setter.
     */
    private var orderEntryViewPreferences: OrderEntryViewPreferences? = appSession.orderEntryViewPreferences
        set(value) {
            // Moves the subscription off the old preferences object and onto the new one, then
            // schedules a run; assigning null only unsubscribes.
            field?.also { orderEntryModeUpdater.off(it, OrderEntryViewPreferences.Property.initialOrderEntryMode) }
            field = value
            field?.also { orderEntryModeUpdater.on(it, OrderEntryViewPreferences.Property.initialOrderEntryMode).schedule() }
        }

    /**
     * Reassigns through the setter whenever the session's preferences change, so the mode updater
     * follows the new object.
     */
    private val orderEntryViewPreferenceUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            orderEntryViewPreferences = appSession.orderEntryViewPreferences
        })
    }

    /**
     * Returns early when there is no current account, leaving the view as it was; the colour
     * depends on the whole accounts list, not only the current account.
     */
    private val currentAccountUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce {
        val currentAccount = tradeSession.currentAccount ?: return@scheduleOnce

        val view = this.view.get()
        val shape = SequencedAccountShapeUtil.mapAccountTypeToFontIcon(currentAccount)
        val color = SequencedAccountShapeUtil.mapAccountToColor(currentAccount, tradeSession.accounts)

        updateAccount(view, appSession, currentAccount, shape, color)
    })

    private fun handleQuoteChange(view: TradeInformationView, quote: Quote) {

        // Each view is fed separately, so a failure in one is logged and the remaining views still
        // get the quote.
        view.bouleViews().forEach { bouleView ->
            runCatching { bouleView.setSource(quote) }.onFailure { error ->
                if (error is CancellationException) Log.w("Cancellation exception caught")
                else Log.w(error)
            }
        }

        updateDescription(view, quote)
        // The listener captures this quote, so each quote update registers it again with the
        // newest quote.
        view.addIvRankClickListener { showUnderlyingQuoteDetails(quote) }
    }

    /** Shows the security's symbol and wires the watchlist icon to it. */

    private fun handleSecurityChange(view: TradeInformationView, security: Security) {
        view.updateSymbol(security.symbol)
        view.addOnWatchlistIconClickListener { onAddSecurityToWatchlist(security) }
    }

    /** Trigger the coordinator to add the security to a watchlist. */

    private fun onAddSecurityToWatchlist(security: Security) {
        coordinator.trigger(TradeCoordinator.Route.AddToWatchlist(security))
    }

    /** Adds the click listeners that only exist in landscape mode. */

    private fun setupListenerForLandscapeMode(view: TradeInformationView) {
        // Configure the similar listeners which only visible in landscape mode

        if (view.isLandscapeMode()) {
            view.addOnStrategyButtonClickListener { coordinator.trigger(TradeCoordinator.Route.StrategySelectorToggle) }
            view.addAccountButtonClickListener { coordinator.trigger(TradeCoordinator.Route.SideMenu(true)) }
            view.addOnLandscapeMenuClickListener { coordinator.trigger(TradeCoordinator.Route.LandscapeNavigationSideMenu) }
        }
    }

    /**
     * Routes to the details of the quote's own security, not the security most recently given to
     * handleSecurityChange.
     */
    private fun showUnderlyingQuoteDetails(quote: Quote) {
        coordinator.trigger(TradeCoordinator.Route.UnderlyingQuoteDetails(
                true,
                quote.security))
    }

    /**
     * The view may be null once the weak reference is cleared; a null account hides the auto-trade
     * badge, because null == true is false.
     */
    private fun updateAccount(view: TradeInformationView?, appSession: AppSession, currentAccount: Account?, shape: FontIcon, color: BouleColor) {
        view?.updateAccountIcon(shape.string, color.toColorId())
        view?.accountIdView()?.apply {
            setAppSession(appSession)
            setSource(currentAccount)
        }
        view?.isAutoTradeBadgeVisible(currentAccount?.isAutoTradeEnabled == true)
    }

    private fun updateDescription(view: TradeInformationView, quote: Quote) {
        // Only landscape shows a description. The fallbacks run in order: a blank description
        // gives the symbol, then the trade string, then "". For example, description "" with
        // symbol "ABC" gives "ABC".
        if (view.isLandscapeMode()) {
            var description = quote.description
            val symbol = quote.security?.symbol
            if (description.isNullOrBlank()) {
                when {
                    symbol != null -> description = symbol
                    else -> description = view.context()?.getString(R.string.trade) ?: ""
                }
            }
            view.updateDescription(description)
        }
    }

    //region Lifecycle services
    override fun onDestroy(owner: LifecycleOwner) {
        super<TradeInformationController>.onDestroy(owner)
        // orderEntryViewPreferenceUpdater is not among the torn-down objects; it is only
        // unsubscribed in onPause.
        safeTearDown(currentAccountUpdater, delegate, orderEntryModeUpdater)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<TradeInformationController>.onPause(owner)

        // Mirrors the two subscriptions made in onResume.
        currentAccountUpdater
                .off(tradeSession, TradeSession.Property.currentAccount)
                .off(appSession, AppSession.Property.accountPreferences)

        orderEntryViewPreferenceUpdater.off(appSession, AppSession.Property.orderEntryPreferences)
        // Going through the setter also unsubscribes the order-entry-mode updater from the old
        // preferences.
        orderEntryViewPreferences = null

        delegate.off()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<TradeInformationController>.onResume(owner)

        // A hard cast, so an owner that is not a TradeInformationView throws here, whereas onStart
        // uses a safe cast.
        val view = owner as TradeInformationView

        delegate.on()
        delegate.onOptionsAvailabilityUpdated = { hasOptions ->
            view.setIvRankVisibility(hasOptions)
        }

        delegate.onSecurityUpdated = { security ->
            handleSecurityChange(view, security)
        }

        delegate.onQuoteUpdated = { quote ->
            handleQuoteChange(view, quote)
        }

        delegate.onImpliedVolatilityRankUpdated = { ivRank ->
            view.updateCircleProgressView(ivRank.percentage.toLong())
        }

        delegate.onStrategyUpdated = { selectedStrategy ->
            view.updateStrategyButtonText(selectedStrategy)
        }

        // Scheduling runs the block once even when nothing has changed, which pushes the current
        // preferences through the setter.
        orderEntryViewPreferenceUpdater.on(appSession, AppSession.Property.orderEntryPreferences).schedule()

        currentAccountUpdater
                .on(tradeSession, TradeSession.Property.currentAccount)
                .on(appSession, AppSession.Property.accountPreferences)
                .schedule()
    }

    override fun onStart(owner: LifecycleOwner) {
        super<TradeInformationController>.onStart(owner)
        val view = owner as? TradeInformationView?

        this.view = WeakReference(view)

        view?.apply {
            addOptionTradeModeClickListener { _ ->
                viewMode = if (viewMode == OrderEntryMode.TABLE) OrderEntryMode.CURVE else OrderEntryMode.TABLE
                delegate.updatePreferredOptionTradeMode(viewMode!!)
                updateOptionTradeIcon(viewMode == OrderEntryMode.TABLE)
            }

            addOnSymbolClickListener {
                coordinator.trigger(TradeCoordinator.Route.SearchToggle)
            }

            // Setup the interaction listener for the landscape mode;
            setupListenerForLandscapeMode(this)

            // The result is identified by this key; a missing flag reads as false and leaves the
            // icon shown.
            setResultListener("ToggleOptionTradeModeIcon") { _, bundle ->
                var hide = bundle.getBoolean("HideOptionTradeModeIcon")
                toggleOptionTradeModeIcon(hide)
            }
        }
    }
    //endregion
}
