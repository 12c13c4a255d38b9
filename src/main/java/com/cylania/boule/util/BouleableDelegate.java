/*
 * Forwards Bouleable's change-batching and notification calls to the delegate given at
 * construction and returns its results unchanged. The batching pair is public, while trigger and
 * willTrigger are protected, so only subclasses can fire events on the delegate.
 */
package com.cylania.boule.util;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.DeferredBlock;
import com.cylania.boule.Key;

public class BouleableDelegate<T extends Bouleable> {

	protected final T delegate;

	public BouleableDelegate(T delegate) {
		this.delegate = delegate;
	}

	/**
	 * @see Bouleable#beginPropertyChanges()
	 */
	public DeferredBlock beginPropertyChanges() {
		return delegate.beginPropertyChanges();
	}

	/**
	 * @see Bouleable#endPropertyChanges()
	 */
	public void endPropertyChanges() {
		delegate.endPropertyChanges();
	}

	/**
	 * @see Bouleable#trigger(ChangeEvent)
	 */
	protected void trigger(ChangeEvent event) {
		delegate.trigger(event);
	}

	/**
	 * @see Bouleable#willTrigger(Key, Object, Object)
	 */
	protected ChangeEvent willTrigger(Key key, Object oldValue, Object newValue) {
		return delegate.willTrigger(key, oldValue, newValue);
	}

}
