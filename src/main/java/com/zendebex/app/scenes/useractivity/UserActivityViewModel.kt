/*
 * Decides whether to show a prompt to fund the current account, and handles the prompt's two
 * buttons. A run-loop updater recomputes the funded flag and pushes the show or hide result
 * through onShowFundCTAUpdated. on() subscribes the updater to the funded-state and
 * current-account properties and schedules a run. off() stops the updater, and tearDown() disposes
 * it, which onCleared also does when the ViewModel is discarded.
 */
package com.zendebex.app.scenes.useractivity

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.TradeSession
import com.cylania.tw.util.TwAccountUtil
import com.zendebex.app.AppPrefs
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.home.HomeHeaderViewModel

import javax.inject.Inject

import tasty.analytics.AnalyticsManager
import tasty.analytics.CallToActionEventType
import tasty.runloop.RunLoop
import tasty.ui.CallToActionManager

class UserActivityViewModel @Inject constructor(
    private val callToActionManager: CallToActionManager,
    private val runLoop: RunLoop,
    private val analyticsManager: AnalyticsManager,
    private val headerViewModel: HomeHeaderViewModel,
    private val homeCoordinator: HomeCoordinator,
    private val appPrefs: AppPrefs,
    private val tradeSession: TradeSession,
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    /**
     * While this is null, computed results are dropped, so the view should set it before on()
     * runs.
     */
    var onShowFundCTAUpdated: ((Boolean) -> Unit)? = null

    private val isCurrentAccountFunded = mutableStateOf(false)


    // Lazily created scheduler that refreshes the funded state and the fund CTA visibility.
    private val currentAccountFundedUpdater: RunLoopUpdater by lazy {
        // All three conditions must hold, so a funded account or an earlier Not Now hides the
        // prompt whatever the owner status.
        runLoop.scheduleOnce(task = {
            isCurrentAccountFunded.value = callToActionManager.isCurrentAccountFunded
            val shouldShowFundCTA =
                (!isCurrentAccountFunded.value && !appPrefs.isFundingCTADismissed && TwAccountUtil.isOwnerAccount(headerViewModel.currentAccount))
            onShowFundCTAUpdated?.invoke(shouldShowFundCTA)
        })
    }

    override fun off() {
        currentAccountFundedUpdater.off()
    }

    override fun on() {
        //Any changes on any of the triggers listed here will inform us
        //that we need to check isCurrentAccountFunded for changes.
        currentAccountFundedUpdater
            .on(callToActionManager.isCurrentAccountFundedProperty())
            .on(tradeSession.currentAccountProperty())
            .schedule()
    }

    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    fun onFundAccountClicked() {
        analyticsManager.trackButtonClick(CallToActionEventType.CallToActionLabel.FundAccount)
        headerViewModel.currentAccount?.let {
            // Without a current account, no navigation happens, but the click is still tracked.
            homeCoordinator.trigger(HomeCoordinator.Route.TransferMoney(it.accountId))
        }
    }

    fun onNotNowClicked() {
        analyticsManager.trackButtonClick(CallToActionEventType.CallToActionLabel.FundAccountNotNow)
        // Saved so later updater runs keep the prompt hidden, while the callback below hides it at
        // once.
        appPrefs.isFundingCTADismissed = true
        onShowFundCTAUpdated?.invoke(false)
    }

    override fun tearDown() {
        currentAccountFundedUpdater.tearDown()
    }
}
