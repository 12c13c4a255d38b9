/*
 * Preference node holding a map of nested preference objects keyed by string, created lazily
 * through a Creator. It registers itself with its parent on construction and owns a nested path
 * under its name. Parsing opens the child source of that name and, for each field name in it, gets
 * or creates the entry and lets the entry parse itself from that child.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleProperty;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;

import java.util.HashMap;
import java.util.Map;

public class MapField<V extends BaseNestedPreference> implements Field<Map<String, V>> {

	/**
	 * Builds a new entry from the shared update state, this map's path and the entry's key.
	 */
	public static interface Creator<V> {
		V create(PreferenceUpdateState updateState, Path path, String mapKey);
	}

	private Map<String, V> map = new HashMap<>();
	private final NestedField parent;
	private final Creator<V> creator;
	private final NestedPath path;

	@Override
	public Map<String, V> getValue() {
		return map;
	}

	@Override
	public void setValue(Map<String, V> value) {
		this.map = value;
	}

	public MapField(NestedField parent, String name, Creator<V> creator) {
		this.parent = parent;
		this.creator = creator;
		this.path = new NestedPath(parent.getPath(), name);
		parent.register(this);
	}

	public V getOrCreate(String mapKey) {
		// Dots are stripped, matching PathUtil's delimiter, so "a.b" and "ab" resolve to the same
		// entry.
		mapKey = mapKey.replace(".", "");
		@SuppressWarnings("cast")
		V v = (V)map.get(mapKey);
		if(v == null) {
			v = creator.create(parent.getUpdateState(), path, mapKey);
			map.put(mapKey, v);
		}
		return v;
	}

	@Override
	public Path getPath() {
		return path;
	}

	@Override
	public void parseInitialState(OptionalSourceHelper deser) {
		OptionalSourceHelper child = deser.getChild(path.name());
		// Without a child source the map is left as it is.
		if(child == null) {
			return;
		}
		for(String mapKey : child.getFieldNames()) {
			V v = getOrCreate(mapKey);
			// Each entry parses from the map's child source, not from a source of its own.
			v.parseInitialState(child);
		}
	}

	@Override
	public void serializeState(OptionalSourceBuilder deser) {
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public BouleProperty<Map<String, V>> valueProperty() {
		throw new UnsupportedOperationException("MapField doesn't support KVO");
	}

}
