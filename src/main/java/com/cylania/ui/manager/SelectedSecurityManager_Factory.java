/*
 * Dependency-injection factory that builds SelectedSecurityManager from three providers: the order
 * entry loading state, the quote service and the run loop.
 */
package com.cylania.ui.manager;

import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class SelectedSecurityManager_Factory implements Factory {
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public SelectedSecurityManager_Factory(
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public SelectedSecurityManager get() {
    return newInstance(
        orderEntryLoadingStateProvider.get(), quoteServiceProvider.get(), runLoopProvider.get());
  }

  public static SelectedSecurityManager_Factory create(
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<RunLoop> runLoopProvider) {
    return new SelectedSecurityManager_Factory(
        orderEntryLoadingStateProvider, quoteServiceProvider, runLoopProvider);
  }

  /**
   * The direct construction path used by get(), callable without providers when the three
   * dependencies are already available.
   */
  public static SelectedSecurityManager newInstance(
      OrderEntryLoadingState orderEntryLoadingState,
      QuoteService quoteService,
      RunLoop runLoop) {
    return new SelectedSecurityManager(orderEntryLoadingState, quoteService, runLoop);
  }
}
