/*
 * Runs a futures roll order entry screen by linking a lifecycle-aware view to a
 * RollFuturesBoulangerieDelegate, which holds the order state, and to a lazily built
 * MidNatViewModel. onCreate keeps a weak reference to the view. onStart wires the buttons, the
 * order type spinner, the limit price pad and the host result listeners. onResume subscribes to
 * limit cost and account changes, then refreshes the quantity and the roll-from and roll-to
 * labels. User edits go into the delegate, and its callbacks come back to update the spinner,
 * limit price text and title, while clearing and review talk to the host through setResult.
 */
package com.zendebex.app.scenes.trade.underlying.rollfutures

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LifecycleOwner
import com.cylania.parser.QuantityUtil
import com.cylania.text.SecurityFormatter
import com.cylania.trade.model.Account
import com.cylania.trade.model.Action
import com.cylania.trade.model.Cost
import com.cylania.trade.model.CostEffect
import com.cylania.trade.model.FuturesContract
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.PositionType
import com.cylania.trade.util.DataFormatUtil
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.bus.AppEventBus
import com.zendebex.app.bus.events.ClearOrdersEvent
import com.zendebex.app.model.SpinnerItem
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockState
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeSpinnerAdapter
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.util.UIUtils
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.displayClearOrderDialog
import com.zendebex.app.view.Spinner
import java.lang.ref.WeakReference
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.analytics.TradeEventType
import tasty.common.util.NumberUtil

class RollFuturesControllerImpl @Inject constructor(
    private val midNatViewModelFactory: MidNatViewModel.Factory,
    private val priceLockViewModelFactory: LimitPriceLockViewModel.Factory,
    private val analyticsManager: AnalyticsManager
) : RollFuturesController {

    /**
     * Filled in onCreate and read only when the clear callback fires, so the controller does not
     * hold the view alive.
     */
    private var view: WeakReference<RollFuturesView>? = null
    /**
     * Built here as the concrete implementation rather than injected, which is what lets the cast
     * in midNatViewModel succeed.
     */
    private val delegate: RollFuturesBoulangerieDelegate = RollFuturesBoulangerieDelegateImpl()
    private val orderTypeSpinnerAdapter = UnderlyingTradeSpinnerAdapter(App.instance)

    /**
     * Lazy, so it is first created on whichever lifecycle method touches it first, usually
     * onResume. The clear callback looks up the weak view each time it runs and does nothing once
     * the view is gone. The price lock model starts from the same entry state the mid/nat model
     * uses.
     */
    val midNatViewModel: MidNatViewModel by lazy {
        val entryState = (delegate as RollFuturesBoulangerieDelegateImpl).futuresRollEntryState
        midNatViewModelFactory.create(
            true,
            entryState,
            { view?.get()?.let { showClearConfirmation(it) } },
            priceLockViewModelFactory.create(LimitPriceLockState.fromFuturesRollEntryState(entryState))
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<RollFuturesController>.onCreate(owner)

        // An owner that is not a RollFuturesView throws ClassCastException here.
        view = WeakReference(owner as RollFuturesView)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<RollFuturesController>.onDestroy(owner)

        // Reading the lazy property here builds the view model if it was never used, only to tear
        // it down.
        midNatViewModel.tearDown()
        delegate.tearDown()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<RollFuturesController>.onPause(owner)

        // Matches the on() in onResume, so the view model only runs while the screen is resumed.
        midNatViewModel.off()
        delegate.off()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<RollFuturesController>.onResume(owner)

        // The safe cast lets both subscriptions below be registered even when view is null,
        // because their handlers accept a null view.
        val view = owner as? RollFuturesView

        delegate.onLimitCostUpdated { cost -> handleLimitCostChanged(cost, view) }

        midNatViewModel.on()
        // Assigned after on(), each resume, so the view model follows the delegate's current
        // order.
        midNatViewModel.orderEntry = delegate.orderEntry()

        delegate.onAccountChange { handleAccountChanged(it, view) }

        if (view == null) {
            return
        }
        // Without a context the quantity text and roll labels are left as they are.
        val context = view.context() ?: return

        updateQuantityInputText(view)

        val futuresRollFrom = delegate.sourceContract()
        val futuresRollTo = delegate.destinationContract()

        view.updateRollFromTextView(getRollFromOrRollToText(context, futuresRollFrom))
        view.updateRollToTextView(getRollFromOrRollToText(context, futuresRollTo))
    }

    override fun onStart(owner: LifecycleOwner) {
        super<RollFuturesController>.onStart(owner)

        val view = owner as? RollFuturesView ?: return

        view.setResult("ExpandStockTradeModel")
        view.addOnReviewAndSendButtonClickListener { onReviewAndSendClick(view) }
        view.addOnLimitPriceClickListener {
            // The pad object captures the order entry once, when the limit price is clicked, and
            // shows its limit price as the starting value.
            view.toggleEditLimitPrice(true, object : NumericalInputPadDelegate {
                val orderEntry: OrderEntry? = delegate.orderEntry()

                override val title: String? = null

                override val value: String? =
                    orderEntry?.let { QuotePriceFormatter.format(it.limitPrice, it) }

                // Formatting reads the delegate's order entry at save time. Values that are not
                // significant are dropped, so the current limit stays, and the current cost effect
                // is kept.
                override val onNumberPadValueSavedCallback: (String) -> Unit = { result ->
                    val limitPrice = QuotePriceFormatter.formatToDouble(result, delegate.orderEntry())
                    if (NumberUtil.isSignificant(limitPrice)) {
                        delegate.setLimitCostByUser(limitPrice, delegate.costEffect())
                    }
                }

                override fun orderEntry(): OrderEntry? {
                    return orderEntry
                }
            })
            view.clearFocus()
        }
        view.addOnExpandCollapseButtonClickListener { toggleTradeModal(view) }
        view.addOnQuantityIncreaseButtonClickListener { onQuantityChange(true, view) }
        view.addOnQuantityDecreaseButtonClickListener { onQuantityChange(false, view) }
        view.addOnLimitPriceIncreaseButtonClickListener { delegate.incrementLimitPrice() }
        view.addOnLimitPriceDecreaseButtonClickListener { delegate.decrementLimitPrice() }

        view.setupBuyingPowerEffect(delegate.twAmarginationDryRunManager())
        view.setupStockBuyingPower(delegate.currentAccount())

        view.setOrderTypeSpinnerAdapter(orderTypeSpinnerAdapter)
        setupOrderTypeSpinner(view)

        // The host sends this result to close the limit price pad.
        view.setResultListener("CloseEditLimitPricePanel") { _, _ ->
            view.toggleEditLimitPrice(false)
        }

        // The "Expand" flag drives the arrow, and collapsing also drops input focus.
        view.setResultListener("UpdateTitle") { _, bundle ->
            val shouldExpand = bundle.getBoolean("Expand")
            view.updateExpandAndCollapseArrow(shouldExpand)
            if (!shouldExpand) {
                view.clearFocus()
            }
        }
    }

    /**
     * Tags the shown event with version "v1", the same tag the review tap uses.
     */
    override fun logTradeScreenShownEvent() {
        analyticsManager.trackTrade(TradeEventType.RollFuturesOrderShown, "v1")
    }

    /**
     * The order is cleared only when the dialog's positive button is pressed.
     */
    private fun showClearConfirmation(view: RollFuturesView) {
        view.fragmentManager().displayClearOrderDialog(onPositiveButtonClicked = {
            clearFuturesRollOrder(view)
        })
    }

    /**
     * Posts the app-wide clear event first, then starts a fresh BUY order and hides the
     * confirmation screen.
     */
    private fun clearFuturesRollOrder(view: RollFuturesView) {
        AppEventBus.postEvent(ClearOrdersEvent())
        delegate.createNewOrder(Action.BUY)
        toggleOrderConfirmationScreen(view, show = false)
    }

    /**
     * Builds the symbol and expiration text with the dash resource and colours the characters from
     * the root symbol's length up to the symbol's length. For example, a root of length 3 and a
     * symbol of length 5 colour offsets 3 and 4. The offsets count from the start of the formatted
     * text, and setSpan throws if the root is longer than the symbol.
     */
    private fun getRollFromOrRollToText(context: Context, futuresContract: FuturesContract): Spannable {
        val expiration = SecurityFormatter.expirationDate(futuresContract.expirationDate)
        val symbol = futuresContract.security.symbol
        val secondaryFullSymbolText = String.format(
            context.getString(R.string.two_strings_connected_with_dash),
            symbol,
            expiration)
        val rootSymbolLength = futuresContract.security.rootSymbol.length
        return SpannableString(secondaryFullSymbolText).apply {
            setSpan(
                ForegroundColorSpan(colorResourceForId(id = R.color.color_text_icon_general_secondary)),
                rootSymbolLength,
                symbol.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Adds one item per CostEffect in enum order, and the same list goes to the listener so it can
     * reorder items after a pick.
     */
    private fun setupOrderTypeSpinner(view: RollFuturesView) {
        val spinnerItems = mutableListOf<SpinnerItem<CostEffect>>()
        for (effect in CostEffect.values()) {
            spinnerItems.add(SpinnerItem(effect, effect.rollFuturesDisplayName))
        }
        orderTypeSpinnerAdapter.updateItems(spinnerItems)
        val spinnerItemClickListener = spinnerItemClickListener(spinnerItems, view)
        view.addOrderTypeSpinnerItemSelectedListener(spinnerItemClickListener)
    }

    /**
     * An update equal to the associated account is ignored. Any other value, including null while
     * an account is associated, clears the order, but only if a view is present.
     */
    private fun handleAccountChanged(accountUpdate: Account?, view: RollFuturesView?) {
        if (accountUpdate == delegate.associatedAccount()) {
            return
        }

        if (view == null) {
            return
        }

        clearFuturesRollOrder(view)
    }

    /**
     * A null cost is shown as NO_COST with price 0.0. Quantity editing is turned off while an
     * existing order is being edited.
     */
    private fun handleLimitCostChanged(limitCost: Cost?, view: RollFuturesView?) {
        val orderTypeEffect = limitCost?.effect ?: CostEffect.NO_COST
        UIUtils.selectSpinnerItem(view?.orderTypeSpinner(), orderTypeEffect, true)

        val limitPrice = limitCost?.value ?: 0.0
        if (view != null) {
            view.updateLimitPriceText(QuotePriceFormatter.format(limitPrice, delegate.security()))
            view.updateQuantityState(!delegate.isEdit())
            updateTitle(view)
        }
    }

    /**
     * Tells the host to show or hide confirmation and tags the request as coming from RollFutures.
     */
    private fun toggleOrderConfirmationScreen(view: RollFuturesView, show: Boolean) {
        view.setResult(
            "ToggleOrderConfirmationScreen",
            "ShowOrderConfirmation" to show,
            "TradeEntry" to "RollFutures")
    }

    private fun toggleTradeModal(view: RollFuturesView) {
        view.setResult("UpdateTradeModalState")
        view.clearFocus()
    }

    /**
     * Selections that are not made by the user return at once, so the programmatic setSelection
     * below and the programmatic spinner selection in handleLimitCostChanged do not feed back into
     * the delegate.
     */
    private fun spinnerItemClickListener(
        items: List<SpinnerItem<CostEffect>>, rollFuturesView: RollFuturesView
    ) = object : Spinner.OnItemSelectedListener {
        override fun onItemSelected(
            apdaterView: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
            isUserSelected: Boolean) {

            if (!isUserSelected) {
                return
            }

            val item = apdaterView?.getItemAtPosition(position) as SpinnerItem<CostEffect>

            // The picked effect goes to the delegate, the adapter reorders the items around the
            // pick, and the spinner moves back to position 0.
            delegate.setLimitCostByUser(costEffect = item.`object` as CostEffect)
            orderTypeSpinnerAdapter.rearrangeItem(items, item)

            val spinner = rollFuturesView.orderTypeSpinner()
            spinner?.setSelection(0, false)
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) { }
    }

    /**
     * Typed text is saved first so the step starts from what the user entered, then the field is
     * redrawn from the delegate.
     */
    private fun onQuantityChange(isUp: Boolean, view: RollFuturesView) {
        updateQuantity(view)
        if (isUp) {
            delegate.adjustQuantityUp()
        } else {
            delegate.adjustQuantityDown()
        }
        updateQuantityInputText(view)
    }

    /**
     * Minus signs are removed before parsing, so "-3" is read as "3".
     */
    private fun updateQuantity(view: RollFuturesView) {
        val quantityText = view.quantity()?.replace("-", "")
        val childOrderQuantity = QuantityUtil.parseFloor(quantityText)

        delegate.updateQuantity(childOrderQuantity)
    }
    /**
     * The displayed quantity always comes from the source leg, formatted as a LONG position.
     */
    private fun updateQuantityInputText(view: RollFuturesView?) {
        val sourceLeg = delegate.sourceLeg()
        val contractQuantity = DataFormatUtil.quantity(sourceLeg.quantity, PositionType.LONG, sourceLeg.security)

        view?.updateQuantityInputText(contractQuantity)
    }

    /**
     * The title format depends on edit mode and is filled with the security symbol, and nothing
     * changes without a context.
     */
    private fun updateTitle(view: RollFuturesView) {
        val context = view.context() ?: return

        val titleId = if (delegate.isEdit()) {
             R.string.stock_trade_mode_edit_futures_roll_order_title
        } else {
            R.string.stock_trade_mode_roll_future_order_title
        }

        val titleStringFormat = context.getString(titleId)
        view.updateTitle(String.format(titleStringFormat, delegate.security().symbol))
    }

    /**
     * Saves the typed quantity and redraws it before confirmation begins, so the review uses what
     * is on screen. Only then does it log the tap and show the confirmation screen.
     */
    private fun onReviewAndSendClick(view: RollFuturesView) {
        updateQuantity(view)
        updateQuantityInputText(view)
        delegate.beginConfirmation()
        analyticsManager.trackTrade(TradeEventType.RollFuturesOrderReviewTapped, "v1")
        toggleOrderConfirmationScreen(view, show = true)
        view.clearFocus()
    }
}
