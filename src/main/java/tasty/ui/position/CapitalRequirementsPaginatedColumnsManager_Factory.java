/*
 * Supplies CapitalRequirementsPaginatedColumnsManager instances to Dagger. get reads the run loop,
 * column meta factory and text bundle factory from their providers and constructs a new manager on
 * each call. create builds the factory from providers, and newInstance builds a manager directly
 * from resolved values.
 */
package tasty.ui.position;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class CapitalRequirementsPaginatedColumnsManager_Factory implements Factory<CapitalRequirementsPaginatedColumnsManager> {
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;
    private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    /**
     * Only stores the providers; nothing is resolved until get runs.
     */
    public CapitalRequirementsPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
        this.runLoopProvider = runLoopProvider;
        this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
        this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
    }

    @Override // javax.inject.Provider
    public CapitalRequirementsPaginatedColumnsManager get() {
        // Each call resolves all three providers and returns a new manager.
        return newInstance(this.runLoopProvider.get(), this.bouleColumnMetaFactoryProvider.get(), this.bouleColumnTextBundleFactoryProvider.get());
    }

    public static CapitalRequirementsPaginatedColumnsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider, Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
        return new CapitalRequirementsPaginatedColumnsManager_Factory(runLoopProvider, bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
    }

    /**
     * Passes the three values straight to the constructor, bypassing the providers.
     */
    public static CapitalRequirementsPaginatedColumnsManager newInstance(RunLoop runLoop, BouleColumnMetaFactory columnMetaFactory, BouleColumnTextBundleFactory textBundleFactory) {
        return new CapitalRequirementsPaginatedColumnsManager(runLoop, columnMetaFactory, textBundleFactory);
    }
}
