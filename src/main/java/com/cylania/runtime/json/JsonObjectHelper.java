/*
 * Read-only view over a Gson JsonObject that answers typed field lookups and falls back to a
 * caller-supplied default. getElement is the shared lookup: a missing field and a JSON null both
 * count as absent, so the getters return the default in either case. Nested objects and arrays are
 * wrapped in new JsonObjectHelper or JsonSourceArrayHelper instances over the same Gson nodes. Raw
 * text given at construction is returned as is by getRawContent; otherwise the root is serialized
 * when asked.
 */
package com.cylania.runtime.json;

import com.cylania.mapping.AbstractSourceHelper;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonObjectHelper extends AbstractSourceHelper {
	private final JsonObject root;
	/**
	 * Optional original bytes; each public constructor sets at most one of rawBytes and rawContent
	 * and leaves the other null.
	 */
	private final byte[] rawBytes;
	private final String rawContent;
	
	private JsonObjectHelper(final JsonObject root, final byte[] rawBytes, final String rawContent) {
		// Rejecting a null root here lets every other method use root without checks.
		if (root == null) throw new IllegalArgumentException("Root element is null");
		this.root = root;
		this.rawBytes = rawBytes;
		this.rawContent = rawContent;
	}
	
	public JsonObjectHelper(final JsonObject root, final byte[] rawBytes) {
		this(root, rawBytes, null);
	}
	
	public JsonObjectHelper(final JsonObject root) {
		this(root, null, null);
	}
	
	public JsonObjectHelper(final JsonObject root, final String rawContent) {
		this(root, null, rawContent);
	}
	
	@Override
	public String getString(final String fieldName, final String defaultValue) {
		JsonElement element = getElement(fieldName);
		if (element == null) return defaultValue;
		return element.getAsString();
	}
	
	@Override
	public int getInt(final String fieldName, final int defaultValue) {
		JsonElement element = getElement(fieldName);
		if (element == null) return defaultValue;
		else return element.getAsInt();
	}
	
	@Override
	public long getLong(final String fieldName, final long defaultValue) {
		JsonElement element = getElement(fieldName);
		if (element == null) return defaultValue;
		else return element.getAsLong();
	}
	
	@Override
	public boolean getBoolean(final String fieldName, final boolean defaultValue) {
		JsonElement element = getElement(fieldName);
		if (element == null) return defaultValue;
		else return element.getAsBoolean();
	}
	
	@Override
	public double getDouble(final String fieldName, final double defaultValue) {
		JsonElement element = getElement(fieldName);
		if (element == null) return defaultValue;
		else return element.getAsDouble();
	}
	
	@Override
	public float getFloat(final String fieldName, final float defaultValue) {
		JsonElement element = getElement(fieldName);
		if (element == null) return defaultValue;
		else return element.getAsFloat();
	}
	
	@Override
	public SourceHelper getChild(final String childName) {
		JsonElement obj = root.get(childName);
		// Missing and JSON null both give null here, unlike getArray, which always returns a
		// helper; a value that is not an object makes getAsJsonObject throw.
		if (obj == null || obj.isJsonNull()) {
			return null;
		}
		else {
			return new JsonObjectHelper(obj.getAsJsonObject());
		}
	}
	
	@Override
	public SourceArrayHelper getArray(final String childName) {
		JsonElement element = root.get(childName);
		JsonArray arr;
		// A missing field or any non-array value, including JSON null or a string, gives an empty
		// array helper, so callers can loop without checking for null.
		if (element == null || !element.isJsonArray()) arr = new JsonArray();
		else arr = root.getAsJsonArray(childName);
		return new JsonSourceArrayHelper(arr);
	}
	
	/**
	 * Wraps each array element as a JsonObjectHelper only when the iterator reaches it; every
	 * iterator starts at index 0, so the Iterable can be walked more than once.
	 */
	public static class Children implements Iterable<SourceHelper> {
		private final JsonArray array;
		private final boolean extractRawContent;
		
		public Children(JsonArray array, boolean extractRawContent) {
			this.array = array;
			this.extractRawContent = extractRawContent;
		}
		
		@Override
		public Iterator<SourceHelper> iterator() {
			return new Iterator<SourceHelper>() {
				private int index = 0;
				
				@Override
				public boolean hasNext() {
					return index < array.size();
				}
				
				@Override
				public SourceHelper next() {
					// Each element must be a JSON object; getAsJsonObject throws for a primitive,
					// an array or JSON null.
					JsonObject obj = array.get(index).getAsJsonObject();
					index++;
					JsonObjectHelper jsonObjectHelper;
					// With extractRawContent the child's raw text is its own re-serialized JSON,
					// so getRawContent returns that element alone rather than the whole document.
					if (extractRawContent) jsonObjectHelper = new JsonObjectHelper(obj, obj.toString());
					else jsonObjectHelper = new JsonObjectHelper(obj);
					return jsonObjectHelper;
				}
				
				@Override
				public void remove() {
					throw new UnsupportedOperationException();
				}
			};
		}
	}
	
	@Override
	public Iterable<SourceHelper> getChildren(final String childName, final boolean extractRawContent) {
		// Throws if the field exists but is not an array; returns an empty list only when the
		// field is missing or JSON null.
		JsonElement element = getElement(childName);
		JsonArray arr = element == null ? null : element.getAsJsonArray();
		if (arr == null) {
			return Collections.emptyList();
		}
		else {
			return new Children(arr, extractRawContent);
		}
	}
	
	@Override
	public BigDecimal getBigDecimal(String fieldName, BigDecimal defaultValue) {
		JsonElement element = getElement(fieldName);
		return element != null ? element.getAsBigDecimal() : defaultValue;
	}
	
	@Override
	public Iterable<String> getFieldNames() {
		// Copies the keys into a new list in the object's iteration order, so changing the
		// returned list does not affect root.
		List<String> names = new ArrayList<>(root.entrySet().size());
		for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
			names.add(entry.getKey());
		}
		return names;
	}
	
	@Override
	public String get(final String name) {
		return getString(name, null);
	}
	
	public JsonObject getRoot() {
		return root;
	}
	
	@Override
	public boolean hasField(String fieldName) {
		return root.has(fieldName);
	}
	
	public JsonElement getElement(String fieldName) {
		JsonElement el = root.get(fieldName);
		// Folds both absent cases into null: a key that is missing and a key set to JSON null.
		if (el == null) return null;
		else if (el.isJsonNull()) {
			return null;
		}
		else return el;
	}
	
	@Override
	public String getRawContent() {
		// Order of preference: rawContent, then rawBytes decoded as UTF-8, then the root
		// serialized by Gson when neither was supplied.
		if (rawBytes == null && rawContent == null) {
			return JsonUtil.toString(root);
		}
		else if (rawContent != null) {
			return rawContent;
		}
		else {
			return new String(rawBytes, StandardCharsets.UTF_8);
		}
	}
	
	@Override
	public String toString() {
		return "JsonObjectHelper{" +
				"root=" + root +
				'}';
	}
}
