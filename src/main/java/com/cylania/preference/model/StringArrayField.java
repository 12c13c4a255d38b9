/*
 * Load and save pass the array straight through getStringArray and putStrings, and equality
 * compares elements instead of identity.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import java.util.Arrays;

/**
 * Holds an array of strings; the constructor without defaults starts from a shared empty array.
 */
public class StringArrayField extends BaseField<String[]> {

	/**
	 * Shared by every field built without defaults; with no elements it has nothing a holder could
	 * change.
	 */
	public static final String[] EMPTY_ARRAY = new String[]{};

	public StringArrayField(NestedField parent, Key key, String... defaultValue) {
		super(parent, key, defaultValue);
	}

	public StringArrayField(NestedField parent, Key key) {
		super(parent, key, EMPTY_ARRAY);
	}

	/**
	 * Compares by contents, because arrays use identity for equals.
	 */
	@Override
	public boolean isEqual(String[] o1, String[] o2) {
		// Two nulls count as equal; null and an empty array do not.
		return Arrays.equals(o1, o2);
	}

	@Override
	public void parseInitialState(OptionalSourceHelper deser) {
		// Whatever getStringArray returns goes to setValue as is.
		setValue(deser.getStringArray(getPropertyKey()));
	}

	@Override
	public void serializeState(OptionalSourceBuilder builder) {
		builder.putStrings(path, getValue());
	}
}
