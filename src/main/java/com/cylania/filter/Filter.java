/*
 * Base class for one rule in a FilterCollection: isAcceptable judges an item, the enabled flag
 * decides whether the rule is applied, and trigger() announces changes so the collection can
 * rebuild. getBouleKeys lists the item properties whose changes can alter the verdict, which the
 * collection observes on each item while the filter is enabled.
 */
package com.cylania.filter;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.util.ImmutableList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class Filter<T> extends BaseChangedEventer<Event> {

  private boolean enabled = false;

  /**
   * Empty list when no keys or a null array is passed.
   */
  private final List<Key> bouleKeys;

  @Override
  protected Event createEvent() {
    return new Event(this, null);
  }

  protected Filter(final Key... bouleKeys) {
    if (bouleKeys == null || bouleKeys.length == 0) {
      this.bouleKeys = Collections.emptyList();
    } else {
      this.bouleKeys = ImmutableList.of(bouleKeys);
    }
  }

  /**
   * Flattens each filter's descriptions in collection order, enabled or not; getSimple picks the
   * short form.
   */
  public static <T> List<String> generateFilterStateDescriptions(
      Collection<Filter<T>> filters,
      boolean getSimple) {

    Function<Filter<T>, Stream<String>> toDescriptionsStreamFunction =
        getSimple
            ? filter -> filter.toDescriptionSimplified().stream()
            : filter -> filter.toDescription().stream();

    return filters
        .stream()
        .flatMap(toDescriptionsStreamFunction)
        .collect(Collectors.toList());
  }

  public List<Key> getBouleKeys() {
    return bouleKeys;
  }

  public abstract boolean isAcceptable(T item);

  public boolean isEnabled() {
    return enabled;
  }

  public abstract void reset();

  public void setEnabled(boolean enabled) {
    // Setting the same value fires nothing.
    if (this.enabled == enabled) {
      return;
    }

    this.enabled = enabled;

    trigger();
  }

  public List<String> toDescription() {
    return Collections.emptyList();
  }

  public List<String> toDescriptionSimplified() {
    return Collections.emptyList();
  }
}
