/*
 * Drives an underlying-trade order form view from lifecycle callbacks and keeps it in step with a
 * lazily created order delegate. onCreate keeps the view weakly and collects date-picker events
 * while the owner is STARTED. onStart wires click listeners, spinner adapters, fragment-result
 * listeners and the delegate's update callbacks. onResume pushes the current order entry to the
 * view and switches the delegate and the mid/nat view model on; onPause, onStop and onDestroy undo
 * this in reverse. Most helpers read the order entry back from the delegate instead of taking it
 * as an argument, so the delegate's entry is the shared state every path works on.
 */
package com.zendebex.app.scenes.trade.underlying.content

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cylania.text.TextBundle
import com.cylania.trade.model.Account
import com.cylania.trade.model.Action
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.TimeInForce
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.util.DateFormatter
import com.cylania.util.DateHelper
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.bus.DatePickedEventBus
import com.zendebex.app.model.SpinnerItem
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.scenes.trade.getTitleColor
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockState
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel
import com.zendebex.app.scenes.trade.underlying.zeroHash.IsAtScrollViewBottomViewModel
import com.zendebex.app.util.displayClearOrderDialog
import com.zendebex.app.util.toDate
import com.zendebex.app.util.UIUtils
import com.zendebex.app.view.Spinner
import com.zendebex.app.view.boule.BouleView
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.launch
import tasty.mobile.OrderEntryOrderFormState
import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import javax.inject.Inject

/**
 * Constructor dependencies are injected; the coordinator handles navigation and the run loop
 * schedules the delayed form collapse after an order is cleared.
 */
class UnderlyingTradeContentControllerImpl @Inject constructor (
    val tradeCoordinator: TradeCoordinator,
    val runLoop: RunLoop,
    val isAtScrollViewBottomViewModel: IsAtScrollViewBottomViewModel,
    private val midNatViewModelFactory: MidNatViewModel.Factory,
    private val priceLockViewModelFactory: LimitPriceLockViewModel.Factory,
    private val pricingEntryState: OrderEntryPricingState,
) : UnderlyingTradeContentController {

    /**
     * Called from setOrderEntry each time an entry is pushed to a non-null view, with the entry
     * itself, which may be null.
     */
    override var onOrderEntryChanged: ((OrderEntry?) -> Unit)? = null

    /**
     * Stays null until onCreate; it is read only by the date-picker collector and the mid/nat
     * clear callback, so those see null once the view is collected.
     */
    private var view: WeakReference<UnderlyingTradeContentView?>? = null

    /**
     * Each delegate is built on first access and then reused for the controller's lifetime, so
     * every helper and callback works on the same order entry.
     */
    private val delegates: Delegates = object : Delegates {
        override val boulangerieDelegate by lazy { UnderlyingTradeContentBoulangerieDelegateImpl() }
        override val underlyingTradeContentDelegate by lazy { UnderlyingTradeContentDelegateImpl() }
    }

    /**
     * Both adapters are created once and handed to the view in onStart; their items are replaced
     * whenever the delegate reports new order types or time-in-force options.
     */
    private val spinnerAdapters: SpinnerAdapters = object : SpinnerAdapters {
        override val tifSpinnerAdapter by lazy { UnderlyingTradeSpinnerAdapter(App.instance) }
        override val orderTypeSpinnerAdapter by lazy { UnderlyingTradeSpinnerAdapter(App.instance) }
    }

    /**
     * The clear callback resolves the weak view only when it fires, so nothing is shown if the
     * view is gone. The price lock view model is seeded from the same pricing state passed to the
     * mid/nat view model.
     */
    val midNatViewModel: MidNatViewModel by lazy {
        midNatViewModelFactory.create(
            true,
            pricingEntryState,
            { view?.get()?.let { showClearConfirmation(it) } },
            priceLockViewModelFactory.create(LimitPriceLockState.fromOrderEntryPricingState(pricingEntryState))
        )
    }

    /**
     * Returns null when there is no order entry. A DAY order, or one without a stored date, yields
     * the current moment; otherwise the stored date is returned, so a GTD entry dated the 20th
     * shows the 20th.
     */
    private fun getGoodTilCanceledAt(): Date? {
        return delegates.boulangerieDelegate.orderEntry()?.let { orderEntry ->
            if (orderEntry.timeInForce == TimeInForce.DAY || orderEntry.goodTilCanceledAt == null) {
                Date()
            } else {
                orderEntry.goodTilCanceledAt
            }
        }
    }

    /**
     * The title icon and colour always follow the form state. The title boule gets the order entry
     * only while the state is PENDING and is cleared in every other state. The total text is
     * applied only when it is non-null.
     */
    private fun handleOrderFormStateChange(
        totalText: String?,
        view: UnderlyingTradeContentView?
    ) {
        val state = delegates.boulangerieDelegate.orderFormState()
        view?.updateTitleIcon(
            state.icon.getString(),
            getTitleColor(state)
        )
        val isPending = state == OrderEntryOrderFormState.PENDING
        view?.titleBouleView()?.let {
            if (isPending) {
                (it as BouleView<OrderEntry>).setSource(delegates.boulangerieDelegate.orderEntry())
            } else {
                (it as BouleView<OrderEntry>).setSource(null)
            }

            totalText?.let(it::setText)
        }
    }

    /**
     * Delegates the crypto check so the layout toggles, the buy/sell selection and the clear
     * dialog all use one rule.
     */
    private fun isCryptoOrder(orderEntry: OrderEntry?) = delegates.underlyingTradeContentDelegate.isCryptoOrder(orderEntry)

    /**
     * True only for NOTIONAL_MARKET; a null order type gives false.
     */
    private fun isNationalMarket(orderType: OrderType?) = orderType == OrderType.NOTIONAL_MARKET

    private fun onBracketOrderButtonClicked() {
        tradeCoordinator.trigger(TradeCoordinator.Route.BracketOrder(show = true))
    }

    /**
     * Suspends for as long as it collects, so the lifecycle scope cancels it when the owner drops
     * below STARTED. The view is captured once each time collection starts.
     */
    private suspend fun onDatePicked(view: UnderlyingTradeContentView?) {
        DatePickedEventBus.events.collect {
            // A GTC pick stores GTC with no date. Otherwise a date on today's calendar day becomes
            // DAY with no date, and any other date becomes GTD with that date; picking tomorrow
            // stores GTD with tomorrow.
            if (it.gtc) {
                delegates.boulangerieDelegate.updateOrderEntryTifAndGtd(TimeInForce.GTC, null)
            } else {
                val date = it.toDate()
                if (DateHelper(date).isSameYearMonthDay(Date())) {
                    delegates.boulangerieDelegate.updateOrderEntryTifAndGtd(TimeInForce.DAY, null)
                } else {
                    delegates.boulangerieDelegate.updateOrderEntryTifAndGtd(TimeInForce.GTD, date)
                }
            }
            // For a DAY result getGoodTilCanceledAt returns now, so the label shows today's date
            // rather than staying blank.
            view?.updateGtdDateValue(DateFormatter.SHORT_MONTH_DAY_YEAR.format(getGoodTilCanceledAt()))
        }
    }

    private fun setOrderEntry(orderEntry: OrderEntry?, view: UnderlyingTradeContentView?) {
        // Without a view nothing runs, not even onOrderEntryChanged.
        if (view == null) return

        onOrderEntryChanged?.invoke(orderEntry)
        toggleTifAndDollarAmountLayouts(view, isCryptoOrder(orderEntry))
        toggleStopPriceLayout(view, orderEntry?.orderType)
        // The limit price is enabled only when the delegate does not report the order as
        // market-like.
        view.updateLimitPriceState(!delegates.boulangerieDelegate.isMarketLike())
        view.updateBuySellSelection(
            delegates.underlyingTradeContentDelegate.isLong(orderEntry),
            isCryptoOrder(orderEntry)
        )
        view.toggleGtdLayout(orderEntry?.timeInForce == TimeInForce.GTD)
        // The arrow direction is the opposite of the modal's collapsed flag.
        view.updateExpandAndCollapseArrow(!view.stockTradeModalIsCollapsed())
        view.updateReviewAndSendButtonText(delegates.boulangerieDelegate.isEditOrder())

        // The mid/nat view model gets the same entry after the view is updated, whether or not it
        // is null.
        midNatViewModel.orderEntry = orderEntry
        view.updateViewForZeroHash(isCryptoOrder(orderEntry))
    }

    /**
     * Runs on every onStart and replaces the delegate's callbacks, each of which captures the view
     * passed here. With a null view the callbacks still update delegate state but skip all view
     * work.
     */
    private fun setupDelegate(
        view: UnderlyingTradeContentView?,
        delegate: UnderlyingTradeContentBoulangerieDelegateImpl
    ) {
        // The strategy play is refreshed before any view update, whether or not a view is
        // attached.
        delegate.onOrderEntryUpdated = { orderEntry ->
            delegates.boulangerieDelegate.updateStrategyPlay()
            if (view != null) {
                setOrderEntry(orderEntry, view)
                delegates.underlyingTradeContentDelegate.updateQuantityInputText(orderEntry, view)
                delegates.underlyingTradeContentDelegate.updateDollarAmountInputText(orderEntry, view)
                delegates.underlyingTradeContentDelegate.updateBuyingPowerTitleAndText(view)
                toggleBracketOrderVisibility(view)
            }
        }

        // Spinner items follow the delegate's order and use nested text labels. A new selection
        // listener is installed each time, and if the entry's order type is not among the items
        // the first item is selected.
        delegate.onOrderTypesUpdated = { allSupportedOrderTypes ->
            val orderTypeSpinnerItems: List<SpinnerItem<*>> = ArrayList<SpinnerItem<*>>().apply {
                for (orderType in allSupportedOrderTypes) {
                    add(
                        SpinnerItem(
                            orderType,
                            TextBundle.ORDER_ENTRY.getNestedText(orderType)
                        )
                    )
                }
            }
            spinnerAdapters.orderTypeSpinnerAdapter.updateItems(orderTypeSpinnerItems)
            view?.addOrderTypeSpinnerItemSelectedListener(spinnerItemClickListener("OrderType", orderTypeSpinnerItems, view))
            if (
                !UIUtils.selectSpinnerItem(
                    view?.orderTypeSpinner(),
                    delegates.boulangerieDelegate.orderEntry()?.orderType,
                    true
                )
            ) {
                view?.orderTypeSpinner()?.setSelection(0, true)
            }
        }

        // Skipped for crypto orders, whose time-in-force layout is toggled separately.
        delegate.onTifOptionsUpdated = { tifOptions ->
            if (!isCryptoOrder(delegates.boulangerieDelegate.orderEntry())) {
                val timeInForceSpinnerItems: List<SpinnerItem<*>> =
                    ArrayList<SpinnerItem<*>>().apply {
                        val currentTimeInForce = delegates.boulangerieDelegate.orderEntry()?.timeInForce

                        // If the entry's time in force is not among the options, the first option
                        // is written into the entry before the items are built, so the selection
                        // below can find it. An empty list leaves the entry unchanged.
                        tifOptions.firstOrNull()?.let {
                            if (!tifOptions.contains(currentTimeInForce)) {
                                delegates.boulangerieDelegate.orderEntry()?.timeInForce = it
                            }
                        }

                        // Labels are enum names with underscores turned into spaces; a name A_B
                        // would show as A B.
                        for (timeInForce in tifOptions) {
                            add(
                                SpinnerItem(
                                    timeInForce,
                                    (timeInForce.name.replace("_", " "))
                                )
                            )
                        }
                    }
                spinnerAdapters.tifSpinnerAdapter.updateItems(timeInForceSpinnerItems)
                view?.addTifSpinnerItemSelectedListener(spinnerItemClickListener("Tif", timeInForceSpinnerItems, view))
                if (!UIUtils.selectSpinnerItem(
                        view?.tifSpinner(),
                        delegates.boulangerieDelegate.orderEntry()?.timeInForce,
                        true
                    )
                ) {

                    // Used when the entry's time in force is null or not matched by any item.
                    view?.tifSpinner()?.setSelection(0, true)
                }
            }
        }

        // The GTD layout is shown only for GTD, and the date label is refreshed only in that case.
        delegate.onTifUpdated = { timeInForce ->
            UIUtils.selectSpinnerItem(view?.tifSpinner(), timeInForce, true)
            view?.toggleGtdLayout(timeInForce == TimeInForce.GTD)
            updateGtdValue(view, timeInForce)
        }

        // Order matters: the spinner and layouts follow the new type first, then the stop trigger
        // is recomputed, and the dollar amount and quantity re-decide whether they show live
        // estimates.
        delegate.onOrderTypeUpdated = { orderType ->
            UIUtils.selectSpinnerItem(view?.orderTypeSpinner(), orderType, true)
            toggleStopPriceLayout(view, orderType)
            toggleBracketOrderVisibility(view)
            view?.updateLimitPriceState(!delegates.boulangerieDelegate.isMarketLike())
            delegates.boulangerieDelegate.updateStopTriggerPrice()
            updateDollarAmount(view, orderType)
            updateQuantity(view, orderType)
        }
    }

    /**
     * A positive answer replaces the order with a new BUY order, and the crypto check then runs on
     * that new entry. Crypto orders close the ZeroHash dialog. Other orders hide the confirmation
     * screen, toggle the modal and, after a 100 delay on the run loop, collapse the underlying
     * order form.
     */
    private fun showClearConfirmation(view: UnderlyingTradeContentView) {
        view.fragmentManager().displayClearOrderDialog (
            isCrypto = isCryptoOrder(delegates.boulangerieDelegate.orderEntry()),
            onPositiveButtonClicked = {
                delegates.boulangerieDelegate.createNewOrder(Action.BUY)
                if (isCryptoOrder(delegates.boulangerieDelegate.orderEntry())) {
                    tradeCoordinator.trigger(TradeCoordinator.Route.ZeroHashDialog(show = false))
                } else {
                    delegates.underlyingTradeContentDelegate.toggleOrderConfirmationScreen(view, false)
                    delegates.underlyingTradeContentDelegate.toggleTradeModal(view)
                    runLoop.later(100) { tradeCoordinator.trigger(TradeCoordinator.Route.ExpandUnderlyingOrderForm(false)) }
                }
            }
        )
    }

    /**
     * The type string picks the branch. "OrderType" and "Tif" write the chosen value to the
     * delegate, reorder the adapter around that item and select position 0 again; any other string
     * throws.
     */
    private fun spinnerItemClickListener(
        type: String,
        items: List<SpinnerItem<*>>,
        stockTradeModalView: UnderlyingTradeContentView
    ): Spinner.OnItemSelectedListener {
        return object : Spinner.OnItemSelectedListener {
            override fun onItemSelected(
                apdaterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
                isUserSelected: Boolean
            ) {
                // Selections not made by the user are ignored, so setSelection calls elsewhere in
                // this file do not feed back into the delegate.
                if (isUserSelected) {
                    if (type == "OrderType") {
                        // An unchecked cast; the item must come from the adapter filled with
                        // order-type items.
                        val item = apdaterView?.getItemAtPosition(position) as SpinnerItem<OrderType>
                        delegates.boulangerieDelegate.setOrderType(item.getObject())
                        spinnerAdapters.orderTypeSpinnerAdapter.rearrangeItem(items, item)
                        val spinner = stockTradeModalView.orderTypeSpinner()
                        spinner?.setSelection(0, false)
                    } else if (type == "Tif") {
                        val item = apdaterView?.getItemAtPosition(position) as SpinnerItem<TimeInForce>
                        delegates.boulangerieDelegate.setTimeInForce(item.getObject())
                        spinnerAdapters.tifSpinnerAdapter.rearrangeItem(items, item)
                        val spinner = stockTradeModalView.tifSpinner()
                        spinner?.setSelection(0, false)
                    } else {
                        throw UnsupportedOperationException(
                            view?.context?.getString(
                                R.string.unsupported_spinner_type
                            )
                        )
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
    }

    /**
     * Hides the button straight away when there is no order entry or when addCompleteListener
     * returns null. Otherwise visibility is decided in the listener: shown only when the request
     * is loaded and the order is not an edit.
     */
    private fun toggleBracketOrderVisibility(view: UnderlyingTradeContentView?) {
        val orderEntry = delegates.boulangerieDelegate.orderEntry()
        if (orderEntry != null) {
            val bracketsAreAllowedRequest = BracketOrderEntryManager.canStartBracketOrder(orderEntry)
            if (bracketsAreAllowedRequest.addCompleteListener { bracketsAreAllowedRequestNN ->
                if (view != null) {
                    view.toggleBracketOrderVisibility(bracketsAreAllowedRequestNN.isLoaded && !delegates.boulangerieDelegate.isEditOrder())
                }
            } != null) {
                return
            }
        }

        view?.toggleBracketOrderVisibility(false)
    }

    private fun toggleStopPriceLayout(view: UnderlyingTradeContentView?, orderType: OrderType?) {
        if (view != null) {
            // A null order type is looked up in STOP_LIKE like any other value; a null view makes
            // this a no-op.
            val isStopLike = OrderType.STOP_LIKE.contains(orderType)
            view.toggleStopPriceLayout(isStopLike)
        }
    }

    private fun toggleTifAndDollarAmountLayouts(view: UnderlyingTradeContentView?, isCrypto: Boolean) {
        // Both layouts get the same crypto flag, so they always change together.
        view?.toggleTifLayout(isCrypto)
        view?.toggleDollarAmountLayout(isCrypto)
    }

    /**
     * For a notional market the label reads dollar amount, any estimate is reset and the entry's
     * own amount is shown. Other types get the estimated label and an estimate whose text arrives
     * through the callback. The state flag passed to the view is true only for a notional market.
     */
    private fun updateDollarAmount(view: UnderlyingTradeContentView?, orderType: OrderType?) {
        val boulangerieDelegate = delegates.boulangerieDelegate
        if (isNationalMarket(orderType)) {
            view?.updateDollarAmountLabel(view.context()?.getString(R.string.dollar_amount))
            boulangerieDelegate.resetOrderEntryAndQuoteForEstimatedDollarAmount()
            delegates.underlyingTradeContentDelegate.updateDollarAmountInputText(boulangerieDelegate.orderEntry(), view)
        } else {
            view?.updateDollarAmountLabel(view.context()?.getString(R.string.est_dollar_amount))
            boulangerieDelegate.setOrderEntryAndQuoteForEstimatedDollarAmount(
                boulangerieDelegate.orderEntry(),
                boulangerieDelegate.quote(),
            ) { text -> view?.updateDollarAmountText(text) }
        }
        view?.updateDollarAmountState(isNationalMarket(orderType))
    }

    /**
     * Only a GTD order with an attached view updates the date label.
     */
    private fun updateGtdValue(view: UnderlyingTradeContentView?, timeInForce: TimeInForce?) {
        if (timeInForce == TimeInForce.GTD && view != null) {
            view.updateGtdDateValue(DateFormatter.SHORT_MONTH_DAY_YEAR.format(getGoodTilCanceledAt()))
        }
    }

    /**
     * When the delegate says the type needs the quantity updater, the quantity is estimated and
     * arrives through the callback; otherwise the estimate is reset and the entry's own quantity
     * is shown.
     */
    private fun updateQuantity(view: UnderlyingTradeContentView?, orderType: OrderType?) {
        val boulangerieDelegate = delegates.boulangerieDelegate
        if (delegates.underlyingTradeContentDelegate.shouldSubscribeToQuantityUpdater(orderType)) {
            view?.updateQuantityLabel(view.context()?.getString(R.string.est_quantity))

            boulangerieDelegate.setOrderEntryAndQuoteForEstimatedFractionalQuantity(
                boulangerieDelegate.orderEntry(),
                boulangerieDelegate.quote(),
            ) { estimatedFractionalQuantity ->
                if (view != null) {
                    // The entry is read when the estimate arrives, not when the subscription is
                    // made, so the sign follows the current first leg.
                    val entry = boulangerieDelegate.orderEntry()
                    // Anything but a confirmed long first leg is shown as a negative quantity
                    view.updateQuantityInputText(
                        if (entry == null || entry.firstLeg == null || !entry.firstLeg!!.isLong) {
                            "-$estimatedFractionalQuantity"
                        } else {
                            // For example, an estimate of 1.5 shows as 1.5 for a long first leg,
                            // and as -1.5 for a short leg, a missing leg or a missing entry.
                            estimatedFractionalQuantity
                        }
                    )
                }
            }
        } else {
            view?.updateQuantityLabel(view.context()?.getString(R.string.quantity_trade))
            boulangerieDelegate.resetOrderEntryAndQuoteForEstimatedFractionalQuantity()
            delegates.underlyingTradeContentDelegate.updateQuantityInputText(boulangerieDelegate.orderEntry(), view)
        }

        // Quantity editing is enabled only for a new order whose type is not a notional market.
        view?.updateQuantityState(!delegates.boulangerieDelegate.isEditOrder() && !isNationalMarket(orderType))
    }

    /* UnderlyingTradeContentController */
    override fun onCreate(owner: LifecycleOwner) {
        // The lifecycle super call comes first; the cast yields null when the owner is not an
        // UnderlyingTradeContentView.
        super.onCreate(owner)
        view = WeakReference(owner as? UnderlyingTradeContentView)

        // repeatOnLifecycle restarts the collector each time the owner reaches STARTED and cancels
        // it on stop, reading the weak view again on each restart.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                onDatePicked(
                    view?.get()
                )
            }
        }
    }

    /**
     * The mid/nat view model is torn down here even if nothing used it before, because the lazy
     * property is first read at this point.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        midNatViewModel.tearDown()
        delegates.boulangerieDelegate.tearDown()
    }

    /**
     * Both publishers are switched off while paused; onResume turns them back on.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        midNatViewModel.off()
        delegates.boulangerieDelegate.off()
    }

    /**
     * Uses the owner directly as the view, not the weak reference.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val view = owner as? UnderlyingTradeContentView
        midNatViewModel.on()
        // The current entry is pushed before subscriptions start, so the view is filled even if no
        // update follows.
        setOrderEntry(delegates.boulangerieDelegate.orderEntry(), view)
        // The form-state listener is registered before on() is called, so it is already in place
        // when the delegate starts publishing.
        delegates.boulangerieDelegate.onOrderFormStateUpdated { totalText ->
            handleOrderFormStateChange(totalText, view)
        }
        delegates.boulangerieDelegate.on()
    }

    /**
     * Review and send is handled entirely by the content delegate.
     */
    override fun onReviewAndSendClick(view: UnderlyingTradeContentView) {
        delegates.underlyingTradeContentDelegate.onReviewAndSendClick(view)
    }

    /**
     * All view wiring here needs the owner to be an UnderlyingTradeContentView; the delegate
     * callbacks below are set up either way.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        val view = owner as? UnderlyingTradeContentView
        view?.let { stockTradeModalView ->
            stockTradeModalView.setResult("ExpandStockTradeModel")

            val boulangerieDelegate = delegates.boulangerieDelegate
            delegates.underlyingTradeContentDelegate.setupClickListeners(
                stockTradeModalView, boulangerieDelegate,
                onBracketOrderClickedCallback = { onBracketOrderButtonClicked() }
            )

            (stockTradeModalView.optionBpBouleView() as BouleView<Account>?)?.setSource(boulangerieDelegate.currentAccount())
            (stockTradeModalView.buyingPowerEffectBouleView() as BouleView<TwAmarginationDryRunManager>?)?.setSource(boulangerieDelegate.twAmarginationDryRunManager())

            // Runs before the delegate callbacks are installed, so the initial visibility comes
            // from the entry already held.
            toggleBracketOrderVisibility(stockTradeModalView)
            stockTradeModalView.setOrderTypeSpinnerAdapter(spinnerAdapters.orderTypeSpinnerAdapter)
            stockTradeModalView.setTifSpinnerAdapter(spinnerAdapters.tifSpinnerAdapter)

            stockTradeModalView.setResultListener("CloseEditLimitPricePanel") { _, _ ->
                stockTradeModalView.toggleEditLimitPrice(false)
            }

            // A bundle without "Expand" reads false, which collapses the arrow and clears focus.
            stockTradeModalView.setResultListener("UpdateTitle") { _: String, bundle: Bundle ->
                val expand = bundle.getBoolean("Expand")
                stockTradeModalView.updateExpandAndCollapseArrow(expand)
                if (!expand) {
                    stockTradeModalView.clearFocus()
                }
            }
            stockTradeModalView.setResultListener("ClearStockOrder") { _, _ ->
                showClearConfirmation(stockTradeModalView)
            }

            // The scroll listener is attached only when the view is the fragment implementation,
            // using its root view.
            if (stockTradeModalView is UnderlyingTradeContentFragment) {
                isAtScrollViewBottomViewModel.setScrollListener(stockTradeModalView.view)
            }
        }

        val delegate = delegates.boulangerieDelegate
        // The delegate's concrete type is checked before its callback properties are assigned.
        if (delegate is UnderlyingTradeContentBoulangerieDelegateImpl) {
            setupDelegate(view, delegate)
        }
    }

    /**
     * Clears the boule sources set in onStart and handleOrderFormStateChange so the views stop
     * following them while stopped.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        (owner as? UnderlyingTradeContentView)?.let {
            it.titleBouleView()?.setSource(null)
            it.optionBpBouleView()?.setSource(null)
            it.buyingPowerEffectBouleView()?.setSource(null)
        }
    }
}
