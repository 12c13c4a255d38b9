/*
 * Supplies sort orders for mixed lists of Quote by UnderlyingQuote metrics. Each constant compares
 * one metric and is wrapped by underlyingQuotesLast, so quotes that are not UnderlyingQuote
 * instances group before all underlying quotes. The single enum constant $ carries no data; the
 * comparators are static fields.
 */
package com.cylania.trade.model;

import java.util.Comparator;

public enum UnderlyingQuoteComparators {
	$;
	
	public static final Comparator<Quote> BETA =
		underlyingQuotesLast(new Comparator<UnderlyingQuote>() {
			@Override
			public int compare(UnderlyingQuote o1, UnderlyingQuote o2) {
				// Double.compare orders NaN above every number, so underlying quotes with no beta
				// set, which keeps its NaN default, sort after all others when ascending.
				return Double.compare(o1.getBeta(), o2.getBeta());
			}
		});
	public static final Comparator<Quote> DIVIDEND_YIELD =
		underlyingQuotesLast(new Comparator<UnderlyingQuote>() {
			@Override
			public int compare(UnderlyingQuote o1, UnderlyingQuote o2) {
				// Ordering between Percent values, including the Percent.NAN default, follows
				// Percent.compare.
				return o1.getDividendYield().compare(o2.getDividendYield());
			}
		});
	public static final Comparator<Quote> IV_INDEX =
		underlyingQuotesLast(new Comparator<UnderlyingQuote>() {
			@Override
			public int compare(UnderlyingQuote o1, UnderlyingQuote o2) {
				return o1.getImpliedVolatilityIndex().compare(
					o2.getImpliedVolatilityIndex());
			}
		});
	public static final Comparator<Quote> IV_INDEX_5_DAY_CHANGE =
		underlyingQuotesLast(new Comparator<UnderlyingQuote>() {
			@Override
			public int compare(UnderlyingQuote o1, UnderlyingQuote o2) {
				return o1.getImpliedVolatilityIndex5DayChange().compare(
					o2.getImpliedVolatilityIndex5DayChange());
			}
		});
	public static final Comparator<Quote> IV_RANK =
		underlyingQuotesLast(new Comparator<UnderlyingQuote>() {
			@Override
			public int compare(UnderlyingQuote o1, UnderlyingQuote o2) {
				return o1.getImpliedVolatilityRank().compare(
					o2.getImpliedVolatilityRank());
			}
		});
	public static final Comparator<Quote> IV_PERCENTILE =
		underlyingQuotesLast(new Comparator<UnderlyingQuote>() {
			@Override
			public int compare(UnderlyingQuote o1, UnderlyingQuote o2) {
				return o1.getImpliedVolatilityPercentile().compare(
					o2.getImpliedVolatilityPercentile());
			}
		});

	/**
	 * Wraps a comparator so that any Quote that is not an UnderlyingQuote sorts before every
	 * UnderlyingQuote; two such non-underlying quotes compare as equal, so their relative
	 * order is left to the sort.
	 */
	private static Comparator<Quote> underlyingQuotesLast(
		final Comparator<UnderlyingQuote> c) {
		return new Comparator<Quote>() {
			@Override
			public int compare(Quote q1, Quote q2) {
				// The identity check returns 0 before any type test, which also covers the same
				// non-underlying quote passed twice.
				if (q1 == q2)
					return 0;
				if (!(q1 instanceof UnderlyingQuote))
					return (q2 instanceof UnderlyingQuote) ? -1 : 0;
				// Here q1 is an UnderlyingQuote, so a non-underlying q2 must come first.
				if (!(q2 instanceof UnderlyingQuote))
					return 1;
				return c.compare((UnderlyingQuote) q1, (UnderlyingQuote) q2);
			}
		};
	}

}
