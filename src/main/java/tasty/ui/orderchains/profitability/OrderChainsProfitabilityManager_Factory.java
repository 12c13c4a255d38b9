/*
 * Supplies OrderChainsProfitabilityManager instances through Dagger's Factory interface. It keeps
 * providers for the statistics state, the order-chain profitability state and the run loop. get()
 * resolves each provider at call time and passes the values to newInstance, which calls the
 * @Inject constructor. create builds the factory from the three providers, and each get() call
 * builds a new manager.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Without a type argument on Factory, get() narrows its return type to the manager.
 */
public final class OrderChainsProfitabilityManager_Factory implements Factory {
    private final Provider<OrderEntryStatisticsState> statisticsStateProvider;

    private final Provider<OrderChainsProfitabilityState> profitabilityStateProvider;

    private final Provider<RunLoop> runLoopProvider;

    public OrderChainsProfitabilityManager_Factory(
            Provider<OrderEntryStatisticsState> statisticsStateProvider,
            Provider<OrderChainsProfitabilityState> profitabilityStateProvider,
            Provider<RunLoop> runLoopProvider) {
        this.statisticsStateProvider = statisticsStateProvider;
        this.profitabilityStateProvider = profitabilityStateProvider;
        this.runLoopProvider = runLoopProvider;
    }

    @Override
    public OrderChainsProfitabilityManager get() {
        // Providers are read in constructor parameter order; any failure from a provider surfaces
        // from this call.
        return newInstance(statisticsStateProvider.get(), profitabilityStateProvider.get(), runLoopProvider.get());
    }

    public static OrderChainsProfitabilityManager_Factory create(
            Provider<OrderEntryStatisticsState> statisticsStateProvider,
            Provider<OrderChainsProfitabilityState> profitabilityStateProvider,
            Provider<RunLoop> runLoopProvider) {
        // Stores the providers without calling them.
        return new OrderChainsProfitabilityManager_Factory(statisticsStateProvider, profitabilityStateProvider, runLoopProvider);
    }

    public static OrderChainsProfitabilityManager newInstance(
            OrderEntryStatisticsState statisticsState,
            OrderChainsProfitabilityState profitabilityState,
            RunLoop runLoop) {
        // Builds the manager from dependencies the caller already holds, with no providers
        // involved.
        return new OrderChainsProfitabilityManager(statisticsState, profitabilityState, runLoop);
    }
}
