/*
 * Keeps the stock order settings screen's text state in step with the session's trading
 * preferences, on top of the bracket settings handled by the base class. Each of the three text
 * states is first filled from the preferences at construction, then refreshed by its own updater
 * while the screen is on. User edits either change only the text or, through testParamValue, write
 * to the preferences. The updaters then push the stored values back into the text states.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.cylania.net.AppSession
import com.cylania.preference.PreferenceUtil
import com.cylania.preference.model.MaxQuantityField
import com.cylania.preference.trading.TradingPreferences
import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.models.SettingsListItem

import javax.inject.Inject

import tasty.common.Quantity
import tasty.runloop.RunLoop

/**
 * The lazy AppSession is resolved here for both the base class and the tradingPreferences field,
 * so it is resolved at construction rather than deferred.
 */
class StockOrderSettingsState @Inject constructor(
    appSession: dagger.Lazy<AppSession>,
    runLoop: RunLoop
) : BracketSettingsState(
    runLoop, appSession.get().tradingPreferences.bracketOrderStock
) {

    internal val tradingPreferences: TradingPreferences = appSession.get().tradingPreferences

    /**
     * Lazy, so the updater is built on first use. That first use is normally on(), but tearDown()
     * also creates any updater not yet built.
     */
    private val defaultQuantityUpdater: RunLoopUpdater by lazy() {
        runLoopUpdater {
            _defaultStockQuantity.value =
                tradingPreferences.defaultStockOrderQuantity.value.intValueExact().toString()
        }
    }

    private val quantityIncrementUpdater: RunLoopUpdater by lazy() {
        runLoopUpdater {
            _quantityStockIncrement.value = tradingPreferences.stockOrderQuantityIncrement.toString()
        }
    }

    /**
     * Writes the display form of the stored max quantity, the same form used for maxSharesList
     * entries, so updateMaxShares can map it back.
     */
    private val maxSharesUpdater: RunLoopUpdater by lazy() {
        runLoopUpdater {
            _maxStockShares.value =
                MaxQuantityField.toString(tradingPreferences.stockOrderMaxQuantity)
        }
    }

    /**
     * Seeded from the preferences so the field shows the stored value before on() starts the
     * updaters.
     */
    internal val _defaultStockQuantity =
        mutableStateOf(
            tradingPreferences.defaultStockOrderQuantity.value.intValueExact().toString()
        )
    internal val _quantityStockIncrement =
        mutableStateOf(tradingPreferences.stockOrderQuantityIncrement.toString())
    internal val _maxStockShares =
        mutableStateOf(MaxQuantityField.toString(tradingPreferences.stockOrderMaxQuantity))

    val defaultStockQuantity: State<String> = _defaultStockQuantity
    val quantityStockIncrement: State<String> = _quantityStockIncrement
    val maxStockShares: State<String> = _maxStockShares

    /**
     * Built once, with one row per entry in STOCK_ORDER_MAX_QUANTITIES, keyed by its index.
     * isChecked starts false for every row, and nothing in this class sets it.
     */
    val maxSharesList: List<SettingsListItem> =
        PreferenceUtil.STOCK_ORDER_MAX_QUANTITIES.mapIndexed { index, quantity ->
            SettingsListItem(
                index,
                displayText = MaxQuantityField.toString(quantity),
                isChecked = mutableStateOf(false)
            )
        }

    /**
     * Detaches each updater from the same value property it was attached to in on(), so the two
     * methods must stay paired.
     */
    override fun off() {
        super.off()

        defaultQuantityUpdater.off(tradingPreferences.defaultStockOrderQuantityField().valueProperty())
        quantityIncrementUpdater.off(tradingPreferences.stockOrderQuantityIncrementField().valueProperty())
        maxSharesUpdater.off(tradingPreferences.stockOrderMaxQuantityField().valueProperty())
    }

    override fun on() {
        super.on()

        // After attaching, schedule() queues a run so the text is refreshed from the current
        // preference instead of waiting for a change.
        defaultQuantityUpdater.on(tradingPreferences.defaultStockOrderQuantityField().valueProperty()).schedule()
        quantityIncrementUpdater.on(tradingPreferences.stockOrderQuantityIncrementField().valueProperty()).schedule()
        maxSharesUpdater.on(tradingPreferences.stockOrderMaxQuantityField().valueProperty()).schedule()
    }

    override fun tearDown() {
        super.tearDown()

        safeTearDown(
            defaultQuantityUpdater,
            quantityIncrementUpdater,
            maxSharesUpdater
        )
    }

    // region Default Stock Quantity
    /**
     * Updates the default stock order quantity.
     */
    fun updateDefaultQuantity(value: String) {
        // The first lambda shows the raw text. Inside the digits-only branch, input of "0" or the
        // number already stored makes the field show the stored number again. For example, stored
        // 100 and input "0" shows "100". The preference assignment below still runs with
        // testParamValue's argument.
        testParamValue(value, { _defaultStockQuantity.value = value }, whenDigitsOnly = {
            if (value == tradingPreferences.defaultStockOrderQuantity.value.intValueExact()
                    .toString() || value == "0"
            ) {
                _defaultStockQuantity.value =
                    tradingPreferences.defaultStockOrderQuantity.value.intValueExact().toString()
            }

            tradingPreferences.defaultStockOrderQuantity = Quantity.parse(it.toString())
        })
    }

    /**
     * Allow the default stock order quantity TextField text to update.
     */
    fun updateDefaultQuantityTextFieldValue(value: String) {
        // Changes only the displayed text. The preference is untouched until updateDefaultQuantity
        // runs.
        _defaultStockQuantity.value = value
    }
    // endregion

    // region Max Shares
    /**
     * Updates the stock max shares setting.
     */
    fun updateMaxShares(item: SettingsListItem) {
        // Only the preference is set here; the max shares text follows through maxSharesUpdater
        // while the screen is on.
        tradingPreferences.stockOrderMaxQuantity = MaxQuantityField.fromString(item.displayText)
    }
    // endregion

    // region Quantity Increment
    /**
     * Updates the stock quantity increment.
     */
    fun updateQuantityIncrement(value: String) {
        // Same flow as updateDefaultQuantity, except the argument is stored as the increment
        // directly without parsing.
        testParamValue(value, { _quantityStockIncrement.value = value }, whenDigitsOnly = {
            if (value == tradingPreferences.stockOrderQuantityIncrement.toString() || value == "0") {
                _quantityStockIncrement.value = tradingPreferences.stockOrderQuantityIncrement.toString()
            }

            tradingPreferences.stockOrderQuantityIncrement = it
        })
    }

    /**
     * Allow the stock quantity increment TextField text to update.
     */
    fun updateQuantityIncrementTextFieldValue(value: String) {
        // Text only; the stored increment changes only through updateQuantityIncrement.
        _quantityStockIncrement.value = value
    }
    // endregion
}
