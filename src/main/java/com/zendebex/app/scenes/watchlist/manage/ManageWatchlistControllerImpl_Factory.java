/*
 * Supplies ManageWatchlistControllerImpl objects to Dagger by combining a delegate provider and a
 * watchlist coordinator provider. get() pulls one value from each provider and hands both to
 * newInstance, which calls the controller's constructor.
 */
package com.zendebex.app.scenes.watchlist.manage;

import com.zendebex.app.scenes.watchlist.WatchlistCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageWatchlistControllerImpl_Factory implements Factory {
  /**
   * Typed to the delegate interface, so any binding of ManageWatchlistBoulangerieDelegate can
   * supply the controller, including the delegate built by the factory above.
   */
  private final Provider<ManageWatchlistBoulangerieDelegate> delegateProvider;

  private final Provider<WatchlistCoordinator> coordinatorProvider;

  public ManageWatchlistControllerImpl_Factory(
      Provider<ManageWatchlistBoulangerieDelegate> delegateProvider,
      Provider<WatchlistCoordinator> coordinatorProvider) {
    this.delegateProvider = delegateProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public ManageWatchlistControllerImpl get() {
    // The delegate is requested before the coordinator, so a failure in the delegate provider
    // stops the build before the coordinator is asked.
    return newInstance(delegateProvider.get(), coordinatorProvider.get());
  }

  public static ManageWatchlistControllerImpl_Factory create(
      Provider<ManageWatchlistBoulangerieDelegate> delegateProvider,
      Provider<WatchlistCoordinator> coordinatorProvider) {
    return new ManageWatchlistControllerImpl_Factory(delegateProvider, coordinatorProvider);
  }

  /**
   * Lets callers that already hold a delegate and a coordinator build the controller without going
   * through the providers.
   */
  public static ManageWatchlistControllerImpl newInstance(
      ManageWatchlistBoulangerieDelegate delegate,
      WatchlistCoordinator coordinator) {
    return new ManageWatchlistControllerImpl(delegate, coordinator);
  }
}
