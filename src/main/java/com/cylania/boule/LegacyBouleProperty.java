/*
 * Plain observable value: set always fires the source's before event, stores the value, then fires
 * the after event, even when the new value equals the old one. It has no binding or validation,
 * and get and set are final.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

public class LegacyBouleProperty<T> extends BaseReadOnlyProperty<T> {
	private T value;

	public LegacyBouleProperty(@NonNull Bouleable source, @NonNull Key key) {
		this(source, key, null);
	}

	public LegacyBouleProperty(@NonNull Bouleable source, @NonNull Key key, T defaultValue) {
		super(source, key);
		value = defaultValue;
	}

	@Override
	public final T get() {
		return value;
	}

	public final void set(T newValue) {
		ChangeEvent event = source.willTrigger(key, value, newValue);
		value = newValue;
		source.trigger(event);
	}
}
