/*
 * Keeps eight statistic display states for the options table and gives them to the UI as
 * label-and-state pairs through model(). The init block binds each state to a field found by name.
 * setBouleSources() then points each state at one of three trade-model objects, and off() clears
 * those sources again. tearDown() releases all eight states. Callers must call setBouleSources()
 * before the states have a source to read from.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

import com.cylania.boule.Bouleable
import com.cylania.fiftypercentpop.FiftyPercentPopManager
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.util.BouleState
import com.zendebex.app.util.defaultBouleState
import com.zendebex.app.util.stringResourceForId

import com.zendebex.app.R

import tasty.ui.boule.UiBouleBaseField
import tasty.ui.boule.UiBouleUtil
import tasty.ui.boule.UiViewAdapter

class OptionsTableStatisticsDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : OptionsTableStatisticsDelegate {

    /**
     * This getter and the next two look up the current instance in boulangerieContext.tradeModels
     * on every access, so each call to setBouleSources() picks up whatever instance is current at
     * that moment.
     */
    private val amarginationDryRunManager: TwAmarginationDryRunManager
        get() = boulangerieContext.tradeModels.get().twAmarginationDryRunManager.get()
    private val fiftyPercentPopManager: FiftyPercentPopManager
        get() = boulangerieContext.tradeModels.get().fiftyPercentPopManager.get()
    private val orderEntryStatisticsState: OrderEntryStatisticsState
        get() = boulangerieContext.tradeModels.get().orderEntryStatisticsState.get()
    /**
     * This getter is evaluated again on each access. Each state below receives the colour that is
     * current when the delegate is constructed.
     */
    private val textColor: Color
        get() = AppTheme.appColors.colorTextIconGeneralPrimary

    private val deltaState: BouleState<UiViewAdapter, OrderEntryStatisticsState> =
        defaultBouleState(color = textColor)

    private val popState: BouleState<UiViewAdapter, OrderEntryStatisticsState> =
        defaultBouleState(color = textColor)

    private val buyingPowerEffectState: BouleState<UiViewAdapter, TwAmarginationDryRunManager> =
        defaultBouleState(color = textColor)

    private val maxProfitState: BouleState<UiViewAdapter, OrderEntryStatisticsState> =
        defaultBouleState(color = textColor)

    private val thetaState: BouleState<UiViewAdapter, OrderEntryStatisticsState> =
        defaultBouleState(color = textColor)

    private val pop50State: BouleState<UiViewAdapter, FiftyPercentPopManager> =
        defaultBouleState(color = textColor)

    private val extState: BouleState<UiViewAdapter, OrderEntryStatisticsState> =
        defaultBouleState(color = textColor)

    private val maxLossState: BouleState<UiViewAdapter, OrderEntryStatisticsState> =
        defaultBouleState(color = textColor)

    /**
     * Starts hidden. Every model returned by model() shares this one state, so a toggle made
     * through any of them is visible to all of them.
     */
    private val showStatisticsMutableState: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * This block must stay below the property declarations. Kotlin runs initializers in the order
     * they appear, so moving it above would call setBouleField on states that have not been
     * assigned yet.
     */
    init {
        // Fields are resolved by their registered lookup names
        deltaState.setBouleField(uiBouleFieldFor("UiOrderEntryStatisticsField.TOTAL_DELTA"))
        popState.setBouleField(uiBouleFieldFor("UiOrderEntryProfitabilityField.POP"))
        buyingPowerEffectState.setBouleField(uiBouleFieldFor("UiAmarginationDryRunField.BUYING_POWER_EFFECT"))
        maxProfitState.setBouleField(uiBouleFieldFor("UiOrderEntryProfitabilityField.MAX_GAIN"))
        thetaState.setBouleField(uiBouleFieldFor("UiOrderEntryStatisticsField.TOTAL_THETA"))
        pop50State.setBouleField(uiBouleFieldFor("UiFiftyPercentPopField.FIFTY_PERCENT_POP"))
        extState.setBouleField(uiBouleFieldFor("UiOrderEntryStatisticsField.EXT"))
        maxLossState.setBouleField(uiBouleFieldFor("UiOrderEntryProfitabilityField.MAX_LOSS"))
    }

    /**
     * Builds a new model on each call. Each label is resolved again from string resources, but the
     * states inside are the same long-lived instances held by this delegate.
     */
    override fun model(): OptionsTableStatisticsModel {
        return OptionsTableStatisticsModel(
            delta = stringResourceForId(id = R.string.delta) to deltaState,
            pop = stringResourceForId(id = R.string.options_trade_panel_pop_label) to popState,
            bpEffect = stringResourceForId(id = R.string.bp_effect) to buyingPowerEffectState,
            maxProfit = stringResourceForId(id = R.string.options_trade_panel_max_profit_label) to maxProfitState,
            theta = stringResourceForId(id = R.string.theta) to thetaState,
            pop50 = stringResourceForId(id = R.string.options_trade_panel_pop50_label) to pop50State,
            extrinsicValue = stringResourceForId(id = R.string.options_trade_panel_extrinsic_value_label) to extState,
            maxLoss = stringResourceForId(id = R.string.options_trade_panel_max_loss_label) to maxLossState,
            showStatistics = showStatisticsMutableState,
            onShowStatisticsButtonClicked = { showStatisticsMutableState.value = !showStatisticsMutableState.value }
        )
    }

    /**
     * Passes null as the source of every state, which is the reverse of setBouleSources(). The
     * field bindings made in init stay in place.
     */
    override fun off() {
        deltaState.setBouleSource(null)
        popState.setBouleSource(null)
        buyingPowerEffectState.setBouleSource(null)
        maxProfitState.setBouleSource(null)
        thetaState.setBouleSource(null)
        pop50State.setBouleSource(null)
        extState.setBouleSource(null)
        maxLossState.setBouleSource(null)
    }

    /**
     * Six of the eight states read from orderEntryStatisticsState. Buying-power effect reads from
     * the margination dry-run manager, and the 50% POP value reads from the fifty-percent-POP
     * manager. Each state's declared type parameter must match the source passed here.
     */
    override fun setBouleSources() {
        deltaState.setBouleSource(orderEntryStatisticsState)
        popState.setBouleSource(orderEntryStatisticsState)
        buyingPowerEffectState.setBouleSource(amarginationDryRunManager)
        maxProfitState.setBouleSource(orderEntryStatisticsState)
        thetaState.setBouleSource(orderEntryStatisticsState)
        pop50State.setBouleSource(fiftyPercentPopManager)
        extState.setBouleSource(orderEntryStatisticsState)
        maxLossState.setBouleSource(orderEntryStatisticsState)
    }

    /**
     * Passes every state to safeTearDown in a single call.
     */
    override fun tearDown() {
        safeTearDown(
            deltaState,
            popState,
            buyingPowerEffectState,
            maxProfitState,
            thetaState,
            pop50State,
            extState,
            maxLossState,
        )
    }

    /**
     * The type parameter B is inferred from the state that receives the result. For example, in
     * init the deltaState call resolves B to OrderEntryStatisticsState.
     */
    private fun <B : Bouleable> uiBouleFieldFor(name: String): UiBouleBaseField<UiViewAdapter, B> {
        return UiBouleUtil.lookup(name)
    }
}
