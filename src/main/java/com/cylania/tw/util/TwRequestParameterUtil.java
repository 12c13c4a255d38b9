/*
 * Adds a security's symbol filter to request parameters, choosing the key and the value by asset
 * type; a null security adds nothing.
 */
package com.cylania.tw.util;

import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Security;

public enum TwRequestParameterUtil {

    $;

    public static void addSymbol(Security security, RequestParameters parameters) {
        if (security != null) {
            String target;
            String symbolParamKey;
            // Underlying-futures assets send their root symbol under "futures-symbol"; every other
            // asset sends its full symbol under "underlying-symbol".
            if (security.getAssetType().isUnderlyingFutures()) {
                target = security.getRootSymbol();
                symbolParamKey = "futures-symbol";
            }
            else {
                target = security.getSymbol();
                symbolParamKey = "underlying-symbol";
            }
            parameters.add(symbolParamKey, target);
        }
    }

}
