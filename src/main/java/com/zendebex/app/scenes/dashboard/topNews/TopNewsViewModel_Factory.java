/*
 * Creates TopNewsViewModel objects from providers of the top news manager, the run loop and the
 * home coordinator. get pulls one value from each provider and hands them to newInstance, which
 * calls the constructor in that same order. create only wraps the constructor.
 */
package com.zendebex.app.scenes.dashboard.topNews;

import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.news.TopNewsManager;

public final class TopNewsViewModel_Factory implements Factory<TopNewsViewModel> {
  private final Provider<TopNewsManager> topNewsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  public TopNewsViewModel_Factory(Provider<TopNewsManager> topNewsManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<HomeCoordinator> homeCoordinatorProvider) {
    this.topNewsManagerProvider = topNewsManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
  }

  @Override
  public TopNewsViewModel get() {
    // Runs once for each view model wanted; the providers are read again every time, so nothing is
    // cached here.
    return newInstance(topNewsManagerProvider.get(), runLoopProvider.get(), homeCoordinatorProvider.get());
  }

  public static TopNewsViewModel_Factory create(Provider<TopNewsManager> topNewsManagerProvider,
      Provider<RunLoop> runLoopProvider, Provider<HomeCoordinator> homeCoordinatorProvider) {
    return new TopNewsViewModel_Factory(topNewsManagerProvider, runLoopProvider, homeCoordinatorProvider);
  }

  /**
   * Argument order must match the TopNewsViewModel constructor, and callers holding the three
   * objects can build one without providers.
   */
  public static TopNewsViewModel newInstance(TopNewsManager topNewsManager, RunLoop runLoop,
      HomeCoordinator homeCoordinator) {
    return new TopNewsViewModel(topNewsManager, runLoop, homeCoordinator);
  }
}
