/*
 * Holds the observer registry and the size property that a BouleArray implementation forwards to.
 * A change is bracketed in three steps. willTriggerArrayEvent records the current size, builds the
 * event and runs the before observers. The caller then changes the array. trigger runs the after
 * observers and then copies the array's new size into the size property, which raises a change
 * event on the source only when the size differs.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

/**
 * Delegate implementation for a {@link BouleArray}.
 */
public class BouleArrayDelegate<T> {
	private int prevSize;

	private final BouleArray<T> source;

	private final Eventer<ArrayEvent<T>> arrayEventer;

	private final BouleIntegerProperty size;

	@NonNull
	public ArrayEvent<T> willTriggerArrayEvent(int start, int removeCount, int addCount) {
		prevSize = source.size();
		ArrayEvent<T> arrayEvent = new ArrayEvent<>(source, start, removeCount, addCount);
		arrayEventer.willTrigger(arrayEvent);
		return arrayEvent;
	}

	@NonNull
	public ArrayEvent<T> willTriggerArrayEvent(int start, int removeCount, int addCount, boolean setItem) {
		prevSize = source.size();
		ArrayEvent<T> arrayEvent = new ArrayEvent<>(source, start, removeCount, addCount, setItem);
		arrayEventer.willTrigger(arrayEvent);
		return arrayEvent;
	}

	public BouleArrayDelegate(String name, BouleArray<T> source) {
		this.source = source;
		this.arrayEventer = new Eventer<>(name);
		// Change events for this property are raised on the source under BouleArray.Property.size.
		this.size = new BouleIntegerProperty(source, BouleArray.Property.size);
	}

	private void setSize(int value) {
		size.setValue(value);
	}

	//region observers
	public void addArrayBeforeObserver(Observer<ArrayEvent<T>> before) {
		arrayEventer.addBeforeObserver(ArrayEvent.KEY, before);
	}
	public void addArrayObserver(Observer<ArrayEvent<T>> after) {
		arrayEventer.addObserver(ArrayEvent.KEY, after);
	}
	public void removeArrayBeforeObserver(Observer<ArrayEvent<T>> before) {
		arrayEventer.removeBeforeObserver(ArrayEvent.KEY, before);
	}
	public void removeArrayObserver(Observer<ArrayEvent<T>> after) {
		arrayEventer.removeObserver(ArrayEvent.KEY, after);
	}
	//endregion observers

	public BouleIntegerReadOnlyProperty sizeProperty() {
		return size.getReadOnlyProperty();
	}

	public void trigger(ArrayEvent<T> event) {
		arrayEventer.trigger(event);
		// The size is updated only after the array observers have run, so they still read the old
		// size from sizeProperty.
		setSize(source.size());
	}
}
