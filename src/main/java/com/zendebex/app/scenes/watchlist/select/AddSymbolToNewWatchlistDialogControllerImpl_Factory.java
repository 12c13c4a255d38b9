/*
 * Supplies AddSymbolToNewWatchlistDialogControllerImpl objects to Dagger. Each get() call takes
 * one delegate from the stored provider and passes it to newInstance, which calls the controller's
 * constructor.
 */
package com.zendebex.app.scenes.watchlist.select;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSymbolToNewWatchlistDialogControllerImpl_Factory implements Factory {
  /**
   * Typed to the delegate interface, so whatever binding Dagger holds for it decides which
   * implementation the controller receives.
   */
  private final Provider<AddSymbolToNewWatchlistDialogBoulangerieDelegate> delegateProvider;

  public AddSymbolToNewWatchlistDialogControllerImpl_Factory(
      Provider<AddSymbolToNewWatchlistDialogBoulangerieDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AddSymbolToNewWatchlistDialogControllerImpl get() {
    // Creates a new controller on every call, so two calls never return the same controller
    // object.
    return newInstance(delegateProvider.get());
  }

  public static AddSymbolToNewWatchlistDialogControllerImpl_Factory create(
      Provider<AddSymbolToNewWatchlistDialogBoulangerieDelegate> delegateProvider) {
    return new AddSymbolToNewWatchlistDialogControllerImpl_Factory(delegateProvider);
  }

  /**
   * Lets callers build the controller from a delegate they already hold.
   */
  public static AddSymbolToNewWatchlistDialogControllerImpl newInstance(
      AddSymbolToNewWatchlistDialogBoulangerieDelegate delegate) {
    return new AddSymbolToNewWatchlistDialogControllerImpl(delegate);
  }
}
