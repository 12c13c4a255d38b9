/*
 * Drives the profit-taking leg of a bracket order from a BracketOrderEntryManager. Two run-loop
 * updaters watch manager properties. One rebuilds the price-details state from the bracket
 * result's profit offset, adding the max-profit percent string for OTOCO orders. The other rebinds
 * the manager's closeAtProfitEntry into per-leg view models and the time-in-force, good-till-date,
 * limit-price and overview child view models. on() subscribes and schedules both updaters, off()
 * unsubscribes them, and tearDown() releases the updaters and children.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel
import com.cylania.runloop.RunLoopUpdater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString

import com.cylania.trade.model.ComplexOrderType
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Security
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrder.PriceDetailsModel
import com.zendebex.app.scenes.trade.bracketOrder.views.formatWithSecurity

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class BracketProfitEntryViewModel @Inject constructor(
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
    private val percentMutatorFactory: BracketProfitLossPercentMutatorViewModel.Factory,
    private val tifDropDownViewModelFactory: BracketTifDropDownViewModel.Factory,
    private val priceViewModelFactory: BracketPriceMutatorViewModel.Factory,
    val goodTillDateViewModel: GoodTillDateViewModel,
    override val overviewViewModel: BracketOverviewViewModel,
) : BoulangerieDelegate, BoulangerieOnDelegate, EntryModel {
    /**
     * Entry currently bound to the legs and limit price; when non-null, those must be released
     * before another entry is bound.
     */
    private var profitEntry: OrderEntry? = null

    override val tifDropDownViewModel: BracketTifDropDownViewModel by lazy {
        tifDropDownViewModelFactory.create(BracketOrderType.Profit)
    }

    val percentMutatorViewModel: BracketProfitLossPercentMutatorViewModel by lazy {
        percentMutatorFactory.create(BracketOrderType.Profit)
    }

    /**
     * Starts as one empty row, so the UI has a details entry before the updater first runs.
     */
    val priceDetailsModel = mutableStateOf(listOf(PriceDetailsModel(AnnotatedString(""), null)))

    private val priceDetailsModelUpdater by lazy {
        // Reads manager state at run time; with no bracket result the offset falls back to an
        // empty string.
        RunLoopUpdater(runLoop.scheduleOnce {
            val profitOffset = bracketOrderEntryManager.bracketResult?.profitOffset?.formatWithSecurity(security, false)
            // Only OTOCO shows a percentage; any other type, including a null type, yields a null
            // percentage.
            val percentageText =
                if (complexType == ComplexOrderType.OTOCO) AnnotatedString(bracketOrderEntryManager.maxProfitPercentStepper.inputPercentString) else null

            priceDetailsModel.value = listOf(PriceDetailsModel(profitOffset ?: AnnotatedString(""), percentageText))
        })
    }

    val limitPriceViewModel: BracketPriceMutatorViewModel by lazy {
        priceViewModelFactory.create(false, BracketOrderType.Profit)
    }

    private val legsModel = mutableListOf<OrderEntryLegViewModel>()

    override val legsDataModel = mutableStateOf(emptyList<ComplexOrderLegModel>())

    private val legsModelUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // Pulls the manager's current profit entry and rebinds everything to it.
            setProfitEntry(bracketOrderEntryManager.closeAtProfitEntry)
        })
    }

    internal val security: Security?
        get() = bracketOrderEntryManager.sourceSecurity

    internal fun setProfitEntry(value: OrderEntry?) {
        // Old leg view models are turned off and torn down before the list is cleared, so they
        // stop reacting to the previous entry.
        profitEntry?.let {
            legsModel.forEach {
                it.off()
                it.tearDown()
            }
            legsModel.clear()

            limitPriceViewModel.off()
        }

        profitEntry = value
        value?.let { entry ->
            entry.legs.forEach { leg ->
                OrderEntryLegViewModel(runLoop).also {
                    // Kept in legsModel so the next rebind can release it.
                    legsModel.add(it)
                    it.orderEntryLeg = leg
                    // Rebuild the legs data whenever this leg changes
                    it.onLegChanged = {
                        legsDataModel.value = entry.getLegsModel(bracketOrderEntryManager) {
                            it.onLegChanged?.invoke()
                        }
                    }
                }
            }
            // Child view models follow the new entry; with a null value they keep their previous
            // entry.
            tifDropDownViewModel.orderEntry = entry
            goodTillDateViewModel.orderEntry = entry
            limitPriceViewModel.on()
            limitPriceViewModel.setEnabled(entry)
        }

        // Set outside the null check, so a null entry also clears the overview.
        overviewViewModel.orderEntry = profitEntry
        overviewViewModel.bracketType = BracketOrderType.Profit
    }

    val complexType: ComplexOrderType?
        get() = bracketOrderEntryManager.complexOrderEntry?.type

    /**
     * Empty string when there is no source security.
     */
    val symbol: String
        get() = security?.toUserFriendlySymbol() ?: ""


    override fun off() {
        priceDetailsModelUpdater
            .off(
                bracketOrderEntryManager.bracketResultProperty(),
                bracketOrderEntryManager.maxProfitPercentProperty()
            )
        // Unsubscribes from the same properties on() subscribed to.
        legsModelUpdater.off(bracketOrderEntryManager.closeAtProfitEntryProperty())

        tifDropDownViewModel.off()

        // The percent mutator is only switched on and off for OCO orders, with the type read at
        // call time.
        if (complexType == ComplexOrderType.OCO) {
            percentMutatorViewModel.off()
        }
        goodTillDateViewModel.off()
        overviewViewModel.off()
    }

    override fun on() {
        // schedule() queues a first run, so state is filled without waiting for a property change.
        priceDetailsModelUpdater
            .on(bracketOrderEntryManager.bracketResultProperty())
            .on(bracketOrderEntryManager.maxProfitPercentProperty())
            .schedule()
        legsModelUpdater
            .on(bracketOrderEntryManager.closeAtProfitEntryProperty())
            .schedule()

        if (complexType == ComplexOrderType.OCO) {
            percentMutatorViewModel.on()
        }

        tifDropDownViewModel.on()
        overviewViewModel.on()
    }

    /**
     * Touching the lazy view models here creates any that were never used.
     */
    override fun tearDown() {
        priceDetailsModelUpdater.tearDown()
        legsModelUpdater.tearDown()
        tifDropDownViewModel.tearDown()
        goodTillDateViewModel.tearDown()
        limitPriceViewModel.tearDown()
        overviewViewModel.tearDown()
        percentMutatorViewModel.tearDown()
    }
}
