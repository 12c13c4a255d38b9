/*
 * Holds a single tooltip string about the last trading day for AM-expiration options.
 */
package com.cylania.tw.util;

public enum TwAmBadgesUtil {

    $;

    public static final String AM_BADGES_TOOLTIP_INFO = "The last day to trade AM-expiration options is the prior " +
            "trading day of the listed expiration date";
}
