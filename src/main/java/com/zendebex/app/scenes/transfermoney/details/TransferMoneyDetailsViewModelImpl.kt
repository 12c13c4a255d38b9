/*
 * Backs the transfer details screen with display values that are recomputed on every read from the
 * transaction held in the shared details state, so they always match the current transaction.
 * Amount and account texts come from a direction helper, while status, date and titles come
 * straight from the transaction and its state. Navigation and error alerts go through the
 * coordinator, and cancelling hands the transaction to the cash management manager.
 */
package com.zendebex.app.scenes.transfermoney.details

import com.cylania.net.AppSession
import com.cylania.tw.cashmanagement.CashManagementFormatUtil
import com.cylania.tw.cashmanagement.CashManagementManager
import com.cylania.tw.cashmanagement.ExternalTransaction
import com.cylania.tw.cashmanagement.TransferDirection
import com.cylania.tw.cashmanagement.TransferState
import com.cylania.tw.cashmanagement.TransferStateLevel
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator
import com.zendebex.app.scenes.transfermoney.TransferMoneyDirectionUtil
import com.zendebex.app.scenes.transfermoney.TransferMoneyState
import com.zendebex.app.util.stringResourceForId

import javax.inject.Inject

class TransferMoneyDetailsViewModelImpl @Inject constructor(
    private val cashManagementManager: CashManagementManager,
    private val detailsState: TransferMoneyState.Details,
    private val coordinator: TransferMoneyCoordinator,
    private val appSession: AppSession,
) : TransferMoneyDetailsViewModel {
    override val fromAccountTitle: String = stringResourceForId(id = R.string.from)
    override val toAccountTitle: String = stringResourceForId(id = R.string.to)

    /**
     * These are getters, not stored fields, so each access reads the details state again.
     */
    private val externalTransaction get() = detailsState.externalTransaction
    private val transferDirection get() = externalTransaction?.transferDirection
    private val transferState get() = externalTransaction?.transferState
    /**
     * This needs a non-null transaction, and a new helper is built on every read of the amount and
     * account properties.
     */
    private val util get() = TransferMoneyDirectionUtil(detailsState.externalTransaction!!, cashManagementManager, appSession)

    override fun navigateToTransfer() {
        // This returns to the start of the transfer flow, whereas navigateBack only removes the
        // top screen.
        coordinator.trigger(TransferMoneyCoordinator.Route.PopToRoot)
    }

    override fun navigateBack() {
        coordinator.trigger(TransferMoneyCoordinator.Route.Pop)
    }

    override fun cancelTransfer() {
        // Nothing is sent when no transaction is set.
        externalTransaction?.let {
            cashManagementManager.cancelTransferTransaction(it)
                .addCompleteListener { response ->
                    // Only a failed request raises an alert here.
                    if (response.isError) {
                        coordinator.trigger(
                            TransferMoneyCoordinator.Route.Alert(
                                AlertType.Failed,
                                stringResourceForId(id = R.string.failed),
                                response.errorMessage ?: "Failed to cancel transfer"
                            )
                        )
                    }
                }
        }
    }

    override val amountTitle get() = util.amountTitle
    override val amountValue get() = util.amountValue
    override val cancellableTitle get() = "Cancel ${transferDirection?.label}"
    /**
     * With no transaction the date is an empty string rather than null.
     */
    override val date get() = externalTransaction?.let { CashManagementFormatUtil.formatTransferDate(it) }.orEmpty()
    override val detailsTitle get() = "${transferDirection?.label} ${transferState?.label}"
    override val fromAccountValue get() = util.fromAccountValueText
    override val toAccountValue get() = util.toAccountValueText
    override val transferStatus get() = transferState?.label.orEmpty()
    /**
     * For example, FAILED gives red and SUCCESS gives green, while every other level or a missing
     * state gives gold.
     */
    override val transferStatusColor get() =
        when (transferState?.stateLevel) {
            TransferStateLevel.FAILED -> R.color.color_text_icon_general_red
            TransferStateLevel.SUCCESS -> R.color.color_text_icon_general_green
            else -> R.color.color_text_icon_general_gold
        }
    /**
     * This is false when no transaction is set.
     */
    override val isCancellable get() = externalTransaction?.isCancelable ?: false
}
