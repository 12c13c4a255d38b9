package com.zendebex.app.view.orderentry.mutator

import android.content.Context
import com.cylania.boule.TearDownable
import com.cylania.parser.QuantityUtil
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderEntryLeg
import com.cylania.trade.model.PositionType
import com.cylania.trade.util.DataFormatUtil
import com.cylania.ui.orderEntry.StructureChangedTracker
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.util.FractionalQuantityUtil
import com.zendebex.app.R
import javax.inject.Inject
import javax.inject.Named
import tasty.common.Quantity
import tasty.runloop.RunLoop

/**
 * An [OrderQuantityMutatorController] manages the business logic of the order-entry quantity mutator.
 */
class OrderQuantityMutatorController @Inject constructor(
    private val orderEntryManager: OrderEntryManager,
    private val orderEntryMutationHelper: OrderEntryMutationHelper,
    private val runLoop: RunLoop,
    private val structureChangedTracker: StructureChangedTracker,
    @Named("application") private val context: Context
) : TearDownable, Subscriber, StepperMutatorDelegate {
    /**
     * The delegate responsible for allowing ui manipulation from within a mutator controller subclass.
     */
    var controllerDelegate: MutatorControllerDelegate? = null
        set(value) {
            // Setting titleText assumes the delegate is already linked, so the link is made first.
            field = value

            field?.setControllerDelegate(this)

            field?.setTitleText(context.getString(R.string.quantity))
        }

    /**
     * Reference to the current order entry, taken from the [OrderEntryManager].
     */
    private var orderEntry: OrderEntry? = null

    /**
     * The first leg of the current order entry.
     */
    private val firstLeg: OrderEntryLeg? get() = orderEntry?.firstLeg

    /**
     * [RunLoopUpdater] that keeps [orderEntry] in sync with the [OrderEntryManager].
     */
    private val orderEntryUpdater: RunLoopUpdater by lazy {
        // Routes through setOrderEntry so the order-type listener moves with every new entry.
        RunLoopUpdater(runLoop.scheduleOnce { setOrderEntry(orderEntryManager.orderEntry) })
    }

    /**
     * [RunLoopUpdater] that disables the mutator while editing an existing order, re-evaluated when the order-type changes.
     */
    private val orderTypeUpdater: RunLoopUpdater by lazy {
        // Only re-run on order-type changes; the edit state comes from the manager, so the enabled
        // state can lag until the type changes or a new entry arrives.
        RunLoopUpdater(runLoop.scheduleOnce { controllerDelegate?.setEnabledState(!isEditOrder()) })
    }

    /**
     * [RunLoopUpdater] that will manage the text updates when the order structure changes.
     */
    private val quantityTextUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce { updateQuantityText() })
    }

    private fun setOrderEntry(value: OrderEntry?) {
        // Remove listeners
        orderEntry?.let { orderTypeUpdater.off(it, OrderEntry.Property.orderType) }

        // Listeners are removed from the old entry before the swap and added to the new one after
        // it, so at most one entry is ever observed.
        orderEntry = value

        // Add listeners
        orderEntry?.let { orderTypeUpdater.on(it, OrderEntry.Property.orderType); orderTypeUpdater.schedule() }
    }

    override fun subscribe() {
        orderEntryUpdater.on(orderEntryManager, OrderEntryManager.Property.orderEntry)
        // Initial schedule pulls the manager's current entry without waiting for a change event.
        orderEntryUpdater.schedule()

        quantityTextUpdater.on(structureChangedTracker)
        // Initial schedule shows the current quantity text at once.
        quantityTextUpdater.schedule()
    }

    override fun unsubscribe() {
        // Runs first so the order-type listener is removed while the old entry is still known.
        setOrderEntry(null)
        orderEntryUpdater.off(orderEntryManager, OrderEntryManager.Property.orderEntry)
        quantityTextUpdater.off(structureChangedTracker)
    }

    override fun tearDown() {
        unsubscribe()
        orderEntryUpdater.tearDown()
        orderTypeUpdater.tearDown()
        quantityTextUpdater.tearDown()
    }

    /**
     * Updates the displayed quantity text from the first leg, or "--" when there is no usable quantity.
     */
    private fun updateQuantityText() {
        val orderEntryLeg = firstLeg
        if (orderEntryLeg == null) {
            controllerDelegate?.setValueText("--")
            return
        }

        val qty = orderEntryLeg.quantity
        // A zero quantity shows "--" just as a missing leg does, rather than a formatted 0.
        if (!Quantity.isNonZero(qty)) {
            controllerDelegate?.setValueText("--")
            return
        }

        // Always formatted as LONG so the shown quantity carries no short sign.
        val quantity = DataFormatUtil.quantity(qty, PositionType.LONG, orderEntryLeg.security)
        controllerDelegate?.setValueText(quantity)
    }

    /**
     * Determines if we're in an edit-order state based on the status of the [OrderEntryManager].
     */
    private fun isEditOrder(): Boolean
            = orderEntryManager.isEditOrder()

    ////////////////////////////////////////////////////////////
    //region StepperMutatorDelegate

    override fun onLeftTap() {
        // Stepping is ignored while editing an existing order, matching the disabled state set by
        // orderTypeUpdater.
        if (!isEditOrder()) {
            orderEntryMutationHelper.decrementQuantity()
        }
    }

    override fun onRightTap() {
        if (!isEditOrder()) {
            orderEntryMutationHelper.incrementQuantity()
        }
    }

    /**
     * Unlike the taps, typed text is not blocked while editing an existing order.
     */
    override fun onEditText(newText: String?) {
        val orderEntryLeg = firstLeg
        if (orderEntryLeg == null) {
            // With no leg the input is dropped and the text reset to "--".
            updateQuantityText()
            return
        }
        // Handle fractional quantities.
        if (orderEntryLeg.assetType.isCrypto) {
            // Crypto legs keep fractional amounts; other assets are floored to whole units.
            orderEntryLeg.quantity = FractionalQuantityUtil.parse(orderEntryLeg.security, newText)
        } else {
            QuantityUtil.parseFloorAndSet(newText) { orderEntryLeg.quantity = it }
        }
        // Always refresh so unparsable or rejected input is replaced by the leg's actual quantity.
        updateQuantityText()
    }

    //endregion
}
