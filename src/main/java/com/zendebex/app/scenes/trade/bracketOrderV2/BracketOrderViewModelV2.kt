/*
 * Backs the bracket order screen for OCO and OTOCO orders. It shows live fields of the underlying
 * quote as Compose state and switches sub-entry view models to follow the manager's complex entry
 * type. on() binds the quote fields to the loading state's underlying quote, starts the shared
 * sub-entry view models and attaches two run-loop updaters. off() reverses each of those steps,
 * and tearDown() runs when the view model is cleared. complexOrderType is shared between the type
 * updater and on(), so sections are only toggled when the type actually changes. The review and
 * back clicks are routed through the home coordinator.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.ViewModel

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.ComplexOrderType
import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.Quote
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.CloseAtProfitEntryViewModel
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.OcoPositionEntryViewModel
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.StopLossEntryViewModel
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.TriggerEntryViewModel
import com.zendebex.app.util.BouleFieldComposableState

import javax.inject.Inject

import tasty.analytics.AnalyticsManager
import tasty.analytics.TradeEventType
import tasty.runloop.RunLoop
import tasty.ui.boule.UiQuote
import tasty.ui.boule.UiStockQuote
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class BracketOrderViewModelV2 @Inject constructor(
    private val homeCoordinator: HomeCoordinator,
    private val runLoop: RunLoop,
    private val analyticsManager: AnalyticsManager,
    internal val manager: BracketOrderEntryManager,
    internal val orderEntryLoadingState: OrderEntryLoadingState,
    val triggerEntryViewModel: TriggerEntryViewModel,
    val closeAtProfitEntryViewModel: CloseAtProfitEntryViewModel,
    val stopLossEntryViewModel: StopLossEntryViewModel,
    val ocoPositionEntryViewModel: OcoPositionEntryViewModel,
) : ViewModel(), BoulangerieOnDelegate, BoulangerieDelegate {

    /**
     * Kept private and read only through getFormattedLastPrice(). Its source is set in on() and
     * cleared in off().
     */
    private val lastPrice = BouleFieldComposableState.View<Quote>(UiQuote.LAST_PRICE)
    val netChange = BouleFieldComposableState.View<Quote>(UiQuote.NET_CHANGE_WITH_DIRECTION)
    val netChangePercent = BouleFieldComposableState.View<Quote>(UiQuote.NET_CHANGE_PERCENT)
    /**
     * Plain state written by haltedIndicatorUpdater rather than a quote field view. It stays false
     * until that updater runs.
     */
    val isHalted: MutableState<Boolean> = mutableStateOf(false)
    val hardToBorrow = BouleFieldComposableState.View<Quote>(UiStockQuote.LENDABILITY)
    /**
     * The last type applied by complexEntryUpdater, null before its first run. on() reads it to
     * restart the matching section, and off() leaves it as it is.
     */
    var complexOrderType by mutableStateOf<ComplexOrderType?>(null)

    // Switches the active entry view models when the order type changes between OCO and OTOCO.
    private val complexEntryUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            val type = manager.complexOrderEntry?.type
            // Example: going from OCO to OTOCO switches the OCO position section off and the
            // trigger section on. Going from null to OCO only switches the OCO section on, and a
            // repeat of the same type toggles nothing.
            when (type) {
                ComplexOrderType.OCO -> {
                    if (complexOrderType == ComplexOrderType.OTOCO) {
                        triggerEntryViewModel.off()
                    }
                    if (complexOrderType != ComplexOrderType.OCO) {
                        ocoPositionEntryViewModel.on()
                    }
                }

                ComplexOrderType.OTOCO -> {
                    if (complexOrderType == ComplexOrderType.OCO) {
                        ocoPositionEntryViewModel.off()
                    }
                    if (complexOrderType != ComplexOrderType.OTOCO) {
                        triggerEntryViewModel.on()
                    }
                }

                else -> {}
            }
            // Recorded after the toggles so that the comparisons above see the previous type. A
            // null type is recorded too, so a later OCO or OTOCO switches its section on again.
            complexOrderType = type
        })
    }

    private val haltedIndicatorUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater(runLoop.scheduleOnce {
            // A missing underlying quote counts as not halted.
            isHalted.value = orderEntryLoadingState.underlyingQuote?.isTradingHalted ?: false
        })
    }

    /**
     * Confirmation begins in the manager before the confirmation route is shown. The analytics
     * event is tagged "v2".
     */
    val onReviewClicked: () -> Unit = {
        manager.beginConfirmation()
        analyticsManager.trackTrade(TradeEventType.BracketOrderReviewTapped, "v2")
        homeCoordinator.trigger(
            HomeCoordinator.Route.OrderConfirmation(
                show = true,
                isBracketOrder = true
            )
        )
    }

    val onNavigateBackClicked: () -> Unit = {
        homeCoordinator.trigger(
            HomeCoordinator.Route.BracketOrder(
                show = false,
                isUnderlyingLike = manager.sourceSecurity?.assetType?.isUnderlyingLike() ?: false
            )
        )
    }

    fun getFormattedLastPrice(): AnnotatedString =
        buildAnnotatedString {
            // The "$" is always prepended, and the field's text is appended unchanged.
            append("$")
            append(lastPrice.state.value)
        }

    fun getNetChangeDirection(): NumericDirection? =
        netChange.source?.changeDirection

    override fun on() {
        // off() switched both type-specific sections off; the one for the recorded type starts
        // again here, since the updater skips on() for a type it has already seen.
        when (complexOrderType) {
            ComplexOrderType.OCO -> ocoPositionEntryViewModel.on()
            ComplexOrderType.OTOCO -> triggerEntryViewModel.on()
            else -> {}
        }
        // Attached to the current complex entry and scheduled, so the type is applied right after
        // start.
        complexEntryUpdater.on(manager.complexOrderEntry).schedule()
        closeAtProfitEntryViewModel.on()
        stopLossEntryViewModel.on()
        // With no underlying quote, the fields keep a null source, the halted updater is not
        // attached and isHalted keeps its last value.
        orderEntryLoadingState.underlyingQuote?.let { underlyingQuote ->
            lastPrice.source = underlyingQuote
            netChange.source = underlyingQuote
            netChangePercent.source = underlyingQuote
            hardToBorrow.source = underlyingQuote
            haltedIndicatorUpdater.on(underlyingQuote, UnderlyingQuote.Property.tradingHalted).schedule()
        }
    }

    override fun off() {
        orderEntryLoadingState.underlyingQuote?.let {
            // Detached with the same quote and property that on() used.
            haltedIndicatorUpdater.off(it, UnderlyingQuote.Property.tradingHalted)
        }
        complexEntryUpdater.off(manager.complexOrderEntry)
        // Both type sections are switched off whatever the type is. on() restarts the right one
        // from complexOrderType.
        triggerEntryViewModel.off()
        ocoPositionEntryViewModel.off()
        closeAtProfitEntryViewModel.off()
        stopLossEntryViewModel.off()
        // Cleared so that getNetChangeDirection() returns null while the screen is off.
        lastPrice.source = null
        netChange.source = null
        netChangePercent.source = null
        hardToBorrow.source = null
    }

    /**
     * Kept separate from on(), so the caller decides when a showing is counted.
     */
    fun logScreenShown() {
        analyticsManager.trackTrade(TradeEventType.BracketOrderShown, "v2")
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup, at the end of the view model's life.
        tearDown()
    }

    override fun tearDown() {
        // Passing the lazy updaters here creates them if on() never ran.
        safeTearDown(
            complexEntryUpdater,
            triggerEntryViewModel,
            closeAtProfitEntryViewModel,
            stopLossEntryViewModel,
            ocoPositionEntryViewModel,
            haltedIndicatorUpdater
        )
    }
}
