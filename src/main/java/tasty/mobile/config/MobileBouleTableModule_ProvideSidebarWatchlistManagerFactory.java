/*
 * Supplies the sidebar's `WatchlistTableManager` by passing a manager obtained from a provider to
 * `MobileBouleTableModule.provideSidebarWatchlistManager` and rejecting a null return.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.ui.WatchlistTableManager;

public final class MobileBouleTableModule_ProvideSidebarWatchlistManagerFactory implements Factory<WatchlistTableManager> {
    private final MobileBouleTableModule module;
    /**
     * Yields the same `WatchlistTableManager` type this factory returns. The module receives that
     * value as input, so the output is whatever the module makes of it.
     */
    private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

    public MobileBouleTableModule_ProvideSidebarWatchlistManagerFactory(MobileBouleTableModule module, Provider<WatchlistTableManager> watchlistTableManagerProvider) {
        this.module = module;
        this.watchlistTableManagerProvider = watchlistTableManagerProvider;
    }

    @Override
    public WatchlistTableManager get() {
        // Reads the provider once per call and keeps nothing between calls.
        return provideSidebarWatchlistManager(module, watchlistTableManagerProvider.get());
    }

    public static MobileBouleTableModule_ProvideSidebarWatchlistManagerFactory create(MobileBouleTableModule module, Provider<WatchlistTableManager> watchlistTableManagerProvider) {
        return new MobileBouleTableModule_ProvideSidebarWatchlistManagerFactory(module, watchlistTableManagerProvider);
    }

    /**
     * Direct form for callers that already have the input manager.
     */
    public static WatchlistTableManager provideSidebarWatchlistManager(MobileBouleTableModule instance, WatchlistTableManager watchlistTableManager) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideSidebarWatchlistManager(watchlistTableManager));
    }

}
