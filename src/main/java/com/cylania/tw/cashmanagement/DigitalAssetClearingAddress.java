/*
 * Mutable model of an account's digital-asset clearing address, filled either through its setters
 * (as DigitalAssetClearingAddressDeSer does) or through the four-argument constructor. The type
 * helpers compare addressType with "deposit" or "withdrawal", ignoring case. A null or any other
 * type therefore makes both helpers false.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwResource;

public class DigitalAssetClearingAddress extends TwResource {
    private String accountNumber;
    private String address;
    private String addressType;
    private String asset;

    public DigitalAssetClearingAddress() {}

    public DigitalAssetClearingAddress(String accountNumber, String address, String addressType, String asset) {
        this.accountNumber = accountNumber;
        this.address = address;
        this.addressType = addressType;
        this.asset = asset;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getAsset() {
        return asset;
    }

    public boolean isDepositAddress() {
        return "deposit".equalsIgnoreCase(addressType);
    }

    /**
     * False for a null, empty or whitespace-only address, since the value is trimmed before the
     * emptiness check.
     */
    public boolean isValidAddress() {
        return address != null && !address.trim().isEmpty();
    }

    public boolean isWithdrawalAddress() {
        return "withdrawal".equalsIgnoreCase(addressType);
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    @Override
    public String toString() {
        // Includes the id field inherited from TwResource alongside the four local fields.
        return "DigitalAssetClearingAddress{" +
                "id='" + id + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", address='" + address + '\'' +
                ", addressType='" + addressType + '\'' +
                ", asset='" + asset + '\'' +
                '}';
    }
}
