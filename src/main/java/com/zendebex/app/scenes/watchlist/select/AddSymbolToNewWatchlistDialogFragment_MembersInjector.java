/*
 * Sets the controller field of AddSymbolToNewWatchlistDialogFragment from a stored provider.
 * injectMembers takes one controller and assigns it through injectController, which writes the
 * field directly.
 */
package com.zendebex.app.scenes.watchlist.select;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddSymbolToNewWatchlistDialogFragment_MembersInjector implements MembersInjector<AddSymbolToNewWatchlistDialogFragment> {
  private final Provider<AddSymbolToNewWatchlistDialogController> controllerProvider;

  public AddSymbolToNewWatchlistDialogFragment_MembersInjector(
      Provider<AddSymbolToNewWatchlistDialogController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(AddSymbolToNewWatchlistDialogFragment instance) {
    // A controller is requested each time a fragment is injected, so each fragment receives
    // whatever this provider hands out at that moment.
    injectController(instance, controllerProvider.get());
  }

  public static MembersInjector<AddSymbolToNewWatchlistDialogFragment> create(
      Provider<AddSymbolToNewWatchlistDialogController> controllerProvider) {
    return new AddSymbolToNewWatchlistDialogFragment_MembersInjector(controllerProvider);
  }

  /**
   * Assigns the field without checks, so the fragment's controller field must stay non-private and
   * the fragment must stay in this package.
   */
  public static void injectController(
      AddSymbolToNewWatchlistDialogFragment instance,
      AddSymbolToNewWatchlistDialogController controller) {
    instance.controller = controller;
  }
}
