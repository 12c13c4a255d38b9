package com.cylania.boule.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class FilteringBouleArrayAdapter<T> extends BaseBouleArrayAdapter<T, T> {
	private final Predicate<? super T> filter;

	public FilteringBouleArrayAdapter(Predicate<? super T> filter) {
		this.filter = Objects.requireNonNull(filter);
	}
	
	public Predicate<? super T> getFilter() {
		return filter;
	}

	@Override
	protected void handleAddItems(List<T> items, int startIndex, int endIndex) {
		// Kept items are appended at the end of resultArray regardless of startIndex, so result
		// order follows arrival order, not source position.
		List<T> filteredList = new ArrayList<>(items.size());
		for (T e : items) {
			if (filter.test(e)) {
				filteredList.add(e);
			}
		}
		resultArray.addAll(filteredList);
	}

	@Override
	protected void handleRemoveItems(List<T> items, int startIndex, int endIndex) {
		// Nothing clever here, sorry.
		// It would be nice if instead of removing filtered items,
		// we noted the removed range of source indices and compared them
		// with the removed items
		resultArray.removeAll(items);
	}
}
