/*
 * Base for classes that broadcast one kind of event: subclasses supply createEvent, and trigger
 * sends that event to every observer in an Observers list named after the concrete class.
 */
package com.cylania.ui.manager;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.boule.Observers;
import com.cylania.boule.TearDownable;

public abstract class BaseChangedEventer<E extends Event> {
	protected final Observers<E> observers = new Observers<>(getClass().getName(), null);

	protected void trigger() {
		trigger(createEvent());
	}

	protected void trigger(E ev) {
		observers.trigger(ev);
	}

	public Observer<E> addObserver(Observer<E> o) {
		return observers.add(o);
	}

	@SuppressWarnings("UnusedReturnValue")
	public Observer<E> addObserverOnce(Observer<E> o) {
		return observers.addOnce(o);
	}

	/**
	 * The returned handle removes this same observer, so a caller can keep the handle instead of
	 * the observer.
	 */
	public TearDownable addSimpleListener(Observer<E> o) {
		addObserver(o);
		return () -> removeObserver(o);
	}

	protected abstract E createEvent();

	public void removeObserver(Observer<E> o) {
		observers.remove(o);
	}
}
