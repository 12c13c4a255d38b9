/*
 * Base for read-only properties that stores the owning Bouleable and the property's key, throwing
 * NullPointerException at construction if either is null; subclasses supply the value.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

import java.util.Objects;

abstract class BaseReadOnlyProperty<T> implements ReadOnlyProperty<T> {
	@NonNull protected final Bouleable source;
	@NonNull protected final Key key;

	public BaseReadOnlyProperty(@NonNull Bouleable source, @NonNull Key key) {
		this.source = Objects.requireNonNull(source);
		this.key = Objects.requireNonNull(key);
	}

	@Override
	@NonNull
	public Key getKey() {
		return key;
	}

	@Override
	@NonNull
	public Bouleable getSource() {
		return source;
	}
}
