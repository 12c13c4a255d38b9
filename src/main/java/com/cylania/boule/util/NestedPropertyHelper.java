/*
 * Mirrors a property found one level down into a wrapper property of its own. A parent change
 * re-resolves the inner property through the getter and copies its value; an inner change only
 * copies. Callers read and observe the result only through getReadOnlyProperty.
 */
package com.cylania.boule.util;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;

import java.util.function.Function;

/**
 * A property that always holds the value of the property the getter finds on the parent's current
 * value, and null while the parent holds null. Its own owner object sends the change events,
 * under the parent's key.
 *
 * @see BouleUtil#nestedProperty
 */
class NestedPropertyHelper<S extends Bouleable, V> {
	private final ReadOnlyProperty<S> parent;
	private final Function<S, ReadOnlyProperty<V>> getter;
	private final BouleReadOnlyWrapperProperty<V> value;
	private final Observer<ChangeEvent> parentObserver;
	private final Observer<ChangeEvent> innerObserver;
	private ReadOnlyProperty<V> inner;

	NestedPropertyHelper(ReadOnlyProperty<S> parent, Function<S, ReadOnlyProperty<V>> getter) {
		this.parent = parent;
		this.getter = getter;
		this.value = new BouleReadOnlyWrapperProperty<>(new BouleObject(), parent.getKey());
		// Inner changes never re-resolve, since the inner property itself is unchanged.
		this.innerObserver = event -> update();
		// Held strongly by the parent, which keeps this helper alive as long as the parent lives.
		this.parentObserver = event -> {
			switchInner();
			update();
		};
		parent.addObserver(parentObserver);
		switchInner();
		update();
	}

	@NonNull
	ReadOnlyProperty<V> getReadOnlyProperty() {
		return value.getReadOnlyProperty();
	}

	private void switchInner() {
		S source = parent.get();
		// A null parent value short-circuits the getter, which therefore never receives null.
		ReadOnlyProperty<V> newInner = source == null ? null : getter.apply(source);
		// Same inner property, null included: the registration is left alone.
		if (newInner == inner) {
			return;
		}
		if (inner != null) {
			inner.removeObserver(innerObserver);
		}
		inner = newInner;
		if (inner != null) {
			inner.addObserver(innerObserver);
		}
	}

	private void update() {
		// Called after every switch, even when the inner property stayed the same.
		value.set(inner == null ? null : inner.get());
	}
}
