/*
 * Provides the text, status color and actions for one transfer's details screen; the details
 * fragment resolves transferStatusColor as a color resource id.
 */
package com.zendebex.app.scenes.transfermoney.details

interface TransferMoneyDetailsViewModel {

    val detailsTitle: String

    val amountTitle: String
    val amountValue: String

    val fromAccountTitle: String
    val fromAccountValue: String

    val toAccountTitle: String
    val toAccountValue: String

    val date: String

    val transferStatus: String

    val transferStatusColor: Int

    val cancellableTitle: String

    val isCancellable: Boolean

    fun navigateBack()

    fun navigateToTransfer()

    fun cancelTransfer()
}
