/*
 * Supplies a `WatchlistTableManager` by passing one obtained from a provider to
 * `MobileBouleTableModule.provideWatchlistTableManager` and rejecting a null return.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.ui.WatchlistTableManager;

public final class MobileBouleTableModule_ProvideWatchlistTableManagerFactory implements Factory<WatchlistTableManager> {
    private final MobileBouleTableModule module;
    /**
     * Provides the same type this factory yields. The module takes its value as input, so the
     * result is whatever the module returns for it.
     */
    private final Provider<WatchlistTableManager> watchlistTableManagerProvider;

    public MobileBouleTableModule_ProvideWatchlistTableManagerFactory(MobileBouleTableModule module, Provider<WatchlistTableManager> watchlistTableManagerProvider) {
        this.module = module;
        this.watchlistTableManagerProvider = watchlistTableManagerProvider;
    }

    @Override
    public WatchlistTableManager get() {
        // Queries the provider afresh on each call and stores nothing.
        return provideWatchlistTableManager(module, watchlistTableManagerProvider.get());
    }

    public static MobileBouleTableModule_ProvideWatchlistTableManagerFactory create(MobileBouleTableModule module, Provider<WatchlistTableManager> watchlistTableManagerProvider) {
        return new MobileBouleTableModule_ProvideWatchlistTableManagerFactory(module, watchlistTableManagerProvider);
    }

    /**
     * Usable directly when the input manager is already resolved.
     */
    public static WatchlistTableManager provideWatchlistTableManager(MobileBouleTableModule instance, WatchlistTableManager watchlistTableManager) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideWatchlistTableManager(watchlistTableManager));
    }

}
