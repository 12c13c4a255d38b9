/*
 * Recognises crypto pair symbols and converts between the plain form and the form with the
 * ":CXTALP" suffix. The string helpers first test the symbol against CRYPTO_SYMBOL and return
 * null, or false, for null or non-matching input, so callers can use their results as a validity
 * check. toDxCryptoSymbol instead throws when the security's asset type is not crypto.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

import java.util.regex.Pattern;

public enum CryptoSymbolUtil {
    $;


    public static final String DX_CRYPTO_SUFFIX = ":CXTALP";
    /**
     * Anchored at both ends: uppercase letters, a slash, USD, then an optional suffix. "BTC/USD"
     * and "BTC/USD:CXTALP" match; "btc/USD" does not.
     */
    public static final Pattern CRYPTO_SYMBOL = Pattern.compile("^[A-Z]+/USD((:CXTALP)?)$");


    public static String getCurrency(String symbol) {
        return getPart(symbol, 1);
    }

    private static String getPart(String symbol, int pos) {
        if (!matchesCrypto(symbol)) { return null; }
        // Splits at the first slash only. For "BTC/USD:CXTALP", part 1 is "USD:CXTALP", so
        // getCurrency keeps the suffix.
        String[] parts = symbol.split("/", 2);
        return (parts.length > pos) ? parts[pos] : null;
    }

    public static String getSymbol(String symbol) {
        return getPart(symbol, 0);
    }

    public static boolean isDxCryptoSymbol(String symbol) {
        return matchesCrypto(symbol) && symbol.endsWith(DX_CRYPTO_SUFFIX);
    }

    public static boolean matchesCrypto(String symbol) {
        return (symbol != null && CRYPTO_SYMBOL.matcher(symbol).find());
    }

    public static String toDxCryptoSymbol(Security security) {
        if (security.getAssetType() != AssetType.CRYPTO) {
            throw new IllegalArgumentException("Asset type is not crypto");
        }

        String symbol = security.getSymbol();
        if (isDxCryptoSymbol(symbol)) { return symbol; }

        // Only the asset type is checked here, so a symbol that does not match the pattern still
        // gets the suffix appended.
        return (symbol + DX_CRYPTO_SUFFIX);
    }

    public static Security toSecurity(String symbol) {
        if (!matchesCrypto(symbol)) { return null; }

        String cryptoSymbol = toTwCryptoSymbol(symbol);
        return Security.build(cryptoSymbol, AssetType.CRYPTO)
                .toSecurity();
    }

    public static String toTwCryptoSymbol(String symbol) {
        if (!matchesCrypto(symbol)) { return null; }
        // Removes the suffix wherever it occurs. The pattern allows it only at the end, so
        // "ETH/USD:CXTALP" becomes "ETH/USD".
        return symbol.replace(DX_CRYPTO_SUFFIX, "");
    }

}
