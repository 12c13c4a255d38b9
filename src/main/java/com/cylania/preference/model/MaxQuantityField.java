/*
 * Preference field for a maximum quantity where zero or less means no limit, stored as the text
 * Unlimited or as a number.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import java.util.Objects;

@SuppressWarnings("boxing")
public class MaxQuantityField extends BaseField<Integer> {

	public static final String UNLIMITED = "Unlimited";

	public static Integer fromString(String s) {
		if(s == null) {
			return 0;
		}
		// Any case-insensitive prefix of the word maps to 0, e.g. "Unl" and "unlimited" both give
		// 0, while "12" goes to parseInt.
		if(UNLIMITED.toLowerCase().startsWith(s.toLowerCase())) {
			return 0;
		}
		return Integer.parseInt(s);
	}

	public static String toString(Integer i) {
		// Null, zero and negatives all become Unlimited, so -5 is written as Unlimited and reads
		// back as 0.
		if(i == null || i < 1) {
			return UNLIMITED;
		}
		return Integer.toString(i);
	}

	public MaxQuantityField(NestedField parent, Key property, Integer defaultValue) {
		super(parent, property, defaultValue);
	}

	@Override
	public void parseInitialState(OptionalSourceHelper deser) {
		// Only the exact text matches here, unlike fromString's case-insensitive prefix match.
		if(Objects.equals(deser.getString(getPropertyKey()), UNLIMITED)) {
			setValue(0);
		}else {
			setValue(deser.getInteger(getPropertyKey()));
		}
	}

	@Override
	public void serializeState(OptionalSourceBuilder builder) {
		builder.putString(path, toString(getValue()));
	}

}
