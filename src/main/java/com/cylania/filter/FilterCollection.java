/*
 * Keeps itself filled with a filtered, sorted copy of a source BouleArray. invalidateCollection
 * walks the source, keeps items that pass every enabled filter, sorts them, then clears and
 * refills this array. Rebuilds follow from source adds and removes, from changes of watched item
 * properties, and from filter events, which first recompute which item keys to watch. Those keys
 * come from the sorter and the enabled filters and are kept in itemKeysToObserve so observers are
 * removed with the same keys they were added with. Filter events also regenerate
 * filterStateDescriptions, whose emptiness sets isFilterActive.
 */
package com.cylania.filter;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.model.SortDirection;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FilterCollection<T extends Bouleable> extends ArrayProxy<T> {

  public enum Property implements Key {

    /**
     * Fires when a human readable state of the filter changes
     */
    filterStateDescriptions,

    /**
     * Fires when a human readable state of the filter changes. true if active, false when reset (or if no filters are
     * enabled ...)
     */
    isFilterActive
  }

  private boolean simpleDescription = false;

  /**
   * May be null; then sortCollection keeps source order, reversed for DESC.
   */
  private BouleSorter<? super T> sorter;

  private BouleArray<T> source;

  private final BouleArray<Filter<T>> filters = new ArrayProxy<>();

  /**
   * Keys registered on each non-null source item while a source is set; removal reuses it, so it
   * must change only together with the observers, as in updateItemKeysToObserve.
   */
  private Set<Key> itemKeysToObserve = Collections.emptySet();

  /**
   * Swaps the arguments to sort descending; it reads sorter on each compare, so it is used only
   * when sorter is non-null.
   */
  private final Comparator<T> reverseSorter = new Comparator<T>() {
    @Override
    public int compare(T q1, T q2) {
      return sorter.getComparator().compare(q2, q1);
    }
  };

  /**
   * A null direction leaves the filtered items in source order.
   */
  private SortDirection sortDirection = SortDirection.ASC;

  private final BouleReadOnlyWrapperProperty<List<String>> filterStateDescriptions =
      new BouleReadOnlyWrapperProperty<>(this, Property.filterStateDescriptions,
          Collections.emptyList());

  private final BouleBooleanProperty isFilterActive =
      new BouleBooleanProperty(this, Property.isFilterActive, false);

  /**
   * Null items are skipped, matching addItemObservers, and an empty key set returns at once.
   */
  private void removeItemObservers(Collection<T> items, Collection<Key> propertiesToObserve) {
    if (propertiesToObserve.isEmpty()) {
      return;
    }

    for (T item : items) {
      if (item == null) {
        continue;
      }

      for (Key boulePropertyName : propertiesToObserve) {
        item.removeBeforeObserver(boulePropertyName, weakItemUpdatedObserver);
      }
    }
  }

  protected void addItemObservers(Collection<T> items) {
    addItemObservers(items, itemKeysToObserve);
  }

  protected void removeItemObservers(Collection<T> items) {
    removeItemObservers(items, itemKeysToObserve);
  }

  protected void addItemObservers(Collection<T> items, Collection<Key> propertiesToObserve) {
    if (propertiesToObserve.isEmpty()) {
      return;
    }

    for (T item : items) {
      if (item == null) {
        continue;
      }

      for (Key boulePropertyName : propertiesToObserve) {
        item.addBeforeObserver(boulePropertyName, weakItemUpdatedObserver);
      }
    }
  }

  public BouleBooleanReadOnlyProperty filterActiveProperty() {
    return this.isFilterActive.getReadOnlyProperty();
  }

  public ReadOnlyProperty<List<String>> filterStateDescriptionsProperty() {
    return this.filterStateDescriptions.getReadOnlyProperty();
  }

  public boolean getFilterActive() {
    return this.isFilterActive.getValue();
  }

  public FilterCollection() {
    this(10);
  }

  /**
   * Descriptions come from every filter in the list, enabled or not, and use the current
   * simpleDescription setting.
   */
  private void generateFilterStateDescriptions() {
    setFilterStateDescriptions(Filter.generateFilterStateDescriptions(getFilters(), this.simpleDescription));
  }

  private void setFilterActive(boolean isFilterActive) {
    this.isFilterActive.setValue(isFilterActive);
  }

  public List<String> getFilterStateDescriptions() {
    return filterStateDescriptions.get();
  }

  private void setFilterStateDescriptions(List<String> filterDescriptions) {
    this.filterStateDescriptions.set(filterDescriptions);
  }

  /**
   * Bound to the source in setSource; new items get the current key observers and removed ones
   * lose them before the rebuild.
   */
  private final BouleArrayObserver<T> sourceArrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<T>() {
    @Override
    public void addedItems(List<T> items, int sourceIndex, int destinationIndex) {
      if (items.isEmpty()) {
        // nothing to do ...
        return;
      }

      addItemObservers(items);
      invalidateCollection();
    }

    @Override
    public void removedItems(List<T> items, int sourceIndex, int destinationIndex) {
      if (items.isEmpty()) {
        // nothing to do ...
        return;
      }

      removeItemObservers(items);
      invalidateCollection();
    }
  });

  /**
   * Ignores its event, so it can also be called directly with null; updateItemKeysToObserve ends
   * with a rebuild, so a filter event refilters the view.
   */
  private final Observer<Event> filterChangedObserver = event -> {
    updateItemKeysToObserve();
    generateFilterStateDescriptions();
  };

  /**
   * Subscribes filterChangedObserver to filters as they join the list and unsubscribes them as
   * they leave, then runs it once so keys and descriptions reflect the new set.
   */
  private final BouleArrayObserver<Filter<T>> filtersArrayObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<Filter<T>>() {
    @Override
    public void addedItems(List<Filter<T>> items, int sourceIndex, int destinationIndex) {
      if (items.isEmpty()) {
        // nothing to do ...
        return;
      }

      for (Filter<T> filter : items) {
        filter.addObserver(filterChangedObserver);
      }

      // must be notified when the set of filters changes ...
      filterChangedObserver.observe(null);
    }

    @Override
    public void removedItems(List<Filter<T>> items, int sourceIndex, int destinationIndex) {
      if (items.isEmpty()) {
        // nothing to do ...
        return;
      }

      for (Filter<T> filter : items) {
        filter.removeObserver(filterChangedObserver);
      }

      // must be notified when the set of filters changes ...
      filterChangedObserver.observe(null);
    }
  });

  /**
   * filtersArrayObserver is bound to the collection's own filter list here; isFilterActive then
   * follows each change of the descriptions, true when the list is non-empty.
   */
  public FilterCollection(int size) {
    super(size);

    filtersArrayObserver.setSource(filters);

    // setFilterActive ...
    addObserver(Property.filterStateDescriptions, event -> setFilterActive(!getFilterStateDescriptions().isEmpty()));
  }

  public BouleArray<Filter<T>> getFilters() {
    return filters;
  }

  public SortDirection getSortDirection() {
    return sortDirection;
  }

  public BouleSorter<? super T> getSorter() {
    return sorter;
  }

  public BouleArray<T> getSource() {
    return source;
  }

  /**
   * The new content is built in a separate list first, so this array is touched only by the final
   * clear and addAll; a null source just empties it.
   */
  protected void invalidateCollection() {
    if (source == null) {
      clear();
      return;
    }

    final List<T> filtered = new ArrayList<>(source.size());

    for (T bouleable : source) {
      if (isAcceptable(bouleable)) {
        filtered.add(bouleable);
      }
    }

    sortCollection(filtered);

    clear();
    addAll(filtered);
  }

  /**
   * An item passes only if no enabled filter rejects it; with no enabled filters every item
   * passes, and checking stops at the first rejection.
   */
  public boolean isAcceptable(T item) {
    for (Filter<T> filter : filters) {
      if (filter.isEnabled()) {
        if (!filter.isAcceptable(item)) {
          return false;
        }
      }
    }

    return true;
  }

  public boolean isSimpleDescription() {
    return simpleDescription;
  }

  /**
   * The field holds the observer that weakItemUpdatedObserver wraps; items are given only the
   * wrapper.
   */
  private final Observer<ChangeEvent> itemUpdatedObserver = event -> itemUpdated();
  private WeakObserver<ChangeEvent> weakItemUpdatedObserver = new WeakObserver<>(itemUpdatedObserver);

  /**
   * Any change to a watched item property refilters the whole source.
   */
  protected void itemUpdated() {
    // simple case ...
    invalidateCollection();
  }

  public void reload() {
    invalidateCollection();
  }

  /**
   * Calls filterChangedObserver once more after all resets, so keys and descriptions are rebuilt
   * even if a reset fires no event.
   */
  public void resetFilterStates() {
    for (Filter<T> filter : filters) {
      filter.reset();
    }

    // must be notified when a filter is reset ...
    filterChangedObserver.observe(null);
  }

  /**
   * Descriptions are not regenerated here; the new form shows on the next filter change or reset.
   */
  public void setSimpleDescription(boolean simpleDescription) {
    this.simpleDescription = simpleDescription;
  }

  public void setSortDirection(SortDirection direction) {
    sortDirection = direction;
    invalidateCollection();
  }

  /**
   * The sorter's key may change, so observed keys are recomputed, which also rebuilds the view.
   */
  public void setSorter(BouleSorter<? super T> sorter) {
    this.sorter = sorter;
    updateItemKeysToObserve();
  }

  /**
   * Observers are removed from the old items with the current keys before the new items get the
   * same keys; a null array leaves the view empty.
   */
  public void setSource(BouleArray<T> bouleArray) {
    final BouleArray<T> oldSource = source;

    if (oldSource != null) {
      removeItemObservers(oldSource);
    }

    sourceArrayObserver.setSource(bouleArray);
    source = bouleArray;

    if (source != null) {
      addItemObservers(bouleArray);
    }

    invalidateCollection();
  }

  protected void sortCollection(List<T> collection) {
    if (sortDirection == null) {
      return;
    }

    if (sorter == null) {
      if (SortDirection.DESC == sortDirection) {
        Collections.reverse(collection);
      }

      return;
    }

    final Comparator<? super T> comparator = sorter.getComparator();

    Collections.sort(collection, SortDirection.DESC == sortDirection ? reverseSorter : (Comparator<T>) comparator);
  }

  protected void updateItemKeysToObserve() {
    final Set<Key> itemKeys = new LinkedHashSet<>();

    // Starts as every key now watched; keys still needed by enabled filters are taken out, and the
    // rest are removed below. A sorter key is taken out as well.
    final Set<Key> propertiesNotToObserve = new LinkedHashSet<>(itemKeysToObserve);

    if (sorter != null && sorter.getBouleKey() != null) {
      itemKeys.add(sorter.getBouleKey());
      propertiesNotToObserve.remove(sorter.getBouleKey());
    }

    for (Filter<T> filter : filters) {
      if (filter.isEnabled()) {
        final List<Key> filterKeys = filter.getBouleKeys();

        itemKeys.addAll(filterKeys);
        propertiesNotToObserve.removeAll(filterKeys);
      }
    }

    // Example: watching {A, B} with sorter key B and one enabled filter on C gives itemKeys {B,
    // C}, removal of A and addition of C only.
    final Set<Key> propertiesToAdd = new HashSet<>(itemKeys);

    propertiesToAdd.removeAll(itemKeysToObserve);

    // without a source only the keys are kept; setSource adds the observers later ...
    if (source != null) {
      removeItemObservers(source, propertiesNotToObserve);
      addItemObservers(source, propertiesToAdd);
    }

    itemKeysToObserve = itemKeys;
    invalidateCollection();
  }
}
