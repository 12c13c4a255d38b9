/*
 * Drives a deposit-entry screen. Dollar text from the view is cleaned and parsed by a lazily built
 * input helper, and each parsed amount is fed into the deposit dry-run manager. The manager's
 * after-balance and review texts flow back to the view through the callback properties, via
 * listeners registered at construction. Account labels are rebuilt on each read from an incoming
 * transaction. Submitting re-checks whether input is allowed and, if so, routes a new incoming ACH
 * transaction to the confirmation route. tearDown releases the listeners.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw

import com.cylania.boule.TearDownRegistry
import com.cylania.net.AppSession
import com.cylania.tw.cashmanagement.CashManagementManager
import com.cylania.tw.cashmanagement.DepositDryRunManager
import com.cylania.tw.cashmanagement.ExternalTransaction
import com.cylania.tw.cashmanagement.TransferDirection
import com.cylania.tw.cashmanagement.TransferMethod
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator
import com.zendebex.app.scenes.transfermoney.TransferMoneyDirectionUtil
import java.math.BigDecimal
import javax.inject.Inject
import tasty.ui.util.DollarInputHelper

class TransferMoneyDepositViewModel @Inject constructor(
        private val coordinator: TransferMoneyCoordinator,
        private val depositDryRunManager: DepositDryRunManager,
        private val cashManagementManager: CashManagementManager,
        private val appSession: AppSession
) : TransferMoneyDepositWithdrawalViewModel {
    override var onInputInfoUpdate: ((String) -> Unit)? = null
    override var onInputAllowedUpdate: ((Boolean, String) -> Unit)? = null
    override var onInputErrorUpdate: (() -> Unit)? = null
    override var onInputStringUpdate: ((String) -> Unit)? = null
    override var onErrorUpdate: ((String?) -> Unit)? = null

    /**
     * Holds both listener subscriptions made in init, so a single tearDown call removes them
     * together.
     */
    private val tearDownRegistry by lazy { TearDownRegistry() }
    private val incomingTransaction = ExternalTransaction().apply {
        transferDirection = TransferDirection.INCOMING
    }
    /**
     * The getter builds a new direction helper on every access, so each of the four label
     * properties below constructs its own instance.
     */
    private val util: TransferMoneyDirectionUtil
        get() = TransferMoneyDirectionUtil(incomingTransaction, cashManagementManager, appSession)
    override val fromAccountField: String
        get() = util.fromAccountValueText
    override val fromAccountTitle: String
        get() = util.fromAccountTitleText
    override val toAccountField: String
        get() = util.toAccountValueText
    override val toAccountTitle: String
        get() = util.toAccountTitleText
    private val inputHelper by lazy { DollarInputHelper.createTransferMoneyHelper() }

    init {
        // A change to the after-balance text refreshes the info line, and a change to the review
        // text recomputes whether input is allowed.
        tearDownRegistry.register(depositDryRunManager
                .afterBalanceText()
                .addSimpleListener {
                    checkAfterBalance()
                },
                depositDryRunManager
                        .reviewSendText()
                        .addSimpleListener {
                            checkInputAllowed()
                        })
    }

    override fun tearDown() = tearDownRegistry.tearDown()

    /**
     * Pushes the current allowed state and balance text to the view on activation, without waiting
     * for a listener event.
     */
    override fun on() {
        checkInputAllowed()
        checkAfterBalance()
    }

    override fun off() {
        /* noop */
    }

    override fun navigateBack() {
        coordinator.trigger(TransferMoneyCoordinator.Route.Pop)
    }

    override fun resetInput() {
        inputHelper.reset()
        onInputUpdate()
    }

    override fun handleInputString(input: String?) {
        // Every dollar sign is removed, so "$1,000" reaches the helper as "1,000", and null input
        // becomes an empty string.
        inputHelper.inputString = input?.replace("$", "").orEmpty()
        onInputUpdate()
    }

    override fun onFocusLost() {
        inputHelper.onFocusLost()
        onInputUpdate()
    }

    override fun onInputUpdate() {
        // With no parsed value, the method returns early, so the dry-run amount and all view
        // callbacks keep their previous state.
        val input = inputHelper.value ?: return
        cashManagementManager.createTransferTransaction(TransferMethod.ACH, TransferDirection.OUTGOING, input).let {
            depositDryRunManager.setDepositAmount(it.transaction.amount)
        }

        // The error callback carries no text and fires only while the helper reports an error
        // message.
        inputHelper.errorMessage?.let {
            onInputErrorUpdate?.invoke()
        }

        onInputStringUpdate?.invoke(inputHelper.inputString)
    }

    override fun submit() {
        // Unparsable input makes submit do nothing at all, with no error callback.
        val input = inputHelper.value ?: return

        if (!checkInputAllowed()) {
            // The elvis yields Unit when no error callback is set, so the early return still
            // type-checks.
            return onInputErrorUpdate?.invoke() ?: Unit
        }

        cashManagementManager.createTransferTransaction(TransferMethod.ACH, TransferDirection.INCOMING, input).let {
            coordinator.trigger(TransferMoneyCoordinator.Route.ConfirmTransfer(it))
        }
    }

    private fun checkAfterBalance() {
        // A null after-balance text shows as "Balance after: " with nothing after it.
        onInputInfoUpdate?.invoke("Balance after: ${depositDryRunManager.afterBalanceText ?: ""}")
    }

    private fun checkInputAllowed(): Boolean {
        val detailsText = depositDryRunManager.reviewSendText ?: ""
        // Input counts as allowed unless the review text equals this prompt exactly, and a null
        // review text becomes empty and therefore counts as allowed.
        val isAllowed = "Enter amount to deposit" != detailsText
        onInputAllowedUpdate?.invoke(isAllowed, detailsText)
        return isAllowed
    }
}
