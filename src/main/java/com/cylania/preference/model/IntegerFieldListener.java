/*
 * Adapter that passes each int the property delivers straight to IntegerField.setValue, unchanged.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleIntegerReadOnlyProperty;

/**
 * Copies each new value of an integer property into the field.
 */
class IntegerFieldListener implements BouleIntegerReadOnlyProperty.IntegerListener {
	private final IntegerField field;

	IntegerFieldListener(IntegerField field) {
		this.field = field;
	}

	@Override
	public void accept(int value) {
		field.setValue(value);
	}
}
