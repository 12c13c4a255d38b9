/*
 * Preference field holding a list of objects stored as one JSON array string. Parsing reads the
 * string, parses it as an array, and for each element fills a fresh instance from the supplier
 * through the DeSer. Serializing does the reverse, writing each element as a nested JSON object
 * and storing the array's JSON text. A missing or empty list is written as a null string, and text
 * without content reads back as null.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import tasty.common.util.TextCase;
import tasty.deser.DeSer;

public class JsonDeSerArrayField<T> extends BaseField<List<T>> {

	private final Class<T> clazz;
	private final JsonResponseConverter jsonResponseConverter;
	private final JsonBuilderFactory jsonBuilderFactory;
	private final Supplier<T> instanceSupplier;
	private final DeSer deser;

	@Override
	public void setValue(List<T> value) {
		// Copies the incoming list, so later changes to the caller's list don't reach the field's
		// value.
		super.setValue(value == null ? null : new ArrayList<>(value));
	}

	public JsonDeSerArrayField(NestedField parent, Key key, Class<T> clazz, JsonResponseConverter jsonResponseConverter,
			JsonBuilderFactory jsonBuilderFactory, T[] defaultValue, Supplier<T> instanceSupplier, DeSer deser) {
		super(parent, key, Arrays.asList(defaultValue));
		this.clazz = clazz;
		this.jsonResponseConverter = jsonResponseConverter;
		this.jsonBuilderFactory = jsonBuilderFactory;
		this.instanceSupplier = instanceSupplier;
		this.deser = deser;
	}

	@Override
	public void parseInitialState(OptionalSourceHelper deser) {
		String s = deser.getString(getPropertyKey());
		// Text without content sets null rather than an empty list.
		if(!TextCase.hasText(s)) {
			setValue(null);
			return;
		}
		SourceArrayHelper array = jsonResponseConverter.parseArray(s);
		List<T> list = new ArrayList<>(array.length());
		for(int i = 0; i < array.length(); i++) {
			SourceHelper child = array.getChild(i);
			T t = instanceSupplier.get();
			// Uses the field's own DeSer, not the parameter of the same name, which is the source
			// reader.
			this.deser.parse(t, child);
			list.add(t);
		}
		setValue(list);
	}

	@Override
	public void serializeState(OptionalSourceBuilder builder) {
		List<T> list = getValue();
		// Null and empty both store a null string, so an empty list reads back as null, not as an
		// empty list.
		if(list == null || list.isEmpty()) {
			builder.putString(path, null);
			return;
		}
		JsonArrayBuilder jab = jsonBuilderFactory.createArray();
		for(T t : list) {
			JsonObjectBuilder jsonObjectBuilder = jab.addNestedObject();
			deser.serialize(t, jsonObjectBuilder);
		}
		builder.putString(path, jab.toJson());
	}

}
