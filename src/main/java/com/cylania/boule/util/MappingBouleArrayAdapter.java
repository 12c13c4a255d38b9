/*
 * Keeps the result array a one-to-one mapped copy of the source, position for position. Each added
 * source range is mapped item by item and inserted at the same start index.
 */
package com.cylania.boule.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public class MappingBouleArrayAdapter<S, T> extends BaseBouleArrayAdapter<S, T> {
	private final Function<S, ? extends T> mapper;

	public MappingBouleArrayAdapter(final Function<S, ? extends T> mapper) {
		super();
		this.mapper = Objects.requireNonNull(mapper);
	}

	public Function<S, ? extends T> getMapper() {
		return mapper;
	}

	@Override
	protected void handleAddItems(List<S> items, int startIndex, int endIndex) {
		List<T> mappedItems = new ArrayList<>(items.size());
		for (S sourceItem : items) {
			mappedItems.add(mapper.apply(sourceItem));
		}
		resultArray.addAll(startIndex, mappedItems);
	}

	@Override
	protected void handleRemoveItems(List<S> items, int startIndex, int endIndex) {
		// Relies on that one-to-one order: removing source indices 2 to 4 removes result indices 2
		// to 4, so the removed items themselves are not consulted.
		resultArray.remove(startIndex, endIndex);
	}
}
