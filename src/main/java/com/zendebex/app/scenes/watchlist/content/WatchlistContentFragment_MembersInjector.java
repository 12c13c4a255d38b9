/*
 * Sets the controller field of a WatchlistContentFragment when injectMembers runs, taking the
 * value from a stored Provider and writing it directly into the field.
 */
package com.zendebex.app.scenes.watchlist.content;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchlistContentFragment_MembersInjector implements MembersInjector<WatchlistContentFragment> {
    private final Provider<WatchlistContentController> controllerProvider;

    public static MembersInjector<WatchlistContentFragment> create(Provider<WatchlistContentController> controllerProvider) {
        return new WatchlistContentFragment_MembersInjector(controllerProvider);
    }

    public WatchlistContentFragment_MembersInjector(Provider<WatchlistContentController> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public void injectMembers(WatchlistContentFragment instance) {
        // The provider is queried again on every call, so injecting the same fragment twice
        // replaces the controller it already held.
        injectController(instance, this.controllerProvider.get());
    }

    public static void injectController(WatchlistContentFragment instance, WatchlistContentController controller) {
        // This is a plain field write from another class, so the fragment's controller field must
        // not be private.
        instance.controller = controller;
    }
}
