/*
 * Builds PositionsFilterViewModel objects from five dependencies supplied by Providers. get()
 * fetches all five in parameter order and passes them to newInstance, which calls the constructor,
 * so each get() returns a new view model, while create and the constructor only store the
 * providers.
 */
package com.zendebex.app.scenes.positions.filter;

import com.cylania.tw.net.AppTwSession;
import com.zendebex.app.scenes.positions.PositionsCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.runloop.RunLoop;
import tasty.ui.position.PositionManager;

public final class PositionsFilterViewModel_Factory implements Factory {
  private final Provider<AppTwSession> appTwSessionProvider;

  /**
   * The MobileAppSession provider is stored under the name appSessionProvider, and its value
   * becomes the constructor's second argument, after the AppTwSession.
   */
  private final Provider<MobileAppSession> appSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PositionsCoordinator> coordinatorProvider;

  private final Provider<PositionManager> positionManagerProvider;

  public PositionsFilterViewModel_Factory(Provider<AppTwSession> appTwSessionProvider,
      Provider<MobileAppSession> appSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<PositionsCoordinator> coordinatorProvider,
      Provider<PositionManager> positionManagerProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.positionManagerProvider = positionManagerProvider;
  }

  @Override
  public PositionsFilterViewModel get() {
    // Arguments are evaluated left to right, so a throwing provider stops the remaining ones from
    // being queried and no view model is built.
    return newInstance(appTwSessionProvider.get(), appSessionProvider.get(), runLoopProvider.get(), coordinatorProvider.get(), positionManagerProvider.get());
  }

  public static PositionsFilterViewModel_Factory create(Provider<AppTwSession> appTwSessionProvider,
      Provider<MobileAppSession> appSessionProvider, Provider<RunLoop> runLoopProvider,
      Provider<PositionsCoordinator> coordinatorProvider,
      Provider<PositionManager> positionManagerProvider) {
    return new PositionsFilterViewModel_Factory(appTwSessionProvider, appSessionProvider, runLoopProvider, coordinatorProvider, positionManagerProvider);
  }

  /**
   * Static path for callers that already hold the dependencies; nothing is checked before the
   * constructor runs.
   */
  public static PositionsFilterViewModel newInstance(AppTwSession appTwSession,
      MobileAppSession appSession, RunLoop runLoop, PositionsCoordinator coordinator,
      PositionManager positionManager) {
    return new PositionsFilterViewModel(appTwSession, appSession, runLoop, coordinator, positionManager);
  }
}
