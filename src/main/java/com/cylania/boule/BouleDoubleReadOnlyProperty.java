/*
 * Read-only double property that exposes its value as a primitive. The boxed get forwards to
 * getValue, and addDoubleListener passes the current value on each change, returning a
 * TearDownable that removes the observer.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

public abstract class BouleDoubleReadOnlyProperty extends BaseReadOnlyProperty<Double> {
	@Override
	@Deprecated
	public final Double get() {
		return getValue();
	}

	public BouleDoubleReadOnlyProperty(@NonNull Bouleable source, @NonNull Key key) {
		super(source, key);
	}

	public TearDownable addDoubleListener(DoubleListener listener) {
		final Observer<ChangeEvent> observer = addObserver(event -> listener.accept(getValue()));
		return () -> removeObserver(observer);
	}

	public abstract double getValue();

	@FunctionalInterface
	public interface DoubleListener {
		void accept(double dValue);
	}
}
