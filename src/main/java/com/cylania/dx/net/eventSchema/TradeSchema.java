package com.cylania.dx.net.eventSchema;

import com.cylania.dx.net.DxEventType;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.ImmutableList;

import java.util.Map;

import tasty.common.Percent;

public class TradeSchema extends AbstractQuoteEventSchema<Quote> {

	private static final String PRICE = "price";

	/**
	 * Private, so Trade and TradeETH share the same fields and are built through the public
	 * constructor or the factory method.
	 */
	private TradeSchema( final DxEventType eventType ) {
		super(
				eventType,
				ImmutableList.of(
						doubleField( PRICE, Quote::setLast ),
						longField( "dayVolume", Quote::setVolume ),
						longField( "size", Quote::setLastSize )
				)
		);
	}

	public TradeSchema() {
		this( DxEventType.Trade );
	}

	public static TradeSchema createTradeEthSchema() {
		return new TradeSchema( DxEventType.TradeETH );
	}

	@Override
	protected Quote castToType( final Quote quote ) {
		return quote;
	}

	/**
	 * Attempts to extract the symbol directly from the cache. If the symbol is detected to be an IVR symbol, then a
	 * corresponding {@link UnderlyingQuote} is retrieved from the cache and the price is stored as the IV rank and the
	 * other fields are ignored.
	 */
	@Override
	protected void updateQuote(
			final Map<String, Quote> quoteCache,
			final SourceArrayHelper helper,
			int i,
			final String eventSymbol
	) {
		final int fieldCount = getFieldCount();
		// For an IVR symbol, the price is stored as implied volatility rank on the underlying
		// quote, read as a percentage. Other fields are ignored, and the subscribed flag is not
		// set. Nothing is stored when the parsed symbol is missing or is not an UnderlyingQuote,
		// or when no price field was received.
		if ( DXSymbolUtil.isIvrSymbol( eventSymbol ) ) {
			// in this case, we need to extract the price to store in the corresponding UnderlyingQuote instead
			final Quote quote = quoteCache.get( DXSymbolUtil.parseFromIvrSymbol( eventSymbol ) );
			if ( !( quote instanceof UnderlyingQuote) ) {
				return;
			}
			UnderlyingQuote uoq = (UnderlyingQuote)quote;
			// now ignore everything except "price" if it is present
			for ( int fieldIndex = 0; fieldIndex < fieldCount; fieldIndex++ ) {
				if ( PRICE.equals( getFieldName( fieldIndex ) ) ) {
					uoq.setImpliedVolatilityRank( Percent.fromPercentage( helper.getDouble( i + fieldIndex ) ) );
					return;
				}
			}
		} else {
			super.updateQuote( quoteCache, helper, i, eventSymbol );
		}
	}
}
