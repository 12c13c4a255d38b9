/*
 * Read-only BouleArray view over a List. Reads such as get, size, contains, indexOf and iteration
 * go straight to the wrapped list. That list is stored as given, not copied, so changes made to it
 * elsewhere show through. Every mutating method, both trigger and willTrigger, property batching
 * and willTriggerArrayEvent throw UnsupportedOperationException. Observer registration is accepted
 * but never stored, and removal, registerForTearDown and tearDown do nothing. Instances come only
 * from wrap and empty, which reuse existing instances where they can.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

import com.cylania.util.ArrayProxy;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import tasty.common.util.ListUtil;

public final class ImmutableBouleArray<T> implements BouleArray<T>, RandomAccess {

	/**
	 * Size exposed as a property whose value is read from size() on each call instead of being
	 * stored, so it tracks the wrapped list.
	 */
	private final BouleIntegerReadOnlyProperty size = new BouleIntegerReadOnlyProperty(this, Property.size) {
		@Override
		public int getValue() {
			return ImmutableBouleArray.this.size();
		}
	};

	/**
	 * Shared instance for every empty array; it is assigned in the static block at the end of the
	 * class.
	 */
	private static final ImmutableBouleArray<Object> EMPTY_IM;
	/**
	 * Wrapped list that every read delegates to.
	 */
	private final List<T> content;

	@Override
	public void add(int index, T object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(@NonNull Collection<? extends T> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addObject(T object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addObjects(Collection<T> objects) {
		throw new UnsupportedOperationException();
	}

	@Override
	@NonNull
	public ListIterator<T> listIterator() {
		return content.listIterator();
	}

	@Override
	public void remove(int startIndex, int endIndex) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeAllObjects() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeObject(T object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeObjects(Collection<T> objects) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object[] toArray() {
		return content.toArray();
	}

	@Override
	public boolean add(T object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int index, @NonNull Collection<? extends T> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ListIterator<T> listIterator(int index) {
		return content.listIterator(index);
	}

	@Override
	public T remove(int location) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <E> E[] toArray(@NonNull E[] array) {
		return content.toArray(array);
	}

	@Override
	public void trigger(ArrayEvent<T> event) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void willTrigger(ChangeEvent event) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void trigger(Key property, Object before, Object after) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ChangeEvent willTrigger(Key property, Object before, Object after) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void trigger(ChangeEvent event) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Private, so that instances are made only through wrap or empty.
	 */
	private ImmutableBouleArray(List<T> content) {
		this.content = content;
	}

	public static <T> ImmutableBouleArray<T> empty() {
		// The unchecked cast works for any T because the shared instance wraps
		// Collections.emptyList() and holds no elements.
		return (ImmutableBouleArray<T>) EMPTY_IM;
	}

	/**
	 * Null yields null, and any empty list yields the shared empty instance. An
	 * ImmutableBouleArray is returned as it is. An ArrayProxy is unwrapped so the new instance
	 * reads its content list directly instead of going through the proxy. Example: wrap(new
	 * ArrayList<>()) returns empty(), while wrap(list) for a two-element ArrayList returns a new
	 * instance backed by that list.
	 */
	public static <T> ImmutableBouleArray<T> wrap(List<T> content) {
		if (content == null) {
			return null;
		} else if (content.isEmpty()) {
			return empty();
		} else if (content instanceof ImmutableBouleArray) {
			return (ImmutableBouleArray<T>) content;
		} else if (content instanceof ArrayProxy) {
			return new ImmutableBouleArray<>(((ArrayProxy<T>) content).getContent());
		} else {
			return new ImmutableBouleArray<>(content);
		}
	}

	@Override
	public Observer<ArrayEvent<T>> addArrayBeforeObserver(Observer<ArrayEvent<T>> observer) {
		// Returned without being stored; this array never fires array events, so the observer is
		// never called.
		return observer;
	}

	@Override
	public Observer<ArrayEvent<T>> addArrayObserver(Observer<ArrayEvent<T>> observer) {
		return observer;
	}

	@Override
	public Observer<ChangeEvent> addBeforeObserver(Key key, Observer<ChangeEvent> observer) {
		// Nothing is registered, and null is returned instead of the observer.
		return null;
	}

	@Override
	public Observer<ChangeEvent> addObserver(Key key, Observer<ChangeEvent> observer) {
		return null;
	}

	@Override
	public Observer<ChangeEvent> addObserverOnce(Key key, Observer<ChangeEvent> observer) {
		return null;
	}

	@Override
	public DeferredBlock beginPropertyChanges() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean contains(Object object) {
		return content.contains(object);
	}

	@Override
	public boolean containsAll(@NonNull Collection<?> collection) {
		return content.containsAll(collection);
	}

	@Override
	public void endPropertyChanges() {
		throw new UnsupportedOperationException();
	}

	@Override
	public T get(int index) {
		return content.get(index);
	}

	@Override
	public Observers<ChangeEvent> getBeforeObservers(Key key) {
		// No observer is ever stored, so every lookup returns null; getObservers does the same.
		return null;
	}

	@Override
	public T getFirstObject() {
		// Reads index 0 directly, so on an empty array the wrapped list throws
		// IndexOutOfBoundsException.
		return content.get(0);
	}

	@Override
	public T getLastObject() {
		//noinspection UnnecessaryLocalVariable
		T last = ListUtil.last(content);
		return last;
	}

	@Override
	public Observers<ChangeEvent> getObservers(Key key) {
		return null;
	}

	@Override
	public int indexOf(Object object) {
		return content.indexOf(object);
	}

	@Override
	public boolean isEmpty() {
		return content.isEmpty();
	}

	@Override
	@NonNull
	public Iterator<T> iterator() {
		return content.iterator();
	}

	@Override
	public int lastIndexOf(Object object) {
		return content.lastIndexOf(object);
	}

	/**
	 * Ignored, because the array keeps no list of objects to tear down.
	 */
	@Override
	public void registerForTearDown(TearDownable tearDownable) {

	}

	@Override
	public boolean removeAll(@NonNull Collection<?> collection) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Empty because nothing was ever registered to remove; the same holds for the other removal
	 * methods below.
	 */
	@Override
	public void removeArrayBeforeObserver(Observer<ArrayEvent<T>> observer) {

	}

	@Override
	public void removeArrayObserver(Observer<ArrayEvent<T>> observer) {

	}

	@Override
	public void removeBeforeObserver(Key key, Observer<ChangeEvent> observer) {

	}

	@Override
	public void removeObserver(Key key, Observer<ChangeEvent> observer) {

	}

	@Override
	public boolean retainAll(@NonNull Collection<?> collection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public T set(int index, T object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setAll(Collection<? extends T> objects) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int size() {
		return content.size();
	}

	@Override
	public BouleIntegerReadOnlyProperty sizeProperty() {
		// Returns the same property object on every call.
		return size;
	}

	@Override
	@NonNull
	public List<T> subList(int start, int end) {
		// The sublist comes from the wrapped list, so it is a plain List view of that list, not an
		// ImmutableBouleArray.
		return content.subList(start, end);
	}

	@Override
	public void tearDown() {

	}

	@Override
	public ArrayEvent<T> willTriggerArrayEvent(int removalStart, int removeCount, int addCount) {
		throw new UnsupportedOperationException();
	}

	static {
		// Runs after the static fields are declared; empty() returns this instance for every
		// element type.
		EMPTY_IM = new ImmutableBouleArray<>(Collections.emptyList());
	}
}
