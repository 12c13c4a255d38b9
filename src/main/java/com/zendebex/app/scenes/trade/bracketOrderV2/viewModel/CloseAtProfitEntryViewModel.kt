/*
 * Exposes the close-at-profit leg of a bracket order as Compose state, read from a
 * BracketOrderEntryManager. Three run-loop updaters copy the manager's entry, input mode and
 * bracket result into local fields when the matching manager properties change. on() subscribes
 * them and the child price and time-in-force models, off() detaches the same set, and tearDown()
 * releases them. The UI pulls a CloseAtProfitEntryData snapshot built from that state.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel

import com.cylania.runloop.RunLoopUpdater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cylania.trade.model.ComplexOrderType
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.util.CostFormatUtil
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent.TextInline.Variant.Primary
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent.TextInline.Variant.Secondary
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrderV2.model.CloseAtProfitEntryData
import com.zendebex.app.scenes.trade.bracketOrderV2.model.PriceIndicationData
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceModel
import com.zendebex.app.util.stringResourceForId

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class CloseAtProfitEntryViewModel @Inject constructor(
    private val manager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
    private val tifViewModel: TimeInForceModel,
    private val priceViewModelFactory: BracketPriceViewModel.Factory
) : BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Built on first access from the manager's profit limit price and max-profit percent stepper,
     * and reused on every later read.
     */
    private val priceViewModel by lazy {
        priceViewModelFactory.create(manager.closeAtProfitOrderLimitPrice, manager.maxProfitPercentStepper)
    }

    /**
     * The setter forwards every assignment, including null, to the time-in-force model so both
     * work on the same order entry.
     */
    private var orderEntry: OrderEntry? = null
        set(value) {
            field = value
            tifViewModel.orderEntry = value
        }

    /**
     * Reads current state at call time, so the UI must call it again to see updates. The
     * price-type callback goes straight to the manager, and the new mode comes back into
     * priceInputType through its updater.
     */
    fun closeAtProfitEntryData(): CloseAtProfitEntryData = CloseAtProfitEntryData(
        priceInputType = priceInputType,
        onPriceTypeSelected = { manager.setInputMode(it) },
        priceInputModel = priceViewModel.viewModel,
        tifData = tifViewModel.tifModel,
        estProfit = estProfit,
        priceIndicationData = priceIndicationData
    )

    // In price mode the percent is shown first; in percent mode the limit price is shown second.
    private val priceIndicationData: PriceIndicationData
        get() {
            val type = manager.complexOrderEntry?.type

            // Any mode other than PRICE or PERCENT gives empty text with Primary styling for both
            // tiers.
            val (tier1, variant1) = when (priceInputType) {
                BracketOrderEntryManager.InputMode.PRICE -> "+${manager.maxProfitPercent.abs()}" to Primary
                BracketOrderEntryManager.InputMode.PERCENT -> stringResourceForId(id = R.string.limit_at) to Secondary
                else -> "" to Primary
            }

            val (tier2, variant2) = when (priceInputType) {
                BracketOrderEntryManager.InputMode.PRICE -> {
                    // In price mode the second tier names the reference price: trade price for OCO
                    // and entry price for OTOCO. Any other type, or a null entry, gets empty text.
                    when (type) {
                        ComplexOrderType.OCO -> stringResourceForId(id = R.string.from_trade_price) to Secondary
                        ComplexOrderType.OTOCO -> stringResourceForId(id = R.string.from_entry_price) to Secondary
                        else -> "" to Primary
                    }
                }
                BracketOrderEntryManager.InputMode.PERCENT -> "$${manager.closeAtProfitOrderLimitPrice.text}" to Primary
                else -> "" to Primary
            }

            return PriceIndicationData(tier1, variant1, tier2, variant2)
        }


    /**
     * Compose state, so each write from the updater recomposes whatever reads it.
     */
    private var estProfit: String by mutableStateOf("")
    private val estProfitUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            val profitOffset = CostFormatUtil.currency2SignedDecimal(manager.bracketResult?.profitOffset, false)
            // Uses the absolute value, so the percent in parentheses shows no sign even when the
            // stored percent is negative.
            val maxProfit = manager.maxProfitPercent.abs().toString()
            estProfit = "$profitOffset ($maxProfit)"
        })
    }


    private var priceInputType: BracketOrderEntryManager.InputMode by mutableStateOf(BracketOrderEntryManager.InputMode.PRICE)
    private val priceInputTypeUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            priceInputType = manager.inputMode
            // Copied into the price model so its input follows the same mode as this view model.
            priceViewModel.priceInputType = priceInputType
        })
    }

    private val closeAtProfitEntryUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            orderEntry = manager.closeAtProfitEntry
        })
    }

    override fun on() {
        // Each schedule() call queues one run so the fields pick up the manager's current values
        // without waiting for a property change.
        closeAtProfitEntryUpdater.on(manager.closeAtProfitEntryProperty()).schedule()
        priceInputTypeUpdater.on(manager.inputModeProperty()).schedule()
        priceViewModel.on()
        estProfitUpdater.on(manager.bracketResultProperty()).schedule()
        tifViewModel.on()
    }

    override fun off() {
        // Detaches from exactly the properties attached in on(), so the two methods must stay in
        // step.
        closeAtProfitEntryUpdater.off(manager.closeAtProfitEntryProperty())
        priceInputTypeUpdater.off(manager.inputModeProperty())
        priceViewModel.off()
        estProfitUpdater.off(manager.bracketResultProperty())
        tifViewModel.off()
    }

    override fun tearDown() {
        safeTearDown(closeAtProfitEntryUpdater, tifViewModel, estProfitUpdater, priceInputTypeUpdater, priceViewModel)
    }

    init {
        tifViewModel.optionsBouleProperty = manager.closeAtProfitTimeInForceOptionsProperty()

        // Writes the chosen time in force to the model's current entry only when one is set. The
        // end-date step runs in either case.
        tifViewModel.onClickOption = {
            tifViewModel.orderEntry?.let { orderEntry ->
                orderEntry.timeInForce = it
            }
            tifViewModel.setEndDateIfNeeded(it)
        }
    }
}
