/*
 * Contract for the confirmation screen: display strings, the edit, submit and back-stack actions,
 * and a callback that receives the fetched note.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw

interface TransferMoneyConfirmationViewModel {
    fun edit()
    fun fetchNote()
    fun submit()
    fun clearBackStack()
    val fromAccountTitle: String
    val fromAccountField: String
    val toAccountTitle: String
    val toAccountField: String
    val amountTitle: String
    val amountField: String
    val frequencyTitle: String
    val confirmationTitle: String
    var onNoteUpdated: ((String) -> Unit)?
    fun isDeposit(): Boolean
}
