/*
 * Bridges a bracket order manager and one order entry to Compose state for an overview screen.
 * on() subscribes a run-loop updater to the manager's bracket result property and schedules it,
 * and each run copies the manager's current result into bracketResult. The bracketResult setter
 * writes the profit or stop-loss offset into profitLossState, formatted with the security.
 * Assigning orderEntry moves the limit price, stop price and time-in-force field states from the
 * old entry to the new one. off() clears the entry and unsubscribes, and tearDown() releases the
 * updater.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.BracketResult
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.Security
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.util.BouleFieldComposableState

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.boule.UiOrderEntry
import tasty.ui.boule.UiOrderEntryMulti
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class BracketOverviewViewModel @Inject constructor(
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
) : BoulangerieOnDelegate, BoulangerieDelegate {

    /**
     * The setter reads bracketType when it runs. For Trigger, a null result or a null offset it
     * leaves profitLossState untouched, so the previous text stays on screen.
     */
    private var bracketResult: BracketResult? = null
        set(it) {
            field = it
            it?.also {
                when (bracketType) {
                    BracketOrderType.Profit -> it.profitOffset?.let {
                        profitLossState.value = formatWithShortCode(it, security)
                    }
                    BracketOrderType.StopLoss -> it.stopLossOffset?.let {
                        profitLossState.value = formatWithShortCode(it, security)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }

    var orderEntry: OrderEntry? = null
        set(value) {
            // The old entry is detached before the new one is attached, so the field states never
            // keep a source that is no longer current.
            field?.also {
                limitPriceState.source = null
                tifState.source = null
                stopPriceState.source = null
            }
            field = value
            field?.also {
                // Connect order entry to the UI
                limitPriceState.source = it
                tifState.source = it
                stopPriceState.source = it
            }
        }

    /**
     * Set this before results arrive: changing it later does not reformat profitLossState until
     * the next bracket result is assigned.
     */
    var bracketType = BracketOrderType.Trigger

    val limitPriceState = BouleFieldComposableState.View<OrderEntry>(UiOrderEntryMulti.LIMIT_PRICE)
    val stopPriceState = BouleFieldComposableState.View<OrderEntry>(UiOrderEntry.STOP_TRIGGER_PRICE)
    val tifState = BouleFieldComposableState.View<OrderEntry>(UiOrderEntryMulti.TIME_IN_FORCE_SUMMARY)

    val profitLossState = mutableStateOf(AnnotatedString(""))

    /**
     * Lazy, so the updater and its scheduled block are created on the first call to on(), off() or
     * tearDown().
     */
    private val bracketResultUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            bracketResult = bracketOrderEntryManager.bracketResult
        })
    }

    override fun off() {
        // Clearing the entry first detaches all three field states before the subscription is
        // dropped.
        orderEntry = null
        bracketResultUpdater
            .off(bracketOrderEntryManager.bracketResultProperty())
    }

    override fun on() {
        bracketResultUpdater
            .on(bracketOrderEntryManager.bracketResultProperty())
            .schedule()
    }

    override fun tearDown() {
        bracketResultUpdater.tearDown()
    }

    val security: Security?
        get() = bracketOrderEntryManager.sourceSecurity
}
