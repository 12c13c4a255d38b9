/*
 * Holds one digital-asset fund movement: account and asset identifiers, notional and quantity
 * amounts, fees, direction, status, on-chain hash, and the linked clearing and customer addresses.
 * Values are set field by field, as DigitalAssetFundDeSer does through the setters. They are read
 * back through getters and three derived queries: the transfer direction taken from the direction
 * text, and whether clearing or network fees are positive. The created-at value lives in
 * TwResource, and the overrides here only delegate to it.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.model.TwResource;

import java.math.BigDecimal;
import java.util.Date;

public class DigitalAssetFund extends TwResource {

    private String accountNumber;

    private String asset;

    /**
     * This field may be null, and hasClearingFees treats null, zero and negative values all as no
     * fee.
     */
    private BigDecimal clearingFeeNotional;

    private String currency;

    /**
     * hasNetworkFees reads only this notional amount, not networkFeeQuantity.
     */
    private BigDecimal networkFeeNotional;

    private BigDecimal networkFeeQuantity;

    private BigDecimal notionalValue;

    private BigDecimal quantity;

    private DigitalAssetClearingAddress digitalAssetClearingAddress;

    private DigitalAssetCustomerAddress digitalAssetCustomerAddress;

    /**
     * Raw direction text; getTransferDirection only checks whether it equals deposit.
     */
    private String direction;

    private String onChainTransactionHash;

    private String status;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAsset() {
        return asset;
    }

    public BigDecimal getClearingFeeNotional() {
        return clearingFeeNotional;
    }

    /**
     * These created-at overrides only delegate to TwResource, which gives the deserializer's
     * created-at entry DigitalAssetFund method references to bind.
     */
    @Override
    public Date getCreatedAt() {
        return super.getCreatedAt();
    }

    public String getCurrency() {
        return currency;
    }

    public DigitalAssetClearingAddress getDigitalAssetClearingAddress() {
        return digitalAssetClearingAddress;
    }

    public DigitalAssetCustomerAddress getDigitalAssetCustomerAddress() { return digitalAssetCustomerAddress; }

    public String getDirection() {
        return direction;
    }

    public BigDecimal getNetworkFeeNotional() {
        return networkFeeNotional;
    }

    public BigDecimal getNetworkFeeQuantity() { return networkFeeQuantity; }

    public BigDecimal getNotionalValue() {
        return notionalValue;
    }

    public String getOnChainTransactionHash() {
        return onChainTransactionHash;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only deposit, in any letter case, gives INCOMING. Everything else gives OUTGOING, including
     * withdrawal, unknown text and null, because calling equalsIgnoreCase on the literal makes a
     * null direction safe.
     */
    public TransferDirection getTransferDirection() {
        return "deposit".equalsIgnoreCase(direction) ? TransferDirection.INCOMING : TransferDirection.OUTGOING;
    }

    /**
     * Uses compareTo, so the result depends on the numeric value only. Values such as 0.00 and 0
     * both return false, as do null and negative amounts; 0.01 returns true.
     */
    public boolean hasClearingFees() {
        return clearingFeeNotional != null && clearingFeeNotional.compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * Looks only at the notional fee. A positive networkFeeQuantity with a null or zero notional
     * still returns false.
     */
    public boolean hasNetworkFees() {
        return networkFeeNotional != null && networkFeeNotional.compareTo(BigDecimal.ZERO) > 0;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setClearingFeeNotional(BigDecimal clearingFeeNotional) {
        this.clearingFeeNotional = clearingFeeNotional;
    }

    @Override
    public void setCreatedAt(Date createdAt) {
        super.setCreatedAt(createdAt);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDigitalAssetClearingAddress(DigitalAssetClearingAddress digitalAssetClearingAddress) {
        this.digitalAssetClearingAddress = digitalAssetClearingAddress;
    }

    public void setDigitalAssetCustomerAddress(DigitalAssetCustomerAddress digitalAssetCustomerAddress) {
        this.digitalAssetCustomerAddress = digitalAssetCustomerAddress;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setNetworkFeeNotional(BigDecimal networkFeeNotional) {
        this.networkFeeNotional = networkFeeNotional;
    }

    public void setNetworkFeeQuantity(BigDecimal networkFeeQuantity) {
        this.networkFeeQuantity = networkFeeQuantity;
    }

    public void setNotionalValue(BigDecimal notionalValue) {
        this.notionalValue = notionalValue;
    }

    public void setOnChainTransactionHash(String onChainTransactionHash) {
        this.onChainTransactionHash = onChainTransactionHash;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
