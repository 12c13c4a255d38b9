/*
 * Supplies the table configuration for `BouleablePositionStatistics` rows via
 * `MobileBouleTableModule.provideYearToDateTableConfig`. It depends on a column meta factory, a
 * run loop and local preferences, with no app session. Each `get()` reads the three providers in
 * that order and routes the values through the static method, which throws on a null result.
 */
package tasty.mobile.config;

import com.cylania.trade.position.BouleablePositionStatistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class MobileBouleTableModule_ProvideYearToDateTableConfigFactory implements Factory<BouleTableConfiguration<BouleablePositionStatistics>> {
    /**
     * Builds the configuration. It is stored without a null check.
     */
    private final MobileBouleTableModule module;
    /**
     * Read once per `get()`, meta factory first. A provider that throws prevents the module call.
     */
    private final Provider<BouleColumnMetaFactory> metaFactoryProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<LocalPreferences> localPreferencesProvider;

    public MobileBouleTableModule_ProvideYearToDateTableConfigFactory(MobileBouleTableModule module, Provider<BouleColumnMetaFactory> metaFactoryProvider, Provider<RunLoop> runLoopProvider, Provider<LocalPreferences> localPreferencesProvider) {
        this.module = module;
        this.metaFactoryProvider = metaFactoryProvider;
        this.runLoopProvider = runLoopProvider;
        this.localPreferencesProvider = localPreferencesProvider;
    }

    /**
     * Keeps no configuration between calls and always delegates anew.
     */
    @Override
    public BouleTableConfiguration<BouleablePositionStatistics> get() {
        return provideYearToDateTableConfig(module, metaFactoryProvider.get(), runLoopProvider.get(), localPreferencesProvider.get());
    }

    /**
     * Same effect as the constructor.
     */
    public static MobileBouleTableModule_ProvideYearToDateTableConfigFactory create(MobileBouleTableModule module,
                                                                                   Provider<BouleColumnMetaFactory> metaFactoryProvider,
                                                                                   Provider<RunLoop> runLoopProvider,
                                                                                   Provider<LocalPreferences> localPreferencesProvider) {
        return new MobileBouleTableModule_ProvideYearToDateTableConfigFactory(module, metaFactoryProvider, runLoopProvider, localPreferencesProvider);
    }

    /**
     * Lets callers with the three dependencies build the configuration without providers.
     */
    public static BouleTableConfiguration<BouleablePositionStatistics> provideYearToDateTableConfig(MobileBouleTableModule instance, BouleColumnMetaFactory metaFactory, RunLoop runLoop, LocalPreferences localPreferences) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideYearToDateTableConfig(metaFactory, runLoop, localPreferences));
    }

}
