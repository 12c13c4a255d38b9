/*
 * A node that owns child fields, registers them and exposes the update state they report to.
 */
package com.cylania.preference.model;

import com.cylania.boule.Bouleable;

public interface NestedField extends Pathable, Bouleable {
	PreferenceUpdateState getUpdateState();

	void register(Pathable field);
}
