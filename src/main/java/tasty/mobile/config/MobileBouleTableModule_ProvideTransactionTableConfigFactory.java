/*
 * Supplies the table configuration for `Transaction` rows by delegating to
 * `MobileBouleTableModule.provideTransactionTableConfig`. Unlike the manager factories, it needs
 * no app session, only a column meta factory, a run loop and local preferences. `get()` reads
 * those three providers in that order and passes the values through the static method, which
 * refuses a null result.
 */
package tasty.mobile.config;

import com.cylania.trade.model.Transaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class MobileBouleTableModule_ProvideTransactionTableConfigFactory implements Factory<BouleTableConfiguration<Transaction>> {
    /**
     * Module that builds the configuration. It is not validated at construction.
     */
    private final MobileBouleTableModule module;
    /**
     * Three providers read on every `get()`. No session provider is involved for this table.
     */
    private final Provider<BouleColumnMetaFactory> metaFactoryProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<LocalPreferences> localPreferencesProvider;

    public MobileBouleTableModule_ProvideTransactionTableConfigFactory(MobileBouleTableModule module, Provider<BouleColumnMetaFactory> metaFactoryProvider, Provider<RunLoop> runLoopProvider, Provider<LocalPreferences> localPreferencesProvider) {
        this.module = module;
        this.metaFactoryProvider = metaFactoryProvider;
        this.runLoopProvider = runLoopProvider;
        this.localPreferencesProvider = localPreferencesProvider;
    }

    /**
     * Re-reads each provider per call and keeps no configuration between calls.
     */
    @Override
    public BouleTableConfiguration<Transaction> get() {
        return provideTransactionTableConfig(module, metaFactoryProvider.get(), runLoopProvider.get(), localPreferencesProvider.get());
    }

    /**
     * Identical in effect to the constructor.
     */
    public static MobileBouleTableModule_ProvideTransactionTableConfigFactory create(MobileBouleTableModule module,
                                                                                    Provider<BouleColumnMetaFactory> metaFactoryProvider,
                                                                                    Provider<RunLoop> runLoopProvider,
                                                                                    Provider<LocalPreferences> localPreferencesProvider) {
        return new MobileBouleTableModule_ProvideTransactionTableConfigFactory(module, metaFactoryProvider, runLoopProvider, localPreferencesProvider);
    }

    /**
     * Lets code with the three dependencies already in hand obtain the configuration directly.
     */
    public static BouleTableConfiguration<Transaction> provideTransactionTableConfig(MobileBouleTableModule instance, BouleColumnMetaFactory metaFactory, RunLoop runLoop, LocalPreferences localPreferences) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideTransactionTableConfig(metaFactory, runLoop, localPreferences));
    }

}
