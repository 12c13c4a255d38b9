/*
 * Drives the summary panel of a bracket order ticket by following the order-entry manager's
 * preflight result. Each time a new result arrives, setPreflight clears every bound field and then
 * binds the quote, warning or error, buying-power and cost fields to the new result once it
 * completes. on() starts listening and schedules a first read. off() stops listening and clears
 * the panel through setPreflight(null). The current preflight is shared state: completion
 * listeners compare against it so a replaced result does not overwrite the fields.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.cylania.orderEntry.model.PreflightResult
import com.cylania.permission.PlatformConfigurationManager
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Cost
import com.cylania.trade.model.CostBuilder
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.util.QuotePriceFormatter
import com.cylania.util.WrappedRequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.util.BouleFieldComposableState
import javax.inject.Inject
import tasty.runloop.RunLoop
import tasty.ui.boule.UiPreflightResult
import tasty.ui.boule.UiPreflightResultMulti
import tasty.ui.boule.UiQuote
import tasty.ui.boule.UiQuoteMulti
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class BracketSummaryViewModel @Inject constructor(internal val bracketOrderEntryManager: BracketOrderEntryManager,
                                                  private val runLoop: RunLoop,
                                                  private val configurationManager: PlatformConfigurationManager) : BoulangerieOnDelegate,
    BoulangerieDelegate {

    /**
     * The result currently shown, where null means an empty panel. setPreflight reads the old
     * value to unhook it before replacing it.
     */
    private var preflight: PreflightResult? = null

    /**
     * Built lazily. Each change of preflightResultProperty schedules one run that pulls the
     * manager's latest result into setPreflight.
     */
    private val preflightResultUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            setPreflight(bracketOrderEntryManager.getPreflightResult())
        })
    }

    /**
     * Debounced by 50, so a burst of changes to hasNbboQuoteProperty becomes one write of
     * hasNbboQuote. A null preflight writes false.
     */
    private val nbboQuoteUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.debounce(50) {
            hasNbboQuote.value = preflight?.hasNbboQuote() == true
        })
    }

    val showCostsAndCharges = mutableStateOf(false)
    val hasNbboQuote = mutableStateOf(false)

    val lastValueState = BouleFieldComposableState.View<Quote>(UiQuoteMulti.LAST_WITH_EXCHANGE)
    val lastSizeState = BouleFieldComposableState.View<Quote>(UiQuote.LAST_SIZE_TRUNCATED)
    val bidAskValueState = BouleFieldComposableState.View<Quote>(UiQuoteMulti.BID_ASK_WITH_EXCHANGE)
    val bidAskSizeState = BouleFieldComposableState.View<Quote>(UiQuoteMulti.BID_ASK_SIZE_TRUNCATED)
    val warningErrorState = BouleFieldComposableState.View<PreflightResult>(UiPreflightResultMulti.ERROR_MESSAGES)
    val bpEffectState = BouleFieldComposableState.View<PreflightResult>(UiPreflightResult.BUYING_POWER_EFFECT)
    val additionalCostState = BouleFieldComposableState.View<PreflightResult>(UiPreflightResult.ADDITIONAL_COST_2DECIMAL)
    val commsAndFeesState = BouleFieldComposableState.View<PreflightResult>(UiPreflightResult.COMMISSION_PLUS_TRANSACTION_FEES)
    /**
     * "-" stays until both a preflight and a trigger limit cost exist.
     */
    val tradeCostState = mutableStateOf(AnnotatedString("-"))
    val totalCostState = mutableStateOf(AnnotatedString("-"))

    /**
     * Sums the trigger limit cost with the preflight's total fees, when a fee calculation is
     * present, into one Cost. Without a trade cost it returns "-", so fees alone are never shown.
     */
    private fun getTotalCostString(): AnnotatedString {
        val tradeCost = bracketOrderEntryManager.getTriggerLimitCost() ?: return AnnotatedString("-")
        val costBuilder = CostBuilder().apply {
            adjust(tradeCost)
            preflight?.feeCalculation?.let {
                adjust(it.getTotalFees())
            }
        }
        return formatWithShortCode(costBuilder.toCost(), bracketOrderEntryManager.getSourceSecurity())
    }

    private fun getTradeCostString(): AnnotatedString {
        val tradeCost = bracketOrderEntryManager.getTriggerLimitCost() ?: return AnnotatedString("-")
        return formatWithShortCode(tradeCost, bracketOrderEntryManager.getSourceSecurity())
    }

    /**
     * The old result's fields and NBBO listener must be released while it is still reachable
     * through preflight. After the assignment, its property could no longer be passed to off().
     */
    internal fun setPreflight(value: PreflightResult?) {
        preflight?.let {
            warningErrorState.source = null

            lastValueState.source = null
            lastSizeState.source = null
            bidAskValueState.source = null
            bidAskSizeState.source = null

            additionalCostState.source = null
            commsAndFeesState.source = null
            bpEffectState.source = null

            tradeCostState.value = AnnotatedString("-")
            totalCostState.value = AnnotatedString("-")

            nbboQuoteUpdater.off(it.hasNbboQuoteProperty())
        }

        preflight = value

        // Runs even for null, so the warning field is set to empty text.
        updateState()
        preflight?.let {
            // schedule() fires the debounce once, so hasNbboQuote reflects the new result without
            // waiting for a change.
            nbboQuoteUpdater.on(it.hasNbboQuoteProperty()).schedule()
            tradeCostState.value = getTradeCostString()
            totalCostState.value = getTotalCostString()
        }
    }

    /**
     * Binds all four quote fields to the NBBO quote once its request loads. A loaded state that is
     * not a WrappedRequestState yields a null quote, which clears those fields.
     */
    private fun updateNbboState() {
        preflight?.let {
            it.getNbboQuoteRs().addCompleteListener { state ->
                if (state.isLoaded) {
                    val quote = (state as? WrappedRequestState<*>)?.value as Quote?
                    lastValueState.source = quote
                    lastSizeState.source = quote
                    bidAskValueState.source = quote
                    bidAskSizeState.source = quote
                }
            }
        }
    }

    /**
     * Waits for the result to complete. On load, it chooses the error or warning message field
     * from hasErrorDetails, binds the message, cost and buying-power fields, and then starts the
     * quote binding. Otherwise it shows the result's errorMessage as text.
     */
    private fun updateState() {
        preflight?.let { result ->
            result.addCompleteListener { state ->
                // A listener whose result is no longer the current one leaves the fields alone.
                if (result !== preflight) return@addCompleteListener
                if (state.isLoaded) {
                    // Comparing with true makes a null hasErrorDetails count as no errors, so
                    // warnings are shown.
                    if (result.hasErrorDetails() == true) {
                        warningErrorState.field = UiPreflightResultMulti.ERROR_MESSAGES
                    } else {
                        warningErrorState.field = UiPreflightResultMulti.WARNING_MESSAGES
                    }
                    warningErrorState.source = result

                    additionalCostState.source = result
                    commsAndFeesState.source = result

                    bpEffectState.source = result

                    updateNbboState()
                } else {
                    warningErrorState.setText(result.errorMessage)
                }
            }
        } ?: warningErrorState.setText("")
    }

    /**
     * True only when the broker of record is a TwBrokerOfRecord with isIg set. Any other broker,
     * or none, gives false.
     */
    val isIG: Boolean
        get() = (configurationManager.getBrokerOfRecord() as? TwBrokerOfRecord)?.isIg == true

    /**
     * Stops listening first, so setPreflight(null) leaves every field unbound and both costs reset
     * to "-".
     */
    override fun off() {
        preflightResultUpdater.off(bracketOrderEntryManager.preflightResultProperty())
        setPreflight(null)
    }
    override fun on() {
        preflightResultUpdater.on(bracketOrderEntryManager.preflightResultProperty()).schedule()
    }

    override fun tearDown() {
        preflightResultUpdater.tearDown()
        warningErrorState.tearDown()
        nbboQuoteUpdater.tearDown()
    }
}

/**
 * Builds the price in primary color, then a space and "db" in red for a debit or "cr" in green for
 * a credit. For example, a debit whose value formats as 1.25 gives "1.25 db". Precision follows
 * QuotePriceFormatter for the given security, which may be null.
 */
fun formatWithShortCode(cost: Cost, security: Security?): AnnotatedString {
    val debitCreditShortCode = if (cost.isDebit()) "db" else "cr"
    val shortCodeColor = if (cost.isDebit()) AppTheme.appColors.colorTextIconGeneralRed else AppTheme.appColors.colorTextIconGeneralGreen
    val costString = QuotePriceFormatter.format(cost.value, security)
    val span = buildAnnotatedString {
        withStyle(SpanStyle(AppTheme.appColors.colorTextIconGeneralPrimary)) {
            append("$costString ")
        }
        withStyle(SpanStyle(shortCodeColor)) {
            append(debitCreditShortCode)
        }
    }
    return span
}
