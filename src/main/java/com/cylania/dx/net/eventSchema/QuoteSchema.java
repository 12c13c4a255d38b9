/*
 * Fills bid and ask prices and sizes from Quote events into any cached quote.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.dx.net.DxEventType;
import com.cylania.trade.model.Quote;
import com.cylania.util.ImmutableList;

public class QuoteSchema extends AbstractQuoteEventSchema<Quote> {
	public QuoteSchema() {
		super(
				DxEventType.Quote, ImmutableList.of(
						doubleField( "bidPrice", Quote::setBid ),
						doubleField( "askPrice", Quote::setAsk ),
						longField( "bidSize", Quote::setBidSize ),
						longField( "askSize", Quote::setAskSize )
				)
		);
	}

	/**
	 * Identity cast: every cached quote, whatever its subtype, takes quote data.
	 */
	@Override
	protected Quote castToType( final Quote quote ) {
		return quote;
	}
}
