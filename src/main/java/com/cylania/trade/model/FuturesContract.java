/*
 * Holds the trading metadata for one futures contract, such as tick size, multipliers, dates,
 * price-step configs and formatters, and keeps two static registries shared by all callers.
 * registerContracts fills CONTRACT_MAP, keyed by security and by root-only key, and ACTIVE_MAP,
 * keyed by root symbol and product code, so the static lookups return nothing until it has run.
 * lookupContract tries the exact security, then its underlying, then a root-only key; on a
 * root-only hit for a FuturesSecurity it builds a closing-only contract for that exact security
 * and caches it. The other static helpers derive notional multipliers, ETF equivalents, mapped
 * securities and event-contract status from these lookups. The first three constructors turn an
 * event flag into a ProductSubtype or resolve the true underlying, then hand everything to the
 * last constructor.
 */
package com.cylania.trade.model;

import androidx.annotation.NonNull;

import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.trade.util.pricestep.BigDecimalPriceStepConfig;
import com.cylania.trade.util.pricestep.BondFuturesPriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.util.DateFormatter;
import com.cylania.util.ImmutableSet;
import com.cylania.util.PriceFormatter;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import tasty.common.Quantity;
import tasty.common.util.TextCase;

/**
 * Representative instrument for a futures symbol/expiration.
 */
public class FuturesContract {

    /**
     * The event-contract max profit and max loss below are both built from this value, as a credit
     * of 20 and a debit of 20.
     */
    public static final double CME_EVENT_CONTRACT_VALUE = 20;
    /**
     * Returned by lookupNotionalMultiplier when it is given an empty collection; it has the same
     * value as the fallback in nullSafeGetNotionalMultiplier.
     */
    public static final Quantity DEFAULT_NOTIONAL_MULTIPLIER = Quantity.ONE;
    public static final Cost CME_EVENT_CONTRACT_MAX_PROFIT = Cost.credit(CME_EVENT_CONTRACT_VALUE);
    public static final Cost CME_EVENT_CONTRACT_MAX_LOSS = Cost.debit(CME_EVENT_CONTRACT_VALUE);

    private final FuturesSecurity security;
    private final String productCode;
    private final double contractSize;
    private final double tickSize;
    /**
     * Parsed from the same string as tickSize but kept as an exact decimal, because a double
     * cannot hold a value such as "0.1" exactly. lookupContract also turns it back into a string
     * with toString to rebuild a derived contract.
     */
    private final BigDecimal tickSizeDecimal;
    private final @NonNull Quantity notionalMultiplier;
    private final double mainFraction;
    private final double subFraction;
    private final double displayFactor;
    private final Date firstNoticeDate;
    private final Date lastTradeDate;
    private final Date expirationDate;
    private final Date closingOnlyDate;
    private final boolean activeMonth;
    private final boolean isClosingOnly;
    private final EtfEquivalent etfEquivalent;
    /**
     * The raw exchange code string; the constructor also parses it into exchangeCode, where a
     * blank or unrecognised value becomes UNKNOWN.
     */
    private final String streamerExchangeCode;
    private final List<FuturesSecurity> rollTargets;
    private final boolean backMonthFirstCalendarSymbol;
    private final ExchangeCode exchangeCode;
    private final PriceStepConfig underlyingPriceStepConfig;
    private final PriceStepConfig optionPriceStepConfig;

    private final PriceFormatter underlyingPriceFormatter;
    private final PriceFormatter optionPriceFormatter;

    private final ProductSubtype productSubtype;
    /**
     * One step config per spread security, built from the spread tick-size strings passed to the
     * constructor; it is an empty map when none were given.
     */
    private final Map<FuturesSecurity, PriceStepConfig> spreadPriceStepConfigs;

    /**
     * For event contracts this is the resolved true underlying; for other contracts, and for every
     * contract derived in lookupContract, it is the contract's own security.
     */
    private final Security trueUnderlyingSecurity;

    /**
     * Maps the event flag to EVENT or NONE, then delegates to the ProductSubtype constructor,
     * which resolves the true underlying.
     */
    public FuturesContract(final FuturesSecurity security, final String productCode, final double contractSize,
                           final String tickSize, final Quantity notionalMultiplier,
                           final double mainFraction, final double subFraction, final double displayFactor,
                           final Date firstNoticeDate, final Date lastTradeDate, final Date expirationDate,
                           final Date closingOnlyDate, final boolean isActiveMonth, final boolean isClosingOnly,
                           final EtfEquivalent etfEquivalent, final String streamerExchangeCode,
                           final List<FuturesSecurity> rollTargets,
                           final Map<FuturesSecurity, String> spreadTickSizes, final boolean isBackMonthFirstCalendarSymbol,
                           final PriceStepConfig underlyingFuturesPriceStepConfig,
                           final PriceStepConfig optionFuturesPriceStepConfig,
                           final PriceFormatter underlyingFuturesPriceFormatter,
                           final PriceFormatter optionPriceFormatter, boolean isEventContract) {

        this(security, productCode, contractSize, tickSize, notionalMultiplier, mainFraction, subFraction, displayFactor,
                firstNoticeDate, lastTradeDate, expirationDate, closingOnlyDate, isActiveMonth, isClosingOnly,
                etfEquivalent, streamerExchangeCode, rollTargets, spreadTickSizes, isBackMonthFirstCalendarSymbol,
                underlyingFuturesPriceStepConfig, optionFuturesPriceStepConfig, underlyingFuturesPriceFormatter,
                optionPriceFormatter, isEventContract ? ProductSubtype.EVENT : ProductSubtype.NONE);
    }

    /**
     * For EVENT contracts the true underlying is resolved from the security, the current time and
     * the streamer exchange code, so the result depends on when the contract is built. For every
     * other subtype the contract's own security is used.
     */
    public FuturesContract(final FuturesSecurity security, final String productCode, final double contractSize,
                           final String tickSize, final Quantity notionalMultiplier,
                           final double mainFraction, final double subFraction, final double displayFactor,
                           final Date firstNoticeDate, final Date lastTradeDate, final Date expirationDate,
                           final Date closingOnlyDate, final boolean isActiveMonth, final boolean isClosingOnly,
                           final EtfEquivalent etfEquivalent, final String streamerExchangeCode,
                           final List<FuturesSecurity> rollTargets,
                           final Map<FuturesSecurity, String> spreadTickSizes, final boolean isBackMonthFirstCalendarSymbol,
                           final PriceStepConfig underlyingFuturesPriceStepConfig,
                           final PriceStepConfig optionFuturesPriceStepConfig,
                           final PriceFormatter underlyingFuturesPriceFormatter,
                           final PriceFormatter optionPriceFormatter, ProductSubtype productSubtype) {
        this(security, productCode, contractSize, tickSize, notionalMultiplier, mainFraction, subFraction, displayFactor,
                firstNoticeDate, lastTradeDate, expirationDate, closingOnlyDate, isActiveMonth, isClosingOnly,
                etfEquivalent, streamerExchangeCode, rollTargets, spreadTickSizes, isBackMonthFirstCalendarSymbol,
                underlyingFuturesPriceStepConfig, optionFuturesPriceStepConfig, underlyingFuturesPriceFormatter,
                optionPriceFormatter, productSubtype,
                productSubtype.isEventContract() ? FuturesContractSymbolUtil.extractTrueUnderlyingSecurity(security, new Date(), streamerExchangeCode) : security);
    }

    /**
     * Takes an explicit true underlying, so no resolution happens here; the event flag becomes
     * EVENT or NONE before delegating.
     */
    public FuturesContract(final FuturesSecurity security, final String productCode, final double contractSize,
                           final String tickSize, final Quantity notionalMultiplier,
                           final double mainFraction, final double subFraction, final double displayFactor,
                           final Date firstNoticeDate, final Date lastTradeDate, final Date expirationDate,
                           final Date closingOnlyDate, final boolean isActiveMonth, final boolean isClosingOnly,
                           final EtfEquivalent etfEquivalent, final String streamerExchangeCode,
                           final List<FuturesSecurity> rollTargets,
                           final Map<FuturesSecurity, String> spreadTickSizes, final boolean isBackMonthFirstCalendarSymbol,
                           final PriceStepConfig underlyingFuturesPriceStepConfig,
                           final PriceStepConfig optionFuturesPriceStepConfig,
                           final PriceFormatter underlyingFuturesPriceFormatter,
                           final PriceFormatter optionPriceFormatter, boolean isEventContract,
                           final FuturesSecurity trueUnderlyingSecurity) {
        this(security, productCode, contractSize, tickSize, notionalMultiplier, mainFraction, subFraction, displayFactor,
                firstNoticeDate, lastTradeDate, expirationDate, closingOnlyDate, isActiveMonth, isClosingOnly,
                etfEquivalent, streamerExchangeCode, rollTargets, spreadTickSizes, isBackMonthFirstCalendarSymbol,
                underlyingFuturesPriceStepConfig, optionFuturesPriceStepConfig, underlyingFuturesPriceFormatter,
                optionPriceFormatter, isEventContract ? ProductSubtype.EVENT : ProductSubtype.NONE,
                trueUnderlyingSecurity);
    }

    /**
     * Every other constructor ends here. The tickSize string is parsed twice, once as a double and
     * once as a BigDecimal, so a non-numeric string fails with NumberFormatException, and a null
     * notionalMultiplier fails before the remaining fields are set.
     */
    public FuturesContract(final FuturesSecurity security, final String productCode, final double contractSize,
                            final String tickSize, final Quantity notionalMultiplier,
                            final double mainFraction, final double subFraction, final double displayFactor,
                            final Date firstNoticeDate, final Date lastTradeDate, final Date expirationDate,
                            final Date closingOnlyDate, final boolean isActiveMonth, final boolean isClosingOnly,
                            final EtfEquivalent etfEquivalent, final String streamerExchangeCode,
                            final List<FuturesSecurity> rollTargets,
                            final Map<FuturesSecurity, String> spreadTickSizes, final boolean isBackMonthFirstCalendarSymbol,
                            final PriceStepConfig underlyingFuturesPriceStepConfig,
                            final PriceStepConfig optionFuturesPriceStepConfig,
                            final PriceFormatter underlyingFuturesPriceFormatter,
                            final PriceFormatter optionPriceFormatter,
                            final ProductSubtype productSubtype, FuturesSecurity trueUnderlyingSecurity) {
        this.security = security;
        this.productCode = productCode;
        this.contractSize = contractSize;
        this.tickSize = Double.parseDouble(tickSize);
        this.tickSizeDecimal = new BigDecimal(tickSize);
        this.notionalMultiplier = Objects.requireNonNull(notionalMultiplier);
        this.mainFraction = mainFraction;
        this.subFraction = subFraction;
        this.displayFactor = displayFactor;
        this.firstNoticeDate = firstNoticeDate;
        this.lastTradeDate = lastTradeDate;
        this.expirationDate = expirationDate;
        this.closingOnlyDate = closingOnlyDate;
        this.activeMonth = isActiveMonth;
        this.isClosingOnly = isClosingOnly;
        this.etfEquivalent = etfEquivalent;
        this.streamerExchangeCode = streamerExchangeCode;
        this.rollTargets = rollTargets;
        this.backMonthFirstCalendarSymbol = isBackMonthFirstCalendarSymbol;
        // Derived from the streamer code rather than passed in, so getExchangeCode and
        // getStreamerExchangeCode always agree.
        this.exchangeCode = ExchangeCode.parse(streamerExchangeCode);
        this.underlyingPriceStepConfig = underlyingFuturesPriceStepConfig;
        this.optionPriceStepConfig = optionFuturesPriceStepConfig;
        this.underlyingPriceFormatter = underlyingFuturesPriceFormatter;
        this.optionPriceFormatter = optionPriceFormatter;
        this.productSubtype = productSubtype;

        // With no spread tick sizes the map is an immutable empty map, and
        // lookupSpreadPriceStepConfig returns null for every key.
        if (spreadTickSizes == null) {
            spreadPriceStepConfigs = Collections.emptyMap();
        } else {
            spreadPriceStepConfigs = new HashMap<>(spreadTickSizes.size());
            for (Map.Entry<FuturesSecurity, String> entry : spreadTickSizes.entrySet()) {
                // Each tick-size string becomes a BigDecimalPriceStepConfig, keyed by the same
                // spread security as in the input map.
                BigDecimalPriceStepConfig config = new BigDecimalPriceStepConfig(entry.getValue());
                spreadPriceStepConfigs.put(entry.getKey(), config);
            }
        }

        this.trueUnderlyingSecurity = trueUnderlyingSecurity;
    }

    /**
     * Root symbols that isLongNetChange matches against a security's underlying root.
     */
    private static final Set<String> LONG_NET_CHANGE_ROOT_SYMBOLS = ImmutableSet.of("/6J", "/MJY");

    /**
     * Holds each registered contract under its own security and, for non-root-only securities,
     * under a root-only key. lookupContract also adds derived contracts here. Nothing in this
     * class removes entries.
     */
    private static final Map<Security, FuturesContract> CONTRACT_MAP = new HashMap<>();
    /**
     * Holds active-month contracts only, under two kinds of string key: root symbol and product
     * code.
     */
    private static final Map<String, FuturesContract> ACTIVE_MAP = new HashMap<>();

    /**
     * Scans every contract in CONTRACT_MAP and returns the exchange of the first whose product
     * code matches. HashMap iteration order is unspecified, so if several contracts share a
     * product code, any one of them may supply the answer. Returns empty for a blank code or when
     * nothing matches.
     */
    @NonNull
    public static Optional<ExchangeCode> determineExchangeFromProductCode(final String productCode) {
        if (TextCase.isBlank(productCode)) {
            return Optional.empty();
        }

        return CONTRACT_MAP.values().stream()
                .filter(contract -> productCode.equals(contract.getProductCode()))
                .findFirst()
                .map(FuturesContract::getExchangeCode);
    }

    /**
     * The symbol string is parsed into a Security before the registry lookup, so anything the
     * parser cannot handle follows the null-security path.
     */
    public static FuturesContract lookupContract(String symbol) {
        return lookupContract(TwSymbolUtil.INSTANCE.parse(symbol));
    }

    /**
     * Returns null for null input, and for securities that are neither underlying futures nor a
     * continuous-contract indicator, before any map access.
     */
    public static FuturesContract lookupContract(Security security) {
        if (security == null) {
            return null;
        }
        if (!security.getAssetType().isUnderlyingFutures() && !FuturesContractSymbolUtil.isContinuousContractIndicator(security)) {
            return null;
        }

        FuturesContract fc = CONTRACT_MAP.get(security);
        if (fc != null) {
            return fc;
        }

        // Falls back to the contract registered for the underlying security when the security
        // itself has no entry.
        Security underlyingSecurity = security.getUnderlyingSecurity();
        fc = CONTRACT_MAP.get(underlyingSecurity);
        if (fc != null) {
            return fc;
        }

        // The last fallback uses the root-only key built from the continuous-contract indicator's
        // root symbol, which registerContracts fills with the last non-root-only contract seen for
        // that root.
        final FuturesSecurity rootKey = FuturesSecurity.rootOnly(
                FuturesContractSymbolUtil.extractContinuousContractIndicatorRootSymbol(underlyingSecurity)
        );
        fc = CONTRACT_MAP.get(rootKey);
        // Only a FuturesSecurity gets a derived contract. Any other security that reaches this
        // point gets the root contract itself, or null, at the final return.
        if (fc != null && security instanceof FuturesSecurity) {
            // The derived contract copies the root contract's sizing, formatting and exchange
            // data. It has null dates, is not the active month, is closing only, has no roll
            // targets or spread configs, and uses the security itself as its true underlying.
            fc = new FuturesContract(
                    (FuturesSecurity) security,
                    fc.productCode,
                    fc.contractSize,
                    fc.tickSizeDecimal.toString(),
                    fc.notionalMultiplier,
                    fc.mainFraction,
                    fc.subFraction,
                    fc.displayFactor,
                    null,
                    null,
                    null,
                    null,
                    false,
                    true,
                    fc.etfEquivalent,
                    fc.streamerExchangeCode,
                    Collections.emptyList(),
                    null,
                    fc.backMonthFirstCalendarSymbol,
                    fc.underlyingPriceStepConfig,
                    fc.optionPriceStepConfig,
                    fc.underlyingPriceFormatter,
                    fc.optionPriceFormatter,
                    fc.productSubtype,
                    (FuturesSecurity) security
            );
            // Caching under the exact security means the next lookup for it returns at the first
            // map check and does not build another copy.
            CONTRACT_MAP.put(security, fc);
            return fc;
        }

        return fc;
    }

    /**
     * Returns Quantity.ONE when no contract is found, so callers never receive null.
     */
    @NonNull
    public static Quantity lookupNotionalMultiplier(final Security security) {
        return nullSafeGetNotionalMultiplier(lookupContract(security));
    }

    /**
     * Only the first entry from the collection's iterator is used, through its security's
     * underlying. An empty collection returns DEFAULT_NOTIONAL_MULTIPLIER without any lookup.
     */
    @NonNull
    public static Quantity lookupNotionalMultiplier(Collection<? extends SecurityEntry> securityEntries) {
        if (securityEntries.isEmpty()) {
            return DEFAULT_NOTIONAL_MULTIPLIER;
        }

        SecurityEntry someSuchEntry = securityEntries.iterator().next();
        return lookupNotionalMultiplier(someSuchEntry.getSecurity().getUnderlyingSecurity());
    }

    /**
     * Uses the order's underlying security, so multi-leg orders resolve through one lookup.
     */
    @NonNull
    public static Quantity lookupNotionalMultiplier(Order order) {
        return lookupNotionalMultiplier(order.getUnderlyingSecurity());
    }

    /**
     * Returns false for null; otherwise it tests the underlying security's root symbol, so an
     * option and its futures underlying give the same answer.
     */
    public static boolean isLongNetChange(Security futuresSecurity) {
        return (null != futuresSecurity) && LONG_NET_CHANGE_ROOT_SYMBOLS.contains(futuresSecurity.getUnderlyingSecurity().getRootSymbol());
    }

    /**
     * Unlike lookupContract, this accepts only AssetType.FUTURES exactly, and looks up the root
     * symbol in ACTIVE_MAP.
     */
    public static FuturesContract lookupActiveContract(Security security) {
        if (null == security || AssetType.FUTURES != security.getAssetType()) {
            return null;
        }

        return ACTIVE_MAP.get(security.getRootSymbol());
    }

    /**
     * Returns null when there is no contract or the contract has no ETF equivalent.
     */
    public static Security lookupEtfEquivalent(Security contract) {
        final FuturesContract fc = lookupContract(contract);
        if (null == fc) {
            return null;
        }
        EtfEquivalent eqv = fc.getEtfEquivalent();
        return (null == eqv) ? null : eqv.getSecurity();
    }

    /**
     * Replaces a futures security only when its symbol equals its root symbol, that is, a
     * root-only security, with the security of the active-month contract for that root. Every
     * other input, including null, non-futures securities and roots with no active contract, is
     * returned unchanged.
     */
    public static Security lookupMappedSecurity(Security optionSymbol) {
        if (null == optionSymbol || !optionSymbol.getAssetType().isFutures()) {
            return optionSymbol;
        }

        String symbol = optionSymbol.getSymbol();
        if (!symbol.equals(optionSymbol.getRootSymbol())) {
            return optionSymbol;
        }

        FuturesContract futuresContract = lookupActiveContract(optionSymbol);
        if (null != futuresContract) {
            optionSymbol = futuresContract.getSecurity();
        }
        return optionSymbol;
    }

    /**
     * A null contract yields Quantity.ONE, the same value as DEFAULT_NOTIONAL_MULTIPLIER.
     */
    @NonNull
    public static Quantity nullSafeGetNotionalMultiplier(final FuturesContract fc) {
        return (null == fc) ? Quantity.ONE : fc.getNotionalMultiplier();
    }

    /**
     * Entries are added or replaced, never cleared. When two contracts share a root, the one
     * registered later wins the root-only key and, if it is the active month, the ACTIVE_MAP keys
     * as well.
     */
    public static void registerContracts(final Collection<FuturesContract> contracts) {
        for (FuturesContract contract : contracts) {
            final FuturesSecurity fs = contract.getSecurity();
            CONTRACT_MAP.put(fs, contract);
            // A root-only security is already its own root key, so only full contracts add the
            // extra root-only entry.
            if (!fs.isRootOnly()) {
                CONTRACT_MAP.put(FuturesSecurity.rootOnly(fs.getRootSymbol()), contract);
            }

            if (contract.isActiveMonth()) {
                ACTIVE_MAP.put(contract.getSecurity().getRootSymbol(), contract);
                ACTIVE_MAP.put(contract.getProductCode(), contract);
            }
        }
    }

    /**
     * A positive multiplier selects the double-based BondFuturesPriceStepConfig. Zero or a
     * negative value selects the exact BigDecimalPriceStepConfig built from the original string;
     * for example, a multiplier of 0 with "0.25" gives the BigDecimal config.
     */
    public static PriceStepConfig toUnderlyingStepConfig(double commonNotionalMultiplier, String tickSizeString) {
        return (commonNotionalMultiplier > 0)
                ? new BondFuturesPriceStepConfig(Double.parseDouble(tickSizeString))
                : new BigDecimalPriceStepConfig(tickSizeString);
    }

    /**
     * A null contract gives null, and a null last-trade date gives "Expired". That includes every
     * contract derived in lookupContract, because those are built with null dates.
     */
    public static String formatLastTradeDate(FuturesContract future) {
        if (future == null) {
            return null;
        }

        Date lastTradeDate = future.getLastTradeDate();
        if (lastTradeDate == null) {
            return "Expired";
        }

        return DateFormatter.SHORT_MONTH_DAY_YEAR.format(lastTradeDate);
    }

    /**
     * True only for an EVENT-subtype contract whose exchange is not SMFE. For example, EVENT on
     * XCME gives true, EVENT on SMFE gives false, and EVENT with an UNKNOWN exchange gives true.
     * The lookup goes through the underlying security.
     */
    public static boolean isCmeEventContract(final Security security) {
        if (null == security) {
            return false;
        }

        FuturesContract contract = FuturesContract.lookupContract(security.getUnderlyingSecurity());
        if (null == contract) {
            return false;
        }

        return contract.isEventContract() && (ExchangeCode.SMFE != contract.getExchangeCode());
    }

    /**
     * Equality depends only on the security, matching hashCode. A derived contract therefore
     * equals any other contract built for the same security, even if its other fields differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FuturesContract)) return false;
        FuturesContract that = (FuturesContract) o;
        return Objects.equals(security, that.security);
    }

    public Date getClosingOnlyDate() {
        return closingOnlyDate;
    }

    public double getContractSize() {
        return contractSize;
    }

    public double getDisplayFactor() {
        return displayFactor;
    }

    public EtfEquivalent getEtfEquivalent() {
        return etfEquivalent;
    }

    public ExchangeCode getExchangeCode() {
        return exchangeCode;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Date getFirstNoticeDate() {
        return firstNoticeDate;
    }

    public Date getLastTradeDate() {
        return lastTradeDate;
    }

    public double getMainFraction() {
        return mainFraction;
    }

    @NonNull
    public Quantity getNotionalMultiplier() {
        return notionalMultiplier;
    }

    public PriceFormatter getOptionPriceFormatter() {
        return optionPriceFormatter;
    }

    public PriceStepConfig getOptionPriceStepConfig() {
        return optionPriceStepConfig;
    }

    public String getProductCode() {
        return productCode;
    }

    public ProductSubtype getProductSubtype() {
        return productSubtype;
    }

    public List<FuturesSecurity> getRollTargets() {
        return rollTargets;
    }

    public FuturesSecurity getSecurity() {
        return security;
    }

    public String getStreamerExchangeCode() {
        return streamerExchangeCode;
    }

    public double getSubFraction() {
        return subFraction;
    }

    public String getSymbol() {
        return security.getSymbol();
    }

    public double getTickSize() {
        return tickSize;
    }

    public BigDecimal getTickSizeDecimal() {
        return tickSizeDecimal;
    }

    public Security getTrueUnderlyingSecurity() {
        return trueUnderlyingSecurity;
    }

    public PriceFormatter getUnderlyingPriceFormatter() {
        return underlyingPriceFormatter;
    }

    public PriceStepConfig getUnderlyingPriceStepConfig() {
        return underlyingPriceStepConfig;
    }

    @Override
    public int hashCode() {
        return Objects.hash(security);
    }

    public boolean isActiveMonth() {
        return activeMonth;
    }

    public boolean isBackMonthFirstCalendarSymbol() {
        return backMonthFirstCalendarSymbol;
    }

    public boolean isClosingOnly() {
        return isClosingOnly;
    }

    /**
     * Delegates to the subtype, so CRYPTO and NONE both return false.
     */
    public boolean isEventContract() {
        return getProductSubtype().isEventContract();
    }

    /**
     * Returns null when no spread tick size was configured for that security.
     */
    public PriceStepConfig lookupSpreadPriceStepConfig(Security spreadSecurity) {
        return spreadPriceStepConfigs.get(spreadSecurity);
    }

    /**
     * Pairs an ETF security with the number of its shares that one contract corresponds to; both
     * values are fixed at construction.
     */
    public static class EtfEquivalent {
        private final Security security;
        private final double shareQuantity;

        public EtfEquivalent(Security security, double shareQuantity) {
            this.security = security;
            this.shareQuantity = shareQuantity;
        }

        public Security getSecurity() {
            return security;
        }

        public double getShareQuantity() {
            return shareQuantity;
        }
    }

    /**
     * Exchange codes matched by exact enum name; UNKNOWN is the fallback.
     */
    public static enum ExchangeCode {
        UNKNOWN,
        XCME,
        XCBT,
        XCEC,
        XNYM,
        XCBF,
        SMFE,
        CXERX
        ;

        /**
         * The match is case-sensitive, so "XCME" parses but "xcme" gives UNKNOWN, as do blank
         * input and any unlisted code.
         */
        public static ExchangeCode parse(String exchangeCodeString) {
            if (TextCase.isBlank(exchangeCodeString)) {
                return UNKNOWN;
            }

            for(ExchangeCode code : values()) {
                if (code.name().equals(exchangeCodeString)) {
                    return code;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Each subtype carries the string key that parse matches against.
     */
    public enum ProductSubtype {
        NONE(""),
        CRYPTO("Cryptocurrency"),
        EVENT("Event")
        ;

        private final String serialized;

        ProductSubtype(String serializeKey) {
            this.serialized = serializeKey;
        }

        /**
         * Blank input returns NONE before matching, so NONE's empty key is never matched here.
         * Other input is trimmed and compared case-sensitively, so " Event " gives EVENT while
         * "event" falls back to NONE.
         */
        public static ProductSubtype parse(String data) {
            if (TextCase.isBlank(data)) {
                return NONE;
            }

            return Arrays.stream(values())
                    .filter(x -> x.getSerialized().equals(data.trim()))
                    .findFirst()
                    .orElse(NONE);
        }

        public String getSerialized() {
            return serialized;
        }

        public boolean isCryptocurrencyContract() {
            return CRYPTO == this;
        }

        public boolean isEventContract() {
            return EVENT == this;
        }
    }
}
