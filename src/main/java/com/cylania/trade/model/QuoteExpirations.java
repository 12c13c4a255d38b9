/*
 * Keyed collection of QuoteExpiration entries, created on demand from an OptionExpiration, with a
 * linear search for the entry whose date lies closest to a given date.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxyMap;

import java.util.Date;
import java.util.Iterator;

public class QuoteExpirations
		extends ArrayProxyMap<QuoteExpiration.Key, QuoteExpiration> {

	public QuoteExpirations( ) {
		super( QuoteExpiration.class, QuoteExpiration.KEY_ACCESSOR, QuoteExpiration::new );
	}

	/**
	 * Returns the existing entry for the expiration's key, or creates one under that key.
	 */
	public QuoteExpiration findOrCreate( final OptionExpiration expiration ) {
		return findByKeyElseCreate( QuoteExpiration.toKey( expiration ) );
	}

	/**
	 * Returns null when the collection is empty. Only a strictly smaller distance replaces the
	 * best match, so on a tie the entry iterated first wins; entries three days before and three
	 * days after the date resolve to whichever comes first.
	 */
	public QuoteExpiration getNearestExpirationToDate( final Date date ) {
		QuoteExpiration nearestExp = null;
		long minDist = Long.MAX_VALUE;
		final Iterator<QuoteExpiration> iter = iterator( );
		while ( iter.hasNext( ) ) {
			final QuoteExpiration exp = iter.next( );
			final long dist = Math.abs( date.getTime( ) - exp.getExpirationDate( ).getTime( ) );
			if ( dist < minDist ) {
				minDist = dist;
				nearestExp = exp;
			}
		}
		return nearestExp;
	}
}
