/*
 * Builds ActiveTraderUnderlyingEntryManager instances for the dependency injector. It stores one
 * Provider per constructor dependency. get() asks every provider for a value and passes the values
 * to newInstance, which calls the manager's constructor. create wraps a set of providers in a new
 * factory without resolving any of them.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class ActiveTraderUnderlyingEntryManager_Factory implements Factory {
  /**
   * Providers are stored instead of values, so no dependency is resolved until get() runs.
   */
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  public ActiveTraderUnderlyingEntryManager_Factory(
      Provider<QuoteService> quoteServiceProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
  }

  /**
   * Each call resolves all seven providers again and builds a new manager. Whether two managers
   * share a dependency depends on what that provider returns.
   */
  @Override
  public ActiveTraderUnderlyingEntryManager get() {
    return newInstance(quoteServiceProvider.get(), selectedSecurityManagerProvider.get(), tradeSessionProvider.get(), appSessionProvider.get(), orderEntryServiceProvider.get(), runLoopProvider.get(), orderEntryLegHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor with no checks. A null provider only fails later, with a
   * NullPointerException inside get().
   */
  public static ActiveTraderUnderlyingEntryManager_Factory create(
      Provider<QuoteService> quoteServiceProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider) {
    return new ActiveTraderUnderlyingEntryManager_Factory(quoteServiceProvider, selectedSecurityManagerProvider, tradeSessionProvider, appSessionProvider, orderEntryServiceProvider, runLoopProvider, orderEntryLegHelperProvider);
  }

  /**
   * Arguments pass to the manager's constructor in this exact order. Adding or reordering a
   * dependency means changing the fields, both constructors' parameter lists, get() and this call
   * together.
   */
  public static ActiveTraderUnderlyingEntryManager newInstance(
      QuoteService quoteService,
      SelectedSecurityManager selectedSecurityManager,
      TradeSession tradeSession,
      AppSession appSession,
      OrderEntryService orderEntryService,
      RunLoop runLoop,
      OrderEntryLegHelper orderEntryLegHelper) {
    return new ActiveTraderUnderlyingEntryManager(quoteService, selectedSecurityManager, tradeSession, appSession, orderEntryService, runLoop, orderEntryLegHelper);
  }
}
