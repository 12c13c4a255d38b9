/*
 * Preference field holding an enum constant, stored as a string through a two-way mapping between
 * constants and their stored strings. Parsing reads the string under the property key and looks up
 * its constant. Serializing looks up the string for the current value and writes it at the field's
 * path. Labels come from the text bundle when one was given, otherwise from the stored string.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.text.TextBundle;
import com.cylania.util.BiMap;

import java.util.Set;

public class EnumField<E extends Enum<E>> extends BaseField<E> {

	/**
	 * Two-way lookup between constants and stored strings; its key set is also the set of
	 * selectable values.
	 */
	private final BiMap<E, String> mapping;
	/**
	 * Null when built with the four-argument constructor, in which case getLabel falls back to the
	 * mapped string.
	 */
	private final TextBundle textBundle;

	public EnumField(NestedField parent, Key property, E defaultValue, BiMap<E, String> mapping) {
		this(parent, property, defaultValue, mapping, null);
	}

	public EnumField(NestedField parent, Key property, E defaultValue, BiMap<E, String> mapping, TextBundle textBundle) {
		super(parent, property, defaultValue);
		this.mapping = mapping;
		this.textBundle = textBundle;
	}

	public E getEnumFor(String s) {
		return mapping.getKeyFor(s);
	}

	public String getLabel(E value) {
		return textBundle != null ? textBundle.getNestedText(value) : getStringFor(value);
	}

	public Set<E> getSelectableValues() {
		return mapping.keySet();
	}

	public String getStringFor(E value) {
		return mapping.getValueFor(value);
	}

	@Override
	public void parseInitialState(OptionalSourceHelper deser) {
		String s = deser.getString(getPropertyKey());
		// A missing entry sets null rather than keeping the previous value.
		if(s == null) {
			setValue(null);
			return;
		}
		setValue(getEnumFor(s));
	}

	@Override
	public void serializeState(OptionalSourceBuilder builder) {
		String s = getStringFor(getValue());
		builder.putString(path, s);
	}

}
