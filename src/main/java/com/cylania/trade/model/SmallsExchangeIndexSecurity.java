/*
 * Creates INDEX securities directly through the protected constructor and recognises symbols that
 * end in INDEX_SUFFIX.
 */
package com.cylania.trade.model;

public final class SmallsExchangeIndexSecurity {

    public static final String INDEX_SUFFIX = ":SME";

    private SmallsExchangeIndexSecurity() {}

    public static Security create(String symbol) {
        // The symbol doubles as description and root symbol; the expiration code is -1 rather than
        // the builder's default 0, and strike NaN marks no strike.
        return new Security(
                symbol,
                AssetType.INDEX,
                null,
                symbol,
                null,
                -1,
                null,
                null,
                null,
                Double.NaN,
                symbol,
                false
        );
    }

    public static boolean isIndex(String symbol) {
        // Null gives false, and the suffix match is case-sensitive.
        return symbol != null && symbol.endsWith(INDEX_SUFFIX);
    }

}
