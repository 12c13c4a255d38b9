/*
 * Builds the watchlist configuration manager for `Quote` rows and `WatchlistPreferences` via
 * `MobileBouleTableModule.provideSidebarWatchlistTableConfigManager`. Construction only records
 * the module and four providers. On each `get()` the providers are asked in turn for the meta
 * factory, run loop, app session and local preferences. Those values are handed to the static
 * `provideSidebarWatchlistTableConfigManager`, which calls the module and rejects a null result.
 * Since no manager is stored here, this class does no caching of its own.
 */
package tasty.mobile.config;

import com.cylania.trade.model.Quote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;
import tasty.ui.WatchlistPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class MobileBouleTableModule_ProvideSidebarWatchlistTableConfigManagerFactory implements Factory<BouleTableConfigurationManager<Quote, WatchlistPreferences>> {
    /**
     * Target of the delegation. It is stored unchecked, so a null module fails only inside
     * `get()`.
     */
    private final MobileBouleTableModule module;
    /**
     * Each provider is called exactly once per `get()`, in the listed order. If one throws, the
     * module method never runs.
     */
    private final Provider<BouleColumnMetaFactory> metaFactoryProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<MobileAppSession> mobileAppSessionProvider;
    private final Provider<LocalPreferences> localPreferencesProvider;

    /**
     * Does no work beyond assigning fields.
     */
    public MobileBouleTableModule_ProvideSidebarWatchlistTableConfigManagerFactory(MobileBouleTableModule module,
                                                                                   Provider<BouleColumnMetaFactory> metaFactoryProvider,
                                                                                   Provider<RunLoop> runLoopProvider,
                                                                                   Provider<MobileAppSession> mobileAppSessionProvider,
                                                                                   Provider<LocalPreferences> localPreferencesProvider) {
        this.module = module;
        this.metaFactoryProvider = metaFactoryProvider;
        this.runLoopProvider = runLoopProvider;
        this.mobileAppSessionProvider = mobileAppSessionProvider;
        this.localPreferencesProvider = localPreferencesProvider;
    }

    /**
     * Builds the argument list from current provider values every time, then delegates.
     */
    @Override
    public BouleTableConfigurationManager<Quote, WatchlistPreferences> get() {
        return provideSidebarWatchlistTableConfigManager(module, metaFactoryProvider.get(), runLoopProvider.get(), mobileAppSessionProvider.get(), localPreferencesProvider.get());
    }

    /**
     * Same result as the constructor, with no extra validation.
     */
    public static MobileBouleTableModule_ProvideSidebarWatchlistTableConfigManagerFactory create(MobileBouleTableModule module,
                                                                                                Provider<BouleColumnMetaFactory> metaFactoryProvider,
                                                                                                Provider<RunLoop> runLoopProvider,
                                                                                                Provider<MobileAppSession> mobileAppSessionProvider,
                                                                                                Provider<LocalPreferences> localPreferencesProvider) {
        return new MobileBouleTableModule_ProvideSidebarWatchlistTableConfigManagerFactory(module, metaFactoryProvider, runLoopProvider, mobileAppSessionProvider, localPreferencesProvider);
    }

    /**
     * Works without providers, for callers that already hold all four dependencies.
     */
    public static BouleTableConfigurationManager<Quote, WatchlistPreferences> provideSidebarWatchlistTableConfigManager(MobileBouleTableModule instance, BouleColumnMetaFactory metaFactory, RunLoop runLoop, MobileAppSession mobileAppSession, LocalPreferences localPreferences) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideSidebarWatchlistTableConfigManager(metaFactory, runLoop, mobileAppSession, localPreferences));
    }

}
