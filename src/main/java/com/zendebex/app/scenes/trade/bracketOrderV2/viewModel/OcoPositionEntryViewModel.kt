/*
 * Turns the bracket order manager's position entries and cost figures into Compose state for an
 * OCO position entry view. Two lazily built updaters each wrap a run-loop block. One copies the
 * source entries and derives a summary from the first entry; the other formats four cost values as
 * signed decimal strings. on() attaches each updater to the manager sources it reads and schedules
 * a first run, off() detaches from those same sources, and tearDown() disposes both updaters.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel

import com.cylania.runloop.RunLoopUpdater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cylania.trade.model.PositionEntry
import com.cylania.trade.util.CostFormatUtil
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrderV2.model.OcoPositionEntryData

import javax.inject.Inject

import tasty.mobile.util.UnderlyingSecurityEntryUtil
import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class OcoPositionEntryViewModel @Inject constructor(
    private val manager: BracketOrderEntryManager,
    private val runLoop: RunLoop
) : BoulangerieDelegate, BoulangerieOnDelegate {
    /**
     * Compose-observable state, written only by the updater blocks below, so composables reading
     * ocoPositionEntryData() recompose when a value changes.
     */
    private var positionEntries by mutableStateOf<List<PositionEntry>>(emptyList())
    private var tradePrice by mutableStateOf("")
    private var totalCost by mutableStateOf("")
    private var mark by mutableStateOf("")
    private var netLiquidity by mutableStateOf("")
    private var description by mutableStateOf("")

    private val positionEntriesUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // Copies the entries into a new list and casts each one; an element that is not a
            // PositionEntry throws ClassCastException.
            manager.sourceEntries.toList().map { it as PositionEntry }.let {
                positionEntries = it
                // The summary comes from the first entry only; with no entries, firstOrNull()
                // passes null.
                description = UnderlyingSecurityEntryUtil.getPositionEntrySummary(positionEntries.firstOrNull())
            }
        })
    }

    private val detailsUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            tradePrice = CostFormatUtil.currency2SignedDecimal(manager.tradeCost, false)
            totalCost = CostFormatUtil.currency2SignedDecimal(manager.totalCost, false)
            mark = CostFormatUtil.currency2SignedDecimal(manager.positionsMark, false)
            netLiquidity = CostFormatUtil.currency2SignedDecimal(manager.positionsCurrentValue, false)
        })
    }

    fun ocoPositionEntryData(): OcoPositionEntryData? {
        // With no entries there is no data, even when the cost strings already hold values.
        if (positionEntries.isEmpty()) {
            return null
        }

        return OcoPositionEntryData(
            description = description,
            tradePrice = tradePrice,
            totalCost = totalCost,
            mark = mark,
            netLiquidity = netLiquidity
        )
    }

    override fun on() {
        positionEntriesUpdater.on(manager.sourceEntries).schedule()

        // These four properties are the ones the details block reads, and off() detaches the same
        // four.
        detailsUpdater.on(
            manager.tradeCostProperty(),
            manager.totalCostProperty(),
            manager.positionsMarkProperty(),
            manager.positionsCurrentValueProperty()
        ).schedule()
    }

    override fun off() {
        // Mirrors on() source for source.
        positionEntriesUpdater.off(manager.sourceEntries)
        detailsUpdater.off(
            manager.tradeCostProperty(),
            manager.totalCostProperty(),
            manager.positionsMarkProperty(),
            manager.positionsCurrentValueProperty()
        )
    }

    override fun tearDown() {
        // Reading the lazy properties here creates the updaters if on() never ran.
        safeTearDown(positionEntriesUpdater, detailsUpdater)
    }
}
