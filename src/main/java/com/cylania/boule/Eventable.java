/*
 * Contract for registering observers per Key in two phases, before and after a change, and for
 * firing events to them. willTrigger delivers to the before phase and trigger delivers to the
 * after phase.
 */
package com.cylania.boule;

public interface Eventable<E extends Event> {

	Observer<E> addBeforeObserver(Key key, Observer<E> observer);

	Observer<E> addObserver(Key key, Observer<E> observer);

	Observer<E> addObserverOnce(Key key, Observer<E> observer);

	Observers<E> getBeforeObservers(Key key);

	Observers<E> getObservers(Key key);


	void removeBeforeObserver(Key key, Observer<E> observer);

	void removeObserver(Key key, Observer<E> observer);

	void trigger(E event);

	void willTrigger(E event);

}
