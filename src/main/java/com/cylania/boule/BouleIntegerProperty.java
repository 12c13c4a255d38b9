/*
 * Mutable int property that raises a ChangeEvent on its source around each change, with a lazily
 * created read-only view of its live value.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

public class BouleIntegerProperty extends BouleIntegerReadOnlyProperty {
	private int value;
	private BouleIntegerReadOnlyProperty readOnly;

	public BouleIntegerProperty(@NonNull Bouleable source, @NonNull Key key) {
		this(source, key, 0);
	}

	public BouleIntegerProperty(@NonNull Bouleable source, @NonNull Key key, int value) {
		super(source, key);
		this.value = value;
	}

	@NonNull
	public final BouleIntegerReadOnlyProperty getReadOnlyProperty() {
		if (readOnly == null) {
			readOnly = new BouleIntegerReadOnlyProperty(source, key) {
				@Override
				public int getValue() {
					return BouleIntegerProperty.this.getValue();
				}
			};
		}
		return readOnly;
	}

	@Override
	public final int getValue() {
		return value;
	}

	public final void setValue(int newValue) {
		final int value = this.value;
		// An equal value is skipped; any other value goes through setValueAlways.
		if (value == newValue) {
			return;
		}
		setValueAlways(newValue);
	}

	/**
	 * Fires even when nothing changes: with a stored value of 5, setValueAlways(5) raises an event
	 * from 5 to 5.
	 */
	public final void setValueAlways(int value) {
		final ChangeEvent changeEvent = source.willTrigger(key, this.value, value);
		this.value = value;
		source.trigger(changeEvent);
	}
}
