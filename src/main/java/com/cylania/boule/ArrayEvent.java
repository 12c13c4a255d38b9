/*
 * Describes one change to a BouleArray as a splice: a start index, how many items were removed and
 * added there, and whether the change was a set at one position. Each iterable method builds an
 * ArrayIterable over the index range from start to start plus the count. That iterable reads the
 * array itself while it is being walked, so it yields what the array holds at those indices at
 * that moment.
 */
package com.cylania.boule;

import java.util.Collections;
import java.util.Iterator;

/**
 * Triggered when a {@link BouleArray} changes
 */
public class ArrayEvent<T> extends Event {
	private static final long serialVersionUID = 2881490917655293472L;
	/**
	 * One key shared by every array event, under which BouleArrayDelegate adds and removes array
	 * observers.
	 */
	public static final Key KEY = () -> "[]";

	private final BouleArray<T> source;
	private final int start;
	private final int removeCount;
	private final int addCount;
	private final boolean setAt;

	public ArrayEvent(BouleArray<T> source, int start, int removeCount, int addCount) {
		this(source, start, removeCount, addCount, false);
	}

	public ArrayEvent(BouleArray<T> source, int start, int removeCount, int addCount, boolean setAt) {
		super(source, KEY);
		this.source = source;
		this.start = start;
		this.removeCount = removeCount;
		this.addCount = addCount;
		this.setAt = setAt;
	}

	@Override
	public BouleArray<T> getSource() {
		return source;
	}

	public int getAddCount() {
		return addCount;
	}

	public int getRemoveCount() {
		return removeCount;
	}

	public int getStart() {
		return start;
	}

	public boolean hasAdded() {
		return addCount > 0;
	}

	public boolean hasRemoved() {
		return removeCount > 0;
	}

	public boolean isSetAt() {
		return setAt;
	}

	/**
	 * Returns an iterable of all the added items at the time of retrieval.
	 * Could throw exceptions if iteration loops over stale data
	 * @return an iterable of all the added items at the time of retrieval
	 */
	public Iterable<T> toAddedIterable() {
		if (!hasAdded()) {
			return Collections.emptyList();
		}
		final int start, end;
		start = this.start;
		// The end is exclusive, so start 2 with addCount 3 gives indices 2, 3 and 4.
		end = start + addCount;
		return new ArrayIterable<>(source, start, end);
	}

	public Iterable<T> toRemovedIterable() {
		if (!hasRemoved()) {
			return Collections.emptyList();
		}
		final int start, end;
		start = this.start;
		end = start + removeCount;
		return new ArrayIterable<>(source, start, end);
	}

	public static class ArrayIterable<T> implements Iterable<T> {
		private final BouleArray<T> source;
		private final int start;
		private final int end;

		public ArrayIterable(BouleArray<T> source, int start, int end) {
			this.source = source;
			this.start = start;
			this.end = end;
		}

		@Override
		public Iterator<T> iterator() {
			return new Iterator<T>() {
				int counter = start;
				@Override
				public boolean hasNext() {
					return counter < end;
				}

				@Override
				public T next() {
					// next does not consult hasNext; each call reads the array at the counter and
					// then advances it.
					final T ret = source.get(counter);
					++counter;
					return ret;
				}

				@Override
				public void remove() {
					throw new UnsupportedOperationException();
				}
			};
		}
	}
}
