/*
 * Exposes Compose state for the home header: the streamer state plus the current account's number,
 * name, icon and icon color. Two run-loop updaters carry changes in: one rereads the trade
 * session's current account and passes it to currentAccountUpdated, the other copies the streamer
 * manager's state into its own holder. The states follow changes only between on() and off(), and
 * tearDown() releases both updaters. Until an account arrives, the icon stays the default circle
 * and the color stays transparent.
 */
package com.zendebex.app.scenes.home

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cylania.net.AppSession
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.model.TradeSession
import com.cylania.trade.position.MutableBouleableAccountStatistics
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.BouleFieldComposableState
import dagger.Reusable
import javax.inject.Inject
import tasty.icon.FontIcon
import tasty.icon.TastyworksIcon
import tasty.mobile.StreamerStateManager
import tasty.runloop.RunLoop
import tasty.ui.account.BouleColor
import tasty.ui.account.SequencedAccountShapeUtil
import tasty.ui.boule.UiAccountPrivacyAware

@Reusable
open class HomeHeaderViewModel @Inject constructor(
    val homeCoordinator: HomeCoordinator,
    private val streamerStateManager: StreamerStateManager,
    private val tradeSession: TradeSession,
    private val appSession: AppSession,
    runLoop: RunLoop,
) : BoulangerieOnDelegate, BoulangerieDelegate {

    /**
     * Seeded with the manager's state at construction, so it has a value before on() is called;
     * later values arrive only through streamerStateUpdater.
     */
    private val _streamerState = mutableStateOf(streamerStateManager.streamerState)
    val streamerState: State<StreamerStateManager.StreamerState> get() = _streamerState

    val currentAccount: Account? get() = tradeSession.currentAccount

    /**
     * The number and name holders are bound to the app session and a privacy mode, and
     * currentAccountUpdated sets the account as their source.
     */
    private val _accountNumberState = BouleFieldComposableState.PrivacyAware<MutableBouleableAccountStatistics>(
        appSession,
        UiAccountPrivacyAware.LAST_DIGITS_ONLY
    )
    val accountNumberState get() = _accountNumberState.state
    private val _accountIconState = mutableStateOf<FontIcon>(TastyworksIcon.ACCOUNT_ICON_CIRCLE)
    val accountIconState: State<FontIcon> get() = _accountIconState
    private val _accountIconColorState = mutableStateOf(BouleColor.TRANSPARENT)
    val accountIconColorState: State<BouleColor> get() = _accountIconColorState
    private val _accountNameState = BouleFieldComposableState.PrivacyAware<MutableBouleableAccountStatistics>(
        appSession,
        UiAccountPrivacyAware.DISPLAY_NAME_ONLY
    )
    val accountNameState get() = _accountNameState.state

    private val currentAccountUpdater: RunLoopUpdater
    private val streamerStateUpdater: RunLoopUpdater

    init {
        currentAccountUpdater = RunLoopUpdater.wrap(
            runLoop.scheduleOnce({
                currentAccountUpdated(tradeSession.currentAccount)
            }),
        )
        streamerStateUpdater = RunLoopUpdater.wrap(
            runLoop.scheduleOnce({
                _streamerState.value = streamerStateManager.streamerState
            }),
        )
    }

    override fun off() {
        currentAccountUpdater
            .off(tradeSession, TradeSession.Property.currentAccount)
            .off(appSession, AppSession.Property.accountPreferences)

        streamerStateUpdater
            .off(streamerStateManager)
    }

    /**
     * Changes to either the current account or the account preferences rerun the same account
     * refresh; schedule() then asks each updater for a run without waiting for a change.
     */
    override fun on() {
        currentAccountUpdater
            .on(tradeSession, TradeSession.Property.currentAccount)
            .on(appSession, AppSession.Property.accountPreferences)
            .schedule()
        streamerStateUpdater
            .on(streamerStateManager)
            .schedule()
    }

    override fun tearDown() {
        safeTearDown(streamerStateUpdater, currentAccountUpdater)
    }

    /**
     * A null account returns without touching any state, so the header keeps what it last showed.
     * The icon color is picked using the trade session's full account list, not the account alone.
     */
    open fun currentAccountUpdated(currentAccount: Account?) {
        currentAccount?.let {
            _accountNumberState.source = it
            _accountIconState.value = SequencedAccountShapeUtil.mapAccountTypeToFontIcon(it)
            _accountIconColorState.value =
                SequencedAccountShapeUtil.mapAccountToColor(it, tradeSession.accounts)
            _accountNameState.source = it
        }
    }
}
