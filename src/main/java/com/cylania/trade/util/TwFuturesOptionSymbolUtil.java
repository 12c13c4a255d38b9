/*
 * Parses futures-option symbols of the form described below into FuturesOptionSecurity objects,
 * and rebuilds their root symbols. toSecurity tries the two-digit-year pattern first, then the
 * one-digit-year pattern, which must also pass a fixed-width check; anything else becomes an
 * UNKNOWN underlying instead of an error. A matched symbol is split by regex groups into the
 * underlying futures symbol, the option root with its month and year, the expiration date, call or
 * put and strike, and buildSecurity assembles these. The enum holds no state and all behavior is
 * in static methods.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FutureOptionProductCode;
import com.cylania.trade.model.FuturesOptionSecurity;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.util.StringBuilderUtil;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>TW Futures Option Symbol Format</p>
 * <p>./{1}{2}{3}{4}{5}{6}{7}{8}{9}{10}{11}{12}{13}</p>
 * <p>1: underlying symbol</p>
 * <p>2: month code</p>
 * <p>3: year code</p>
 * <p>4: space padding</p>
 * <p>5: option root code</p>
 * <p>6: option month code</p>
 * <p>7: option year code</p>
 * <p>8: space padding</p>
 * <p>9: expiration year</p>
 * <p>10: expiration month</p>
 * <p>11: expiration date</p>
 * <p>12: option type</p>
 * <p>13: strike price</p>
 *
 */
public enum TwFuturesOptionSymbolUtil {
    /**
     * The single constant is not referenced by the shown methods.
     */
    $;

    // Regex group indices of the option symbol patterns.
    private static final int UNDERLYING_CONTRACT_SYMBOL = 1;
    private static final int UNDERLYING_CONTRACT_MONTH = 2;
    private static final int UNDERLYING_CONTRACT_YEAR = 3;
    private static final int UNDERLYING_SYMBOL_PADDING = 4;
    private static final int OPTION_ROOT_SYMBOL = 5;
    private static final int OPTION_CONTRACT_MONTH = 6;
    private static final int OPTION_CONTRACT_YEAR = 7;
    private static final int OPTION_CONTRACT_SYMBOL_PADDING = 8;
    private static final int EXPIRATION_YEAR = 9;
    private static final int EXPIRATION_MONTH = 10;
    private static final int EXPIRATION_DAY = 11;
    private static final int OPTION_TYPE = 12;
    private static final int STRIKE_PRICE = 13;

    /**
     * Width of each block in the one-digit-year form: the underlying symbol including its leading
     * slash plus padding, and the option root plus padding, must each total exactly 6 characters.
     */
    private static final int FIXED_LENGTH = 6;

    /**
     * Two-digit-year form: exactly one space follows each block, with an underlying code of 2 to 5
     * characters and an option code of 2 to 6.
     */
    private static final Pattern TWO_DIGIT_YEAR_FUTURES_OPTION_SYMBOL = Pattern.compile(
            "^\\./([A-Z\\d]{2,5})([" + FuturesContractSymbolUtil.MONTHS_PATTERN + "])(\\d{2})([ ])([A-Z0-9]{2,6})([" + FuturesContractSymbolUtil.MONTHS_PATTERN + "])(\\d{2})([ ])(\\d{2})(\\d{2})(\\d{2})([CP])(\\S+)$");
    /**
     * One-digit-year form: shorter codes and 0 to 1 or 0 to 2 padding spaces; the regex alone does
     * not enforce the 6-character widths, so isFixedLengthValid checks them after a match.
     */
    private static final Pattern ONE_DIGIT_YEAR_FUTURES_OPTION_SYMBOL = Pattern.compile(
            "^\\./([A-Z\\d]{2,3})([" + FuturesContractSymbolUtil.MONTHS_PATTERN + "])(\\d)([ ]{0,1})([A-Z0-9]{2,3})([" + FuturesContractSymbolUtil.MONTHS_PATTERN + "])(\\d)([ ]{0,2})(\\d{2})(\\d{2})(\\d{2})([CP])(\\S+)$");
    /**
     * Splits an option root into code, month and a 1 or 2 digit year; only the month and year
     * groups are used.
     */
    private static final Pattern OPTION_CONTRACT_SYMBOL = Pattern.compile("^([A-Z0-9]{2,5})([" + FuturesContractSymbolUtil.MONTHS_PATTERN + "])(\\d{1,2})$");

    public static Security toSecurity(String symbol) {
        // The current time is the reference for resolving the underlying futures contract.
        return toSecurity(symbol, new Date());
    }

    public static Security toSecurity(String symbol, Date now) {
        Matcher matcher = TWO_DIGIT_YEAR_FUTURES_OPTION_SYMBOL.matcher(symbol);
        if (matcher.find()) {
            return buildSecurity(matcher, symbol, now);
        }
        matcher = ONE_DIGIT_YEAR_FUTURES_OPTION_SYMBOL.matcher(symbol);
        // Symbols that fall through both patterns are not rejected but returned as UNKNOWN
        // underlyings.
        if (matcher.find()) {
            return parseOneDigitYearSymbol(symbol, matcher, now);
        }
        return Security.underlying(symbol, AssetType.UNKNOWN);
    }

    private static ExpirationDateDetail buildExpirationDateDetail(Matcher matcher) {
        final String expirationYear = matcher.group(EXPIRATION_YEAR);
        final String expirationMonth = matcher.group(EXPIRATION_MONTH);
        final String expirationDay = matcher.group(EXPIRATION_DAY);
        final String optionRootSymbol = matcher.group(OPTION_ROOT_SYMBOL);

        // The AM-settled flag is looked up by the bare option code (group 5), without its month
        // and year; the callback lets FuturesOptionUtil derive the expiration for that same code.
        final boolean amSettled = FuturesOptionUtil.isAmSettled(optionRootSymbol);
        return ExpirationDateFormat.YYMMDD.parseToExpirationDateDetail(expirationYear, expirationMonth, expirationDay, amSettled,
                helper -> FuturesOptionUtil.toExpirationDate(optionRootSymbol, helper));
    }

    /**
     * For example, a 3-character code plus a month letter and "4" gives a 5-character option root.
     */
    private static String buildOptionRootSymbol(Matcher matcher) {
        return matcher.group(OPTION_ROOT_SYMBOL)
                + matcher.group(OPTION_CONTRACT_MONTH)
                + matcher.group(OPTION_CONTRACT_YEAR);
    }

    /**
     * Because the underlying root carries a leading slash, the result starts with "./".
     */
    public static String buildRootSymbol(String underlyingRootSymbol, String optionRootSymbol) {
        if (FuturesContractSymbolUtil.isTwoDigitYear(underlyingRootSymbol)) {
            // Two-digit-year roots use the same single-space separators that the two-digit pattern
            // requires.
            return "." + underlyingRootSymbol + " " + optionRootSymbol + " ";
        }
        // One dot plus two 6-character blocks gives the 13-character capacity.
        StringBuilder sb = new StringBuilder(13);
        sb.append(".");
        StringBuilderUtil.appendFixedWidthLeftJustified(sb, FIXED_LENGTH, underlyingRootSymbol);
        StringBuilderUtil.appendFixedWidthLeftJustified(sb, FIXED_LENGTH, optionRootSymbol);
        return sb.toString();
    }

    private static Security buildSecurity(Matcher matcher, String symbol, Date now) {
        // underlying security
        String underlyingRootSymbol = buildUnderlyingSymbol(matcher);
        // option data
        String optionRootSymbol = buildOptionRootSymbol(matcher);
        String futuresOptionRootSymbol = buildRootSymbol(underlyingRootSymbol, optionRootSymbol);
        // The underlying is resolved against now, so the same symbol can map to a different
        // contract year at another time.
        FuturesSecurity underlyingSecurity = FuturesContractSymbolUtil.toSecurity(underlyingRootSymbol, now);
        // Month plus year without the code, the same pair extractOptionExpirationCode returns for
        // the option root.
        String optionExpirationCode = matcher.group(OPTION_CONTRACT_MONTH) + matcher.group(OPTION_CONTRACT_YEAR);
        ExpirationDateDetail expirationDateDetail = buildExpirationDateDetail(matcher);
        OptionType optionType = OptionType.parse(matcher.group(OPTION_TYPE));
        // The strike group accepts any non-whitespace text; non-numeric text makes parseDouble
        // throw NumberFormatException out of toSecurity.
        double strikePrice = Double.parseDouble(matcher.group(STRIKE_PRICE));
        FutureOptionProductCode productCode = FutureOptionProductCode.parse(optionRootSymbol);
        return FuturesOptionSecurity.build(symbol)
                .setUnderlyingSecurity(underlyingSecurity)
                .setRootSymbol(futuresOptionRootSymbol)
                .setOptionRootSymbol(optionRootSymbol)
                .setProductCode(productCode)
                .setOptionExpirationCode(optionExpirationCode)
                .setExpirationDateDetail(expirationDateDetail)
                .setCallOrPut(optionType)
                .setStrikePrice(strikePrice)
                .toFuturesOptionSecurity();
    }

    private static String buildUnderlyingSymbol(Matcher matcher) {
        return "/" + matcher.group(UNDERLYING_CONTRACT_SYMBOL)
                + matcher.group(UNDERLYING_CONTRACT_MONTH)
                + matcher.group(UNDERLYING_CONTRACT_YEAR);
    }

    public static String extractOptionExpirationCode(String rootSymbol) {
        Matcher matcher = OPTION_CONTRACT_SYMBOL.matcher(rootSymbol);
        // Returns null when the root does not match the code-month-year shape.
        if (! matcher.find()) return null;
        return matcher.group(2) + matcher.group(3);
    }

    private static boolean isFixedLengthValid(Matcher matcher) {
        String underlyingSymbol = buildUnderlyingSymbol(matcher);
        String underlyingSymbolPadding = matcher.group(UNDERLYING_SYMBOL_PADDING);
        String optionRootSymbol = buildOptionRootSymbol(matcher);
        String optionContractSymbolPadding = matcher.group(OPTION_CONTRACT_SYMBOL_PADDING);

        // Example: an underlying "/AB" plus month and "4" is 5 characters, so it needs 1 padding
        // space; a 4-character option root needs 2 spaces.
        return (underlyingSymbol.length() + underlyingSymbolPadding.length()) == FIXED_LENGTH
                && (optionRootSymbol.length() + optionContractSymbolPadding.length()) == FIXED_LENGTH;
    }

    private static Security parseOneDigitYearSymbol(String symbol, Matcher matcher, Date now) {
        // A width mismatch is treated like no match and yields an UNKNOWN underlying for the raw
        // symbol.
        if (! isFixedLengthValid(matcher)) return Security.underlying(symbol, AssetType.UNKNOWN);
        return buildSecurity(matcher, symbol, now);
    }

}
