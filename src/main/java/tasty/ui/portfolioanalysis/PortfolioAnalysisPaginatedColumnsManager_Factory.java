/*
 * Builds PortfolioAnalysisPaginatedColumnsManager instances for Dagger injection. The factory
 * holds one provider for each constructor dependency and, on each get(), pulls a value from each
 * provider and passes the three to newInstance. create wraps the three providers, and newInstance
 * lets callers build a manager directly from values they already have.
 */
package tasty.ui.portfolioanalysis;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class PortfolioAnalysisPaginatedColumnsManager_Factory implements Factory {
    private final Provider<RunLoop> runLoopProvider;

    private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    /**
     * Calls every provider again on each call and constructs a new manager, so whether managers
     * share dependencies depends on the providers' own scope.
     */
    @Override
    public PortfolioAnalysisPaginatedColumnsManager get() {
        return newInstance(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
    }

    public PortfolioAnalysisPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
        this.runLoopProvider = runLoopProvider;
        this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
        this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
    }

    public static PortfolioAnalysisPaginatedColumnsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
        return new PortfolioAnalysisPaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
    }

    /**
     * Passes the arguments in the constructor's order: run loop, column meta factory, text bundle
     * factory.
     */
    public static PortfolioAnalysisPaginatedColumnsManager newInstance(RunLoop runLoop, BouleColumnMetaFactory bouleColumnMetaFactory, BouleColumnTextBundleFactory bouleColumnTextBundleFactory) {
        return new PortfolioAnalysisPaginatedColumnsManager(runLoop, bouleColumnMetaFactory, bouleColumnTextBundleFactory);
    }
}
