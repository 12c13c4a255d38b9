/*
 * Wrapper that forwards each event to another observer; Observers recognises its type and removes
 * it before its first call, so the wrapped observer runs at most once from that list.
 */
package com.cylania.boule;

final class OnlyOnceObserver<E extends Event> implements Observer<E> {
	private final Observer<E> observer;

	public OnlyOnceObserver(Observer<E> observer) {
		this.observer = observer;
	}

	@Override
	public void observe(E event) {
		observer.observe(event);
	}
}
