/*
 * Drives the withdrawal amount entry screen. User text goes through a dollar input helper, and
 * each change asks the dry-run manager to check that amount as an outgoing ACH transfer. Listeners
 * on the manager's max amount, review text and error properties push results back to the view
 * through the nullable callbacks. Submit checks again whether input is allowed before it routes to
 * confirmation with a new outgoing ACH transaction. The listener registrations are kept in a
 * tear-down registry, so tearDown must be called to remove them.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw

import com.cylania.boule.TearDownRegistry
import com.cylania.net.AppSession
import com.cylania.tw.cashmanagement.CashManagementManager
import com.cylania.tw.cashmanagement.ExternalTransaction
import com.cylania.tw.cashmanagement.TransferDirection
import com.cylania.tw.cashmanagement.TransferMethod
import com.cylania.tw.cashmanagement.WithdrawalDryRunResultManager
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator
import com.zendebex.app.scenes.transfermoney.TransferMoneyDirectionUtil
import tasty.ui.util.DollarInputHelper
import java.math.BigDecimal
import javax.inject.Inject

class TransferMoneyWithdrawalViewModel @Inject constructor(
        private val coordinator: TransferMoneyCoordinator,
        private val withdrawalDryRunResultManager: WithdrawalDryRunResultManager,
        private val cashManagementManager: CashManagementManager,
        private val appSession: AppSession
) : TransferMoneyDepositWithdrawalViewModel {

    /**
     * Only the direction is set on this transaction; it is given to TransferMoneyDirectionUtil to
     * build the account titles and values.
     */
    private val outgoingTransaction = ExternalTransaction().apply {
        transferDirection = TransferDirection.OUTGOING
    }

    private val inputHelper = DollarInputHelper.createTransferMoneyHelper()
    private val tearDownRegistry = TearDownRegistry()

    override var onInputStringUpdate: ((String) -> Unit)? = null
    override var onInputErrorUpdate: (() -> Unit)? = null
    override var onInputInfoUpdate: ((String) -> Unit)? = null
    override var onInputAllowedUpdate: ((Boolean, String) -> Unit)? = null
    override var onErrorUpdate: ((String?) -> Unit)? = null

    init {
        // A max amount change refreshes the info text, a review text change re-runs the allowed
        // check, and an error change is forwarded as is, null included. Each listener reads its
        // callback field when it fires, so callbacks assigned after construction still get
        // updates.
        tearDownRegistry.register(withdrawalDryRunResultManager.maxAmountText().addSimpleListener { checkMaxAmount() }, withdrawalDryRunResultManager.reviewSendText().addSimpleListener { checkInputAllowed() }, withdrawalDryRunResultManager.errorMessageProperty().addSimpleListener { onErrorUpdate?.invoke(it) })
    }

    override fun onFocusLost() {
        inputHelper.onFocusLost()
        onInputUpdate()
    }

    override fun resetInput() {
        inputHelper.reset()
        onInputUpdate()
    }

    override fun handleInputString(input: String?) {
        // Dollar signs are removed so "$12.50" becomes "12.50", and null input becomes an empty
        // string.
        inputHelper.inputString = input?.replace("$", "").orEmpty()
        onInputUpdate()
    }

    /**
     * The error callback fires only when the helper reports an error, but the helper's current
     * string is pushed back to the view on every update.
     */
    override fun onInputUpdate() {
        requestWithdrawalDryRunResult()
        if (inputHelper.getErrorMessage() != null) {
            onInputErrorUpdate?.invoke()
        }
        onInputStringUpdate?.invoke(inputHelper.inputString)
    }

    override fun off() {
        /* no-op */
    }

    /**
     * Both displayed states are refreshed from the manager's current values, and a new dry run is
     * requested for the current input.
     */
    override fun on() {
        checkInputAllowed()
        checkMaxAmount()
        requestWithdrawalDryRunResult()
    }

    override fun tearDown() {
        tearDownRegistry.tearDown()
    }

    override fun submit() {
        // With no value from the helper, submit returns without any error callback.
        val amount = inputHelper.getValue() ?: return
        // The allowed state is checked again here from the manager's latest result, and the view
        // is told of it as well.
        if (!checkInputAllowed()) {
            onInputErrorUpdate?.invoke()
            return
        }

        coordinator.trigger(TransferMoneyCoordinator.Route.ConfirmTransfer(cashManagementManager.createTransferTransaction(TransferMethod.ACH, TransferDirection.OUTGOING, amount)))
    }

    override fun navigateBack() {
        coordinator.trigger(TransferMoneyCoordinator.Route.Pop)
    }

    override val fromAccountTitle: String
        get() = getUtil().fromAccountTitleText

    override val fromAccountField: String
        get() = getUtil().fromAccountValueText

    override val toAccountTitle: String
        get() = getUtil().toAccountTitleText

    override val toAccountField: String
        get() = getUtil().toAccountValueText

    private fun getUtil(): TransferMoneyDirectionUtil {
        return TransferMoneyDirectionUtil(outgoingTransaction, cashManagementManager, appSession)
    }

    /**
     * Input is allowed only when a dry-run result exists, is valid, and the review text is neither
     * placeholder; a valid result while the text still reads "Validating" gives false. A null
     * review text is reported as empty.
     */
    private fun checkInputAllowed(): Boolean {
        val reviewSend: String = withdrawalDryRunResultManager.reviewSendText ?: ""
        val dryRunResult = withdrawalDryRunResultManager.dryRunResult
        val isInputAllowed = dryRunResult != null && dryRunResult.isValid && reviewSend != "Enter amount to withdraw" && reviewSend != "Validating"
        onInputAllowedUpdate?.invoke(isInputAllowed, reviewSend)
        return isInputAllowed
    }

    private fun checkMaxAmount() {
        onInputInfoUpdate?.invoke("Max amount: ${withdrawalDryRunResultManager.maxAmountText ?: ""}")
    }

    private fun requestWithdrawalDryRunResult() {
        // Empty or unparsable input is sent as zero, so a dry run is still requested when there is
        // no amount.
        val amount = inputHelper.getValue() ?: BigDecimal.ZERO
        val method = TransferMethod.ACH
        // The amount is sent through createTransferTransaction and read back from its transaction,
        // so the dry run gets the same amount that a created transaction would carry.
        withdrawalDryRunResultManager.requestWithdrawalDryRunResult(method, cashManagementManager.createTransferTransaction(method, TransferDirection.OUTGOING, amount).transaction.amount)
    }
}
