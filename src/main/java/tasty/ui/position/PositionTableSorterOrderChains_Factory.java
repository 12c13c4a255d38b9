/*
 * Dagger factory for PositionTableSorterOrderChains. get draws a group manager from the provider
 * and builds a sorter, create wraps a provider in a new factory, and newInstance builds a sorter
 * from a manager passed in directly.
 */
package tasty.ui.position;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderchains.OrderChainsPositionGroupManager;

public final class PositionTableSorterOrderChains_Factory implements Factory {
    private final Provider<OrderChainsPositionGroupManager> orderChainsGroupManagerProvider;

    public PositionTableSorterOrderChains_Factory(Provider<OrderChainsPositionGroupManager> orderChainsGroupManagerProvider) {
        this.orderChainsGroupManagerProvider = orderChainsGroupManagerProvider;
    }

    @Override
    public PositionTableSorterOrderChains get() {
        // Nothing is cached, so each call returns a separate sorter that needs its own
        // setBondEntries call.
        return newInstance(orderChainsGroupManagerProvider.get());
    }

    public static PositionTableSorterOrderChains_Factory create(
            Provider<OrderChainsPositionGroupManager> orderChainsGroupManagerProvider) {
        return new PositionTableSorterOrderChains_Factory(orderChainsGroupManagerProvider);
    }

    public static PositionTableSorterOrderChains newInstance(OrderChainsPositionGroupManager orderChainsGroupManager) {
        return new PositionTableSorterOrderChains(orderChainsGroupManager);
    }
}
