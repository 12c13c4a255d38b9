/*
 * Builds the limit-price and stop-price stepper models for the options table and keeps their
 * displayed text in Compose state. Chevron taps step the order entry's prices through the shared
 * mutation helper. Tapping the value hands a number-pad delegate to showNumericalInputPad, and
 * saving from that pad writes the price and then refreshes the text. Writes to the limit price
 * only happen when orderTypeDelegate reports a current type that is not market-like, while
 * stop-price writes are never gated. The chevron callbacks do not refresh the text themselves;
 * updateDisplayedPrice does that from the current order entry.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.buildAnnotatedString

import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.util.stringResourceForId

class OptionsTablePriceMutatorDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext(),
    override var orderTypeDelegate: OptionsTableOrderTypeDelegate
) : OptionsTablePriceMutatorDelegate {
    /**
     * Assigned by the owner; while it is null, tapping a price value does nothing because both
     * invocations use a safe call.
     */
    override var showNumericalInputPad: ((NumericalInputPadDelegate) -> Unit)? = null

    /**
     * Only the limit stepper uses this state, so setEnabledState never affects the stop stepper.
     */
    private val priceMutatorEnabledState = mutableStateOf(true)
    /**
     * Both value states start at "--", the same placeholder updateDisplayedPrice restores when
     * there is no order entry.
     */
    private val priceMutatorValueState = mutableStateOf(buildAnnotatedString { append("--") })
    private val stopPriceMutatorValueState = mutableStateOf(buildAnnotatedString { append("--") })

    /**
     * Looked up through the context on every access instead of being stored in a field.
     */
    private val orderEntryManager: OrderEntryManager
        get() {
            return boulangerieContext.orderModels.get().orderEntryManager.get()
        }

    private val orderEntryMutationHelper: OrderEntryMutationHelper
        get() {
            return boulangerieContext.tradeModels.get().orderEntryMutatorHelper.get()
        }

    /**
     * The default of false targets the limit price; both callbacks are passed so that mutatePrice
     * alone decides which one runs.
     */
    private fun decrementPrice(isStopPrice: Boolean = false) {
        mutatePrice(isStopPrice, {orderEntryMutationHelper.decrementStopTriggerPrice()}, {orderEntryMutationHelper.decrementLimitPrice()})
    }

    private fun incrementPrice(isStopPrice: Boolean = false) {
        mutatePrice(isStopPrice, {orderEntryMutationHelper.incrementStopTriggerPrice()}, {orderEntryMutationHelper.incrementLimitPrice()})
    }

    /**
     * Runs at most one of the two callbacks. With isStopPrice true, the stop callback runs for any
     * order type. With false, a null or market-like current type runs neither, so nothing changes.
     */
    internal fun mutatePrice(
        isStopPrice: Boolean,
        mutateStopPriceCallback: () -> Unit,
        mutateLimitPriceCallback: () -> Unit
    ) {
        if (isStopPrice) {
            mutateStopPriceCallback()
        } else {
            // Limit price changes only apply to order types that are not market-like
            val currentOrderType: OrderType? = orderTypeDelegate.currentOrderType()
            if (currentOrderType != null && currentOrderType.isNotMarketLike()) {
                mutateLimitPriceCallback()
            }
        }
    }

    /**
     * A new object is built on each tap, so title, orderEntry and value are taken once from the
     * entry as it is at that moment.
     */
    private fun numericalInputPadDelegate(isStopPrice: Boolean = false): NumericalInputPadDelegate {
        return object : NumericalInputPadDelegate {
            override val title: String?
                = if (isStopPrice) stringResourceForId(id = R.string.edit_stop_trigger_price) else null

            /**
             * This snapshot is read when the object is constructed, and orderEntry() returns this
             * same reference.
             */
            val orderEntry: OrderEntry? = orderEntryManager.getOrderEntry()
            override fun orderEntry(): OrderEntry? {
                return orderEntry
            }

            /**
             * Null when there is no order entry; otherwise the stop or limit price, formatted by
             * QuotePriceFormatter against that entry.
             */
            override val value: String?
                = if (isStopPrice) {
                    orderEntry?.let { QuotePriceFormatter.format(it.stopTriggerPrice, it) }
                } else {
                    orderEntry?.let { QuotePriceFormatter.format(it.limitPrice, it) }
                }

            /**
             * A typed price goes through the same gate as the chevrons, so a limit price saved for
             * a market-like order is not written. The display refresh still runs afterward.
             */
            override val onNumberPadValueSavedCallback: (String) -> Unit
                = { orderPriceToSave: String ->
                    mutatePrice(isStopPrice, {orderEntryMutationHelper.setStopTriggerPrice(orderPriceToSave)}, {orderEntryMutationHelper.setLimitPrice(orderPriceToSave)})
                    updateDisplayedPrice(isStopPrice)
                }
        }
    }

    private fun updateLimitPrice(orderEntry: OrderEntry) {
        val orderType: OrderType = orderEntry.orderType
        // Market-like types show the localized market label instead of a number.
        if (OrderType.isMarketLike(orderType)) {
            priceMutatorValueState.value = buildAnnotatedString { append(stringResourceForId(id = R.string.mkt)) }
        } else {
            // limitCost only gates the update, and limitPrice is what gets formatted. When
            // limitCost is null, the earlier text, or "--", stays shown.
            orderEntry.limitCost?.run {
                val priceString: String = QuotePriceFormatter.format(orderEntry.limitPrice, orderEntry)
                priceMutatorValueState.value = buildAnnotatedString {
                    append(priceString)
                }
            }
        }
    }

    private fun updateStopPrice(orderEntry: OrderEntry) {
        val priceString: String = QuotePriceFormatter.format(orderEntry.stopTriggerPrice, orderEntry)
        stopPriceMutatorValueState.value = buildAnnotatedString {
            append(priceString)
        }
    }

    /**
     * Each call returns a new model, but every model shares the same value and enabled states.
     * Later updates therefore reach models built earlier.
     */
    override fun priceMutator(): LabelDoubleMutatorIconsWithValueModel {
        val decrementCallback: () -> Unit = { decrementPrice() }
        val incrementCallback: () -> Unit = { incrementPrice() }
        val priceValuePicker: () -> Unit = { showNumericalInputPad?.invoke(numericalInputPadDelegate()) }
        return LabelDoubleMutatorIconsWithValueModel(
            label = stringResourceForId(id = R.string.limit_price),
            valueState = priceMutatorValueState,
            enabledState = priceMutatorEnabledState,
            startIcon = R.drawable.ic_chevron_down,
            onStartIconClicked = decrementCallback,
            endIcon = R.drawable.ic_chevron_up,
            onEndIconClicked = incrementCallback,
            onValueClicked = priceValuePicker
        )
    }

    override fun setEnabledState(enabled: Boolean) {
        priceMutatorEnabledState.value = enabled
    }

    override fun stopPriceMutator(): LabelDoubleMutatorIconsWithValueModel {
        val decrementCallback: () -> Unit = { decrementPrice(true) }
        val incrementCallback: () -> Unit = { incrementPrice(true) }
        val priceValuePicker: () -> Unit = { showNumericalInputPad?.invoke(numericalInputPadDelegate(true)) }
        return LabelDoubleMutatorIconsWithValueModel(
            label = stringResourceForId(id = R.string.stop_price),
            valueState = stopPriceMutatorValueState,
            enabledState = mutableStateOf(true),
            startIcon = R.drawable.ic_chevron_down,
            onStartIconClicked = decrementCallback,
            endIcon = R.drawable.ic_chevron_up,
            onEndIconClicked = incrementCallback,
            onValueClicked = priceValuePicker
        )
    }

    /**
     * Refreshes only the side chosen by isStopPrice, but a missing order entry resets both sides
     * to "--".
     */
    override fun updateDisplayedPrice(isStopPrice: Boolean) {
        val orderEntry: OrderEntry? = orderEntryManager.getOrderEntry()
        if (orderEntry == null) {
            priceMutatorValueState.value = buildAnnotatedString { append("--") }
            stopPriceMutatorValueState.value = buildAnnotatedString { append("--") }
        } else {
            if (isStopPrice) {
                updateStopPrice(orderEntry)
            } else {
                updateLimitPrice(orderEntry)
            }
        }
    }
}
