/*
 * Wraps one QuoteAlert as Compose state for a list row. Each string, icon and color is read from
 * the alert at construction and exposed read-only through State fields. Later, updateQuoteAlert
 * refreshes only the icon, trigger time, status name and status colors. A run loop updater
 * schedules that refresh while the alert's triggered-at property is watched between on and off,
 * and tearDown releases the updater.
 */
package com.zendebex.app.scenes.quoteoverview.alerts

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

import com.cylania.boule.TearDownable
import com.cylania.model.QuoteAlert
import com.cylania.runloop.RunLoopUpdater
import com.cylania.text.QuoteAlertFormatter
import com.zendebex.app.boulangerie.LifecycleAwarable
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.colors.AppTheme

import tasty.icon.FontIcon
import tasty.icon.TastyworksIcon
import tasty.runloop.RunLoop
import tasty.ui.boule.UiQuoteAlert

class QuoteAlertListItemViewModel(runLoop: RunLoop, val alert: QuoteAlert) : TearDownable, LifecycleAwarable {
    private val _id: MutableState<String> = mutableStateOf(alert.id)
    private val _icon: MutableState<FontIcon> = mutableStateOf(alert.icon ?: TastyworksIcon.ALERT1)
    /**
     * Falls back to "--" when the formatter gives null for the trigger time, and updateQuoteAlert
     * applies the same fallback.
     */
    private val _triggeredDateAndTime: MutableState<String> = mutableStateOf(UiQuoteAlert.TRIGGERED_AT.format(alert) ?: "--")
    private val _state: MutableState<String> = mutableStateOf(UiQuoteAlert.STATUS_NAME.format(alert))
    private val _operator: MutableState<String> = mutableStateOf(QuoteAlertFormatter.extractOperator(alert))
    private val _triggerType: MutableState<String> = mutableStateOf(alert.field.name)
    private val _thresholdPrice: MutableState<String> = mutableStateOf(alert.threshold)
    /**
     * Not derived from the alert and never changed here; it is exposed as mutable so callers can
     * set it.
     */
    val isExpanded: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Both colors follow one rule: green when the alert is triggered, and the primary text and
     * icon color otherwise.
     */
    private val _statusTextColor: MutableState<Color> = mutableStateOf(getStatusTextColor())
    private val _statusIconTint: MutableState<Color> = mutableStateOf(getStatusIconColor())

    val statusTextColor: State<Color> = _statusTextColor
    val statusIconTint: State<Color> = _statusIconTint
    val id: State<String> = _id
    val icon: State<FontIcon> = _icon
    val triggeredDateAndTime: State<String> = _triggeredDateAndTime
    val state: State<String> = _state
    val operator: State<String> = _operator
    val triggerType: State<String> = _triggerType
    val thresholdPrice: State<String> = _thresholdPrice

    // Refreshes the alert's display state once whenever its trigger time changes.
    private val triggeredUpdater: RunLoopUpdater by lazy {
        // Created lazily on first use by on, off or tearDown, and each run of the scheduled task
        // calls updateQuoteAlert.
        RunLoopUpdater.wrap(runLoop.scheduleOnce { updateQuoteAlert() })
    }

    private fun getStatusIconColor(): Color {
        return if (alert.isTriggered) AppTheme.appColors.colorTextIconGeneralGreen else AppTheme.appColors.colorTextIconGeneralPrimary
    }

    private fun getStatusTextColor(): Color {
        return if (alert.isTriggered) AppTheme.appColors.colorTextIconGeneralGreen else AppTheme.appColors.colorTextIconGeneralPrimary
    }

    /**
     * The id, operator, trigger type and threshold keep their construction values, and only fields
     * tied to triggering are rewritten.
     */
    fun updateQuoteAlert() {
        _icon.value = alert.icon ?: TastyworksIcon.ALERT1
        _triggeredDateAndTime.value = UiQuoteAlert.TRIGGERED_AT.format(alert) ?: "--"
        _state.value = UiQuoteAlert.STATUS_NAME.format(alert)
        updateStatusColor()
    }

    private fun updateStatusColor() {
        _statusIconTint.value = getStatusIconColor()
        _statusTextColor.value = getStatusTextColor()
    }

    override fun off() {
        triggeredUpdater.off(alert.triggeredAtProperty())
    }

    override fun on() {
        // An alert that is already triggered is not subscribed, so its row keeps the values built
        // at construction.
        if (alert.isTriggered) {
            return
        }
        triggeredUpdater.on(alert.triggeredAtProperty()).schedule()
    }

    override fun tearDown() {
        safeTearDown(triggeredUpdater)
    }
}
