/*
 * Models a cash transfer between an account and an external bank link: amount, direction, method,
 * state, dates, clearing flags and the linked AchRelationship. Instances arrive filled by
 * ExternalTransactionDeSer, or are started for a new request through the nested Transfer holder,
 * which sets only the fields such a request uses. isBuyingPowerGrantEligible combines the grant
 * time, direction, clearing flag and state to decide whether a deposit may still receive buying
 * power.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwResource;

import java.math.BigDecimal;
import java.util.Date;

public class ExternalTransaction extends TwResource {
    /**
     * Wraps a fresh transaction prepared from a relationship, direction, method, amount and
     * account. Every other field keeps its default of null or false.
     */
    public static class Transfer {
        public final ExternalTransaction transaction;

        public Transfer(AchRelationship achRelationship, TransferDirection direction, TransferMethod method, BigDecimal amount, String accountId) {
            transaction = new ExternalTransaction();
            transaction.setAchRelationship(achRelationship);
            // Both the nested relationship and its plain id are filled, so readers of either see
            // the same link. achRelationship must be non-null, or this call throws
            // NullPointerException.
            transaction.setAchRelationshipId(achRelationship.getId());
            transaction.setTransferDirection(direction);
            transaction.setTransferMethod(method);
            transaction.setAmount(amount);
            // The accountId argument becomes the account number.
            transaction.setAccountNumber(accountId);
        }
    }

    private String accountNumber;

    private AchRelationship achRelationship;

    /**
     * Kept as a String, while ExternalInstitution stores an id of the same name as an int.
     */
    private String achRelationshipId;

    private BigDecimal amount;

    private String bankAccountType;

    private Date bankingDate;

    /**
     * Once this is non-null, isBuyingPowerGrantEligible returns false.
     */
    private Date buyingPowerGrantedTime;

    private DisbursementType disbursementType;

    private String extTransferId;

    private Date fundsAvailabilityDate;

    /**
     * These flags default to false, and their setters are named setCancelable and
     * setClearingAccepted without the is prefix.
     */
    private boolean isCancelable;

    private boolean isClearingAccepted;

    private TransferDirection transferDirection;

    private TransferMethod transferMethod;

    private TransferState transferState;

    private Date verificationDateTime;

    public String getAccountNumber() {
        return accountNumber;
    }

    public AchRelationship getAchRelationship() {
        return achRelationship;
    }

    public String getAchRelationshipId() {
        return achRelationshipId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public Date getBankingDate() {
        return bankingDate;
    }

    public Date getBuyingPowerGrantedTime() {
        return buyingPowerGrantedTime;
    }

    public DisbursementType getDisbursementType() {
        return disbursementType;
    }

    public String getExtTransferId() {
        return extTransferId;
    }

    public Date getFundsAvailabilityDate() {
        return fundsAvailabilityDate;
    }

    public TransferDirection getTransferDirection() {
        return transferDirection;
    }

    public TransferMethod getTransferMethod() {
        return transferMethod;
    }

    public TransferState getTransferState() {
        return transferState;
    }

    public Date getVerificationDateTime() {
        return verificationDateTime;
    }

    /**
     * Checks run in order, and each failing check returns false: already granted, not a deposit,
     * clearing not accepted. Only then does the state decide, and just PENDING or FUNDS_POSTED
     * qualify. For example, an accepted deposit in FUNDS_POSTED with no grant time returns true,
     * while setting a grant time makes it false. When no grant time is set, transferDirection must
     * be non-null, or isDeposit throws NullPointerException.
     */
    public boolean isBuyingPowerGrantEligible() {
        if (buyingPowerGrantedTime != null) {
            return false;
        }
        if (!transferDirection.isDeposit()) {
            return false;
        }
        if (!isClearingAccepted) {
            return false;
        }
        // A null state fails both comparisons and returns false.
        var state = getTransferState();
        return state == TransferState.PENDING || state == TransferState.FUNDS_POSTED;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public boolean isClearingAccepted() {
        return isClearingAccepted;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAchRelationship(AchRelationship achRelationship) {
        this.achRelationship = achRelationship;
    }

    public void setAchRelationshipId(String achRelationshipId) {
        this.achRelationshipId = achRelationshipId;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public void setBankingDate(Date bankingDate) {
        this.bankingDate = bankingDate;
    }

    public void setBuyingPowerGrantedTime(Date buyingPowerGrantedTime) {
        this.buyingPowerGrantedTime = buyingPowerGrantedTime;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public void setClearingAccepted(boolean clearingAccepted) {
        isClearingAccepted = clearingAccepted;
    }

    public void setDisbursementType(DisbursementType disbursementType) {
        this.disbursementType = disbursementType;
    }

    public void setExtTransferId(String extTransferId) {
        this.extTransferId = extTransferId;
    }

    public void setFundsAvailabilityDate(Date fundsAvailabilityDate) {
        this.fundsAvailabilityDate = fundsAvailabilityDate;
    }

    public void setTransferDirection(TransferDirection transferDirection) {
        this.transferDirection = transferDirection;
    }

    public void setTransferMethod(TransferMethod transferMethod) {
        this.transferMethod = transferMethod;
    }

    public void setTransferState(TransferState transferState) {
        this.transferState = transferState;
    }

    public void setVerificationDateTime(Date verificationDateTime) {
        this.verificationDateTime = verificationDateTime;
    }
}
