/*
 * Read-only boolean property that exposes its value as a primitive. The boxed get only forwards to
 * getValue. addBooleanListener hands the listener the current value on each change and returns a
 * TearDownable that removes that observer.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

public abstract class BouleBooleanReadOnlyProperty extends BaseReadOnlyProperty<Boolean> {
	@Override
	@Deprecated
	@NonNull
	public final Boolean get() {
		return getValue();
	}

	public BouleBooleanReadOnlyProperty(@NonNull Bouleable source, @NonNull Key key) {
		super(source, key);
	}

	public TearDownable addBooleanListener(BooleanListener listener) {
		final Observer<ChangeEvent> observer = addObserver(event -> listener.accept(getValue()));
		return () -> removeObserver(observer);
	}

	public abstract boolean getValue();

	@FunctionalInterface
	public interface BooleanListener {
		void accept(boolean value);
	}
}
