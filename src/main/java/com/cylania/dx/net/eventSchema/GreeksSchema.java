/*
 * Fills option greeks from Greeks events into cached OptionQuote objects; castToType yields null
 * for any other quote, so updateQuote leaves such symbols alone.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.dx.net.DxEventType;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.util.ImmutableList;

import tasty.common.Percent;
import tasty.common.util.Tuple;

public class GreeksSchema extends AbstractQuoteEventSchema<OptionQuote> {
	@Override
	protected OptionQuote castToType( final Quote quote ) {
		return toOptionQuote( quote );
	}

	public GreeksSchema() {
		super(
				DxEventType.Greeks,
				ImmutableList.of(
						Tuple.of( "volatility", (FieldConsumer<OptionQuote>) GreeksSchema::setImpliedVolatility ),
						doubleField( "delta", OptionQuote::setDelta ),
						doubleField( "gamma", OptionQuote::setGamma ),
						doubleField( "theta", OptionQuote::setTheta ),
						doubleField( "rho", OptionQuote::setRho ),
						doubleField( "vega", OptionQuote::setVega )
				)
		);
	}

	/**
	 * The volatility value goes through Percent.fromFraction, so the feed number is read as a
	 * fraction, not a percentage.
	 */
	static void setImpliedVolatility( OptionQuote target, int targetIndex, SourceArrayHelper helper ) {
		target.setImpliedVolatility( Percent.fromFraction( helper.getDouble( targetIndex ) ) );
	}

	/**
	 * Shared with TheoPriceSchema; a null quote also gives null, since instanceof is false for it.
	 */
	static OptionQuote toOptionQuote( Quote quote ) {
		if ( quote instanceof OptionQuote ) {
			return (OptionQuote)quote;
		}
		return null;
	}
}
