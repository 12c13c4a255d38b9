/*
 * Maps each Key to an Observers list, creating the list on first add. The list is dropped once it
 * becomes empty, either after a remove or after a trigger that discarded one-time or dead weak
 * observers. Because empty lists are removed, hasObservers only needs to test whether a list
 * exists.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class ObserverRegistry<E extends Event> {

	private final String ownerId;
	private final Map<Key, Observers<E>> registry;

	public ObserverRegistry(String ownerId) {
		this.ownerId = ownerId;
		this.registry = new HashMap<>();
	}

	@NonNull
	public Observer<E> add(Key key, Observer<E> observer) {
		getOrCreateObservers(key).add(observer);
		return observer;
	}

	@NonNull
	public Observer<E> addOnce(Key key, Observer<E> observer) {
		// The registry stores and returns the OnlyOnceObserver wrapper; removing it before it
		// fires requires passing that wrapper, not the original observer.
		return add(key, new OnlyOnceObserver<>(observer));
	}

	public final Observers<E> getObservers(Key key) {
		return registry.get(key);
	}

	@NonNull
	public final Observers<E> getOrCreateObservers(Key key) {
		Observers<E> result = registry.get(key);

		if (result == null) {
			result = new Observers<>(ownerId, key);
			registry.put(key, result);
		}
		return result;
	}

	public boolean hasObservers(Key key) {
		return getObservers(key) != null;
	}

	public void remove(Key key, Observer<E> observer) {
		// A null observer is ignored.
		if (observer == null) {
			return;
		}

		Observers<E> observers = getObservers(key);
		if (observers == null) {
			// A WeakObserver may already have been discarded by a trigger together with its
			// emptied list, so a missing key is not an error for it; any other observer whose key
			// has no list was never added.
			if (observer instanceof WeakObserver) {
				// ignore
			} else {
				throw new IllegalStateException("Unbalanced remove: observer wasn't added previously");
			}
		} else {
			observers.remove(observer);

			if (observers.isEmpty()) {
				registry.remove(key);
			}
		}
	}


	public void trigger(E event) {
		Key key = event.getKey();
		Observers<E> observers = getObservers(key);
		if (observers == null) {
			return;
		}

		observers.trigger(event);

		// Observers may have been dropped during the trigger, for example each OnlyOnceObserver
		// after it runs.
		if (observers.isEmpty()) {
			registry.remove(key);
		}
	}
}
