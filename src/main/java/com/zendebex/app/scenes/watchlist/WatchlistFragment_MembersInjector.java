/*
 * Assigns the viewModelFactory field of a WatchlistFragment. injectMembers takes a fresh value
 * from the stored provider on each call. injectViewModelFactory does the actual write.
 */
package com.zendebex.app.scenes.watchlist;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistFragment_MembersInjector implements MembersInjector<WatchlistFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WatchlistFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WatchlistFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WatchlistFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WatchlistFragment instance) {
    // Each injection queries the provider again, so whether fragments share a factory depends on
    // how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WatchlistFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
