/*
 * Connects the trade content view's buttons and text fields to a delegate that holds the order
 * entry, and writes formatted quantity, dollar amount and buying-power values back into the view.
 * setupClickListeners must run first because it stores the delegate that the other handlers read;
 * until then, calls made through the stored delegate's safe calls do nothing. Clicks change the
 * order through the delegate and then redraw the matching input text. Typed text goes through the
 * text watchers into updateQuantity or updateDollarAmount, while the Done key redraws the field
 * from the order entry. Modal and confirmation changes leave the view as named result strings.
 */
package com.zendebex.app.scenes.trade.underlying.content

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import com.cylania.parser.QuantityUtil
import com.cylania.trade.model.Account
import com.cylania.trade.model.Action
import com.cylania.trade.model.AssetType
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.PositionType
import com.cylania.trade.model.TimeInForce
import com.cylania.trade.util.DataFormatUtil
import com.cylania.trade.util.PriceUtil
import com.cylania.trade.util.SecurityEntriesUtil
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.cylania.util.FractionalQuantityUtil
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.util.Log
import com.zendebex.app.util.displayClearOrderDialog
import com.zendebex.app.util.showDatePickerDialogForGtdOrder
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import com.zendebex.app.view.boule.BaseBouleView
import com.zendebex.app.view.boule.BouleView
import tasty.common.Quantity
import tasty.common.util.NumberUtil
import tasty.ui.boule.UiAccount
import tasty.ui.boule.UiOrderEntryProfitabilityField
import java.util.Date

/**
 * Holds no order state of its own; each value it shows is read from the delegate's current order
 * entry when needed.
 */
class UnderlyingTradeContentDelegateImpl : UnderlyingTradeContentDelegate {

    /**
     * Assigned only in setupClickListeners and stays null before that.
     */
    private var delegate: UnderlyingTradeContentBoulangerieDelegate? = null


    // region UI Event Handlers
    /* UI Event Handlers */

    override fun toggleTradeModal(view: UnderlyingTradeContentView) {
        // The modal's expand or collapse state is requested from the view's result receiver
        // through this result key, not changed here.
        view.setResult("UpdateTradeModalState")
        view.clearFocus()
    }

    override fun onReviewAndSendClick(view: UnderlyingTradeContentView) {
        // Statistics are scheduled before the branch, so both crypto and non-crypto orders get
        // them.
        delegate?.orderEntryStatisticsState()?.schedule()

        // Crypto orders schedule a pricing state instead of opening confirmation here, while other
        // orders log the review and show the confirmation screen at once.
        if (isCryptoOrder(delegate?.orderEntry())) {
            delegate?.scheduleOrderEntryPricingState()
        } else {
            delegate?.logTradeReviewEvent()
            toggleOrderConfirmationScreen(view, true)
        }

        view.clearFocus()
    }

    private fun onBuyButtonClick(view: UnderlyingTradeContentView) {
        changeOrder(view, Action.BUY)
        view.clearFocus()
    }

    private fun onSellButtonClick(view: UnderlyingTradeContentView) {
        changeOrder(view, Action.SELL)
        view.clearFocus()
    }

    /**
     * The delegate applies the step first, and the field is then redrawn from the updated order
     * entry so the text matches the stored quantity.
     */
    private fun onQuantityChange(increase: Boolean, view: UnderlyingTradeContentView) {
        if (increase) {
            delegate?.incrementQuantity()
        } else {
            delegate?.decrementQuantity()
        }

        updateQuantityInputText(delegate?.orderEntry(), view)
    }

    /**
     * Follows the same step-then-redraw order as the quantity buttons, but for the dollar amount.
     */
    private fun onDollarAmountChange(increase: Boolean, view: UnderlyingTradeContentView) {
        if (increase) {
            delegate?.incrementDollarAmount()
        } else {
            delegate?.decrementDollarAmount()
        }

        updateDollarAmountInputText(delegate?.orderEntry(), view)
    }

    /**
     * One watcher serves both fields, and editTextType selects the route; only onTextChanged does
     * any work.
     */
    private fun textWatcher(editTextType: String): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
                if (editTextType == "Quantity") {
                    // When the quantity updater is subscribed, typed quantity is ignored here; for
                    // example, a new crypto NOTIONAL_MARKET order gives true, so the text never
                    // reaches updateQuantity.
                    if (!shouldSubscribeToQuantityUpdater(delegate?.orderEntry()?.orderType)) {
                        updateQuantity(text?.toString())
                    }
                } else if (editTextType == "Dollar Amount") {
                    // Typed dollar amounts reach the order only for NOTIONAL_MARKET orders; for
                    // other order types the text is not applied.
                    if (isNationalMarket(delegate?.orderEntry()?.orderType)) {
                        updateDollarAmount(text?.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
    }

    /**
     * Only IME_ACTION_DONE is consumed, by returning true; it replaces the typed text with the
     * value formatted from the order entry and hides the keyboard. Other actions return false so
     * the default handling still runs.
     */
    private fun onEditorActionListener(view: UnderlyingTradeContentView, editTextType: String) =
            TextView.OnEditorActionListener { textView, actionId, event ->
                return@OnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (editTextType == "Quantity") {
                        updateQuantityInputText(delegate?.orderEntry(), view)
                    } else if (editTextType == "Dollar Amount") {
                        updateDollarAmountInputText(delegate?.orderEntry(), view)
                    }

                    textView.context.hideKeyboard(textView)
                    true
                } else {
                    false
                }
            }

    /**
     * Builds the number-pad model for either the limit price, which has a null title, or the stop
     * trigger price. Saving routes the entered text to the matching delegate setter.
     */
    private fun numericalInputPadDelegate(
            view: UnderlyingTradeContentView,
            isLimitPrice: Boolean
    ) = object : NumericalInputPadDelegate {
        // The order entry is read once when this object is built, and orderEntry() returns that
        // same reference afterwards rather than looking it up again.
        val orderEntry = delegate?.orderEntry()
        override val title: String? =
                if (isLimitPrice) null else view.context()?.getString(
                        R.string.edit_stop_trigger_price
                )
        override val value: String? =
                if (isLimitPrice) orderEntry?.let {
                    QuotePriceFormatter.format(
                            it.limitPrice,
                            it
                    )
                } else orderEntry?.let {
                    QuotePriceFormatter.format(it.stopTriggerPrice, it)
                }
        override val onNumberPadValueSavedCallback: (String) -> Unit = {
            if (isLimitPrice) {
                delegate?.setLimitPrice(it)
            } else {
                delegate?.setStopTriggerPrice(it)
            }
        }

        override fun orderEntry(): OrderEntry? {
            return orderEntry
        }
    }

    /**
     * The callback runs only when the request finishes loaded. An error shows a warning alert, and
     * any other finished state does nothing.
     */
    private fun onBracketOrderClick(onBracketOrderReadyCallback: () -> Unit) {
        delegate
                ?.startBracketOrder()
                ?.addCompleteListener { requestState ->
                    if (requestState.isLoaded) {
                        onBracketOrderReadyCallback()
                    } else if (requestState.isError) {
                        AlertsUtil.present(
                                AlertsEvent(
                                        AlertType.Warning,
                                        message =
                                                stringResourceForId(
                                                        id = R.string.bracket_order_error
                                                )
                                )
                        )
                    }
                }
    }

    /**
     * The delegate is stored before any listener is added, so the handlers that read the field can
     * find it. Inside apply, this is the view, and the limit and stop step buttons call the
     * parameter directly.
     */
    override fun setupClickListeners(
            view: UnderlyingTradeContentView?,
            delegate: UnderlyingTradeContentBoulangerieDelegate,
            onBracketOrderClickedCallback: () -> Unit
    ) {
        this.delegate = delegate

        view?.apply {
            addOnBuyButtonClickListener { onBuyButtonClick(this) }
            addOnSellButtonClickListener { onSellButtonClick(this) }
            addOnReviewAndSendButtonClickListener { onReviewAndSendClick(this) }
            addBracketOrderClickListener {
                onBracketOrderClick(onBracketOrderClickedCallback)
            }
            addOnGtdViewClickListener { showDatePickerDialog(this) }
            addOnLimitPriceClickListener {
                toggleEditLimitPrice(
                        true,
                        numericalInputPadDelegate(this, true)
                )
            }
            addOnExpandCollapseButtonClickListener { toggleTradeModal(this) }
            addOnQuantityIncreaseButtonClickListener { onQuantityChange(true, this) }
            addOnQuantityDecreaseButtonClickListener { onQuantityChange(false, this) }
            addOnLimitPriceIncreaseButtonClickListener { delegate.incrementLimitPrice() }
            addOnLimitPriceDecreaseButtonClickListener { delegate.decrementLimitPrice() }

            addStopPriceClickListener {
                // Locks the limit price while the stop trigger price is being edited.
                delegate.lockLimitPrice()
                toggleEditLimitPrice(
                        true,
                        numericalInputPadDelegate(this, false)
                )
            }

            addOnStopPriceIncreaseButtonClickListener { delegate.incrementStopPrice() }
            addOnStopPriceDecreaseButtonClickListener { delegate.decrementStopPrice() }

            // Adds dollar amount listeners.
            addOnDollarAmountIncreaseButtonClickListener { onDollarAmountChange(true, this) }
            addOnDollarAmountDecreaseButtonClickListener { onDollarAmountChange(false, this) }

            // Adds text listeners.
            addQuantityEditTextListeners(
                    textWatcher("Quantity"),
                    onEditorActionListener(this, "Quantity")
            )
            addDollarAmountTextListeners(
                    textWatcher("Dollar Amount"),
                    onEditorActionListener(this, "Dollar Amount")
            )
        }
    }

    // endregion

    // region Helpers

    /* Helpers */

    override fun shouldSubscribeToQuantityUpdater(orderType: OrderType?): Boolean {
        // Edit orders always give false; new orders give true only when they are both crypto and
        // NOTIONAL_MARKET.
        return (delegate?.isEditOrder() != true &&
                isCryptoOrder(delegate?.orderEntry()) &&
                isNationalMarket(orderType))
    }

    /**
     * Gives false when there is no order entry.
     */
    override fun isCryptoOrder(orderEntry: OrderEntry?) =
            orderEntry?.let { SecurityEntriesUtil.isCrypto(it.legs) } ?: false

    /**
     * Compares enum identity, so a null order type gives false.
     */
    override fun isNationalMarket(orderType: OrderType?) =
            orderType === OrderType.NOTIONAL_MARKET

    /**
     * Gives false when there is no order entry or no first leg.
     */
    override fun isLong(orderEntry: OrderEntry?) =
            orderEntry?.firstLeg?.isLong == true

    override fun updateBuyingPowerTitleAndText(view: UnderlyingTradeContentView) {
        view.buyingPowerOrEstimatedProfitBouleView()?.apply {
            (this as BouleView<Account>).setField(null as UiAccount?)

            // The field is cleared before either branch sets it again. Long orders show account
            // buying power by asset type, and others show maximum gain from the statistics state
            // under the estimated profit title.
            if (isLong(delegate?.orderEntry())) {
                setBouleFieldBasedOnAssetType(this, delegate?.orderEntry(), view)
            } else {
                view.toggleOptionBpView(false)
                (this as BouleView<OrderEntryStatisticsState>).apply {
                    setSource(delegate?.orderEntryStatisticsState())
                    setField(UiOrderEntryProfitabilityField.MAX_GAIN)
                }
                updateBuyingPowerOrEstimatedProfitTitle(view, R.string.estimated_profit)
            }
        }
    }

    // endregion

    // region Helpers
    /* Helpers */

    private fun changeOrder(view: UnderlyingTradeContentView?, action: Action) {
        // Does nothing without a view or context. An edit order asks the user through a dialog
        // before replacing it, while a new order is created at once.
        view?.let {
            with(view) {
                // We need to verify that no properties are null before continuing
                if (context() == null) return

                delegate?.let {
                    if (delegate!!.isEditOrder()) {
                        showClearEditOrderDialog(view, action)
                    } else {
                        delegate!!.createNewOrder(action)
                    }
                }
            }
        }
    }

    /**
     * The first callback resets the buy/sell selection to the current first leg's side, leaving
     * the order as it was; the second creates a new order with the chosen action.
     */
    private fun showClearEditOrderDialog(view: UnderlyingTradeContentView, action: Action) {
        val isCryptoOrder = isCryptoOrder(delegate?.orderEntry())

        view.fragmentManager().displayClearOrderDialog(
                R.string.order_entry_clear_replace_title,
                isCryptoOrder,
                R.string.order_entry_clear_legs_clear_replace, {
            val isLong = delegate?.orderEntry()?.firstLeg?.action?.isLong == true
            view.updateBuySellSelection(isLong, isCryptoOrder)
        }, {
            delegate?.createNewOrder(action)
        })
    }

    /**
     * The quantity is always formatted as long, and a minus sign is added when the first leg is
     * missing or not long; if the formatter gives "5" for a sell leg, the result is "-5".
     */
    private fun formatQuantity(orderEntry: OrderEntry, quantity: Quantity): String {
        val quantityStr = DataFormatUtil.quantity(quantity, PositionType.LONG, orderEntry.firstLeg?.security)

        return if (orderEntry.firstLeg?.isLong != true) {
            "-$quantityStr"
        } else quantityStr
    }

    private fun setBouleFieldBasedOnAssetType(
            bouleView: BouleView<*>,
            orderEntry: OrderEntry?,
            view: UnderlyingTradeContentView
    ) {
        // Stocks and futures show stock buying power with the option view, and crypto shows
        // effective crypto buying power without it.
        when (orderEntry?.underlyingSecurity?.assetType) {
            AssetType.STOCK, AssetType.FUTURES -> {
                (bouleView as BouleView<Account>).source = delegate?.currentAccount()
                bouleView.setField(UiAccount.STOCK_BUYING_POWER)
                updateBuyingPowerOrEstimatedProfitTitle(view, R.string.stock_bp)
                view.toggleOptionBpView(true)
            }

            AssetType.CRYPTO -> {
                (bouleView as BouleView<Account>).source = delegate?.currentAccount()
                bouleView.setField(UiAccount.EFFECTIVE_CRYPTO_BUYING_POWER)
                updateBuyingPowerOrEstimatedProfitTitle(view, R.string.eff_crypto_bp)
                view.toggleOptionBpView(false)
            }

            else -> {
                // Other asset types keep whatever source was set before and only change the title
                // and hide the option view.
                updateBuyingPowerOrEstimatedProfitTitle(view, R.string.numeric_undefined)
                view.toggleOptionBpView(false)
            }
        }
    }

    /**
     * Update the quantity of the first leg of the current orderEntry using the value from the
     * quantity editText.
     */
    fun updateQuantity(quantityText: String?) {
        // Minus signs are stripped because the sign is shown from the leg's side; typed "-3"
        // becomes "3". runCatching swallows parse failures, so invalid text leaves the quantity as
        // it was.
        delegate?.orderEntry()?.firstLeg?.let {
            runCatching {
                val quantity = quantityText?.replace("-", "")?.trim()

                // Non-crypto quantities that are not whole numbers are floored.
                if (!it.assetType.isCrypto && !Quantity.parse(quantity).isWhole) {
                    QuantityUtil.parseFloorAndSet(quantity) { quantity ->
                        it.quantity = quantity
                    }
                } else it.quantity = FractionalQuantityUtil.parse(it.security, quantity)
            }
        }
    }

    fun updateDollarAmount(dollarAmountText: String?) {
        // Any exception from the delegate is swallowed, so invalid text causes no crash.
        runCatching { delegate?.updateDollarAmount(dollarAmountText) }
    }

    override fun updateDollarAmountInputText(
            orderEntry: OrderEntry?,
            view: UnderlyingTradeContentView?
    ) {
        // The text comes from getPriceText, so it shows the order's value for its type and not the
        // raw typed input.
        view?.updateDollarAmountText(getPriceText(orderEntry, view))
    }

    override fun updateQuantityInputText(
            orderEntry: OrderEntry?,
            view: UnderlyingTradeContentView?
    ) {
        val firstLeg = orderEntry?.firstLeg
        val quantity = firstLeg?.quantity
        // "--" is shown for a missing order, a missing quantity or a zero quantity.
        val quantityText =
                if (orderEntry == null || quantity == null || quantity.isZero) "--"
                else formatQuantity(orderEntry, quantity)
        view?.updateQuantityInputText(quantityText)
    }

    /**
     * The stored date is used only for orders that are not DAY and already have one; otherwise the
     * picker opens at the current time. Gives null when there is no order entry.
     */
    private fun getGoodTilCanceledAt(): Date? =
            delegate?.orderEntry()?.let {
                val orderEntryDate = it.goodTilCanceledAt
                if (it.timeInForce !== TimeInForce.DAY && orderEntryDate != null) {
                    orderEntryDate
                } else {
                    Date()
                }
            }

    /**
     * LIMIT multiplies the limit price by the quantity, so a limit of 10.5 with a quantity of 4
     * gives 42.0 before formatting. MARKET uses the quote's natural price the same way, and
     * NOTIONAL_MARKET uses the notional value directly.
     */
    private fun getPriceText(
            orderEntry: OrderEntry?,
            view: UnderlyingTradeContentView
    ): String {
        val firstLeg = orderEntry?.firstLeg
        // A missing order or first leg returns an unformatted "0" and skips the formatter.
        orderEntry ?: return "0"
        firstLeg ?: return "0"
        val limitPrice = when (orderEntry.orderType) {
            OrderType.LIMIT -> orderEntry.limitPrice * firstLeg.quantity.toDouble()
            OrderType.MARKET -> {
                // Gives 0.0 when there is no quote or when the natural price is not finite and
                // non-zero.
                delegate?.quote(firstLeg.security)?.let { quote ->
                    PriceUtil.getNaturalPrice(firstLeg, quote)
                            .takeIf(NumberUtil::isFiniteNonZero)
                            ?.let { price -> price * firstLeg.quantity.toDouble() }
                } ?: 0.0
            }

            OrderType.NOTIONAL_MARKET -> orderEntry.notionalValue
            else -> {
                // Unsupported order types are logged as a warning, not thrown, and the value falls
                // back to 0.0.
                0.0.also { exception: Double ->
                    Log.w(
                            UnsupportedOperationException(
                                    view.context()?.getString(
                                            R.string.order_type_exception,
                                            "LIMIT",
                                            "MARKET",
                                            "NOTIONAL_MARKET",
                                            orderEntry.orderType
                                    )
                            )
                    )
                }
            }
        }

        return QuotePriceFormatter.format(limitPrice, orderEntry)
    }

    /**
     * The show flag is passed under the ShowOrderConfirmation key with this result name.
     */
    override fun toggleOrderConfirmationScreen(
            view: UnderlyingTradeContentView,
            show: Boolean
    ) = view.setResult("ToggleOrderConfirmationScreen", "ShowOrderConfirmation" to show)

    /**
     * Shows a date picker dialog for the GTD field of the orderEntry.
     */
    private fun showDatePickerDialog(view: UnderlyingTradeContentView)
            = view.childFragmentManager().showDatePickerDialogForGtdOrder(getGoodTilCanceledAt())

    /**
     * The title is resolved from the view's context and is null when no context is available.
     */
    private fun updateBuyingPowerOrEstimatedProfitTitle(
            view: UnderlyingTradeContentView,
            @StringRes titleId: Int
    ) = view.updateBuyingPowerOrEstimatedProfitTitle(view.context()?.getString(titleId))

    // endregion
}
