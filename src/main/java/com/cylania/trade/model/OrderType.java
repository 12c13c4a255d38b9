/*
 * Lists order types and groups them into fixed, read-only EnumSets; the static predicates only
 * test membership in those sets, so a null type yields false.
 */
package com.cylania.trade.model;

import java.util.EnumSet;
import java.util.Set;

import static java.util.Collections.unmodifiableSet;

public enum OrderType {
	MARKET,
	LIMIT, // For single-security orders
	MARKETABLE_LIMIT,
	NET_CREDIT,
	NET_DEBIT,
	STOP_MARKET,
	STOP_LIMIT,
	TRAIL_STOP_LIMIT,
	TRAIL_STOP_PERCENT,
	EXERCISE,
	NOTIONAL_MARKET,
	LIQUIDITY_ALLOCATION,;

	/**
	 * The sets overlap: LIMIT and MARKET appear in every single-leg set, while MULTI_LEG holds
	 * MARKET and STOP_LIMIT but not LIMIT.
	 */
	public static final Set<OrderType> SINGLE_LEG_CRYPTO = unmodifiableSet(EnumSet.of(LIMIT, MARKET, NOTIONAL_MARKET));
	public static final Set<OrderType> SINGLE_LEG_STOCK = unmodifiableSet(EnumSet.of(LIMIT, MARKET, STOP_LIMIT, STOP_MARKET));
	public static final Set<OrderType> SINGLE_LEG_OPTION = unmodifiableSet(EnumSet.of(LIMIT, MARKET, STOP_LIMIT, STOP_MARKET));
	public static final Set<OrderType> MULTI_LEG = unmodifiableSet(EnumSet.of(NET_DEBIT, NET_CREDIT, MARKET, STOP_LIMIT));

	/**
	 * Unlike LIMIT_LIKE, this excludes STOP_LIMIT.
	 */
	public static final Set<OrderType> LIMIT_ONLY = unmodifiableSet(EnumSet.of(NET_DEBIT, NET_CREDIT, LIMIT));
	/**
	 * STOP_LIMIT is both limit-like and stop-like, and STOP_MARKET both market-like and stop-like,
	 * so these predicates are not mutually exclusive.
	 */
	public static final Set<OrderType> LIMIT_LIKE = unmodifiableSet(EnumSet.of(NET_DEBIT, NET_CREDIT, LIMIT, STOP_LIMIT));
	public static final Set<OrderType> STOP_LIKE = unmodifiableSet(EnumSet.of(STOP_LIMIT, STOP_MARKET));
	public static final Set<OrderType> MARKET_LIKE = unmodifiableSet(EnumSet.of(MARKET, STOP_MARKET, NOTIONAL_MARKET));
	/**
	 * Subset of MARKET_LIKE without STOP_MARKET.
	 */
	public static final Set<OrderType> NO_PRICE_AT_ALL = unmodifiableSet(EnumSet.of(MARKET, NOTIONAL_MARKET));

	public static boolean isLimitLike(OrderType orderType) {
		return LIMIT_LIKE.contains(orderType);
	}

	public static boolean isMarketLike(OrderType orderType) {
		return MARKET_LIKE.contains(orderType);
	}

	public static boolean isNoPriceAtAll(OrderType orderType) {
		return NO_PRICE_AT_ALL.contains(orderType);
	}

	public static boolean isStopLike(OrderType orderType) {
		return STOP_LIKE.contains(orderType);
	}
}
