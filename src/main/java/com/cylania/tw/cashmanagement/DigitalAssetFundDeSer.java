/*
 * Builds the single deserializer that maps a DigitalAssetFund to and from hyphen-keyed fields.
 * Scalar entries bind straight to the fund's accessors. Each of the two address entries is nested:
 * it supplies a factory for an empty child object and delegates that child's fields to the address
 * type's own shared deserializer. This way the address fields are defined once and reused.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.deser.TwFieldSchema;
import com.cylania.tw.deser.TwSchemaDeSer;
import com.cylania.tw.model.TwResource;

public class DigitalAssetFundDeSer extends TwSchemaDeSer<DigitalAssetFund> {

    /**
     * Built at class load. Constructing it reads the INSTANCE fields of both address
     * deserializers, so those classes are initialized first.
     */
    public static final DigitalAssetFundDeSer INSTANCE = new DigitalAssetFundDeSer();

    private DigitalAssetFundDeSer() {
        // created-at is mapped here through DigitalAssetFund's delegating overrides, and amounts
        // use bigDecimal entries so decimal values stay exact. Both nested factories ignore their
        // argument sh and create a fresh address each time.
        super(
                DigitalAssetFund::new,
                TwFieldSchema.build(DigitalAssetFund.class)
                        .twResource()
                        .string("id", TwResource::getId, TwResource::setId)
                        .string("account-number", DigitalAssetFund::getAccountNumber, DigitalAssetFund::setAccountNumber)
                        .string("asset", DigitalAssetFund::getAsset, DigitalAssetFund::setAsset)
                        .bigDecimal("clearing-fee-notional", DigitalAssetFund::getClearingFeeNotional, DigitalAssetFund::setClearingFeeNotional)
                        .dateTime("created-at", DigitalAssetFund::getCreatedAt, DigitalAssetFund::setCreatedAt)
                        .string("currency", DigitalAssetFund::getCurrency, DigitalAssetFund::setCurrency)
                        .string("direction", DigitalAssetFund::getDirection, DigitalAssetFund::setDirection)
                        .bigDecimal("network-fee-notional", DigitalAssetFund::getNetworkFeeNotional, DigitalAssetFund::setNetworkFeeNotional)
                        .bigDecimal("network-fee-quantity", DigitalAssetFund::getNetworkFeeQuantity, DigitalAssetFund::setNetworkFeeQuantity)
                        .bigDecimal("notional-value", DigitalAssetFund::getNotionalValue, DigitalAssetFund::setNotionalValue)
                        .string("on-chain-transaction-hash", DigitalAssetFund::getOnChainTransactionHash, DigitalAssetFund::setOnChainTransactionHash)
                        .bigDecimal("quantity", DigitalAssetFund::getQuantity, DigitalAssetFund::setQuantity)
                        .string("status", DigitalAssetFund::getStatus, DigitalAssetFund::setStatus)
                        .nested("digital-asset-clearing-address",
                                DigitalAssetFund::getDigitalAssetClearingAddress,
                                DigitalAssetFund::setDigitalAssetClearingAddress,
                                sh -> new DigitalAssetClearingAddress(),
                                DigitalAssetClearingAddressDeSer.INSTANCE)
                        .nested("digital-asset-customer-address",
                                DigitalAssetFund::getDigitalAssetCustomerAddress,
                                DigitalAssetFund::setDigitalAssetCustomerAddress,
                                sh -> new DigitalAssetCustomerAddress(),
                                DigitalAssetCustomerAddressDeSer.INSTANCE)
        );
    }
}
