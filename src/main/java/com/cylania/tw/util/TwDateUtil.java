/*
 * Thin wrappers that pass date and date-time strings straight to DateTimeUtil, so its parsing
 * rules and failure behaviour apply unchanged.
 */
package com.cylania.tw.util;

import com.cylania.util.DateTimeUtil;

import java.util.Date;

public enum TwDateUtil {

    $;

    public static Date parseDate(String input) {
        return DateTimeUtil.parseDate(input);
    }

    public static Date parseIsoDateTime(String value) {
        return DateTimeUtil.parseDateTime(value);
    }

}
