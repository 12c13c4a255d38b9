/*
 * Copies the entries into a case-insensitive TreeMap at construction; the value lists themselves
 * are shared with the caller, not copied.
 */
package com.cylania.net;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Response headers by name; names match without regard to case, as in HTTP.
 */
public class Headers {
	private final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public Headers(Map<String, List<String>> headers) {
		this.headers.putAll(headers);
	}

	/**
	 * @return the first value of the header, or null when it is missing
	 */
	public String get(String name) {
		List<String> values = headers.get(name);
		// An empty value list counts as missing.
		return values == null || values.isEmpty() ? null : values.get(0);
	}
}
