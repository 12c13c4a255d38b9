/*
 * Converts between broker symbol strings and internal Security objects in both directions. Parsing
 * tries its recognisers in a fixed order: currency pairs, the OCC option pattern, exchange
 * indices, "/" futures, "./" futures options and crypto. It then falls back to index, "$"
 * indicator, unknown and stock; the type-aware overload dispatches on a known AssetType and sends
 * some types back into that text-based detection. Translation dispatches by class and asset type
 * to the futures-option, futures and OCC option formatters, or returns the plain symbol. Broker
 * asset-type strings map to AssetType and back through two matching switches, and the static
 * helpers all route through the shared INSTANCE.
 */
package com.cylania.trade.util;

import androidx.annotation.NonNull;

import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.CurrencyPairSecurity;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesOptionSecurity;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SmallsExchangeIndexSecurity;
import com.cylania.util.StringBuilderUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Date;
import java.util.EnumSet;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tasty.common.util.TextCase;
import tasty.common.util.Tuple;

public final class TwSymbolUtil implements SecurityParser {

    public static final String BOND = "Bond";
    public static final String CRYPTOCURRENCY = "Cryptocurrency";
    public static final String CURRENCY_PAIR = "Currency Pair";
    public static final String EQUITY = "Equity";
    public static final String EQUITY_OFFERING = "Equity Offering";
    public static final String EQUITY_OPTION = "Equity Option";
    public static final String FIXED_INCOME = "Fixed Income Security";
    public static final String FUTURE = "Future";
    public static final String FUTURE_OPTION = "Future Option";
    public static final String FUTURES_OPTION_PREFIX = "./";
    public static final String INDEX = "Index";
    public static final String INDICATOR = "Indicator";
    public static final String INDICATOR_PREFIX = "$";
    public static final String LIQUIDITY_POOL = "Liquidity Pool";
    /**
     * In parse, symbols longer than this many characters are never treated as stock and become
     * UNKNOWN.
     */
    public static final int STOCK_LENGTH_LIMIT = 8;
    public static final String WARRANT = "Warrant";

    /**
     * Shared parser that the static helpers call, so they don't have to build a parser of their
     * own.
     */
    public static final TwSymbolUtil INSTANCE = new TwSymbolUtil();

    /**
     * Groups: 1 is a root of 1 to 5 capital letters, 2 an optional single-digit chain-type code,
     * then up to five padding spaces, then 3/4/5 as two-digit YY, MM, DD, 6 C or P, and 7 an
     * eight-digit strike in thousandths. For example, a strike group of "00450000" means 450.
     */
    public static final Pattern OCC_SYMBOL = Pattern.compile("^([A-Z]{1,5})(\\d?)[ ]{0,5}(\\d{2})(\\d{2})(\\d{2})([CP])(\\d{8})$");
    /**
     * Any digit anywhere in the symbol rules out a plain stock.
     */
    public static final Pattern NOT_STOCK_SYMBOL = Pattern.compile(".*\\d.*");
    /**
     * Strike codes carry thousandths, so parsing divides by this and translateOption multiplies by
     * it.
     */
    public static final BigDecimal STRIKE_PRICE_FACTOR = BigDecimal.valueOf(1_000);
    /**
     * Eight significant digits, matching the eight-digit strike code, with banker's rounding for
     * the division in parseStrikePrice.
     */
    public static final MathContext OCC_MATH_CONTEXT = new MathContext(8, RoundingMode.HALF_EVEN);
    /**
     * The last three digits of a strike code are the fraction part.
     */
    private static final int STRIKE_PRICE_FRACTION_LENGTH = 3;
    /**
     * translate returns these types' symbols verbatim; every other non-option type has "$" and
     * ".X" stripped.
     */
    private static final EnumSet<AssetType> SIMPLE_SYMBOL_TYPES = EnumSet.of(
            AssetType.BOND,
            AssetType.WARRANT,
            AssetType.UNKNOWN,
            AssetType.INDICATOR,
            AssetType.CURRENCY_PAIR,
            AssetType.FIXED_INCOME
    );

    /**
     * Builds the expiration from the YY/MM/DD groups, with AM settlement decided from the
     * underlying root alone. It then delegates to the overload that takes an explicit expiration.
     */
    private Security toOptionSecurity(Matcher matcher) {
        String underlyingSymbol = matcher.group(1);
        String year = matcher.group(3);
        String month = matcher.group(4);
        String day = matcher.group(5);
        boolean isAm = OptionSymbolUtil.isAmSettled(underlyingSymbol);
        ExpirationDateDetail expireDetail = ExpirationDateFormat.YYMMDD.parseToExpirationDateDetail(year, month, day, isAm);
        return toOptionSecurity(matcher, expireDetail);
    }

    /**
     * 將經紀商資料的字串轉換為內部的證券
     *
     * @param sym 符號
     * @param assetTypeVal 經紀商定義的資產類型
     * @return 內部的證券定義
     */
    public static Security toSecurity(String sym, String assetTypeVal) {
        // A blank broker type defaults to STOCK. An unrecognised non-blank type becomes UNKNOWN,
        // which reaches the default branch of the type-aware parse and has "$" cleaned.
        if(!TextCase.hasText(assetTypeVal)) {
            return toSecurity(sym, AssetType.STOCK);
        } else {
            return toSecurity(sym, parseAssetTypeOpt(assetTypeVal).orElse(AssetType.UNKNOWN));
        }
    }

    public static Tuple translatePartitioned(Security sec){
        return translatePartitioned(sec, false);
    }

    @Override
    public Security parse(String symbol) {
        // Uses the current time as the reference date for resolving futures and futures-option
        // contracts.
        return parse(symbol, new Date());
    }

    /**
     * Splits the broker symbol into a root and an expiration suffix; the result is null only when
     * translate returns null. For futures, the suffix is whatever follows the root's length: with
     * root "/ES" and word "/ESZ4" it gives ("/ES", "Z4"). For other types the suffix is "" and the
     * whole word is the root. Display mode first drops any ":exchange" tail.
     */
    public static Tuple translatePartitioned(Security sec, boolean forDisplay){
        String displayWord = TwSymbolUtil.INSTANCE.translate(sec);
        if(displayWord == null) return null;
        if(forDisplay) displayWord = trimExchange(displayWord);
        String root;
        String date = "";
        if(sec.getAssetType().isFutures()){
            root = sec.getRootSymbol();
            // Relies on the translated futures word starting with the root symbol.
            date = displayWord.substring(sec.getRootSymbol().length());
        } else {
            root = displayWord;
        }
        return Tuple.of(root, date);
    }

    public Security parse(String symbol, Date onDate) {
        // Null or blank input yields null rather than a Security.
        if(!TextCase.hasText(symbol)) return null;
        // Currency pairs are looked up before any pattern, so a pair never reaches the option or
        // stock rules.
        Optional<CurrencyPairSecurity> optCurrency = CurrencyPairSecurity.lookup(symbol);
        if(optCurrency.isPresent()) return optCurrency.get();
        // The pattern is anchored at both ends, so find() succeeds only when the whole symbol is
        // an OCC option.
        Matcher matcher = OCC_SYMBOL.matcher(symbol);
        if (matcher.find())
            return toOptionSecurity(matcher);
        if (SmallsExchangeIndexSecurity.isIndex(symbol))
            return SmallsExchangeIndexSecurity.create(symbol);
        // "./" doesn't start with "/", so futures options aren't caught here and fall to the next
        // check.
        if (symbol.startsWith("/"))
            return FuturesContractSymbolUtil.parseFuturesContract(symbol, onDate);
        if (symbol.startsWith(FUTURES_OPTION_PREFIX))
            return parseFuturesOption(symbol, onDate);
        if (CryptoSymbolUtil.matchesCrypto(symbol))
            return CryptoSymbolUtil.toSecurity(symbol);
        // "$" and ".X" are stripped from the normalised underlying; a blank result keeps the raw
        // symbol as UNKNOWN.
        String underlyingSymbol = cleanUnderlyingSymbol(OptionSymbolUtil.toNormalizedUnderlyingSymbol(symbol));
        if(TextCase.isBlank(underlyingSymbol))
            return Security.underlying(symbol, AssetType.UNKNOWN);
        // The index test runs on the cleaned text before the indicator test, so a "$" symbol that
        // cleans to an index becomes INDEX, not INDICATOR.
        if(SecurityUtil.isIndexSymbol(underlyingSymbol))
            return Security.underlying(underlyingSymbol, AssetType.INDEX);
        if(isIndicator(symbol))
            return parseIndicator(symbol);
        // These tests use the raw symbol: "ABC1" (a digit) or a nine-character name becomes
        // UNKNOWN rather than stock.
        if(symbol.length() > STOCK_LENGTH_LIMIT || NOT_STOCK_SYMBOL.matcher(symbol).matches())
            return Security.underlying(symbol, AssetType.UNKNOWN);
        // Stocks keep the cleaned underlying, so any "$" is gone from the stored symbol.
        return Security.stock(underlyingSymbol);
    }

    public static Security toSecurity(String sym, AssetType assetType) {
        // Goes through the type-aware parse with no name.
        return INSTANCE.parse(sym, assetType);
    }

    /**
     * The underlying comes from parsing the root alone through the text-based rules. An empty
     * chain-type group is passed on to OptionChainTypeUtil unchanged, and the strike comes from
     * parseStrikePrice.
     */
    private Security toOptionSecurity(Matcher matcher, ExpirationDateDetail expirationDateDetail) {
        String symbol = matcher.group(0);
        String underlyingSymbol = matcher.group(1);
        String chainTypeCode = matcher.group(2);
        String callPutCode = matcher.group(6);
        String strikePriceCode = matcher.group(7);
        Security underlying = parse(underlyingSymbol);
        Security.Builder builder = Security.build(symbol, AssetType.OPTION);
        builder.setRootSymbol(underlyingSymbol)
                .setAmSettled(expirationDateDetail.isAmSettled())
                .setUnderlyingSecurity(underlying)
                .setExpirationDateDetail(expirationDateDetail);
        builder.setOptionChainType(OptionChainTypeUtil.parseFromTda(chainTypeCode));
        builder.setCallOrPut(OptionType.parse(callPutCode));
        builder.setStrikePrice(parseStrikePrice(strikePriceCode));
        return builder.toSecurity();
    }

    @Override
    public Security parse(String symbol, AssetType assetType) {
        // No display name is passed, so CURRENCY_PAIR, INDICATOR and default results get a null
        // name.
        return parse(symbol, assetType, null);
    }

    @Override
    public Security parse(String symbol, AssetType assetType, String name) {
        // OPTION, INDEX, STOCK and FUTURES ignore the given type and re-detect it from the symbol
        // text. Only the default branch cleans "$"; it and the indicator branch keep the given name.
        switch (assetType) {
            // Futures options always resolve against the current time here.
            case FUTURES_OPTION:
                return parseFuturesOption(symbol, new Date());
            case OPTION:
            case INDEX:
            case STOCK:
            case FUTURES:
                return parse(symbol);
            case BOND:
            case WARRANT:
            case FIXED_INCOME:
                // These types keep the symbol exactly as given, with no other fields set.
                return Security.build(symbol, assetType).toSecurity();
            case CRYPTO:
                return CryptoSymbolUtil.toSecurity(symbol);
            case CURRENCY_PAIR:
                return CurrencyPairSecurity.toSecurity(symbol, name);
            case LIQUIDITY_POOL:
                return LiquidityPoolSymbolUtil.toSecurity(symbol);
            case INDICATOR:
                return Security.underlying(symbol, assetType, name);
            default:
                symbol = cleanUnderlyingSymbol(symbol);
                return Security.underlying(symbol, assetType, name);
        }
    }

    /**
     * Only a symbol containing "$" is changed, and then every "$" and every ".X" is removed:
     * "$SPX.X" becomes "SPX", while "ABC.X" stays as it is.
     */
    public static String cleanUnderlyingSymbol(String symbol) {
        if (symbol == null) return null;
        if (symbol.contains("$")) {
            symbol = symbol.replace("$", "").replace(".X", "");
        }
        return symbol;
    }

    /**
     * Produces root + month code + last digit of the year; the capacity of 7 is only an initial
     * size.
     */
    private static String defaultFuturesFormatter(FuturesSecurity futuresSecurity) {
        return new StringBuilder(7)
                .append(futuresSecurity.getRootSymbol())
                .append(getFuturesExpirationMonthAndYear(futuresSecurity))
                .toString();
    }

    /**
     * Drops the three fraction digits: "00450000" becomes "00450".
     */
    private static String extractStrikePriceInteger(String strikePriceCode) {
        return strikePriceCode.substring(0, strikePriceCode.length() - STRIKE_PRICE_FRACTION_LENGTH);
    }

    /**
     * Only the last digit of the year is kept, via year % 10.
     */
    public static String getFuturesExpirationMonthAndYear(FuturesSecurity futuresSecurity) {
        return futuresSecurity.getMonthCode() + futuresSecurity.getYear() % 10;
    }

    /**
     * 判斷字串符號是否為指標
     *
     * @param symbol 符號
     * @return true 若符號不是 null, 有文字, 並且開頭以 {@link #INDICATOR_PREFIX} 符號開始,
     *         並且長度大於一. 否則回傳 false.
     */
    static boolean isIndicator(String symbol){
        return TextCase.hasText(symbol) && symbol.startsWith(INDICATOR_PREFIX) && symbol.length() > 1;
    }

    /**
     * 將經紀商字串資產類型轉換成 Optional 實例
     *
     * @param type 經紀商資產類型字串
     * @return 若資產類型有在系統定義之內, 將對應的內部類型包裝成 Optional 實例回傳, 否則回傳 Optional.empty()
     */
    @NonNull
    public static Optional<AssetType> parseAssetTypeOpt(String type) {
        // The match is exact and case-sensitive against the broker constants declared above.
        if (!TextCase.hasText(type)) return Optional.empty();
        switch (type) {
            case EQUITY:
                return Optional.of(AssetType.STOCK);
            case FUTURE:
                return Optional.of(AssetType.FUTURES);
            case FUTURE_OPTION:
                return Optional.of(AssetType.FUTURES_OPTION);
            case EQUITY_OPTION:
                return Optional.of(AssetType.OPTION);
            case INDEX:
                return Optional.of(AssetType.INDEX);
            case BOND:
                return Optional.of(AssetType.BOND);
            case WARRANT:
                return Optional.of(AssetType.WARRANT);
            case FIXED_INCOME:
                return Optional.of(AssetType.FIXED_INCOME);
            case CRYPTOCURRENCY:
                return Optional.of(AssetType.CRYPTO);
            case EQUITY_OFFERING:
                return Optional.of(AssetType.EQUITY_OFFERING);
            case CURRENCY_PAIR:
                return Optional.of(AssetType.CURRENCY_PAIR);
            case LIQUIDITY_POOL:
                return Optional.of(AssetType.LIQUIDITY_POOL);
            case INDICATOR:
                return Optional.of(AssetType.INDICATOR);
            default:
                return Optional.empty();
        }
    }

    /**
     * Only the first space-separated token loses its ":exchange" tail; the remaining tokens are
     * rejoined unchanged with single spaces.
     */
    public static Security parseFuturesOption(String symbol, Date onDate) {
        String[] components = symbol.split(" ");
        components[0] = trimExchange(components[0]);
        return TwFuturesOptionSymbolUtil.toSecurity(String.join(" ", components), onDate);
    }

    /**
     * 解析{@link #INDICATOR_PREFIX}標記開頭的字串為內部的證券
     *
     * @param symbol 標記開頭的字串
     * @return 類型為 {@link AssetType#INDICATOR} 的證券. 若傳入的字串不是有效的{@link
     *     #INDICATOR_PREFIX}標記開頭的字串 (使用 {@link #isIndicator(String)} 方法檢查), 回傳 null.
     */
    static Security parseIndicator(String symbol) {
        if (!isIndicator(symbol)) return null;
        String body = symbol.substring(1);
        // An indicator over a futures or futures-option symbol is reduced to "$" plus the parsed
        // underlying's root, dropping contract details.
        if(body.startsWith("/") || body.startsWith("./")) {
            Security underlying = INSTANCE.parse(body);
            symbol=INDICATOR_PREFIX+underlying.getRootSymbol();
            return Security.underlying(symbol, AssetType.INDICATOR);
        }
        return Security.underlying(symbol, AssetType.INDICATOR);
    }

    // The 8-digit strike code is the price in thousandths.
    static double parseStrikePrice(String strikePriceCode) {
        // Fast path for common strikes. "00450000" ends in "000" and gives 450.0; "00012500" gives
        // "00012.500", which is 12.5; "00012550" gives 12.55.
        if(strikePriceCode.length() == 8 && (strikePriceCode.endsWith("000") || strikePriceCode.endsWith("00") || strikePriceCode.endsWith("50"))) {
            if (strikePriceCode.endsWith("000"))
                return Double.parseDouble(extractStrikePriceInteger(strikePriceCode));
            String decimal = strikePriceCode.substring(strikePriceCode.length() - 3);
            return Double.parseDouble(extractStrikePriceInteger(strikePriceCode) + "." + decimal);
        }
        // Every other code, including one that isn't eight digits long, is divided exactly:
        // "00012345" / 1000 gives 12.345 at scale 3.
        MathContext context = OCC_MATH_CONTEXT;
        return new BigDecimal(strikePriceCode)
                .divide(STRIKE_PRICE_FACTOR, context)
                .setScale(3, context.getRoundingMode())
                .doubleValue();
    }

    public static Tuple partitionForDisplay(Security sec) {
        return translatePartitioned(sec, true);
    }

    /**
     * Inverse of parseAssetTypeOpt. UNKNOWN and any other unmapped type throw
     * IllegalArgumentException.
     */
    public static String toTwAssetType(@NonNull AssetType assetType) {
        switch (assetType) {
            case FUTURES_OPTION:
                return FUTURE_OPTION;
            case OPTION:
                return EQUITY_OPTION;
            case INDEX:
                return INDEX;
            case STOCK:
                return EQUITY;
            case FUTURES:
                return FUTURE;
            case BOND:
                return BOND;
            case WARRANT:
                return WARRANT;
            case FIXED_INCOME:
                return FIXED_INCOME;
            case CRYPTO:
                return CRYPTOCURRENCY;
            case CURRENCY_PAIR:
                return CURRENCY_PAIR;
            case LIQUIDITY_POOL:
                return LIQUIDITY_POOL;
            case EQUITY_OFFERING:
                return EQUITY_OFFERING;
            case INDICATOR:
                return INDICATOR;
            default:
                throw new IllegalArgumentException("Not supported: " + assetType);
        }
    }

    /**
     * To translate internal {@link FuturesSecurity} to an external broker symbol.
     *
     * @param sec the internal {@link FuturesSecurity}.
     * @return a broker symbol, which depends on the exchange of the contract.
     */
    public static String translateFutures(FuturesSecurity sec) {
        // A root-only contract is emitted exactly as stored.
        if(sec.isRootOnly())
            return sec.getSymbol();
        // With no known contract, the default root + month + year-digit form is used.
        FuturesContract contract = FuturesContract.lookupContract(sec);
        if(contract == null)
            return defaultFuturesFormatter(sec);
        // Liquidity-pool contracts get the contract code plus a ":SMALLS" tail, which trimExchange
        // later removes for display.
        if(LiquidityPoolSecurity.supportsSecurity(sec)) {
            final StringBuilder builder = new StringBuilder(14);
            builder.append(sec.getRootSymbol());
            FuturesContractSymbolUtil.toContractCode(sec, builder);
            return builder.append(":SMALLS").toString();
        }
        FuturesContract.ExchangeCode code = contract.getExchangeCode();
        // These exchanges and event contracts use the contract code with no exchange tail.
        if(FuturesContract.ExchangeCode.XCBF == code || FuturesContract.ExchangeCode.SMFE == code || contract.isEventContract()) {
            final StringBuilder builder = new StringBuilder(8);
            builder.append(sec.getRootSymbol());
            FuturesContractSymbolUtil.toContractCode(sec, builder);
            return builder.toString();
        }
        else if(FuturesContract.ExchangeCode.CXERX == code) {
            // CXERX contracts get the contract code plus a ":CBOED" tail.
            final StringBuilder builder = new StringBuilder(13);
            builder.append(sec.getRootSymbol());
            FuturesContractSymbolUtil.toContractCode(sec, builder);
            return builder.append(":CBOED").toString();
        }
        return defaultFuturesFormatter(sec);
    }

    /**
     * Cuts at the first ":"; "ABC:SMALLS" becomes "ABC", and null passes through.
     */
    private static String trimExchange(String symbol) {
        if(symbol == null) return symbol;
        int index = symbol.indexOf(":");
        return index > -1? symbol.substring(0, index) : symbol;
    }

    /**
     * To tell the product of a security, mainly for analyzing purpose.
     *
     * @param security the internal security.
     * @return the root symbol without "/" for futures and futures options, {@code null} for any other asset type.
     */
    public String extractProductCode(Security security) {
        AssetType type = security.getAssetType();
        if (AssetType.FUTURES != type && AssetType.FUTURES_OPTION != type)
            return null;
        String rootSymbol = security.getRootSymbol();
        // Removes every "/", so a root of "/ES" gives "ES".
        if(rootSymbol != null)
            rootSymbol = rootSymbol.replace("/", "");
        return rootSymbol;
    }

    /**
     * Unlike parse, the caller supplies the expiration detail, and a non-matching symbol throws
     * instead of falling through.
     */
    public Security parseOption(String symbol, ExpirationDateDetail optionExpirationDateDetail) {
        Matcher matcher = OCC_SYMBOL.matcher(symbol);
        if (!matcher.find())
            throw new IllegalArgumentException("Invalid OCC Symbol: " + symbol);
        return toOptionSecurity(matcher, optionExpirationDateDetail);
    }

    @Override
    public String translate(Security security) {
        if(security == null) return null;
        // The futures-option check comes before the plain futures check.
        if(security instanceof FuturesOptionSecurity)
            return translateFuturesOption((FuturesOptionSecurity) security);
        if(security instanceof FuturesSecurity)
            return translateFutures((FuturesSecurity) security);
        AssetType assetType = security.getAssetType();
        if(assetType.isOption())
            return translateOption(security);
        if (SIMPLE_SYMBOL_TYPES.contains(assetType))
            return security.getSymbol();
        return cleanUnderlyingSymbol(security.getSymbol());
    }

    /**
     * Drops exchange tails such as ":SMALLS" or ":CBOED" that translateFutures adds.
     */
    public String translateForDisplay(Security security) {
        return trimExchange(translate(security));
    }

    /**
     * 將內部有關期貨選擇權的資料轉換為經紀商格式的字串符號
     *
     * @param futuresOption 內部的期貨選擇權定義
     * @return 符合經紀商定義的期貨選擇權字串
     */
    public String translateFuturesOption(FuturesOptionSecurity futuresOption) {
        // Liquidity-pool underlyings go through translate and so carry ":SMALLS";
        // parseFuturesOption strips that tail again from the first token.
        Security future = futuresOption.getUnderlyingSecurity();
        String futuresSymbol = LiquidityPoolSecurity.supportsSecurity(future)
                                ? translate(future)
                                : future.getSymbol();
        String optionRootSymbol = futuresOption.getOptionRootSymbol();
        String callPut = futuresOption.getCallOrPut().getShortCode();
        // With a two-digit-year underlying, the fields are separated by single spaces. Otherwise
        // the futures symbol and option root each fill six left-justified columns.
        if(FuturesContractSymbolUtil.isTwoDigitYear(futuresSymbol)) {
            final StringBuilder builder = new StringBuilder(25);
            builder.append(".").append(futuresSymbol).append(" ");
            builder.append(optionRootSymbol).append(" ");
            ExpirationDateFormat.YYYYMMDD.format(builder, futuresOption).append(callPut);
            SecurityFormatter.strikePrice(builder, futuresOption.getStrikePrice(), futuresOption);
            return builder.toString();
        }
        final StringBuilder builder = new StringBuilder(25);
        builder.append(".");
        StringBuilderUtil.appendFixedWidthLeftJustified(builder, 6, futuresSymbol);
        StringBuilderUtil.appendFixedWidthLeftJustified(builder, 6, optionRootSymbol);
        ExpirationDateFormat.YYYYMMDD.format(builder, futuresOption).append(callPut);
        SecurityFormatter.strikePrice(builder, futuresOption.getStrikePrice(), futuresOption);
        return builder.toString();
    }

    /**
     * 轉換內部的股票選擇權符號為經紀商符號
     *
     * @param option 內部股票選擇權符號定義
     * @return 經紀商格式的股票選擇權符號
     */
    public String translateOption(Security option) {
        // A non-standard chain type appends its code to the root, which parsing reads back as the
        // optional digit group.
        String rootSymbol = option.getRootSymbol();
        if(!option.getOptionChainType().isStandard())
            rootSymbol += option.getOptionChainType().getShortCode();
        String callPut = option.getCallOrPut().getShortCode();
        // intValue truncates, so 12.345 becomes 12345 and then pads to "00012345"; any digits
        // beyond thousandths are lost.
        int strikePrice = BigDecimal.valueOf(option.getStrikePrice())
                .multiply(STRIKE_PRICE_FACTOR)
                .intValue();
        final StringBuilder builder = new StringBuilder(21);
        // The root is padded to six columns, which is the space padding the OCC pattern accepts
        // after the root.
        StringBuilderUtil.appendFixedWidthLeftJustified(builder, 6, rootSymbol);
        ExpirationDateFormat.YYMMDD.format(builder, option).append(callPut);
        StringBuilderUtil.appendFixedWidthLeftZeroPadded(builder, 8, strikePrice);
        return builder.toString();
    }
}
