/*
 * Drives the bracket order screen for OCO and OTOCO orders by mirroring state from a
 * BracketOrderEntryManager into Compose state holders that the UI reads. Each mirrored value has a
 * lazily built RunLoopUpdater wrapping a block passed to runLoop.scheduleOnce, which copies the
 * manager's current value into a mutableStateOf. on() attaches every updater to its source
 * property and schedules most of them once so state is filled right away, then activates the child
 * view models; off() detaches the same set. Price taps build a number pad delegate that writes
 * back through a BracketPriceStepHelper. Submit, cancel and dismiss go through either the home or
 * the trade coordinator, chosen by isUnderlyingTradeV2.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.boule.Bouleable
import com.cylania.runloop.RunLoopUpdater
import com.cylania.text.TextBundle
import com.cylania.trade.model.ComplexOrderType.OCO
import com.cylania.trade.model.ComplexOrderType.OTOCO
import com.cylania.trade.model.OrderEntry
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.view.alerts.AlertsUtil
import com.cylania.trade.model.TradeSession
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.analytics.TradeEventType
import tasty.runloop.RunLoop
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import tasty.ui.orderentry.complex.bracket.BracketPriceStepHelper

/**
 * Acts as the BracketPriceMutatorDelegate for its own child price view models, so their input taps
 * arrive at onInputClicked.
 */
class BracketOrderViewModel @Inject constructor(
    internal val bracketOrderEntryManager: BracketOrderEntryManager,
    private val analyticsManager: AnalyticsManager,
    private val runLoop: RunLoop,
    private val tradeCoordinator: TradeCoordinator,
    private val orderEntryManager: OrderEntryManager,
    private val tradeSession: TradeSession,
    private val homeCoordinator: HomeCoordinator,
    val positionEntryViewModel: BracketPositionEntryViewModel,
    val triggerEntryViewModel: BracketTriggerEntryViewModel,
    val profitEntryViewModel: BracketProfitEntryViewModel,
    val lossEntryViewModel: BracketLossEntryViewModel,
    val summaryViewModel: BracketSummaryViewModel
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate, BracketPriceMutatorDelegate {
    /**
     * Replaced on every onInputClicked and left set afterwards; the price edit UI reads it once
     * showPriceEdit turns true.
     */
    var priceInputDelegate: NumericalInputPadDelegate? = null
    /**
     * Set from outside; when true, dismissal and post-submit navigation use HomeCoordinator,
     * otherwise TradeCoordinator.
     */
    var isUnderlyingTradeV2 = false
    /**
     * Goes false while the manager reports an order in flight.
     */
    val isBackFromConfirmationEnabled = mutableStateOf(true)
    val headerTitle = mutableStateOf("")
    val showPriceEdit = mutableStateOf(false)
    val showSummary = mutableStateOf(false)
    val startingPointDescription = mutableStateOf(bracketOrderEntryManager.startingPointDescription ?: "")
    val isSubmitEnabled = mutableStateOf(false)
    /**
     * Starts from the manager's value; sourceEntriesUpdater later forces it to true when there are
     * no source entries.
     */
    val isLongOrder = mutableStateOf(bracketOrderEntryManager.isBracketOrderLong)
    val complexOrderType = mutableStateOf(bracketOrderEntryManager.complexOrderEntry.type)

    private val sourceEntriesUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // With an empty source entry list the order is shown as long regardless of
            // isBracketOrderLong.
            isLongOrder.value =
                if (bracketOrderEntryManager.sourceEntries.isEmpty()) {
                    true
                } else {
                    bracketOrderEntryManager.isBracketOrderLong
                }
        })
    }

    private val complexOrderEntryUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            val orderType = bracketOrderEntryManager.complexOrderEntry.type
            // The old first-step view model is switched off while complexOrderType still holds the
            // old type, then the new type is stored and its view model switched on. For example,
            // going from OCO to OTOCO turns positionEntryViewModel off and triggerEntryViewModel
            // on; storing the type first would leave positionEntryViewModel running.
            updateFirstStepViewModelBasedOnType(false)
            complexOrderType.value = orderType
            updateFirstStepViewModelBasedOnType(true)

            // Header text is looked up by the order type in the complex order text bundle.
            headerTitle.value = TextBundle.COMPLEX_ORDER.getNestedText(orderType)
        })
    }

    private val visualModeUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // Summary is shown exactly when the manager's visual mode is the confirm mode.
            showSummary.value = bracketOrderEntryManager.visualMode.isConfirm
        })
    }

    private val currentAccountUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // An account switch closes the screen only for OCO; OTOCO stays open.
            if (complexOrderType.value == OCO) {
                dismissBracket()
            }
        })
    }

    private val startingPointDescriptionUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            startingPointDescription.value = bracketOrderEntryManager.startingPointDescription
        })
    }

    private val backFromConfirmationEnabledUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // Going back from confirmation is blocked while an order is in flight.
            isBackFromConfirmationEnabled.value = !bracketOrderEntryManager.isOrderInFlight
        })
    }

    private val submitEnabledUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            isSubmitEnabled.value = !bracketOrderEntryManager.isConfirmDisabled
        })
    }

    /**
     * Wiring happens at construction, so child price view models report taps here before on() is
     * ever called.
     */
    init {
        setPriceMutatorDelegate(this)
    }

    /**
     * Reads the asset type from the source entry for OCO and from the trigger entry's first leg
     * otherwise; a missing asset type gives false. Only used to gate analytics events.
     */
    private fun isUnderlyingTrade(): Boolean {
        val assetType =
            if (bracketOrderEntryManager.complexOrderEntry?.type === OCO) {
                bracketOrderEntryManager.sourceEntry?.security?.assetType
            } else {
                bracketOrderEntryManager.triggerEntry?.firstLeg?.security?.assetType
            }

        return assetType != null && !assetType.isOptionLike
    }

    /**
     * Uses sourceSecurity for every order type; a null security or asset type gives false.
     */
    fun isUnderlyingLike(): Boolean {
        val assetType = bracketOrderEntryManager.sourceSecurity?.assetType

        return assetType != null && assetType.isUnderlyingLike
    }

    fun logScreenShownEvent() {
        if (isUnderlyingTrade()) {
            analyticsManager.trackTrade(TradeEventType.BracketOrderShown, "v1")
        }
    }

    /**
     * Example: StopLoss with isLimitPrice false picks stopLossOrderStopTrigger, and the pad is
     * titled "Edit Stop Trigger Price" with the formatted stopTriggerPrice. Profit always uses the
     * limit price helper, but its title and value still follow isLimitPrice.
     */
    override fun onInputClicked(
        bracketType: BracketOrderType,
        isLimitPrice: Boolean
    ) {
        val bracketPriceStepHelper = when (bracketType) {
            BracketOrderType.Trigger -> if (isLimitPrice) {
                bracketOrderEntryManager.triggerOrderLimitPrice
            } else {
                bracketOrderEntryManager.triggerOrderStopTrigger
            }
            BracketOrderType.Profit -> bracketOrderEntryManager.closeAtProfitOrderLimitPrice
            BracketOrderType.StopLoss -> if (isLimitPrice) {
                bracketOrderEntryManager.stopLossOrderLimitPrice
            } else {
                bracketOrderEntryManager.stopLossOrderStopTrigger
            }
        }

        priceInputDelegate = numericalInputPadDelegate(
            stepHelper = bracketPriceStepHelper,
            isLimitPrice = isLimitPrice,
            orderEntry = bracketType.getOrderEntry(this.bracketOrderEntryManager)
        )
        // Nothing here sets it back to false.
        showPriceEdit.value = true
    }

    private fun numericalInputPadDelegate(
        stepHelper: BracketPriceStepHelper,
        isLimitPrice: Boolean,
        orderEntry: OrderEntry?
    ): NumericalInputPadDelegate {
        val publicTitle = if (isLimitPrice) {
            "Edit Limit Price"
        } else {
            "Edit Stop Trigger Price"
        }

        // The shown value is formatted once, when the delegate is built, and is null when there is
        // no order entry.
        val publicValue = if (isLimitPrice) {
            orderEntry?.run {
                QuotePriceFormatter.format(
                    this.limitPrice,
                    this
                )
            }
        } else {
            orderEntry?.run {
                QuotePriceFormatter.format(
                    this.stopTriggerPrice,
                    this
                )
            }
        }
        return object : NumericalInputPadDelegate {
            override val title: String
                get() = publicTitle
            override val value: String?
                get() = publicValue

            /**
             * The saved pad text is handed to the chosen step helper, which updates the price.
             */
            override val onNumberPadValueSavedCallback: (String) -> Unit =
                { stepHelper.updatePriceFromInput(it) }

            override fun orderEntry(): OrderEntry? = orderEntry
        }
    }

    /**
     * Child view models created later get the delegate through the onStopPriceSet and
     * onLimitPriceSet callbacks; passing null on teardown replaces those callbacks too.
     */
    private fun setPriceMutatorDelegate(delegate: BracketPriceMutatorDelegate?) {
        triggerEntryViewModel.limitPriceViewModel.delegate = delegate
        triggerEntryViewModel.onStopPriceSet = {
            it.delegate = delegate
        }

        profitEntryViewModel.limitPriceViewModel.delegate = delegate
        lossEntryViewModel.stopTriggerPriceViewModel.delegate = delegate
        lossEntryViewModel.onLimitPriceSet = {
            it.delegate = delegate
        }
    }

    /**
     * Reads the current complexOrderType, so callers must change that value between the off and on
     * calls. Types other than OTOCO and OCO do nothing.
     */
    private fun updateFirstStepViewModelBasedOnType(isOn: Boolean) {
        when {
            this.complexOrderType.value === OTOCO -> {
                if (isOn) {
                    triggerEntryViewModel.on()
                } else {
                    triggerEntryViewModel.off()
                }
            }
            this.complexOrderType.value === OCO -> {
                if (isOn) {
                    positionEntryViewModel.on()
                } else {
                    positionEntryViewModel.off()
                }
            }
        }
    }

    /**
     * The first-step view model that is switched off depends on the type stored at this moment.
     */
    override fun off() {
        currentAccountUpdater.off(tradeSession.currentAccountProperty())
        visualModeUpdater.off(bracketOrderEntryManager.visualModeProperty())
        complexOrderEntryUpdater.off(bracketOrderEntryManager.complexOrderEntry)
        sourceEntriesUpdater.off(bracketOrderEntryManager.sourceEntries as Bouleable)
        startingPointDescriptionUpdater.off(bracketOrderEntryManager.startingPointDescriptionProperty())
        backFromConfirmationEnabledUpdater.off(bracketOrderEntryManager.orderInFlightProperty())
        submitEnabledUpdater.off(bracketOrderEntryManager.confirmDisabledProperty())
        updateFirstStepViewModelBasedOnType(false)
        profitEntryViewModel.off()
        lossEntryViewModel.off()
        summaryViewModel.off()
    }

    override fun on() {
        // Not scheduled, so turning on never dismisses the screen; only a later account change
        // does.
        currentAccountUpdater.on(tradeSession.currentAccountProperty())
        // Each schedule() queues an immediate run so state matches the manager without waiting for
        // a change.
        visualModeUpdater.on(bracketOrderEntryManager.visualModeProperty()).schedule()
        complexOrderEntryUpdater.on(bracketOrderEntryManager.complexOrderEntry).schedule()
        sourceEntriesUpdater.on(bracketOrderEntryManager.sourceEntries as Bouleable).schedule()
        startingPointDescriptionUpdater.on(bracketOrderEntryManager.startingPointDescriptionProperty()).schedule()
        submitEnabledUpdater.on(bracketOrderEntryManager.confirmDisabledProperty()).schedule()
        backFromConfirmationEnabledUpdater.on(bracketOrderEntryManager.orderInFlightProperty()).schedule()
        // Uses the type stored now; the scheduled complexOrderEntryUpdater run swaps view models
        // if the manager's type differs.
        updateFirstStepViewModelBasedOnType(true)
        profitEntryViewModel.on()
        lossEntryViewModel.on()
        summaryViewModel.on()
    }

    /**
     * The ViewModel being cleared releases all subscriptions and child view models.
     */
    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    override fun tearDown() {
        // Both first-step view models are torn down whatever the order type, unlike off().
        setPriceMutatorDelegate(null)
        currentAccountUpdater.tearDown()
        visualModeUpdater.tearDown()
        complexOrderEntryUpdater.tearDown()
        positionEntryViewModel.tearDown()
        sourceEntriesUpdater.tearDown()
        submitEnabledUpdater.tearDown()
        startingPointDescriptionUpdater.tearDown()
        backFromConfirmationEnabledUpdater.tearDown()
        triggerEntryViewModel.tearDown()
        profitEntryViewModel.tearDown()
        lossEntryViewModel.tearDown()
        summaryViewModel.tearDown()
    }

    fun dismissBracket() {
        if (isUnderlyingTradeV2) {
            // The false argument in both routes closes the bracket order screen.
            homeCoordinator.trigger(HomeCoordinator.Route.BracketOrder(false, isUnderlyingLike()))
        } else {
            tradeCoordinator.trigger(TradeCoordinator.Route.BracketOrder(false))
        }
    }

    /**
     * Leaves the confirm step; showSummary follows through visualModeUpdater.
     */
    val onCancelConfirmation: () -> Unit = {
        bracketOrderEntryManager.cancelConfirmation()
    }

    val onSubmitOrder: () -> Unit = {
        this.isSubmitEnabled.value = false
        if (isUnderlyingTrade()) {
            analyticsManager.trackTrade(TradeEventType.BracketOrderSubmitTapped, "v1")
        }
        val orderState = bracketOrderEntryManager.sendBracketOrder()
        orderState.addCompleteListener {
            this.isSubmitEnabled.value = true
            if (it.isError) {
                // Falls back to a generic message when the error has none.
                AlertsUtil.presentError("Order Error", it.errorMessage ?: "There was an issue sending your order")
            }
            // States are reset and the screen left on error as well as on success.
            orderEntryManager.resetStates()
            if (isUnderlyingTradeV2) {
                homeCoordinator.trigger(HomeCoordinator.Route.BracketOrder(false, isUnderlyingLike(), true))
            } else {
                tradeCoordinator.trigger(TradeCoordinator.Route.BracketOrder(false))
                // After closing, returns to the stored trade context if there is one.
                tradeCoordinator.tradeViewTransitionContext?.let { context ->
                    tradeCoordinator.trigger(TradeCoordinator.Route.TradeContext(context))
                }
            }
        }
    }

    val onReviewAndSendClicked: () -> Unit = {
        bracketOrderEntryManager.beginConfirmation()
        if (isUnderlyingTrade()) {
            analyticsManager.trackTrade(TradeEventType.BracketOrderReviewTapped, "v1")
        }
    }
}
