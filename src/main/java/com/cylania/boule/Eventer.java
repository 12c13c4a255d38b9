/*
 * Default Eventable that keeps separate ObserverRegistry instances for the before and after phases
 * and creates each one only when first needed. Adding or removing an observer creates the
 * registry. Lookups return null and triggers do nothing on a registry that was never created, so
 * an Eventer that nobody observes allocates no maps.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

public class Eventer<E extends Event> implements Eventable<E> {

	private ObserverRegistry<E> beforeObserverRegistry;
	private ObserverRegistry<E> observerRegistry;
	private final String ownerId;

	public Eventer(String ownerId) {
		this.ownerId = ownerId;
	}

	@NonNull
	private ObserverRegistry<E> getBeforeObserverRegistry() {
		if (beforeObserverRegistry == null) {
			// The suffix gives the Observers lists of each phase a distinct owner id.
			beforeObserverRegistry = new ObserverRegistry<>(ownerId + "-before");
		}
		return beforeObserverRegistry;
	}

	private ObserverRegistry<E> getObserverRegistry() {
		if (observerRegistry == null) {
			observerRegistry = new ObserverRegistry<>(ownerId + "-after");
		}
		return observerRegistry;
	}

	@Override
	@NonNull
	public Observer<E> addBeforeObserver(Key key, Observer<E> observer) {
		return getBeforeObserverRegistry().add(key, observer);
	}

	@Override
	@NonNull
	public Observer<E> addObserver(Key key, Observer<E> observer) {
		return getObserverRegistry().add(key, observer);
	}

	@Override
	@NonNull
	public Observer<E> addObserverOnce(Key key, Observer<E> observer) {
		// Returns the OnlyOnceObserver wrapper rather than the observer passed in; a later
		// removeObserver needs that wrapper.
		return getObserverRegistry().addOnce(key, observer);
	}

	@Override
	public Observers<E> getBeforeObservers(Key key) {
		if (beforeObserverRegistry == null) {
			return null;
		}
		return beforeObserverRegistry.getObservers(key);
	}

	@Override
	public Observers<E> getObservers(Key key) {
		if (observerRegistry == null) {
			return null;
		}
		return observerRegistry.getObservers(key);
	}

	@Override
	public void removeBeforeObserver(Key key, Observer<E> observer) {
		// Creates the registry if needed; removing from an empty registry throws
		// IllegalStateException unless the observer is a WeakObserver.
		getBeforeObserverRegistry().remove(key, observer);
	}

	@Override
	public void removeObserver(Key key, Observer<E> observer) {
		getObserverRegistry().remove(key, observer);
	}

	@Override
	public void trigger(E event) {
		// Nothing has ever been added to the after phase, so there is no one to notify.
		if (observerRegistry == null) {
			return;
		}
		observerRegistry.trigger(event);
	}

	@Override
	public void willTrigger(E event) {
		if (beforeObserverRegistry == null) {
			return;
		}
		beforeObserverRegistry.trigger(event);
	}
}
