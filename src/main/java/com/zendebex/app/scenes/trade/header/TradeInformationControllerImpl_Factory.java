/*
 * Builds TradeInformationControllerImpl objects from Providers of a TradeCoordinator, a RunLoop, a
 * TradeSession, an AppSession and a TradeInformationBoulangerieDelegate. The providers are stored
 * untouched and are only resolved inside get(), which feeds them to newInstance() and from there
 * to the controller constructor. The delegate arrives through its interface type, so the
 * controller receives whichever implementation the delegate provider yields.
 */
package com.zendebex.app.scenes.trade.header;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.zendebex.app.scenes.trade.TradeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TradeInformationControllerImpl_Factory implements Factory<TradeInformationControllerImpl> {
  private final Provider<TradeCoordinator> coordinatorProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeInformationBoulangerieDelegate> delegateProvider;

  /**
   * Only assigns fields; no provider is called during construction.
   */
  public TradeInformationControllerImpl_Factory(Provider<TradeCoordinator> coordinatorProvider,
      Provider<RunLoop> runLoopProvider, Provider<TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<TradeInformationBoulangerieDelegate> delegateProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.runLoopProvider = runLoopProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public TradeInformationControllerImpl get() {
    // Each call resolves all five providers in constructor order, coordinator first and delegate
    // last, and returns a new controller.
    return newInstance(coordinatorProvider.get(), runLoopProvider.get(), tradeSessionProvider.get(), appSessionProvider.get(), delegateProvider.get());
  }

  public static TradeInformationControllerImpl_Factory create(
      Provider<TradeCoordinator> coordinatorProvider, Provider<RunLoop> runLoopProvider,
      Provider<TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider,
      Provider<TradeInformationBoulangerieDelegate> delegateProvider) {
    return new TradeInformationControllerImpl_Factory(coordinatorProvider, runLoopProvider, tradeSessionProvider, appSessionProvider, delegateProvider);
  }

  public static TradeInformationControllerImpl newInstance(TradeCoordinator coordinator,
      RunLoop runLoop, TradeSession tradeSession, AppSession appSession,
      TradeInformationBoulangerieDelegate delegate) {
    // The one call site of the controller constructor, and usable directly when the five values
    // are already resolved.
    return new TradeInformationControllerImpl(coordinator, runLoop, tradeSession, appSession, delegate);
  }
}
