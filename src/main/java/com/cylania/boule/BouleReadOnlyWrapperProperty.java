/*
 * Constructors pass straight to BouleProperty; the only added state is the cached view, built on
 * first request and then kept.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Property that its owner sets while handing others only the read-only view from
 * getReadOnlyProperty; the view reads the live value and shares the owner's source and key, so
 * observers of the view get the owner's change events.
 */
public class BouleReadOnlyWrapperProperty<T> extends BouleProperty<T> {
	/**
	 * Null until the first getReadOnlyProperty call, then the same instance from then on.
	 */
	private ReadOnlyProperty<T> readOnly;

	public BouleReadOnlyWrapperProperty(@NonNull Bouleable source, @NonNull Key key) {
		super(source, key);
	}

	public BouleReadOnlyWrapperProperty(@NonNull Bouleable source, @NonNull Key key, T defaultValue) {
		super(source, key, defaultValue);
	}

	/**
	 * A wrapper that rejects null, both as its default value and on every later set.
	 */
	@NonNull
	public static <T> BouleReadOnlyWrapperProperty<T> nonNull(@NonNull Bouleable source, @NonNull Key key, @NonNull T defaultValue) {
		// The default is checked here, so a null default throws NullPointerException before the
		// subclass is even built.
		return new BouleReadOnlyWrapperProperty<T>(source, key, Objects.requireNonNull(defaultValue)) {
			@Override
			protected T validate(T newValue) {
				// requireNonNull returns the value unchanged or throws NullPointerException.
				return Objects.requireNonNull(newValue);
			}
		};
	}

	@NonNull
	public ReadOnlyProperty<T> getReadOnlyProperty() {
		// Created lazily and reused, so every caller gets the same view.
		if (readOnly == null) {
			// The anonymous subclass captures the wrapper, so holding the view keeps the wrapper
			// reachable.
			readOnly = new BaseReadOnlyProperty<T>(source, key) {
				@Override
				public T get() {
					return BouleReadOnlyWrapperProperty.this.get();
				}
			};
		}
		return readOnly;
	}
}
