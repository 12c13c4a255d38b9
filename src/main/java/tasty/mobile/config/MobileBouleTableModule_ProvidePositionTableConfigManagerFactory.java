/*
 * Supplies the position-table configuration manager for `BasePositionRowEntry` rows and
 * `PositionTablePreferences`, built by `MobileBouleTableModule.providePositionTableConfigManager`.
 * The module and four providers are captured at construction. Every `get()` then pulls a value
 * from each provider and forwards all of them to the static `providePositionTableConfigManager`,
 * which invokes the module and refuses a null return. Because no result is kept, this class does
 * no caching, and two `get()` calls share a manager only if the module returns the same one.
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

public final class MobileBouleTableModule_ProvidePositionTableConfigManagerFactory implements Factory<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> {
    /**
     * Module instance that performs the actual construction. A null here is not detected until
     * `get()` calls into it.
     */
    private final MobileBouleTableModule module;
    /**
     * These providers are consulted lazily, once per `get()`, in the same order as the module
     * method's parameters: meta factory, run loop, session, preferences.
     */
    private final Provider<BouleColumnMetaFactory> metaFactoryProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<MobileAppSession> mobileAppSessionProvider;
    private final Provider<LocalPreferences> localPreferencesProvider;

    /**
     * Only records the module and providers. No provider is called and no argument is checked.
     */
    public MobileBouleTableModule_ProvidePositionTableConfigManagerFactory(MobileBouleTableModule module,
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
     * A provider that throws stops the call before the module method is reached, because all four
     * values are fetched first as arguments.
     */
    @Override
    public BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences> get() {
        return providePositionTableConfigManager(module, metaFactoryProvider.get(), runLoopProvider.get(), mobileAppSessionProvider.get(), localPreferencesProvider.get());
    }

    /**
     * Static alternative to the constructor with identical behaviour.
     */
    public static MobileBouleTableModule_ProvidePositionTableConfigManagerFactory create(MobileBouleTableModule module,
                                                                                        Provider<BouleColumnMetaFactory> metaFactoryProvider,
                                                                                        Provider<RunLoop> runLoopProvider,
                                                                                        Provider<MobileAppSession> mobileAppSessionProvider,
                                                                                        Provider<LocalPreferences> localPreferencesProvider) {
        return new MobileBouleTableModule_ProvidePositionTableConfigManagerFactory(module, metaFactoryProvider, runLoopProvider, mobileAppSessionProvider, localPreferencesProvider);
    }

    /**
     * Static form of the provision step. It lets code that already owns the four dependencies skip
     * the providers entirely.
     */
    public static BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences> providePositionTableConfigManager(MobileBouleTableModule instance, BouleColumnMetaFactory metaFactory, RunLoop runLoop, MobileAppSession mobileAppSession, LocalPreferences localPreferences) {
        // The module's return value is passed through Preconditions.checkNotNullFromProvides before it leaves this
        // method.
        return Preconditions.checkNotNullFromProvides(instance.providePositionTableConfigManager(metaFactory, runLoop, mobileAppSession, localPreferences));
    }

}
