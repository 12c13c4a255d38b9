/*
 * Turns flat Candle feed rows into new CandleEvent objects, one per row, instead of updating
 * cached quotes. The constructor lists the expected fields with their setters, and the base class
 * adds eventType and eventSymbol in front of them. processEvent then matches each received field
 * name to one of these entries. setReceivedFieldNames must have run before createCandleEvents,
 * because the row width comes from the received names.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.dx.model.CandleEvent;
import com.cylania.dx.model.EventFlags;
import com.cylania.dx.net.DxDataType;
import com.cylania.dx.net.DxEventType;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.util.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import tasty.common.util.Tuple;

/**
 * {@link EventSchema} for {@link CandleEvent}.
 */
public class CandleSchema extends EventSchema<CandleEvent> {

	/**
	 * Unlike the quote schemas, which use the symbol only to look up a cached quote, a candle
	 * stores the symbol on the event itself.
	 */
	@Override
	protected void handleEventSymbol( CandleEvent target, int targetIndex, SourceArrayHelper helper ) {
		target.setEventSymbol( helper.getString( targetIndex ) );
	}

	public CandleSchema() {
		super(
				DxEventType.Candle,
				ImmutableList.of(
						Tuple.of( "eventFlags", (FieldConsumer<CandleEvent>) CandleSchema::setEventFlags ),
						longField( "index", CandleEvent::setIndex ),
						longField( "count", CandleEvent::setCount ),
						doubleField( "open", CandleEvent::setOpen ),
						doubleField( "high", CandleEvent::setHigh ),
						doubleField( "low", CandleEvent::setLow ),
						doubleField( "close", CandleEvent::setClose ),
						longField( "volume", CandleEvent::setVolume ),
						doubleField( "vwap", CandleEvent::setVwap ),
						longField( "bidVolume", CandleEvent::setBidVolume ),
						longField( "askVolume", CandleEvent::setAskVolume ),
						longField( "sequence", CandleEvent::setSequence ),
						longField( "eventId", CandleEvent::setEventId ),
						dateTimeField( "time", CandleEvent::setTime )
				)
		);
	}

	static void setEventFlags( CandleEvent target, int targetIndex, SourceArrayHelper helper ) {
		target.setEventFlags( EventFlags.of( helper.getInt( targetIndex ) ) );
	}

	public List<CandleEvent> createCandleEvents( SourceArrayHelper helper ) {
		final int fieldCount = getFieldCount();
		final int helperLen = helper.length();
		List<CandleEvent> events = new ArrayList<>();
		// Rows sit back to back, so with 16 received fields and 48 values, events start at offsets
		// 0, 16 and 32, and each one gets a fresh CandleEvent.
		for ( int i = 0; i < helperLen; i += fieldCount ) {
			final CandleEvent e = new CandleEvent();
			processEvent( e, i, helper );
			events.add( e );
		}
		return events;
	}

	@Override
	public DxDataType getDataType() {
		return DxDataType.TIME_SERIES_DATA;
	}

}
