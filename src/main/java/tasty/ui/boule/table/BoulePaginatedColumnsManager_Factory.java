/*
 * Dagger factory for BoulePaginatedColumnsManager. get() resolves a RunLoop and the two factory
 * dependencies from their providers, then passes them to the constructor through newInstance. Each
 * call builds a new manager; whether the dependencies are shared is decided by the providers.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Bouleable;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class BoulePaginatedColumnsManager_Factory<T extends Bouleable, F extends Enum<F> & BouleColumnType<T>, C extends Enum<C> & BouleColumnType<T>>
        implements Factory {
    private final Provider<RunLoop> runLoopProvider;

    private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    /**
     * Resolves all three providers on every call, in constructor-argument order.
     */
    @Override
    public BoulePaginatedColumnsManager<T, F, C> get() {
        return newInstance(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
    }

    public BoulePaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
        this.runLoopProvider = runLoopProvider;
        this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
        this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
    }

    /**
     * Only wraps the providers; nothing is resolved until get() is called.
     */
    public static <T extends Bouleable, F extends Enum<F> & BouleColumnType<T>, C extends Enum<C> & BouleColumnType<T>> BoulePaginatedColumnsManager_Factory<T, F, C> create(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
        return new BoulePaginatedColumnsManager_Factory<T, F, C>(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
    }

    /**
     * Builds a manager directly from ready dependencies, with no providers involved.
     */
    public static <T extends Bouleable, F extends Enum<F> & BouleColumnType<T>, C extends Enum<C> & BouleColumnType<T>> BoulePaginatedColumnsManager<T, F, C> newInstance(RunLoop runloop, BouleColumnMetaFactory bouleColumnMetaFactory, BouleColumnTextBundleFactory bouleColumnTextBundleFactory) {
        return new BoulePaginatedColumnsManager<T, F, C>(runloop, bouleColumnMetaFactory, bouleColumnTextBundleFactory);
    }
}
