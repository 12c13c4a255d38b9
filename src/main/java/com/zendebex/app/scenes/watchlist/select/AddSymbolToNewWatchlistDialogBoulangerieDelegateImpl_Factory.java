/*
 * Builds AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl objects for Dagger from a single
 * provider of NestedWatchlistsManager. Each get() call takes one manager from the provider and
 * passes it to newInstance, which calls the delegate's constructor.
 */
package com.zendebex.app.scenes.watchlist.select;

import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl_Factory implements Factory {
  /**
   * The only dependency. A manager is requested on every get() call, never cached by this factory.
   */
  private final Provider<NestedWatchlistsManager> watchlistManagerProvider;

  public AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl_Factory(
      Provider<NestedWatchlistsManager> watchlistManagerProvider) {
    this.watchlistManagerProvider = watchlistManagerProvider;
  }

  @Override
  public AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl get() {
    // Returns a new delegate on each call; only the manager can be shared, depending on the
    // provider's scoping.
    return newInstance(watchlistManagerProvider.get());
  }

  public static AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl_Factory create(
      Provider<NestedWatchlistsManager> watchlistManagerProvider) {
    return new AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl_Factory(watchlistManagerProvider);
  }

  /**
   * Builds the delegate from a manager that the caller already holds.
   */
  public static AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl newInstance(
      NestedWatchlistsManager watchlistManager) {
    return new AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl(watchlistManager);
  }
}
