/*
 * Holds per-expiration quote data, here an observable implied volatility, identified by a Key
 * built from chain type, expiration code, date and settlement type. The toKey overloads derive
 * that key from raw fields, from an OptionExpiration or from an option Security. KEY_ACCESSOR lets
 * a keyed collection read the key and assign it to instances made by the no-arg constructor.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.util.KeyAccessor;

import java.util.Date;

import tasty.common.Percent;

public class QuoteExpiration
		extends BouleObject {

	public static class Key {

		private final OptionChainType optionChainType;
		private final int expirationCode;
		private final Date expirationDate;
		private final OptionSettlementType settlementType;
		private final int hashCode;

		public Key( final OptionChainType optionChainType, final int expirationCode, final Date expirationDate, final OptionSettlementType settlementType ) {
			// A null chain type is stored as STANDARD, so a key built with null equals one built
			// with STANDARD.
			this.optionChainType = optionChainType == null ? OptionChainType.STANDARD : optionChainType;
			this.expirationCode = expirationCode;
			this.expirationDate = expirationDate;
			this.settlementType = settlementType;
			// Computed once; like equals it leaves out the expiration date, so keys that differ
			// only in date are equal and share a hash.
			hashCode = this.optionChainType.hashCode( ) * 31 + 41 + this.expirationCode * 17 + this.settlementType.hashCode( ) * 11;
		}

		@Override
		public boolean equals( final Object obj ) {
			if ( this == obj ) {
				return true;
			}
			if ( !( obj instanceof Key ) ) {
				return false;
			}
			final Key other = ( Key ) obj;
			// Chain type and settlement type are compared by reference, and the date takes no part
			// in equality.
			return other.optionChainType == optionChainType && other.expirationCode == expirationCode && other.settlementType == settlementType;
		}

		@Override
		public int hashCode( ) {
			return hashCode;
		}
	}

	public enum Property implements com.cylania.boule.Key {
		impliedVolatility
	}

	public static final KeyAccessor<QuoteExpiration.Key, QuoteExpiration> KEY_ACCESSOR = new KeyAccessor<QuoteExpiration.Key, QuoteExpiration>( ) {
		@Override
		public QuoteExpiration.Key get( final QuoteExpiration input ) {
			return input.getKey( );
		}

		@Override
		public void set( final QuoteExpiration bean, final QuoteExpiration.Key id ) {
			bean.setKey( id );
		}
	};

	public static Key toKey( final OptionChainType optionChainType, final int expirationCode, final Date expirationDate, final OptionSettlementType settlementType ) {
		return new Key( optionChainType, expirationCode, expirationDate, settlementType );
	}

	public static Key toKey( final OptionExpiration expiration ) {
		return new Key( expiration.getOptionChain( ).getOptionChainType( ), expiration.getExpirationCode( ), expiration.getDate( ), expiration.getSettlementType( ) );
	}

	public static Key toKey( final Security security ) {
		// Any security that is not AM-settled is filed under PM.
		final OptionSettlementType settlementType = security.isAmSettled( ) ? OptionSettlementType.AM : OptionSettlementType.PM;
		return toKey( security.getOptionChainType( ), security.getExpirationCode( ), security.getExpirationDate( ), settlementType );
	}

	/**
	 * Stays Percent.NAN until setImpliedVolatility is called.
	 */
	private Percent impliedVolatility = Percent.NAN;
	private Key key;

	public QuoteExpiration( ) {
	}

	/**
	 * This getter and the two below read the key directly, so setKey must have run first or they
	 * throw NullPointerException.
	 */
	public Date getExpirationDate( ) {
		return getKey( ).expirationDate;
	}

	public Percent getImpliedVolatility( ) {
		return impliedVolatility;
	}

	public Key getKey( ) {
		return key;
	}

	public OptionChainType getOptionChainType( ) {
		return key.optionChainType;
	}

	public OptionSettlementType getOptionSettlementType( ) {
		return getKey( ).settlementType;
	}

	public void setImpliedVolatility( final Percent impliedVolatility ) {
		final QuoteExpiration.Property key = Property.impliedVolatility;
		final ChangeEvent e = willTrigger( key, this.impliedVolatility, impliedVolatility );
		this.impliedVolatility = impliedVolatility;
		trigger( e );
	}

	/**
	 * Plain assignment with no change event; KEY_ACCESSOR calls it when the collection assigns a
	 * key.
	 */
	public void setKey( final Key key ) {
		this.key = key;
	}
}
