/*
 * Mutable double property that raises a ChangeEvent on its source around each change and offers a
 * lazily built read-only view of its live value.
 */
package com.cylania.boule;

import androidx.annotation.NonNull;

import tasty.common.util.NumberUtil;

public class BouleDoubleProperty extends BouleDoubleReadOnlyProperty {
	private double value;
	private BouleDoubleReadOnlyProperty readOnly;

	public BouleDoubleProperty(@NonNull Bouleable source, @NonNull Key key) {
		this(source, key, 0D);
	}

	public BouleDoubleProperty(@NonNull Bouleable source, @NonNull Key key, double value) {
		super(source, key);
		this.value = value;
	}

	@NonNull
	public final BouleDoubleReadOnlyProperty getReadOnlyProperty() {
		if (readOnly == null) {
			readOnly = new BouleDoubleReadOnlyProperty(source, key) {
				@Override
				public double getValue() {
					return BouleDoubleProperty.this.getValue();
				}
			};
		}
		return readOnly;
	}

	@Override
	public final double getValue() {
		return value;
	}

	public final void setValue(double dValue) {
		// Values that NumberUtil.nearlyEqual reports as equal are ignored, so no event fires and
		// the stored value is left as it was.
		if (NumberUtil.nearlyEqual(value, dValue)) {
			return;
		}
		final ChangeEvent changeEvent = source.willTrigger(key, value, dValue);
		value = dValue;
		source.trigger(changeEvent);
	}
}
