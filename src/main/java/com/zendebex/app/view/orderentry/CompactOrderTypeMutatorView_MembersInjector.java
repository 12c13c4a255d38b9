/*
 * Dagger members injector for CompactOrderTypeMutatorView: it holds one provider per injected
 * field and, in injectMembers, writes each field directly. The three order-entry state providers
 * are wrapped as lazies, while the run loop is obtained at once. The static inject methods assign
 * the view's package-private fields one by one.
 */
package com.zendebex.app.view.orderentry;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CompactOrderTypeMutatorView_MembersInjector implements MembersInjector<CompactOrderTypeMutatorView> {
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;
  private final Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;
  private final Provider<RunLoop> runLoopProvider;

  /**
   * Providers are kept, not resolved, so nothing is created until injectMembers runs.
   */
  public CompactOrderTypeMutatorView_MembersInjector(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider, Provider<RunLoop> runLoopProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.orderEntryTimeInForceStateProvider = orderEntryTimeInForceStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  public static MembersInjector<CompactOrderTypeMutatorView> create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider, Provider<RunLoop> runLoopProvider) {
    return new CompactOrderTypeMutatorView_MembersInjector(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, runLoopProvider);
  }

  @Override
  public void injectMembers(CompactOrderTypeMutatorView compactOrderTypeMutatorView) {
    // DoubleCheck.lazy wraps each provider so that the first get() on the view's Lazy calls the
    // provider and later calls return that same instance; a new wrapper is made for each injected
    // view.
    injectOrderEntryManager(compactOrderTypeMutatorView, DoubleCheck.lazy(this.orderEntryManagerProvider));
    injectOrderEntryPricingState(compactOrderTypeMutatorView, DoubleCheck.lazy(this.orderEntryPricingStateProvider));
    injectOrderEntryTimeInForceState(compactOrderTypeMutatorView, DoubleCheck.lazy(this.orderEntryTimeInForceStateProvider));
    // The run loop is fetched eagerly here, unlike the three state objects.
    injectRunLoop(compactOrderTypeMutatorView, this.runLoopProvider.get());
  }

  public static void injectOrderEntryManager(CompactOrderTypeMutatorView compactOrderTypeMutatorView, Lazy<OrderEntryManager> lazy) {
    compactOrderTypeMutatorView.orderEntryManager = lazy;
  }

  public static void injectOrderEntryPricingState(CompactOrderTypeMutatorView compactOrderTypeMutatorView, Lazy<OrderEntryPricingState> lazy) {
    compactOrderTypeMutatorView.orderEntryPricingState = lazy;
  }

  public static void injectOrderEntryTimeInForceState(CompactOrderTypeMutatorView compactOrderTypeMutatorView, Lazy<OrderEntryTimeInForceState> lazy) {
    compactOrderTypeMutatorView.orderEntryTimeInForceState = lazy;
  }

  public static void injectRunLoop(CompactOrderTypeMutatorView compactOrderTypeMutatorView, RunLoop runLoop) {
    compactOrderTypeMutatorView.runLoop = runLoop;
  }
}
