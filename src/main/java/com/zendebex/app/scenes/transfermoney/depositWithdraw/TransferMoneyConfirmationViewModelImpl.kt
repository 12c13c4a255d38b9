/*
 * Backs the transfer confirmation screen with data from the injected confirmation state, and
 * handles its navigation, note loading and submission. Every display string is computed on read:
 * the transfer comes from confirmationState, its direction decides deposit versus withdrawal, and
 * the account and amount text come from a fresh TransferMoneyDirectionUtil. fetchNote and submit
 * start requests whose completion listeners report back later, the first through onNoteUpdated and
 * the second through coordinator routes and analytics. onNoteUpdated must be assigned before
 * fetchNote completes, or the note is dropped.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw

import androidx.lifecycle.DefaultLifecycleObserver
import com.cylania.net.AppSession
import com.cylania.trade.model.TradeSession
import com.cylania.tw.cashmanagement.CashManagementManager
import com.cylania.tw.cashmanagement.ExternalTransaction
import com.cylania.tw.cashmanagement.TransferDirection
import com.cylania.tw.contentstack.Cam
import com.cylania.tw.contentstack.CamEntry
import com.cylania.tw.contentstack.ContentStackService
import com.cylania.util.RequestState
import com.cylania.util.WrappedRequestState
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator
import com.zendebex.app.scenes.transfermoney.TransferMoneyDirectionUtil
import com.zendebex.app.scenes.transfermoney.TransferMoneyState
import com.zendebex.app.util.stringResourceForId
import tasty.analytics.FundingEventType
import javax.inject.Inject
import tasty.analytics.AnalyticsManager
import tasty.analytics.MoneyMovementEventType

class TransferMoneyConfirmationViewModelImpl @Inject constructor(
        private val coordinator: TransferMoneyCoordinator,
        private val cashManagementManager: CashManagementManager,
        private val confirmationState: TransferMoneyState.Confirmation,
        private val contentStackService: ContentStackService,
        private val appSession: AppSession,
        private val analyticsManager: AnalyticsManager,
        private val tradeSession: TradeSession
) : TransferMoneyConfirmationViewModel, DefaultLifecycleObserver {

    override fun clearBackStack() {
        coordinator.trigger(TransferMoneyCoordinator.Route.PopToRoot)
    }

    override fun edit() {
        coordinator.trigger(TransferMoneyCoordinator.Route.Pop)
    }

    override var onNoteUpdated: ((String) -> Unit)? = null

    override fun fetchNote() {

        // Deposits and withdrawals each have their own content entry for the disclaimer note.
        val cam = if (isDeposit()) Cam.ACH_DEPOSIT_NOTES else Cam.ACH_WITHDRAWAL_NOTES

        val request = contentStackService.fetchEntry(cam)

        request.addCompleteListener { state: RequestState ->
            if (state.isError()) {
                onNoteUpdated?.invoke("Unable to fetch notes")
                return@addCompleteListener
            } else {
                // A success state whose value is not wrapped, or that carries no entry, yields an
                // empty note.
                onNoteUpdated?.invoke(((state as? WrappedRequestState<*>)?.value as CamEntry?)?.text ?: "")
            }
        }
    }

    private val transfer: ExternalTransaction.Transfer?
        get() = confirmationState.transferTransaction

    private val externalTransaction: ExternalTransaction?
        get() = transfer?.transaction

    private val transferDirection: TransferDirection?
        get() = externalTransaction?.transferDirection

    /**
     * Built anew on each access, so each display getter reads the current transfer. It needs
     * confirmationState to hold a transfer with a transaction, otherwise the !! throws.
     */
    private val util
        get() = TransferMoneyDirectionUtil(
                transaction = transfer?.transaction!!,
                cashManagementManager = cashManagementManager,
                appSession = appSession
        )

    override val fromAccountTitle: String
        get() = util.fromAccountTitleText

    override val fromAccountField: String
        get() = util.fromAccountValueText

    override val toAccountTitle: String
        get() = util.toAccountTitleText

    override val toAccountField: String
        get() = util.toAccountValueText

    override val amountTitle: String
        get() = util.amountTitle

    override val amountField: String
        get() = util.amountValue

    override val frequencyTitle: String
        get() = if (isDeposit()) "Deposit Frequency" else "Withdraw Frequency"

    override val confirmationTitle: String
        get() = if (isDeposit()) "Deposit Funds" else "Withdraw Funds"

    /**
     * With no transfer or direction this is false, so the screen shows withdrawal wording and
     * submit takes the withdrawal path.
     */
    override fun isDeposit() = transferDirection?.isDeposit() ?: false

    override fun submit() {

        // Funding analytics are recorded only for deposits, while logTransaction records both
        // directions.
        if (isDeposit()) {
            analyticsManager.trackOnce(FundingEventType.Submitted)
        }

        val request = if (isDeposit()) {
            cashManagementManager.submitDepositTransfer(transfer)
        } else {
            cashManagementManager.submitWithdrawalTransfer(transfer)
        }

        request.addCompleteListener { result ->
            when {
                result.isError -> {
                    logTransaction(MoneyMovementEventType.Failed, result.errorMessage)

                    analyticsManager.trackOnce(FundingEventType.Error)

                    coordinator.trigger(TransferMoneyCoordinator.Route.Alert(
                        alertType = AlertType.Failed,
                        title = stringResourceForId(id = R.string.failed),
                        message = result.errorMessage
                            ?: "Unable to process request, try again"
                    ))
                    // Returning here skips the PopToRoot below, so after a failure the user stays
                    // in the flow with the alert. The not-completed and completed branches both
                    // reach it.
                    return@addCompleteListener
                }

                !result.isCompleted -> {
                    // do nothing...
                }

                else -> {
                    logTransaction(MoneyMovementEventType.Completed)

                    if (isDeposit()) {
                        analyticsManager.trackOnce(FundingEventType.Completed)
                    }
                }
            }

            coordinator.trigger(TransferMoneyCoordinator.Route.PopToRoot)
        }
    }

    private fun logTransaction(
            eventType: MoneyMovementEventType,
            failureReason: String? = ""
    ) {
        // Money movement is logged only when both the current account's external id and the
        // transaction exist; otherwise the call does nothing. On success, failureReason keeps its
        // default empty string.
        val accountId = tradeSession.currentAccount?.externalId
        val transaction = externalTransaction

        if (accountId != null && transaction != null) {
            analyticsManager.trackMoneyMovement(
                    accountId,
                    failureReason,
                    transaction,
                    eventType
            )
        }
    }
}
