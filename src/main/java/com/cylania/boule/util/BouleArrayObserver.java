package com.cylania.boule.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;

import java.util.List;
import java.util.function.Consumer;

/**
 * This class helps manage the unfortunate cruft involved in using ArrayBefore/ArrayObservers on BouleArrays
 */
public class BouleArrayObserver<T> implements TearDownable {
	/**
	 * The four-argument forms receive setAt from the array event; by default they drop it and call
	 * the three-argument forms.
	 */
	public interface Callback<T> {
		void addedItems(List<T> items, int startIndex, int endIndex);
		void removedItems(List<T> items, int startIndex, int endIndex);
		
		default void addedItems(List<T> items, int startIndex, int endIndex, boolean setAt) {
			addedItems(items, startIndex, endIndex);
		}
		default void removedItems(List<T> items, int startIndex, int endIndex, boolean setAt) {
			removedItems(items, startIndex, endIndex);
		}
	}

	private BouleArray<T> source;
	private final Callback<T> callback;
	private final Observer<ArrayEvent<T>> beforeObserver;
	private final WeakObserver<ArrayEvent<T>> weakBeforeObserver;
	private final Observer<ArrayEvent<T>> afterObserver;
	private final WeakObserver<ArrayEvent<T>> weakAfterObserver;

	public void setSource(BouleArray<T> array) {
		setSource(array, false);
	}

	/**
	 * Try not to call this with {@code true} unless you really need to, since it could get
	 * big.
	 * 
	 * @param array the new source {@link BouleArray} to observe
	 * @param notify if {@code true}, the callback will be triggered for all added/removed elements
	 */
	public void setSource(BouleArray<T> array, boolean notify) {
		// Removals for the old source are reported before the new source is stored, while its
		// contents are still readable.
		if (source != null) {
			source.removeArrayBeforeObserver(weakBeforeObserver);
			source.removeArrayObserver(weakAfterObserver);
			if (notify) {
				// endIndex is exclusive; a source of 5 items reports the range 0 to 5.
				callback.removedItems(source, 0, source.size());
			}
		}
		this.source = array;
		// After reassignment this tests the new array, so a null argument simply leaves nothing
		// observed.
		if (source != null) {
			source.addArrayBeforeObserver(weakBeforeObserver);
			source.addArrayObserver(weakAfterObserver);
			if (notify) {
				callback.addedItems(source, 0, source.size());
			}
		}
	}

	public BouleArrayObserver(Callback<T> callback) {
		this.callback = callback;
		beforeObserver = createBeforeObserver();
		// Strong references to the wrapped observers are kept here, so the weak wrappers
		// registered on the array stay valid as long as this object lives.
		weakBeforeObserver = new WeakObserver<>(beforeObserver);
		afterObserver = createAfterObserver();
		weakAfterObserver = new WeakObserver<>(afterObserver);
	}

	/**
	 * Replays the current contents of array to adder immediately, then forwards later changes;
	 * indices are dropped.
	 */
	public static <T> BouleArrayObserver<T> from(BouleArray<T> array, Consumer<List<T>> remover, Consumer<List<T>> adder) {
		BouleArrayObserver<T> result = new BouleArrayObserver<>(new Callback<T>() {
			@Override
			public void removedItems(List<T> items, int startIndex, int endIndex) {
				remover.accept(items);
			}
			@Override
			public void addedItems(List<T> items, int startIndex, int endIndex) {
				adder.accept(items);
			}
		});
		result.setSource(array, true);
		return result;
	}

	/**
	 * Called by the 'after' observer
	 * 
	 * @param arrayEvent the arrayEvent
	 */
	protected void arrayDidChange(ArrayEvent<T> arrayEvent) {
		// Additions are reported after the change, when the new items exist in the source;
		// removals are reported in arrayWillChange instead.
		int addCount = arrayEvent.getAddCount();
		if (addCount == 0) {
			return;
		}
		// Added items; report the added range to the callback
		final int startIndex = arrayEvent.getStart();
		// For start 3 and addCount 2 the reported range is 3 to 5, exclusive at the end.
		final int endIndex = startIndex + addCount;
		// subList is a view of the source; callbacks should copy it if they need it after the
		// source changes again.
		List<T> addedItems = source.subList(startIndex, endIndex);
		callback.addedItems(addedItems, startIndex, endIndex, arrayEvent.isSetAt());
	}

	/**
	 * Called by the 'before' observer
	 * 
	 * @param arrayEvent the arrayEvent
	 */
	protected void arrayWillChange(ArrayEvent<T> arrayEvent) {
		// Read before the change so the removed items can still be listed from the source.
		int removeCount = arrayEvent.getRemoveCount();
		if (removeCount == 0) {
			return;
		}
		// Removed items; report the removed range to the callback before it changes
		final int startIndex = arrayEvent.getStart();
		final int endIndex = startIndex + removeCount;
		List<T> removedItems = source.subList(startIndex, endIndex);
		callback.removedItems(removedItems, startIndex, endIndex, arrayEvent.isSetAt());
	}

	/**
	 * Overridable factories; they run from the constructor, before subclass fields are set.
	 */
	protected Observer<ArrayEvent<T>> createAfterObserver() {
		return new AfterObserver();
	}

	protected Observer<ArrayEvent<T>> createBeforeObserver() {
		return new BeforeObserver();
	}

	private final class AfterObserver implements Observer<ArrayEvent<T>> {
		@Override
		public void observe(ArrayEvent<T> arrayEvent) {
			arrayDidChange(arrayEvent);
		}
	}

	private final class BeforeObserver implements Observer<ArrayEvent<T>> {
		@Override
		public void observe(ArrayEvent<T> arrayEvent) {
			arrayWillChange(arrayEvent);
		}
	}

	public Callback<T> getCallback() {
		return callback;
	}

	public BouleArray<T> getSource() {
		return source;
	}

	@Override
	public void tearDown() {
		// Detaches without notifying, so callbacks receive no removal events on tear-down.
		setSource(null, false);
	}
}
