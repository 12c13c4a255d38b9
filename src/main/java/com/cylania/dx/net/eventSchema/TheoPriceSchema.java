/*
 * Stores the price from TheoPrice events as the theoretical price of a cached OptionQuote; symbols
 * whose cached quote is not an OptionQuote are skipped through the shared cast in GreeksSchema.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.dx.net.DxEventType;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.util.ImmutableList;

public class TheoPriceSchema extends AbstractQuoteEventSchema<OptionQuote> {
	@Override
	protected OptionQuote castToType( final Quote quote ) {
		return GreeksSchema.toOptionQuote( quote );
	}

	public TheoPriceSchema() {
		super(
				DxEventType.TheoPrice, ImmutableList.of(
						doubleField( "price", OptionQuote::setTheoreticalPrice )
				)
		);
	}
}
