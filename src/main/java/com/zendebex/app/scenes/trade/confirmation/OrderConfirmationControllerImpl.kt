/*
 * Drives an order confirmation screen through its lifecycle. onStart wires the click callbacks,
 * onResume binds the legs and stores the view, and a run-loop updater tied to the session's
 * current account property reruns update. update waits for a preflight result, then pushes it and
 * the order entry into the view's bound fields, cost rows, buying power, quote and warning
 * sections. submit places the order (non-crypto orders first need a mid cost), and onOrderPlaced
 * routes away, reports errors and may reset order entry. onPause clears the stored view and
 * detaches the updater, and onDestroy detaches every source and tears down the delegate and
 * updater.
 */
package com.zendebex.app.scenes.trade.confirmation

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.cylania.boule.Bouleable
import com.cylania.orderEntry.model.PreflightResult
import com.cylania.orderEntry.util.OrderEntryUtil
import com.cylania.permission.PlatformConfigurationFlag
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.runloop.RunLoopUpdater
import com.cylania.text.TextBundle
import com.cylania.trade.model.Cost
import com.cylania.trade.model.CostEffect
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Quote
import com.cylania.trade.model.TradeSession
import com.cylania.trade.util.DataFormatUtil
import com.cylania.trade.util.SecurityEntriesUtil
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.util.TwAccountUtil
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.util.NumberFormatUtil
import com.cylania.util.OrderEntryFormatUtil
import com.cylania.util.RequestState
import com.cylania.util.WrappedRequestState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zendebex.app.AppProgressDialogViewModel
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.bus.AppEventBus
import com.zendebex.app.bus.events.ClearOrdersEvent
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeFragment
import com.zendebex.app.scenes.settings.models.SettingsTradeBoulangerieDelegate
import com.zendebex.app.scenes.settings.models.SettingsTradeBoulangerieDelegateImpl
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.scenes.trade.isFuturesRoll
import com.zendebex.app.scenes.trade.underlying.zeroHash.IsAtScrollViewBottomViewModel
import com.zendebex.app.scenes.useractivity.orders.OrderLegsViewDelegate
import com.zendebex.app.scenes.useractivity.orders.OrderLegsViewDelegateImpl
import com.zendebex.app.util.displayClearOrderDialog
import com.zendebex.app.util.extensions.capitalizeWords
import com.zendebex.app.util.stringResourceForId
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.analytics.CallToActionEventType
import tasty.analytics.TradeEventType
import tasty.common.util.capitalize
import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.runloop.RunLoop

class OrderConfirmationControllerImpl @Inject constructor(
    private val tradeCoordinator: TradeCoordinator,
    private val tradeViewTransitionHelper: TradeViewTransitionHelper,
    private val orderEntryLoadingState: OrderEntryLoadingState,
    private val runLoop: RunLoop,
    private val progressDialogViewModel: AppProgressDialogViewModel,
    private val tradeSession: TradeSession,
    private val homeCoordinator: HomeCoordinator,
    private val orderEntryManager: OrderEntryManager,
    private val analyticsManager: AnalyticsManager,
    private val configurationManager: PlatformConfigurationManager,
    val isAtScrollViewBottomViewModel: IsAtScrollViewBottomViewModel
) : OrderConfirmationController {

    /**
     * Compose state exposed to the view; it starts as true and nothing in this class changes it.
     */
    override val zhSubmitButtonEnabled = mutableStateOf(true)

    /**
     * Stays false until currentAccountUpdater first fires; after that it is recomputed from the
     * session's current account on every run.
     */
    override val isOwnerAccount = mutableStateOf(false)

    /**
     * Built on first access. Each run refreshes the stored view and isOwnerAccount, and does
     * nothing to the view while it is null, which is the case after onPause. onResume attaches it
     * to the current account property, onPause detaches it and onDestroy tears it down.
     */
    private val currentAccountUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            view?.let { update(it) }
            isOwnerAccount.value = TwAccountUtil.isOwnerAccount(tradeSession.currentAccount)
        })
    }

    /**
     * One set of delegates per controller, shared by every method below. State placed on them,
     * such as the pricing callback installed in updateTotalEstimatedCost, persists across update
     * runs until tearDown.
     */
    private val delegates: Delegates = object : Delegates {
        override val delegate: OrderConfirmationBoulangerieDelegate = OrderConfirmationBoulangerieDelegateImpl()
        override val ordersLegViewDelegate: OrderLegsViewDelegate = OrderLegsViewDelegateImpl(App.instance)
        override val settingsDelegate: SettingsTradeBoulangerieDelegate = SettingsTradeBoulangerieDelegateImpl()
    }

    /**
     * Holds the same 15 ids that setupBouleViews binds, so onDestroy can detach them all with one
     * null source. An id bound there but missing here would keep its source after destroy.
     */
    private fun bouleViewIds() = listOf(
        R.id.pop_price,
        R.id.delta_price,
        R.id.theta_price,
        R.id.max_profit_price,
        R.id.max_loss_price,
        R.id.account_name,
        R.id.tif_message,
        R.id.type,
        R.id.pop50_price,
        R.id.est_bp_effect_price,
        R.id.last,
        R.id.bid_ask,
        R.id.last_size,
        R.id.bid_ask_size,
        R.id.side
    )

    /**
     * A null pricing object and a null midCost are treated the same: an alert is shown and no
     * order is placed.
     */
    private fun checkSafeToSubmitOrder(view: OrderConfirmationView) {
        val orderPricing = delegates.delegate.orderEntryPricing()
        if (orderPricing?.midCost != null) {
            submitOrder(view)
        } else {
            displayNoPriceError(view)
        }
    }

    /**
     * The reset, result and dismiss steps run only inside the dialog's confirm callback, so
     * cancelling the dialog leaves the order entry untouched.
     */
    private fun clearOrder(view: OrderConfirmationView, isStockOnly: Boolean) {
        view.fragmentManager().displayClearOrderDialog {
            resetOrderEntry(view, isStockOnly)
            view.setResult("UpdateTradeModalState")
            dismiss(view)
        }
    }

    /**
     * Inside the home layout, the screen closes through the home coordinator. Otherwise the host
     * receives two results in order: a toggle with ShowOrderConfirmation set to false, then a
     * close.
     */
    private fun dismiss(view: OrderConfirmationView) {
        if (isUnderlyingTradeV2) {
            homeCoordinator.trigger(HomeCoordinator.Route.OrderConfirmation(false, true))
        } else {
            view.setResult("ToggleOrderConfirmationScreen", "ShowOrderConfirmation" to false)
            view.setResult("CloseOrderConfirmationScreen")
        }
    }

    private fun displayNoPriceError(view: OrderConfirmationView) {
        view.context()?.apply {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.no_price_error_message))
                .setPositiveButton(getString(R.string.ok)) { _, _ -> }
                .show()
        }
    }

    /**
     * Returns a color resource id. For example, CREDIT on crypto gives the zerohash green, DEBIT
     * on a non-crypto order gives general red, and a null or any other effect gives the secondary
     * text color whatever isCrypto is.
     */
    private fun getCostEffectColor(costEffect: CostEffect?, isCrypto: Boolean): Int =
        when (costEffect) {
            CostEffect.CREDIT ->
                if (isCrypto) R.color.color_brand_zerohash_text_icon_green
                else R.color.color_text_icon_general_green
            CostEffect.DEBIT -> if (isCrypto) R.color.color_brand_zerohash_text_icon_pink else R.color.color_text_icon_general_red
            else -> R.color.color_text_icon_general_secondary
        }

    /**
     * True only when the broker of record is a TwBrokerOfRecord whose isIg flag is set; update
     * passes this to the costs and fees section.
     */
    private fun isIG() = configurationManager.brokerOfRecord.let { it is TwBrokerOfRecord && it.isIg }

    /**
     * A null order entry counts as not stock-only.
     */
    private fun isStockOnly(view: OrderConfirmationView): Boolean =
        orderEntry(view)?.isStockOnly == true

    /**
     * The spinner is hidden and the screen is left before the outcome is checked, so an error
     * dialog appears after dismissal. In the home layout the route's second argument is the
     * negation of showOrderFillNotificationAlert. For example, a new order with the
     * duplicate-order setting checked passes false, while an edit always passes true.
     */
    private fun onOrderPlaced(requestState: RequestState, view: OrderConfirmationView, isStockOnly: Boolean, isEditOrder: Boolean) {
        progressDialogViewModel.show(false)
        if (isUnderlyingTradeV2) {
            val showOrderFillNotificationAlert = !isEditOrder && delegates.settingsDelegate.isDuplicateOrderChecked()
            homeCoordinator.trigger(HomeCoordinator.Route.OrderConfirmation(false, !showOrderFillNotificationAlert))
        } else {
            dismiss(view)
        }
        // Logs the localized error title with the server message to Crashlytics. The dialog is
        // then shown only if the hosting activity is still available.
        if (requestState.isError) {
            FirebaseCrashlytics.getInstance().log("${stringResourceForId(id = R.string.error_submitting_order)}: ${requestState.errorMessage}")
            view.activity()?.apply {
                AlertDialog.Builder(this)
                    .setTitle(stringResourceForId(id = R.string.error_submitting_order))
                    .setMessage(requestState.errorMessage)
                    .setCancelable(true)
                    .setNegativeButton(stringResourceForId(id = R.string.dismiss), null)
                    .show()
            }
            // submitOrder disabled this button, and turning it back on here lets the user retry
            // after a failure.
            view.toggleOrderSubmitButtonState(true)
        } else if (!isUnderlyingTradeV2) {
            // Runs only on success outside the home layout. Stock-only orders also navigate to
            // orders, and the entry is kept when the duplicate-order setting is checked.
            if (isStockOnly) {
                view.setResult("NavigateToOrders")
            }
            if (!delegates.settingsDelegate.isDuplicateOrderChecked()) {
                view.setResult("UpdateTradeModalState")
                resetOrderEntry(view, isStockOnly)
            }
        }
    }

    /**
     * Every getter in this class reads through here, so a futures-roll screen reads whichever
     * entry the delegate returns for that flag.
     */
    private fun orderEntry(view: OrderConfirmationView) =
        delegates.delegate.orderEntry(view.arguments().isFuturesRoll)

    /**
     * Stock-only and futures-roll entries reset the delegate and its time-in-force options, then
     * reopen the trade context for the loaded underlying. Futures rolls also clear the delegate's
     * orders and post ClearOrdersEvent. Any other entry resets the delegate states and asks the
     * host to reset option order entry.
     */
    private fun resetOrderEntry(view: OrderConfirmationView, isStockOnly: Boolean) {
        if (isStockOnly || view.arguments().isFuturesRoll) {
            delegates.delegate.resetStates()
            delegates.delegate.resetOrderEntryTifForTifOptions()
            tradeCoordinator.trigger(
                TradeCoordinator.Route.TradeContext(
                    tradeViewTransitionHelper.tradeUnderlying(orderEntryLoadingState.underlyingSecurity),
                    true
                )
            )
            // Deferred by 100 ms through the run loop, so the collapse route is triggered after
            // the TradeContext route and not in the same pass.
            runLoop.later(100) {
                tradeCoordinator.trigger(TradeCoordinator.Route.ExpandUnderlyingOrderForm(false))
            }

            if (view.arguments().isFuturesRoll) {
                // clear orders for futures
                delegates.delegate.clear()
                AppEventBus.postEvent(ClearOrdersEvent())
            }
        } else {
            delegates.delegate.resetStates()
            view.setResult("ResetOptionOrderEntry")
        }
    }

    /**
     * Each group of ids gets its own source. pop50 gets null when the manager isn't Bouleable. The
     * quote ids get whatever quote value is present now, and updateNbboQuoteInformation rebinds
     * them once the quote request has loaded.
     */
    private fun setupBouleViews(preflightResult: PreflightResult, view: OrderConfirmationView) {
        view.setBouleViewSource(listOf(R.id.pop_price,
            R.id.delta_price,
            R.id.theta_price,
            R.id.max_profit_price,
            R.id.max_loss_price), delegates.delegate.orderEntryStatisticsState())
        view.setBouleViewSource(listOf(R.id.tif_message, R.id.type), orderEntry(view))
        view.setBouleViewSource(listOf(R.id.est_bp_effect_price), preflightResult)
        view.setBouleViewSource(listOf(R.id.last, R.id.bid_ask, R.id.last_size, R.id.bid_ask_size), preflightResult.nbboQuoteRs.value)
        view.setBouleViewSource(listOf(R.id.account_name), delegates.delegate.currentAccount())
        view.setBouleViewSource(listOf(R.id.pop50_price), delegates.delegate.fiftyPercentPopManager() as? Bouleable)
        view.setBouleViewSource(listOf(R.id.side), orderEntry(view)?.firstLeg)
    }

    /**
     * True only for a new order, not an edit, that is crypto and of type NOTIONAL_MARKET.
     */
    private fun shouldSubscribeToQuantityUpdater(view: OrderConfirmationView, orderType: OrderType?): Boolean =
        !delegates.delegate.isEditOrder() && isCrypto(view) && (orderType == OrderType.NOTIONAL_MARKET)

    /**
     * isStockOnly and isEditOrder are captured before the asynchronous placement, so the
     * completion handler sees the values from submit time. The analytics event fires when every
     * leg is stock-like, which includes an empty leg list.
     */
    private fun submitOrder(view: OrderConfirmationView) {
        progressDialogViewModel.show(true)
        view.toggleOrderSubmitButtonState(false)
        val isStockOnly = isStockOnly(view)
        if (orderEntryManager.orderEntry.legs.all { it.isStockLike }) {
            analyticsManager.trackTrade(TradeEventType.UnderlyingOrderSubmitTapped, "v1")
        }
        val isEditOrder = orderEntryManager.isEditOrder()
        delegates.delegate.placeOrder()?.addCompleteListener { requestState ->
            onOrderPlaced(requestState, view, isStockOnly, isEditOrder)
            if (isCrypto(view)) {
                view.dismissZeroHash()
            }
        }
    }

    /**
     * Does nothing for a null or empty entry. If no preflight result is returned, update stops
     * early and the spinner is never shown. setupBouleViews runs first, so the later rebinding of
     * side and the quote ids overrides its bindings.
     */
    private fun update(view: OrderConfirmationView) {
        if (orderEntry(view)?.isEmpty == false) {
            view.updateZeroHashView(isCrypto(view))
            val result =
                delegates.delegate.preflightResult(view.arguments().isFuturesRoll) ?: return
            progressDialogViewModel.show(true)
            result.addCompleteListener {
                progressDialogViewModel.show(false)
                setupBouleViews(result, view)
                updateConfirmationMessage(view)
                updateOrderInformation(view)
                updateWarnings(view, result)
                updateTotalEstimatedCost(view, result)
                updateBuyingImpact(view, result)
                updateMaxGainAndLoss(view)
                updateNbboQuoteInformation(view, result)
                view.setCostsAndFeesSource(isIG(), result)
                // Passes true when no fifty-percent pop value is available.
                view.togglePop50(delegates.delegate.fiftyPercentPop() == null)
                view.setCommissionsDisclosure(result)
            }
        }
    }

    /**
     * Nothing happens unless the preflight result, its buying power result and its impact all
     * exist. For example, a credit impact of 250 fills increased_by_amount with the currency text
     * of 250. Without a context the text is null, but the color is still sent.
     */
    private fun updateBuyingImpact(view: OrderConfirmationView, preflightResult: PreflightResult?) {
        preflightResult?.buyingPowerResult?.impact?.let {
            val prefix = view.context()?.getString(if (it.isCredit) R.string.increased_by_amount else R.string.reduced_by_amount)?.let { prefix ->
                String.format(prefix, NumberFormatUtil.currency(it.value))
            }
            view.updateEstBuyingPower(prefix, getCostEffectColor(it.effect, isCrypto(view)))
        }
    }

    private fun updateConfirmationMessage(view: OrderConfirmationView) {
        view.updateConfirmationMessage(OrderEntryFormatUtil.formatSummary(orderEntry(view)), getCostEffectColor(orderEntry(view)?.costEffect, isCrypto(view)))
    }

    /**
     * The view is updated only when both the fee calculation and the total cost exist; otherwise
     * it keeps whatever it last showed.
     */
    private fun updateEstTotalCostAndCostEffect(preflightResult: PreflightResult?, totalCost: Cost?, view: OrderConfirmationView) {
        val adjustedCost = preflightResult?.feeCalculation?.let { feeCalculation ->
            totalCost?.adjust(feeCalculation.totalFees)
        }

        adjustedCost?.let {
            view.updateEstTotalCostAndCostEffect(
                NumberFormatUtil.currency(it.value),
                capitalize(it.effect.displayName),
                getCostEffectColor(it.effect, isCrypto(view))
            )
        }
    }

    /**
     * A null total cost clears the row, sending null text, an empty effect label and a null color.
     */
    private fun updateEstimatedTradeCost(totalCost: Cost?, estCost: String?, view: OrderConfirmationView) {
        totalCost?.let {
            val color = getCostEffectColor(it.effect, isCrypto(view))
            val costEffect = capitalize(it.effect.displayName)
            view.updateEstimatedTradeCost(estCost, costEffect, color)
        } ?: run {
            view.updateEstimatedTradeCost(null, "", null)
        }
    }

    /**
     * The flag is true only when the order is neither a futures roll nor crypto.
     */
    private fun updateMaxGainAndLoss(view: OrderConfirmationView) {
        view.toggleMaxGainAndLoss(!view.arguments().isFuturesRoll && !isCrypto(view))
    }

    /**
     * Only completions that are loaded are handled. A state that isn't a WrappedRequestState
     * yields a null quote, which passes true to both toggles and binds null to the quote ids.
     */
    private fun updateNbboQuoteInformation(view: OrderConfirmationView, preflightResult: PreflightResult?) {
        preflightResult?.nbboQuoteRs?.addCompleteListener { state ->
            if (state.isLoaded) {
                val quote = (state as? WrappedRequestState<*>)?.value as Quote?
                val hasQuote = quote != null
                view.toggleLastView(!hasQuote)
                view.toggleBidAskView(!hasQuote)
                view.setBouleViewSource(listOf(R.id.last, R.id.bid_ask, R.id.last_size, R.id.bid_ask_size), quote)
            }
        }
    }

    /**
     * Does nothing without a first leg. Qualifying orders get an estimated-quantity label and text
     * pushed by the delegate callback. Other orders drop any previous subscription and show the
     * leg's fixed quantity.
     */
    private fun updateOrderInformation(view: OrderConfirmationView) {
        orderEntry(view)?.firstLeg?.let {
            view.setBouleViewSource(listOf(R.id.side), it)
            if (shouldSubscribeToQuantityUpdater(view, orderEntry(view)?.orderType)) {
                delegates.delegate.setOrderEntryAndQuoteForEstimatedFractionalQuantity(orderEntry(view), delegates.delegate.quote(it.underlyingSecurity)) { quantityText ->
                    view.updateQuantity(quantityText)
                }
                view.updateQuantityLabel(view.context()?.getString(R.string.est_quantity))
            } else {
                delegates.delegate.resetOrderEntryAndQuoteForEstimatedFractionalQuantity()
                view.updateQuantityLabel(view.context()?.getString(R.string.quantity))
                view.updateQuantity(DataFormatUtil.quantity(it))
            }
            view.updateOrderInformation(
                orderEntry(view)?.strategy?.name?.capitalizeWords(),
                TextBundle.ORDER_ENTRY.getNestedText(orderEntry(view)?.orderType)
            )
        }
    }

    /**
     * Crypto and futures-roll orders get live pricing. Both cost rows are recomputed on every
     * pricing update from the captured view and preflight result, and each update run replaces the
     * callback. Other orders unsubscribe and compute both rows once from the order entry.
     */
    private fun updateTotalEstimatedCost(view: OrderConfirmationView, preflightResult: PreflightResult?) {
        val isCrypto = isCrypto(view)
        val isFuturesRoll: Boolean = view.arguments().isFuturesRoll

        if (isCrypto || isFuturesRoll) {
            (delegates.delegate as? OrderConfirmationBoulangerieDelegateImpl)?.onOrderEntryPricingUpdated = {
                val totalCost = delegates.delegate.orderEntryPricing()?.totalCost
                updateEstTotalCostAndCostEffect(preflightResult,
                    totalCost,
                    view)

                updateEstimatedTradeCost(totalCost,
                    totalCost?.let {
                        NumberFormatUtil.currency(it.value)
                    },
                    view
                )
            }
            // The callback is assigned before on(), so pricing delivered after subscribing goes
            // through it.
            delegates.delegate.on()
        } else {
            delegates.delegate.unsubscribeToOrderEntryPricing()
            updateEstTotalCostAndCostEffect(preflightResult, OrderEntryUtil.getTotalCost(orderEntry(view)), view)
            val estimatedCostDetails = OrderEntryUtil.getTotalCostDetails(orderEntry(view))
            updateEstimatedTradeCost(estimatedCostDetails?.total,
                OrderEntryFormatUtil.formatEstimatedTradeCost(estimatedCostDetails, orderEntry(view)),
            view)
        }
    }

    /**
     * All three states read the same preflight result; onDestroy resets them to null.
     */
    private fun updateWarnings(view: OrderConfirmationView, preflightResult: PreflightResult) {
        view.preflightErrorState.source = preflightResult
        view.preflightWarningState.source = preflightResult
        view.preflightDepositFundsErrorState.source = preflightResult
    }

    /**
     * Set in onResume and cleared in onPause, so the account updater refreshes the view only while
     * it is resumed.
     */
    private var view: OrderConfirmationView? = null

    /**
     * Outside the home layout, this method does nothing.
     */
    override fun handleOnBackPressed() {
        if (isUnderlyingTradeV2) {
            homeCoordinator.trigger(HomeCoordinator.Route.OrderConfirmation(false))
        }
    }

    /**
     * Recomputed in both onStart and onResume from whether the parent fragment is a HomeFragment.
     */
    override var isUnderlyingTradeV2: Boolean = false

    /**
     * A null order entry gives false.
     */
    override fun isCrypto(view: OrderConfirmationView): Boolean =
        orderEntry(view)?.let { SecurityEntriesUtil.isCrypto(it.legs) } ?: false

    override fun isKeyInfoDocHidden(): Boolean {
         return configurationManager.isEnabled(PlatformConfigurationFlag.HIDE_KID_IN_TRADE_CONFIRMATION)
    }

    /**
     * The view sources are detached only when the owner is the view itself. Accessing
     * currentAccountUpdater here creates it if onResume never ran.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        val orderConfirmationView = owner as? OrderConfirmationView

        orderConfirmationView?.run {
            preflightErrorState.source = null
            preflightWarningState.source = null
            preflightDepositFundsErrorState.source = null
            setBouleViewSource(bouleViewIds(), null)
        }
        delegates.delegate.tearDown()
        currentAccountUpdater.tearDown()
    }

    /**
     * off() stops the delegate, including the pricing subscription started by on() in
     * updateTotalEstimatedCost.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        delegates.delegate.off()
        view = null
        currentAccountUpdater.off(tradeSession.currentAccountProperty())
    }

    /**
     * The leg view is bound unless the order is stock-only and not a futures roll. The view is
     * stored before the updater is scheduled, so update runs once on every resume, not only on
     * account changes.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val orderConfirmationView = owner as? OrderConfirmationView
        isUnderlyingTradeV2 = (orderConfirmationView as? Fragment)?.parentFragment is HomeFragment

        orderConfirmationView?.apply {
            val isStockOnly = isStockOnly(this)
            val isFuturesRoll = arguments().isFuturesRoll

            setOrderTypeTitle(isFuturesRoll)

            toggleOrderInformation(isStockOnly)

            if (!isStockOnly || isFuturesRoll) {
                delegates.ordersLegViewDelegate.bindLegView(orderEntry(this)?.legs, orderEntryLegView(), isFuturesRoll)
            }
            this@OrderConfirmationControllerImpl.view = this
            currentAccountUpdater.on(tradeSession.currentAccountProperty()).schedule()
        }
    }

    /**
     * The callbacks capture this view instance. The last and bid/ask toggles start at true, the
     * same value updateNbboQuoteInformation sends when no quote is present.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val orderConfirmationView = owner as? OrderConfirmationView
        isUnderlyingTradeV2 = (orderConfirmationView as? Fragment)?.parentFragment is HomeFragment

        orderConfirmationView?.run {
            setPrivacyAwareViewAppSession(delegates.delegate.appSession())

            if (isUnderlyingTradeV2) {
                updateViewForUnderlyingTradeV2 {
                    homeCoordinator.trigger(HomeCoordinator.Route.OrderConfirmation(false))
                }
            }

            toggleDeltaView(arguments().isFuturesRoll)
            toggleThetaView(arguments().isFuturesRoll)
            togglePopView(arguments().isFuturesRoll)
            toggleLastView(true)
            toggleBidAskView(true)

            onClear = { clearOrder(this, isStockOnly(this)) }

            // Futures rolls skip submit and its mid-cost check. The spinner is hidden inside
            // onOrderPlaced and again after it returns.
            onSubmit = {
                if (arguments().isFuturesRoll) {
                    progressDialogViewModel.show(true)
                    val isStockOnly = isStockOnly(this)
                    val isEditOrder = orderEntryManager.isEditOrder()
                    analyticsManager.trackTrade(TradeEventType.RollFuturesOrderSubmitTapped, "v1")
                    delegates.delegate.placeFuturesRollOrder().addCompleteListener { result ->
                        onOrderPlaced(result, this, isStockOnly, isEditOrder)
                        progressDialogViewModel.show(false)
                    }
                } else {
                    submit(this)
                }
            }

            onEdit = { dismiss(this) }

            onDepositFunds = {
                analyticsManager.trackButtonClick(CallToActionEventType.CallToActionLabel.OrderTicketDepositFunds)
                tradeCoordinator.trigger(TradeCoordinator.Route.DepositMoney(tradeSession.currentAccount.accountId))
            }

            addOnClickArrowListener { dismiss(this) }
            // In the home layout both coordinators are triggered; otherwise only the trade
            // coordinator is.
            addOnClickViewCostDetailsListener {
                val isFuturesRoll = arguments().isFuturesRoll
                if (isUnderlyingTradeV2) {
                    homeCoordinator.trigger(HomeCoordinator.Route.CostAndCharges(true, isFuturesRoll))
                }
                tradeCoordinator.trigger(TradeCoordinator.Route.ShowCostsAndCharges(true, isCrypto(this), isFuturesRoll))
            }
            addOnClickViewKeyInfoDocsListener {
                tradeCoordinator.trigger(TradeCoordinator.Route.KeyInfoDocsWebView)
            }

            setConfirmationTitle(delegates.delegate.confirmationTitle())

            (this as? OrderConfirmationFragment)?.let { fragment ->
                isAtScrollViewBottomViewModel.setScrollListener(fragment.view)
            }
        }
    }

    /**
     * A null order entry does nothing. Crypto orders are placed directly, and all other orders
     * must pass the mid-cost check first.
     */
    override fun submit(view: OrderConfirmationView) {
        orderEntry(view)?.also { orderEntry ->
            if (SecurityEntriesUtil.isCrypto(orderEntry.legs)) {
                submitOrder(view)
            } else {
                checkSafeToSubmitOrder(view)
            }
        }
    }
}
