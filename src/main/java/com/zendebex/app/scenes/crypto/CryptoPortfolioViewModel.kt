/*
 * Exposes the current account's crypto state to the UI as Compose state: portfolio value, day gain
 * change, whether crypto is enabled and whether the crypto balance is zero. on() binds one
 * run-loop updater to the trade session's current account and to account preferences, and when it
 * runs it assigns currentAccount. The setter of currentAccount then moves three more updaters from
 * the old account to the new one, and each recomputes its state from currentAccount. off() unbinds
 * the session updater and sets currentAccount to null, which also detaches the account updaters.
 */
package com.zendebex.app.scenes.crypto

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cylania.net.AppSession
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.model.PositionEntries
import com.cylania.trade.model.TradeSession
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeNavigationItem
import com.zendebex.app.util.BouleFieldComposableState

import javax.inject.Inject

import tasty.runloop.RunLoop
import tasty.ui.boule.UiPositionEntries
import tasty.ui.boule.UiPositionEntriesPrivacyAware
import tasty.ui.boule.UiViewAdapter
import tasty.ui.boule.UiViewPrivacyAwareAdapter

class CryptoPortfolioViewModel @Inject constructor(
    private val tradeSession: TradeSession,
    private val appSession: AppSession,
    private val runLoop: RunLoop,
    override val coordinator: HomeCoordinator
) : RoutableViewModel<HomeCoordinator.Route>(), BoulangerieDelegate, BoulangerieOnDelegate {

    // Moves the account observers from the previous account to the new one.
    var currentAccount: Account? = null
        set(value) {
            // The previous account's updaters are unregistered before field is replaced, because
            // the off calls need the old account and its stocks entries to find what to remove.
            field?.let { old ->
                isCryptoEnabledUpdater
                    .off(old, Account.Property.isCryptoEnabled)
                positionsUpdater.off(old.position.stocks)
                hasZeroUpdater.off(old.position.stocks, PositionEntries.Property.totalCryptoCurrentValue)
            }
            field = value
            // A null account registers and schedules nothing, so the state fields keep their last
            // computed values.
            value?.let {
                // Each updater is also scheduled, so its state is recomputed for the new account
                // and not only on later property changes.
                isCryptoEnabledUpdater.on(it, Account.Property.isCryptoEnabled).schedule()
                positionsUpdater.on(it.position.stocks).schedule()
                hasZeroUpdater.on(it.position.stocks, PositionEntries.Property.totalCryptoCurrentValue).schedule()
            }
        }

    /**
     * Shown with privacy awareness through appSession; positionsUpdater sets its source to the
     * account's stock position entries.
     */
    val currentValue: BouleFieldComposableState<UiViewPrivacyAwareAdapter, PositionEntries> =
        BouleFieldComposableState.PrivacyAware(
            appSession, UiPositionEntriesPrivacyAware.TOTAL_CRYPTO_CURRENT_VALUE
        )

    val dayGainChange: BouleFieldComposableState<UiViewAdapter, PositionEntries> =
        BouleFieldComposableState.View(UiPositionEntries.TOTAL_CRYPTO_DAY_GAIN_CHANGE)

    /**
     * Starts false until isCryptoEnabledUpdater has run against an account.
     */
    val isCryptoEnabled: MutableState<Boolean> = mutableStateOf(false)

    val hasZeroBalance: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Re-reads tradeSession.currentAccount. Because on() also binds it to account preferences, a
     * preferences change reassigns the same account, which re-registers its updaters.
     */
    private val sessionCurrentAccountUpdater =
        RunLoopUpdater.wrap(runLoop.scheduleOnce { currentAccount = tradeSession.currentAccount })

    private val isCryptoEnabledUpdater =
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // The null check runs first, so the !! is only reached for a non-null account.
            isCryptoEnabled.value = currentAccount != null && currentAccount!!.isCryptoEnabled
        })
    private val positionsUpdater =
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            currentValue.source = currentAccount
                ?.position
                ?.stocks
            dayGainChange.source = currentAccount?.position?.stocks
        })
    private val hasZeroUpdater =
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // Comparing with true means a missing account, stocks or value gives false rather than
            // true.
            hasZeroBalance.value = currentAccount?.position?.stocks?.totalCryptoCurrentValue?.isZero == true
        })

    /**
     * Assigning null goes through the setter, which unregisters the account updaters from the old
     * account.
     */
    override fun off() {
        sessionCurrentAccountUpdater
            .off(tradeSession, TradeSession.Property.currentAccount)
            .off(appSession, AppSession.Property.accountPreferences)
        currentAccount = null
    }

    /**
     * The trailing schedule() runs the updater once, so currentAccount is filled without waiting
     * for a session change.
     */
    override fun on() {
        sessionCurrentAccountUpdater
            .on(tradeSession, TradeSession.Property.currentAccount)
            .on(appSession, AppSession.Property.accountPreferences)
            .schedule()
    }

    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    override fun tearDown() {
        sessionCurrentAccountUpdater.tearDown()
        isCryptoEnabledUpdater.tearDown()
        positionsUpdater.tearDown()
    }

    fun onTransferClick() = trigger(HomeCoordinator.Route.CryptocurrencyTransfers)

    /**
     * Crypto is not enabled here; the user is routed to advanced trading preferences instead.
     */
    fun enableCrypto() {
        trigger(HomeCoordinator.Route.AdvancedTradingPreferences)
    }

    fun goToPortfolio() {
        trigger(HomeCoordinator.Route.SelectedNavigationItem(HomeNavigationItem.POSITIONS))
    }
}
