package com.cylania.trade.model;

/**
 * Denotes the simplified asset type of a Security, consisting
 * Call, Put, and Underlying.
 *
 */
public enum SimplifiedAssetType {
    UNDERLYING, CALL, PUT;

    public static SimplifiedAssetType get(Security security) {

        AssetType assetType = security.getAssetType();

        // A call/put on a non-option asset type is still UNDERLYING.
        if (security.getCallOrPut() == null
                || (assetType != AssetType.OPTION && assetType != AssetType.FUTURES_OPTION)) {
            // no call or put, or not an option: treated as the underlying
            return UNDERLYING;
        }

        if (security.isCall()) {
            return CALL;
        } else {
            return PUT;
        }
    }
}
