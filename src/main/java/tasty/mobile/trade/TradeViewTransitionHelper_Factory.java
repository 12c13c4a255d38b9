/*
 * Dagger factory for TradeViewTransitionHelper: it keeps one Provider per constructor dependency
 * and, on each get, asks every provider for a value and builds a new helper through newInstance.
 * The static create wraps seven providers in a factory, and newInstance builds the helper directly
 * from already resolved objects, so both paths end in the same constructor call.
 */
package tasty.mobile.trade;

import com.cylania.net.AppSession;
import com.cylania.trade.service.OptionChainService;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.table.ProTableManager;

/**
 * Implements Dagger's Factory so a component can ask it for the helper; whether instances are
 * cached is not decided here.
 */
public final class TradeViewTransitionHelper_Factory implements Factory<TradeViewTransitionHelper> {
  /**
   * Each provider field stands for one constructor argument and is held unresolved until get is
   * called.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<OptionChainService> optionChainServiceProvider;

  private final Provider<ProTableManager> proTableManagerProvider;

  public TradeViewTransitionHelper_Factory(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<AppSession> appSessionProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<OptionChainService> optionChainServiceProvider,
      Provider<ProTableManager> proTableManagerProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.appSessionProvider = appSessionProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.optionChainServiceProvider = optionChainServiceProvider;
    this.proTableManagerProvider = proTableManagerProvider;
  }

  @Override
  public TradeViewTransitionHelper get() {
    // Every call resolves all seven providers again and creates a new helper, so any sharing
    // depends on the providers and on the component that uses this factory.
    return newInstance(orderEntryManagerProvider.get(), orderEntryLoadingStateProvider.get(), appSessionProvider.get(), futuresRollEntryManagerProvider.get(), bracketOrderEntryManagerProvider.get(), optionChainServiceProvider.get(), proTableManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static TradeViewTransitionHelper_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<AppSession> appSessionProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<OptionChainService> optionChainServiceProvider,
      Provider<ProTableManager> proTableManagerProvider) {
    return new TradeViewTransitionHelper_Factory(orderEntryManagerProvider, orderEntryLoadingStateProvider, appSessionProvider, futuresRollEntryManagerProvider, bracketOrderEntryManagerProvider, optionChainServiceProvider, proTableManagerProvider);
  }

  public static TradeViewTransitionHelper newInstance(OrderEntryManager orderEntryManager,
      OrderEntryLoadingState orderEntryLoadingState, AppSession appSession,
      FuturesRollEntryManager futuresRollEntryManager,
      BracketOrderEntryManager bracketOrderEntryManager, OptionChainService optionChainService,
      ProTableManager proTableManager) {
    // Arguments go to the constructor in the same order it declares them, so that order must be
    // kept if the constructor changes.
    return new TradeViewTransitionHelper(orderEntryManager, orderEntryLoadingState, appSession, futuresRollEntryManager, bracketOrderEntryManager, optionChainService, proTableManager);
  }
}
