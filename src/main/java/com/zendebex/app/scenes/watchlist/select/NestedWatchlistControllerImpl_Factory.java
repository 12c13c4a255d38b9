/*
 * Supplies NestedWatchlistControllerImpl objects to Dagger by combining a home coordinator
 * provider with a nested watchlist delegate provider. get() pulls one value from each provider and
 * hands both to newInstance, which calls the controller's constructor.
 */
package com.zendebex.app.scenes.watchlist.select;

import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NestedWatchlistControllerImpl_Factory implements Factory {
  /**
   * Unlike the manage-watchlist controller, this controller takes the home coordinator, and it
   * takes it as the first constructor argument.
   */
  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<NestedWatchlistBoulangerieDelegate> delegateProvider;

  public NestedWatchlistControllerImpl_Factory(
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<NestedWatchlistBoulangerieDelegate> delegateProvider) {
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public NestedWatchlistControllerImpl get() {
    // The coordinator is requested before the delegate, matching the constructor's argument order.
    return newInstance(homeCoordinatorProvider.get(), delegateProvider.get());
  }

  public static NestedWatchlistControllerImpl_Factory create(
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<NestedWatchlistBoulangerieDelegate> delegateProvider) {
    return new NestedWatchlistControllerImpl_Factory(homeCoordinatorProvider, delegateProvider);
  }

  /**
   * Lets callers that already hold a coordinator and a delegate build the controller without the
   * providers.
   */
  public static NestedWatchlistControllerImpl newInstance(
      HomeCoordinator homeCoordinator,
      NestedWatchlistBoulangerieDelegate delegate) {
    return new NestedWatchlistControllerImpl(homeCoordinator, delegate);
  }
}
