/*
 * Read-only int property that exposes its value as a primitive. The boxed get forwards to
 * getValue, and addIntegerListener passes the current value on each change, returning a
 * TearDownable that removes the observer.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

public abstract class BouleIntegerReadOnlyProperty extends BaseReadOnlyProperty<Integer> {
	@Override
	@Deprecated
	public final Integer get() {
		return getValue();
	}

	public BouleIntegerReadOnlyProperty(@NonNull Bouleable source, @NonNull Key key) {
		super(source, key);
	}

	public TearDownable addIntegerListener(IntegerListener listener) {
		final Observer<ChangeEvent> observer = addObserver(event -> listener.accept(getValue()));
		return () -> removeObserver(observer);
	}

	public abstract int getValue();

	@FunctionalInterface
	public interface IntegerListener {
		void accept(int value);
	}
}
