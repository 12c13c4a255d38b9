/*
 * Bundles a raw SourceArrayHelper payload with the EventSchema that can read it, as an Event with
 * a source and key; it holds both unchanged and does no parsing itself.
 */
package com.cylania.dx.net.eventSchema;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.mapping.SourceArrayHelper;

public class DataEvent extends Event {
	private final EventSchema<?> eventSchema;
	private final SourceArrayHelper data;

	public DataEvent( Object source, Key key, EventSchema<?> eventSchema, SourceArrayHelper data ) {
		super( source, key );
		this.eventSchema = eventSchema;
		this.data = data;
	}

	public SourceArrayHelper getData() {
		return data;
	}

	public EventSchema<?> getEventSchema() {
		return eventSchema;
	}
}
