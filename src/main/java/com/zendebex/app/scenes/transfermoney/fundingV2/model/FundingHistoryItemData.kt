/*
 * Builds one funding history display row, either from literal values or from an
 * ExternalTransaction whose amount and date text come from CashManagementFormatUtil and whose
 * transfer state is folded into a view Status.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.model

import com.cylania.tw.cashmanagement.CashManagementFormatUtil
import com.cylania.tw.cashmanagement.ExternalTransaction
import com.cylania.tw.cashmanagement.TransferState
import com.zendebex.app.scenes.transfermoney.fundingV2.views.Status

data class FundingHistoryItemData(
    val description: String,
    val status: Status,
    val date: String,
    val onClick: () -> Unit,
) {
    /**
     * Derives every field from the transaction, and onClick defaults to a no-op so callers can
     * pass only the transaction.
     */
    constructor(
        transaction: ExternalTransaction,
        onClick: () -> Unit = {},
    ) : this(
        description = CashManagementFormatUtil.formatTransferAmount(transaction),
        status = mapTransactionStateToStatus(transaction.transferState),
        date = CashManagementFormatUtil.formatTransferDate(transaction),
        onClick = onClick,
    )

    companion object {
        // Folds many transfer states into four view statuses; any state not named in a branch
        // falls to PENDING, so it shows as in progress.
        private fun mapTransactionStateToStatus(transferState: TransferState): Status =
            when (transferState) {
                // A cancel that has only been requested already shows as CANCELED.
                TransferState.CANCELED, TransferState.CANCEL_REQUESTED -> Status.CANCELED
                // FUNDS_POSTED still shows as pending; only COMPLETE maps to COMPLETED.
                TransferState.PENDING, TransferState.PRE_SEND, TransferState.FUNDS_POSTED -> Status.PENDING
                TransferState.COMPLETE -> Status.COMPLETED
                TransferState.SEND_FAILED, TransferState.REJECTED -> Status.REJECTED
                else -> Status.PENDING
            }

        // Fixed sample rows, one for each status the mapper can produce, each with a no-op click.
        val previewData =
            listOf(
                FundingHistoryItemData(
                    description = "Withdraw $1000.00",
                    status = Status.PENDING,
                    date = "10/27/2025",
                    onClick = { },
                ),
                FundingHistoryItemData(
                    description = "Deposit $1500.00",
                    status = Status.COMPLETED,
                    date = "10/25/2025",
                    onClick = { },
                ),
                FundingHistoryItemData(
                    description = "Withdraw $750.00",
                    status = Status.REJECTED,
                    date = "10/20/2025",
                    onClick = { },
                ),
                FundingHistoryItemData(
                    description = "Deposit $250.00",
                    status = Status.CANCELED,
                    date = "10/15/2025",
                    onClick = { },
                ),
            )
    }
}
