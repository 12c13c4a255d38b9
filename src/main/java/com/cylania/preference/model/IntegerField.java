/*
 * Preference field holding a nullable Integer, with static helpers converting to and from text and
 * a bridge to Quantity values. bind attaches a listener that feeds an integer property's changes
 * into this field and returns the listener's handle.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import tasty.common.Quantity;
import tasty.common.util.TextCase;

@SuppressWarnings("boxing")
public class IntegerField extends BaseField<Integer> {

	/**
	 * Blank text maps to null; other text goes through Integer.parseInt, which throws
	 * NumberFormatException for non-numeric text.
	 */
	public static Integer fromString(String s) {
		if(TextCase.isBlank(s)) {
			return null;
		}
		return Integer.parseInt(s);
	}

	public static String toString(Integer i) {
		if(i == null) {
			return null;
		}
		return Integer.toString(i);
	}

	public IntegerField(NestedField parent, Key property, Integer defaultValue) {
		super(parent, property, defaultValue);
	}

	@SuppressWarnings("resource")
	public TearDownable bind(BouleIntegerProperty property) {
		// The returned TearDownable is left for the caller to own, hence the resource warning is
		// suppressed.
		return property.addIntegerListener(new IntegerFieldListener(this));
	}

	public Quantity getValueAsQuantity() {
		// Needs a non-null value, since unboxing null throws NullPointerException.
		return Quantity.of(getValue().intValue());
	}

	@Override
	public void parseInitialState(OptionalSourceHelper deser) {
		setValue(deser.getInteger(getPropertyKey()));
	}

	@Override
	public void serializeState(OptionalSourceBuilder builder) {
		builder.putInt(path, getValue());
	}

	public void setValueAsQuantity(Quantity q) {
		// The cast truncates toward zero, e.g. 7.9 becomes 7; a null quantity sets null.
		setValue(q == null ? null : (int) q.toDouble());
	}

}
