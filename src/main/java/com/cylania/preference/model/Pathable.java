/*
 * Anything placed in the preference tree: it has a path and can load its state from a source.
 */
package com.cylania.preference.model;

import com.cylania.preference.deser.OptionalSourceHelper;

public interface Pathable {
	Path getPath();

	void parseInitialState(OptionalSourceHelper deser);
}
