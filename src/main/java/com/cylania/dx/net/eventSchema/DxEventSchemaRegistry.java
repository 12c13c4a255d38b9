/*
 * Keeps one schema instance per DxEventType, built eagerly in the constructor, and looks them up
 * by event name. register reads the helper's values as the received field names and stores them on
 * that shared schema, which must happen before the schema decodes any rows. Unknown names throw
 * IllegalArgumentException.
 */
package com.cylania.dx.net.eventSchema;

import androidx.annotation.NonNull;

import com.cylania.dx.net.DxEventType;
import com.cylania.mapping.SourceArrayHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;

public final class DxEventSchemaRegistry {
	private final Map<DxEventType, EventSchema<?>> schemaCache = new EnumMap<>( DxEventType.class );

	@Inject
	public DxEventSchemaRegistry() {
		for ( DxEventType eventType : DxEventType.values() ) {
			schemaCache.put( eventType, eventType.createSchema() );
		}
	}

	@NonNull public Optional<EventSchema<?>> get( String eventName ) {
		return DxEventType.parse( eventName ).map( schemaCache::get );
	}

	@NonNull public EventSchema<?> getSafe( DxEventType dxEventType ) {
		return schemaCache.get( dxEventType );
	}

	/**
	 * Every value in the helper is taken as a field name, in order. A later call for the same
	 * event replaces the names for every user of that single instance.
	 */
	@NonNull public EventSchema<?> register( String eventName, final SourceArrayHelper helper ) {
		final Optional<EventSchema<?>> optionalSchema = get( eventName );
		optionalSchema.ifPresent( schema -> {
			List<String> receivedFieldNames = new ArrayList<>( helper.length() );
			for ( int i = 0; i < helper.length(); i++ ) {
				receivedFieldNames.add( helper.getString( i ) );
			}
			schema.setReceivedFieldNames( receivedFieldNames );
		} );
		return optionalSchema.orElseThrow(
				() -> new IllegalArgumentException( "Unknown event name: " + eventName )
		);
	}
}
