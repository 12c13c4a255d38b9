/*
 * Holds Compose state for the futures order settings screen, mirroring three trading preferences
 * (default quantity, quantity increment and maximum quantity) as display strings. Each value has a
 * lazily built run-loop updater that copies its preference into the matching mutable state once
 * on() registers it against that preference's value property. off() unregisters the updaters and
 * tearDown() releases them. UI edits either set only the text state or go through testParamValue,
 * whose second callback writes the preference. Bracket order settings come from the superclass,
 * built with the futures bracket preference.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cylania.net.AppSession
import com.cylania.preference.PreferenceUtil
import com.cylania.preference.model.MaxQuantityField
import com.cylania.preference.trading.TradingPreferences
import com.cylania.runloop.RunLoopUpdater
import com.cylania.tw.net.AppTwSession
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.models.SettingsListItem
import javax.inject.Inject
import tasty.common.Quantity
import tasty.runloop.RunLoop

class FuturesOrderSettingsState @Inject constructor(
    appSession: dagger.Lazy<AppSession>,
    appTwSession: dagger.Lazy<AppTwSession>,
    runLoop: RunLoop
): BracketSettingsState(runLoop, appSession.get().tradingPreferences.bracketOrderFutures) {

    internal val tradingPreferences = appSession.get().tradingPreferences

    /**
     * Built on first use, so on(), off() and tearDown() all refer to the same updater instance.
     */
    private val defaultQuantityUpdater by lazy {
        runLoopUpdater {
            _defaultFutureQuantity.value = tradingPreferences.defaultFutureOrderQuantity.value.intValueExact().toString()
        }
    }
    private val quantityIncrementUpdater by lazy {
        runLoopUpdater {
            _quantityFutureIncrement.value = tradingPreferences.futureOrderQuantityIncrement.toString()
        }
    }

    private val maxSharesUpdater by lazy {
        runLoopUpdater {
            _maxFutureShares.value = MaxQuantityField.toString(tradingPreferences.futureOrderMaxQuantity)
        }
    }


    //region - Mutable state -
    internal val _defaultFutureQuantity = mutableStateOf(tradingPreferences.defaultFutureOrderQuantity.value.intValueExact().toString())
    internal val _quantityFutureIncrement = mutableStateOf(tradingPreferences.futureOrderQuantityIncrement.toString())
    internal val _maxFutureShares = mutableStateOf(MaxQuantityField.toString(tradingPreferences.futureOrderMaxQuantity))
    //endregion

    //region - Exposed state -
    val defaultFutureQuantity: State<String> = _defaultFutureQuantity
    val quantityFutureIncrement: State<String> = _quantityFutureIncrement
    val maxFutureShares: State<String> = _maxFutureShares

    val isFuturesEnabled: Boolean = appTwSession.get().isFuturesEnabled

    /**
     * Each item's id is its index in FUTURE_ORDER_MAX_QUANTITIES and it starts unselected; the
     * text comes from MaxQuantityField.toString so updateMaxShares can turn it back into a
     * quantity with fromString.
     */
    val maxFutureSharesList = PreferenceUtil.FUTURE_ORDER_MAX_QUANTITIES.mapIndexed { i, integer ->
        SettingsListItem(
            i,
            MaxQuantityField.toString(integer),
            mutableStateOf(false)
        )
    }
    //endregion


    //region - Field change handling -
    override fun off() {
        super.off()
        // Unregisters from the same value properties that on() registered, after the superclass
        // has stopped its own updaters.
        defaultQuantityUpdater.off(tradingPreferences.defaultFutureOrderQuantityField().valueProperty())
        quantityIncrementUpdater.off(tradingPreferences.futureOrderQuantityIncrementField().valueProperty())
        maxSharesUpdater.off(tradingPreferences.futureOrderMaxQuantityField().valueProperty())
    }

    override fun on() {
        super.on()
        // schedule() runs the updater once right away, so the field reflects the current
        // preference without waiting for a change.
        defaultQuantityUpdater.on(tradingPreferences.defaultFutureOrderQuantityField().valueProperty()).schedule()
        quantityIncrementUpdater.on(tradingPreferences.futureOrderQuantityIncrementField().valueProperty()).schedule()
        maxSharesUpdater.on(tradingPreferences.futureOrderMaxQuantityField().valueProperty()).schedule()
    }
    //endregion


    override fun tearDown() {
        super.tearDown()
        safeTearDown(
            defaultQuantityUpdater,
            quantityIncrementUpdater,
            maxSharesUpdater
        )
    }


    //region - Field Updaters -
    fun updateDefaultQuantity(value: String) {
        testParamValue(value,
            {
                _defaultFutureQuantity.value = value
            },
            {
                // If the typed text matches the stored value or is "0", the field is reset to the
                // stored value's text; for example, typing "0" while 3 is stored shows "3".
                if (value == tradingPreferences.defaultFutureOrderQuantity.value.intValueExact().toString() || value == "0")
                    _defaultFutureQuantity.value = tradingPreferences.defaultFutureOrderQuantity.value.intValueExact().toString()

                // The parsed value is turned back into text and parsed as a Quantity before it is
                // stored.
                tradingPreferences.defaultFutureOrderQuantity = Quantity.parse(it.toString())
            })
    }

    /**
     * Changes only the displayed text, leaving the preference untouched while the user is still
     * typing.
     */
    fun updateDefaultQuantityTextFieldValue(value: String) {
        _defaultFutureQuantity.value = value
    }

    fun updateMaxShares(item: SettingsListItem) {
        // Takes the value from the item's display text, so the label format must match what
        // MaxQuantityField.fromString expects.
        tradingPreferences.futureOrderMaxQuantity = MaxQuantityField.fromString(item.displayText)
    }

    fun updateQuantityIncrement(value: String) {
        testParamValue(value,
            {
                _quantityFutureIncrement.value = value
            },
            {
                if (value == tradingPreferences.futureOrderQuantityIncrement.toString() || value == "0")
                    _quantityFutureIncrement.value = tradingPreferences.futureOrderQuantityIncrement.toString()
                // Unlike the default quantity, the parsed value is assigned to the preference as
                // is, without converting it to a Quantity.
                tradingPreferences.futureOrderQuantityIncrement = it
            })
    }

    fun updateQuantityIncrementTextFieldValue(value: String) {
        _quantityFutureIncrement.value = value
    }
    //endregion


}
