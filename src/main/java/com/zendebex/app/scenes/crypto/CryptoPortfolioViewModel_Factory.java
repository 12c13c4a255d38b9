/*
 * Builds portfolio view models from four providers: a trade session, an app session, a run loop
 * and a home coordinator. The constructor and create() only store the providers. Each get() pulls
 * one value from each provider and hands them to newInstance, which calls the view model
 * constructor. Nothing is resolved until get() runs, so building the factory never touches the
 * sessions, run loop or coordinator.
 */
package com.zendebex.app.scenes.crypto;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CryptoPortfolioViewModel_Factory implements Factory {
  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<HomeCoordinator> coordinatorProvider;

  public CryptoPortfolioViewModel_Factory(Provider<TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<HomeCoordinator> coordinatorProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public CryptoPortfolioViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in constructor order,
    // and a provider that throws stops the later ones. Each call builds a new view model even when
    // the providers return shared objects.
    return newInstance(tradeSessionProvider.get(), appSessionProvider.get(), runLoopProvider.get(), coordinatorProvider.get());
  }

  public static CryptoPortfolioViewModel_Factory create(
      Provider<TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider, Provider<HomeCoordinator> coordinatorProvider) {
    return new CryptoPortfolioViewModel_Factory(tradeSessionProvider, appSessionProvider, runLoopProvider, coordinatorProvider);
  }

  public static CryptoPortfolioViewModel newInstance(TradeSession tradeSession,
      AppSession appSession, RunLoop runLoop, HomeCoordinator coordinator) {
    return new CryptoPortfolioViewModel(tradeSession, appSession, runLoop, coordinator);
  }
}
