/*
 * Sets the time of day at which a futures option expires, chosen by its root symbol.
 * toExpirationDate tries the per-root adjuster map first, then a short list of roots that get
 * 9:30, and otherwise uses 17:00. registerAmSettled adds the roots of AM-settled products to a
 * shared set and rebuilds the map so those roots also get 9:30; isAmSettled answers from that set.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.FutureOptionProduct;
import com.cylania.util.DateHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tasty.common.util.MapBuilder;

public enum FuturesOptionUtil {
    $;

    private static final Set<String> AM_SETTLED_SYMBOLS = new HashSet<>();
    private static final Set<String> EQUITY_AM_FALLBACK = new HashSet<String>();
    /**
     * Declared above adjustersMap so it is already assigned when the map is first built during
     * static initialization.
     */
    private static final TimeAdjuster _5_PM = pmAdjuster(5);
    static {
        // roots without their own adjuster that expire at 9:30 instead of 5 PM
        EQUITY_AM_FALLBACK.addAll(Arrays.asList("ES", "MES", "RTO", "NQ", "MNQ"));
    }

    private static TimeAdjuster pmAdjuster(int hour) {
        return pmAdjuster(hour, 0);
    }

    public static Date toExpirationDate(String rootSymbol, Date expiration) {
        return toExpirationDate(rootSymbol, DateHelper.withDate(expiration)).toDate();
    }

    /**
     * Adds 12 to the hour: pmAdjuster(2, 20) sets 14:20 and pmAdjuster(10) sets 22:00.
     */
    private static TimeAdjuster pmAdjuster(int hour, int minute) {
        return setTime(hour + 12, minute);
    }

    /**
     * Adjusts the given helper in place and returns the same instance.
     */
    public static DateHelper toExpirationDate(String rootSymbol, DateHelper date) {
        TimeAdjuster adjuster = adjustersMap.get(rootSymbol);
        if (adjuster != null) {
            adjuster.adjust(date);
        } else if (EQUITY_AM_FALLBACK.contains(rootSymbol)) {
            setTime(9, 30).adjust(date);
        } else {
            _5_PM.adjust(date);
        }
        return date;
    }

    private static Map<String, TimeAdjuster> buildAdjustersMap(){
        // The AM-settled set is copied into the map only when this runs, so roots added later take
        // effect only after a rebuild.
        return new MapBuilder()
                .putForKeys(pmAdjuster(2, 20), "OZC", "OZS", "OZW")
                .putForKeys(pmAdjuster(10), "ADU", "GBU", "CAU", "EUU", "JPU")
                .putForKeys(pmAdjuster(2, 30), "LO", "LNE")
                .putForKeys(setTime(9, 30), AM_SETTLED_SYMBOLS.toArray(new String[0]))
                .putForKeys(pmAdjuster(4), "EW1", "EW2", "EW3", "EW4")
                .putForKeys(_5_PM, "OZT", "OZF", "OZN", "OZB", "GE")
                .putForKeys(pmAdjuster(1, 30), "OG")
                .putForKeys(pmAdjuster(1, 25), "SO")
                .build();
    }

    private static Map<String, TimeAdjuster> adjustersMap = buildAdjustersMap();

    public static boolean isAmSettled(String rootSymbol) {
        return AM_SETTLED_SYMBOLS.contains(rootSymbol);
    }
    /**
     * Nothing here removes roots, so the set only grows across calls.
     */
    public static void registerAmSettled(Collection<FutureOptionProduct> products) {
        for (FutureOptionProduct product : products) {
            if (product.isAmSettled()) {
                AM_SETTLED_SYMBOLS.add(product.getRootSymbol());
            }
        }
        adjustersMap = buildAdjustersMap();
    }

    private static TimeAdjuster setTime(int hourOfDay, int minute) {
        return dh -> dh.setTime(hourOfDay, minute, 0, 0);
    }

    interface TimeAdjuster {
        void adjust(DateHelper dateHelper);
    }
}
