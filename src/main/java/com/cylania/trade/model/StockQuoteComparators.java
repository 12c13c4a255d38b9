/*
 * Sort orders for lists of quotes by stock fields. Each one wraps a StockQuote comparator in
 * stockQuotesLast, so a mixed list of Quote objects can be sorted without cast errors.
 */
package com.cylania.trade.model;

import com.cylania.trade.model.stock.Earnings;

import java.util.Comparator;

import tasty.common.util.ComparatorUtil;

public final class StockQuoteComparators {
	public static final Comparator<Quote> CORR_SPY_3_MONTH = stockQuotesLast(
			QuoteComparators.forDouble(StockQuote::getCorrSpy3Month));

	/**
	 * A null Earnings sorts first. Otherwise, the expected report date is compared first and the
	 * time of day breaks ties, with compareNullable handling null fields.
	 */
	private static final Comparator<Earnings> EARNINGS_DATE_COMPARATOR = ComparatorUtil.nullsFirst((e1, e2) -> {
		int t = ComparatorUtil.compareNullable(e1.getExpectedReportDate(), e2.getExpectedReportDate());
		if (t != 0)
			return t;
		return ComparatorUtil.compareNullable(e1.getTimeOfDay(), e2.getTimeOfDay());
	});
	public static final Comparator<Quote> EARNINGS_DATE = stockQuotesLast((e1, e2) ->
			EARNINGS_DATE_COMPARATOR.compare(e1.getEarnings(), e2.getEarnings()));

	public static final Comparator<Quote> DIVIDEND_DATE = stockQuotesLast(ComparatorUtil.comparingKey(StockQuote::getDividendDate));

	public static final Comparator<Quote> MARKET_CAP = stockQuotesLast(
			QuoteComparators.forLong(StockQuote::getMarketCap));

	private StockQuoteComparators() {}

	/**
	 * Despite the name, a non-stock quote compares as smaller, so it sorts before every stock
	 * quote in ascending order. Two non-stock quotes compare as equal to each other.
	 */
	private static Comparator<Quote> stockQuotesLast(Comparator<StockQuote> comparator) {
		return new Comparator<Quote>() {
			@Override
			public int compare(Quote quote1, Quote quote2) {
				// The identity shortcut returns 0 without any type checks or field reads.
				if (quote1 == quote2)
					return 0;
				if (!(quote1 instanceof StockQuote))
					return quote2 instanceof StockQuote ? -1 : 0;
				if (!(quote2 instanceof StockQuote))
					return 1;
				return comparator.compare((StockQuote) quote1, (StockQuote) quote2);
			}
		};
	}
}
