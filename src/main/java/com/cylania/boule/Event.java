/*
 * Base event that carries the object it came from and the Key that selects which observers receive
 * it.
 */
package com.cylania.boule;

public class Event {
	private final Object source;
	private final Key key;

	public Event(Object source, Key key) {
		this.source = source;
		this.key = key;
	}

	public Key getKey() {
		return key;
	}

	public Object getSource() {
		return source;
	}

}
