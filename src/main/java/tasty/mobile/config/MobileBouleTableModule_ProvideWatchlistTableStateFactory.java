/*
 * Supplies a `WatchlistTableState` built by `MobileBouleTableModule.provideWatchlistTableState`
 * from a `WatchlistTableManager`, with a null result rejected.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.ui.WatchlistTableManager;
import tasty.ui.WatchlistTableState;

public final class MobileBouleTableModule_ProvideWatchlistTableStateFactory implements Factory<WatchlistTableState> {
    private final MobileBouleTableModule module;
    /**
     * The only dependency. Its value is read on each `get()` and handed to the module, so the
     * state is built from whichever manager this provider yields at that moment.
     */
    private final Provider<WatchlistTableManager> tableManagerProvider;

    public MobileBouleTableModule_ProvideWatchlistTableStateFactory(MobileBouleTableModule module, Provider<WatchlistTableManager> tableManagerProvider) {
        this.module = module;
        this.tableManagerProvider = tableManagerProvider;
    }

    @Override
    public WatchlistTableState get() {
        // Produces a state from a freshly resolved manager every call.
        return provideWatchlistTableState(module, tableManagerProvider.get());
    }

    public static MobileBouleTableModule_ProvideWatchlistTableStateFactory create(MobileBouleTableModule module, Provider<WatchlistTableManager> tableManagerProvider) {
        return new MobileBouleTableModule_ProvideWatchlistTableStateFactory(module, tableManagerProvider);
    }

    /**
     * Direct form for callers that already have the manager.
     */
    public static WatchlistTableState provideWatchlistTableState(MobileBouleTableModule instance, WatchlistTableManager tableManager) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideWatchlistTableState(tableManager));
    }

}
