/*
 * Keeps a derived result array in step with a source array that subclasses translate through
 * handleAddItems and handleRemoveItems. Setting the source array reruns setUp, which hands every
 * item of the old source to handleRemoveItems and every item of the new one to handleAddItems.
 * Later edits to the source reach the same handlers through the observer callback, and each
 * handler call is followed by a size refresh. Size changes in turn recompute the empty flag. The
 * callbacks and listeners reach the adapter only through a weak reference.
 */
package com.cylania.boule.util;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.LegacyBouleProperty;
import com.cylania.util.ArrayProxy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.function.Consumer;

import tasty.common.util.NullableUtil;

public abstract class BaseBouleArrayAdapter<S, T> extends BouleObject {
	public enum Property implements Key {
		empty,
		size,
		sourceArray
	}

	/**
	 * Subclasses write into this array from their handlers, and size is always read back from it
	 * rather than counted separately.
	 */
	protected final BouleArray<T> resultArray = new ArrayProxy<>();
	private final LegacyBouleProperty<BouleArray<S>> sourceArray = new LegacyBouleProperty<>(this, Property.sourceArray);
	/**
	 * Starts true and is recomputed only when the size property fires its observer.
	 */
	private final BouleBooleanProperty empty = new BouleBooleanProperty(this, Property.empty, true);
	private final BouleIntegerProperty size = new BouleIntegerProperty(this, Property.size);

	protected final BouleArrayObserver<S> sourceArrayObserver;

	private void setSize() {
		setSize(resultArray.size());
	}

	private void setSize(int size) {
		this.size.setValue(size);
	}

	public BaseBouleArrayAdapter() {
		final WeakReference<BaseBouleArrayAdapter<S, T>> weakThis = new WeakReference<>(this);
		sourceArrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<S>() {
			@Override
			public void addedItems(List<S> items, int startIndex, int endIndex) {
				NullableUtil.ifPresent(weakThis.get(), self -> {
					self.handleAddItems(items, startIndex, endIndex);
					// Runs after the subclass handler so size reflects the result array as the
					// handler left it.
					self.setSize();
				});
			}
			@Override
			public void removedItems(List<S> items, int startIndex, int endIndex) {
				NullableUtil.ifPresent(weakThis.get(), self -> {
					self.handleRemoveItems(items, startIndex, endIndex);
					self.setSize();
				});
			}
		});
		// Teardown sets the observer's source to null without notifying, which detaches it from
		// the source array.
		registerForTearDown(sourceArrayObserver);
		sourceArray.addSimpleListener(array -> NullableUtil.ifPresent(weakThis.get(), BaseBouleArrayAdapter::setUp));
		// Empty is derived from size, so a size going from 3 to 0 sets empty to true.
		size.addObserver(event -> NullableUtil.ifPresent(weakThis.get(), self -> self.setEmpty(self.getSize() == 0)));
	}

	private void setEmpty(boolean empty) {
		this.empty.setValue(empty);
	}

	public BouleBooleanReadOnlyProperty emptyProperty() {
		return empty.getReadOnlyProperty();
	}

	public BouleArray<T> getResultArray() {
		return resultArray;
	}

	public int getSize() {
		return size.getValue();
	}

	public BouleArray<S> getSourceArray() {
		return sourceArray.get();
	}

	protected abstract void handleAddItems(List<S> items, int startIndex, int endIndex);

	protected abstract void handleRemoveItems(List<S> items, int startIndex, int endIndex);

	public boolean isEmpty() {
		return empty.getValue();
	}

	public void setSourceArray(BouleArray<S> array) {
		sourceArray.set(array);
	}

	protected void setUp() {
		BouleArray<S> sourceArray = getSourceArray();
		// With notify true, replacing a 2-item source with a 3-item one calls
		// handleRemoveItems(old, 0, 2) and then handleAddItems(new, 0, 3).
		sourceArrayObserver.setSource(sourceArray, true);
		setSize();
	}

	public int size() {
		return getSize();
	}
}
