/*
 * Writes daily open, high, low and previous close from Summary events into any cached quote, plus
 * open interest when the quote is an OptionQuote.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.dx.net.DxEventType;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.util.ImmutableList;

import tasty.common.util.Tuple;

public class SummarySchema extends AbstractQuoteEventSchema<Quote> {
	public SummarySchema() {
		super(
				DxEventType.Summary,
				ImmutableList.of(
						Tuple.of( "openInterest", (FieldConsumer<Quote>) SummarySchema::setOpenInterest ),
						doubleField( "dayOpenPrice", Quote::setOpen ),
						doubleField( "dayHighPrice", Quote::setHigh ),
						doubleField( "dayLowPrice", Quote::setLow ),
						Tuple.of( "prevDayClosePrice", (FieldConsumer<Quote>) SummarySchema::setClose )
				)
		);
	}

	/**
	 * Reads the value as a double; the previous day's close is written through setClose, so it
	 * fills the quote's close field.
	 */
	static void setClose( Quote target, int targetIndex, SourceArrayHelper helper ) {
		final double value = helper.getDouble( targetIndex );
		// a NaN value leaves the current close price untouched
		if ( !Double.isNaN( value ) ) {
			target.setClose( value );
		}
	}

	/**
	 * Other quote types take the rest of the summary but skip this field without any error.
	 */
	static void setOpenInterest( Quote target, int targetIndex, SourceArrayHelper helper ) {
		if ( target instanceof OptionQuote ) {
			((OptionQuote)target).setOpenInterest( helper.getDouble( targetIndex ) );
		}
	}

	@Override
	protected Quote castToType( final Quote quote ) {
		return quote;
	}
}
