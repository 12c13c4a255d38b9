/*
 * Tracks a selection over a list of items, with single-item toggling and anchored range selection.
 * Selected items live in selectedBackingList and are exposed to callers as the BouleArray
 * selectedItems. allItems, set by setAllItems, supplies the order used for ranges. startItemRange
 * is the anchor set by select, and each later selectRangeItem removes the previous anchor-to-end
 * range and selects the new one, inclusive at both ends.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tasty.common.util.CollectionUtil;

public class SelectedManager<T extends Bouleable> {
	protected final ArrayList<T> selectedBackingList = new ArrayList<>();
	/**
	 * Protected so subclasses can hand the live selection to other components, as the year-to-date
	 * manager does.
	 */
	protected final BouleArray<T> selectedItems = new ArrayProxy<>(selectedBackingList);
	private List<T> allItems = Collections.emptyList();
	private T startItemRange;
	private T endItemRange;

	/**
	 * Removes every item between the anchor and the current end in allItems order, swapping the
	 * indexes when the end comes before the anchor. It does nothing when allItems is empty.
	 */
	private void deselectRange() {
		if (CollectionUtil.isEmpty(allItems)) {
			return;
		}

		int startItemRangeIndex = allItems.indexOf(startItemRange);
		int endItemRangeIndex = allItems.indexOf(endItemRange);
		int startOfRangeIndex;
		int endOfRangeIndex;
		if (startItemRangeIndex < endItemRangeIndex) {
			startOfRangeIndex = startItemRangeIndex;
			endOfRangeIndex = endItemRangeIndex;
		} else {
			startOfRangeIndex = endItemRangeIndex;
			endOfRangeIndex = startItemRangeIndex;
		}
		// the range is inclusive of both startItemRange and endItemRange
		List<T> itemsToDeselect = allItems.subList(startOfRangeIndex, endOfRangeIndex + 1); // toIndex is exclusive
		selectedItems.removeAll(itemsToDeselect);
	}

	private void selectRange() {
		int startItemRangeIndex = allItems.indexOf(startItemRange);
		int endItemRangeIndex = allItems.indexOf(endItemRange);
		int startOfRangeIndex;
		int endOfRangeIndex;
		if (startItemRangeIndex < endItemRangeIndex) {
			startOfRangeIndex = startItemRangeIndex;
			endOfRangeIndex = endItemRangeIndex;
		} else {
			startOfRangeIndex = endItemRangeIndex;
			endOfRangeIndex = startItemRangeIndex;
		}

		// gets all the items between the two range items, both of them included
		List<T> itemsToSelect = allItems.subList(startOfRangeIndex, endOfRangeIndex + 1);
		for (T item : itemsToSelect) {
			if (!selectedItems.contains(item)) {
				selectedItems.add(item);
			}
		}
	}

	/**
	 * Example with allItems [a, b, c, d, e] and anchor b: ending at d selects b, c and d. Ending
	 * at a next first removes b, c and d, then selects a and b.
	 */
	private void updateEndItemRange(T endItemRange) {
		if (this.endItemRange != null) {
			deselectRange();
		}
		this.endItemRange = endItemRange;
		selectRange();
	}

	public void clear() {
		selectedItems.clear();
		// Releases the backing list's spare capacity after a large selection.
		selectedBackingList.trimToSize();
		startItemRange = null;
		endItemRange = null;
	}

	public boolean contains(T item) {
		if (item == null) {
			return false;
		}
		return selectedItems.contains(item);
	}

	public void deselect(T item) {
		selectedItems.remove(item);
	}

	public void deselectAll(List<T> items) {
		selectedItems.removeAll(items);
	}

	public List<T> getAllItems() {
		return allItems;
	}

	public T getEndItemRange() {
		return endItemRange;
	}

	public BouleArray<T> getSelectedItems() {
		return selectedItems;
	}

	public T getStartItemRange() {
		return startItemRange;
	}

	public boolean isEmpty() {
		return selectedItems.isEmpty();
	}

	public void select(T item) {
		if (!selectedItems.contains(item)) {
			selectedItems.add(item);
		}
		startItemRange = item;
		endItemRange = null;
	}

	public void selectAll(List<T> items) {
		selectedItems.addAll(items);
	}

	public void selectRangeItem(T item) {
		if (item == null) {
			return;
		}

		if (startItemRange == null) {
			startItemRange = item;
			select(item);
		} else {
			updateEndItemRange(item);
		}
	}

	/**
	 * Clears the selection and the range markers before swapping lists, so old anchors are never
	 * looked up in the new list.
	 */
	public void setAllItems(List<T> allItems) {
		clear();
		this.allItems = allItems;
	}

	/**
	 * Returns true when the item ends up selected.
	 */
	public boolean toggle(T item) {
		if (contains(item)) {
			deselect(item);
			return false;
		}
		select(item);
		return true;
	}

	public void toggleAll(List<T> items) {
		if (!CollectionUtil.isNotEmpty(items)) {
			return;
		}

		for (T item : items) {
			toggle(item);
		}
	}
}
