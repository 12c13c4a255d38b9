/*
 * Variant of BouleProperty whose validate override throws NullPointerException on a null value;
 * the value constructor checks its initial value the same way.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

import java.util.Objects;

public class BouleNonNullProperty<T> extends BouleProperty<T> {
	public BouleNonNullProperty(@NonNull Bouleable source, @NonNull Key key) {
		super(source, key);
	}

	public BouleNonNullProperty(@NonNull Bouleable source, @NonNull Key key, T value) {
		super(source, key, Objects.requireNonNull(value));
	}

	@NonNull
	@Override
	public T get() {
		return super.get();
	}

	@Override
	protected T validate(T newValue) {
		return Objects.requireNonNull(newValue);
	}
}
