/*
 * Keeps two observer registrations in step: one on the parent under parentKey and one on whichever
 * child the parent currently returns, under childKey. A parent change re-reads the child, moves
 * the child registration and notifies; a child change only notifies. After tearDown removes both,
 * this helper makes no more listener calls.
 */
package com.cylania.boule.util;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Follows a value one level down: the child the parent's getter returns and the value the child's
 * getter returns. The listener hears the value at once, whenever the child changes it and
 * whenever the parent switches to another child; without a child it hears null.
 *
 * @see BouleUtil#nested
 */
class NestedObserverHelper<P extends BouleObject, C extends BouleObject, R> implements TearDownable {
	private final P parent;
	private final Key parentKey;
	private final Function<P, C> parentGetter;
	private final Key childKey;
	private final Function<C, R> childGetter;
	private final Consumer<R> listener;
	private final Observer<ChangeEvent> parentObserver;
	private final Observer<ChangeEvent> childObserver;
	private C child;

	NestedObserverHelper(P parent, Key parentKey, Function<P, C> parentGetter, Key childKey, Function<C, R> childGetter, Consumer<R> listener) {
		this.parent = parent;
		this.parentKey = parentKey;
		this.parentGetter = parentGetter;
		this.childKey = childKey;
		this.childGetter = childGetter;
		this.listener = listener;
		this.childObserver = event -> notifyListener();
		// Switching first means notifyListener reads from the new child; the listener is called
		// even when the child stayed the same.
		this.parentObserver = event -> {
			switchChild(parentGetter.apply(parent));
			notifyListener();
		};
		parent.addObserver(parentKey, parentObserver);
		// The first child and value are read right here, so the listener is called once before the
		// constructor returns.
		switchChild(parentGetter.apply(parent));
		notifyListener();
	}

	private void notifyListener() {
		listener.accept(child == null ? null : childGetter.apply(child));
	}

	private void switchChild(C newChild) {
		// Same instance, null included: the registration stays as it is, so the child observer is
		// never added twice.
		if (newChild == child) {
			return;
		}
		if (child != null) {
			child.removeObserver(childKey, childObserver);
		}
		child = newChild;
		if (child != null) {
			child.addObserver(childKey, childObserver);
		}
	}

	@Override
	public void tearDown() {
		parent.removeObserver(parentKey, parentObserver);
		// Null removes the child observer and drops the child reference.
		switchChild(null);
	}
}
