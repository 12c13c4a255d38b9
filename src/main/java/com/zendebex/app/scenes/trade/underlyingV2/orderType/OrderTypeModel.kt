/*
 * Keeps an order-type picker in step with an order being entered. One run-loop updater copies the
 * allowed types from the time-in-force state into options, and another copies the order's current
 * type into selectedOption. on() must be called to start the options updater, and assigning
 * orderEntry attaches the selection updater. off() detaches both, tearDown() releases them, and
 * orderTypeModel joins the two states, after remapping, into menu data.
 */
package com.zendebex.app.scenes.trade.underlyingV2.orderType

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.util.stringResourceForId

import javax.inject.Inject

import tasty.runloop.RunLoop

class OrderTypeModel @Inject constructor(
    val orderEntryTimeInForceState: OrderEntryTimeInForceState,
    private val orderEntryManager: OrderEntryManager,
    private val orderEntryPricingState: OrderEntryPricingState,
    private val runLoop: RunLoop
) : BoulangerieDelegate, BoulangerieOnDelegate {

    //Allows for use of another list (instead of time in force state list) of available options
    var forcedOptionsList: List<OrderType>? = null

    /**
     * Invoked by the selection updater with the order's type on each run, after any correction to
     * an allowed type and before selectedOption is written.
     */
    var onOrderTypeChanged: ((OrderType) -> Unit)? = null

    var orderEntry: OrderEntry? = null
        set(value) {
            // The listener moves from the old entry's property to the new one, so a replaced entry
            // no longer drives the selection; assigning null only detaches.
            field?.let {
                selectedOptionUpdater.off(it.orderTypeProperty())
            }
            field = value
            value?.let {
                // Scheduling right away fills selectedOption for the new entry without waiting for
                // its type to change.
                selectedOptionUpdater.on(it.orderTypeProperty()).schedule()
            }
        }

    /**
     * Replaceable default handler: it sets the manager's ignore-structure-change-price-unlock flag
     * first, then passes the chosen type to the pricing state.
     */
    var onClickOption: ((OrderType) -> Unit) = {
        orderEntryManager.setIgnoreStructureChangePriceUnlock(true)
        orderEntryPricingState.setOrderType(it)
    }

    /**
     * Display substitution: any option or selected type found as a key is shown as its value. For
     * example, mapping STOP_LIMIT to LIMIT with options [LIMIT, STOP_LIMIT] yields a single Limit
     * entry after distinct().
     */
    val orderTypeMapping: MutableMap<OrderType, OrderType> = mutableMapOf()
    internal val selectedOption: MutableState<OrderType?> = mutableStateOf(null)
    internal val options: MutableState<List<OrderType>> = mutableStateOf(listOf())

    private val optionsUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // A non-null forcedOptionsList wins over the time-in-force list, even when it is
            // empty.
            val orderTypes = forcedOptionsList ?: orderEntryTimeInForceState.getOrderTypes().toList()
            options.value = orderTypes
        })
    }

    private val selectedOptionUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // With no forced list, allowedTypes is empty and the type is never corrected. For
            // example, forced [MARKET, LIMIT] with an order of STOP_MARKET rewrites the order to
            // MARKET.
            val allowedTypes = forcedOptionsList ?: listOf()
            val orderType = orderEntry?.orderType
            if (orderType != null && allowedTypes.isNotEmpty() && !allowedTypes.contains(orderType)) {
                // Selected option isn't allowed anymore so pick the first allowed one
                orderEntry?.orderType = allowedTypes.first()
            }

            orderEntry?.orderType?.let { onOrderTypeChanged?.invoke(it) }
            selectedOption.value = orderEntry?.orderType
        })
    }

    /**
     * Rebuilt on every read from the current states; the callback receives the displayed, possibly
     * mapped, type.
     */
    val orderTypeModel: OrderTypeDataModel<OrderType>
        get() = OrderTypeDataModel(
            options.value.map { orderTypeMapping[it] ?: it }.distinct().map(::toBottomMenuOption),
            selectedOption.value?.let { orderTypeMapping[it] ?: it }?.let(::toBottomMenuOption),
            onClickOption
        )

    override fun off() {
        // Going through the setter also detaches the selection updater from the entry's property.
        orderEntry = null
        optionsUpdater.off(orderEntryTimeInForceState.orderTypesProperty())
    }

    override fun on() {
        optionsUpdater.on(orderEntryTimeInForceState.orderTypesProperty()).schedule()
    }

    companion object {

        /**
         * Types without a description resource get an empty subtitle.
         */
        fun toBottomMenuOption(orderType: OrderType) = BottomMenuOption(orderType, getOrderTypeTitle(orderType), getOrderTypeSubTitle(orderType)?.let { stringResourceForId(id = it) } ?: "")

    }

    /**
     * Reading the lazy properties here creates the updaters even if they were never used.
     */
    override fun tearDown() {
        optionsUpdater.tearDown()
        selectedOptionUpdater.tearDown()
    }
}
