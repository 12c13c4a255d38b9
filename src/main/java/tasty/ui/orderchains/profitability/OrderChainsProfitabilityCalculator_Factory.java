/*
 * Supplies OrderChainsProfitabilityCalculator instances through Dagger's Factory interface. It
 * holds one provider for each constructor dependency. get() reads a value from each provider at
 * call time and hands them to newInstance, which calls the @Inject constructor. The static create
 * method builds the factory from the same three providers. Each get() call builds a new
 * calculator, so any reuse across calls depends on how the factory is wired in.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory without a type argument, so get() returns the concrete calculator type by
 * covariant override.
 */
public final class OrderChainsProfitabilityCalculator_Factory implements Factory {
    private final Provider<ProfitabilityService> profitabilityServiceProvider;

    private final Provider<PopService> popServiceProvider;

    private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

    public OrderChainsProfitabilityCalculator_Factory(
            Provider<ProfitabilityService> profitabilityServiceProvider,
            Provider<PopService> popServiceProvider,
            Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
        this.profitabilityServiceProvider = profitabilityServiceProvider;
        this.popServiceProvider = popServiceProvider;
        this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    }

    @Override
    public OrderChainsProfitabilityCalculator get() {
        // Providers are read in the constructor's parameter order, when get() is called rather
        // than when the factory is built.
        return newInstance(profitabilityServiceProvider.get(), popServiceProvider.get(), strategyPlayDetectionServiceProvider.get());
    }

    public static OrderChainsProfitabilityCalculator_Factory create(
            Provider<ProfitabilityService> profitabilityServiceProvider,
            Provider<PopService> popServiceProvider,
            Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
        // Only wraps the providers; nothing is resolved until get() is called.
        return new OrderChainsProfitabilityCalculator_Factory(profitabilityServiceProvider, popServiceProvider, strategyPlayDetectionServiceProvider);
    }

    public static OrderChainsProfitabilityCalculator newInstance(
            ProfitabilityService profitabilityService,
            PopService popService,
            StrategyPlayDetectionService strategyPlayDetectionService) {
        // Bypasses the providers so that callers which already hold the dependencies can build the
        // calculator directly.
        return new OrderChainsProfitabilityCalculator(profitabilityService, popService, strategyPlayDetectionService);
    }
}
