package com.cylania.dx.net.eventSchema;

import com.cylania.dx.net.DxDataType;
import com.cylania.dx.net.DxEventType;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.trade.model.Quote;

import java.util.List;
import java.util.Map;

import tasty.common.util.Tuple;

/**
 * Contains the operation common to all events which contain quote data (everything except Candle mostly.)
 */
public abstract class AbstractQuoteEventSchema<T extends Quote> extends EventSchema<T> {
	/**
	 * Position of eventSymbol within one event's run of values, taken from the received field
	 * names rather than the expected order.
	 */
	protected int eventSymbolIndexOffset;

	AbstractQuoteEventSchema(
			final DxEventType eventType,
			final List<Tuple> fields
	) {
		super( eventType, fields );
	}

	/**
	 * Throws IllegalStateException when no field is named eventSymbol, so a received layout
	 * without it is rejected when the field names are set.
	 */
	static int findEventSymbolIndex( final List<String> fieldNames ) {
		// find the index of eventSymbol in the field names so we can extract the relevant symbol from the helper
		for ( int i = 0; i < fieldNames.size(); i++ ) {
			if ( EVENT_SYMBOL.equals( fieldNames.get( i ) )) {
				return i;
			}
		}
		throw new IllegalStateException( "Failed to find eventSymbol index" );
	}

	/**
	 * Gets the quote from appropriate cache and type casts it to the expected type or returns null.
	 */
	private T getQuoteFromCache(
			final Map<String, Quote> quoteCache,
			final String eventSymbol
	) {
		// Yields null both when the symbol is not cached and when the cached quote is not of type
		// T, and updateQuote skips either case.
		return castToType( quoteCache.get( eventSymbol ));
	}

	protected abstract T castToType( final Quote quote );

	@Override
	public DxDataType getDataType() {
		return DxDataType.QUOTE_DATA;
	}

	@Override
	public void setReceivedFieldNames( final List<String> receivedFieldNames ) {
		super.setReceivedFieldNames( receivedFieldNames );
		// Must follow the super call: the offset is recomputed for each new field-name list, and
		// processing data before any list is set would fail on the null field names.
		this.eventSymbolIndexOffset = findEventSymbolIndex( receivedFieldNames );
	}

	/**
	 * Events for symbols that are not in the cache are dropped. A quote is marked subscribed only
	 * after its first event has been applied.
	 */
	protected void updateQuote( final Map<String, Quote> quoteCache, final SourceArrayHelper helper, int i, final String eventSymbol ) {
		final T quote = getQuoteFromCache( quoteCache, eventSymbol );
		if ( quote == null ) {
			return;
		}
		processEvent( quote, i, helper );
		if ( !quote.isSubscribed() ) {
			quote.setSubscribed( true );
		}
	}

	public void updateQuotes( final Map<String, Quote> quoteCache, final SourceArrayHelper helper ) {
		final int fieldCount = getFieldCount();
		final int helperLen = helper.length();
		// The data is a flat array of events laid back to back. With 6 fields and 18 values,
		// events start at 0, 6 and 12, and the symbol of the second event is at 6 plus the offset.
		for ( int i = 0; i < helperLen; i += fieldCount ) {
			// each event occupies fieldCount consecutive values starting at i
			// now we can extract the string value for the symbol
			final String eventSymbol = helper.getString( eventSymbolIndexOffset + i );
			updateQuote( quoteCache, helper, i, eventSymbol );
		}
	}
}
