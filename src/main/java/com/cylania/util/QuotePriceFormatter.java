/*
 * Static entry points for formatting and parsing quote prices, which delegate to one shared
 * QuotePriceFormatterMap that picks a PriceFormatter per security. Order overloads first reduce
 * the order to the security of its first leg. The security-based methods check for a null
 * security, a non-finite price or blank text and return "--" or NaN without calling a formatter.
 * Custom formatters registered here stay in the shared map for every caller until
 * clearCustomFormatters is called.
 */
package com.cylania.util;

import com.cylania.trade.model.Order;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;

import java.util.Collections;
import java.util.Map;

import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;

public enum QuotePriceFormatter {

    $;

    public static final String INVALID_NUMBER = "--";

    public static final double INVALID_VALUE = Double.NaN;

    /**
     * Shared by every caller, so a registration through registerSimpleFormatters changes the
     * result of every later format call.
     */
    private static final QuotePriceFormatterMap PRICE_FORMATTER = new QuotePriceFormatterMap();

    public static String format(double price, Order order) {
        // An order without legs yields a null security, so the result is INVALID_NUMBER.
        return format(price, getPriceFormatSecurity(order));
    }

    public static double formatPrice(double price, Order order) {
        return formatPrice(price, getPriceFormatSecurity(order));
    }

    public static String formatRaw(double price, Order order) {
        return formatRaw(price, getPriceFormatSecurity(order));
    }

    public static double formatToDouble(String str, Order order) {
        return formatToDouble(str, getPriceFormatSecurity(order));
    }

    public static String format(double price, Security security) {
        if (security != null && NumberUtil.isFinite(price)) {
            return PRICE_FORMATTER.toString(price, security);
        }
        return INVALID_NUMBER;
    }

    public static String formatRaw(double price, Security security) {
        if (security != null && NumberUtil.isFinite(price)) {
            return PRICE_FORMATTER.toStringRaw(price, security);
        }
        return INVALID_NUMBER;
    }

    public static double formatPrice(double price, Security security) {
        if (security != null && NumberUtil.isFinite(price)) {
            // Formats and then parses the text back, so the returned double keeps only the
            // precision that the security's formatter displays, not the raw input.
            return PRICE_FORMATTER.toDouble(PRICE_FORMATTER.toString(price, security), security);
        }
        return Double.NaN;
    }

    public static double formatToDouble(String str, Security security) {
        // The dollar sign is removed first, so "$1.25" is parsed as "1.25"; str must not be null,
        // because the strip calls startsWith on it.
        str = stripCurrencySign(str);
        if (security != null && TextCase.hasText(str)) {
            return PRICE_FORMATTER.toDouble(str, security);
        } else {
            return Double.NaN;
        }
    }

    public static String format(double price, PositionGroup group) {
        if (group != null && NumberUtil.isFinite(price)) {
            return PRICE_FORMATTER.toString(price, group);
        }
        return INVALID_NUMBER;
    }

    public static String format(double price, Security security, String numberUnit) {
        // The unit is appended even to invalid output, e.g. NaN with unit "pts" gives "-- pts".
        String str = format(price, security);
        if (TextCase.hasText(numberUnit)) {
            str += " " + numberUnit;
        }
        return str;
    }

    public static void clearCustomFormatters() {
        PRICE_FORMATTER.clearCustomFormatters();
    }

    public static String formatNormalPrice(double price) {
        // Skips the null and finiteness checks and always uses the dollar formatter with no
        // security.
        return PRICE_FORMATTER.toString(price);
    }

    public static String formatPriceCurrency(double price, Security security) {
        String priceStr = format(price, security);
        // Prefixes a dollar sign and inserts a zero when the text starts with a dot, so ".50"
        // becomes "$0.50"; invalid input gives "$--".
        return new StringBuilder().append("$").append(priceStr.startsWith(".") ? "0" : "").append(priceStr).toString();
    }

    /**
     * @exclude
     */
    public static Security getPriceFormatSecurity(Order order) {
        // Only the first leg decides the formatter; an order with no legs, or a first leg without
        // a security, gives null, which the callers treat as invalid.
        if (order != null && order.hasLegs()) {
            Security security = order.getFirstLeg().getSecurity();
            if (security == null) {
                return null;
            }
            return security;
        }
        return null;
    }

    public static PriceFormatter getPriceFormatter(Security security) {
        return PRICE_FORMATTER.getFormatter(security);
    }

    public static void registerSimpleFormatter(Security security, PriceFormatter formatter) {
        // Wraps the pair in a one-entry map so single and bulk registration share one path;
        // registering the same security again replaces the earlier formatter.
        registerSimpleFormatters(Collections.singletonMap(security, formatter));
    }

    public static void registerSimpleFormatters(Map<Security, PriceFormatter> formatters) {
        PRICE_FORMATTER.registerSimpleFormatters(formatters);
    }

    /**
     * @exclude
     */
    static String stripCurrencySign(String str) {
        // Only one leading dollar sign is removed; a sign anywhere else stays in the string.
        if (str.startsWith("$")) {
            return str.substring(1);
        }
        return str;
    }
}
