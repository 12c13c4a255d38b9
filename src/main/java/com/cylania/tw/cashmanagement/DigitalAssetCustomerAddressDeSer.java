/*
 * Maps DigitalAssetCustomerAddress objects to and from hyphen-keyed fields through one shared,
 * schema-driven deserializer. The constructor hands the base class a factory for empty instances
 * and a field schema. Each schema entry pairs a key with the getter and setter for that field.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.deser.TwFieldSchema;
import com.cylania.tw.deser.TwSchemaDeSer;
import com.cylania.tw.model.TwResource;

public class DigitalAssetCustomerAddressDeSer extends TwSchemaDeSer<DigitalAssetCustomerAddress> {

    /**
     * This is the single shared instance, and the private constructor stops other code from
     * building another. DigitalAssetFundDeSer reuses it for the fund's nested customer address.
     */
    public static final DigitalAssetCustomerAddressDeSer INSTANCE = new DigitalAssetCustomerAddressDeSer();

    private DigitalAssetCustomerAddressDeSer() {
        // The id entry is bound through TwResource's own accessors rather than the subclass.
        // removed-at is declared as a date-time, and both blocked flags are declared as booleans.
        super(DigitalAssetCustomerAddress::new,
                TwFieldSchema.build(DigitalAssetCustomerAddress.class)
                        .twResource()
                        .string("id", TwResource::getId, TwResource::setId)
                        .string("account-number", DigitalAssetCustomerAddress::getAccountNumber, DigitalAssetCustomerAddress::setAccountNumber)
                        .string("address", DigitalAssetCustomerAddress::getAddress, DigitalAssetCustomerAddress::setAddress)
                        .string("asset", DigitalAssetCustomerAddress::getAsset, DigitalAssetCustomerAddress::setAsset)
                        .booleanB("deposits-blocked", DigitalAssetCustomerAddress::isDepositsBlocked, DigitalAssetCustomerAddress::setDepositsBlocked)
                        .string("memo", DigitalAssetCustomerAddress::getMemo, DigitalAssetCustomerAddress::setMemo)
                        .string("name", DigitalAssetCustomerAddress::getName, DigitalAssetCustomerAddress::setName)
                        .dateTime("removed-at", DigitalAssetCustomerAddress::getRemovedAt, DigitalAssetCustomerAddress::setRemovedAt)
                        .string("status", DigitalAssetCustomerAddress::getStatus, DigitalAssetCustomerAddress::setStatus)
                        .booleanB("withdrawals-blocked", DigitalAssetCustomerAddress::isWithdrawalsBlocked, DigitalAssetCustomerAddress::setWithdrawalsBlocked)
        );
    }
}
