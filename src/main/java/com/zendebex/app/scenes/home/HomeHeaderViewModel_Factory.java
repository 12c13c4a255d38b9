/*
 * Builds HomeHeaderViewModel objects from five providers: the home coordinator, the streamer state
 * manager, the trade session, the app session and the run loop. create and the constructor store
 * them. get reads all five and passes them to newInstance, which calls the view model constructor
 * in the same order. newInstance also serves callers that already hold the five objects.
 */
package com.zendebex.app.scenes.home;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.StreamerStateManager;
import tasty.runloop.RunLoop;

public final class HomeHeaderViewModel_Factory implements Factory<HomeHeaderViewModel> {
  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<StreamerStateManager> streamerStateManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  public HomeHeaderViewModel_Factory(Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<StreamerStateManager> streamerStateManagerProvider,
      Provider<TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.streamerStateManagerProvider = streamerStateManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public HomeHeaderViewModel get() {
    // All five providers are read on every call, in argument order from the coordinator to the run
    // loop. Nothing is cached here, so each call returns a new view model, and a throwing provider
    // aborts it before construction.
    return newInstance(homeCoordinatorProvider.get(), streamerStateManagerProvider.get(), tradeSessionProvider.get(), appSessionProvider.get(), runLoopProvider.get());
  }

  public static HomeHeaderViewModel_Factory create(
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<StreamerStateManager> streamerStateManagerProvider,
      Provider<TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    return new HomeHeaderViewModel_Factory(homeCoordinatorProvider, streamerStateManagerProvider, tradeSessionProvider, appSessionProvider, runLoopProvider);
  }

  public static HomeHeaderViewModel newInstance(HomeCoordinator homeCoordinator,
      StreamerStateManager streamerStateManager, TradeSession tradeSession, AppSession appSession,
      RunLoop runLoop) {
    // The five parameter types are distinct, so a reordered argument list fails to compile rather
    // than wiring the wrong object.
    return new HomeHeaderViewModel(homeCoordinator, streamerStateManager, tradeSession, appSession, runLoop);
  }
}
