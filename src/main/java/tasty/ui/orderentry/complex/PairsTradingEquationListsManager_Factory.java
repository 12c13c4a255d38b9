/*
 * Builds PairsTradingEquationListsManager instances for Dagger from providers of the run loop, the
 * app session and the pairs watchlist service. create stores the providers, get resolves all three
 * and passes them to newInstance, and newInstance calls the constructor directly.
 */
package tasty.ui.orderentry.complex;

import com.cylania.net.AppSession;
import com.cylania.tw.service.TwPairsWatchlistService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class PairsTradingEquationListsManager_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<TwPairsWatchlistService> twPairsWatchlistServiceProvider;

  public PairsTradingEquationListsManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<TwPairsWatchlistService> twPairsWatchlistServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.twPairsWatchlistServiceProvider = twPairsWatchlistServiceProvider;
  }

  /**
   * Resolves all three providers and constructs a fresh manager on each call; this factory keeps
   * no instance.
   */
  @Override
  public PairsTradingEquationListsManager get() {
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), twPairsWatchlistServiceProvider.get());
  }

  public static PairsTradingEquationListsManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<AppSession> appSessionProvider,
      Provider<TwPairsWatchlistService> twPairsWatchlistServiceProvider) {
    return new PairsTradingEquationListsManager_Factory(
        runLoopProvider, appSessionProvider, twPairsWatchlistServiceProvider);
  }

  /**
   * Needs no providers: it passes resolved values straight to the constructor in the same order.
   */
  public static PairsTradingEquationListsManager newInstance(
      RunLoop runLoop,
      AppSession appSession,
      TwPairsWatchlistService twPairsWatchlistService) {
    return new PairsTradingEquationListsManager(runLoop, appSession, twPairsWatchlistService);
  }
}
