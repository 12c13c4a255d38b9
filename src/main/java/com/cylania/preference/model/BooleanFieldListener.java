/*
 * Adapter that passes each boolean the property delivers straight to BooleanField.setValue, with
 * no filtering or conversion.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleBooleanReadOnlyProperty;

/**
 * Copies each new value of a boolean property into the field.
 */
class BooleanFieldListener implements BouleBooleanReadOnlyProperty.BooleanListener {
	private final BooleanField field;

	BooleanFieldListener(BooleanField field) {
		this.field = field;
	}

	@Override
	public void accept(boolean value) {
		field.setValue(value);
	}
}
