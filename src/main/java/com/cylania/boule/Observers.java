/*
 * Ordered observer list for one key that tolerates changes made while it is being triggered. The
 * outermost trigger call records its iterator as active. While it runs, add queues observers in a
 * buffer, and remove queues them too. The exception is the observer currently being called, which
 * is removed through the iterator. After the loop, queued additions are stored and called with the
 * same event, then queued removals are applied.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Observers<E extends Event> implements Iterable<Observer<E>> {

	/**
	 * Shared Key; a lambda compares by identity, so only this exact instance matches it in a map.
	 */
	public static final Key NO_KEY = () -> "noKey";

	/**
	 * Non-null only while the outermost trigger is iterating; add and remove check it to decide
	 * whether to change the collection now or later.
	 */
	private Iterator<Observer<E>> activeIterator;
	private Observer<E> activeObserver;
	private final Collection<Observer<E>> observers;
	private List<Observer<E>> addObserverBuffer;
	private List<Observer<E>> removeObserverBuffer;
	private final Key key;
	private final String ownerId;

	public Observers(@NonNull String ownerId, @NonNull Key key) {
		this.ownerId = ownerId;
		this.key = key;
		observers = new ArrayDeque<>(0);
	}

	private void addObserverLater(Observer<E> observer) {
		if (addObserverBuffer == null) {
			addObserverBuffer = new ArrayList<>(2);
		}
		addObserverBuffer.add(observer);
	}

	private void removeObserverLater(Observer<E> observer) {
		if (removeObserverBuffer == null) {
			removeObserverBuffer = new ArrayList<>(2);
		}
		removeObserverBuffer.add(observer);
	}

	@NonNull
	public Observer<E> add(Observer<E> observer) {
		if (activeIterator != null) {
			addObserverLater(observer);
		} else {
			observers.add(observer);
		}
		return observer;
	}

	@NonNull
	public Observer<E> addOnce(Observer<E> observer) {
		return add(new OnlyOnceObserver<>(observer));
	}

	public void clear() {
		observers.clear();
	}

	public boolean contains(Observer<E> observer) {
		return observers.contains(observer);
	}

	public Key getKey() {
		return key;
	}

	public Object getOwnerId() {
		return ownerId;
	}

	public boolean isEmpty() {
		return observers.isEmpty();
	}

	@NonNull
	@Override
	public Iterator<Observer<E>> iterator() {
		return observers.iterator();
	}

	public boolean remove(Observer<E> observer) {
		if (activeIterator == null) {
			observers.remove(observer);
		} else if (activeObserver == observer) {
			// An active observer that removes itself, or is removed during its own call, goes
			// through the iterator so the loop can continue.
			activeIterator.remove();
		} else {
			removeObserverLater(observer);
		}
		return true;
	}

	public int size() {
		return observers.size();
	}

	public void trigger(E event) {
		Iterator<Observer<E>> iterator = iterator();
		if (activeIterator == null) {
			activeIterator = iterator;
		}

		// A nested trigger started from inside an observer gets false here and leaves the active
		// iterator and observer to the outer call.
		boolean isActive = activeIterator == iterator;
		try {
			Observer<E> observer;
			while (iterator.hasNext()) {
				observer = iterator.next();

				if (isActive) {
					activeObserver = observer;
				}
				if (observer instanceof OnlyOnceObserver) {
					// Removed before it runs, so a trigger started from inside it cannot call it a
					// second time.
					iterator.remove();
					observer.observe(event);
				} else if (observer instanceof WeakObserver && !((WeakObserver<?>) observer).isReferenceValid()) {
					// A WeakObserver whose reference is no longer valid is dropped without being
					// called.
					iterator.remove();
				} else {
					observer.observe(event);
				}
			}

			if (addObserverBuffer != null) {
				for (Observer<E> addedObserver : addObserverBuffer) {
					// One-time observers added during a trigger are called below but never stored;
					// others are appended after the existing observers. Example: if observer A
					// adds B and a once-wrapped C while handling an event, then after the loop the
					// list ends in B, and both B and C receive that same event.
					if (!(addedObserver instanceof OnlyOnceObserver)) {
						observers.add(addedObserver);
					}
				}
				addObserverBuffer.forEach(addedObserver -> addedObserver.observe(event));
				addObserverBuffer = null;
			}

			if (removeObserverBuffer != null) {
				// Applied after the additions, so an observer added and removed in the same
				// trigger still receives the event but is not kept.
				observers.removeAll(removeObserverBuffer);
				removeObserverBuffer = null;
			}
		} finally {
			// Only the call that claimed the iterator clears it, and the finally block does so
			// even if an observer throws.
			if (isActive) {
				activeIterator = null;
				activeObserver = null;
			}
		}
	}
}
