/*
 * Fills the view's injected fields from Dagger providers. The three order-entry collaborators are
 * wrapped with DoubleCheck.lazy, so each field gets a Lazy that calls its provider only on the
 * first get() and then returns that same instance. The bus and run loop are fetched from their
 * providers at once. The static inject methods each assign a single field and write the view's
 * package-private fields directly.
 */
package com.zendebex.app.view.orderentry;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CompactPriceMutatorView_MembersInjector implements MembersInjector<CompactPriceMutatorView> {
  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Providers are stored, not resolved; nothing is fetched until injectMembers runs.
   */
  public CompactPriceMutatorView_MembersInjector(
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider, Provider<Bus> busProvider,
      Provider<RunLoop> runLoopProvider) {
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.busProvider = busProvider;
    this.runLoopProvider = runLoopProvider;
  }

  public static MembersInjector<CompactPriceMutatorView> create(
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider, Provider<Bus> busProvider,
      Provider<RunLoop> runLoopProvider) {
    return new CompactPriceMutatorView_MembersInjector(orderEntryPricingStateProvider, orderEntryMutationHelperProvider, orderEntryManagerProvider, busProvider, runLoopProvider);
  }

  /**
   * A new Lazy is made on each call, so two injected views each cache their own instances unless
   * the providers themselves return a shared one.
   */
  @Override
  public void injectMembers(CompactPriceMutatorView instance) {
    injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
    injectOrderEntryMutationHelper(instance, DoubleCheck.lazy(orderEntryMutationHelperProvider));
    injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
    // These two are resolved eagerly; an exception from busProvider stops injection before runLoop
    // is set.
    injectBus(instance, busProvider.get());
    injectRunLoop(instance, runLoopProvider.get());
  }

  public static void injectOrderEntryPricingState(CompactPriceMutatorView instance,
      Lazy<OrderEntryPricingState> orderEntryPricingState) {
    instance.orderEntryPricingState = orderEntryPricingState;
  }

  public static void injectOrderEntryMutationHelper(CompactPriceMutatorView instance,
      Lazy<OrderEntryMutationHelper> orderEntryMutationHelper) {
    instance.orderEntryMutationHelper = orderEntryMutationHelper;
  }

  public static void injectOrderEntryManager(CompactPriceMutatorView instance,
      Lazy<OrderEntryManager> orderEntryManager) {
    instance.orderEntryManager = orderEntryManager;
  }

  public static void injectBus(CompactPriceMutatorView instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRunLoop(CompactPriceMutatorView instance, RunLoop runLoop) {
    instance.runLoop = runLoop;
  }
}
