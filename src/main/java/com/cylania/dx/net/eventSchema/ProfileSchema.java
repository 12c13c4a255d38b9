/*
 * Copies Profile events into cached UnderlyingQuote objects: description, short-sale and halt
 * status, halt times, limit prices and yearly range. Quotes of any other type make castToType
 * return null, so their rows are skipped. Two status strings become booleans through exact,
 * case-sensitive comparisons.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.dx.net.DxEventType;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.ImmutableList;

import tasty.common.util.Tuple;

public class ProfileSchema extends AbstractQuoteEventSchema<UnderlyingQuote> {
	@Override
	protected UnderlyingQuote castToType( final Quote quote ) {
		if ( quote instanceof UnderlyingQuote ) {
			return (UnderlyingQuote)quote;
		}
		return null;
	}

	public ProfileSchema() {
		// Halt times are read as longs and wrapped in Date, that is, as milliseconds since the
		// epoch. Description uses the Quote setter, which fits because an UnderlyingQuote is a
		// Quote.
		super(
				DxEventType.Profile,
				ImmutableList.of(
						stringField( "description", Quote::setDescription ),
						Tuple.of( "shortSaleRestriction", (FieldConsumer<UnderlyingQuote>) ProfileSchema::setShortSaleRestriction ),
						Tuple.of( "tradingStatus", (FieldConsumer<UnderlyingQuote>) ProfileSchema::setTradingHalted ),
						stringField( "statusReason", UnderlyingQuote::setTradingHaltedReason ),
						dateTimeField( "haltStartTime", UnderlyingQuote::setTradingHaltedStartAt ),
						dateTimeField( "haltEndTime", UnderlyingQuote::setTradingHaltedEndAt ),
						doubleField( "highLimitPrice", UnderlyingQuote::setHighLimitPrice ),
						doubleField( "lowLimitPrice", UnderlyingQuote::setLowLimitPrice ),
						doubleField( "high52WeekPrice", UnderlyingQuote::setYearHigh ),
						doubleField( "low52WeekPrice", UnderlyingQuote::setYearLow )
				)
		);
	}

	/**
	 * Only the exact text ACTIVE gives true; null, any other text or a different case gives false.
	 */
	public static boolean isShortSaleRestricted( String shortSaleRestriction ) {
		return "ACTIVE".equals( shortSaleRestriction );
	}

	public static boolean isTradingHalted( String tradingStatus ) {
		return "HALTED".equals( tradingStatus );
	}

	static void setShortSaleRestriction( UnderlyingQuote quote, int targetIndex, SourceArrayHelper helper ) {
		quote.setShortSaleRestricted( isShortSaleRestricted( helper.getString( targetIndex ) ) );
	}

	static void setTradingHalted( UnderlyingQuote quote, int targetIndex, SourceArrayHelper helper ) {
		quote.setTradingHalted( isTradingHalted( helper.getString( targetIndex ) ) );
	}
}
