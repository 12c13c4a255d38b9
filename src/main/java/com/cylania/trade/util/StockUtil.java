/*
 * Answers whether a stock quote has a dividend date or an earnings event after a reference time,
 * and counts the days until its dividend. Every dividend check ends in the long-millis
 * hasDividends, which treats a missing dividend date as no dividend. The earnings check treats
 * missing earnings as none and otherwise defers to Earnings.areVisibleAndRelevant. Overloads
 * without a time argument measure against the current clock.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.util.DateUtil;

import java.util.Date;
import java.util.Objects;

public enum StockUtil {
    $;

    /**
     * Returns Integer.MIN_VALUE as a sentinel when no dividend date lies after the reference time;
     * otherwise it returns the DateUtil.daysBetween result for the dividend date and the reference
     * time, narrowed to int.
     */
    static int calcDaysToDividends(StockQuote stockQuote, long relativeTimeMillis) {
        if (hasUpcomingDividends(stockQuote, relativeTimeMillis)) {
            return (int) DateUtil.daysBetween(stockQuote.getDividendDate().getTime(), relativeTimeMillis);
        } else {
            return Integer.MIN_VALUE;
        }
    }

    public static boolean hasDividends(StockQuote stockQuote, Date relativeDate) {
        return hasDividends(stockQuote, relativeDate.getTime());
    }

    public static boolean hasUpcomingDividends(StockQuote stockQuote) {
        return hasDividends(stockQuote, System.currentTimeMillis());
    }

    public static boolean hasDividends(StockQuote stockQuote, long relativeTimeMillis) {
        // A null quote throws NullPointerException here rather than returning false. The
        // comparison is strict, so a dividend dated exactly at the reference time is not counted.
        final Date dividendDate = Objects.requireNonNull(stockQuote).getDividendDate();
        if (dividendDate == null) {
            return false;
        } else {
            return dividendDate.getTime() > relativeTimeMillis;
        }
    }

    public static boolean hasUpcomingDividends(StockQuote stockQuote, long relativeTimeMillis) {
        return hasDividends(stockQuote, relativeTimeMillis);
    }

    public static int calcDaysToDividends(StockQuote stockQuote) {
        return calcDaysToDividends(stockQuote, System.currentTimeMillis());
    }

    public static boolean hasEarnings(StockQuote stockQuote, Date relativeDate) {
        // A null quote fails fast here, before the null-earnings case can return false.
        Objects.requireNonNull(stockQuote);
        final Earnings earnings = stockQuote.getEarnings();
        if (earnings == null) {
            return false;
        } else {
            return earnings.areVisibleAndRelevant(relativeDate);
        }
    }

    public static boolean hasUpcomingEarnings(StockQuote stockQuote) {
        return hasEarnings(stockQuote, new Date());
    }

    public static boolean hasUpcomingEvents(StockQuote stockQuote) {
        // Both checks share one instant so they judge against the same moment; earnings are not
        // consulted once a dividend is found.
        final Date relativeDate = new Date();
        return hasDividends(stockQuote, relativeDate) || hasEarnings(stockQuote, relativeDate);
    }
}
