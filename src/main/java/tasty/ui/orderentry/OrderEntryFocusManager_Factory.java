/*
 * Builds OrderEntryFocusManager instances for dependency injection from providers of its three
 * dependencies. get resolves all three providers on each call, in declaration order, and passes
 * the values to newInstance, which calls the constructor directly. create only wraps the providers
 * in a new factory.
 */
package tasty.ui.orderentry;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.util.StockLegHelper;

public final class OrderEntryFocusManager_Factory implements Factory<OrderEntryFocusManager> {
    private final Provider<StockLegHelper> stockLegHelperProvider;

    private final Provider<OrderEntryManager> orderEntryManagerProvider;

    private final Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    public OrderEntryFocusManager_Factory(Provider<StockLegHelper> stockLegHelperProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider) {
        this.stockLegHelperProvider = stockLegHelperProvider;
        this.orderEntryManagerProvider = orderEntryManagerProvider;
        this.orderEntryOptionChainStateProvider = orderEntryOptionChainStateProvider;
    }

    @Override
    public OrderEntryFocusManager get() {
        // Nothing is cached here, so each call constructs a new manager; any reuse of instances is
        // decided by whoever calls get.
        return newInstance(stockLegHelperProvider.get(), orderEntryManagerProvider.get(), orderEntryOptionChainStateProvider.get());
    }

    public static OrderEntryFocusManager_Factory create(Provider<StockLegHelper> stockLegHelperProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider) {
        return new OrderEntryFocusManager_Factory(stockLegHelperProvider, orderEntryManagerProvider, orderEntryOptionChainStateProvider);
    }

    /**
     * Usable without providers to build a manager from existing objects.
     */
    public static OrderEntryFocusManager newInstance(StockLegHelper stockLegHelper, OrderEntryManager orderEntryManager, OrderEntryOptionChainState orderEntryOptionChainState) {
        return new OrderEntryFocusManager(stockLegHelper, orderEntryManager, orderEntryOptionChainState);
    }
}
