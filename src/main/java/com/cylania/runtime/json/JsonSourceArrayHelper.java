/*
 * Read-only wrapper over a Gson JsonArray that reads elements by index. getObject chooses a Java
 * type for each element kind: nested arrays and objects come back wrapped as helpers, primitives
 * as Boolean, Number or String, and JSON null as null. Indexes are passed straight to Gson, so an
 * index out of range throws.
 */
package com.cylania.runtime.json;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonSourceArrayHelper implements SourceArrayHelper {
	private final JsonArray jsonArray;
	
	public JsonSourceArrayHelper(final JsonArray jsonArray) {
		this.jsonArray = jsonArray;
	}
	
	@Override
	public int length() {
		return jsonArray.size();
	}
	
	@Override
	public Object getObject(int index) {
		JsonElement jsonElement = jsonArray.get(index);
		if (jsonElement == null) return null;
		else if (jsonElement.isJsonArray()) return getArray(index);
		else if (jsonElement.isJsonObject()) return getChild(index);
		else if (jsonElement.isJsonNull()) return null;
		else if (jsonElement.isJsonPrimitive()) {
			JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
			if (primitive.isBoolean()) return primitive.getAsBoolean();
			else if (primitive.isNumber()) return primitive.getAsNumber();
			else return primitive.getAsString();
		}
		else throw new IllegalStateException("Unknown element: " + jsonElement);
	}
	
	@Override
	public SourceArrayHelper getArray(int index) {
		JsonArray value = jsonArray.get(index).getAsJsonArray();
		return new JsonSourceArrayHelper(value);
	}
	
	@Override
	public SourceHelper getChild(int index) {
		JsonObject value = jsonArray.get(index).getAsJsonObject();
		return new JsonObjectHelper(value);
	}
	
	@Override
	public String getString(int index) {
		JsonElement jsonElement = jsonArray.get(index);
		// JSON null gives null; any other element is converted to text by Gson.
		return jsonElement.isJsonNull() ? null : jsonElement.getAsString();
	}
	
	@Override
	public int getInt(int index) {
		// prevent exception for NaN
		JsonElement jsonElement = jsonArray.get(index);
		// Objects, arrays and JSON null read as 0, and so does the string "NaN", which would
		// otherwise throw NumberFormatException. Example: for ["NaN", 5], index 0 gives 0 and
		// index 1 gives 5.
		if (!jsonElement.isJsonPrimitive()) return 0;
		JsonPrimitive prim = jsonElement.getAsJsonPrimitive();
		if (prim.isString() && "NaN".equals(prim.getAsString())) return 0;
		else return prim.getAsInt();
	}
	
	@Override
	public double getDouble(int index) {
		// There are no special cases here: the string "NaN" parses to Double.NaN, and numeric
		// strings such as "2.5" parse to 2.5.
		return jsonArray.get(index).getAsDouble();
	}
	
	@Override
	public long getLong(int index) {
		// prevent exception for NaN
		JsonElement jsonElement = jsonArray.get(index);
		// Same rules as getInt, with 0L as the fallback.
		if (!jsonElement.isJsonPrimitive()) return 0L;
		JsonPrimitive prim = jsonElement.getAsJsonPrimitive();
		if (prim.isString() && "NaN".equals(prim.getAsString())) return 0L;
		else return prim.getAsLong();
	}
	
	@Override
	public String getRawContent() {
		// Serializes the array as it is now, not any original input text.
		return jsonArray.toString();
	}
}
