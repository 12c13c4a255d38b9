/*
 * Builds CostsAndChargesViewModel instances from seven providers: the plain order entry manager,
 * the bracket order entry manager, the futures roll entry manager, the run loop, the app session
 * and two coordinators. get() resolves every provider on each call and forwards the values to
 * newInstance, which is the only constructor call here. The view model therefore receives all
 * three entry managers at once, rather than one chosen by the kind of order.
 */
package com.zendebex.app.scenes.trade.confirmation;

import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.trade.TradeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

public final class CostsAndChargesViewModel_Factory implements Factory {
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  /**
   * Supplies the TradeCoordinator, which reaches the constructor as its coordinator parameter
   * alongside the separate HomeCoordinator.
   */
  private final Provider<TradeCoordinator> coordinatorProvider;

  /**
   * Passed as the seventh and last constructor argument, after the coordinators, not next to the
   * other two entry managers.
   */
  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  public CostsAndChargesViewModel_Factory(Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<AppTwSession> appTwSessionProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<TradeCoordinator> coordinatorProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
  }

  @Override
  public CostsAndChargesViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in field order; each
    // must line up by position with the constructor's parameters.
    return newInstance(orderEntryManagerProvider.get(), bracketOrderEntryManagerProvider.get(), runLoopProvider.get(), appTwSessionProvider.get(), homeCoordinatorProvider.get(), coordinatorProvider.get(), futuresRollEntryManagerProvider.get());
  }

  public static CostsAndChargesViewModel_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<AppTwSession> appTwSessionProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<TradeCoordinator> coordinatorProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider) {
    return new CostsAndChargesViewModel_Factory(orderEntryManagerProvider, bracketOrderEntryManagerProvider, runLoopProvider, appTwSessionProvider, homeCoordinatorProvider, coordinatorProvider, futuresRollEntryManagerProvider);
  }

  public static CostsAndChargesViewModel newInstance(OrderEntryManager orderEntryManager,
      BracketOrderEntryManager bracketOrderEntryManager, RunLoop runLoop,
      AppTwSession appTwSession, HomeCoordinator homeCoordinator, TradeCoordinator coordinator,
      FuturesRollEntryManager futuresRollEntryManager) {
    // Returns a new view model on each call; any sharing of managers or coordinators comes only
    // from the objects passed in.
    return new CostsAndChargesViewModel(orderEntryManager, bracketOrderEntryManager, runLoop, appTwSession, homeCoordinator, coordinator, futuresRollEntryManager);
  }
}
