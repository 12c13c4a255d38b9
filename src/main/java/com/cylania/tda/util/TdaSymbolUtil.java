/*
 * Translates between TDA-style symbol strings and normalized Security objects in both directions,
 * and serves as a SecurityParser through the INSTANCE singleton. Parsing first maps or strips the
 * "$" index marker. It then tries the underscore option form, the older option form, futures
 * starting with "/", and index checks, and falls back to a stock. Formatting reverses this:
 * options are rebuilt in the underscore form with an MMDDYY expiry, and underlyings are mapped
 * back through the same index table. The table is filled once in the static initializer and only
 * read afterward.
 */
package com.cylania.tda.util;

import com.cylania.dx.util.FuturesOptionSymbolUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.ExpirationDateFormat;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.OptionSymbolUtil;
import com.cylania.trade.util.SecurityParser;
import com.cylania.trade.util.SecurityUtil;
import com.cylania.util.BiMap;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tasty.common.util.TextCase;

public final class TdaSymbolUtil implements SecurityParser {

    public static final TdaSymbolUtil INSTANCE = new TdaSymbolUtil();

    /**
     * Groups are the root letters, an optional chain digit, "_", three two-digit date parts read
     * as MMDDYY, a call/put character and the strike. For example "SPY_011924C450" gives root SPY,
     * no digit, 01/19/24, C, 450.
     */
    public static final Pattern NEW_OPTION_SYMBOL = Pattern.compile("^([A-Z]+)(\\d?)_(\\d{2})(\\d{2})(\\d{2})(\\w)([0-9.]+)$");

    /**
     * Same groups with no underscore, and the date is read as YYMMDD, for example "SPY240119C450".
     */
    public static final Pattern OLD_OPTION_SYMBOL = Pattern.compile("^([A-Z]+)(\\d?)(\\d{2})(\\d{2})(\\d{2})(\\w)([0-9.]+)$");

    /**
     * Keys are normalized names and values are TDA forms; getKeyFor and getValueFor give both
     * lookup directions.
     */
    private static final BiMap<String, String> NORMALIZED_TO_TDA_INDEX_SYMBOLS = new BiMap<String, String>();

    static {
        NORMALIZED_TO_TDA_INDEX_SYMBOLS.put("SPX", "$SPX.X");
        NORMALIZED_TO_TDA_INDEX_SYMBOLS.put("SPXPM", "$SPXPM.X");
        NORMALIZED_TO_TDA_INDEX_SYMBOLS.put("VIX", "$VIX.X");
        NORMALIZED_TO_TDA_INDEX_SYMBOLS.put("MNX", "$MNX.X");
        NORMALIZED_TO_TDA_INDEX_SYMBOLS.put("OEX", "$OEX.X");
        NORMALIZED_TO_TDA_INDEX_SYMBOLS.put("DJX", "$DJX.X");
        NORMALIZED_TO_TDA_INDEX_SYMBOLS.put("DJI", "$DJI");
        NORMALIZED_TO_TDA_INDEX_SYMBOLS.put("RUT", "$RUT.X");
        NORMALIZED_TO_TDA_INDEX_SYMBOLS.put("NDX", "$NDX.X");
    }

    /**
     * Convert TDA Option symbol into a normalized security
     *
     * @param value Symbol to parse
     * @return "Security" instance; null if value has no text
     */
    public static Security toSecurity(String value) {
        if(! TextCase.hasText(value)) {
            return null;
        }
        // Checked before normalization, because normalization removes the "$" that marks an index.
        boolean tdaIndex = value.startsWith("$");
        // For example "$SPX.X" maps to "SPX" through the table, while "$ABC" loses only its marker
        // before underlying normalization.
        value = toNormalizedSymbol(value);

        Matcher m = NEW_OPTION_SYMBOL.matcher(value);
        if(m.find()) {
            return OptionSymbolUtil.createOptionSecurityFromMatcher(m, ExpirationDateFormat.MMDDYY, INSTANCE);
        }
        m = OLD_OPTION_SYMBOL.matcher(value);
        if(m.find()) {
            return OptionSymbolUtil.createOptionSecurityFromMatcher(m, ExpirationDateFormat.YYMMDD, INSTANCE);
        }
        else if(value.startsWith("/")) {
            // A three-character value such as "/ES" is taken as a bare futures root, not a dated
            // contract.
            if(3 == value.length()) {
                return Security.underlying(value, AssetType.FUTURES);
            }
            return FuturesContractSymbolUtil.toSecurity(value);
        }
        else if(tdaIndex) {
            return Security.underlying(toNormalizedSymbol(value), AssetType.INDEX);
        }
        else if(NORMALIZED_TO_TDA_INDEX_SYMBOLS.containsKey(value)) {
            return Security.underlying(toNormalizedSymbol(value), AssetType.INDEX);
        }
        return Security.stock(value);
    }

    @Override
    public Security parse(String symbol) {
        return toSecurity(symbol);
    }

    @Override
    public Security parse(String symbol, AssetType assetType) {
        // The symbol doubles as the description.
        return toSecurity(symbol, assetType, symbol);
    }

    @Override
    public Security parse(String symbol, AssetType assetType, String description) {
        return toSecurity(symbol, assetType, description);
    }

    /**
     * Convert symbol, for the given asset type, to a security instance
     *
     * @param symbol Symbol to convert
     * @param assetType Asset type to convert symbol with
     * @return Security instance
     * @throws IllegalArgumentException if <code>symbol</code> was null
     */
    public static Security toSecurity(String symbol, AssetType assetType) {
        return toSecurity(symbol, assetType, symbol);
    }

    /**
     * Convert symbol, for the given asset type, to a security instance
     *
     * @param symbol Symbol to convert
     * @param assetType Asset type to convert symbol with
     * @param description Security description
     * @return Security instance
     * @throws IllegalArgumentException if <code>symbol</code> was null
     */
    public static Security toSecurity(String symbol, AssetType assetType, String description) {
        // Null is rejected here, whereas the one-argument overload returns null for a symbol with
        // no text.
        if(symbol == null) {
            throw new IllegalArgumentException("Symbol required");
        }
        if(AssetType.OPTION == assetType) {
            // An option symbol starting with "/" is a futures option; the current date is passed
            // along with it.
            if(symbol.startsWith("/")) {
                return FuturesOptionSymbolUtil.toSecurity(symbol, new Date());
            }
            return toSecurity(symbol);
        }
        else if(AssetType.FUTURES_OPTION == assetType) {
            return FuturesOptionSymbolUtil.toSecurity(symbol, new Date());
        }
        else if(NORMALIZED_TO_TDA_INDEX_SYMBOLS.containsKey(symbol)) {
            return Security.underlying(toNormalizedSymbol(symbol), AssetType.INDEX, description);
        }
        else if(SecurityUtil.isIndexSymbol(symbol)) {
            return Security.underlying(symbol, AssetType.INDEX, description);
        }
        return Security.underlying(toNormalizedSymbol(symbol), assetType, description);
    }

    private TdaSymbolUtil() {
        // Not instantiable
    }

    static String toNormalizedSymbol(String tdaSymbol) {
        // The table lookup comes first so that exact TDA forms such as "$DJI" map to "DJI". Other
        // "$" symbols only lose the marker.
        String normalizedSymbol = NORMALIZED_TO_TDA_INDEX_SYMBOLS.getKeyFor(tdaSymbol);
        if(normalizedSymbol != null) {
            return normalizedSymbol;
        }

        String value = tdaSymbol;
        if(value.startsWith("$")) {
            value = value.substring(1); // Strip the leading index marker
        }
        return OptionSymbolUtil.toNormalizedUnderlyingSymbol(value);
    }

    /**
     * Null gives null. Non-option securities return their symbol unchanged, with no index mapping,
     * unlike toSymbol.
     */
    static String toOptionSymbol(Security security) {
        if(security == null) {
            return null;
        }
        else if(! security.getAssetType().isOption()) {
            return security.getSymbol();
        }
        // Builds root, chain code, "_", MMDDYY date, call/put code and strike, which is the layout
        // NEW_OPTION_SYMBOL parses back.
        StringBuilder tdaSymbol = new StringBuilder();
        tdaSymbol.append(security.getRootSymbol());
        tdaSymbol.append(security.getOptionChainType().getShortCode());
        tdaSymbol.append("_");
        ExpirationDateFormat.MMDDYY.format(tdaSymbol, security).append(security.getCallOrPut().getShortCode());
        OptionSymbolUtil.appendEquityStrikePrice(tdaSymbol, security);
        return tdaSymbol.toString();
    }

    public static Collection<Security> toSecurities(Collection<String> symbols) {
        // LinkedHashSet keeps first-seen order and collapses symbols that parse to equal
        // securities. Symbols with no text parse to null, so the set holds at most one null.
        Set<Security> set = new LinkedHashSet<Security>(symbols.size());
        for(String symbol : symbols) {
            set.add(toSecurity(symbol));
        }
        return set;
    }

    /**
     * @param security Security to translate to a TDA symbol string
     * @return TDA symbol string
     */
    public static String toSymbol(Security security) {
        // Precondition: security is non-null, since its asset type is read without a check.
        if (security.getAssetType().isOption()) {
            return toOptionSymbol(security);
        }
        return toTdaUnderlyingSymbol(security.getSymbol());
    }

    /**
     * @param securities Securities to translate to TDA symbol strings
     * @return <code>toSymbol()</code> translated set
     */
    public static Collection<String> toSymbols(Collection<Security> securities) {
        Set<String> set = new LinkedHashSet<String>(securities.size());
        for(Security security : securities) {
            set.add(toSymbol(security));
        }
        return set;
    }

    /**
     * @param symbol Symbol to translate
     * @return Translated symbol
     */
    public static String toTdaUnderlyingSymbol(String symbol) {
        String value = symbol;
        // "$ABC" becomes "$ABC.X". The table then maps normalized names, so "SPX" becomes
        // "$SPX.X", and anything not found is returned as is.
        if(value.startsWith("$") && ! value.endsWith(".X")) {
            value += ".X";
        }
        String tdaSymbol = NORMALIZED_TO_TDA_INDEX_SYMBOLS.getValueFor(value);
        return tdaSymbol != null ? tdaSymbol : value;
    }

    @Override
    public String translate(Security security) {
        return toSymbol(security);
    }
}
