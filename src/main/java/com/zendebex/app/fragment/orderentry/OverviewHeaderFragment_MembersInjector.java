/*
 * Sets the dependency fields of an OverviewHeaderFragment from six providers given at construction
 * or through create. One injectMembers call does the work. It fills the bus and trade session
 * fields through the static setters of two other injectors. It then fills the four remaining
 * fields through the static setters below. Each setter only assigns one field, so callers may also
 * use them one at a time.
 */
package com.zendebex.app.fragment.orderentry;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.squareup.otto.Bus;
import com.zendebex.app.fragment.BaseFragment_MembersInjector;
import com.zendebex.app.scenes.trade.TradeCoordinator;
import com.zendebex.app.trade.TradingSessionFragment_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The provider fields are final and are read again on every injectMembers call, so one injector
 * instance can fill many fragments.
 */
public final class OverviewHeaderFragment_MembersInjector implements MembersInjector<OverviewHeaderFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  public OverviewHeaderFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider) {  
    this.busProvider = busProvider;  
    this.tradeSessionProvider = tradeSessionProvider;  
    this.orderEntryManagerProvider = orderEntryManagerProvider;  
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;  
    this.orderEntryStatisticsStateProvider = orderEntryStatisticsStateProvider;  
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
  }

  public static MembersInjector<OverviewHeaderFragment> create(Provider<Bus> busProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider) {  
      return new OverviewHeaderFragment_MembersInjector(busProvider, tradeSessionProvider, orderEntryManagerProvider, orderEntryLoadingStateProvider, orderEntryStatisticsStateProvider, tradeCoordinatorProvider);
  }

  /**
   * The bus and trade session are set first, then the fragment's own fields. Five of the six
   * providers are queried right away, so each call asks them for fresh values.
   */
  @Override
  public void injectMembers(OverviewHeaderFragment instance) {  
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());  
    TradingSessionFragment_MembersInjector.injectTradeSession(instance, tradeSessionProvider.get());  
    // DoubleCheck.lazy means the manager provider is not called during injection but on the first
    // get() of the Lazy. Later get() calls on that same Lazy return the first instance, and each
    // injectMembers call builds a new Lazy.
    injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));  
    injectOrderEntryLoadingState(instance, orderEntryLoadingStateProvider.get());  
    injectOrderEntryStatisticsState(instance, orderEntryStatisticsStateProvider.get());  
    injectTradeCoordinator(instance, tradeCoordinatorProvider.get());
  }

  /**
   * Stores the Lazy itself rather than a manager, so the fragment must call get() to reach the
   * manager.
   */
  public static void injectOrderEntryManager(OverviewHeaderFragment instance,
      Lazy<OrderEntryManager> orderEntryManager) {
    instance.orderEntryManager = orderEntryManager;
  }

  public static void injectOrderEntryLoadingState(OverviewHeaderFragment instance,
      OrderEntryLoadingState orderEntryLoadingState) {
    instance.orderEntryLoadingState = orderEntryLoadingState;
  }

  public static void injectOrderEntryStatisticsState(OverviewHeaderFragment instance,
      OrderEntryStatisticsState orderEntryStatisticsState) {
    instance.orderEntryStatisticsState = orderEntryStatisticsState;
  }

  public static void injectTradeCoordinator(OverviewHeaderFragment instance,
      TradeCoordinator tradeCoordinator) {
    instance.tradeCoordinator = tradeCoordinator;
  }
}
