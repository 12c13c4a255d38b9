/*
 * Contract for the transfer-money screen's view model. The view calls its action methods, and
 * results come back through the nullable callback properties, which stay null until the view
 * assigns them. It also follows the Routable contract for coordinator routes and can be switched
 * on, switched off and torn down.
 */
package com.zendebex.app.scenes.transfermoney

import com.cylania.boule.TearDownable
import com.cylania.net.AppSession
import com.cylania.trade.model.Account
import com.cylania.trade.model.TradeSession
import com.cylania.tw.cashmanagement.DigitalAssetFund
import com.cylania.tw.cashmanagement.ExternalTransaction
import com.plaid.link.configuration.LinkTokenConfiguration
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.navigation.Routable

import tasty.ui.text.NotificationMessage

interface TransferMoneyViewModel : BoulangerieDelegate, BoulangerieOnDelegate, TearDownable, Routable<TransferMoneyCoordinator.Route> {

    /**
     * The link-token configuration is handed to the callback rather than returned, so the caller
     * decides when to start the bank-linking UI.
     */
    fun linkBankAccount(onLinkTokenConfiguration: (tokenConfig: LinkTokenConfiguration) -> Unit)
    fun unlinkBankAccount()
    fun onDeposit()
    fun onDepositUsingStablecoin()
    fun onWithdraw()
    fun exit()
    fun logScreenDidAppear()
    /**
     * The note text arrives through the callback, not a return value.
     */
    fun fetchAchLinkingBankAccountNote(text: (String) -> Unit)
    fun onCreateAchRelationship(accountId: String, institutionName: String?, token: String)
    fun isCryptoEnabled(): Boolean
    fun fetchDigitalAssetFundHistory()
    fun onTransferItemClicked(externalTransaction: ExternalTransaction)
    val isOwnerAccount: Boolean

    val tradeSession: TradeSession
    val appSession: AppSession
    /**
     * Nullable; the host fragment passes it straight to the account-name view as its source.
     */
    val selectedAccount: Account?

    var onMessageUpdated: ((NotificationMessage) -> Unit)?
    var onOneLinkedNoteUpdated: ((String) -> Unit)?
    var onCurrentBankAccountAvailableUpdated: ((available: Boolean, institutionName: String?) -> Unit)?
    var onRecentTransfersUpdated: ((List<ExternalTransaction>) -> Unit)?
    var onError: ((title: String, message: String) -> Unit)?
    var onStablecoinDepositPermissionsUpdated: ((Boolean) -> Unit)?
    var onStablecoinTransfersUpdated: ((List<DigitalAssetFund>) -> Unit)?
}
