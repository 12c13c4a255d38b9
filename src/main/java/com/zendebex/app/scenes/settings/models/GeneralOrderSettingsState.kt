/*
 * Exposes the session's general order defaults as Compose state for a settings screen and writes
 * the user's choices back to those preferences. Each state starts from the preference's current
 * value. on() attaches one run-loop updater per preference so later changes are copied into the
 * matching state, off() detaches them and tearDown() disposes them. The update methods only write
 * preferences, and the displayed state then follows through the updaters. Picked list items are
 * mapped back to enums by their display text.
 */
package com.zendebex.app.scenes.settings.models

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.cylania.net.AppSession
import com.cylania.preference.trading.PairsTradingPreferences
import com.cylania.preference.trading.TradingPreferences
import com.cylania.preference.ui.OrderEntryViewPreferences
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.SingleLegPriceMode
import com.cylania.trade.model.TimeInForce
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.models.SettingsListItem
import com.zendebex.app.util.settingutils.createSettingsListItemFromEnum
import com.zendebex.app.util.settingutils.createTimeInForceDefaultListValues

import java.util.Locale

import javax.inject.Inject

import tasty.runloop.RunLoop

/**
 * The three preference objects are read from appSession.get() while the object is built, so the
 * lazy session is resolved at construction rather than on first use.
 */
class GeneralOrderSettingsState @Inject constructor(
    private val runLoop: RunLoop,
    appSession: dagger.Lazy<AppSession>
) : BoulangerieOnDelegate, BoulangerieDelegate {
    private val tradingPreferences: TradingPreferences = appSession.get().tradingPreferences
    private val orderEntryViewPreferences: OrderEntryViewPreferences = appSession.get().orderEntryViewPreferences
    private val pairsTradingPreferences: PairsTradingPreferences = appSession.get().pairsTradingPreferences

    /**
     * Each updater is lazy, so its lambda can reference backing states declared further down
     * without hitting fields that are not yet initialised. It is first created by whichever of
     * on(), off() or tearDown() runs first.
     */
    private val singleLegDefaultPriceUpdater by lazy {
        runLoopUpdater {
            // Must format the value the same way as the initial value below, or the text would
            // change style after the first update.
            _singleLegDefaultPrice.value = tradingPreferences.getOptionSingleLegDefaultPrice().value.transformText()
        }
    }

    private val timeInForceUpdater by lazy {
        runLoopUpdater {
            // Time-in-force text is the raw enum name, unlike the order type and single-leg price
            // texts, which pass through transformText().
            _timeInForce.value = tradingPreferences.defaultOrderTimeInForce.name
        }
    }

    private val bracketOrderUpdater by lazy {
        runLoopUpdater {
            _bracketOrderTimeInForce.value = tradingPreferences.defaultBracketOrderTimeInForce.name
        }
    }

    private val orderTypeUpdater by lazy {
        runLoopUpdater {
            _orderType.value = tradingPreferences.defaultOrderType.name.transformText()
        }
    }

    private val ignorePositionSizeUpdater by lazy {
        runLoopUpdater {
            _ignorePositionSize.value = orderEntryViewPreferences.useDefaultQuantityToClose()
        }
    }

    private val duplicateTradeUpdater by lazy {
        runLoopUpdater {
            _duplicateTrade.value = orderEntryViewPreferences.duplicateTradeAfterSuccessfulPlacement
        }
    }

    private val futuresNotionalMultiplierUpdater by lazy {
        runLoopUpdater {
            _futuresNotionalMultiplier.value = pairsTradingPreferences.isIncludeNotional
        }
    }

    /**
     * Seeded directly from the preferences so the screen shows correct values even before on()
     * attaches the updaters.
     */
    private val _singleLegDefaultPrice =
        mutableStateOf(tradingPreferences.getOptionSingleLegDefaultPrice().value.transformText())
    private val _timeInForce = mutableStateOf(tradingPreferences.defaultOrderTimeInForce.name)
    private val _bracketOrderTimeInForce = mutableStateOf(tradingPreferences.defaultBracketOrderTimeInForce.name)
    private val _orderType = mutableStateOf(tradingPreferences.defaultOrderType.name.transformText())
    private val _ignorePositionSize = mutableStateOf(orderEntryViewPreferences.useDefaultQuantityToClose())
    private val _duplicateTrade = mutableStateOf(orderEntryViewPreferences.duplicateTradeAfterSuccessfulPlacement)
    private val _futuresNotionalMultiplier = mutableStateOf(pairsTradingPreferences.isIncludeNotional)

    val singleLegDefaultPrice: State<String> = _singleLegDefaultPrice
    val timeInForce: State<String> = _timeInForce
    val bracketOrderTimeInForce: State<String> = _bracketOrderTimeInForce
    val orderType: State<String> = _orderType
    val ignorePositionSize: State<Boolean> = _ignorePositionSize
    val duplicateTrade: State<Boolean> = _duplicateTrade
    val futuresNotionalMultiplier: State<Boolean> = _futuresNotionalMultiplier

    val singleLegDefaultPriceList = SingleLegPriceMode.values().createSettingsListItemFromEnum()
    /**
     * Called separately for each picker, so the two time-in-force lists are distinct instances.
     */
    val timeInForceList = createTimeInForceDefaultListValues()
    val bracketOrderTimeInForceList = createTimeInForceDefaultListValues()
    /**
     * Order type choices come from the field's selectable values, not from every OrderType.
     */
    val orderTypeList = tradingPreferences.defaultOrderTypeField().selectableValues
        .toTypedArray().createSettingsListItemFromEnum()

    /**
     * Each updater is scheduled right after attaching, so its state is refreshed once even if the
     * preference does not change afterwards.
     */
    override fun on() {
        singleLegDefaultPriceUpdater.on(tradingPreferences.optionSingleLegDefaultPriceField().valueProperty()).schedule()
        timeInForceUpdater.on(tradingPreferences.defaultOrderTimeInForceField().valueProperty()).schedule()
        bracketOrderUpdater.on(tradingPreferences.defaultBracketOrderTimeInForceField().valueProperty()).schedule()
        orderTypeUpdater.on(tradingPreferences.defaultOrderTypeField().valueProperty()).schedule()
        ignorePositionSizeUpdater.on(orderEntryViewPreferences.useDefaultQuantityToCloseProperty().valueProperty())
                .schedule()
        duplicateTradeUpdater.on(orderEntryViewPreferences.duplicateTradeAfterSuccessfulPlacementProperty().valueProperty())
                .schedule()
        futuresNotionalMultiplierUpdater.on(pairsTradingPreferences.includeNotionalField().valueProperty())
            .schedule()
    }

    /**
     * Detaches each updater from the same value property it was attached to in on().
     */
    override fun off() {
        singleLegDefaultPriceUpdater.off(tradingPreferences.optionSingleLegDefaultPriceField().valueProperty())
        timeInForceUpdater.off(tradingPreferences.defaultOrderTimeInForceField().valueProperty())
        bracketOrderUpdater.off(tradingPreferences.defaultBracketOrderTimeInForceField().valueProperty())
        orderTypeUpdater.off(tradingPreferences.defaultOrderTypeField().valueProperty())
        ignorePositionSizeUpdater.off(orderEntryViewPreferences.useDefaultQuantityToCloseProperty().valueProperty())
        duplicateTradeUpdater.off(orderEntryViewPreferences.duplicateTradeAfterSuccessfulPlacementProperty().valueProperty())
        futuresNotionalMultiplierUpdater.off(pairsTradingPreferences.includeNotionalField().valueProperty())
    }

    override fun tearDown() {
        safeTearDown(
            singleLegDefaultPriceUpdater,
            timeInForceUpdater,
            bracketOrderUpdater,
            orderTypeUpdater,
            ignorePositionSizeUpdater,
            duplicateTradeUpdater,
            futuresNotionalMultiplierUpdater
        )
    }

    /**
     * The task is wrapped in runLoop.scheduleOnce, so state writes happen when the run loop
     * executes it, not at the moment the preference changes.
     */
    private fun runLoopUpdater(task: () -> Unit): RunLoopUpdater {
        return RunLoopUpdater(runLoop.scheduleOnce {
            task()
        })
    }

    /**
     * Does not touch _ignorePositionSize; the new value reaches the UI through
     * ignorePositionSizeUpdater while attached. The other update methods work the same way.
     */
    fun updateIgnorePositionSize(shouldIgnorePositionSize: Boolean) {
        orderEntryViewPreferences.setUseDefaultQuantityToClose(shouldIgnorePositionSize)
    }

    fun updateDuplicateTrade(shouldDuplicateTrade: Boolean) {
        orderEntryViewPreferences.duplicateTradeAfterSuccessfulPlacement = shouldDuplicateTrade
    }

    fun updateFuturesNotionalMultiplier(shouldFuturesNotionalMultiply: Boolean) {
        pairsTradingPreferences.isIncludeNotional = shouldFuturesNotionalMultiply
    }

    fun updateSingleLegDefaultPrice(defaultPriceValue: SettingsListItem) {
        // A null display text throws here. Text matching no SingleLegPriceMode leaves the
        // preference unchanged.
        parseStringValueToEnum(defaultPriceValue.displayText!!, SingleLegPriceMode.values())?.let {
            tradingPreferences.setOptionSingleLegDefaultPrice(it)
        }
    }

    fun updateTimeInForce(timeInForceValue: SettingsListItem) {
        // Unlike the order type and single-leg price updates, the text goes straight to
        // TimeInForce.parse with no lookup of its own.
        tradingPreferences.defaultOrderTimeInForce = TimeInForce.parse(timeInForceValue.displayText)
    }

    fun updateBracketOrderTimeInForce(bracketOrderTimeInForceValue: SettingsListItem) {
        tradingPreferences.defaultBracketOrderTimeInForce =
                TimeInForce.parse(bracketOrderTimeInForceValue.displayText)
    }

    fun updateOrderType(orderTypeValue: SettingsListItem) {
        // A display text such as "Limit" lowercases to "limit", which matches an entry named
        // LIMIT.
        parseStringValueToEnum(orderTypeValue.displayText!!, OrderType.values())?.let {
            tradingPreferences.setDefaultOrderType(it)
        }
    }

    // Case-insensitive lookup; a SingleLegPriceMode may also match by its value, any entry by its name.
    private fun <T : Enum<T>> parseStringValueToEnum(value: String, entries: Array<T>): T? {
        for (element in entries) {
            // For SingleLegPriceMode the value field is compared first. If it differs, the same
            // element can still match on its name in the next branch.
            if (element is SingleLegPriceMode && element.value.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT)) {
                return element
            } else if (element.name.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT)) {
                return element
            }
        }
        // Null lets callers skip the write when nothing matches.
        return null
    }

    private fun String.transformText(): String {
        // Lowercases the whole string and then capitalises only the first character. For example,
        // "MARKET" becomes "Market", and "STOP_LIMIT" becomes "Stop_limit".
        return lowercase(Locale.ROOT).replaceFirstChar { it.uppercaseChar() }
    }
}
