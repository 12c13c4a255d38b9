/*
 * Builds WatchlistCoordinatorImpl objects for Dagger from four providers held since construction.
 * Each get call creates a new coordinator through the static newInstance. Three dependencies are
 * resolved right away. The fragment manager is passed on as a Provider, so the coordinator decides
 * when to fetch it. The static create method is the factory's public entry point. newInstance lets
 * callers build a coordinator from values they already hold.
 */
package com.zendebex.app.scenes.watchlist;

import androidx.fragment.app.FragmentManager;

import com.cylania.ui.manager.NestedWatchlistsManager;
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinator;
import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchlistCoordinatorImpl_Factory implements Factory<WatchlistCoordinatorImpl> {
  private final Provider<FragmentManager> supportFragmentManagerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<ColumnConfigCoordinator> columnConfigCoordinatorProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  public WatchlistCoordinatorImpl_Factory(
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<ColumnConfigCoordinator> columnConfigCoordinatorProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.columnConfigCoordinatorProvider = columnConfigCoordinatorProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
  }

  @Override
  public WatchlistCoordinatorImpl get() {
    // supportFragmentManagerProvider is deliberately not unwrapped here: the coordinator receives
    // the Provider itself and asks it for a FragmentManager only when needed. The other three
    // providers are queried once per get call.
    return newInstance(supportFragmentManagerProvider, nestedWatchlistsManagerProvider.get(), columnConfigCoordinatorProvider.get(), homeCoordinatorProvider.get());
  }

  public static WatchlistCoordinatorImpl_Factory create(
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<ColumnConfigCoordinator> columnConfigCoordinatorProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    return new WatchlistCoordinatorImpl_Factory(supportFragmentManagerProvider, nestedWatchlistsManagerProvider, columnConfigCoordinatorProvider, homeCoordinatorProvider);
  }

  /**
   * The first parameter stays a Provider<FragmentManager>, matching the coordinator constructor.
   * Callers must hand over a provider, not a FragmentManager.
   */
  public static WatchlistCoordinatorImpl newInstance(
      Provider<FragmentManager> supportFragmentManager,
      NestedWatchlistsManager nestedWatchlistsManager,
      ColumnConfigCoordinator columnConfigCoordinator, HomeCoordinator homeCoordinator) {
    return new WatchlistCoordinatorImpl(supportFragmentManager, nestedWatchlistsManager, columnConfigCoordinator, homeCoordinator);
  }
}
