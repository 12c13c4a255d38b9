/*
 * Mutable model of a customer's own digital-asset address, with separate flags that block deposits
 * or withdrawals, a status string and a removal date. canDeposit and canWithdraw combine their own
 * block flag with isActive and isRemoved. Each direction is therefore usable only when it is not
 * blocked, the status equals "active" ignoring case, and removedAt is null.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwResource;

import java.util.Date;

public class DigitalAssetCustomerAddress extends TwResource {
    private String accountNumber;
    private String address;
    private String asset;
    /**
     * Both block flags default to false when the no-argument constructor is used.
     */
    private boolean depositsBlocked;
    private String memo;
    private String name;
    /**
     * Removal is signalled by this field being non-null; the date itself is never compared.
     */
    private Date removedAt;
    private String status;
    private boolean withdrawalsBlocked;

    public DigitalAssetCustomerAddress(String accountNumber, String address, String asset, boolean depositsBlocked, String memo, String name, Date removedAt, String status, boolean withdrawalsBlocked) {
        this.accountNumber = accountNumber;
        this.address = address;
        this.asset = asset;
        this.depositsBlocked = depositsBlocked;
        this.memo = memo;
        this.name = name;
        this.removedAt = removedAt;
        this.status = status;
        this.withdrawalsBlocked = withdrawalsBlocked;
    }

    public DigitalAssetCustomerAddress() { }

    /**
     * Example: status "ACTIVE", removedAt null, depositsBlocked false and withdrawalsBlocked true
     * give canDeposit true and canWithdraw false.
     */
    public boolean canDeposit() {
        return !depositsBlocked && isActive() && !isRemoved();
    }

    public boolean canWithdraw() {
        return !withdrawalsBlocked && isActive() && !isRemoved();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getAsset() {
        return asset;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public Date getRemovedAt() {
        return removedAt;
    }

    public String getStatus() {
        return status;
    }

    /**
     * False for a null, empty or whitespace-only memo.
     */
    public boolean hasMemo() {
        return memo != null && !memo.trim().isEmpty();
    }

    /**
     * A null status yields false, because equalsIgnoreCase returns false for a null argument.
     */
    public boolean isActive() {
        return "active".equalsIgnoreCase(status);
    }

    /**
     * True only when both directions are blocked; with just one flag set, as in the canDeposit
     * example, it stays false.
     */
    public boolean isBlocked() {
        return depositsBlocked && withdrawalsBlocked;
    }

    public boolean isDepositsBlocked() {
        return depositsBlocked;
    }

    public boolean isRemoved() {
        return removedAt != null;
    }

    /**
     * Same test as hasMemo, applied to the address.
     */
    public boolean isValidAddress() {
        return address != null && !address.trim().isEmpty();
    }

    public boolean isWithdrawalsBlocked() {
        return withdrawalsBlocked;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setDepositsBlocked(boolean depositsBlocked) {
        this.depositsBlocked = depositsBlocked;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemovedAt(Date removedAt) {
        this.removedAt = removedAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWithdrawalsBlocked(boolean withdrawalsBlocked) {
        this.withdrawalsBlocked = withdrawalsBlocked;
    }

    @Override
    public String toString() {
        // Prints id and the boolean and date fields without quotes, while the string fields are
        // quoted.
        return "DigitalAssetCustomerAddress{" +
                "id=" + id +
                ", accountNumber='" + accountNumber + '\'' +
                ", address='" + address + '\'' +
                ", asset='" + asset + '\'' +
                ", depositsBlocked=" + depositsBlocked +
                ", memo='" + memo + '\'' +
                ", name='" + name + '\'' +
                ", removedAt=" + removedAt +
                ", status='" + status + '\'' +
                ", withdrawalsBlocked=" + withdrawalsBlocked +
                '}';
    }
}
