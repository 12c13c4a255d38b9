/*
 * Preference field holding a Percent in one of two stored forms, chosen by subclass: AsDecimal
 * stores the percentage number and Decimal stores the fraction. Both read a double under the
 * property key and leave the current value unchanged when it is missing.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import tasty.common.Percent;

public abstract class PercentField extends BaseField<Percent> {

	/**
	 * Stores the percentage form; e.g. a stored 25.0 reads as Percent.fromPercentage(25.0).
	 */
	public static class AsDecimal extends PercentField {

		public AsDecimal(NestedField parent, Key property, Percent defaultValue) {
			super(parent, property, defaultValue);
		}

		@Override
		public void parseInitialState(OptionalSourceHelper deser) {
			Double d = deser.getDouble(getPropertyKey());
			if(d == null) {
				// A missing value keeps the current value instead of setting null.
				return;
			}
			setValue(Percent.fromPercentage(d));
		}

		@Override
		public void serializeState(OptionalSourceBuilder builder) {
			// A null value would throw here when getPercentage is called.
			double l = getValue().getPercentage();
			builder.putDouble(path, l);
		}

	}

	/**
	 * Stores the fraction form; e.g. a stored 0.25 reads as Percent.fromFraction(0.25).
	 */
	public static class Decimal extends PercentField {

		public Decimal(NestedField parent, Key property, Percent defaultValue) {
			super(parent, property, defaultValue);
		}

		@Override
		public void parseInitialState(OptionalSourceHelper deser) {
			Double d = deser.getDouble(getPropertyKey());
			if(d == null) {
				return;
			}
			setValue(Percent.fromFraction(d));
		}

		@Override
		public void serializeState(OptionalSourceBuilder builder) {
			double l = getValue().getFraction();
			builder.putDouble(path, l);
		}

	}

	protected PercentField(NestedField parent, Key property, Percent defaultValue) {
		super(parent, property, defaultValue);
	}

}
