/*
 * Contract for a preference value that can be read, set, written to a source builder and observed
 * as a property.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleProperty;
import com.cylania.preference.deser.OptionalSourceBuilder;

public interface Field<T> extends Pathable {
	T getValue();

	void serializeState(OptionalSourceBuilder deser);

	void setValue(T value);

	BouleProperty<T> valueProperty();
}
