/*
 * Builds the display strings for one external transfer: an amount with its title, and a from/to
 * pair whose bank and trading sides swap with the transfer direction. Every value is a getter, so
 * it is computed again from the manager, the session and the transaction on each read.
 */
package com.zendebex.app.scenes.transfermoney

import com.cylania.net.AppSession
import com.cylania.tw.cashmanagement.AchRelationship
import com.cylania.tw.cashmanagement.CashManagementFormatUtil
import com.cylania.tw.cashmanagement.CashManagementManager
import com.cylania.tw.cashmanagement.ExternalTransaction
import com.cylania.tw.cashmanagement.TransferDirection
import com.cylania.tw.cashmanagement.TransferMethod
import com.cylania.util.AccountFormatUtil
import com.cylania.util.NumberFormatUtil
import com.zendebex.app.R
import com.zendebex.app.util.Log
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.util.extensions.capitalizeWords

class TransferMoneyDirectionUtil(
  private val transaction: ExternalTransaction,
  private val cashManagementManager: CashManagementManager,
  private val appSession: AppSession
) {
  init {
    Log.i(transaction.toString())
  }

  /**
   * Prefers the manager's active ACH relationship, then the transaction's own, then an empty
   * AchRelationship, so the formatter never receives null.
   */
  private val bankAccountName: String
    get() = CashManagementFormatUtil
      .formatBankAccountName(cashManagementManager.activeAchRelationship ?: (transaction.achRelationship ?: AchRelationship()))

  /**
   * Privacy defaults to false when the session has no account preferences.
   */
  private val tradingAccountName: String
    get() = AccountFormatUtil.extendedDisplayName(cashManagementManager.selectedAccount,
      appSession.getAccountPreferences()?.privacy ?: false)

  private val transferDirection: TransferDirection
    get() = transaction.transferDirection

  // Wire and check transfers are shown by their method name instead of a bank account
  private val transferName: String
    get() {
      val transferMethod = transaction.transferMethod
      return if (transferMethod == TransferMethod.WIRE || transferMethod == TransferMethod.CHECK) {
        transferMethod.displayName.capitalizeWords()
      } else {
        bankAccountName
      }
    }

  private val isDeposit: Boolean
    get() = transferDirection.isDeposit

  /**
   * The direction's label followed by the amount string resource.
   */
  val amountTitle: String
    get() = "${transferDirection.label} ${stringResourceForId(id = R.string.amount)}"

  /**
   * A null amount is shown as zero currency instead of failing.
   */
  val amountValue: String
    get() = NumberFormatUtil.currency(transaction.amount?.toDouble() ?: 0.00)

  val fromAccountTitleText: String
    get() = if (isDeposit) {
      stringResourceForId(id = R.string.from_bank_account)
    } else {
      stringResourceForId(id = R.string.from_trading_account)
    }

  /**
   * For a deposit the money leaves the bank side, or the wire or check method name, and arrives in
   * the trading account; a withdrawal swaps both sides, as toAccountValueText does.
   */
  val fromAccountValueText: String
    get() = if (isDeposit) {
      transferName
    } else {
      tradingAccountName
    }

  val toAccountTitleText: String
    get() = if (isDeposit) {
      stringResourceForId(id = R.string.to_trading_account)
    } else {
      stringResourceForId(id = R.string.to_bank_account)
    }

  val toAccountValueText: String
    get() = if (isDeposit) {
      tradingAccountName
    } else {
      transferName
    }
}
