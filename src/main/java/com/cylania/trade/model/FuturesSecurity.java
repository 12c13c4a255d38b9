/*
 * Represents a futures contract either fully specified, with symbol, expiration, month code and
 * year, or as a root-only placeholder whose symbol equals its root. Option-only Security fields
 * are passed as null, -1, NaN or false. Equality and hashing use the root symbol, plus year and
 * month code when a month code exists.
 */
package com.cylania.trade.model;

import java.util.Date;

public class FuturesSecurity extends Security {
    private final String monthCode;
    private final int year;

    protected FuturesSecurity(String symbol, String rootSymbol,
                              Date expirationDate, String monthCode, int year) {
        super(symbol, AssetType.FUTURES, null, null,
                null, -1, expirationDate, null, null, Double.NaN,
                rootSymbol, false);
        this.monthCode = monthCode;
        this.year = year;
    }

    public static FuturesSecurity fullContract(String symbol, String rootSymbol,
                                               Date expirationDate, String monthCode, int year) {
        return new FuturesSecurity(symbol, rootSymbol, expirationDate, monthCode, year);
    }

    /**
     * Builds a placeholder with a null date, a null month code and year -1; isRootOnly reports
     * true for it.
     */
    public static FuturesSecurity rootOnly(String rootSymbol) {
        return new FuturesSecurity(rootSymbol, rootSymbol, null, null, -1);
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof FuturesSecurity))
            return false;

        FuturesSecurity that = (FuturesSecurity) o;

        // Root-only instances compare by root symbol alone. Otherwise the root symbol, year and
        // month code must all match.
        if (monthCode == null && that.monthCode == null) {
            return getRootSymbol().equals(that.getRootSymbol());
        } else if (!getRootSymbol().equals(that.getRootSymbol())
                || year != that.year
                || !monthCode.equals(that.monthCode)) {
            return false;
        }
        return true;
    }

    public String getMonthCode() {
        return monthCode;
    }

    public int getYear() {
        return year;
    }

    @Override
    public int hashCode() {
        int result;
        // Mirrors equals: without a month code, only the root symbol contributes to the hash.
        if (monthCode == null) {
            result = 47 * getRootSymbol().hashCode() + 37;
            return result;
        }

        result = 53 * getRootSymbol().hashCode() + 47 + 59 * year + 61 * monthCode.hashCode();
        return result;
    }

    /**
     * Decided by the expiration date, not the month code, so a full contract created with a null
     * date also counts as root-only.
     */
    public boolean isRootOnly() {
        return getExpirationDate() == null;
    }
}
