/*
 * Feeds a bracket position entry screen through two Compose states: priceDetailsModel, which holds
 * two rows of formatted costs and values, and legsDataModel, which holds one row per leg. on()
 * subscribes one updater to the four cost and value properties and another to the source-entry
 * property, and schedules both. The price updater rebuilds both price rows using the manager's
 * current source security. The legs updater replaces sourceEntries, whose setter builds one
 * PositionEntryLegViewModel per entry. Each leg's change callback recomputes legsDataModel from
 * the whole entry list. off() unsubscribes both updaters and tearDown() releases them.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Security
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrder.PriceDetailsModel
import com.zendebex.app.scenes.trade.bracketOrder.views.formatWithSecurity

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class BracketPositionEntryViewModel @Inject constructor(
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
) : BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * The old leg models are stopped, torn down and removed before the new models are added.
     */
    private var sourceEntries: List<PositionEntry>? = null
        set(value) {
            field?.also {
                legsModel.forEach {
                    it.off()
                    it.tearDown()
                }
                legsModel.clear()
            }
            field = value
            field?.apply {
                // Each model is added to legsModel before its entry and callback are set, so the
                // list order follows the entry order.
                forEach {
                    val model = PositionEntryLegViewModel(runLoop)
                    legsModel.add(model)
                    model.positionEntry = it
                    // The callback captures the list passed to this setter and rebuilds every leg
                    // row from it, not only the leg that changed.
                    model.onLegChanged = {
                        legsDataModel.value = value.orEmpty().getLegsModel(bracketOrderEntryManager)
                    }
                }
            }
        }

    /**
     * Starts with two empty rows so both slots exist before the first refresh. Row 0 pairs trade
     * cost with total cost and row 1 pairs positions mark with positions current value.
     */
    val priceDetailsModel = mutableStateOf(
        listOf(
            PriceDetailsModel(AnnotatedString(""), null),
            PriceDetailsModel(AnnotatedString(""), null)
        )
    )

    private val priceDetailsModelUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // totalCost is nullable, so the second half of the first row can be null while
            // tradeCost is always formatted.
            val (tradeCost, totalCost) = bracketOrderEntryManager.tradeCost.formatWithSecurity(security, true) to
                    bracketOrderEntryManager.totalCost?.formatWithSecurity(security, true)
            val (positionsMark, positionsCurrentValue) = bracketOrderEntryManager.positionsMark
                .formatWithSecurity(security, true) to bracketOrderEntryManager.positionsCurrentValue
                .formatWithSecurity(security, true)

            priceDetailsModel.value = listOf(
                PriceDetailsModel(tradeCost, totalCost),
                PriceDetailsModel(positionsMark, positionsCurrentValue)
            )
        })
    }

    private val legsModel = mutableListOf<PositionEntryLegViewModel>()

    val legsDataModel = mutableStateOf<List<ComplexOrderLegModel>>(listOf())

    private val legsModelUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // Every source entry is cast to PositionEntry, so an entry of any other type throws
            // ClassCastException here.
            sourceEntries = bracketOrderEntryManager.sourceEntries.toList().map { it as PositionEntry }
        })
    }

    override fun off() {
        priceDetailsModelUpdater
            .off(bracketOrderEntryManager.totalCostProperty())
            .off(bracketOrderEntryManager.positionsMarkProperty())
            .off(bracketOrderEntryManager.positionsCurrentValueProperty())
            .off(bracketOrderEntryManager.tradeCostProperty())

        legsModelUpdater
            .off(bracketOrderEntryManager.sourceEntryProperty())
    }

    override fun on() {
        priceDetailsModelUpdater
            .on(bracketOrderEntryManager.totalCostProperty())
            .on(bracketOrderEntryManager.positionsMarkProperty())
            .on(bracketOrderEntryManager.positionsCurrentValueProperty())
            .on(bracketOrderEntryManager.tradeCostProperty())
            .schedule()

        legsModelUpdater
            .on(bracketOrderEntryManager.sourceEntryProperty())
            .schedule()
    }

    override fun tearDown() {
        priceDetailsModelUpdater.tearDown()
        legsModelUpdater.tearDown()
    }

    /**
     * Read on each refresh, so formatting always uses the manager's current source security.
     */
    private val security: Security?
        get() = bracketOrderEntryManager.sourceSecurity
}
