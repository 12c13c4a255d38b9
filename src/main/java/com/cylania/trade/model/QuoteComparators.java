/*
 * Supplies comparators that each order quotes by a single field, built from factories for double,
 * int, long and Comparable extractors. The primitive factories wrap a plain compare in
 * ComparatorUtil.nullsLast. The hand-written lambdas instead put a null quote first, so null
 * placement differs between the two families.
 */
package com.cylania.trade.model;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import tasty.common.util.ComparatorUtil;

public enum QuoteComparators {
	$;

	/**
	 * Identical references, including two nulls, compare equal, and a null quote sorts before any
	 * non-null one.
	 */
	public static final Comparator<Quote> SYMBOL = ( q1, q2 ) -> {
		if ( q1 == q2 ) {
			return 0;
		}
		if ( q1 == null ) {
			return -1;
		}
		if ( q2 == null ) {
			return 1;
		}
		return q1.getSecurity( ).getSymbol( ).compareTo( q2.getSecurity( ).getSymbol( ) );
	};
	public static final Comparator<Quote> ASK = forDouble( Quote::getAsk );
	public static final Comparator<Quote> ASK_SIZE = forLong( Quote::getAskSize );
	public static final Comparator<Quote> BID = forDouble( Quote::getBid );
	public static final Comparator<Quote> BID_SIZE = forLong( Quote::getBidSize );
	public static final Comparator<Quote> CHANGE = forDouble( Quote::getChange );
	public static final Comparator<Quote> CHANGE_PERCENT_DECIMAL = forComparable( Quote::getChangePercent );
	public static final Comparator<Quote> DAY_HIGH = forDouble( Quote::getHigh );
	public static final Comparator<Quote> DAY_LOW = forDouble( Quote::getLow );
	public static final Comparator<Quote> LAST = forDouble( Quote::getLast );
	public static final Comparator<Quote> LAST_SIZE = forLong( Quote::getLastSize );
	public static final Comparator<Quote> MID = forDouble( Quote::getMidPrice );
	public static final Comparator<Quote> OPEN = forDouble( Quote::getOpen );
	/**
	 * Compares the two securities with SecurityComparators.DEFAULT, and nullsLast handles null
	 * quotes.
	 */
	public static final Comparator<Quote> SECURITY = ComparatorUtil.nullsLast( ( Comparator<Quote> ) ( q1, q2 ) -> {
		return SecurityComparators.DEFAULT.compare( q1.getSecurity( ), q2.getSecurity( ) );
	} );
	public static final Comparator<Quote> VOLUME = forLong( Quote::getVolume );

	/**
	 * Null quotes sort first, then quotes whose extracted value is null; the remaining values use
	 * their natural order.
	 */
	public static <T extends Comparable<T>> Comparator<Quote> forComparable( final Function<Quote, T> function ) {
		return ( q1, q2 ) -> {
			if ( q1 == q2 ) {
				return 0;
			}
			if ( q1 == null ) {
				return -1;
			}
			if ( q2 == null ) {
				return 1;
			}
			final T t1 = function.apply( q1 );
			final T t2 = function.apply( q2 );
			if ( t1 == t2 ) {
				return 0;
			}
			if ( t1 == null ) {
				return -1;
			}
			if ( t2 == null ) {
				return 1;
			}
			return t1.compareTo( t2 );
		};
	}

	/**
	 * Double.compare ranks NaN above every number, so in ascending order quotes that still hold a
	 * NaN open, high, low or other price come after priced ones.
	 */
	public static <T extends Quote> Comparator<T> forDouble( final ToDoubleFunction<T> function ) {
		return ComparatorUtil.nullsLast( ( q1, q2 ) -> {
			return Double.compare( function.applyAsDouble( q1 ), function.applyAsDouble( q2 ) );
		} );
	}

	public static <T extends Quote> Comparator<T> forInt( final ToIntFunction<T> function ) {
		return ComparatorUtil.nullsLast( ( q1, q2 ) -> {
			return Integer.compare( function.applyAsInt( q1 ), function.applyAsInt( q2 ) );
		} );
	}

	public static <T extends Quote> Comparator<T> forLong( final ToLongFunction<T> function ) {
		return ComparatorUtil.nullsLast( ( q1, q2 ) -> {
			return Long.compare( function.applyAsLong( q1 ), function.applyAsLong( q2 ) );
		} );
	}

	/**
	 * A non-underlying quote sorts before an UnderlyingQuote (-1), two non-underlying quotes
	 * compare equal (0), and two underlying quotes are compared by the extracted value with nulls
	 * first.
	 */
	public static <E extends Comparable<E>> Comparator<Quote> forUnderlyingComparable( final Function<UnderlyingQuote, E> function ) {
		return ( q1, q2 ) -> {
			if ( q1 == q2 ) {
				return 0;
			}
			if ( q1 == null ) {
				return -1;
			}
			if ( q2 == null ) {
				return 1;
			}
			if ( q1 instanceof UnderlyingQuote ) {
				if ( q2 instanceof UnderlyingQuote ) {
					final E e1 = function.apply( ( UnderlyingQuote ) q1 );
					final E e2 = function.apply( ( UnderlyingQuote ) q2 );
					if ( e1 == e2 ) {
						return 0;
					}
					if ( e1 == null ) {
						return -1;
					}
					if ( e2 == null ) {
						return 1;
					}
					return e1.compareTo( e2 );
				}
				return 1;
			} else {
				if ( q2 instanceof UnderlyingQuote ) {
					return -1;
				}
				return 0;
			}
		};
	}
}
