/*
 * Holds one security's live market quote as observable state: each setter passes the old and new
 * value to the inherited willTrigger/trigger pair, so listeners keyed by the Property enum see the
 * change. Bid, ask and last live in direction trackers, which also expose the direction of the
 * latest move. Change, change percent, change direction and mid price are computed properties that
 * recalculate when their trigger keys fire. The chain runs from last and close to change and
 * change percent, and from change to changeDirection, while ask and bid feed the mid price. A
 * subscription counter sits beside the subscribed flag, but no shown code links the two.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.ComputedDouble;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.boule.computed.Computer;
import com.cylania.boule.computed.DoubleComputer;
import com.cylania.trade.util.PriceUtil;
import com.cylania.util.KeyAccessor;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.Objects;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;

public class Quote
		extends RequestState {

	/**
	 * Exposes the security as the quote's lookup key; the security is final, so set always throws
	 * UnsupportedOperationException.
	 */
	public static final KeyAccessor<Security, Quote> KEY_ACCESSOR = new KeyAccessor<Security, Quote>() {
		@Override
		public Security get( final Quote input ) {
			return input.getSecurity( );
		}

		@Override
		public void set( final Quote bean, final Security id ) {
			throw new UnsupportedOperationException( );
		}
	};

	/**
	 * Change is last minus close, e.g. last 101.5 and close 100 give 1.5; while close still holds
	 * its initial NaN the result is NaN.
	 */
	public static final DoubleComputer<Quote> changeComputer = new DoubleComputer<Quote>( ) {
		@Override
		public Double compute( final Quote input ) {
			return input.getLast( ) - input.getClose( );
		}
	};
	/**
	 * Maps the sign of the change to a direction; a NaN change fails both comparisons and falls
	 * through to SAME, exactly like a zero change.
	 */
	public static final Computer<NumericDirection, Quote> changeDirectionComputer = new Computer<NumericDirection, Quote>( ) {
		@Override
		public NumericDirection compute( final Quote input ) {
			final double change = input.getChange( );
			if ( change > 0 ) {
				return NumericDirection.UP;
			} else if ( change < 0 ) {
				return NumericDirection.DOWN;
			}
			return NumericDirection.SAME;
		}
	};
	/**
	 * Percent change as a fraction of close: last 105 and close 100 give 105 / 100 - 1 = 0.05.
	 * These are double operations, so a zero or NaN close yields an infinite or NaN percent
	 * instead of throwing.
	 */
	public static final Computer<Percent, Quote> changePercentComputer = new Computer<Percent, Quote>( ) {
		@Override
		public Percent compute( final Quote input ) {
			return Percent.fromFraction( input.getLast( ) / input.getClose( ) - 1 );
		}
	};

	/**
	 * Names every observable value; setters, trackers and computed properties pass these keys to
	 * say which value changed, and trigger lists match on them, so a renamed constant must match
	 * everywhere it is used.
	 */
	public enum Property implements Key {
		subscribed, bid, bidDirection, bidExchangeCode, bidSize, ask, askDirection, askExchangeCode, askSize, last, lastSize, lastDirection, lastExchangeCode, delayed, open, low, high, close, security, volume, description, changeDirection, change, changePercent, exchange, midPrice
	}

	/**
	 * Assigned in the constructor from the overridable createMidPriceComputedProperty, which lets
	 * a subclass return a different mid computation.
	 */
	protected final ComputedDouble<? extends Quote> midPrice;
	private String askExchangeCode;
	private long askSize;
	private String bidExchangeCode;
	private long bidSize;
	private boolean delayed;
	private String description;
	private String lastExchangeCode;
	private long lastSize;
	private final Security security;
	private Date snapshotAt;
	private boolean subscribed;
	/**
	 * Plain counter that fires no change event; the increment, decrement and set methods only
	 * adjust it, and nothing here keeps it at or above zero.
	 */
	private int subscriptionCount;
	/**
	 * The exchange name is published as a read-only property, and writes go through setExchange.
	 */
	private final BouleReadOnlyWrapperProperty<String> exchange = new BouleReadOnlyWrapperProperty<>( this, Property.exchange );
	/**
	 * The bid, ask and last getters and setters delegate to these trackers, each built with its
	 * value key and its matching direction key.
	 */
	private final NumericDirectionTracker bidDirectionTracker = new NumericDirectionTracker( this, Property.bid, Property.bidDirection );
	private final NumericDirectionTracker askDirectionTracker = new NumericDirectionTracker( this, Property.ask, Property.askDirection );
	private final NumericDirectionTracker lastDirectionTracker = new NumericDirectionTracker( this, Property.last, Property.lastDirection );
	/**
	 * Session prices start as NaN, so anything computed from close stays NaN until a close arrives
	 * instead of working from a false zero.
	 */
	private double open = Double.NaN;
	private double close = Double.NaN;
	private double high = Double.NaN;
	private double low = Double.NaN;
	/**
	 * Replaced in the constructor according to the asset type.
	 */
	private long volume = 0;
	/**
	 * Recomputed with changeComputer whenever last or close fires a change.
	 */
	private final ComputedDouble<Quote> change = ComputedDouble.build( this, Property.change ).triggers( Property.last, Property.close ).computer( changeComputer );
	/**
	 * Triggered by the change key rather than by last and close, and it reads the value through
	 * getChange.
	 */
	private final ComputedProperty<NumericDirection, Quote> changeDirection = ComputedProperty	.build( NumericDirection.class, this ).property( Property.changeDirection )
			.triggers( Property.change ).computer( changeDirectionComputer );
	/**
	 * Starts as Percent.NAN and, like change, recomputes when last or close fires.
	 */
	private final ComputedProperty<Percent, Quote> changePercent = ComputedProperty.build( Percent.NAN, this ).property( Property.changePercent ).triggers( Property.last, Property.close )
			.computer( changePercentComputer );
	private String brokerageSymbol;

	protected Quote( final Security security ) {
		// A null security throws NullPointerException before any other state is set up.
		this.security = Objects.requireNonNull( security );
		this.midPrice = createMidPriceComputedProperty( );
		final AssetType assetType = security.getAssetType( );
		// Crypto and index securities start with a volume of -1 and all others with 0, which keeps
		// those types distinct from a reported zero volume until setVolume runs.
		volume = assetType.isCrypto( ) || assetType.isIndex( ) ? -1 : 0;
	}

	public ReadOnlyProperty<NumericDirection> changeDirectionProperty( ) {
		return changeDirection;
	}

	protected ComputedDouble<? extends Quote> createMidPriceComputedProperty( ) {
		return ComputedDouble.build( this, Property.midPrice ).triggers( Property.ask, Property.bid ).computer( PriceUtil.NORMAL_MID_COMPUTER );
	}

	/**
	 * Returns the count after the decrement, so a caller can test for zero; it goes negative if
	 * called more often than incrementSubscriptionCount.
	 */
	public int decrementSubscriptionCount( ) {
		return --subscriptionCount;
	}

	public ReadOnlyProperty<String> exchangeProperty( ) {
		return exchange.getReadOnlyProperty( );
	}

	public double getAsk( ) {
		return askDirectionTracker.getCurrent( );
	}

	public NumericDirection getAskDirection( ) {
		return askDirectionTracker.getDirection( );
	}

	public NumericDirectionTracker getAskDirectionTracker( ) {
		return askDirectionTracker;
	}

	public String getAskExchangeCode( ) {
		return askExchangeCode;
	}

	public long getAskSize( ) {
		return askSize;
	}

	public AssetType getAssetType( ) {
		return getSecurity( ).getAssetType( );
	}

	public double getBid( ) {
		return bidDirectionTracker.getCurrent( );
	}

	public NumericDirection getBidDirection( ) {
		return bidDirectionTracker.getDirection( );
	}

	public NumericDirectionTracker getBidDirectionTracker( ) {
		return bidDirectionTracker;
	}

	public String getBidExchangeCode( ) {
		return bidExchangeCode;
	}

	public long getBidSize( ) {
		return bidSize;
	}

	public String getBrokerageSymbol( ) {
		return brokerageSymbol;
	}

	public double getChange( ) {
		return change.get( );
	}

	public NumericDirection getChangeDirection( ) {
		return changeDirection.get( );
	}

	public Percent getChangePercent( ) {
		return changePercent.get( );
	}

	public double getClose( ) {
		return close;
	}

	public String getDescription( ) {
		return description;
	}

	public String getExchange( ) {
		return exchange.get( );
	}

	public double getHigh( ) {
		return high;
	}

	public double getLast( ) {
		return lastDirectionTracker.getCurrent( );
	}

	public NumericDirection getLastDirection( ) {
		return lastDirectionTracker.getDirection( );
	}

	public NumericDirectionTracker getLastDirectionTracker( ) {
		return lastDirectionTracker;
	}

	public String getLastExchangeCode( ) {
		return lastExchangeCode;
	}

	/**
	 * Prefers the last trade price and falls back to the mid price when last is zero, NaN or
	 * infinite; for example, a last of 0 returns whatever the mid property holds.
	 */
	public double getLastOrMid( ) {
		final double last = getLast( );
		return NumberUtil.isFiniteNonZero( last ) ? last : getMidPrice( );
	}

	public long getLastSize( ) {
		return lastSize;
	}

	public double getLow( ) {
		return low;
	}

	/**
	 * The reverse preference: the mid price unless it is zero or not finite, then last. In both
	 * methods the fallback is returned unchecked, so the result can still be NaN.
	 */
	public double getMidOrLast( ) {
		final double mid = getMidPrice( );
		return NumberUtil.isFiniteNonZero( mid ) ? mid : getLast( );
	}

	public double getMidPrice( ) {
		return midPrice.get( );
	}

	public double getOpen( ) {
		return open;
	}

	public Security getSecurity( ) {
		return security;
	}

	public Date getSnapshotAt( ) {
		return snapshotAt;
	}

	public int getSubscriptionCount( ) {
		return subscriptionCount;
	}

	public long getVolume( ) {
		return volume;
	}

	public void incrementSubscriptionCount( ) {
		++subscriptionCount;
	}

	public boolean isDelayed( ) {
		return delayed;
	}

	public boolean isSubscribed( ) {
		return subscribed;
	}

	/**
	 * Goes to the ask tracker, which keeps askDirection; the mid price is registered to recompute
	 * on the ask key.
	 */
	public void setAsk( final double ask ) {
		askDirectionTracker.setCurrent( ask );
	}

	public void setAskExchangeCode( final String exchangeCode ) {
		final Quote.Property key = Property.askExchangeCode;
		// willTrigger receives the old value before the field is overwritten, and trigger runs
		// only after the new value is stored, so listeners that read the getter see the update.
		final ChangeEvent e = willTrigger( key, this.askExchangeCode, exchangeCode );
		this.askExchangeCode = exchangeCode;
		trigger( e );
	}

	public void setAskSize( final long askSize ) {
		final Quote.Property key = Property.askSize;
		final ChangeEvent e = willTrigger( key, this.askSize, askSize );
		this.askSize = askSize;
		trigger( e );
	}

	public void setBid( final double bid ) {
		bidDirectionTracker.setCurrent( bid );
	}

	public void setBidExchangeCode( final String exchangeCode ) {
		final Quote.Property key = Property.bidExchangeCode;
		final ChangeEvent e = willTrigger( key, this.bidExchangeCode, exchangeCode );
		this.bidExchangeCode = exchangeCode;
		trigger( e );
	}

	public void setBidSize( final long bidSize ) {
		final Quote.Property key = Property.bidSize;
		final ChangeEvent e = willTrigger( key, this.bidSize, bidSize );
		this.bidSize = bidSize;
		trigger( e );
	}

	/**
	 * Like setSnapshotAt and setSubscriptionCount, this writes the field without firing any change
	 * event.
	 */
	public void setBrokerageSymbol( final String brokerageSymbol ) {
		this.brokerageSymbol = brokerageSymbol;
	}

	/**
	 * Close feeds both change and changePercent, so a new close recomputes both.
	 */
	public void setClose( final double close ) {
		final Quote.Property key = Property.close;
		final ChangeEvent e = willTrigger( key, this.close, close );
		this.close = close;
		trigger( e );
	}

	public void setDelayed( final boolean delayed ) {
		final Quote.Property key = Property.delayed;
		final ChangeEvent e = willTrigger( key, this.delayed, delayed );
		this.delayed = delayed;
		trigger( e );
	}

	public void setDescription( final String description ) {
		final Quote.Property key = Property.description;
		final ChangeEvent e = willTrigger( key, this.description, description );
		this.description = description;
		trigger( e );
	}

	/**
	 * Writes through the wrapper property instead of the willTrigger/trigger pair used by the
	 * plain fields.
	 */
	public void setExchange( final String exchangeName ) {
		exchange.set( exchangeName );
	}

	public void setHigh( final double high ) {
		final Quote.Property key = Property.high;
		final ChangeEvent e = willTrigger( key, this.high, high );
		this.high = high;
		trigger( e );
	}

	/**
	 * Last feeds change, changePercent and, through its tracker, lastDirection.
	 */
	public void setLast( final double last ) {
		lastDirectionTracker.setCurrent( last );
	}

	public void setLastExchangeCode( final String exchangeCode ) {
		final Quote.Property key = Property.lastExchangeCode;
		final ChangeEvent e = willTrigger( key, this.lastExchangeCode, exchangeCode );
		this.lastExchangeCode = exchangeCode;
		trigger( e );
	}

	public void setLastSize( final long lastSize ) {
		final Quote.Property key = Property.lastSize;
		final ChangeEvent e = willTrigger( key, this.lastSize, lastSize );
		this.lastSize = lastSize;
		trigger( e );
	}

	public void setLow( final double low ) {
		final Quote.Property key = Property.low;
		final ChangeEvent e = willTrigger( key, this.low, low );
		this.low = low;
		trigger( e );
	}

	public void setOpen( final double open ) {
		final Quote.Property key = Property.open;
		final ChangeEvent e = willTrigger( key, this.open, open );
		this.open = open;
		trigger( e );
	}

	public void setSnapshotAt( final Date snapshotAt ) {
		this.snapshotAt = snapshotAt;
	}

	public void setSubscribed( final boolean subscribed ) {
		final Quote.Property key = Property.subscribed;
		final ChangeEvent e = willTrigger( key, this.subscribed, subscribed );
		this.subscribed = subscribed;
		trigger( e );
	}

	public void setSubscriptionCount( final int subscriptionCount ) {
		this.subscriptionCount = subscriptionCount;
	}

	public void setVolume( final long volume ) {
		final Quote.Property key = Property.volume;
		final ChangeEvent e = willTrigger( key, this.volume, volume );
		this.volume = volume;
		trigger( e );
	}

	/**
	 * A quote prints as its security alone.
	 */
	@Override
	public String toString( ) {
		return getSecurity( ).toString( );
	}

}
