/*
 * Collects request name-value pairs in insertion order, with duplicate names allowed, and keeps a
 * separate list of headers and optional basic credentials. The mutators return this so that calls
 * can be chained. Lookups stream the pairs and filter on an exact name match. Removals walk the
 * list with an iterator and delete each match in place. The pagination helpers add or strip the
 * page-offset and per-page pairs.
 */
package com.cylania.net;

import com.cylania.util.ImmutableSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RequestParameters {
	public static final String PAGE_OFFSET = "page-offset";
	public static final String PER_PAGE = "per-page";
	public static final Set<String> PAGINATION_PARAMS = ImmutableSet.of(PAGE_OFFSET, PER_PAGE);

	/**
	 * getPairs returns this list itself, so a change made by a caller changes this object.
	 */
	private final List<Pair> pairs;

	/**
	 * Kept apart from pairs; addHeader rejects a null name or value before anything is stored.
	 */
	private final List<Pair> headers = new ArrayList<>();

	/**
	 * Stays null until a setter runs, and hasBasicCredentials tests exactly that.
	 */
	private BasicCredentials basicCredentials;

	public static class Pair {
		public final String name;
		public final String value;

		public Pair(String name, String value) {
			// A null name throws NullPointerException, but a null value is accepted, so add(name,
			// null) stores it.
			Objects.requireNonNull(name);
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			return "<" + name + ": " + value + '>';
		}
	}

	public RequestParameters() {
		this(new ArrayList<>());
	}

	/**
	 * Each map key gives exactly one pair, added in the map's iteration order.
	 */
	public RequestParameters(Map<String, String> params) {
		this(new ArrayList<>(params.size()));
		for (Map.Entry<String, String> entry : params.entrySet()) {
			add(entry.getKey(), entry.getValue());
		}
	}

	public RequestParameters(List<Pair> params) {
		// Copied into a new list, so later changes to the argument list do not show here.
		pairs = new ArrayList<>(params);
	}

	/**
	 * Objects.equals lets a null name match nothing, since no stored name can be null.
	 */
	private Stream<Pair> filterPairsByName(String name) {
		return pairs.stream()
				.filter(pair -> Objects.equals(name, pair.getName()));
	}

	public RequestParameters add(String name, String value) {
		pairs.add(new Pair(name, value));
		return this;
	}

	/**
	 * Leaves the pair out entirely instead of storing a null value.
	 */
	public RequestParameters addUnlessNull(String key, String value) {
		if (value != null) add(key, value);
		return this;
	}

	public RequestParameters add(String name, int value) {
		return add(name, Integer.toString(value));
	}

	public RequestParameters add(String name, boolean value) {
		return add(name, Boolean.toString(value));
	}

	/**
	 * Each element becomes its own pair under the same name; for example, ["a","b"] yields two
	 * pairs named id.
	 */
	public RequestParameters addAll(String name, Iterable<String> it) {
		if (it == null) {
			return this; // support null values
		}
		for (String value : it) {
			add(name, value);
		}
		return this;
	}

	public RequestParameters addHeader(String headerName, String headerValue) {
		if (headerName == null) {
			throw new IllegalArgumentException("Header name is null");
		}
		if (headerValue == null) {
			throw new IllegalArgumentException("Null value not allowed for header '" + headerName + '\'');
		}
		this.headers.add(new Pair(headerName, headerValue));
		return this;
	}

	public RequestParameters setBasicCredentials(String username, String password) {
		return setBasicCredentials(new BasicCredentials(username, password));
	}

	public RequestParameters setBasicCredentials(BasicCredentials credentials) {
		this.basicCredentials = credentials;
		return this;
	}

	public BasicCredentials getBasicCredentials() {
		return basicCredentials;
	}

	public List<Pair> getHeaders() {
		return headers;
	}

	/**
	 * Returns the earliest matching pair in insertion order, or empty when none matches.
	 */
	public Optional<Pair> getPairByName(String name) {
		return filterPairsByName(name).findFirst();
	}

	public List<Pair> getPairs() {
		return pairs;
	}

	public List<Pair> getPairsByName(String name) {
		return filterPairsByName(name).collect(Collectors.toList());
	}

	public boolean hasBasicCredentials() {
		return this.getBasicCredentials() != null;
	}

	/**
	 * Every pair with the name is removed; a null name removes nothing, because the stored names
	 * are never null.
	 */
	public RequestParameters removeAll(String name) {
		Iterator<Pair> it = pairs.iterator();
		while (it.hasNext()) {
			if (it.next().getName().equals(name)) {
				it.remove();
			}
		}

		return this;
	}

	public RequestParameters removePaginationParams() {
		Iterator<Pair> it = pairs.iterator();
		while (it.hasNext()) {
			Pair pair = it.next();

			if (PAGINATION_PARAMS.contains(pair.getName())) {
				it.remove();
			}
		}

		return this;
	}

	/**
	 * Appends without removing earlier values; for example, calling (20, 10) twice leaves two
	 * page-offset and two per-page pairs unless removePaginationParams runs first.
	 */
	public RequestParameters setPaginationParams(int pageOffset, int perPage) {
		return add(PAGE_OFFSET, pageOffset)
				.add(PER_PAGE, perPage);
	}

	@Override
	public String toString() {
		return "RequestParameters{" +
				"pairs=" + pairs +
				", headers=" + headers +
				", basicCredentials=" + basicCredentials +
				'}';
	}
}
