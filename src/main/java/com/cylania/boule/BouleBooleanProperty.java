/*
 * Mutable boolean property that raises a ChangeEvent on its source whenever its value actually
 * changes, and that can follow another Boolean property. bind registers a weak wrapper of a single
 * observer on the target. It copies the target's value right away and again on each of the
 * target's change events; unbind removes that wrapper.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

public class BouleBooleanProperty extends BouleBooleanReadOnlyProperty {
	private boolean value;
	private BouleBooleanReadOnlyProperty readOnly;
	private ReadOnlyProperty<Boolean> bindTarget;

	/**
	 * Created once and reused across binds, so the same weak wrapper instance is both added and
	 * later removed.
	 */
	private Observer<ChangeEvent> bindObserver;
	private WeakObserver<ChangeEvent> weakBindObserver;

	public BouleBooleanProperty(@NonNull Bouleable source, @NonNull Key key) {
		this(source, key, false);
	}

	public BouleBooleanProperty(@NonNull Bouleable source, @NonNull Key key, boolean value) {
		super(source, key);
		this.value = value;
	}

	private void applyBinding() {
		final ReadOnlyProperty<Boolean> bindTarget = this.bindTarget;
		if (bindTarget == null) {
			return;
		}
		// A null value from the target counts as false.
		setValue(Boolean.TRUE.equals(bindTarget.get()));
	}

	private void initBindObservers() {
		if (bindObserver == null) {
			bindObserver = event -> applyBinding();
			weakBindObserver = new WeakObserver<>(bindObserver);
		}
	}

	public void bind(ReadOnlyProperty<Boolean> other) {
		// Binding again to the current target does nothing, and bind(null) only unbinds.
		if (other == bindTarget) {
			return;
		}

		unbind();

		if (other == null) {
			return;
		}

		initBindObservers();
		other.addObserver(weakBindObserver);
		bindTarget = other;
		applyBinding();
	}

	@NonNull
	public BouleBooleanReadOnlyProperty getReadOnlyProperty() {
		if (readOnly == null) {
			readOnly = new BouleBooleanReadOnlyProperty(source, key) {
				@Override
				public boolean getValue() {
					return BouleBooleanProperty.this.getValue();
				}
			};
		}
		return readOnly;
	}

	@Override
	public boolean getValue() {
		return value;
	}

	public void setValue(boolean value) {
		final boolean oldValue = this.value;
		if (oldValue == value) {
			return;
		}
		// Before observers run while the old value is still stored; after observers run once the
		// new value is in place.
		final ChangeEvent changeEvent = source.willTrigger(key, oldValue, value);
		this.value = value;
		source.trigger(changeEvent);
	}

	public void unbind() {
		final ReadOnlyProperty<Boolean> bindTarget = this.bindTarget;
		if (bindTarget != null) {
			bindTarget.removeObserver(weakBindObserver);
			this.bindTarget = null;
		}
	}
}
