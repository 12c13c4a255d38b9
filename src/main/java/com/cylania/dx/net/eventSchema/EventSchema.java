package com.cylania.dx.net.eventSchema;

import com.cylania.dx.net.DxDataType;
import com.cylania.dx.net.DxEventType;
import com.cylania.mapping.SourceArrayHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import tasty.common.util.Tuple;

/**
 * Maps the schema into things that make sense.
 */
public abstract class EventSchema<T> {
	public static final String EVENT_SYMBOL = "eventSymbol";
	public static final String EVENT_TYPE = "eventType";

	protected final DxEventType eventType;
	protected List<String> receivedFieldNames;

	/**
	 * Index 0 is eventType, index 1 is eventSymbol, then the subclass fields in order.
	 * processEvent tries this position first for each received field.
	 */
	final List<Tuple> expectedFields;

	EventSchema(
			final DxEventType shortEventType,
			final List<Tuple> fields
	) {
		this.eventType = shortEventType;
		// The extra 2 makes room for the eventType and eventSymbol entries added ahead of the
		// subclass fields.
		expectedFields = new ArrayList<>( fields.size() + 2 );
		// eventType and eventSymbol are always expected first
		expectedFields.add( Tuple.of( EVENT_TYPE, noop() ) );
		// Bound to this.handleEventSymbol, so a subclass override is called. The base version
		// ignores the symbol.
		expectedFields.add( Tuple.of( EVENT_SYMBOL, (FieldConsumer<T>) this::handleEventSymbol ) );
		expectedFields.addAll( fields );
	}

	static <T> Tuple dateTimeField(
			String eventFieldName,
			BiConsumer<T, Date> setter
	) {
		return Tuple.of(
				eventFieldName,
				(FieldConsumer<T>) ( target, targetIndex, helper ) -> setter.accept( target, new Date( helper.getLong( targetIndex ) ) )
		);
	}

	static <T> Tuple doubleField(
			String eventFieldName,
			DoubleSetter<T> setter
	) {
		return Tuple.of(
				eventFieldName,
				(FieldConsumer<T>) ( target, targetIndex, helper ) -> setter.accept( target, helper.getDouble( targetIndex ) ) );
	}

	static <T> Tuple longField( String eventFieldName, LongSetter<T> setter ) {
		return Tuple.of(
				eventFieldName,
				(FieldConsumer<T>) ( target, targetIndex, helper ) -> setter.accept( target, helper.getLong( targetIndex ) ) );
	}

	private static <T> FieldConsumer<T> noop() {
		return ( target, targetIndex, helper ) -> {};
	}

	static <T> Tuple stringField( String eventFieldName, BiConsumer<T, String> setter ) {
		return Tuple.of(
				eventFieldName,
				(FieldConsumer<T>) ( target, targetIndex, helper ) -> setter.accept( target, helper.getString( targetIndex ) ) );
	}

	public Stream<String> expectedFieldNamesStream() {
		return expectedFields.stream().map( tuple -> (String) tuple.getFirst() );
	}

	/**
	 * Gets the data type that this event produces
	 */
	public abstract DxDataType getDataType();

	public DxEventType getEventType() {
		return eventType;
	}

	/**
	 * Returns null when the index is out of range, so processEvent falls back to a search by name.
	 */
	Tuple getExpectedField( int index ) {
		if ( index < 0 || index >= expectedFields.size() ) {
			return null;
		}
		return expectedFields.get( index );
	}

	/**
	 * Counts received fields, not expected ones. It fails until setReceivedFieldNames has been
	 * called.
	 */
	public int getFieldCount() {
		return receivedFieldNames.size();
	}

	public String getFieldName( int index ) {
		return receivedFieldNames.get( index );
	}

	/**
	 * Handle the symbol extracted from the current event. Different schemas need to make
	 * different assumptions about which value in the data contains the correct symbol. See
	 * {@code AbstractQuoteEventSchema#eventSymbolIndexOffset}.
	 *
	 * @param target
	 * 		The object being filled in
	 * @param targetIndex
	 * 		The index of the symbol value within the data
	 * @param helper
	 * 		The data from the feed
	 */
	protected void handleEventSymbol( T target, int targetIndex, SourceArrayHelper helper ) {}

	/**
	 * Generically processes the received event by mapping known fields received from the dxfeed server to our native
	 * corresponding fields. Unknown fields are skipped.
	 */
	protected void processEvent( T target, int i, SourceArrayHelper sourceArray ) {
		// i is the start of one event in the flat data, and the value for received field k is at i
		// + k. The fast path works only when the received order matches the expected order at that
		// index. Otherwise the first expected entry with the same name is used, and names with no
		// entry are skipped.
		final int fieldCount = getFieldCount();
		for ( int fieldIndex = 0; fieldIndex < fieldCount; fieldIndex++ ) {
			final String fieldName = getFieldName( fieldIndex );
			final Tuple expected = getExpectedField( fieldIndex );
			final int targetFieldIndex = i + fieldIndex;
			if ( expected != null && fieldName.equals( expected.getFirst() ) ) {
				final FieldConsumer<T> setter = (FieldConsumer<T>) expected.getSecond();
				setter.apply( target, targetFieldIndex, sourceArray );
			} else {
				// have to do a linear search
				expectedFields.stream()
						.filter( e -> e.getFirst().equals( fieldName ) )
						.findFirst()
						.ifPresent( result -> {
							final FieldConsumer<T> setter = (FieldConsumer<T>) result.getSecond();
							setter.apply( target, targetFieldIndex, sourceArray );
						} );
			}
		}
	}

	/**
	 * Stores the list passed in, not a copy, so later changes by the caller also change the field
	 * count and names.
	 */
	public void setReceivedFieldNames( List<String> receivedFieldNames ) {
		this.receivedFieldNames = receivedFieldNames;
	}

	@FunctionalInterface
	interface DoubleSetter<T> {
		void accept( T quote, double value );
	}

	/**
	 * Interface to populate an object of type <T> with data from the {@link SourceArrayHelper} at the given index.
	 */
	interface FieldConsumer<T> {
		void apply( T quote, int index, SourceArrayHelper arrayHelper );
	}

	@FunctionalInterface
	interface LongSetter<T> {
		void accept( T quote, long value );
	}
}
