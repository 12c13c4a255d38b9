/*
 * Defines what the amount screen binds to: nullable callbacks the implementation invokes to push
 * updates, read-only account labels, and input and navigation actions.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw

import com.cylania.boule.TearDownable
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate

interface TransferMoneyDepositWithdrawalViewModel : BoulangerieDelegate, BoulangerieOnDelegate, TearDownable {

    var onInputStringUpdate: ((String) -> Unit)?
    var onInputErrorUpdate: (() -> Unit)?
    var onInputInfoUpdate: ((String) -> Unit)?
    var onErrorUpdate: ((String?) -> Unit)?
    var onInputAllowedUpdate: ((Boolean, String) -> Unit)?
    val fromAccountTitle: String
    val fromAccountField: String
    val toAccountTitle: String
    val toAccountField: String

    fun handleInputString(value: String?)
    fun onFocusLost()
    fun submit()
    fun navigateBack()
    fun onInputUpdate()
    fun resetInput()

    /**
     * Fixes deposit versus withdrawal when the view model is built; the fragment calls create
     * once, in onCreate.
     */
    interface Factory {
        fun create(isDeposit: Boolean): TransferMoneyDepositWithdrawalViewModel
    }
}
