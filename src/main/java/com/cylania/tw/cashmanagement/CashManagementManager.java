/*
 * Keeps cash-management state for one selected trading account as observable properties: the
 * linked bank (ACH) relationship and its notification message, recent transfers sorted newest
 * first, any load error, and a buying-power grant tied to the latest transfer. Setting the
 * selected account clears every derived property and, when the account is non-null, reloads the
 * relationship and the transfers through the service. The two streamer handlers refresh the same
 * state when external-transaction or relationship events arrive. Request methods return
 * WrappedRequestState objects and change properties only in their success callbacks. Creating a
 * relationship and submitting a withdrawal first pass through one-time-passcode validation, and
 * the fetch and create calls need an account set beforehand.
 */
package com.cylania.tw.cashmanagement;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.model.Account;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.TwStreamerEvent;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager;
import com.cylania.tw.util.TwAccountUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.common.util.NullableUtil;
import tasty.common.util.NumberUtil;
import tasty.ui.text.NotificationMessage;

@Reusable
public class CashManagementManager extends BouleObject {

    /**
     * Keys for the Boule property framework; each property field below is built with the constant
     * that has the same name.
     */
    public enum Property implements Key {
        achRelationshipNotificationMessage,
        activeAchRelationship,
        recentTransfers,
        selectedAccount,
        buyingPowerGrantedTransaction,
        buyingPowerGrantedAmount,
        recentTransfersError
    }

    /**
     * Sorts newest first because it compares t2 to t1: a transfer updated later than another sorts
     * ahead of it. Every getUpdatedAt must be non-null.
     */
    private static final Comparator<ExternalTransaction> BY_UPDATED_AT = (t1, t2) -> t2.getUpdatedAt().compareTo(t1.getUpdatedAt());


    //
    // Properties
    //

    private final BouleReadOnlyWrapperProperty<NotificationMessage> achRelationshipNotificationMessage = new BouleReadOnlyWrapperProperty<>(this, Property.achRelationshipNotificationMessage);
    /**
     * Read-only wrappers are written only inside this class and are exposed to callers as
     * read-only views.
     */
    private final BouleReadOnlyWrapperProperty<AchRelationship> activeAchRelationship = new BouleReadOnlyWrapperProperty<>(this, Property.activeAchRelationship);
    private final BouleReadOnlyWrapperProperty<String> buyingPowerGrantedAmount = new BouleReadOnlyWrapperProperty<>(this, Property.buyingPowerGrantedAmount);
    private final BouleReadOnlyWrapperProperty<ExternalTransaction> buyingPowerGrantedTransaction = new BouleReadOnlyWrapperProperty<>(this, Property.buyingPowerGrantedTransaction);
    private final BouleReadOnlyWrapperProperty<List<ExternalTransaction>> recentTransfers = new BouleReadOnlyWrapperProperty<>(this, Property.recentTransfers);
    private final BouleReadOnlyWrapperProperty<String> recentTransfersError = new BouleReadOnlyWrapperProperty<>(this, Property.recentTransfersError);
    /**
     * The one property callers can write, through setSelectedAccount or selectedAccountProperty;
     * its listener in the constructor drives every reload.
     */
    private final BouleProperty<Account> selectedAccount = new BouleProperty<>(this, Property.selectedAccount);


    //
    // Streamer handlers
    //

    private final TwStreamerEventHandler externalTransactionHandler = new TwStreamerEventHandler() { // Handles a fluid update to recent transfers
        @Override
        public TwWebSocketStreamer.EventType getEventType() {
            return TwWebSocketStreamer.EventType.ExternalTransaction;
        }

        @Override
        public void observe(TwStreamerEvent event) {
            // Refetches the whole transfer list instead of patching it, and checks for a
            // buying-power grant only after the fetch succeeds. The account-change reload in the
            // constructor does not run this check.
            fetchRecentTransfers().thenAccept(CashManagementManager.this::checkBuyingPowerEligibility);
        }
    };

    private final TwStreamerEventHandler achRelationshipHandler = new TwStreamerEventHandler() { // Handles a fluid update to the active ach relationship
        @Override
        public TwWebSocketStreamer.EventType getEventType() {
            return TwWebSocketStreamer.EventType.AchRelationship;
        }

        @Override
        public void observe(TwStreamerEvent event) {
            // Events that arrive with no active relationship are dropped. Otherwise the event data
            // is parsed into the existing object in place, so its status property changes and the
            // status listener in the constructor updates the notification message.
            NullableUtil.ifPresent(getActiveAchRelationship(), achRelationship -> {
                // Parse should fire observers listening to relationship and update status property accordingly
                AchRelationshipDeSer.INSTANCE.parse(achRelationship, event.getData());
            });
        }
    };


    //
    // CTOR
    //

    private final CashManagementService cashManagementService;
    private final TwOneTimePasscodeManager twOneTimePasscodeManager;

    @Inject
    public CashManagementManager(CashManagementService cashManagementService, TwOneTimePasscodeManager twOneTimePasscodeManager) {
        this.cashManagementService = cashManagementService;
        this.twOneTimePasscodeManager = twOneTimePasscodeManager;

        // Both listeners are torn down together with this object.
        registerForTearDown(
                BouleUtil.multiTearDown(
                        selectedAccount.addSimpleListener(account -> {
                            // Clears all derived state first so old results are never shown for
                            // the new account; a null account leaves everything empty and starts
                            // no requests.
                            activeAchRelationship.set(null);
                            recentTransfers.set(null);
                            buyingPowerGrantedTransaction.set(null);
                            buyingPowerGrantedAmount.set(null);
                            recentTransfersError.set(null);

                            if (account != null) {
                                fetchActiveAchRelationship();
                                fetchRecentTransfers();
                            }
                        }),
                        achRelationshipStatusProperty().addListener(this::updateAchRelationshipNotificationMessage)
                )
        );
    }



    //
    // Methods
    //

    public WrappedRequestState<AchRelationship> cancelActiveAchRelationship() {
        AchRelationship activeAchRelationship = getActiveAchRelationship();
        if (activeAchRelationship == null) {
            return WrappedRequestState.wrappedError("Account does not have active ach relationship");
        }

        // Sends a fixed reason text, and clears the active relationship only when the cancel
        // succeeds; on failure the relationship stays in place.
        WrappedRequestState<AchRelationship> cancelRelationshipRequestState = cashManagementService.cancelAchRelationship(activeAchRelationship, "user unlinked account");
        cancelRelationshipRequestState.thenAccept(ach -> setActiveAchRelationship(null));

        return cancelRelationshipRequestState;
    }

    public WrappedRequestState<ExternalTransaction> cancelTransferTransaction(@NonNull ExternalTransaction transfer) {
        // Rejected locally, without a service call, when the transfer itself reports that it
        // cannot be canceled.
        if (!transfer.isCancelable()) {
            return WrappedRequestState.wrappedError("Transaction is not cancellable");
        }

        return cashManagementService.cancelExternalTransaction(transfer);
    }

    private void checkBuyingPowerEligibility(List<ExternalTransaction> transfers) {
        // Check most recent transaction (head) for eligibility
        if (CollectionUtil.isEmpty(transfers)) return;

        // setRecentTransfers sorts this same list in place and is attached to the request before
        // this callback, which reads only index 0.
        final ExternalTransaction head = transfers.get(0);
        if (!head.isBuyingPowerGrantEligible()) return;

        cashManagementService.fetchAvailableBuyingPower(head).thenAccept(amount -> {
            // Both grant properties are set together and only for a non-null, non-zero amount; a
            // zero amount leaves any earlier grant untouched.
            if (amount != null && !NumberUtil.isZero(amount)) {
                setBuyingPowerGrantedTransaction(head);
                setBuyingPowerGrantedAmount(NumberFormatUtil.currency(amount));
            }
        });
    }

    public WrappedRequestState<AchRelationship> createAchRelationship(AchApprovalMethod method, String bankName, String accountNumber, String routingNumber) {
        if (isMissingAccount()) {
            return missingAccountErrorMessage();
        }

        // The caller gets a separate state because success needs two calls, create and then show.
        // It is loaded with the shown relationship only after both calls succeed, and an error
        // from either call is copied into it.
        final WrappedRequestState<AchRelationship> returnRequestState = new WrappedRequestState<>();
        // The create call is retried after one-time-passcode validation.
        twOneTimePasscodeManager.retryAfterOTPValidation(() -> {
            return cashManagementService.createAchRelationship(getSelectedAccount(), method, bankName, accountNumber, routingNumber);
        }).thenAccept(achRelationship -> {
            cashManagementService.show(achRelationship)
                    .thenAccept(show -> {
                        setActiveAchRelationship(show);
                        returnRequestState.setLoaded(show);
                    })
                    .onError(returnRequestState::syncWithAnotherRequest);
        }).onError(returnRequestState::syncWithAnotherRequest);
        return returnRequestState;
    }

    /**
     * Builds a transfer locally without sending it. It returns null when no account is set and
     * uses whatever relationship is active at this moment; submitDepositTransfer or
     * submitWithdrawalTransfer sends it.
     */
    public ExternalTransaction.Transfer createTransferTransaction(TransferMethod method, TransferDirection direction, BigDecimal amount) {
        if (isMissingAccount()) {
            return null;
        }

        return new ExternalTransaction.Transfer(getActiveAchRelationship(), direction, method, amount, getSelectedAccount().getAccountId());
    }

    public WrappedRequestState<AchRelationship> fetchActiveAchRelationship() {
        if (isMissingAccount()) {
            return missingAccountErrorMessage();
        }

        // The result replaces the active relationship only on success.
        final WrappedRequestState<AchRelationship> wrapper = cashManagementService.fetchActiveAchRelationship(getSelectedAccount());
        wrapper.thenAccept(this::setActiveAchRelationship);
        return wrapper;
    }

    public WrappedRequestState<List<ExternalTransaction>> fetchRecentTransfers() {
        if (isMissingAccount()) {
            return missingAccountErrorMessage();
        }

        // On success the list is sorted and published; on failure the error message goes to
        // recentTransfersError, and the transfer list is left as it was.
        final WrappedRequestState<List<ExternalTransaction>> wrapper = cashManagementService.fetchTransfers(getSelectedAccount());
        wrapper.thenAccept(this::setRecentTransfers);
        wrapper.onError(state -> setRecentTransfersError(state.getErrorMessage()));
        return wrapper;
    }

    private NotificationMessage getAchRelationshipNotificationMessageBy(AchRelationshipStatus status) {
        // PENDING and PRE_SEND share one message, and any status not listed, including one added
        // later, maps to FAILED. A null status must be filtered out before this switch, as
        // updateAchRelationshipNotificationMessage does.
        switch (status) {
            case APPROVED:
                return AchRelationshipNotificationMessage.APPROVED;
            case CANCELED:
                return AchRelationshipNotificationMessage.CANCELLED;
            case PENDING:
            case PRE_SEND:
                return AchRelationshipNotificationMessage.PENDING_STATUS_INFO;
            default:
                return AchRelationshipNotificationMessage.FAILED;
        }
    }

    private void setBuyingPowerGrantedAmount(String currencyFormattedAmount) {
        buyingPowerGrantedAmount.set(currencyFormattedAmount);
    }

    private void setBuyingPowerGrantedTransaction(ExternalTransaction transaction) {
        buyingPowerGrantedTransaction.set(transaction);
    }

    private void setRecentTransfers(List<ExternalTransaction> transactions) {
        // Sorts the list the service returned in place rather than a copy; a null list is stored
        // as-is.
        if (transactions != null) transactions.sort(BY_UPDATED_AT);
        recentTransfers.set(transactions);
    }

    private void setRecentTransfersError(String error) {
        recentTransfersError.set(error);
    }

    /**
     * Example: a relationship loaded as APPROVED (null to APPROVED) shows nothing, PENDING to
     * APPROVED shows APPROVED, and null to PENDING shows the pending info.
     */
    private void updateAchRelationshipNotificationMessage(AchRelationshipStatus prevStatus, AchRelationshipStatus newStatus) {
        // Skip the initial load of an already approved relationship
        if (prevStatus == null && newStatus == AchRelationshipStatus.APPROVED) return;

        // Don't handle if new status is null
        if (newStatus == null) return;

        achRelationshipNotificationMessage.set(getAchRelationshipNotificationMessageBy(newStatus));
    }


    //
    // Property accessors
    //

    public ReadOnlyProperty<NotificationMessage> achRelationshipNotificationMessageProperty() {
        return achRelationshipNotificationMessage;
    }

    public final ReadOnlyProperty<AchRelationshipStatus> achRelationshipStatusProperty() {
        // Each call builds a new nested property over the status of whichever relationship is
        // active.
        return BouleUtil.nestedProperty(activeAchRelationshipProperty(), AchRelationship::getStatusProperty);
    }

    @NonNull
    public ReadOnlyProperty<String> buyingPowerGrantedAmountProperty() {
        return buyingPowerGrantedAmount.getReadOnlyProperty();
    }

    @NonNull
    public ReadOnlyProperty<ExternalTransaction> buyingPowerGrantedTransactionProperty() {
        return buyingPowerGrantedTransaction.getReadOnlyProperty();
    }

    public TwStreamerEventHandler getAchRelationshipHandler() {
        return achRelationshipHandler;
    }

    public NotificationMessage getAchRelationshipNotificationMessage() {
        return achRelationshipNotificationMessage.get();
    }

    public AchRelationship getActiveAchRelationship() {
        return activeAchRelationship.get();
    }

    public AchRelationshipStatus getActiveAchRelationshipStatus() {
        return achRelationshipStatusProperty().get();
    }

    @NonNull
    private ReadOnlyProperty<AchRelationship> activeAchRelationshipProperty() {
        return activeAchRelationship.getReadOnlyProperty();
    }

    public String getBuyingPowerGrantedAmount() {
        return buyingPowerGrantedAmount.get();
    }

    public ExternalTransaction getBuyingPowerGrantedTransaction() {
        return buyingPowerGrantedTransaction.get();
    }

    public TwStreamerEventHandler getExternalTransactionHandler() {
        return externalTransactionHandler;
    }

    public List<ExternalTransaction> getRecentTransfers() {
        return recentTransfers.get();
    }

    public String getRecentTransfersError() {
        return recentTransfersError.get();
    }

    public Account getSelectedAccount() {
        return selectedAccount.get();
    }

    private boolean isMissingAccount() {
        return getSelectedAccount() == null;
    }

    public boolean isOwnerAccount() {
        return TwAccountUtil.isOwnerAccount(getSelectedAccount());
    }

    private <T> WrappedRequestState<T> missingAccountErrorMessage() {
        return WrappedRequestState.wrappedError("Please set account on manager first");
    }

    @NonNull
    public ReadOnlyProperty<String> recentTransfersErrorProperty() {
        return recentTransfersError.getReadOnlyProperty();
    }

    @NonNull
    public ReadOnlyProperty<List<ExternalTransaction>> recentTransfersProperty() {
        return recentTransfers.getReadOnlyProperty();
    }

    @NonNull
    public BouleProperty<Account> selectedAccountProperty() {
        return selectedAccount;
    }

    /**
     * Package-private so only classes in this package can replace the relationship directly.
     */
    void setActiveAchRelationship(AchRelationship relationship) {
        activeAchRelationship.set(relationship);
    }

    public void setSelectedAccount(Account account) {
        selectedAccount.set(account);
    }

    public WrappedRequestState<ExternalTransaction> submitDepositTransfer(ExternalTransaction.Transfer depositTransfer) {
        // Deposits go straight to the service, with no passcode step as withdrawals have.
        return cashManagementService.createDepositTransfer(depositTransfer.transaction);
    }

    public WrappedRequestState<ExternalTransaction> submitWithdrawalTransfer(ExternalTransaction.Transfer withdrawalTransfer) {
        return twOneTimePasscodeManager.retryAfterOTPValidation(() -> cashManagementService.createWithdrawalTransfer(withdrawalTransfer.transaction));
    }


    //
    // Helpers
    //

    public static boolean isAllowed(TwAccount account) {
        // Matches case-insensitive substrings: a type such as "Roth IRA" or "sep" is not allowed,
        // while "Individual" is allowed.
        final String typeUpperCase = account.getAccountType().toUpperCase();
        return !typeUpperCase.contains("IRA") && !typeUpperCase.contains("SEP");
    }
}
