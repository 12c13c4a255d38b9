/*
 * Builds the configuration manager for `OptionQuote` rows with `TableModePreferences` through
 * `MobileBouleTableModule.provideProTraderTableConfigManager`. The constructor or `create` only
 * saves the module and four providers. Each `get()` fetches one value from every provider and
 * hands them to the static `provideProTraderTableConfigManager`, which calls the module and throws
 * if it returns null. The class holds no instance of the manager, so it does no caching itself.
 */
package tasty.mobile.config;

import com.cylania.trade.model.OptionQuote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;
import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.preference.TableModePreferences;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class MobileBouleTableModule_ProvideProTraderTableConfigManagerFactory implements Factory<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> {
    /**
     * The module whose method constructs the manager. It is not checked for null on entry.
     */
    private final MobileBouleTableModule module;
    /**
     * Resolved one at a time inside `get()`, in the order meta factory, run loop, session,
     * preferences. A failure in an earlier provider prevents the later ones from being asked.
     */
    private final Provider<BouleColumnMetaFactory> metaFactoryProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<MobileAppSession> mobileAppSessionProvider;
    private final Provider<LocalPreferences> localPreferencesProvider;

    /**
     * Saves references only, so creating the factory has no side effects on the dependencies.
     */
    public MobileBouleTableModule_ProvideProTraderTableConfigManagerFactory(MobileBouleTableModule module,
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
     * Obtains fresh provider values on every call. Nothing from a previous call is reused by this
     * class.
     */
    @Override
    public BouleTableConfigurationManager<OptionQuote, TableModePreferences> get() {
        return provideProTraderTableConfigManager(module, metaFactoryProvider.get(), runLoopProvider.get(), mobileAppSessionProvider.get(), localPreferencesProvider.get());
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static MobileBouleTableModule_ProvideProTraderTableConfigManagerFactory create(MobileBouleTableModule module,
                                                                                         Provider<BouleColumnMetaFactory> metaFactoryProvider,
                                                                                         Provider<RunLoop> runLoopProvider,
                                                                                         Provider<MobileAppSession> mobileAppSessionProvider,
                                                                                         Provider<LocalPreferences> localPreferencesProvider) {
        return new MobileBouleTableModule_ProvideProTraderTableConfigManagerFactory(module, metaFactoryProvider, runLoopProvider, mobileAppSessionProvider, localPreferencesProvider);
    }

    /**
     * Lets callers holding the four resolved dependencies produce the manager without any
     * providers.
     */
    public static BouleTableConfigurationManager<OptionQuote, TableModePreferences> provideProTraderTableConfigManager(MobileBouleTableModule instance, BouleColumnMetaFactory metaFactory, RunLoop runLoop, MobileAppSession mobileAppSession, LocalPreferences localPreferences) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideProTraderTableConfigManager(metaFactory, runLoop, mobileAppSession, localPreferences));
    }

}
