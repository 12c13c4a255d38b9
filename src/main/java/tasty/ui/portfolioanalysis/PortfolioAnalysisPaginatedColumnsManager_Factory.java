package tasty.ui.portfolioanalysis;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

/**
 * Dependency-injection factory for PortfolioAnalysisPaginatedColumnsManager. It holds providers
 * rather than instances, so each dependency is resolved only when get() is called.
 */
public final class PortfolioAnalysisPaginatedColumnsManager_Factory implements Factory {
    private final Provider<RunLoop> runLoopProvider;

    private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    @Override
    public PortfolioAnalysisPaginatedColumnsManager get() {
        // Every call resolves all three providers and builds a new manager. Nothing is cached
        // here.
        return newInstance(runLoopProvider.get(), bouleColumnMetaFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get());
    }

    public PortfolioAnalysisPaginatedColumnsManager_Factory(Provider<RunLoop> provider, Provider<BouleColumnMetaFactory> provider2, Provider<BouleColumnTextBundleFactory> provider3) {
        this.runLoopProvider = provider;
        this.bouleColumnMetaFactoryProvider = provider2;
        this.bouleColumnTextBundleFactoryProvider = provider3;
    }

    public static PortfolioAnalysisPaginatedColumnsManager_Factory create(Provider<RunLoop> provider, Provider<BouleColumnMetaFactory> provider2, Provider<BouleColumnTextBundleFactory> provider3) {
        return new PortfolioAnalysisPaginatedColumnsManager_Factory(provider, provider2, provider3);
    }

    /**
     * Builds the manager directly from ready dependencies. Use this when the caller already holds
     * them and needs no providers.
     */
    public static PortfolioAnalysisPaginatedColumnsManager newInstance(RunLoop runLoop, BouleColumnMetaFactory bouleColumnMetaFactory, BouleColumnTextBundleFactory bouleColumnTextBundleFactory) {
        return new PortfolioAnalysisPaginatedColumnsManager(runLoop, bouleColumnMetaFactory, bouleColumnTextBundleFactory);
    }
}
