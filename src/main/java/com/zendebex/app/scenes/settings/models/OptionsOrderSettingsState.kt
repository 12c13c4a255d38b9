/*
 * Keeps the editable text of the option-order settings in Compose state and keeps it in step with
 * the session's trading preferences. Each State<String> starts from the stored preference, and
 * read-only views share the same object as their mutable backing field. on() subscribes run-loop
 * updaters to the preference value properties and schedules each once; off() unsubscribes them and
 * tearDown() releases them, after the base bracket state does the same. Typing only changes text
 * through the *TextFieldValue methods, while the update methods check the input with
 * testParamValue before writing a preference.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.cylania.net.AppSession
import com.cylania.preference.PreferenceUtil
import com.cylania.preference.model.MaxQuantityField
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.models.SettingsListItem

import dagger.Lazy

import javax.inject.Inject

import tasty.common.Percent
import tasty.common.Quantity
import tasty.runloop.RunLoop

class OptionsOrderSettingsState @Inject constructor(
    appSession: Lazy<AppSession>,
    runLoop: RunLoop,
) : BracketSettingsState(runLoop = runLoop, bracketOrderPreferences = appSession.get().tradingPreferences.bracketOrderOption) {

    internal val tradingPreferences = appSession.get().tradingPreferences

    /**
     * The stored quantity is shown as a whole number via intValueExact, so "1" rather than a
     * decimal form.
     */
    internal val _defaultOptionsQuantity = mutableStateOf(tradingPreferences.defaultOptionOrderQuantity.value.intValueExact().toString())
    val defaultOptionsQuantity = _defaultOptionsQuantity as State<String>

    internal val _quantityOptionsIncrement = mutableStateOf(tradingPreferences.optionOrderQuantityIncrement.toString())
    val quantityOptionsIncrement = _quantityOptionsIncrement as State<String>

    internal val _maxOptionsShares = mutableStateOf(MaxQuantityField.toString(tradingPreferences.optionOrderMaxQuantity))
    val maxOptionsShares = _maxOptionsShares as State<String>

    /**
     * Each id is the entry's index in OPTION_ORDER_MAX_QUANTITIES, and all entries start
     * unchecked; nothing here marks the current maximum as checked.
     */
    val maxOptionsSharesList: List<SettingsListItem> = PreferenceUtil.OPTION_ORDER_MAX_QUANTITIES.mapIndexed { i, value ->
        SettingsListItem(
            id = i,
            displayText = MaxQuantityField.toString(value),
            isChecked = mutableStateOf(false)
        )
    }

    internal val _optionOrderProfitTarget = mutableStateOf(tradingPreferences.optionProfitTargetPercentField().value.toString())
    val optionOrderProfitTarget = _optionOrderProfitTarget as State<String>

    override fun off() {
        super.off()
        defaultQuantityUpdater.off(tradingPreferences.defaultOptionOrderQuantityField().valueProperty())
        quantityIncrementUpdater.off(tradingPreferences.optionOrderQuantityIncrementField().valueProperty())
        maxSharesUpdater.off(tradingPreferences.optionOrderMaxQuantityField().valueProperty())
    }

    override fun on() {
        // Scheduling right after subscribing refreshes the text at once, so edits left over from
        // before on() are replaced by stored values.
        super.on()
        defaultQuantityUpdater.on(tradingPreferences.defaultOptionOrderQuantityField().valueProperty())
            .schedule()
        quantityIncrementUpdater.on(tradingPreferences.optionOrderQuantityIncrementField().valueProperty())
            .schedule()
        maxSharesUpdater.on(tradingPreferences.optionOrderMaxQuantityField().valueProperty())
            .schedule()
    }

    override fun tearDown() {
        super.tearDown()
        safeTearDown(
            defaultQuantityUpdater, quantityIncrementUpdater, maxSharesUpdater
        )
    }

    /**
     * Lazy, so each updater is built on first use by on(), off(), tearDown() or schedule().
     */
    private val defaultQuantityUpdater by lazy {
        runLoopUpdater {
            _defaultOptionsQuantity.value = tradingPreferences.defaultOptionOrderQuantity.value.intValueExact().toString()
        }
    }
    private val quantityIncrementUpdater by lazy {
        runLoopUpdater {
            _quantityOptionsIncrement.value = tradingPreferences.optionOrderQuantityIncrement.toString()
        }
    }

    private val maxSharesUpdater by lazy {
        runLoopUpdater {
            _maxOptionsShares.value = MaxQuantityField.toString(tradingPreferences.optionOrderMaxQuantity)
        }
    }
    private val optionOrderProfitTargetUpdater by lazy {
        runLoopUpdater {
            _optionOrderProfitTarget.value = tradingPreferences.optionProfitTargetPercentField().value.toString()
        }
    }

    fun updateDefaultQuantityTextFieldValue(value: String){
        _defaultOptionsQuantity.value = value
    }

    fun updateDefaultQuantity(value: String) {
        // Blank input stays as text only. If the digits match the stored quantity or are "0", the
        // text is reset to the stored string; the preference is then set from the parsed integer.
        // Example: stored 1, input "5" keeps "5" and stores 5.
        testParamValue(
            testValue = value,
            whenBlank = { _defaultOptionsQuantity.value = value },
            whenDigitsOnly = { intValue ->
                if (value == tradingPreferences.defaultOptionOrderQuantity.value.intValueExact().toString() || value == "0") {
                    _defaultOptionsQuantity.value = tradingPreferences.defaultOptionOrderQuantity.value.intValueExact().toString()
                }
                tradingPreferences.defaultOptionOrderQuantity = Quantity.parse(intValue.toString())
            }
        )
    }

    fun updateQuantityIncrementTextFieldValue(value: String){
        _quantityOptionsIncrement.value = value
    }

    fun updateQuantityIncrement(value: String) {
        // Same flow as updateDefaultQuantity: blank stays as text, a match or "0" resets the text,
        // and the parsed integer is written to optionOrderQuantityIncrement.
        testParamValue(
            testValue = value,
            whenBlank = { _quantityOptionsIncrement.value = value },
            whenDigitsOnly = { intValue ->
                if (value == tradingPreferences.optionOrderQuantityIncrement.toString() || value == "0") {
                    _quantityOptionsIncrement.value = tradingPreferences.optionOrderQuantityIncrement.toString()
                }
                tradingPreferences.optionOrderQuantityIncrement = intValue
            }
        )
    }

    fun updateMaxShares(item: SettingsListItem) {
        // Parses the item's display text back with fromString, reversing the toString used to
        // build maxOptionsSharesList.
        tradingPreferences.optionOrderMaxQuantity =
            MaxQuantityField.fromString(item.displayText)
    }

    fun updateOptionOrderProfitTargetValue(value: String){
        _optionOrderProfitTarget.value = value
    }

    fun updateOptionOrderProfitTarget(value: String) {
        // Blank or non-digit input schedules the profit-target updater, putting the stored percent
        // back into the text. Digits are first passed through clampPercentValue, and only then
        // stored as a Percent.
        testParamValue(
            value,
            true,
            whenBlank = { optionOrderProfitTargetUpdater.schedule() },
            whenDigitsOnly = {
                    percentage ->
                tradingPreferences.optionProfitTargetPercent =
                    Percent.fromPercentage(clampPercentValue(percentage))
            },
            whenNotDigits = { optionOrderProfitTargetUpdater.schedule() }
        )
    }
}
