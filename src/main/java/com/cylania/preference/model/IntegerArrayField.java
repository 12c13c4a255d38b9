/*
 * Preference field holding an Integer array, read and written as integers under its property key;
 * without a given default it starts from the shared empty array.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import java.util.Arrays;

public class IntegerArrayField extends BaseField<Integer[]> {

	public static final Integer[] EMPTY_ARRAY = new Integer[]{};

	public IntegerArrayField(NestedField parent, Key key, Integer... defaultValue) {
		super(parent, key, defaultValue);
	}

	public IntegerArrayField(NestedField parent, Key key) {
		super(parent, key, EMPTY_ARRAY);
	}

	/**
	 * Compares contents, so two distinct arrays holding the same numbers count as equal.
	 */
	@Override
	public boolean isEqual(Integer[] o1, Integer[] o2) {
		return Arrays.equals(o1, o2);
	}

	@Override
	public void parseInitialState(OptionalSourceHelper deser) {
		try {
			setValue(deser.getIntegerArray(getPropertyKey()));
		}catch(NumberFormatException e) {
			setValue(getDefaultValue());
		}
	}

	@Override
	public void serializeState(OptionalSourceBuilder deser) {
		deser.putInts(path, getValue());
	}

}
