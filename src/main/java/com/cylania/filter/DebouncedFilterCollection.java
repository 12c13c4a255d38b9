/*
 * Defers FilterCollection's work onto a RunLoop: the overridden hooks only schedule a Throttle or
 * Debounce, whose task then runs the superclass method that rebuilds the view or rewires item
 * observers. Item changes pass two throttles, since itemUpdater calls the overridden
 * invalidateCollection, which schedules contentUpdater in turn.
 */
package com.cylania.filter;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;

import java.util.concurrent.TimeUnit;

import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

public class DebouncedFilterCollection<T extends Bouleable> extends FilterCollection<T> {

  /**
   * Item-update throttle used by the two-argument constructor: 30 seconds in milliseconds.
   */
  private static final long DEFAULT_THROTTLE_TIMEOUT = TimeUnit.SECONDS.toMillis(30);

  private final Throttle contentUpdater;
  private final Debounce itemKeysUpdater;
  private final Throttle itemUpdater;

  public DebouncedFilterCollection(RunLoop runLoop, long collectionUpdateThrottleMillis) {
    this(runLoop, collectionUpdateThrottleMillis, DEFAULT_THROTTLE_TIMEOUT);
  }

  public DebouncedFilterCollection(RunLoop runLoop, long collectionUpdateThrottleMillis, long updateThrottleMillis) {
    this.contentUpdater = new Throttle(runLoop, collectionUpdateThrottleMillis, () -> super.invalidateCollection());
    this.itemKeysUpdater = new Debounce(runLoop, 33, () -> super.updateItemKeysToObserve());
    this.itemUpdater = new Throttle(runLoop, updateThrottleMillis, this::invalidateCollection);
  }

  public void cancel() {
    this.contentUpdater.cancel();
    this.itemKeysUpdater.cancel();
  }

  @Override
  protected void invalidateCollection() {
    this.contentUpdater.schedule();
  }

  @Override
  protected void itemUpdated() {
    this.itemUpdater.schedule();
  }

  @Override
  public void setSource(BouleArray<T> items) {
    // A pending rebuild of the old source is dropped; super.setSource then schedules a fresh one
    // through the overridden invalidateCollection.
    this.contentUpdater.cancel();
    super.setSource(items);
  }

  @Override
  protected void updateItemKeysToObserve() {
    this.itemKeysUpdater.schedule();
  }
}
