/*
 * Its one constant, $, holds nothing; all content is in static lists that are built once at class
 * load and cannot be changed.
 */
package com.cylania.preference;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The choices offered for the order preferences, each list in ascending order. In the max
 * quantity lists 0 stands for unlimited.
 */
public enum PreferenceUtil {
    $;

    public static final List<Integer> OPTION_ORDER_QUANTITIES = list(1, 2, 3, 4, 5, 10, 15, 20, 25, 50, 100);
    public static final List<Integer> STOCK_ORDER_QUANTITIES = list(1, 5, 10, 25, 50, 100, 200, 300, 400, 500, 1000);
    /**
     * The futures list stops at 50, while the options list also offers 100.
     */
    public static final List<Integer> FUTURE_ORDER_QUANTITIES = list(1, 2, 3, 4, 5, 10, 15, 20, 25, 50);

    public static final List<Integer> OPTION_ORDER_QUANTITY_INCREMENTS = list(1, 2, 5, 10);
    public static final List<Integer> STOCK_ORDER_QUANTITY_INCREMENTS = list(1, 5, 10, 25, 50, 100);
    public static final List<Integer> FUTURE_ORDER_QUANTITY_INCREMENTS = list(1, 2, 5, 10);

    public static final List<Integer> OPTION_ORDER_MAX_QUANTITIES = list(0, 10, 25, 50, 100, 250, 500);
    public static final List<Integer> STOCK_ORDER_MAX_QUANTITIES = list(0, 100, 500, 1000, 5000, 10000, 50000);
    public static final List<Integer> FUTURE_ORDER_MAX_QUANTITIES = list(0, 5, 10, 25, 50, 100);

    /**
     * Price offsets in price steps, used by Active Trader and grid trading.
     */
    public static final List<Integer> STOCK_PRICE_OFFSET_MULTIPLIERS = list(0, 1, 2, 5, 10, 20, 50);
    /**
     * Futures offsets double from 1 on (1, 2, 4, 8, 16), while stock offsets grow unevenly.
     */
    public static final List<Integer> FUTURE_PRICE_OFFSET_MULTIPLIERS = list(0, 1, 2, 4, 8, 16);

    private static List<Integer> list(Integer... values) {
        // Arrays.asList is backed by the varargs array, which nothing else keeps; the wrapper
        // throws UnsupportedOperationException on any add, remove or set.
        return Collections.unmodifiableList(Arrays.asList(values));
    }
}
