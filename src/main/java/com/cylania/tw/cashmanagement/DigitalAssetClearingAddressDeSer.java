/*
 * Singleton, with a private constructor and INSTANCE, that maps the JSON keys "id",
 * "account-number", "address", "address-type" and "asset" onto DigitalAssetClearingAddress getters
 * and setters. New objects come from the no-argument constructor.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.tw.deser.TwFieldSchema;
import com.cylania.tw.deser.TwSchemaDeSer;
import com.cylania.tw.model.TwResource;

public class DigitalAssetClearingAddressDeSer extends TwSchemaDeSer<DigitalAssetClearingAddress> {
    public static final DigitalAssetClearingAddressDeSer INSTANCE = new DigitalAssetClearingAddressDeSer();

    private DigitalAssetClearingAddressDeSer() {
        super(DigitalAssetClearingAddress::new, TwFieldSchema.build(DigitalAssetClearingAddress.class)
                .twResource()
                .string("id", TwResource::getId, TwResource::setId)
                .string("account-number", DigitalAssetClearingAddress::getAccountNumber, DigitalAssetClearingAddress::setAccountNumber)
                .string("address", DigitalAssetClearingAddress::getAddress, DigitalAssetClearingAddress::setAddress)
                .string("address-type", DigitalAssetClearingAddress::getAddressType, DigitalAssetClearingAddress::setAddressType)
                .string("asset", DigitalAssetClearingAddress::getAsset, DigitalAssetClearingAddress::setAsset)
        );
    }
}
