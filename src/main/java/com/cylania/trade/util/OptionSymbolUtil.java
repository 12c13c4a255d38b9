/*
 * Handles equity and index option symbols. It normalizes alternate or compact underlying roots,
 * tells from a fixed list whether a root settles AM, builds option securities from regex match
 * groups and formats a readable description. createOptionSecurityFromMatcher pulls the pieces from
 * the matcher, looks up AM settlement for the root, has the format parse the expiration and parses
 * the underlying from the root. It then hands everything to createOptionSecurity, which fills a
 * Security builder.
 */
package com.cylania.trade.util;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.util.ImmutableSet;
import com.cylania.util.StringBuilderUtil;

import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import tasty.common.util.MapBuilder;

public enum OptionSymbolUtil {
    $;
    /**
     * Keys are option roots as they appear in symbols; values are the underlying symbols they
     * stand for, either the standard index root or the slash-separated share class.
     */
    private static final Map<String, String> NORMALIZED_UNDERLYING_SYMBOLS = new MapBuilder<String, String>()
            //alternate option roots map to the standard symbol
            .put("SPXW", "SPX")
            .put("SPXQ", "SPX")
            .put("RUTW", "RUT")
            .put("NDXP", "NDX")
            .put("VIXW", "VIX")
            .put("CBTXW", "CBTX")
            .put("MBTXW", "MBTX")
            //mapping special symbols
            .put("BFA", "BF/A")
            .put("BFB", "BF/B")
            .put("BRKB", "BRK/B")
            .put("CBSA", "CBS/A")
            .put("EBRB", "EBR/B")
            .put("FCEA", "FCE/A")
            .put("HEIA", "HEI/A")
            .put("JWA", "JW/A")
            .put("LGFA", "LGF/A")
            .put("NYLDA", "NYLD/A")
            .put("MOGA", "MOG/A")
            .put("PBRA", "PBR/A")
            .put("RDSA", "RDS/A")
            .put("RDSB", "RDS/B")
            .put("VALEP", "VALE/P")
            .build();

    /**
     * Fixed at class load, unlike the registered set used for futures options; a root missing here
     * is passed to expiration parsing as not AM settled.
     */
    private static final Set<String> AM_SETTLED_ROOT_SYMBOLS = ImmutableSet.of(
            "2DJX",
            "2NDX",
            "2OSX",
            "2RUT",
            "2SPX",
            "2VIX",
            "AUM",
            "AUX",
            "BJE",
            "BKX",
            "BPX",
            "BRB",
            "BSZ",
            "BVZ",
            "BZJ",
            "CBTX",
            "CDD",
            "DJX",
            "EUI",
            "EUU",
            "FTEM",
            "FXTM",
            "GBP",
            "GESPY",
            "GVZ",
            "HGX",
            "JBV",
            "KBK",
            "MBTX",
            "MNX",
            "NDO",
            "NDX",
            "NZD",
            "OSX",
            "OVX",
            "PZO",
            "RLG",
            "RLV",
            "RMN",
            "RUI",
            "RUT",
            "RVX",
            "SFC",
            "SKA",
            "SOX",
            "SPX",
            "UKXM",
            "VIX",
            "VIXW",
            "VXEEM",
            "VXEWZ",
            "VXST",
            "XAL",
            "XDA",
            "XDB",
            "XDC",
            "XDE",
            "XDN",
            "XDS",
            "XDZ",
            "XNG",
            "XSPAM",
            "YUK");

    /**
     * Appends the strike price with at most four decimals.
     */
    public static StringBuilder appendEquityStrikePrice(StringBuilder sb, Security security) {
        return StringBuilderUtil.appendMaxPrecision(sb, security.getStrikePrice(), false, 4);
    }

    public static Security createOptionSecurity(String parsedSymbol,
            String rootSymbol,
            Security underlying,
            String chainType,
            ExpirationDateDetail expirationDateDetail,
            String callOrPutLetter,
            String strikePriceDecimal) {
        Security.Builder osb = Security.build(parsedSymbol, AssetType.OPTION);

        osb.setUnderlyingSecurity(underlying);
        // An empty or null chain-type group becomes STANDARD; otherwise its first digit picks the
        // type.
        osb.setOptionChainType(OptionChainTypeUtil.parseFromTda(chainType));
        osb.setCallOrPut(OptionType.parse(callOrPutLetter));
        // Throws NumberFormatException for non-numeric text and NullPointerException for a null
        // group.
        osb.setStrikePrice(Double.parseDouble(strikePriceDecimal));
        // The AM flag is taken from the parsed expiration detail rather than recomputed from the
        // root.
        return osb.setRootSymbol(rootSymbol)
                .setAmSettled(expirationDateDetail.isAmSettled())
                .setExpirationDateDetail(expirationDateDetail).toSecurity();
    }

    /**
     * Builds an option security from the groups of an option-symbol matcher.
     *
     * @throws NumberFormatException if the strike price group is not a number
     */
    public static Security createOptionSecurityFromMatcher(Matcher matcher,
            ExpirationDateFormat expirationDateFormat,
            SecurityParser securityParser) {
        // Group 0 is the whole match; groups 1 to 7 must be root, chain type, three expiration
        // parts, call/put letter and strike, and the matcher must already have matched.
        String parsedSymbol = matcher.group(0);
        String rootSymbol = matcher.group(1);
        String chainType = matcher.group(2);
        // AM settlement is decided from the root before the expiration is parsed, so the detail
        // carries the flag into the built security.
        ExpirationDateDetail expirationDateDetail = expirationDateFormat.parseToExpirationDateDetail(matcher.group(3),
                matcher.group(4),
                matcher.group(5),
                isAmSettled(rootSymbol));
        String callOrPutLetter = matcher.group(6);
        String strikePriceDecimal = matcher.group(7);

        // The underlying is obtained by parsing the root text with the supplied parser.
        Security underlyingOption = securityParser.parse(rootSymbol);

        return createOptionSecurity(parsedSymbol, rootSymbol, underlyingOption, chainType, expirationDateDetail,
                callOrPutLetter,
                strikePriceDecimal);
    }

    /**
     * @param optionExOrTPSymbol security to describe
     * @return the symbol for non-options, otherwise underlying, expiration date,
     * days to expiration, strike and call/put separated by spaces
     */
    public static String humanize(Security optionExOrTPSymbol) {
        if (optionExOrTPSymbol == null) {
            return null;
        }
        // Anything the asset type does not report as an option returns its bare symbol.
        if (!optionExOrTPSymbol.getAssetType().isOption()) {
            return optionExOrTPSymbol.getSymbol();
        }
        return optionExOrTPSymbol.getUnderlyingSecurity().getSymbol()
                + " "
                + SecurityFormatter.expirationDate(optionExOrTPSymbol) + " "
                + SecurityFormatter.daysToExpiration(optionExOrTPSymbol) + " "
                + SecurityFormatter.strikePrice(optionExOrTPSymbol) + " "
                + SecurityFormatter.callOrPutShort(optionExOrTPSymbol);
    }

    public static boolean isAmSettled(String rootSymbol) {
        return AM_SETTLED_ROOT_SYMBOLS.contains(rootSymbol);
    }

    public static String toNormalizedUnderlyingSymbol(String originalUnderlyingSymbol) {
        final String normal = NORMALIZED_UNDERLYING_SYMBOLS.get(originalUnderlyingSymbol);
        // Roots without a mapping pass through unchanged, so "XYZ" stays "XYZ" while "SPXW"
        // becomes "SPX".
        if (normal == null) {
            return originalUnderlyingSymbol;
        }
        return normal;
    }
}
