/*
 * Holds one observable value that can be set directly or bound to another property. Both set() and
 * bindings pass the value to internalMutator, which skips equal values. Otherwise it calls the
 * source's willTrigger, stores the value, then calls trigger. A one-way bind follows a
 * ReadOnlyProperty through a weakly wrapped observer. bindBothWays links two BouleProperty
 * instances so each follows the other, and unbind on either side removes both directions.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

import java.util.Objects;

public class BouleProperty<T> extends BaseReadOnlyProperty<T> {
	private T value;

	private ReadOnlyProperty<T> bindTarget;
	private BouleProperty<T> bindBothWaysTarget;
	/**
	 * Strong reference to the lambda that weakBindObserver wraps; holding it in a field ties its
	 * lifetime to this property.
	 */
	private Observer<ChangeEvent> bindObserver;
	private WeakObserver<ChangeEvent> weakBindObserver;

	public BouleProperty(@NonNull Bouleable source, @NonNull Key key) {
		this(source, key, null);
	}

	public BouleProperty(@NonNull Bouleable source, @NonNull Key key, T defaultValue) {
		super(source, key);
		value = defaultValue;
	}

	private void applyBinding() {
		if (bindTarget == null) {
			return;
		}
		// The target's value is copied without calling validate(), so values that arrive through a
		// binding skip the check that set() applies.
		T targetValue = bindTarget.get();
		internalMutator(targetValue);
	}

	private void bindBothWaysInternal(BouleProperty<T> target) {
		initBindObservers();

		target.addObserver(weakBindObserver);
		bindTarget = target;
		bindBothWaysTarget = target;
		applyBinding();
	}

	private void initBindObservers() {
		if (bindObserver == null) {
			bindObserver = event -> applyBinding();
			weakBindObserver = new WeakObserver<>(bindObserver);
		}
	}

	private void internalMutator(T newValue) {
		// In a two-way binding, if the partner reacts by copying this value back, the values
		// compare equal and nothing fires again.
		if (isEquals(value, newValue)) {
			return;
		}
		// willTrigger runs before the assignment, so before-observers still see the old value; the
		// returned event fires once the new value is stored.
		ChangeEvent event = source.willTrigger(key, value, newValue);
		value = newValue;
		source.trigger(event);
	}

	private void unbindInternal() {
		bindTarget.removeObserver(weakBindObserver);
		bindTarget  = null;
		bindBothWaysTarget = null;
	}

	public void bind(ReadOnlyProperty<T> target) {
		// Binding to the current target again does nothing; any other target, including null,
		// first drops the existing binding.
		if (target == bindTarget) {
			return;
		}
		unbind();

		if (target == null) {
			return;
		}
		initBindObservers();

		target.addObserver(weakBindObserver);
		bindTarget = target;
		applyBinding();
	}

	public void bindBothWays(BouleProperty<T> target) {
		unbind();
		if (target == null) {
			return;
		}
		// A partner that already follows another property would then have two sources, so it is
		// rejected; this property itself was unbound just above.
		if (target.isBound()) {
			throw new IllegalArgumentException("Cannot do bind both ways on a bound property");
		}
		initBindObservers();

		target.addObserver(weakBindObserver);
		bindTarget = target;
		bindBothWaysTarget = target;
		applyBinding();

		// Makes the partner observe this property too; its applyBinding copies back the value this
		// property just took from it, which is normally equal and fires nothing.
		target.bindBothWaysInternal(this);
	}

	@Override
	public T get() {
		return value;
	}

	public final boolean isBound() {
		return bindTarget != null || bindBothWaysTarget != null;
	}

	protected boolean isEquals(T value1, T value2) {
		return Objects.equals(value1, value2);
	}

	public final void set(T newValue) {
		// Only a one-way binding blocks set(); in a two-way binding both fields are non-null and
		// writes are allowed.
		if (bindTarget != null && bindBothWaysTarget == null) {
			throw new IllegalStateException("Cannot set bound property");
		}

		internalMutator(validate(newValue));
	}

	public void unbind() {
		if (bindTarget != null) {
			bindTarget.removeObserver(weakBindObserver);
			bindTarget = null;
		}
		if (bindBothWaysTarget != null) {
			// Clears the partner's side as well, so unbinding either end leaves neither following
			// the other.
			bindBothWaysTarget.unbindInternal();
			bindBothWaysTarget = null;
		}
	}

	/**
	 * Hook for subclasses to adjust or reject a value before set() stores it; the default returns
	 * it unchanged.
	 */
	protected T validate(T newValue) {
		return newValue;
	}
}
