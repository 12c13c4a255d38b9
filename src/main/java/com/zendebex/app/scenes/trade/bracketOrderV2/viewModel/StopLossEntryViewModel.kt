/*
 * Backs the stop-loss leg of a bracket order by mirroring state from BracketOrderEntryManager into
 * Compose-observable fields and building a StopLossEntryData snapshot for the UI. Three
 * RunLoopUpdaters track the manager's stop-loss entry, input mode and bracket result, and copy
 * them into local state on the run loop. The current entry is pushed into the time-in-force and
 * order-type models, while two lazily built price models handle the stop trigger and the limit
 * price. on() subscribes everything, off() unsubscribes the same properties, and tearDown()
 * releases all children.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel

import com.cylania.runloop.RunLoopUpdater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cylania.trade.model.ComplexOrderType
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.OrderType
import com.cylania.trade.util.CostFormatUtil
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrderV2.model.PriceIndicationData
import com.zendebex.app.scenes.trade.bracketOrderV2.model.StopLossEntryData
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeModel
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceModel
import com.zendebex.app.util.stringResourceForId

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import tasty.ui.orderentry.complex.BracketOrderEntryManager.InputMode

class StopLossEntryViewModel @Inject constructor(
    private val manager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
    private val tifViewModel: TimeInForceModel,
    private val orderTypeModel: OrderTypeModel,
    private val priceViewModelFactory: BracketPriceViewModel.Factory
) : BoulangerieDelegate, BoulangerieOnDelegate {

    // Passes the entry on to the time-in-force and order-type models.
    private var orderEntry: OrderEntry? = null
        set(value) {
            field = value
            // The child models must share this entry because their click handlers in init write
            // time-in-force and order type onto whatever entry they hold.
            tifViewModel.orderEntry = value
            orderTypeModel.orderEntry = value
        }

    /**
     * Stop and limit price models share the same percent stepper and are only built on first use,
     * which is the first on() or off() call.
     */
    private val stopPriceViewModel: BracketPriceViewModel by lazy {
        priceViewModelFactory.create(
            manager.stopLossOrderStopTrigger,
            manager.stopLostPercentStepper
        )
    }

    private val limitPriceViewModel: BracketPriceViewModel by lazy {
        priceViewModelFactory.create(
            manager.stopLossOrderLimitPrice,
            manager.stopLostPercentStepper
        )
    }

    private val stopLossEntryUpdater by lazy {
        // Subscribed to the manager's stop-loss entry property in on(), so a new entry from the
        // manager replaces this one and reaches the child models.
        RunLoopUpdater(runLoop.scheduleOnce {
            orderEntry = manager.stopLossEntry
        })
    }

    private var estLoss: String by mutableStateOf("")
    private var isDebitOrder by mutableStateOf(true)

    private val estLossUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            val bracketResult = manager.bracketResult
            val stopLossOffset = bracketResult?.stopLossOffset

            // The offset is formatted from the bracket result, which may be null.
            val offset = CostFormatUtil.currency2SignedDecimal(stopLossOffset, false)
            val percent = manager.stopLossPercent.abs().toString()
            // A missing offset counts as a debit, so isDebitOrder stays true until a gain is
            // reported.
            isDebitOrder = !(stopLossOffset?.isGain() ?: false)
            // The percent is shown as an absolute value, e.g. a percent of -5 yields something
            // like "<offset> (5)".
            estLoss = "$offset ($percent)"
        })
    }

    private var priceInputType by mutableStateOf(InputMode.PRICE)

    private val priceInputTypeUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            val inputType = manager.inputMode
            priceInputType = inputType
            // A mode change is re-applied to the price models, but only when the entry already has
            // an order type.
            orderEntry?.orderType?.also(::updateInputTypeForPriceModel)
        })
    }

    private fun getPriceIndicationData(isForStopPrice: Boolean): PriceIndicationData {
        val type = manager.complexOrderEntry?.type

        // In PRICE mode the first text is the signed percent, e.g. a percent of -2.5 on a debit
        // order gives "-2.5"; in PERCENT mode it is a "stop at" or "limit at" label.
        val (estimatedLossContent, estimatedLossVariant) = when (priceInputType) {
            InputMode.PRICE -> "${manager.stopLossPercent.abs()}".let {
                (if (isDebitOrder) "-$it" else "+$it") to TextComponent.TextInline.Variant.Primary
            }
            InputMode.PERCENT -> if (isForStopPrice) stringResourceForId(id = R.string.stop_at) to TextComponent.TextInline.Variant.Secondary
            else stringResourceForId(id = R.string.limit_at) to TextComponent.TextInline.Variant.Secondary
        }

        // In PRICE mode the second text names the reference price by complex order type, empty for
        // other types; in PERCENT mode it is the field's text with a leading dollar sign, e.g.
        // "$12.50".
        val (contentString, variant) = when (priceInputType) {
            InputMode.PRICE -> when (type) {
                ComplexOrderType.OCO -> stringResourceForId(id = R.string.from_trade_price) to TextComponent.TextInline.Variant.Secondary
                ComplexOrderType.OTOCO -> stringResourceForId(id = R.string.from_entry_price) to TextComponent.TextInline.Variant.Secondary
                else -> "" to TextComponent.TextInline.Variant.Primary
            }
            InputMode.PERCENT -> if (isForStopPrice) "$${manager.stopLossOrderStopTrigger.text}" to TextComponent.TextInline.Variant.Primary
            else "$${manager.stopLossOrderLimitPrice.text}" to TextComponent.TextInline.Variant.Primary
            else -> "" to TextComponent.TextInline.Variant.Primary
        }

        return PriceIndicationData(
            firstText = estimatedLossContent,
            firstVariant = estimatedLossVariant,
            secondText = contentString,
            secondVariant = variant
        )
    }

    // A stop-limit's stop trigger is always entered as a price.
    private fun updateInputTypeForPriceModel(orderType: OrderType) {
        // Order types other than these two leave both price models' input modes unchanged.
        when (orderType) {
            OrderType.STOP_LIMIT -> {
                stopPriceViewModel.priceInputType = InputMode.PRICE
                limitPriceViewModel.priceInputType = priceInputType
            }
            OrderType.STOP_MARKET -> {
                stopPriceViewModel.priceInputType = priceInputType
                limitPriceViewModel.priceInputType = priceInputType
            }
            else -> {}
        }
    }

    init {
        // Time-in-force choices come from the manager's stop-loss options, and a click also sets
        // an end date when the choice needs one.
        tifViewModel.optionsBouleProperty = manager.stopLossTimeInForceOptionsProperty()
        tifViewModel.onClickOption = {
            tifViewModel.orderEntry?.timeInForce = it
            tifViewModel.setEndDateIfNeeded(it)
        }
        // Order types are limited to the manager's stop order types, and each change re-applies
        // input modes to the price models.
        orderTypeModel.forcedOptionsList = manager.stopOrderTypes
        orderTypeModel.onClickOption = {
            orderTypeModel.orderEntry?.orderType = it
        }
        orderTypeModel.onOrderTypeChanged = {
            updateInputTypeForPriceModel(it)
        }
    }

    override fun off() {
        // Unsubscribes exactly the properties that on() subscribed, so repeated on/off cycles do
        // not stack listeners.
        stopLossEntryUpdater.off(manager.stopLossEntryProperty())
        priceInputTypeUpdater.off(manager.inputModeProperty())
        limitPriceViewModel.off()
        stopPriceViewModel.off()
        estLossUpdater.off(manager.bracketResultProperty())
        tifViewModel.off()
        orderTypeModel.off()
    }

    override fun on() {
        // Each updater is scheduled right after subscribing so local state is filled without
        // waiting for a property change.
        stopLossEntryUpdater.on(manager.stopLossEntryProperty()).schedule()
        priceInputTypeUpdater.on(manager.inputModeProperty()).schedule()
        limitPriceViewModel.on()
        stopPriceViewModel.on()
        estLossUpdater.on(manager.bracketResultProperty()).schedule()
        tifViewModel.on()
        orderTypeModel.on()
    }

    /**
     * Reads the Compose-backed fields, so a composition calling this recomposes when they change;
     * picking a price type writes manager.inputMode, which returns here through
     * priceInputTypeUpdater while subscribed.
     */
    fun stopLossEntryData(): StopLossEntryData = StopLossEntryData(
        priceInputType = priceInputType,
        onPriceTypeSelected = {
            manager.inputMode = it
        },
        stopPriceInputModel = stopPriceViewModel.viewModel,
        limitPriceInputModel = limitPriceViewModel.viewModel,
        tifData = tifViewModel.tifModel,
        orderTypeData = orderTypeModel.orderTypeModel,
        estLoss = estLoss,
        isDebitOrder = isDebitOrder,
        stopPriceIndicationData = getPriceIndicationData(true),
        limitPriceIndicationData = getPriceIndicationData(false)
    )

    override fun tearDown() {
        // Releases every updater and child model created here.
        safeTearDown(
            stopLossEntryUpdater,
            priceInputTypeUpdater,
            limitPriceViewModel,
            stopPriceViewModel,
            tifViewModel,
            estLossUpdater,
            orderTypeModel
        )
    }
}
