/*
 * Boolean property that stores its value and announces each setValue through its source. A cached
 * read-only view is available for callers that should not write. Unlike BouleProperty, it has no
 * binding or validation.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

public class LegacyBouleBooleanProperty extends BouleBooleanReadOnlyProperty {

	private boolean value;
	private BouleBooleanReadOnlyProperty readOnly;

	public LegacyBouleBooleanProperty(@NonNull Bouleable source, @NonNull Key key) {
		this(source, key, false);
	}

	public LegacyBouleBooleanProperty(@NonNull Bouleable source, @NonNull Key key, boolean defaultValue) {
		super(source, key);
		value = defaultValue;
	}

	@NonNull
	public BouleBooleanReadOnlyProperty getReadOnlyProperty() {
		// Built once and reused; the view shares this property's source and key and reads the live
		// value through getValue.
		if (readOnly == null) {
			readOnly = new BouleBooleanReadOnlyProperty(source, key) {
				@Override
				public boolean getValue() {
					return LegacyBouleBooleanProperty.this.getValue();
				}
			};
		}
		return readOnly;
	}

	@Override
	public boolean getValue() {
		return value;
	}

	public void setValue(boolean newValue) {
		// There is no equality check, so setting the current value still fires before and after
		// events; both booleans are boxed into the event.
		ChangeEvent event = source.willTrigger(key, value, newValue);
		value = newValue;
		source.trigger(event);
	}
}
