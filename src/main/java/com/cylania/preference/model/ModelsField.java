/*
 * Preference field holding a list of models, each parsed from a source node by the given function
 * and written to a JSON object by the given serializer. Its default comes from a supplier that is
 * called on every request, so with ArrayList::new each call yields a new list. A null or empty
 * list counts as absent and validates to a fresh default, while a present list is copied.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import tasty.common.util.CollectionUtil;

public class ModelsField<T> extends BaseField<List<T>> {

	private final Function<SourceHelper, T> parser;
	private final BiConsumer<JsonObjectBuilder, T> serializer;
	private final Supplier<List<T>> defaultValueSupplier;

	/**
	 * Defaults to a new empty ArrayList.
	 */
	public ModelsField(NestedField parent, Key key, Function<SourceHelper, T> parser,
	        BiConsumer<JsonObjectBuilder, T> serializer) {
		this(parent, key, parser, serializer, ArrayList::new);
	}

	@Override
	public boolean isEqual(List<T> o1, List<T> o2) {
		return false;
	}

	public ModelsField(NestedField parent, Key key, Function<SourceHelper, T> parser,
	        BiConsumer<JsonObjectBuilder, T> serializer, Supplier<List<T>> defaultValueSupplier) {
		super(parent, key, defaultValueSupplier.get());
		this.parser = parser;
		this.serializer = serializer;
		this.defaultValueSupplier = defaultValueSupplier;
	}

	@Override
	public List<T> getDefaultValue() {
		// Calls the supplier each time instead of returning the list handed to the superclass.
		return defaultValueSupplier.get();
	}

	@Override
	public boolean isValuePresent(List<T> value) {
		return CollectionUtil.isNotEmpty(value);
	}

	@Override
	protected List<T> validate(List<T> value) {
		// E.g. an empty list is replaced by a new default, and a two-item list by a copy holding
		// the same two items.
		return isValuePresent(value) ? new ArrayList<>(value) : getDefaultValue();
	}

	@Override
	public void parseInitialState(OptionalSourceHelper deser) {
		setValueOpt(deser.getModels(getPropertyKey(), parser));
	}

	@Override
	public void serializeState(OptionalSourceBuilder deser) {
		deser.putModels(path, getValue(), serializer);
	}

}
