/*
 * Backs the screen for creating a quote alert by keeping Compose state in step with the alert
 * fields held by QuoteAlertsManager. User actions write into the manager, and three run-loop
 * updaters copy the manager's threshold, operator and trigger back into Compose state. on()
 * subscribes those updaters and off() unsubscribes them. createAlert moves the creation state from
 * IDLE to CREATING, and the request's completion listener sets CREATED or returns to IDLE. Both
 * success and failure dismiss the sheet through the coordinators.
 */
package com.zendebex.app.scenes.quoteAlert

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.cylania.model.QuoteAlert
import com.cylania.runloop.RunLoopUpdater
import com.cylania.text.TextBundle
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.ui.manager.QuoteAlertsManager
import com.cylania.util.NumberFormatUtil
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import com.zendebex.app.util.stringResourceForId

import dagger.Reusable

import javax.inject.Inject

import tasty.runloop.RunLoop

@Reusable
class QuoteAlertCreateViewModel @Inject constructor(
    private val quoteAlertsManager: QuoteAlertsManager,
    private val selectedSecurityViewModel: SelectedSecurityViewModel,
    private val runLoop: RunLoop,
    private val homeCoordinator: HomeCoordinator,
    override val coordinator: QuoteAlertCoordinator
) : RoutableViewModel<QuoteAlertCoordinator.Route>(),
    BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * Subscribed to the manager's threshold string in on(), so a change made on the manager side,
     * such as increment or decrement, reaches the text field through this block.
     */
    private val thresholdUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            _threshold.value = quoteAlertsManager.thresholdValueString
        })
    }
    /**
     * Maps the enum back through the same TextBundle lookup as operatorList, so the shown value is
     * always one of that list's entries.
     */
    private val operatorUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            _operator.value = TextBundle.QUOTE_ALERT.getNestedText(quoteAlertsManager.operator)
        })
    }
    /**
     * Writes the enum name, matching validTriggersList and the valueOf parse in
     * onValidTriggerChanged.
     */
    private val triggerUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            _validTrigger.value = quoteAlertsManager.triggerType.name
        })
    }

    /**
     * Enum names, so any entry round-trips through TriggerType.valueOf.
     */
    val validTriggersList: List<String>
    /**
     * Display texts that onOperatorChanged turns back into operators with parseFromNestedText.
     */
    val operatorList: List<String>

    private val _validTrigger: MutableState<String>
    private val _operator: MutableState<String>
    private val _alertCreationState: MutableState<AlertCreationState>
    private val _threshold: MutableState<String>
    private val _symbol: MutableState<String>

    /**
     * These are the same objects as the private MutableState fields, exposed read-only.
     */
    val threshold: State<String>
    val validTrigger: State<String>
    val operator: State<String>
    val alertCreationState: State<AlertCreationState>
    val symbol: State<String>

    /**
     * createAlert sets CREATING and then CREATED on success. An error, or
     * postAlertCreationNotification, returns the state to IDLE.
     */
    enum class AlertCreationState {
        IDLE,
        CREATING,
        CREATED
    }

    init {
        validTriggersList = QuoteAlert.VALID_TRIGGERS.map { it.name }
        operatorList = QuoteAlert.Operator.values()
            .map { TextBundle.QUOTE_ALERT.getNestedText(it) }

        // A starting value only; triggerUpdater overwrites it with the manager's trigger once on()
        // schedules it.
        _validTrigger = mutableStateOf("Last")
        _operator =
            mutableStateOf(TextBundle.QUOTE_ALERT.getNestedText(QuoteAlert.Operator.GreaterThan))
        _alertCreationState = mutableStateOf(AlertCreationState.IDLE)
        // Seeded from the manager so the field starts from the current formatted price.
        _threshold = mutableStateOf(quoteAlertsManager.thresholdValueString)
        _symbol = mutableStateOf("")

        threshold = _threshold
        validTrigger = _validTrigger
        operator = _operator
        alertCreationState = _alertCreationState
        symbol = _symbol

        // Follow the selected quote: update the security, the shown symbol and the price
        selectedSecurityViewModel.onSelectedQuoteUpdated = { platformQuote ->
            quoteAlertsManager.selectedSecurity = platformQuote?.security
            _symbol.value = TwSymbolUtil.INSTANCE.translateForDisplay(quoteAlertsManager.selectedSecurity)
            reset()
        }
    }

    /**
     * Dismisses the sheet before raising the error alert on the home coordinator; the title
     * defaults to empty.
     */
    private fun postAlertCreationErrorNotification(
        title: String = "",
        message: String
    ) {
        coordinator.trigger(QuoteAlertCoordinator.Route.DismissCreateQuoteAlert)
        homeCoordinator.trigger(HomeCoordinator.Route.Alert(AlertType.Error, title, message))
    }

    /**
     * Nothing in this class calls this. It shows the success alert, returns the state to IDLE and
     * then dismisses the sheet.
     */
    fun postAlertCreationNotification(
        title: String = "",
        message: String
    ) {
        homeCoordinator.trigger(HomeCoordinator.Route.Alert(AlertType.Success, title, message))
        resetAlertCreationState()
        coordinator.trigger(QuoteAlertCoordinator.Route.DismissCreateQuoteAlert)
    }

    private fun resetAlertCreationState() {
        _alertCreationState.value = AlertCreationState.IDLE
    }

    /**
     * Parses the field text with the selected security's price formatting and stores the number on
     * the manager. It is the only path from typed text to the manager.
     */
    private fun setThresholdValue() {
        quoteAlertsManager.thresholdValue =
            QuotePriceFormatter.formatToDouble(_threshold.value, quoteAlertsManager.selectedSecurity)
    }

    fun createAlert() {
        // The typed text is checked, then committed to the manager. If it does not parse as a
        // decimal, the sheet is dismissed and an error alert is shown instead of sending a
        // request.
        if (!NumberFormatUtil.parseDecimal(threshold.value).isPresent) {
            postAlertCreationErrorNotification(
                message = stringResourceForId(id = R.string.quote_alert_creation_error)
            )
            return
        }
        // Set before the request, so the UI can show progress while it runs.
        _alertCreationState.value = AlertCreationState.CREATING
        setThresholdValue()
        val requestState = quoteAlertsManager.createAlert()
        // Only a completed, error-free request moves the state to CREATED. A failed request resets
        // it to IDLE and shows an error alert.
        requestState.addCompleteListener { state ->
            if (state.isCompleted && !state.isError) {
                _alertCreationState.value = AlertCreationState.CREATED
            } else if (state.isError) {
                resetAlertCreationState()
                postAlertCreationErrorNotification(
                    message = stringResourceForId(id = R.string.quote_alert_creation_error)
                )
            }
        }
    }

    /**
     * Closing the keyboard commits the typed threshold text to the manager, as creating does.
     */
    fun onKeyboardDismissed() {
        setThresholdValue()
    }

    /**
     * Only the manager is written here. The shown operator changes only when operatorUpdater runs.
     */
    fun onOperatorChanged(value: String) {
        val operator = TextBundle.QUOTE_ALERT.parseFromNestedText(
                QuoteAlert.Operator::class.java,
                value)
        quoteAlertsManager.operator = operator
    }

    fun onThresholdChanged(isIncrease: Boolean) {
        // Commits the typed text first, so the step starts from what the user typed rather than
        // from an older manager value.
        setThresholdValue()
        if (isIncrease) {
            quoteAlertsManager.increment()
        } else {
            quoteAlertsManager.decrement()
        }
    }

    fun onThresholdSet(value: String) {
        // Touches only Compose state. The manager sees the text when setThresholdValue runs on
        // keyboard dismiss, on a step or on create.
        _threshold.value = value
    }

    fun onValidTriggerChanged(value: String) {
        // valueOf throws IllegalArgumentException for any string that is not a TriggerType name.
        quoteAlertsManager.triggerType = QuoteAlert.TriggerType.valueOf(value)
    }

    fun reset() {
        // Also runs on each selected-quote update, after the new security is stored.
        quoteAlertsManager.resetPrice()
    }

    override fun off() {
        selectedSecurityViewModel.off()
        // Each updater is detached from the same property it was attached to in on().
        thresholdUpdater.off(quoteAlertsManager.thresholdValueStringProperty())
        operatorUpdater.off(quoteAlertsManager.operatorProperty())
        triggerUpdater.off(quoteAlertsManager.triggerTypeProperty())
    }

    override fun on() {
        selectedSecurityViewModel.on()
        // schedule() queues a run right after subscribing, so the state picks up current manager
        // values without waiting for a change.
        thresholdUpdater.on(quoteAlertsManager.thresholdValueStringProperty()).schedule()
        operatorUpdater.on(quoteAlertsManager.operatorProperty()).schedule()
        triggerUpdater.on(quoteAlertsManager.triggerTypeProperty()).schedule()
    }

    override fun tearDown() {
        // Reading the lazy updaters here creates any that were never used, so that they can be
        // torn down.
        safeTearDown(
            selectedSecurityViewModel,
            thresholdUpdater,
            operatorUpdater,
            triggerUpdater
        )
    }
}
