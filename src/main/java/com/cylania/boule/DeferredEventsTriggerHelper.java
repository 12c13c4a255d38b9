/*
 * Collects before and after events keyed by their Key and fires them together later, through an
 * Eventer that is obtained only at release time.
 */
package com.cylania.boule;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class DeferredEventsTriggerHelper <E extends Event> {

	private final Map<Key, E> beforeEvents = new HashMap<>();
	private final Map<Key, E> afterEvents = new HashMap<>();
	private Supplier<Eventer<E>> eventerSupplier;

	public DeferredEventsTriggerHelper(Supplier<Eventer<E>> eventerSupplier) {
		this.eventerSupplier = eventerSupplier;
	}

	public void addAfter(E event) {
		// A later event with the same key replaces the earlier one, so only the last event for
		// each key is released.
		afterEvents.put(event.getKey(), event);
	}

	public void addBefore(E event) {
		beforeEvents.put(event.getKey(), event);
	}

	public void releaseEvents() {
		// The Eventer is looked up only now; if the supplier yields null, nothing is fired.
		Eventer<E> eventer = eventerSupplier.get();
		if (eventer == null) {
			return;
		}

		// Every before event fires ahead of every after event; within each group the order follows
		// HashMap iteration, not insertion order.
		for (E event : beforeEvents.values()) {
			eventer.willTrigger(event);
		}

		for (E event : afterEvents.values()) {
			eventer.trigger(event);
		}
	}
}
