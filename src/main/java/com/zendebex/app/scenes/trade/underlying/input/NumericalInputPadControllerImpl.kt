/*
 * Drives a number pad screen for editing a price or quantity: typed text lives in the view, plus
 * and minus step the price, and save hands the text to a delegate callback. The view registers
 * this as its lifecycle observer; onCreate stores it weakly, onStart wires buttons and pad,
 * onResume and onPause switch a mid/nat helper on and off, and onDestroy tears it down. The
 * delegate supplies title, starting value, order entry and callback; quantity mode is detected
 * from its title. A priceHasUpdated flag, shared by key handling and onResume, clears the starting
 * value on the first key press and stops later refills.
 */
package com.zendebex.app.scenes.trade.underlying.input

import androidx.lifecycle.LifecycleOwner
import com.cylania.trade.model.Cost
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.R
import com.zendebex.app.bus.AppEventBus
import com.zendebex.app.bus.events.NumPadDisplayedEvent
import com.zendebex.app.scenes.trade.isFuturesRoll
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel
import com.zendebex.app.scenes.trade.underlying.input.numberpad.NumberPadListener
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.alerts.AlertsUtil
import java.lang.ref.WeakReference
import javax.inject.Inject
import tasty.common.util.isSignificant
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager

class NumericalInputPadControllerImpl @Inject constructor(
    private val midNatViewModelFactory: MidNatViewModel.Factory,
    private val pricingEntryState: OrderEntryPricingState,
    private val futuresRollEntryManager: FuturesRollEntryManager
) : NumericalInputPadController {

    private var numericalInputPadDelegate: NumericalInputPadDelegate? = null
    /**
     * Held weakly so this controller does not keep the screen alive; set in onCreate and read by
     * the mid/nat callbacks.
     */
    var view: WeakReference<NumericalInputPadView>? = null

    /**
     * Steps prices; always the default-constructed implementation, not injected.
     */
    private val delegate = NumericalInputPadBoulangerieDelegateImpl()

    /**
     * Built on first use, which fixes the roll or regular entry state from the view's arguments at
     * that moment; onDestroy touches it, so it is created there if nothing earlier did.
     */
    val midNatViewModel: MidNatViewModel by lazy {
        val viewArgs = view?.get()?.arguments()
        val isRollingFutures = viewArgs.isFuturesRoll
        val currentOrderEntryState =
            if (isRollingFutures) futuresRollEntryManager.entryState
            else pricingEntryState

        // Both callbacks look up the view when they run, so after the view is gone a tapped cost
        // does nothing and the typed price reads as an empty string.
        midNatViewModelFactory.create(
            showClearLockButtons = false,
            pricingEntryState = currentOrderEntryState,
            onCostTapped = { newCost ->
                view?.get()?.let { updateCostText(cost = newCost, view = it) }
            },
            getTypedPrice = {
                view?.get()?.getPriceText() ?: ""
            }
        )
    }

    /**
     * Turns true on the first key press; until then the pad still shows the delegate's starting
     * value and onResume may refill it.
     */
    private var priceHasUpdated = false

    /**
     * Typing replaces the prefilled value: with 12.50 shown, pressing 3 empties the text first,
     * giving 3 rather than 12.503.
     */
    private fun clearPriceOnFirstUpdate(view: NumericalInputPadView) {
        if (!priceHasUpdated) {
            view.updatePriceText("")
            priceHasUpdated = true
        }
    }

    /**
     * Every minus sign and the surrounding whitespace are stripped, e.g. -1.25 becomes 1.25,
     * before the callback runs and the pad closes; null or empty text leads to the limit price
     * error instead.
     */
    private fun handleSaveButtonClick(view: NumericalInputPadView) {
        view.getPriceText()
            ?.takeIf(String::isNotEmpty)
            ?.replace("-", "")
            ?.trim()
            ?.let { priceText ->
                numericalInputPadDelegate
                    ?.onNumberPadValueSavedCallback
                    ?.invoke(priceText)
                view.dismiss()
            } ?: AlertsUtil.presentError(
                "",
                stringResourceForId(id = R.string.limit_price_error_message)
            )
    }

    /**
     * Quantity mode is inferred by comparing the delegate title to the edit quantity string; with
     * Kotlin's nullable equals, a null title matches only when the context is also null.
     */
    private fun isEditingQuantity(view: NumericalInputPadView) =
        numericalInputPadDelegate?.title.equals(view.context()?.getString(R.string.edit_quantity))

    private fun numberPadListener(view: NumericalInputPadView) = object : NumberPadListener {
        override fun onNumberClicked(value: String?) {
            clearPriceOnFirstUpdate(view)
            view.getPriceText()?.let { priceText ->
                view.updatePriceText("$priceText$value")
            }
        }

        // With separator '.', empty text becomes 0. and text already holding a separator is left
        // unchanged, so a second separator is ignored.
        override fun onDecimalClicked(separator: String) {
            clearPriceOnFirstUpdate(view)
            view.getPriceText()?.let { priceText ->
                when {
                    priceText.isEmpty() -> {
                        view.updatePriceText("0$separator")
                    }
                    !priceText.contains(separator) -> {
                        view.updatePriceText("$priceText$separator")
                    }
                }
            }
        }

        // Because the first-update clear runs first, the first delete wipes the whole prefilled
        // value; later deletes drop one trailing character and do nothing on empty text.
        override fun onDeleteClicked() {
            clearPriceOnFirstUpdate(view)
            view.getPriceText()?.takeIf { it.isNotEmpty() }?.let { priceText ->
                val subtractedStr = priceText.substring(0, priceText.length - 1)
                view.updatePriceText(subtractedStr, true)
            }
        }
    }

    /**
     * Parses the typed text against the order entry, steps it only if isSignificant holds for the
     * parsed value, and writes back the formatted result; a null step result is passed to the view
     * as null.
     */
    private fun onPriceChange(increase: Boolean, view: NumericalInputPadView) {

        val orderEntry = numericalInputPadDelegate?.orderEntry()
        val price = QuotePriceFormatter.formatToDouble(
            view.getPriceText(),
            orderEntry
        )

        if (price.isSignificant()) {
            val updatedPriceDouble =
                if (increase) delegate.incrementedPrice(price, view.arguments().isFuturesRoll)
                else delegate.decrementedPrice(price, view.arguments().isFuturesRoll)

            val updatedPriceString =
                updatedPriceDouble?.let { QuotePriceFormatter.format(it, orderEntry) }

            view.updatePriceText(updatedPriceString)
        }
    }

    /**
     * Falls back to the edit limit price string when the delegate or its title is null.
     */
    private fun title(view: NumericalInputPadView?): String? {
        return numericalInputPadDelegate?.title ?: view?.context()?.getString(R.string.edit_limit_price)
    }

    /**
     * Used by the mid/nat cost taps to overwrite the typed text with the tapped cost, formatted
     * for the current order entry.
     */
    internal fun updateCostText(cost: Cost, view: NumericalInputPadView) {
        val updatedLimitPriceDouble = cost.value

        val updatedLimitPriceString = QuotePriceFormatter.format(
            updatedLimitPriceDouble,
            numericalInputPadDelegate?.orderEntry()
        )
        view.updatePriceText(updatedLimitPriceString)
    }

    private fun updateLimitPriceText(view: NumericalInputPadView?) {
        view?.updatePriceText(numericalInputPadDelegate?.value)
    }

    // lifecycle

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The owner must be a NumericalInputPadView; the hard cast throws otherwise.
        view = WeakReference(owner as NumericalInputPadView)
        // Paired with the false event posted in onDestroy.
        AppEventBus.postEvent(NumPadDisplayedEvent(true))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppEventBus.postEvent(NumPadDisplayedEvent(false))
        midNatViewModel.tearDown()

        // Clearing the delegate stops later calls from reaching its callback or order entry.
        numericalInputPadDelegate = null

        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        val numericalInputPadView = owner as? NumericalInputPadView
        // The mid/nat helper serves price editing only, so in quantity mode it is neither switched
        // off here nor on in onResume.
        if (numericalInputPadView != null && !isEditingQuantity(numericalInputPadView)) {
            midNatViewModel.off()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        val numericalInputPadView = owner as? NumericalInputPadView

        // Refills the delegate's value only while the user has not typed, so returning to the
        // screen keeps typed text.
        if (!priceHasUpdated) {
            updateLimitPriceText(numericalInputPadView)
        }

        if (numericalInputPadView != null && !isEditingQuantity(numericalInputPadView)) {
            midNatViewModel.on()
            // The order entry is handed to the helper again on every resume, after on().
            midNatViewModel.orderEntry = numericalInputPadDelegate?.orderEntry()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        val view = owner as? NumericalInputPadView ?: return

        view.updateTitle(title(view))
        // The same quantity flag goes to both toggles, so the mid/nat view and the step buttons
        // change together.
        view.toggleMidNatView(isEditingQuantity(view))
        view.toggleMutatorButtons(isEditingQuantity(view))

        view.addOnCloseButtonClickListener {
            view.dismiss()
        }

        view.addOnIncreaseButtonClickListener {
            onPriceChange(true, view)
        }
        view.addOnDecreaseButtonClickListener {
            onPriceChange(false, view)
        }

        // The pad's separator comes from the price formatter for the order entry's underlying
        // security, and onDecimalClicked uses that same separator.
        view.setNumberPad(
            listener = numberPadListener(view),
            decimalSeparator = QuotePriceFormatter
                .getPriceFormatter(numericalInputPadDelegate?.orderEntry()?.underlyingSecurity)
                .decimalSeparator
        )

        view.addOnSaveButtonClickListener {
            handleSaveButtonClick(view)
        }
    }

    override fun updateNumericalInputPadDelegate(
        delegate: NumericalInputPadDelegate,
        view: NumericalInputPadView
    ) {
        // priceHasUpdated is left as is: the new value and title show at once, but if the user
        // already typed, the next key press appends to that value instead of clearing it.
        this.numericalInputPadDelegate = delegate
        updateLimitPriceText(view)
        view.updateTitle(title(view))
    }
}
