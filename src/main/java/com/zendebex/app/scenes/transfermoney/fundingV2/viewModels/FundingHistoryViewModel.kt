/*
 * Keeps a Compose-observable list of funding history items built from the cash manager's recent
 * transfers, and raises an error alert through the coordinator when the manager reports error
 * text. Two lazily created run-loop updaters each wrap a one-shot task; on() registers each with
 * its matching manager property, off() unregisters them, and tearDown() releases them. The error
 * alert runs only when scheduled, which the callback handed to FundingHistoryData does.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.viewModels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylania.runloop.RunLoopUpdater
import com.cylania.tw.cashmanagement.CashManagementManager
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Coordinator
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingHistoryData
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingHistoryItemData
import javax.inject.Inject
import tasty.runloop.RunLoop

class FundingHistoryViewModel @Inject constructor(
    private val cashManagementManager: CashManagementManager,
    private val coordinator: TransferMoneyV2Coordinator,
    private val runLoop: RunLoop,
) : BoulangerieDelegate, BoulangerieOnDelegate {
    /**
     * Stays null until the first non-null transfers list arrives; being mutableStateOf, reading it
     * in fundingHistoryData lets Compose readers recompose when it changes.
     */
    private var items by mutableStateOf<List<FundingHistoryItemData>?>(null)

    private val recentTransfersUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            // A null transfers list returns early, so the last list shown stays in place.
            val transfers = cashManagementManager.recentTransfers ?: return@scheduleOnce
            items = transfers.map { FundingHistoryItemData(it) }
        })
    }

    private val errorMessageUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            val value = cashManagementManager.recentTransfersError
            // Null or empty error text raises no alert.
            if (value.isNullOrEmpty()) return@scheduleOnce
            coordinator.trigger(TransferMoneyV2Coordinator.Route.Alert(AlertType.Error, "", value))
        })
    }

    /**
     * The callback schedules the error task, so the error is checked only when the data's callback
     * is invoked.
     */
    fun fundingHistoryData() = FundingHistoryData(items) {
        errorMessageUpdater.schedule()
    }

    override fun off() {
        recentTransfersUpdater.off(cashManagementManager.recentTransfersProperty())
        errorMessageUpdater.off(cashManagementManager.recentTransfersErrorProperty())
    }

    override fun on() {
        // Scheduling right after registering runs the transfers task once on attach; the error
        // updater is registered but not scheduled here.
        recentTransfersUpdater.on(cashManagementManager.recentTransfersProperty()).schedule()
        errorMessageUpdater.on(cashManagementManager.recentTransfersErrorProperty())
    }

    override fun tearDown() {
        recentTransfersUpdater.tearDown()
        errorMessageUpdater.tearDown()
    }
}
