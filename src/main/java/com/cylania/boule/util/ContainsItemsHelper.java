package com.cylania.boule.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import tasty.common.util.NullableUtil;

/**
 * This class makes it easier to create an observable boolean indicating whether a collection
 * contains a particular item. This is helpful in binding the content of events to the 'is selected'
 * property of a graphical element in a repeater, for example.
 * 
 * Note that it checks whether the collection contains all of the items.
 */
public final class ContainsItemsHelper<T> extends BouleObject {

	enum Property implements Key {
		items,
		itemPresent,
		collection;
	}

	/**
	 * Never null; a null passed to setItems becomes the empty set, and an empty set makes any
	 * non-null collection count as containing the items.
	 */
	private final BouleProperty<Collection<T>> items = new BouleNonNullProperty<>(this, Property.items, Collections.emptySet());
	private final BouleProperty<BouleArray<T>> collection = new BouleProperty<>(this, Property.collection);
	private final BouleBooleanProperty itemsPresent = new BouleBooleanProperty(this, Property.itemPresent);

	private final Observer<ArrayEvent<T>> afterArrayObserver;
	private final WeakObserver<ArrayEvent<T>> weakAfterArrayObserver;

	{
		items.addSimpleListener(newItems -> update());
		afterArrayObserver = event -> update();
		// The weak wrapper is registered on arrays; afterArrayObserver is kept here to keep it
		// reachable.
		weakAfterArrayObserver = new WeakObserver<ArrayEvent<T>>(afterArrayObserver);
		collection.addListener((oldValue, newValue) -> {
			// Detach from the old array so its later changes no longer update this helper.
			if (null != oldValue) {
				oldValue.removeArrayObserver(weakAfterArrayObserver);
			}
			if (null != newValue) {
				newValue.addArrayObserver(weakAfterArrayObserver);
			}
			update();
		});
		registerForTearDown(() -> {
			// Clearing items then detaching the collection leaves itemsPresent false.
			clearItems();
			setCollection(null);
		});
	}

	/**
	 * Constructor
	 */
	public ContainsItemsHelper() {
		super();
	}

	private void setItemsPresent(boolean value) {
		itemsPresent.setValue(value);
	}

	private void update() {
		BouleArray<T> collection = getCollection();
		// A null collection always yields false, even for an empty items set.
		setItemsPresent(collection != null && collection.containsAll(items.get()));
	}

	public boolean areItemsPresent() {
		return itemsPresent.getValue();
	}

	/**
	 * Shortcut to remove all items from {@link #items}
	 */
	public void clearItems() {
		setItems(Collections.emptySet());
	}

	/** @see #collection */
	public BouleProperty<BouleArray<T>> collectionProperty() {
		return collection;
	}

	public BouleArray<T> getCollection() {
		return collection.get();
	}

	public Collection<T> getItems() {
		return items.get();
	}

	public BouleBooleanReadOnlyProperty itemsPresentProperty() {
		return itemsPresent.getReadOnlyProperty();
	}

	public BouleProperty<Collection<T>> itemsProperty() {
		return items;
	}

	/** 
	 * Identical to {@link #collectionProperty()}.{@link BouleProperty#set(Object)} except it's fluent
	 * 
	 * @return {@code this}
	 */
	public ContainsItemsHelper<T> setCollection(BouleArray<T> collection) {
		this.collection.set(collection);
		return this;
	}

	/**
	 * Same as {@link #setItems} but one item. 
	 * 
	 * @return {@code this}
	 */
	public ContainsItemsHelper<T> setItem(T item) {
		return setItems(Collections.singleton(item));
	}

	/**
	 * Sets the items.
	 * 
	 * @param items the new collection of items. If null, will be reset to the empty set
	 * @return {@code this}
	 */
	public ContainsItemsHelper<T> setItems(Collection<T> items) {
		this.items.set(NullableUtil.orElse(items, Collections.emptySet()));
		return this;
	}
}
