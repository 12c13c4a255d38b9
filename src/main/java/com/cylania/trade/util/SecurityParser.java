/*
 * Converts symbol text, optionally with an asset type and CUSIP, into a Security, and a Security
 * back into text.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

public interface SecurityParser {

    Security parse(String symbol);
    Security parse(String symbol, AssetType assetType);
    Security parse(String symbol, AssetType assetType, String cusip);

    String translate(Security security);

}
