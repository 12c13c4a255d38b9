/*
 * Builds ComplexOrderCoordinatorImpl objects for Dagger from two providers stored at construction.
 * Each get() resolves the HomeCoordinator at once. It hands over the FragmentManager provider
 * itself, so the coordinator decides when the fragment manager is looked up.
 */
package com.zendebex.app.scenes.order.viewComplex;

import androidx.fragment.app.FragmentManager;

import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplexOrderCoordinatorImpl_Factory implements Factory<ComplexOrderCoordinatorImpl> {
  private final Provider<FragmentManager> supportFragmentManagerProvider;

  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  public ComplexOrderCoordinatorImpl_Factory(
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
    this.homeCoordinatorProvider = homeCoordinatorProvider;
  }

  @Override
  public ComplexOrderCoordinatorImpl get() {
    // Unlike the home coordinator, the fragment manager provider is passed without calling get().
    // Resolving it here would move the fragment manager lookup to construction time. A new
    // coordinator is built on every call.
    return newInstance(supportFragmentManagerProvider, homeCoordinatorProvider.get());
  }

  public static ComplexOrderCoordinatorImpl_Factory create(
      Provider<FragmentManager> supportFragmentManagerProvider,
      Provider<HomeCoordinator> homeCoordinatorProvider) {
    return new ComplexOrderCoordinatorImpl_Factory(
        supportFragmentManagerProvider, homeCoordinatorProvider);
  }

  public static ComplexOrderCoordinatorImpl newInstance(
      Provider<FragmentManager> supportFragmentManager, HomeCoordinator homeCoordinator) {
    return new ComplexOrderCoordinatorImpl(supportFragmentManager, homeCoordinator);
  }
}
