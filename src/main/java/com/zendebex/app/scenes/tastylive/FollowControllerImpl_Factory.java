/*
 * Builds FollowControllerImpl objects for dependency injection. The constructor only stores seven
 * providers. Each get() call asks every provider for one value and passes the seven results to
 * newInstance, which calls the FollowControllerImpl constructor. create() is a static equivalent
 * of the constructor. newInstance can be called on its own when the dependencies are already
 * resolved. The only state is the final provider references, so get() may be called any number of
 * times.
 */
package com.zendebex.app.scenes.tastylive;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.net.TwSession;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.search.viewModels.FilteredSearchViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.follow.ui.FollowManager;
import tasty.runloop.RunLoop;

public final class FollowControllerImpl_Factory implements Factory<FollowControllerImpl> {
  /**
   * Providers are held instead of values so that each get() asks them again; whether that yields a
   * shared object or a new one depends on how each provider is bound.
   */
  private final Provider<FollowManager> followManagerProvider;

  private final Provider<TwSession> twSessionProvider;

  private final Provider<FilteredSearchViewModel> filteredSearchViewModelProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  /**
   * Nothing is resolved here; no provider is called until get(), so building the factory cannot
   * fail because a dependency is missing.
   */
  public FollowControllerImpl_Factory(Provider<FollowManager> followManagerProvider,
      Provider<TwSession> twSessionProvider,
      Provider<FilteredSearchViewModel> filteredSearchViewModelProvider,
      Provider<RunLoop> runLoopProvider, Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    this.followManagerProvider = followManagerProvider;
    this.twSessionProvider = twSessionProvider;
    this.filteredSearchViewModelProvider = filteredSearchViewModelProvider;
    this.runLoopProvider = runLoopProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public FollowControllerImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // the follow manager to the configuration manager. A provider that throws stops the build
    // before the later ones are asked.
    return newInstance(followManagerProvider.get(), twSessionProvider.get(), filteredSearchViewModelProvider.get(), runLoopProvider.get(), homeCoordinatorProvider.get(), analyticsManagerProvider.get(), configurationManagerProvider.get());
  }

  public static FollowControllerImpl_Factory create(
      Provider<FollowManager> followManagerProvider, Provider<TwSession> twSessionProvider,
      Provider<FilteredSearchViewModel> filteredSearchViewModelProvider,
      Provider<RunLoop> runLoopProvider, Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider) {
    // Gives the same result as calling the constructor with the same seven providers in the same
    // order.
    return new FollowControllerImpl_Factory(followManagerProvider, twSessionProvider, filteredSearchViewModelProvider, runLoopProvider, homeCoordinatorProvider, analyticsManagerProvider, configurationManagerProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller that already holds the seven objects can build
   * the controller without the factory.
   */
  public static FollowControllerImpl newInstance(FollowManager followManager, TwSession twSession,
      FilteredSearchViewModel filteredSearchViewModel, RunLoop runLoop,
      HomeCoordinator homeCoordinator, AnalyticsManager analyticsManager,
      PlatformConfigurationManager configurationManager) {
    return new FollowControllerImpl(followManager, twSession, filteredSearchViewModel, runLoop, homeCoordinator, analyticsManager, configurationManager);
  }
}
