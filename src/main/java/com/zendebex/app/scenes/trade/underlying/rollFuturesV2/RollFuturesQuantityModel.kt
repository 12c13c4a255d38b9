/*
 * Connects the futures roll entry manager's destination-leg quantity and edit state to a Compose
 * numeric input field. While switched on, two run-loop updaters run their blocks once scheduled:
 * one recomputes isEnabled from the entry state's isEdit property, and the other rewrites the text
 * from the destination leg's quantity property. quantityModel sends button presses and committed
 * values to the manager, while the displayed text follows the observed leg. on and off attach and
 * detach both observers, and tearDown disposes the updaters.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntryLeg
import com.cylania.trade.util.DataFormatUtil
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.models.TQuantityTextFieldValue
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.boule.UiOrderEntryLegMulti
import tasty.ui.orderentry.CommonOrderEntryState
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager

class RollFuturesQuantityModel @Inject constructor(
    private val runLoop: RunLoop,
    internal val futuresRollEntryManager: FuturesRollEntryManager,
) : BoulangerieDelegate, BoulangerieOnDelegate {

    private var destinationLeg: OrderEntryLeg? = null
    /**
     * The "--" placeholder stays until a destination leg's quantity is formatted into the field.
     */
    internal val quantityTextFieldValue: TQuantityTextFieldValue = "--".toTQuantityTextFieldValue()
    internal val isEnabled = mutableStateOf(false)

    /**
     * Created lazily on first use in on or off; the field is enabled only when the entry is not an
     * edit.
     */
    private val isEnabledUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            isEnabled.value = !futuresRollEntryManager.entryState.isEdit
        })
    }

    /**
     * If QUANTITY.format returns null, for example when no leg is set, the field keeps its
     * previous text.
     */
    private val quantityUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Show the destination leg's quantity with the cursor placed at the end
            UiOrderEntryLegMulti.QUANTITY.format(destinationLeg)?.let { quantityString ->
                quantityTextFieldValue.setTextFieldValue(
                    TextFieldValue(
                        quantityString,
                        TextRange(quantityString.length)
                    )
                )
            }
        })
    }

    override fun off() {
        // Detaching the leg here also stops the quantity updater from observing it.
        isEnabledUpdater.off(futuresRollEntryManager.entryState, CommonOrderEntryState.Property.isEdit)
        setDestinationLeg(null)
    }

    override fun on() {
        // schedule() runs the update right away, so isEnabled matches the current state without
        // waiting for an isEdit change.
        isEnabledUpdater.on(futuresRollEntryManager.entryState, CommonOrderEntryState.Property.isEdit).schedule()
        setDestinationLeg(futuresRollEntryManager.entryState.destinationLeg)
    }

    override fun tearDown() {
        safeTearDown(isEnabledUpdater, quantityUpdater)
    }

    /**
     * isEnabled.value is read when this is called, so a model built earlier keeps the flag it had
     * at that time.
     */
    fun quantityModel(): NumericInputModel {
        return NumericInputModel(
            numericValue = quantityTextFieldValue,
            onIncrease = {
                futuresRollEntryManager.adjustQuantityUp()
            },
            onDecrease = {
                futuresRollEntryManager.adjustQuantityDown()
            },
            onTextFieldValueUpdated = { textFieldValue ->
                quantityTextFieldValue.setTextFieldValue(textFieldValue)
            },
            onValueSet = { value ->
                futuresRollEntryManager.updateQuantity(value)
                resetQuantityText()
            },
            isEnabled = isEnabled.value,
        )
    }

    /**
     * The old leg is unsubscribed before the new one is subscribed, so at most one leg is
     * observed; passing null only detaches it.
     */
    private fun setDestinationLeg(value: OrderEntryLeg?) {
        this.destinationLeg?.let { destLeg ->
            quantityUpdater.off(destLeg, OrderEntryLeg.Property.quantity)
        }

        this.destinationLeg = value

        value?.let { destLeg ->
            quantityUpdater.on(destLeg, OrderEntryLeg.Property.quantity).schedule()
        }
    }

    private fun resetQuantityText() {
        destinationLeg?.let { leg ->
            val qtyString = DataFormatUtil.quantity(
                leg.quantity,
                leg.positionType,
                leg.security
            )
            // With no selection given, the cursor sits at the start, unlike the updater, which
            // places it at the end.
            quantityTextFieldValue.setTextFieldValue(TextFieldValue(qtyString))
        }
    }
}
