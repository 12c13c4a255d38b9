/*
 * Builds SymbolSearchManager instances for Dagger from six providers, one for each constructor
 * argument. The factory only stores the providers; each get call resolves all six and passes them
 * in constructor order to newInstance. create and newInstance are static entry points for
 * generated wiring, and newInstance can also build a manager directly from ready instances.
 */
package tasty.ui;

import com.cylania.net.AppSession;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class SymbolSearchManager_Factory implements Factory<SymbolSearchManager> {
  /**
   * One provider for each constructor argument, in the same order; none is resolved until get is
   * called.
   */
  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<SymbolSearchService> symbolSearchServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<RefinitivResearchService> refinitivResearchServiceProvider;

  /**
   * Only stores the providers, so building the factory triggers no dependency work.
   */
  public SymbolSearchManager_Factory(
      Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SymbolSearchService> symbolSearchServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<RefinitivResearchService> refinitivResearchServiceProvider) {
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.symbolSearchServiceProvider = symbolSearchServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.refinitivResearchServiceProvider = refinitivResearchServiceProvider;
  }

  /**
   * Every dependency is fetched on each call, and their order matches the constructor's
   * parameters, which newInstance passes on unchanged.
   */
  @Override
  public SymbolSearchManager get() {
    return newInstance(
        appSessionProvider.get(),
        tradeSessionProvider.get(),
        symbolSearchServiceProvider.get(),
        runLoopProvider.get(),
        nestedWatchlistsManagerProvider.get(),
        refinitivResearchServiceProvider.get());
  }

  /**
   * Equivalent to the constructor; it exists so wiring code can obtain the factory through a
   * static call.
   */
  public static SymbolSearchManager_Factory create(
      Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SymbolSearchService> symbolSearchServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<RefinitivResearchService> refinitivResearchServiceProvider) {
    return new SymbolSearchManager_Factory(
        appSessionProvider,
        tradeSessionProvider,
        symbolSearchServiceProvider,
        runLoopProvider,
        nestedWatchlistsManagerProvider,
        refinitivResearchServiceProvider);
  }

  /**
   * Bypasses the providers entirely; the caller supplies instances already built and must keep the
   * constructor's parameter order.
   */
  public static SymbolSearchManager newInstance(
      AppSession appSession,
      TradeSession tradeSession,
      SymbolSearchService symbolSearchService,
      RunLoop runLoop,
      NestedWatchlistsManager nestedWatchlistsManager,
      RefinitivResearchService refinitivResearchService) {
    return new SymbolSearchManager(
        appSession,
        tradeSession,
        symbolSearchService,
        runLoop,
        nestedWatchlistsManager,
        refinitivResearchService);
  }
}
