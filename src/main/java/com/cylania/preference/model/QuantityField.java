/*
 * Integer field where only positive values count as present; zero, negatives and null do not.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;

public class QuantityField extends IntegerField {

	@Override
	public boolean isValuePresent(Integer value) {
		return value != null && value > 0;
	}

	public QuantityField(NestedField parent, Key property, Integer defaultValue) {
		super(parent, property, defaultValue);
	}

}
