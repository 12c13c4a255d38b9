/*
 * Fills the injected fields of an OrderSummaryFragment from seven providers that it receives at
 * construction. injectMembers first sets the event bus and trade session through the superclass
 * injectors, then the fragment's own fields. The order entry manager and pricing state are wrapped
 * in DoubleCheck.lazy, so neither is obtained from its provider until the fragment first asks for
 * it. The app session, loading state and statistics state are fetched immediately. Each static
 * inject method assigns a package-private field directly, which requires this class to share the
 * fragment's package.
 */
package com.zendebex.app.fragment.orderentry;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.squareup.otto.Bus;
import com.zendebex.app.fragment.BaseFragment_MembersInjector;
import com.zendebex.app.trade.TradingSessionFragment_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;

public final class OrderSummaryFragment_MembersInjector implements MembersInjector<OrderSummaryFragment> {
  /**
   * One provider per dependency, including the bus and trade session fields declared in
   * superclasses.
   */
  private final Provider<MobileAppSession> appSessionProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryStatisticsState> statisticsStateProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  /**
   * Parameters list the superclass dependencies first, then the fragment's own; create passes them
   * through in the same order.
   */
  public OrderSummaryFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<MobileAppSession> appSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    this.busProvider = busProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.statisticsStateProvider = statisticsStateProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
  }

  /**
   * Factory that returns a new injector wrapping the given providers.
   */
  public static MembersInjector<OrderSummaryFragment> create(
      Provider<Bus> busProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<MobileAppSession> appSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    return new OrderSummaryFragment_MembersInjector(busProvider, tradeSessionProvider, appSessionProvider, orderEntryManagerProvider, loadingStateProvider, statisticsStateProvider, orderEntryPricingStateProvider);
  }

  @Override
  public void injectMembers(OrderSummaryFragment instance) {
    // Superclass fields are filled first through their own static injectors.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    TradingSessionFragment_MembersInjector.injectTradeSession(instance, tradeSessionProvider.get());
    injectAppSession(instance, appSessionProvider.get());
    // DoubleCheck.lazy caches the provider's first result behind a double-checked lock. A new Lazy
    // is built on each injectMembers call, so every fragment instance gets its own cache.
    injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
    // Resolved right away, unlike the two Lazy-wrapped fields.
    injectLoadingState(instance, loadingStateProvider.get());
    injectStatisticsState(instance, statisticsStateProvider.get());
    injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
  }

  /**
   * Static setters like this one can be called without an injector instance, just as injectMembers
   * calls the superclass ones.
   */
  public static void injectAppSession(OrderSummaryFragment instance, MobileAppSession appSession) {
    instance.appSession = appSession;
  }

  public static void injectLoadingState(OrderSummaryFragment instance,
      OrderEntryLoadingState loadingState) {
    instance.loadingState = loadingState;
  }

  public static void injectOrderEntryManager(OrderSummaryFragment instance,
      Lazy<OrderEntryManager> orderEntryManager) {
    instance.orderEntryManager = orderEntryManager;
  }

  public static void injectStatisticsState(OrderSummaryFragment instance,
      OrderEntryStatisticsState statisticsState) {
    instance.statisticsState = statisticsState;
  }

  public static void injectOrderEntryPricingState(OrderSummaryFragment instance,
      Lazy<OrderEntryPricingState> orderEntryPricingState) {
    instance.orderEntryPricingState = orderEntryPricingState;
  }
}
