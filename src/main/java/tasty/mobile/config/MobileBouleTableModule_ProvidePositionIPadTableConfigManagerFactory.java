/*
 * Builds the position-table configuration manager for `BasePositionRowEntry` rows and
 * `PositionTablePreferences` by delegating to
 * `MobileBouleTableModule.providePositionIPadTableConfigManager`. The constructor or `create`
 * stores the module and four providers, and nothing else happens until `get()` is called. `get()`
 * reads one value from every provider and passes them, with the module, to the static
 * `providePositionIPadTableConfigManager`. That method calls the module and rejects a null result.
 * The class keeps no result, so it does no caching itself; any sharing of the manager comes from
 * the module or from whatever wraps this factory.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.PositionTablePreferences;
import tasty.ui.position.model.BasePositionRowEntry;

public final class MobileBouleTableModule_ProvidePositionIPadTableConfigManagerFactory implements Factory<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> {
    /**
     * Module whose `providePositionIPadTableConfigManager` builds the result. It is stored as
     * given, so a null module surfaces only when `get()` runs.
     */
    private final MobileBouleTableModule module;
    /**
     * The four providers are read only inside `get()`. They are read in the order column meta
     * factory, run loop, app session, local preferences, which matches the argument order of the
     * module method.
     */
    private final Provider<BouleColumnMetaFactory> metaFactoryProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<MobileAppSession> mobileAppSessionProvider;
    private final Provider<LocalPreferences> localPreferencesProvider;

    /**
     * Stores its arguments without checking them and resolves no dependency here.
     */
    public MobileBouleTableModule_ProvidePositionIPadTableConfigManagerFactory(MobileBouleTableModule module,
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
     * Each call asks all four providers again, so the module receives whatever those providers
     * return at that moment rather than values fixed at construction.
     */
    @Override
    public BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences> get() {
        return providePositionIPadTableConfigManager(module, metaFactoryProvider.get(), runLoopProvider.get(), mobileAppSessionProvider.get(), localPreferencesProvider.get());
    }

    /**
     * Does exactly what the constructor does and adds no checks or caching.
     */
    public static MobileBouleTableModule_ProvidePositionIPadTableConfigManagerFactory create(MobileBouleTableModule module,
                                                                                            Provider<BouleColumnMetaFactory> metaFactoryProvider,
                                                                                            Provider<RunLoop> runLoopProvider,
                                                                                            Provider<MobileAppSession> mobileAppSessionProvider,
                                                                                            Provider<LocalPreferences> localPreferencesProvider) {
        return new MobileBouleTableModule_ProvidePositionIPadTableConfigManagerFactory(module, metaFactoryProvider, runLoopProvider, mobileAppSessionProvider, localPreferencesProvider);
    }

    /**
     * Callers that already hold the four dependencies can call this without a factory instance,
     * and `get()` routes through it too.
     */
    public static BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences> providePositionIPadTableConfigManager(MobileBouleTableModule instance, BouleColumnMetaFactory metaFactory, RunLoop runLoop, MobileAppSession mobileAppSession, LocalPreferences localPreferences) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned, so the
        // non-null check happens here rather than in the callers.
        return Preconditions.checkNotNullFromProvides(instance.providePositionIPadTableConfigManager(metaFactory, runLoop, mobileAppSession, localPreferences));
    }

}
