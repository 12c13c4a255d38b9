/*
 * Manages the stop-loss leg of a bracket order. Run-loop updaters watch the bracket order entry
 * manager's stop-loss entry, bracket result and stop-loss percent, and publish them as Compose
 * state: price details, leg models and whether the limit mutator is shown. When the stop-loss
 * entry changes, the lossEntry setter unbinds the previous entry's leg view models. It then binds
 * the trigger price, order type, TIF, GTD and overview view models to the new entry. on()
 * subscribes the updaters and schedules a first run, off() unsubscribes the same properties, and
 * tearDown() releases the updaters and child view models.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel
import com.cylania.runloop.RunLoopUpdater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString

import com.cylania.trade.model.ComplexOrderType
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Security
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrder.PriceDetailsModel
import com.zendebex.app.scenes.trade.bracketOrder.views.formatWithSecurity

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class BracketLossEntryViewModel @Inject constructor(
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
    private val percentMutatorFactory: BracketProfitLossPercentMutatorViewModel.Factory,
    private val tifDropDownViewModelFactory: BracketTifDropDownViewModel.Factory,
    private val priceViewModelFactory: BracketPriceMutatorViewModel.Factory,
    val gtdDateViewModel: GoodTillDateViewModel,
    val orderTypeMutatorViewModel: BracketOrderTypeMutatorViewModel,
    override val overviewViewModel: BracketOverviewViewModel,
) : BoulangerieDelegate, BoulangerieOnDelegate, EntryModel {

    val percentMutatorViewModel: BracketProfitLossPercentMutatorViewModel by lazy {
        percentMutatorFactory.create(BracketOrderType.StopLoss)
    }
    override val tifDropDownViewModel: BracketTifDropDownViewModel by lazy {
        tifDropDownViewModelFactory.create(
            BracketOrderType.StopLoss)
    }
    /**
     * Starts with one row holding an empty price and no percent, so the UI has a row to draw
     * before the updater first runs.
     */
    val priceDetailsModel = mutableStateOf(listOf(PriceDetailsModel(
        AnnotatedString(""),
        null,)))
    private val priceDetailsModelUpdater by lazy {
        // Runs again when the bracket result or the stop-loss percent changes. With no bracket
        // result the price is an empty string, and the percent text appears only for OTOCO orders
        // (null otherwise).
        RunLoopUpdater(runLoop.scheduleOnce {
            val stopLossResult = bracketOrderEntryManager.bracketResult?.stopLossOffset
            priceDetailsModel.value = listOf(PriceDetailsModel(
                stopLossResult?.formatWithSecurity(security, false) ?: AnnotatedString(""),
                if (complexType == ComplexOrderType.OTOCO) AnnotatedString(bracketOrderEntryManager.stopLostPercentStepper.inputPercentString) else null,)
            )
        })
    }
    val stopTriggerPriceViewModel: BracketPriceMutatorViewModel by lazy {
        priceViewModelFactory.create(true, BracketOrderType.StopLoss)
    }
    /**
     * The old mutator is turned off and torn down before the new one is switched on and handed to
     * onLimitPriceSet. showLimitMutator stays true exactly while a mutator is set.
     */
    var stopLimitPriceViewModel: BracketPriceMutatorViewModel? = null
        set(value) {
            field?.off()
            field?.tearDown()
            field = value
            value?.on()
            field?.let { onLimitPriceSet(it) }
            showLimitMutator.value = value != null
        }
    var onLimitPriceSet: (BracketPriceMutatorViewModel) -> Unit = {}
    var showLimitMutator = mutableStateOf(false)
    private val orderTypeUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // Each run while the type is STOP_LIMIT builds a new limit mutator (first argument
            // false, where the trigger mutator passes true), and the setter disposes of the
            // previous one. Any other type, or a null entry, clears it.
            stopLimitPriceViewModel = if (lossEntry?.orderType == OrderType.STOP_LIMIT) priceViewModelFactory.create(false, BracketOrderType.StopLoss) else null
        })
    }
    private val security: Security
        get() = bracketOrderEntryManager.sourceSecurity
    private var lossEntry: OrderEntry? = null
        set(value) {
            // Old bindings are released only when an entry was already set, so the first
            // assignment skips this cleanup.
            if (lossEntry != null) {
                // Leg view models are turned off, torn down and removed from legsModel before the
                // new entry's legs are added.
                legsModel.forEach {
                    it.off()
                    it.tearDown()
                }
                legsModel.clear()
                stopTriggerPriceViewModel.off()
                orderTypeUpdater.off()
            }
            field = value
            value?.let {
                // A leg view model is created per leg; the trigger price, order type, TIF and GTD
                // view models are bound once per entry.
                it.legs.forEach { leg ->
                    val legViewModel = OrderEntryLegViewModel(runLoop)
                    legsModel.add(legViewModel)
                    legViewModel.orderEntryLeg = leg
                    // Every change to one leg rebuilds the whole legsDataModel list from this
                    // entry. The callback passed to getLegsModel runs this same handler again.
                    legViewModel.onLegChanged = {
                        legsDataModel.value = it.getLegsModel(bracketOrderEntryManager) {
                            legViewModel.onLegChanged?.invoke()
                        }
                    }
                }
                // Scheduling right after subscribing makes the limit mutator match the new entry's
                // current order type straight away.
                orderTypeUpdater.on(it.orderTypeProperty()).schedule()
                stopTriggerPriceViewModel.on()
                stopTriggerPriceViewModel.setEnabled(it)
                orderTypeMutatorViewModel.orderEntry = it
                tifDropDownViewModel.orderEntry = it
                gtdDateViewModel.orderEntry = it
            }
            // Placed outside the null check so the overview is also cleared when the entry becomes
            // null.
            overviewViewModel.bracketType = BracketOrderType.StopLoss
            overviewViewModel.orderEntry = field
        }
    val complexType: ComplexOrderType?
        get() = bracketOrderEntryManager.complexOrderEntry?.type
    private var legsModel = mutableListOf<OrderEntryLegViewModel>()
    override val legsDataModel = mutableStateOf(emptyList<ComplexOrderLegModel>())
    private val legsModelUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // Sends the manager's current stop-loss entry through the lossEntry setter, which does
            // the rebinding.
            lossEntry = bracketOrderEntryManager.stopLossEntry
        })
    }

    override fun on() {
        priceDetailsModelUpdater.on(bracketOrderEntryManager.bracketResultProperty())
            .on(bracketOrderEntryManager.stopLossPercentProperty())
            .schedule()
        legsModelUpdater.on(bracketOrderEntryManager.stopLossEntryProperty())
            .schedule()
        tifDropDownViewModel.on()
        // The percent mutator is switched on only for OCO orders, and off() applies the same
        // check.
        if (complexType == ComplexOrderType.OCO) {
            percentMutatorViewModel.on()
        }
        orderTypeMutatorViewModel.on()
        overviewViewModel.on()
    }

    override fun off() {
        priceDetailsModelUpdater.off(
            bracketOrderEntryManager.bracketResultProperty(),
            bracketOrderEntryManager.stopLossPercentProperty()
        )
        legsModelUpdater.off(bracketOrderEntryManager.stopLossEntryProperty())
        tifDropDownViewModel.off()
        if (complexType == ComplexOrderType.OCO) {
            percentMutatorViewModel.off()
        }
        gtdDateViewModel.off()
        orderTypeMutatorViewModel.off()
        overviewViewModel.off()
    }

    override fun tearDown() {
        // Assigning null runs the setter, which turns off and tears down any current limit mutator
        // and hides it.
        stopLimitPriceViewModel = null
        legsModel.forEach {
            it.off()
            it.tearDown()
        }
        orderTypeUpdater.tearDown()
        priceDetailsModelUpdater.tearDown()
        legsModelUpdater.tearDown()
        tifDropDownViewModel.tearDown()
        gtdDateViewModel.tearDown()
        stopTriggerPriceViewModel.tearDown()
        orderTypeMutatorViewModel.tearDown()
        overviewViewModel.tearDown()
        percentMutatorViewModel.tearDown()
    }
}
