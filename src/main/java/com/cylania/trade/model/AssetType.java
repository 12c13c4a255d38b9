/*
 * Lists instrument kinds, each with a short code and a unit-type string that is empty for several
 * kinds. Fixed sets group kinds into families such as option-like, stock-like, underlying-like and
 * fixed-income-like, and the family predicates test membership in them. The parse method
 * classifies text by its first character only. The single-kind predicates compare identity with
 * one constant.
 */
package com.cylania.trade.model;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import tasty.common.util.TextCase;

public enum AssetType {
    /** Individuals stocks. */
    STOCK("S", "sh"),
    OPTION("O", "co"),
    FUTURES("/", "co"),
    FUTURES_OPTION("Z", "co"),
    INDEX("I", "sh"),
    BOND("B", ""),
    MUTUAL_FUND("F", "sh"),
    WARRANT("W", ""),
    UNITS("U", ""),
    UNKNOWN("X", ""),
    SPREAD("SPREAD", ""),
    INDICATOR("$", ""),
    CRYPTO("^", ""),
    EQUITY_OFFERING("EO", ""),
    CURRENCY_PAIR("FX", "co"),
    LIQUIDITY_POOL("LP", ""),
    FIXED_INCOME("FI", ""),
    ;
    /**
     * This is the only public grouping: stocks, options, futures and futures options.
     */
    public static final Set<AssetType> ACTIONABLE = Collections.unmodifiableSet(EnumSet.of(STOCK, OPTION, FUTURES, FUTURES_OPTION));
    /**
     * Contains FUTURES and CURRENCY_PAIR along with the stock-like and fixed-income kinds, but
     * excludes OPTION, FUTURES_OPTION, SPREAD, EQUITY_OFFERING, LIQUIDITY_POOL and UNKNOWN.
     */
    private static final Set<AssetType> UNDERLYING_LIKE = Collections.unmodifiableSet(EnumSet.of(
            STOCK, FUTURES, INDEX, MUTUAL_FUND, BOND, WARRANT, UNITS, INDICATOR, CRYPTO, FIXED_INCOME, CURRENCY_PAIR));
    private static final Set<AssetType> FIXED_INCOME_LIKE = Collections.unmodifiableSet(EnumSet.of(BOND, FIXED_INCOME));
    private static final Set<AssetType> OPTION_LIKE = Collections.unmodifiableSet(EnumSet.of(OPTION, FUTURES_OPTION));
    /**
     * EQUITY_OFFERING counts as stock-like here, though isStock is true only for STOCK.
     */
    private static final Set<AssetType> STOCK_LIKE = Collections.unmodifiableSet(EnumSet.of(STOCK, WARRANT, EQUITY_OFFERING));
    /**
     * Despite the name, this set includes FUTURES_OPTION as well as FUTURES, so
     * isUnderlyingFutures is true for both.
     */
    private static final Set<AssetType> UNDERLYING_FUTURES_LIKE = Collections.unmodifiableSet(EnumSet.of(FUTURES_OPTION, FUTURES));

    /**
     * Reads only the uppercased first character, so "option" and "O" both give OPTION and "/ES"
     * gives FUTURES. 'E' also maps to STOCK. Characters outside the table give null, not UNKNOWN.
     */
    public static AssetType parse(final String value) {
        if (!TextCase.hasText(value)) {
            return null;
        }
        final char upper = Character.toUpperCase(value.charAt(0));
        switch (upper) {
            case 'O':
                return OPTION;
            case 'S':
                return STOCK;
            case '/':
                return FUTURES;
            case 'Z':
                return FUTURES_OPTION;
            case 'B':
                return BOND;
            case 'I':
                return INDEX;
            case 'F':
                return MUTUAL_FUND;
            case 'W':
                return WARRANT;
            case 'U':
                return UNITS;
            case '^':
                return CRYPTO;
            case 'L':
                return LIQUIDITY_POOL;
            case 'E':
                return STOCK;
            default:
                return null;
        }
    }

    private final String shortCode;
    /**
     * Empty for kinds such as BOND, UNKNOWN and SPREAD.
     */
    private final String unitType;

    AssetType(final String shortCode, final String unitType) {
        this.shortCode = shortCode;
        this.unitType = unitType;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getUnitType() {
        return unitType;
    }

    public boolean isBond() {
        return this == BOND;
    }

    public boolean isCrypto() {
        return this == CRYPTO;
    }

    public boolean isCurrencyPair() {
        return this == CURRENCY_PAIR;
    }

    /**
     * True only for FIXED_INCOME, whereas isFixedIncomeLike also accepts BOND.
     */
    public boolean isFixedIncome() {
        return this == FIXED_INCOME;
    }

    public boolean isFixedIncomeLike() {
        return FIXED_INCOME_LIKE.contains(this);
    }

    public boolean isFutures() {
        return this == FUTURES;
    }

    public boolean isFuturesOption() {
        return this == FUTURES_OPTION;
    }

    public boolean isIndex() {
        return this == INDEX;
    }

    public boolean isLiquidityPool() {
        return this == LIQUIDITY_POOL;
    }

    public boolean isOption() {
        return this == OPTION;
    }

    public boolean isOptionLike() {
        return OPTION_LIKE.contains(this);
    }

    /**
     * False for exactly BOND and FIXED_INCOME, which are the two members of the fixed-income-like
     * set.
     */
    public boolean isSelectable() {
        return !isBond() && !isFixedIncome();
    }

    public boolean isStock() {
        return this == STOCK;
    }

    public boolean isStockLike() {
        return STOCK_LIKE.contains(this);
    }

    public boolean isUnderlyingFutures() {
        return UNDERLYING_FUTURES_LIKE.contains(this);
    }

    public boolean isUnderlyingLike() {
        return UNDERLYING_LIKE.contains(this);
    }

    public boolean isWarrant() {
        return this == WARRANT;
    }
}
