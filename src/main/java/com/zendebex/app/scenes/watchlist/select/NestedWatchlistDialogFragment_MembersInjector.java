/*
 * Sets the controller field of NestedWatchlistDialogFragment from a stored provider. Injection
 * takes one controller for each fragment and assigns it through injectController.
 */
package com.zendebex.app.scenes.watchlist.select;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NestedWatchlistDialogFragment_MembersInjector implements MembersInjector<NestedWatchlistDialogFragment> {
  private final Provider<NestedWatchlistController> controllerProvider;

  public NestedWatchlistDialogFragment_MembersInjector(
      Provider<NestedWatchlistController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(NestedWatchlistDialogFragment instance) {
    // Called once for each fragment instance; a second call replaces the controller that was set
    // earlier.
    injectController(instance, controllerProvider.get());
  }

  public static MembersInjector<NestedWatchlistDialogFragment> create(
      Provider<NestedWatchlistController> controllerProvider) {
    return new NestedWatchlistDialogFragment_MembersInjector(controllerProvider);
  }

  /**
   * Writes the field directly, so the field must stay non-private and within this package.
   */
  public static void injectController(
      NestedWatchlistDialogFragment instance,
      NestedWatchlistController controller) {
    instance.controller = controller;
  }
}
