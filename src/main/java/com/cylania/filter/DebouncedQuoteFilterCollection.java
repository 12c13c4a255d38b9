/*
 * Debounced filter collection for quotes that holds back quotes not yet loaded and rebuilds when
 * they complete. Rebuilds are scheduled only while collectionUpdatesEnabled is set, so an instance
 * ignores source, filter and item changes until setEnabled(true) or a constructor flag turns it
 * on.
 */
package com.cylania.filter;

import com.cylania.trade.model.Quote;
import com.cylania.util.RequestState;

import tasty.runloop.RunLoop;

public class DebouncedQuoteFilterCollection<T extends Quote> extends DebouncedFilterCollection<T> {

  private boolean collectionUpdatesEnabled = false;

  /**
   * One listener is shared by every incomplete quote; on completion it asks for a rebuild, which
   * still obeys the enabled flag.
   */
  private final RequestState.CompleteListener onLoad = new RequestState.CompleteListener() {

    @Override
    public void onComplete(RequestState state) {
      DebouncedQuoteFilterCollection.this.invalidateCollection();
    }
  };

  /**
   * The value becomes the collection rebuild throttle; item updates use the default 30-second
   * throttle.
   */
  public DebouncedQuoteFilterCollection(RunLoop runLoop, long updateThrottleMillis) {
    super(runLoop, updateThrottleMillis);
  }

  @Override
  public boolean isAcceptable(T quote) {
    if (quote == null) {
      return false;
    }

    if (!quote.isCompleted()) {
      // this blocks the collection so when the quote updates and is completed,
      // we can reload the collection ...
      quote.addCompleteListener(onLoad);
      return false;
    }

    return super.isAcceptable(quote);
  }

  public DebouncedQuoteFilterCollection(
      RunLoop runLoop,
      long updateThrottleMillis,
      boolean collectionUpdatesEnabled) {
    this(runLoop, updateThrottleMillis);
    this.collectionUpdatesEnabled = collectionUpdatesEnabled;
  }

  public DebouncedQuoteFilterCollection(
      RunLoop runLoop,
      long collectionUpdateThrottleMillis,
      boolean enabled,
      long updateThrottleMillis) {
    super(runLoop, collectionUpdateThrottleMillis, updateThrottleMillis);
    this.collectionUpdatesEnabled = enabled;
  }

  @Override
  public void invalidateCollection() {
    // Only the scheduling is gated; a rebuild already scheduled still runs when its throttle
    // fires.
    if (!collectionUpdatesEnabled) {
      return;
    }

    super.invalidateCollection();
  }

  public boolean isEnabled() {
    return collectionUpdatesEnabled;
  }

  public void setEnabled(boolean collectionUpdatesEnabled) {
    this.collectionUpdatesEnabled = collectionUpdatesEnabled;

    if (this.collectionUpdatesEnabled) {
      invalidateCollection();
    }
  }
}
