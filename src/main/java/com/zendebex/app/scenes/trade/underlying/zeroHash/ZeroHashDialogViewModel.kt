/*
 * Drives the crypto order dialog's steps. `currentState` selects START, TRADING, CONFIRMATION or
 * COST_DETAILS, and it is changed by the delegate callbacks and by a run-loop updater tied to the
 * stored disclosure-acceptance time in preferences. A second updater copies the underlying
 * security from `OrderEntryLoadingState` into `securityState`, and `symbol` and `subTitle` are
 * derived from it. Disclosure and trading-notice texts arrive asynchronously through
 * `getDisclaimerFromContentStack`. `on()` registers and runs both updaters, `off()` unregisters
 * them, and `tearDown`, also reached from `onCleared`, releases them.
 */
package com.zendebex.app.scenes.trade.underlying.zeroHash

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.cylania.net.AppSession
import com.cylania.preference.ui.ZendebexPreferences
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Action
import com.cylania.trade.model.Security
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.tw.contentstack.ContentStackService
import com.cylania.tw.contentstack.ZeroHashContentStackIdentifier
import com.cylania.tw.contentstack.ZeroHashEntry
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.util.WrappedRequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.scenes.trade.confirmation.ConfirmationZeroHashDelegate
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingZeroHashDelegate
import com.zendebex.app.util.displayClearOrderDialog
import com.zendebex.app.util.launchUrl
import tasty.mobile.OrderEntryOrderFormStateHelper
import tasty.runloop.RunLoop
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

class ZeroHashDialogViewModel @Inject constructor(
    private val appSession: AppSession,
    private val contentStackService: ContentStackService,
    @Named("appActivity") private val appActivityProvider: Provider<AppCompatActivity>,
    private val runLoop: RunLoop,
    private val orderEntryLoadingState: OrderEntryLoadingState,
    private val  orderFormStateHelper: OrderEntryOrderFormStateHelper,
    private val orderEntryManager: OrderEntryManager,
    private val tradeCoordinator: TradeCoordinator
) : ViewModel(),
    BoulangerieOnDelegate,
    BoulangerieDelegate,
    UnderlyingZeroHashDelegate,
    ConfirmationZeroHashDelegate {

    /**
     * Stays null until the acceptance updater first runs, and while null `subTitle` falls back to
     * the bare symbol.
     */
    val currentState = mutableStateOf<ZeroHashTradeState?>(null)

    private val securityState = mutableStateOf<Security?>(null)

    val fullDisclosure = mutableStateOf("")

    private val tradingNotice = mutableStateOf("")

    /**
     * Both the clear flow and submit close the dialog through this coordinator route.
     */
    val dismiss: () -> Unit = {
        tradeCoordinator.trigger(TradeCoordinator.Route.ZeroHashDialog(false))
    }

    // -------------- Disclosure Acceptance -----------------

    private val acceptDisclosureUpdater: RunLoopUpdater by lazy {
        // Registered in `on()` against the preferences' `acceptedZeroHashTradingDisclosureAt`
        // property, so acceptance is re-evaluated whenever it is scheduled.
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Missing preferences count as not accepted. When acceptance is valid, an existing
            // step is kept, so a recheck leaves CONFIRMATION in place, and null becomes TRADING.
            // When it is not valid, any step drops back to START.
            currentState.value = (appSession.zendebexPreferences?.isAcceptedZeroHashTradingDisclosureValidNow() == true)
                .let { accepted ->
                    if (accepted) {
                        currentState.value ?: ZeroHashTradeState.TRADING
                    } else {
                        ZeroHashTradeState.START
                    }
                }
        })

    }

    /**
     * Records acceptance in preferences if they exist and moves to TRADING at once, without
     * waiting for the updater to run.
     */
    val acceptedTradingDisclosure: () -> Unit = {
        appSession.zendebexPreferences?.setAcceptedZeroHashTradingDisclosureNow()
        currentState.value = ZeroHashTradeState.TRADING
    }

    val openFullRiskDisclosure: () -> Unit = {
        appActivityProvider.get().launchUrl(
            url = "https://zerohash.zendesk.com/hc/en-us/articles/28327983001235-General-Risks-of-Digital-Assets",
            launchWithinApp = true
        )
    }

    override val onFAQTapped: () -> Unit = {
        appActivityProvider.get().launchUrl(
            url = "https://zerohash.zendesk.com/hc/en-us/articles/8693333871379-FAQ",
            launchWithinApp = true
        )
    }

    /**
     * Opens the same risk-disclosure page as `openFullRiskDisclosure`.
     */
    override val onTradingNoticeTapped: () -> Unit = {
        openFullRiskDisclosure()
    }

    override val onReviewOrderTapped: () -> Unit = {
        currentState.value = ZeroHashTradeState.CONFIRMATION
    }

    /**
     * The form helper's confirmation flag is cleared before the dialog returns to TRADING.
     */
    override val onEditTapped: () -> Unit = {
        orderFormStateHelper.isConfirmation(false)
        currentState.value = ZeroHashTradeState.TRADING
    }

    /**
     * Nothing is reset unless the user confirms the clear dialog. On confirmation, order-entry
     * states are reset, a new BUY stock order for the same underlying security starts, and then
     * the dialog closes.
     */
    override val onClearTapped: (FragmentManager) -> Unit = { fragmentManager: FragmentManager ->
        fragmentManager.displayClearOrderDialog(isCrypto = true) {
            orderEntryManager.resetStates()
            orderEntryManager.startStockOrder(
                orderEntryManager.underlyingSecurity,
                Action.BUY
            )
            dismiss()
        }
    }

    override val onSubmitTapped: () -> Unit = {
        dismiss()
    }

    /**
     * For example, START formats `zero_hash_start_subtitle` with the symbol, while TRADING has no
     * resource, so the subtitle is just the symbol. With no security the subtitle is an empty
     * string.
     */
    val subTitle: String
        get() = currentState.value?.subTitle?.let { resId ->
            appActivityProvider.get().getString(resId, symbol)
        } ?: symbol

    val symbol: String
        get() = securityState.value?.let { security ->
            TwSymbolUtil.INSTANCE.translateForDisplay(security)
        } ?: ""

    override val tradeNotice: String
        get() = tradingNotice.value

    /**
     * Fetches every entry of the ZeroHash type. An entry whose uid matches a known identifier
     * overwrites that text, so among duplicates the last one wins, and unknown uids are ignored.
     */
    fun getDisclaimerFromContentStack() {
        contentStackService.fetchEntries(ZeroHashContentStackIdentifier.TYPE)
            .addCompleteListener { state ->
                when {
                    state.isLoaded -> {
                        (state as? WrappedRequestState<List<ZeroHashEntry>>)?.value?.let { list ->
                            list.forEach { zeroHashEntry ->
                                if (zeroHashEntry.uid == ZeroHashContentStackIdentifier.ZERO_HASH_FULL_DISCLOSURE.uid) {
                                    fullDisclosure.value = zeroHashEntry.text
                                } else if (zeroHashEntry.uid == ZeroHashContentStackIdentifier.ZERO_HASH_TRADING_NOTICE.uid) {
                                    tradingNotice.value = zeroHashEntry.text
                                }
                            }
                        }
                    }
                    // States that are neither loaded nor errors also fall through and leave the
                    // texts unchanged.
                    state.isError -> {
                        // errors leave the disclosure texts unchanged
                    }
                }
            }
    }

    /**
     * Keeps `symbol` and `subTitle` in step with the security currently loaded for order entry.
     */
    private val orderEntryStateUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            securityState.value = orderEntryLoadingState.underlyingSecurity
        })
    }

    /**
     * Unregisters exactly the object and property pairs that `on()` registered.
     */
    override fun off() {
        acceptDisclosureUpdater.off(
            appSession.zendebexPreferences,
            ZendebexPreferences.Property.acceptedZeroHashTradingDisclosureAt
        )
        orderEntryStateUpdater.off(
            orderEntryLoadingState,
            OrderEntryLoadingState.Property.underlyingSecurity
        )
    }

    /**
     * `schedule()` runs each updater once immediately, so state is filled before any property
     * change arrives.
     */
    override fun on() {
        acceptDisclosureUpdater.on(
            appSession.zendebexPreferences,
            ZendebexPreferences.Property.acceptedZeroHashTradingDisclosureAt
        ).schedule()
        orderEntryStateUpdater.on(
            orderEntryLoadingState,
            OrderEntryLoadingState.Property.underlyingSecurity
        ).schedule()
    }

    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    /**
     * Releases both updaters. `onCleared` calls this before the base cleanup.
     */
    override fun tearDown() {
        acceptDisclosureUpdater.tearDown()
        orderEntryStateUpdater.tearDown()
    }
}
