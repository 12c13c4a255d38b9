/*
 * Builds PositionsCoordinatorImpl objects for Dagger from providers of the fragment manager, the
 * column-config coordinator and the home coordinator. get() resolves the two coordinators
 * immediately but forwards the FragmentManager provider unresolved. The fragment manager lookup
 * therefore happens whenever the coordinator calls that provider, in the same way as
 * ComplexOrderCoordinatorImpl_Factory.
 */
package com.zendebex.app.scenes.positions;

import androidx.fragment.app.FragmentManager;

import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinator;
import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionsCoordinatorImpl_Factory
    implements Factory<PositionsCoordinatorImpl> {
  private final Provider<FragmentManager> supportFragmentManagerProvider;

  private final Provider<ColumnConfigCoordinator> columnConfigCoordinatorProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  public PositionsCoordinatorImpl_Factory(
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<ColumnConfigCoordinator> columnConfigCoordinatorProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
    this.columnConfigCoordinatorProvider = columnConfigCoordinatorProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
  }

  @Override
  public PositionsCoordinatorImpl get() {
    // The first argument is the provider object, not its result. Calling get() here would fetch
    // the fragment manager while the coordinator is being built. A new coordinator is created on
    // each call.
    return newInstance(
        supportFragmentManagerProvider,
        columnConfigCoordinatorProvider.get(),
        homeCoordinatorProvider.get());
  }

  public static PositionsCoordinatorImpl_Factory create(
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<ColumnConfigCoordinator> columnConfigCoordinatorProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    return new PositionsCoordinatorImpl_Factory(
        supportFragmentManagerProvider,
        columnConfigCoordinatorProvider,
        homeCoordinatorProvider);
  }

  /**
   * newInstance likewise takes a Provider of FragmentManager alongside the two resolved
   * coordinators, so callers must supply a provider rather than a fragment manager.
   */
  public static PositionsCoordinatorImpl newInstance(
      Provider<FragmentManager> supportFragmentManager,
      ColumnConfigCoordinator columnConfigCoordinator,
      HomeCoordinator homeCoordinator) {
    return new PositionsCoordinatorImpl(
        supportFragmentManager, columnConfigCoordinator, homeCoordinator);
  }
}
