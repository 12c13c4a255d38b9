/*
 * Shows the opening, closing and total costs and charges of the order being confirmed, as display
 * strings in Compose states. The order comes from a futures roll manager, a bracket order manager
 * or the plain order entry manager, tried in that order. on() obtains a PreflightResult from the
 * chosen source and passes it to setPreflightResult, which points the three total fields at it and
 * subscribes run-loop updaters to its fee-calculation properties; those updaters format each fee
 * into the opening or closing states. The caller sets isRollFutures and isUnderlyingTradeV2 before
 * on(), and tearDown (also run from onCleared) releases every updater and clears the total
 * sources.
 */
package com.zendebex.app.scenes.trade.confirmation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cylania.orderEntry.model.FeeBreakdown
import com.cylania.orderEntry.model.FeeCalculation
import com.cylania.orderEntry.model.PreflightResult
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Cost
import com.cylania.trade.model.OrderEntry
import com.cylania.tw.model.TwAccount
import com.cylania.tw.net.AppTwSession
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.util.OrderEntryFormatUtil
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.util.BouleFieldComposableState

import javax.inject.Inject

import tasty.common.util.TextCase
import tasty.mobile.util.UnderlyingOrderConfirmationUtil
import tasty.runloop.RunLoop
import tasty.ui.boule.UiPreflightResult
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager

class CostsAndChargesViewModel 
@Inject constructor(
    private val orderEntryManager: OrderEntryManager,
    private val bracketOrderEntryManager: BracketOrderEntryManager,
    private val runLoop: RunLoop,
    private val appTwSession: AppTwSession,
    private val homeCoordinator: HomeCoordinator,
    override val coordinator: TradeCoordinator,
    private val futuresRollEntryManager: FuturesRollEntryManager
) : RoutableViewModel<TradeCoordinator.Route>(),
    BoulangerieDelegate,
    BoulangerieOnDelegate {

    // Set by the caller before on(); when true it wins over the bracket check in orderEntry,
    // getOrderSummary and on.
    var isRollFutures: Boolean = false

    var isUnderlyingTradeV2 = false

    // Changed only through setPreflightResult, so the fee subscriptions of the previous result are
    // released before it is replaced.
    private var preflightResult: PreflightResult? = null

    val openingTotalState = BouleFieldComposableState.View<PreflightResult>(UiPreflightResult.ADDITIONAL_COST)
    // "--" stays shown until a fee calculation arrives; shouldShow hides it.
    val openingCommissionState: MutableState<String> = mutableStateOf("--")
    val openingClearingState: MutableState<String> = mutableStateOf("--")
    val openingRegulatoryState: MutableState<String> = mutableStateOf("--")
    val openingProprietaryState: MutableState<String> = mutableStateOf("--")
    // Rows of the opening regulatory fee breakdown, empty until the first fee calculation is
    // applied.
    val openingRegulatoryBreakdownState: MutableState<List<FeeBreakdownWrapper>> = mutableStateOf(emptyList())

    // Closing counterparts of the opening states, filled from closingFeeCalculation instead of
    // feeCalculation.
    val closingTotalState = BouleFieldComposableState.View<PreflightResult>(UiPreflightResult.CLOSING_COST)
    val closingCommissionState: MutableState<String> = mutableStateOf("--")
    val closingClearingState: MutableState<String> = mutableStateOf("--")
    val closingRegulatoryState: MutableState<String> = mutableStateOf("--")
    val closingProprietaryState: MutableState<String> = mutableStateOf("--")
    val closingRegulatoryBreakdownState: MutableState<List<FeeBreakdownWrapper>> = mutableStateOf(emptyList())

    val totalState = BouleFieldComposableState.View<PreflightResult>(UiPreflightResult.TOTAL_COST)

    // Created lazily and run once on the run loop after a subscribed property changes;
    // preflightResult is read when the block runs, so it always uses the current result.
    private val feeCalculationUpdater by lazy {
        RunLoopUpdater(
            runLoop.scheduleOnce {
                setStates(
                    preflightResult?.feeCalculation,
                    openingCommissionState,
                    openingClearingState,
                    openingRegulatoryState,
                    openingProprietaryState,
                    openingRegulatoryBreakdownState
                )
            }
        )
    }

    private val closingFeeCalculationUpdater by lazy {
        RunLoopUpdater(
            runLoop.scheduleOnce {
                setStates(
                    preflightResult?.closingFeeCalculation,
                    closingCommissionState,
                    closingClearingState,
                    closingRegulatoryState,
                    closingProprietaryState,
                    closingRegulatoryBreakdownState
                )
            }
        )
    }

    // Used only for bracket orders: copies the bracket manager's current result into
    // setPreflightResult, which re-wires the fee subscriptions.
    private val preflightResultUpdater by lazy {
        RunLoopUpdater(
            runLoop.scheduleOnce {
                setPreflightResult(
                    bracketOrderEntryManager.preflightResult
                )
            }
        )
    }

    // Formatted zero cost, compared against in shouldShow so that zero fee lines are hidden.
    private val zeroString: String = UiPreflightResult.formatFees(Cost.ZERO)

    // Roll futures first, then a bracket order if a complex entry exists, otherwise the plain
    // order entry; the same precedence is used in on().
    private val orderEntry: OrderEntry?
        get() = if (isRollFutures) {
            futuresRollEntryManager.entryState?.toOrderEntry()
        } else if (isBracketOrder()) {
            bracketOrderEntryManager.triggerEntry
        } else {
            orderEntryManager.orderEntry
        }

    private fun isBracketOrder() = bracketOrderEntryManager.complexOrderEntry != null

    // Without unsubscribing the old result first, its property changes would keep scheduling
    // updates into the current states; passing null clears the totals but leaves the fee strings
    // at their last values.
    private fun setPreflightResult(value: PreflightResult?) {
        preflightResult?.let {
            setSourceForTotalStates(null)
            feeCalculationUpdater.off(it.feeCalculationProperty)
            closingFeeCalculationUpdater.off(it.closingFeeCalculationProperty)
        }

        preflightResult = value
        value?.let {
            setSourceForTotalStates(it)

            // schedule() runs the updaters at once, so the fields show the current calculation
            // without waiting for a change.
            feeCalculationUpdater.on(value.feeCalculationProperty).schedule()
            closingFeeCalculationUpdater.on(value.closingFeeCalculationProperty).schedule()
        }
    }

    /**
     * Sets source of total for opening, closing, and total boule cost fields.
     */
    private fun setSourceForTotalStates(preflightResult: PreflightResult?) {
        openingTotalState.source = preflightResult
        closingTotalState.source = preflightResult
        totalState.source = preflightResult
    }

    private fun setStates(
        feeCalculation: FeeCalculation?,
        commissionState: MutableState<String>,
        clearingState: MutableState<String>,
        regulatoryState: MutableState<String>,
        proprietaryState: MutableState<String>,
        breakdownState: MutableState<List<FeeBreakdownWrapper>>
    ) {
        // A null calculation leaves all five states unchanged instead of resetting them to "--".
        val fees = feeCalculation ?: return

        commissionState.value = UiPreflightResult.formatFees(fees.commission)
        clearingState.value = UiPreflightResult.formatFees(fees.clearingFees)
        regulatoryState.value = UiPreflightResult.formatFees(fees.regulatoryFees)
        proprietaryState.value = UiPreflightResult.formatFees(fees.proprietaryIndexOptionFees)
        breakdownState.value = fees.regulatoryFeesBreakdown.map { FeeBreakdownWrapper(it) }
    }

    fun dismiss() {
        // [isUnderlyingTradeV2] decides which coordinator handles the dismissal.
        if (isUnderlyingTradeV2) {
            homeCoordinator.trigger(HomeCoordinator.Route.CostAndCharges(false))
        } else {
            // isCrypto reads orderEntry, so the route depends on the current source's underlying
            // security.
            trigger(TradeCoordinator.Route.ShowCostsAndCharges(false, isCrypto()))
        }
    }

    // A null summary from formatSummary becomes an empty string.
    fun getOrderSummary() =
        if (isRollFutures) {
            UnderlyingOrderConfirmationUtil.getRollFuturesOrderSummary(orderEntry, false)
        } else {
            OrderEntryFormatUtil.formatSummary(orderEntry) ?: ""
        }

    // False when there is no current account or it is not a TwAccount.
    val showMarginInterestRate: Boolean
        get() = (appTwSession.currentAccount as? TwAccount)?.isMargin ?: false

    fun isCrypto() = orderEntry?.underlyingSecurity?.assetType?.isCrypto ?: false

    fun isFutures() = orderEntry?.underlyingSecurity?.assetType?.isFutures ?: false

    // Only the bracket updater is released here, and only if a complex entry still exists when
    // off() is called.
    override fun off() {
        if (isBracketOrder()) {
            preflightResultUpdater.off(bracketOrderEntryManager.preflightResultProperty())
        }
    }

    override fun on() {
        if (isRollFutures) {
            // The roll entry's result is taken once, with no subscription to later changes of it.
            setPreflightResult(futuresRollEntryManager.entryState.preflightResult)
        } else if (isBracketOrder()) {
            // Subscribes to the bracket manager's result property and schedules immediately so the
            // current value is applied now.
            preflightResultUpdater.on(bracketOrderEntryManager.preflightResultProperty()).schedule()
        } else {
            // Runs a preflight on the plain manager and shows whatever it returns, including null.
            setPreflightResult(orderEntryManager.runPreflight())
        }
    }

    override fun onCleared() {
        super.onCleared()
        tearDown()
    }

    // Hides both the "--" placeholder and amounts equal to the formatted zero cost.
    fun shouldShow(value: String): Boolean = value != "--" && value != zeroString

    // Checks the string form of the field's current state value against the "--" placeholder.
    fun shouldShowTotal(
        bouleFieldState: BouleFieldComposableState.View<PreflightResult>
    ) = bouleFieldState.state.value.toString() != "--"

    // Releases all three updaters and detaches the total fields from any result.
    override fun tearDown() {
        safeTearDown(
            feeCalculationUpdater,
            closingFeeCalculationUpdater,
            preflightResultUpdater
        )
        setSourceForTotalStates(null)
    }

    // Display adapter for one regulatory fee line; the name is upper-cased via
    // TextCase.toUpperOrNull and the fee is formatted like the other fee fields.
    inner class FeeBreakdownWrapper(private val feeBreakdown: FeeBreakdown) {
        fun getName(): String = TextCase.toUpperOrNull(feeBreakdown.name)

        fun getDescription() = feeBreakdown.description

        fun getFee(): String = UiPreflightResult.formatFees(feeBreakdown.fee)
    }
}
