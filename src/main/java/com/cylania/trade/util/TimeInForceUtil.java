/*
 * Chooses which time-in-force values an order may use and coerces an order's current value into
 * that set. The single-order lookup checks, in order: empty order, crypto, market, futures,
 * stock-only stop-like versus not, and otherwise the multi-leg list. The two-order overload
 * narrows the opening order's options according to a separate solo order's time in force.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public enum TimeInForceUtil {

    $;

    /**
     * The lists are immutable and shared, and callers receive these instances directly.
     */
    private static final List<TimeInForce> SINGLE_LEG_CRYPTO_MARKET_LIKE = ImmutableList.of(TimeInForce.IOC);
    private static final List<TimeInForce> SINGLE_LEG_CRYPTO_LIMIT = ImmutableList.of(
            TimeInForce.GTC);
    private static final List<TimeInForce> SINGLE_LEG_STOCK_STOP_LIKE = ImmutableList.of(
            TimeInForce.DAY, TimeInForce.GTC, TimeInForce.GTD);
    private static final List<TimeInForce> SINGLE_LEG_STOCK_NON_STOP_LIKE = ImmutableList.of(
            TimeInForce.DAY, TimeInForce.GTC, TimeInForce.GTD, TimeInForce.EXT);
    private static final List<TimeInForce> MARKET_ORDER = ImmutableList.of(
            TimeInForce.DAY);
    private static final List<TimeInForce> MULTI_LEG = ImmutableList.of(
            TimeInForce.DAY, TimeInForce.GTC, TimeInForce.GTD);
    private static final List<TimeInForce> FUTURES_ORDERS = ImmutableList.of(
            TimeInForce.DAY, TimeInForce.GTC);

    public static List<TimeInForce> determineTimeInForceOptions(OrderEntry openingOrder) {
        // A null or empty order falls back to the widest stock list, which includes EXT.
        if (openingOrder == null || openingOrder.isEmpty()) {
            return SINGLE_LEG_STOCK_NON_STOP_LIKE;
        }
        final AssetType assetType = openingOrder.getUnderlyingSecurity().getAssetType();
        // Crypto is checked before market orders, so a crypto market order gets IOC rather than
        // DAY.
        if (assetType.isCrypto()) {
            return TimeInForceUtil.determineTimeInForceForCrypto(openingOrder.getOrderType());
        }
        final OrderType orderType = openingOrder.getOrderType();
        // Every non-crypto market order, including futures, is limited to DAY.
        if (orderType == OrderType.MARKET) {
            return MARKET_ORDER;
        }
        if (assetType.isFutures()) {
            return FUTURES_ORDERS;
        }
        if (openingOrder.isStockOnly()) {
            if (!OrderType.isStopLike(orderType)) {
                return SINGLE_LEG_STOCK_NON_STOP_LIKE;
            }
            return SINGLE_LEG_STOCK_STOP_LIKE;
        }
        return MULTI_LEG;
    }

    public static void updateTimeInForceBasedOnOptions(OrderEntry orderEntry,
            List<TimeInForce> timeInForceOptions) {
        // An unsupported current value is replaced by the list's first entry. For example, a stock
        // STOP order set to EXT becomes DAY. Every list shown here is non-empty, so get(0)
        // succeeds on the output of determineTimeInForceOptions.
        if (orderEntry != null && !timeInForceOptions.contains(orderEntry.getTimeInForce())) {
            orderEntry.setTimeInForce(timeInForceOptions.get(0));
        }
    }

    public static void updateTimeInForceBasedOnOptions(OrderEntry orderEntry) {
        updateTimeInForceBasedOnOptions(orderEntry, determineTimeInForceOptions(orderEntry));
    }

    public static List<TimeInForce> determineTimeInForceOptions(OrderEntry soloOrder,
            OrderEntry openingOrder) {
        final List<TimeInForce> orEntryTifs = determineTimeInForceOptions(openingOrder);
        // The identity check skips narrowing when the solo order is the opening order itself.
        if (soloOrder != null && soloOrder != openingOrder) {
            // A GTC solo order allows only GTC; any other non-day-like solo order drops the day-like options
            final TimeInForce soloTif = soloOrder.getTimeInForce();
            if (soloTif == TimeInForce.GTC) {
                return ImmutableList.of(soloTif);
            }
            if (!TimeInForce.isDayLike(soloTif)) {
                // The options are copied first because the shared lists are immutable.
                final List<TimeInForce> soloTifs = new ArrayList<>(orEntryTifs);
                soloTifs.removeAll(TimeInForce.DAY_LIKE);
                return ImmutableList.of(soloTifs);
            }
        }
        return orEntryTifs;
    }

    public static List<TimeInForce> determineTimeInForceForCrypto(OrderType orderType) {
        // Market-like crypto orders get IOC only; everything else gets GTC.
        if (OrderType.isMarketLike(orderType)) {
            return SINGLE_LEG_CRYPTO_MARKET_LIKE;
        } else {
            return SINGLE_LEG_CRYPTO_LIMIT;
        }
    }
}
