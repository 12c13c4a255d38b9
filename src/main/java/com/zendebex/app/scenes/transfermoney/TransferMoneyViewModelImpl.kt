/*
 * Drives the transfer money screen by connecting a cash management manager, a ZeroHash service and
 * a content service to nullable UI callbacks, and sends navigation through the coordinator.
 * Construction selects the account by id and asks for a ZeroHash access token, which it stores on
 * the shared web view model. on() subscribes three run-loop updaters to manager properties and
 * starts several fetches; off() unsubscribes them and tearDown() releases them and the Plaid
 * listener. Responses are delivered with safe calls, so a callback that is still null when a
 * result arrives drops that result. Bank linking fetches a link token, hands it back as a Plaid
 * configuration and logs Plaid events to analytics.
 */
package com.zendebex.app.scenes.transfermoney

import com.cylania.net.AppSession
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Account
import com.cylania.trade.model.TradeSession
import com.cylania.tw.cashmanagement.AchApprovalMethod
import com.cylania.tw.cashmanagement.AchLinkToken
import com.cylania.tw.cashmanagement.CashManagementFormatUtil
import com.cylania.tw.cashmanagement.CashManagementManager
import com.cylania.tw.cashmanagement.CashManagementService
import com.cylania.tw.cashmanagement.DigitalAssetFund
import com.cylania.tw.cashmanagement.ExternalTransaction
import com.cylania.tw.contentstack.Cam
import com.cylania.tw.contentstack.CamEntry
import com.cylania.tw.contentstack.ContentStackService
import com.cylania.tw.zerohash.DigitalAssetPermission
import com.cylania.tw.zerohash.ZeroHashAccessToken
import com.cylania.tw.zerohash.ZeroHashService
import com.cylania.util.WrappedRequestState
import com.plaid.link.Plaid
import com.plaid.link.configuration.LinkTokenConfiguration
import com.plaid.link.event.LinkEventName
import com.zendebex.app.R
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.navigation.RoutableViewModel
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewViewModel
import com.zendebex.app.util.stringResourceForId
import tasty.analytics.FundingEventType
import tasty.analytics.AnalyticsManager
import tasty.analytics.PlaidLinkEventType
import tasty.mobile.RootViewIdentifier
import tasty.runloop.RunLoop
import tasty.ui.text.NotificationMessage
import javax.inject.Inject
import javax.inject.Named

/**
 * The selected account id is used only in init, so a new account selection needs a new instance.
 */
class TransferMoneyViewModelImpl @Inject constructor(
    @Named("transferMoneySelectedAccountId") selectedAccountId: String,
    override val tradeSession: TradeSession,
    override val coordinator: TransferMoneyCoordinator,
    private val contentStackService: ContentStackService,
    internal val cashManagementManager: CashManagementManager,
    private val cashManagementService: CashManagementService,
    override val appSession: AppSession,
    private val runLoop: RunLoop,
    private val analyticsManager: AnalyticsManager,
    private val zeroHashService: ZeroHashService,
    private val zeroHashWebViewViewModel: ZeroHashWebViewViewModel
) : RoutableViewModel<TransferMoneyCoordinator.Route>(), TransferMoneyViewModel {

    /**
     * A relationship that is missing or not yet approved is reported the same way, as (false,
     * null), and the screen gets a formatted name only for an approved one.
     */
    private val activeAchRelationshipUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            val achRelationship = cashManagementManager.activeAchRelationship?.takeIf { achRelationship -> achRelationship.isApproved }
            if (achRelationship == null) {
                onCurrentBankAccountAvailableUpdated?.invoke(false, null)
            } else {
                onCurrentBankAccountAvailableUpdated?.invoke(true, CashManagementFormatUtil.formatBankAccountName(achRelationship))
            }
        })
    }

    /**
     * A null message sends nothing, so this callback is never told that a message went away.
     */
    private val notificationMessageUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            val notificationMessage = cashManagementManager.achRelationshipNotificationMessage
            notificationMessage?.let { message -> onMessageUpdated?.invoke(message) }
        })
    }

    /**
     * A null list is skipped, but an empty list is forwarded, so the screen can tell "not loaded"
     * from "no transfers".
     */
    private val recentTransfersUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            val recentTransfers = cashManagementManager.recentTransfers
            recentTransfers?.let { externalTransactions -> onRecentTransfersUpdated?.invoke(externalTransactions) }
        })
    }

    /**
     * These callbacks are set by the view and invoked with safe calls throughout.
     */
    override var onCurrentBankAccountAvailableUpdated: ((Boolean, String?) -> Unit)? = null
    override var onError: ((String, String) -> Unit)? = null
    override var onMessageUpdated: ((NotificationMessage) -> Unit)? = null
    override var onOneLinkedNoteUpdated: ((String) -> Unit)? = null
    override var onRecentTransfersUpdated: ((List<ExternalTransaction>) -> Unit)? = null
    override var onStablecoinDepositPermissionsUpdated: ((Boolean) -> Unit)? = null
    override var onStablecoinTransfersUpdated: ((List<DigitalAssetFund>) -> Unit)? = null

    init {
        // If the accounts are null or the id is not found, no account is selected and no token is
        // requested here, and fetchDigitalAssetPermission later returns early.
        tradeSession.accounts?.findByKey(selectedAccountId)?.let { account ->
            cashManagementManager.selectedAccount = account
            // The token arrives asynchronously, so onDepositUsingStablecoin refuses until it has
            // been stored.
            zeroHashService.createZeroAccessToken(account, "fwc").addCompleteListener { res ->
                if (res.isLoaded) {
                    // Results that are not loaded, or that hold a different value type or a null
                    // token, leave the web view model's token as it was.
                    val token = (res as? WrappedRequestState<*>)?.value as? ZeroHashAccessToken
                    token?.token?.let { zeroHashWebViewViewModel.accessToken = it }
                }
            }
        }

        // Web view errors reach the same onError callback, with "Error" as the second argument.
        zeroHashWebViewViewModel.onError = { err -> onError?.invoke(err, "Error") }

        // Lets the web view ask for the stablecoin transfer list to be refetched.
        zeroHashWebViewViewModel.refreshData = { fetchDigitalAssetFundHistory() }
    }

    override val selectedAccount: Account?
        get() = cashManagementManager.selectedAccount

    /**
     * With no selected account this reports false.
     */
    override fun isCryptoEnabled(): Boolean = selectedAccount?.isCryptoEnabled ?: false

    override val isOwnerAccount: Boolean
        get() = cashManagementManager.isOwnerAccount

    override fun exit() = trigger(TransferMoneyCoordinator.Route.Dismiss)

    override fun linkBankAccount(onLinkTokenConfiguration: (LinkTokenConfiguration) -> Unit) {
        // Clears any listener left by an earlier attempt so that old events are not logged twice.
        Plaid.clearLinkEventListener()
        // Started is logged before the token request, so it is logged even when the request fails.
        logPlaidEvent(PlaidLinkEventType.State.Started)
        cashManagementService.createAchLinkToken().addCompleteListener { res ->
            when (res.isError) {
                true -> onError?.invoke(res.errorMessage, stringResourceForId(id = R.string.link_token_error_message))
                else -> {
                    // A success without a token returns quietly, with no error callback and no
                    // configuration.
                    val token = ((res as? WrappedRequestState<*>)?.value as AchLinkToken?)?.linkToken ?: return@addCompleteListener

                    onLinkTokenConfiguration(LinkTokenConfiguration.Builder()
                            .token(token)
                            .build())

                    // The listener is installed only after the caller has the configuration, and
                    // it stays installed until the next link attempt or tearDown.
                    Plaid.setLinkEventListener { linkEvent ->
                        when {
                            // Events that match none of these branches, including a successful
                            // link, are not logged here.
                            linkEvent.eventName is LinkEventName.CLOSE_OAUTH || linkEvent.eventName == LinkEventName.EXIT -> {
                                logPlaidEvent(PlaidLinkEventType.State.Exited)
                            }
                            linkEvent.eventName is LinkEventName.ERROR -> {
                                logPlaidEvent(PlaidLinkEventType.State.Error, errorMessage = linkEvent.metadata.errorMessage)
                            }
                            linkEvent.eventName is LinkEventName.FAIL_OAUTH -> {
                                logPlaidEvent(PlaidLinkEventType.State.Rejected, errorMessage = linkEvent.metadata.errorMessage)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the trade session's current account, not the selected account, and logs nothing when
     * there is none; the shown callers never pass an institution name.
     */
    private fun logPlaidEvent(state: PlaidLinkEventType.State, institutionName: String? = null, errorMessage: String? = null) {
        val accountExternalId = tradeSession.currentAccount?.externalId ?: return
        analyticsManager.trackPlaidLink(accountExternalId, institutionName, errorMessage, state)
    }

    override fun logScreenDidAppear() {
        analyticsManager.trackScreen(RootViewIdentifier.TRANSFER_MONEY.identifier)
    }

    /**
     * Unsubscribes from the same three properties that on() subscribed to.
     */
    override fun off() {
        activeAchRelationshipUpdater.off(cashManagementManager, CashManagementManager.Property.activeAchRelationship)
        recentTransfersUpdater.off(cashManagementManager, CashManagementManager.Property.recentTransfers)
        notificationMessageUpdater.off(cashManagementManager, CashManagementManager.Property.achRelationshipNotificationMessage)
    }

    override fun on() {
        // Scheduled right away so the screen gets the current bank account state without waiting
        // for a change.
        activeAchRelationshipUpdater.on(cashManagementManager, CashManagementManager.Property.activeAchRelationship).schedule()
        // Scheduled only when on() returns a non-null value.
        recentTransfersUpdater.on(cashManagementManager, CashManagementManager.Property.recentTransfers)?.schedule()
        // Not scheduled here, so a message already present is shown only when the updater runs on
        // its own.
        notificationMessageUpdater.on(cashManagementManager, CashManagementManager.Property.achRelationshipNotificationMessage)

        // These fetches run on every on() call, not just the first.
        fetchOneLinkedBankNote()
        fetchDigitalAssetPermission()

        cashManagementManager.fetchActiveAchRelationship()
        contentStackService.fetchEntries(Cam.TYPE)
    }

    override fun onCreateAchRelationship(accountId: String, institutionName: String?, token: String) {
        // Only failures are reported here; a successful creation triggers no callback in this
        // method.
        cashManagementManager.createAchRelationship(AchApprovalMethod.PLAID, accountId, institutionName, token)
                .addCompleteListener { res ->
                    when {
                        res.isError -> {
                            onError?.invoke(res.errorMessage, stringResourceForId(id = R.string.ach_error_message))
                        }
                    }
                }
    }

    override fun onDeposit() {
        // Tracks the funding start before navigating, and the true flag selects deposit while
        // onWithdraw passes false.
        analyticsManager.trackOnce(FundingEventType.Started)
        trigger(TransferMoneyCoordinator.Route.DepositWithdraw(true))
    }

    override fun onDepositUsingStablecoin() {
        // A token that is null or empty, for example because the init request failed or is still
        // in flight, blocks stablecoin deposits.
        if (zeroHashWebViewViewModel.accessToken.isNullOrEmpty()) {
            onError?.invoke("Stablecoin deposit not available.", "")
            return
        }
        trigger(TransferMoneyCoordinator.Route.DepositUsingStablecoin)
    }

    override fun onTransferItemClicked(externalTransaction: ExternalTransaction) {
        trigger(TransferMoneyCoordinator.Route.TransferDetails(externalTransaction))
    }

    override fun fetchDigitalAssetFundHistory() {
        // A null selected account is passed to the service as is.
        val state = zeroHashService.fetchDigitalAssetFunds(selectedAccount)
        state.thenAccept {
            onStablecoinTransfersUpdated?.invoke(it)
        }
        state.onError { error ->
            onError?.invoke(error.errorMessage, "Error")
        }
    }

    private fun fetchDigitalAssetPermission() {
        // Without a selected account, the permission is never fetched and the callback is never
        // invoked.
        val selectedAccount = cashManagementManager.selectedAccount ?: return
        zeroHashService.fetchDigitalAssetPermission(selectedAccount).addCompleteListener { res ->
            if (res.isLoaded) {
                val permission = (res as? WrappedRequestState<*>)?.value as? DigitalAssetPermission ?: return@addCompleteListener
                onStablecoinDepositPermissionsUpdated?.invoke(permission.isDepositsEnabled)
            }
        }
    }

    private fun fetchOneLinkedBankNote() {
        // An error gives a fixed note. For a non-owner the fetched text is ignored in favour of a
        // fixed refusal, and an owner whose entry has no text gets an empty string.
        contentStackService.fetchEntry(Cam.ONE_LINKED_BANK_ACCOUNT_NOTE).addCompleteListener { res ->
            when {
                res.isError -> {
                    onOneLinkedNoteUpdated?.invoke("Unable to fetch note")
                }
                else -> {
                    onOneLinkedNoteUpdated?.invoke(when (isOwnerAccount) {
                        true -> ((res as? WrappedRequestState<*>)?.value as CamEntry?)?.text
                        else -> "Sorry, only account owners may manage deposits"
                    } ?: "")
                }
            }
        }
    }

    override fun onWithdraw() {
        trigger(TransferMoneyCoordinator.Route.DepositWithdraw(false))
    }

    override fun fetchAchLinkingBankAccountNote(text: (String) -> Unit) {
        contentStackService.fetchEntry(Cam.ACH_LINKING_BANK_ACCOUNT_NOTES).addCompleteListener { res ->
            val note = ((res as? WrappedRequestState<*>)?.value as CamEntry?)?.text
            when {
                !res.isError && note != null -> {
                    text(note)
                }
                else -> {
                    text("Unable to load notes")
                }
            }
        }
    }

    override fun unlinkBankAccount() {
        cashManagementManager.cancelActiveAchRelationship().addCompleteListener { res ->
            when {
                res.isError -> {
                    onError?.invoke(res.errorMessage, "Unable to unlink bank account")
                }
                else -> {
                    // On success the screen is told immediately that no bank account is linked,
                    // without waiting for the relationship updater.
                    onCurrentBankAccountAvailableUpdated?.invoke(false, null)
                }
            }
        }
    }

    override fun tearDown() {
        // Reading these lazy updaters here creates any that were never used, just so they can be
        // torn down.
        activeAchRelationshipUpdater.tearDown()
        recentTransfersUpdater.tearDown()
        notificationMessageUpdater.tearDown()
        zeroHashWebViewViewModel.tearDown()
        Plaid.clearLinkEventListener()
    }
}
