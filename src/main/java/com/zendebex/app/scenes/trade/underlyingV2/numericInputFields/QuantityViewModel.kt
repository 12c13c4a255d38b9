/*
 * Keeps the quantity text field of a trade ticket in step with the first leg of the current order
 * entry and exposes it as a NumericInputModel. Setting orderEntry moves lazily built run-loop
 * watchers onto that order's order type and its first leg's quantity; each change rewrites the
 * shared quantityTextFieldValue. on() and off() attach and detach the account and enablement
 * watchers and the buying-power sources. tearDown releases all four updaters.
 */
package com.zendebex.app.scenes.trade.underlyingV2.numericInputFields

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderEntryLeg
import com.cylania.trade.model.TradeSession
import com.cylania.trade.position.MutableBouleableAccountStatistics
import com.cylania.trade.util.DataFormatUtil
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.util.BouleFieldComposableState
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.boule.UiAccount
import tasty.ui.boule.UiAmarginationDryRunField
import tasty.ui.boule.UiOrderEntryLegMulti

class QuantityViewModel @Inject constructor(
    private val runLoop: RunLoop,
    internal val orderEntryMutationHelper: OrderEntryMutationHelper,
    internal val tradeSession: TradeSession,
    private val twAmarginationDryRunManager: TwAmarginationDryRunManager,
) : BoulangerieDelegate, BoulangerieOnDelegate {


    internal var firstLeg: OrderEntryLeg? = null

    /**
     * Detaching from the old leg before attaching to the new one means only the current leg's
     * quantity drives the text; schedule() runs one refresh at attach time.
     */
    private fun setFirstLeg(value: OrderEntryLeg?) {
        firstLeg?.also { oldValue -> quantityUpdater.off(oldValue, OrderEntryLeg.Property.quantity) }
        firstLeg = value
        firstLeg?.also { quantityUpdater.on(it, OrderEntryLeg.Property.quantity).schedule() }
    }

    /**
     * The first leg always follows the order, so assigning null detaches both the order-type and
     * quantity watchers and leaves the text as last written.
     */
    var orderEntry: OrderEntry? = null
        set(value) {
            field?.also {
                orderTypeUpdater.off(it, OrderEntry.Property.orderType)
            }
            field = value
            field?.also {
                orderTypeUpdater.on(it, OrderEntry.Property.orderType).schedule()
            }
            setFirstLeg(field?.firstLeg)
        }

    val buyingPower = BouleFieldComposableState.View<MutableBouleableAccountStatistics>(UiAccount.SIGNED_STOCK_BUYING_POWER)

    val bpEffect  = BouleFieldComposableState.View<TwAmarginationDryRunManager>(UiAmarginationDryRunField.BUYING_POWER_EFFECT)

    /**
     * Shows "--" until a leg's quantity is first formatted.
     */
    internal val quantityTextFieldValue = "--".toTQuantityTextFieldValue()

    /**
     * If the format returns null the text is left unchanged; otherwise the caret goes to the end,
     * e.g. "100" gives selection 3..3.
     */
    private val quantityUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            UiOrderEntryLegMulti.QUANTITY
                .format(firstLeg)?.also { newQuantity ->
                    quantityTextFieldValue.setTextFieldValue(
                        TextFieldValue(text = newQuantity, selection = TextRange(newQuantity.length))
                    )
                }

        })
    }

    /**
     * Any non-null order type, on change or at attach, rewrites the text from the leg's quantity,
     * discarding unsubmitted typing.
     */
    private val orderTypeUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {

            orderEntry?.also {
                if (it.orderType != null) {
                    resetQuantityText()
                }
            }
        })
    }

    /**
     * No selection is passed, so Compose's default TextFieldValue selection puts the caret at the
     * start, unlike the quantity watcher.
     */
    internal fun resetQuantityText() {
        firstLeg?.also {
            val newQuantity = DataFormatUtil.quantity(
                it.quantity,
                it.positionType,
                it.security,
            )
            quantityTextFieldValue.setTextFieldValue(TextFieldValue(text = newQuantity))
        }
    }

    private val currentAccountUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            buyingPower.source = tradeSession.currentAccount
        })
    }

    /**
     * Starts true until the first scheduled update reads the helper's flag.
     */
    internal val isEnabled = mutableStateOf(true)

    private val isEnabledUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            isEnabled.value = !orderEntryMutationHelper.quantityMutationDisabled
        })
    }

    /**
     * The order and leg watchers stay attached here; only a new orderEntry or tearDown releases
     * them.
     */
    override fun off() {
        currentAccountUpdater.off(tradeSession, TradeSession.Property.currentAccount)
        isEnabledUpdater.off(orderEntryMutationHelper, OrderEntryMutationHelper.Property.quantiyMutationDisabled)

        buyingPower.source = null
        bpEffect.source = null
    }

    /**
     * Each schedule() brings the state up to date at once instead of waiting for the next property
     * change.
     */
    override fun on() {
        currentAccountUpdater.on(tradeSession, TradeSession.Property.currentAccount).schedule()
        isEnabledUpdater.on(orderEntryMutationHelper, OrderEntryMutationHelper.Property.quantiyMutationDisabled).schedule()

        bpEffect.source = twAmarginationDryRunManager
    }

    /**
     * isEnabled is read once per call, so callers must rebuild the model to pick up a change;
     * typing only edits the text until onValueSet hands it to the helper and rewrites it from the
     * leg.
     */
    fun quantityModel(): NumericInputModel = NumericInputModel(
        numericValue = quantityTextFieldValue,
        onIncrease = { orderEntryMutationHelper.incrementQuantity() },
        onDecrease = { orderEntryMutationHelper.decrementQuantity() },
        onTextFieldValueUpdated = {
            quantityTextFieldValue.setTextFieldValue(it)
        },
        onValueSet = {
            orderEntryMutationHelper.adjustStockLegQuantity(it)
            resetQuantityText()
        },
        isEnabled = isEnabled.value,
    )

    override fun tearDown() {
        safeTearDown(orderTypeUpdater, currentAccountUpdater, isEnabledUpdater, quantityUpdater)
    }
}
