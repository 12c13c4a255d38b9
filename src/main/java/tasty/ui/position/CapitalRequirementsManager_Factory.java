/*
 * Supplies CapitalRequirementsManager instances to Dagger. get reads the run loop, margin service
 * and SPAN scenarios manager from their providers each time it runs. It wraps the columns-manager
 * provider in DoubleCheck.lazy, so each manager fetches its columns manager at most once, on first
 * use. create builds the factory from providers, and newInstance builds a manager from
 * already-resolved values.
 */
package tasty.ui.position;

import com.cylania.tw.amargination.TwAmarginationService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CapitalRequirementsManager_Factory implements Factory<CapitalRequirementsManager> {
    /**
     * Providers are stored rather than values, so each get call resolves its dependencies anew.
     */
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<TwAmarginationService> twAmarginationServiceProvider;
    private final Provider<CapitalRequirementsPaginatedColumnsManager> capitalRequirementsPaginatedColumnsManagerProvider;
    private final Provider<SpanScenariosManager> spanScenariosManagerProvider;

    public CapitalRequirementsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<TwAmarginationService> twAmarginationServiceProvider, Provider<CapitalRequirementsPaginatedColumnsManager> capitalRequirementsPaginatedColumnsManagerProvider, Provider<SpanScenariosManager> spanScenariosManagerProvider) {
        this.runLoopProvider = runLoopProvider;
        this.twAmarginationServiceProvider = twAmarginationServiceProvider;
        this.capitalRequirementsPaginatedColumnsManagerProvider = capitalRequirementsPaginatedColumnsManagerProvider;
        this.spanScenariosManagerProvider = spanScenariosManagerProvider;
    }

    @Override // javax.inject.Provider
    public CapitalRequirementsManager get() {
        // A new DoubleCheck.lazy is made for every manager, so the memoised columns manager is per
        // manager, not shared through this factory.
        return newInstance(this.runLoopProvider.get(), this.twAmarginationServiceProvider.get(), DoubleCheck.lazy(this.capitalRequirementsPaginatedColumnsManagerProvider), this.spanScenariosManagerProvider.get());
    }

    public static CapitalRequirementsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<TwAmarginationService> twAmarginationServiceProvider, Provider<CapitalRequirementsPaginatedColumnsManager> capitalRequirementsPaginatedColumnsManagerProvider, Provider<SpanScenariosManager> spanScenariosManagerProvider) {
        return new CapitalRequirementsManager_Factory(runLoopProvider, twAmarginationServiceProvider, capitalRequirementsPaginatedColumnsManagerProvider, spanScenariosManagerProvider);
    }

    /**
     * Passes the values straight to the manager's constructor without consulting any provider.
     */
    public static CapitalRequirementsManager newInstance(RunLoop runLoop, TwAmarginationService twAmarginationService, Lazy<CapitalRequirementsPaginatedColumnsManager> capitalRequirementsPaginatedColumnsManager, SpanScenariosManager spanScenariosManager) {
        return new CapitalRequirementsManager(runLoop, twAmarginationService, capitalRequirementsPaginatedColumnsManager, spanScenariosManager);
    }
}
