/*
 * Joins List, CollectionProxy and Bouleable into a list that reports its changes as ArrayEvent
 * values to before and after observers, and that exposes a size property. The paired
 * willTriggerArrayEvent and trigger methods bracket each change, as BouleArrayDelegate shows.
 */
package com.cylania.boule;

import com.cylania.util.CollectionProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public interface BouleArray<T> extends CollectionProxy<T>, List<T>, Bouleable {
	@FunctionalInterface
	interface SimpleArrayListener<T> {
		void accept(BouleArray<T> array);
	}

	ArrayEvent<T> willTriggerArrayEvent(int index, int removeCount, int addCount);

	void remove(int index, int count);

	Observer<ArrayEvent<T>> addArrayBeforeObserver(Observer<ArrayEvent<T>> before);
	Observer<ArrayEvent<T>> addArrayObserver(Observer<ArrayEvent<T>> after);
	void removeArrayBeforeObserver(Observer<ArrayEvent<T>> before);
	void removeArrayObserver(Observer<ArrayEvent<T>> after);

	default TearDownable addSimpleArrayListener(SimpleArrayListener<T> af) {
		// The wrapping observer is kept so the returned TearDownable removes exactly that
		// instance.
		final Observer<ArrayEvent<T>> after = addArrayObserver(event -> af.accept(event.getSource()));
		return () -> removeArrayObserver(after);
	}

	BouleIntegerReadOnlyProperty sizeProperty();

	void trigger(ArrayEvent<T> event);

	@Override
	default void sort(Comparator<? super T> c) {
		final Object[] arr = toArray();
		//noinspection unchecked
		Arrays.sort(arr, (Comparator) c);
		// Sorts a copy, then writes every index back through set, so each write goes through the
		// implementation's own set handling.
		for (int i = 0; i < arr.length; ++i) {
			//noinspection unchecked
			this.set(i, (T) arr[i]);
		}
	}

	@Override
	default boolean removeIf(Predicate<? super T> filter) {
		Objects.requireNonNull(filter);
		final List<T> values = new ArrayList<>();
		for (T value : this) {
			if (filter.test(value)) {
				values.add(value);
			}
		}
		// Matches are gathered first so the array is not changed while it is being iterated; each
		// remove(Object) call drops one occurrence, so duplicate matches remove one element
		// apiece.
		for (Object value : values) {
			remove(value);
		}
		return !values.isEmpty();
	}

	void setAll(Collection<? extends T> collection);

	enum Property implements Key {
		size
	}

}
