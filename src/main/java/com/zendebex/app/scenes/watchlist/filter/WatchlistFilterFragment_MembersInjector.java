/*
 * Gives a WatchlistFilterFragment its ViewModelFactory. injectMembers reads one factory from the
 * stored provider, and injectViewModelFactory writes it straight into the fragment's
 * viewModelFactory field.
 */
package com.zendebex.app.scenes.watchlist.filter;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistFilterFragment_MembersInjector implements MembersInjector<WatchlistFilterFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public static MembersInjector<WatchlistFilterFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new WatchlistFilterFragment_MembersInjector(viewModelFactoryProvider);
    }

    public WatchlistFilterFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(WatchlistFilterFragment instance) {
        // Each injection queries the provider again, so injecting the same fragment a second time
        // overwrites the earlier factory.
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(WatchlistFilterFragment instance, ViewModelFactory viewModelFactory) {
        // This is a plain field write from this class, so the fragment's viewModelFactory field
        // must not be private.
        instance.viewModelFactory = viewModelFactory;
    }
}
