/*
 * Contract for objects that announce property changes as ChangeEvents and own resources to tear
 * down. The event returned by willTrigger is passed to trigger after the value changes, as
 * BouleProperty does.
 */
package com.cylania.boule;

public interface Bouleable extends Eventable<ChangeEvent>, TearDownable {

	/**
	 * Paired with endPropertyChanges; the returned DeferredBlock ends the batch when closed, so it
	 * fits try-with-resources.
	 */
	DeferredBlock beginPropertyChanges();


	void endPropertyChanges();

	default void registerForTearDown(TearDownable... tearDownables) {
		for (TearDownable tearDownable : tearDownables) {
			registerForTearDown(tearDownable);
		}
	}

	void registerForTearDown(TearDownable tearDownable);

	void trigger(Key key, Object before, Object after);

	ChangeEvent willTrigger(Key key, Object before, Object after);

}
