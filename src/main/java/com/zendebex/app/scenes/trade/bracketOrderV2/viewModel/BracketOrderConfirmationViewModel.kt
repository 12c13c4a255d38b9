/*
 * Builds the bracket order confirmation screen's state from BracketOrderEntryManager. on()
 * attaches two RunLoopUpdaters to manager properties and schedules them. Each updater runs a
 * scheduleOnce block on the run loop that writes into Compose MutableState. One block rebuilds the
 * profit and stop loss rows and the debit flag. The other sets the OCO flag and the position
 * description. data() snapshots that state only while the manager is in confirm mode, off()
 * detaches the same properties, and tearDown() disposes both updaters.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylania.runloop.RunLoopUpdater
import com.cylania.text.TextBundle
import com.cylania.trade.BracketResult
import com.cylania.trade.model.Action
import com.cylania.trade.model.OrderType
import com.cylania.util.NumberFormatUtil
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.toUserFriendlySymbol
import com.zendebex.app.scenes.trade.bracketOrderV2.model.BracketEntryConfirmationRowData
import com.zendebex.app.scenes.trade.bracketOrderV2.model.BracketOrderConfirmationData
import com.cylania.trade.model.PositionEntry
import java.util.Locale
import javax.inject.Inject
import tasty.mobile.util.UnderlyingSecurityEntryUtil
import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class BracketOrderConfirmationViewModel @Inject constructor(
    private val manager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
) : BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Each pair holds a row kind and its display text, ordered as
     * BracketEntryConfirmationRowData.CloseAtProfit lists them.
     */
    private val profitEntryDataState:
        MutableState<List<Pair<BracketEntryConfirmationRowData, String>>> =
        mutableStateOf(listOf())

    /**
     * Stop loss rows, built like the profit rows but from the stop-limit or stop-market row list,
     * chosen by the entry's order type.
     */
    private val lossEntryDataState:
        MutableState<List<Pair<BracketEntryConfirmationRowData, String>>> =
        mutableStateOf(listOf())

    private val isOcoOrderState = mutableStateOf(false)
    /**
     * Summary of the source position entry, or an empty string when the summary call returns null.
     */
    private val positionDescriptionState = mutableStateOf("")
    /**
     * Starts true, so until the first update runs the stop loss side counts as a debit order.
     */
    private val isStopLossDebitOrderState = mutableStateOf(true)

    /**
     * These private delegating properties let the update methods write straight into the Compose
     * state that data() reads.
     */
    private var profitEntryData
        get() = profitEntryDataState.value
        set(value) {
            profitEntryDataState.value = value
        }

    private var lossEntryData
        get() = lossEntryDataState.value
        set(value) {
            lossEntryDataState.value = value
        }

    private var positionDescription
        get() = positionDescriptionState.value
        set(value) {
            positionDescriptionState.value = value
        }

    private var isStopLossDebitOrder
        get() = isStopLossDebitOrderState.value
        set(value) {
            isStopLossDebitOrderState.value = value
        }

    /**
     * Read from the manager on each access and never cached here.
     */
    private val result: BracketResult?
        get() = manager.bracketResult

    /**
     * Empty string when the manager has no source security.
     */
    private val symbol: String
        get() = manager.sourceSecurity?.toUserFriendlySymbol().orEmpty()

    /**
     * Inside run, this is the close-at-profit entry, and each CloseAtProfit row kind is paired
     * with its text from getValue with isProfitOrder true. A missing entry gives an empty list.
     */
    private fun updateCloseAtProfitEntry() {
        profitEntryData = manager.closeAtProfitEntry?.run {
            BracketEntryConfirmationRowData.CloseAtProfit.map { rowData ->
                rowData to getValue(rowData, this, true, result)
            }
        } ?: listOf()
    }

    /**
     * Also recomputes the debit flag. A null result or null offset counts as a debit too, since
     * only an explicit isGain() of true makes the comparison false.
     */
    private fun updateStopLossEntry() {
        lossEntryData = manager.stopLossEntry?.run {
            // For example, a STOP_MARKET entry uses the StopLossStopMarket rows, while any type
            // other than the two stop types gives no rows.
            when (orderType) {
                OrderType.STOP_LIMIT -> BracketEntryConfirmationRowData.StopLossStopLimit.map { rowData ->
                    rowData to getValue(rowData, this, false, result)
                }
                OrderType.STOP_MARKET -> BracketEntryConfirmationRowData.StopLossStopMarket.map { rowData ->
                    rowData to getValue(rowData, this, false, result)
                }
                else -> listOf()
            }
        } ?: listOf()

        // A stop loss that still ends in a gain is not a debit order
        isStopLossDebitOrder = result?.stopLossOffset?.isGain() != true
    }

    /**
     * Lazy, so the updater is created on first use by on(), off() or tearDown(). Its single block
     * refreshes both sides together, profit first.
     */
    private val closingEntriesUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            updateCloseAtProfitEntry()
            updateStopLossEntry()
        })
    }

    /**
     * Returns null outside confirm mode, including when visualMode itself is null. Otherwise it
     * returns a snapshot of the current state values.
     */
    fun data(): BracketOrderConfirmationData? {
        return when {
            manager.visualMode?.isConfirm() == true -> {
                BracketOrderConfirmationData(
                    profitEntryData = profitEntryData,
                    lossEntryData = lossEntryData,
                    isStopLossDebitOrder = isStopLossDebitOrder,
                    isOcoOrder = isOcoOrder,
                    actionText = actionText,
                    symbol = symbol,
                    positionDescription = positionDescription
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * Public read and private write. Backed by Compose state, so readers are notified when an
     * update changes it.
     */
    var isOcoOrder by isOcoOrderState
        private set

    /**
     * The source entry is passed only if it is a PositionEntry and as null otherwise, and a null
     * summary becomes an empty string.
     */
    private fun updateOcoOrderEnabled() {
        isOcoOrder = manager.isSourceModePositionEntry
        positionDescription = UnderlyingSecurityEntryUtil.getPositionEntrySummary(
            manager.sourceEntry as? PositionEntry
        ).orEmpty()
    }

    private val ocoOrderUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            updateOcoOrderEnabled()
        })
    }

    /**
     * The closing action is the opposite of the bracket direction: a long bracket shows sell to
     * close, and a short one shows buy to close. Uppercasing with Locale.ROOT keeps the text
     * independent of the device locale.
     */
    private val actionText: String
        get() = (if (manager.isBracketOrderLong) Action.SELL_TO_CLOSE else Action.BUY_TO_CLOSE)
            .run { TextBundle.ORDER_ENTRY.getNestedText(this) }
            .uppercase(Locale.ROOT)

    /**
     * Formats the trigger limit cost as currency, or returns "--" when the manager has none.
     */
    fun getEstTradeCost(): String {
        return manager.getTriggerLimitCost()?.let {
            NumberFormatUtil.currency(it.value)
        } ?: "--"
    }

    /**
     * Detaches exactly the properties on() attaches, so the two lists must be changed together
     * when a watched property is added or removed.
     */
    override fun off() {
        closingEntriesUpdater
            .off(manager.closeAtProfitEntryProperty())
            .off(manager.stopLossEntryProperty())
            .off(manager.bracketResultProperty())

        ocoOrderUpdater
            .off(manager.sourceModePositionEntryProperty())
            .off(manager.sourceEntryProperty())
    }

    /**
     * Attaches each updater to its manager properties, then schedules each block once for the
     * initial values.
     */
    override fun on() {
        closingEntriesUpdater
            .on(manager.closeAtProfitEntryProperty())
            .on(manager.stopLossEntryProperty())
            .on(manager.bracketResultProperty())
            .schedule()

        ocoOrderUpdater
            .on(manager.sourceModePositionEntryProperty())
            .on(manager.sourceEntryProperty())
            .schedule()
    }

    /**
     * Disposes both updaters together through safeTearDown.
     */
    override fun tearDown() {
        safeTearDown(
            closingEntriesUpdater,
            ocoOrderUpdater
        )
    }
}
