/*
 * Base Bouleable that raises ChangeEvent values to observers keyed by property. The Eventer is
 * created lazily by the first observer add or remove. Until then trigger and willTrigger do
 * nothing and the observer getters return null. Between beginPropertyChanges and
 * endPropertyChanges, both kinds of event are queued in a helper and released together at the end.
 * TearDownable objects registered here are torn down by tearDown.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

public class BouleObject implements Bouleable {
	private Eventer<ChangeEvent> eventer;
	private DeferredEventsTriggerHelper<ChangeEvent> deferred;
	private TearDownRegistry tearDownRegistry;

	@Override
	public void trigger(ChangeEvent event) {
		if (deferred != null) {
			deferred.addAfter(event);
		} else if (eventer != null) {
			eventer.trigger(event);
		}
	}

	@Override
	public void willTrigger(ChangeEvent event) {
		if (deferred != null) {
			deferred.addBefore(event);
		} else if (eventer != null) {
			eventer.willTrigger(event);
		}
	}

	@Override
	public void trigger(Key key, Object from, Object to) {
		trigger(new ChangeEvent(this, key, from, to));
	}

	@NonNull
	@Override
	public ChangeEvent willTrigger(Key key, Object from, Object to) {
		// Returns the event so the caller can pass it to trigger after storing the new value.
		final ChangeEvent event = new ChangeEvent(this, key, from, to);
		willTrigger(event);
		return event;
	}

	@NonNull
	private Eventer<ChangeEvent> getEventer() {
		if (eventer == null) {
			// Named after the runtime class, so subclasses get their own name.
			eventer = new Eventer<>(getClass().getName());
		}
		return eventer;
	}

	@NonNull
	private TearDownRegistry getTearDownRegistry() {
		if (tearDownRegistry == null) {
			tearDownRegistry = new TearDownRegistry();
		}
		return tearDownRegistry;
	}

	@NonNull
	@Override
	public Observer<ChangeEvent> addBeforeObserver(@NonNull Key key, @NonNull Observer<ChangeEvent> before) {
		return getEventer().addBeforeObserver(key, before);
	}

	@Override
	public Observer<ChangeEvent> addObserver(Key key, Observer<ChangeEvent> after) {
		return getEventer().addObserver(key, after);
	}

	@Override
	public Observer<ChangeEvent> addObserverOnce(Key key, Observer<ChangeEvent> after) {
		return getEventer().addObserverOnce(key, after);
	}

	public TearDownable addObserverToTearDown(Key key, Observer<ChangeEvent> observer) {
		addObserver(key, observer);
		// The returned TearDownable removes that observer under the same key.
		return () -> removeObserver(key, observer);
	}

	@NonNull
	@Override
	public DeferredBlock beginPropertyChanges() {
		// While a batch is open, a nested begin gets DeferredBlock.NO_OP, so only the first block
		// ends the batch.
		if (deferred != null) return DeferredBlock.NO_OP;
		// the helper reads the current eventer when releasing, which may still be null
		deferred = new DeferredEventsTriggerHelper<>(() -> eventer);
		return new DeferredBlock(this);
	}

	@Override
	public void endPropertyChanges() {
		if (deferred == null) return;
		final DeferredEventsTriggerHelper<ChangeEvent> helper = deferred;
		// The field is cleared before the release so that events raised while releasing go
		// straight to the eventer and are not queued again.
		deferred = null;
		helper.releaseEvents();
	}

	@Override
	public Observers<ChangeEvent> getBeforeObservers(Key key) {
		if (eventer == null) {
			return null;
		}
		return eventer.getBeforeObservers(key);
	}

	@Override
	public Observers<ChangeEvent> getObservers(Key key) {
		if (eventer == null) {
			return null;
		}
		return eventer.getObservers(key);
	}

	@Override
	public void registerForTearDown(TearDownable tearDownable) {
		getTearDownRegistry().register(tearDownable);
	}

	@Override
	public void removeBeforeObserver(Key key, Observer<ChangeEvent> before) {
		getEventer().removeBeforeObserver(key, before);
	}

	@Override
	public void removeObserver(Key key, Observer<ChangeEvent> after) {
		getEventer().removeObserver(key, after);
	}

	@Override
	public void tearDown() {
		if (tearDownRegistry != null) tearDownRegistry.tearDown();
	}
}
