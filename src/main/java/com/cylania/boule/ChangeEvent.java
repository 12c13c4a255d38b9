/*
 * Adds the old and new values to the source and key that Event holds; both are fixed at
 * construction and typed as Object, so a reader has to cast them to the property's type.
 */
package com.cylania.boule;

/**
 * Sent when the value of a property changes: the owner of the property, the property's key and
 * the values before and after the change. Either value may be null, e.g. for the first event sent
 * right after adding an observer.
 */
public class ChangeEvent extends Event {
	private final Object oldValue;
	private final Object newValue;

	public ChangeEvent(Object source, Key key, Object oldValue, Object newValue) {
		super(source, key);
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	public Object getOldValue() {
		return oldValue;
	}

}
