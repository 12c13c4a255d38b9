/*
 * Keeps two editable price text fields, for limit and stop trigger prices, in step with an order
 * entry and writes the user's edits back. Assigning orderEntry moves the property watchers from
 * the old entry to the new one. Each watcher runs on the run loop and either formats a stored
 * price into its field with the cursor at the end or shows and hides the fields by order type.
 * limitPriceModel and stopPriceModel bundle the field state with callbacks that go through the
 * mutation helper. on/off attach only the price-lock watcher on pricingState, and tearDown
 * disposes every updater and the mid nat view model.
 */
package com.zendebex.app.scenes.trade.underlyingV2.numericInputFields

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue
import javax.inject.Inject
import tasty.runloop.RunLoop
import tasty.ui.boule.UiOrderEntry
import tasty.ui.boule.UiOrderEntryMulti

class PriceViewModel @Inject constructor(
    private val runLoop: RunLoop,
    private val orderEntryMutationHelper: OrderEntryMutationHelper,
    internal val pricingState: OrderEntryPricingState,
    private val midNatViewModelFactory: MidNatViewModel.Factory,
) : BoulangerieDelegate, BoulangerieOnDelegate {

    var orderEntry: OrderEntry? = null
        set(value) {
            // The old entry is detached first so no updater keeps reacting to an entry that is no
            // longer shown; each off call mirrors an on call below, property for property.
            val oldValue = field
            if (oldValue != null) {
                orderTypeUpdater.off(oldValue, OrderEntry.Property.orderType)

                // The limit updater watches orderType as well as limitPrice, so it reformats the
                // field when either one changes.
                limitPriceUpdater
                    .off(oldValue, OrderEntry.Property.limitPrice)
                    .off(oldValue, OrderEntry.Property.orderType)
                stopPriceUpdater
                    .off(oldValue, OrderEntry.Property.stopTriggerPrice)
                midNatViewModel.off()
            }

            field = value
            if (value != null) {
                // schedule() after on() queues a first run, so the fields and visibility reflect
                // the new entry without waiting for a property change.
                orderTypeUpdater.on(value, OrderEntry.Property.orderType).schedule()

                limitPriceUpdater
                    .on(value, OrderEntry.Property.limitPrice)
                    .on(value, OrderEntry.Property.orderType)
                    .schedule()
                stopPriceUpdater
                    .on(value, OrderEntry.Property.stopTriggerPrice)
                    .schedule()
                midNatViewModel.on()
                // The mid nat view model is switched on before it receives the entry.
                midNatViewModel.orderEntry = value
            }

            // This reads the new value, which may be null, and runs even after clearing the entry,
            // so the separator follows whatever security is current.
            val separator = QuotePriceFormatter.getPriceFormatter(orderEntry?.underlyingSecurity).decimalSeparator
            limitPriceTextFieldValue.setDecimalSeparator(separator)
            stopPriceTextFieldValue.setDecimalSeparator(separator)
        }

    internal val showStopPriceField = mutableStateOf(false)
    internal val showLimitPriceField = mutableStateOf(false)
    internal val isPriceLocked = mutableStateOf(false)

    /**
     * "-" is the placeholder text until an updater writes a formatted price.
     */
    internal val limitPriceTextFieldValue = "-".toTQuantityTextFieldValue()
    internal val stopPriceTextFieldValue = "-".toTQuantityTextFieldValue()

    /**
     * The view model is created on first access; the orderEntry setter and tearDown both touch it.
     */
    val midNatViewModel by lazy {
        midNatViewModelFactory.create(showClearLockButtons = false, pricingEntryState = pricingState, isUnderlyingV2 = true)
    }

    private val limitPriceUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // If formatting yields null the field keeps its current text; otherwise the cursor
            // goes to the end, e.g. "12.50" gives position 5.
            UiOrderEntryMulti.LIMIT_PRICE.format(orderEntry)?.let { formattedPrice ->
                limitPriceTextFieldValue.setTextFieldValue(TextFieldValue(
                    text = formattedPrice,
                    selection = TextRange(formattedPrice.length)
                ))
            }
        })
    }

    private val stopPriceUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            UiOrderEntry.STOP_TRIGGER_PRICE.format(orderEntry)?.let { formattedPrice ->
                stopPriceTextFieldValue.setTextFieldValue(TextFieldValue(
                    text = formattedPrice,
                    selection = TextRange(formattedPrice.length)
                ))
            }
        })
    }

    private val orderTypeUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // The two checks are independent, so a type outside MARKET_LIKE that is also in
            // STOP_LIKE shows both fields. A null order type leaves visibility unchanged.
            orderEntry?.orderType?.let { orderType ->
                showLimitPriceField.value = OrderType.MARKET_LIKE.contains(orderType).not()
                showStopPriceField.value = OrderType.STOP_LIKE.contains(orderType)
            }
        })
    }

    private val priceLockedUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            isPriceLocked.value = pricingState.isLimitPriceLocked()
        })
    }

    /**
     * showField and isPriceLocked are copied when the model is built, so a model built earlier
     * does not see later state changes.
     */
    fun limitPriceModel(): NumericInputModel {
        return NumericInputModel(
            numericValue = limitPriceTextFieldValue,
            onIncrease = {
                orderEntryMutationHelper.incrementLimitPrice()
            },
            onDecrease = {
                orderEntryMutationHelper.decrementLimitPrice()
            },
            onTextFieldValueUpdated = { updatedTextFieldValue ->
                limitPriceTextFieldValue.setTextFieldValue(updatedTextFieldValue)
            },
            onValueSet = { input: String ->
                orderEntryMutationHelper.setLimitPrice(input)

                orderEntry?.let { entry ->
                    // Reformat the field when the stored price differs from what was typed
                    val price = QuotePriceFormatter.format(entry.limitPrice, orderEntry)
                    // If "12.5" is typed and the entry stores a price that formats as "12.50", the
                    // field is replaced. A plain TextFieldValue puts the cursor at offset 0,
                    // unlike the updaters.
                    if (input != price) {
                        limitPriceTextFieldValue.setTextFieldValue(TextFieldValue(price))
                    }
                }
            },
            showField = showLimitPriceField.value,
            isPriceLocked = isPriceLocked.value,
            onTogglePriceLock = onPriceLockToggled,
        )
    }

    /**
     * The order entry watchers are managed by the orderEntry setter; these calls cover only the
     * lock property.
     */
    override fun on() {
        priceLockedUpdater.on(pricingState.limitPriceLockedProperty()).schedule()
    }

    override fun off() {
        priceLockedUpdater.off(pricingState.limitPriceLockedProperty())

    }

    /**
     * No isPriceLocked is passed here, although the same lock toggle callback is.
     */
    fun stopPriceModel(): NumericInputModel {
        return NumericInputModel(
            numericValue = stopPriceTextFieldValue,
            onIncrease = {
                orderEntryMutationHelper.incrementStopTriggerPrice()
            },
            onDecrease = {
                orderEntryMutationHelper.decrementStopTriggerPrice()
            },
            onTextFieldValueUpdated = { updatedTextFieldValue ->
                stopPriceTextFieldValue.setTextFieldValue(updatedTextFieldValue)
            },
            onValueSet = { input: String ->
                orderEntryMutationHelper.setStopTriggerPrice(input)

                orderEntry?.let { entry ->
                    // Reformat the field when the stored price differs from what was typed
                    val price = QuotePriceFormatter.format(entry.stopTriggerPrice, orderEntry)
                    if (input != price) {
                        stopPriceTextFieldValue.setTextFieldValue(TextFieldValue(price))
                    }
                }
            },
            showField = showStopPriceField.value,
            onTogglePriceLock = onPriceLockToggled,
        )
    }

    /**
     * true always sets the lock, while false calls the toggle, which flips the current state
     * instead of clearing it.
     */
    private val onPriceLockToggled: (Boolean) -> Unit = { lock: Boolean ->
        if (lock) {
            pricingState.setLimitPriceLocked(true)
        } else {
            pricingState.toggleLimitPriceLocked()
        }
    }

    /**
     * Each lazy updater named here is created on access if it does not exist yet, before it is
     * torn down.
     */
    override fun tearDown() {
        safeTearDown(
            orderTypeUpdater,
            midNatViewModel,
            priceLockedUpdater,
            limitPriceUpdater,
            stopPriceUpdater
        )
    }
}
