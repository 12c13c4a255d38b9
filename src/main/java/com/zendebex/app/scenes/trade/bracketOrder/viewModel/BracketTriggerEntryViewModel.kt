/*
 * Builds the screen state for the trigger part of a bracket order by mirroring the manager's
 * trigger order entry into per-leg view models, child view models for price, lock, time-in-force
 * and good-till-date, and a cost and buying-power summary. Changes arrive through RunLoopUpdater
 * callbacks scheduled on the run loop. on() subscribes the updaters to manager and dry-run
 * properties, and the legs updater calls setTriggerEntry, which rebinds the children and
 * subscribes the order-type updater to the entry. off() unsubscribes what on() subscribed, and
 * tearDown() releases the updaters and child models.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Security
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrder.PriceDetailsModel
import com.zendebex.app.scenes.trade.bracketOrder.views.formatWithSecurity
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockState
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel
import javax.inject.Inject
import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class BracketTriggerEntryViewModel @Inject constructor(
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
    private val dryRunManager: TwAmarginationDryRunManager,
    private val orderEntryPricingState: OrderEntryPricingState,
    private val tifDropDownViewModelFactory: BracketTifDropDownViewModel.Factory,
    private val priceViewModelFactory: BracketPriceMutatorViewModel.Factory,
    private val priceLockViewModelFactory: LimitPriceLockViewModel.Factory,
    val gtdDateViewModel: GoodTillDateViewModel,
    override val overviewViewModel: BracketOverviewViewModel,
): BoulangerieDelegate, BoulangerieOnDelegate, EntryModel {

    /**
     * Invoked with each non-null stop price view model as it is assigned, after it has been
     * switched on.
     */
    var onStopPriceSet: ((BracketPriceMutatorViewModel) -> Unit)? = null

    /**
     * The setter switches off and tears down the previous mutator before storing the new one, so
     * only one stop mutator stays subscribed. Assigning null just clears it, and
     * hasStopPriceMutator follows whether one exists.
     */
    var stopPriceViewModel: BracketPriceMutatorViewModel? = null
        set(value) {
            field?.off()
            field?.tearDown()
            field = value
            field?.on()
            field?.let {
                onStopPriceSet?.invoke(it)
            }
            hasStopPriceMutator.value = field != null
        }

    /**
     * The entry currently bound to the children. When it is non-null, its legs and updaters are
     * attached and must be detached before a new entry is bound.
     */
    private var triggerEntry: OrderEntry? = null

    val priceLockViewModel by lazy {
        priceLockViewModelFactory.create(
            LimitPriceLockState.fromOrderEntryPricingState(orderEntryPricingState)
        )
    }

    /**
     * Starts as one placeholder row with empty cost text and no buying-power figure, until the
     * updater first runs.
     */
    val priceDetailsModel = mutableStateOf(listOf(PriceDetailsModel(AnnotatedString(""), null)))

    override val tifDropDownViewModel by lazy {
        tifDropDownViewModelFactory.create(BracketOrderType.Trigger)
    }

    private val priceDetailsModelUpdater by lazy {
        // Reads both the total cost and the dry-run buying-power effect on every run, so a change
        // to either one rebuilds the single-row list. Buying power stays null while there is no
        // dry-run result.
        RunLoopUpdater(runLoop.scheduleOnce {
            val totalCost = bracketOrderEntryManager.totalCost
            val estimatedOrderCost = totalCost.formatWithSecurity(security, true)
            val buyingPowerRequirement = dryRunManager.buyingPowerEffect?.formatWithSecurity(security, true)

            val model = PriceDetailsModel(estimatedOrderCost, buyingPowerRequirement)
            priceDetailsModel.value = listOf(model)
        })
    }

    val limitPriceViewModel by lazy {
        priceViewModelFactory.create(false, BracketOrderType.Trigger)
    }
    val hasStopPriceMutator = mutableStateOf(false)

    // Recreates the stop price mutator whenever the trigger's order type changes.
    private val stopOrderTypeUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // Example: a stop-like order type creates a fresh stop mutator (first argument true).
            // Any other type, or a null entry, clears it.
            if (triggerEntry?.orderType != null && OrderType.isStopLike(triggerEntry?.orderType)) {
                stopPriceViewModel = priceViewModelFactory.create(true, BracketOrderType.Trigger)
            } else {
                stopPriceViewModel = null
            }
        })
    }

    /**
     * Holds one leg view model per leg of the bound entry, in the entry's leg order.
     */
    private var legsModel = mutableListOf<OrderEntryLegViewModel>()

    override val legsDataModel = mutableStateOf(listOf<ComplexOrderLegModel>())

    private val legsModelUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // Reads the manager's current trigger entry, because this also fires on visual-mode
            // changes when the entry itself is unchanged.
            val entry = bracketOrderEntryManager.triggerEntry
            setTriggerEntry(entry)
        })
    }

    /**
     * Detaches everything bound to the previous entry, then builds leg view models, passes the
     * entry to the lock, time-in-force and good-till-date models, and subscribes the order-type
     * updater to it. Passing null only clears the bindings. The overview is updated in both cases.
     */
    fun setTriggerEntry(entry: OrderEntry?) {
        triggerEntry?.let {
            legsModel.forEach {
                it.off()
                it.tearDown()
            }
            legsModel.clear()
            limitPriceViewModel.off()
            stopOrderTypeUpdater.off()
        }

        triggerEntry = entry

        entry?.let { triggerEntry ->
            triggerEntry.legs.forEach { entryLeg ->
                val legModel = OrderEntryLegViewModel(runLoop)
                legsModel.add(legModel)
                legModel.orderEntryLeg = entryLeg
                // Each leg change recomputes the whole legs list from the entry. The callback
                // handed to getLegsModel sends later changes back into this same handler.
                legModel.onLegChanged = {
                    legsDataModel.value = triggerEntry.getLegsModel(bracketOrderEntryManager, {
                        legModel.onLegChanged?.invoke()
                    })
                }
            }
            priceLockViewModel.orderEntry = triggerEntry
            tifDropDownViewModel.orderEntry = triggerEntry
            gtdDateViewModel.orderEntry = triggerEntry
            limitPriceViewModel.on()
            limitPriceViewModel.setEnabled(triggerEntry)
            // schedule() makes the stop mutator match the new entry's order type at once, instead
            // of waiting for its next change.
            stopOrderTypeUpdater.on(triggerEntry.orderTypeProperty()).schedule()
        }
        overviewViewModel.bracketType = BracketOrderType.Trigger
        overviewViewModel.orderEntry = triggerEntry
    }


    override val showGtdMutator
        get() = super.showGtdMutator

    /**
     * Read fresh on every use, so the summary is always formatted with the manager's current
     * source security.
     */
    private val security
        get() = bracketOrderEntryManager.sourceSecurity

    override fun off() {
        // These must be the same properties that on() subscribed to, so the updaters stop firing
        // once the view model is switched off.
        priceDetailsModelUpdater
            .off(bracketOrderEntryManager.totalCostProperty(), dryRunManager.buyingPowerEffectProperty())

        legsModelUpdater
            .off(bracketOrderEntryManager.visualModeProperty())
            .off(bracketOrderEntryManager.triggerEntryProperty())

        priceLockViewModel.off()
        tifDropDownViewModel.off()
        gtdDateViewModel.off()
    }

    override fun on() {
        // schedule() forces one immediate run, so the summary and legs show current values without
        // waiting for a property change.
        priceDetailsModelUpdater
            .on(bracketOrderEntryManager.totalCostProperty())
            .on(dryRunManager.buyingPowerEffectProperty())
            .schedule()
        legsModelUpdater
            .on(bracketOrderEntryManager.visualModeProperty())
            .on(bracketOrderEntryManager.triggerEntryProperty())
            .schedule()

        priceLockViewModel.on()
        tifDropDownViewModel.on()
    }

    /**
     * Releases the updaters and the held child view models, including the injected good-till-date
     * and overview models.
     */
    override fun tearDown() {
        priceDetailsModelUpdater.tearDown()
        legsModelUpdater.tearDown()
        limitPriceViewModel.tearDown()
        priceLockViewModel.tearDown()
        tifDropDownViewModel.tearDown()
        gtdDateViewModel.tearDown()
        overviewViewModel.tearDown()
    }
}
