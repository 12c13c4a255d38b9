/*
 * Supplies OpenOrderStatusesMonitor instances to Dagger from a provider of
 * UnderlyingOrderStatusesManager. get asks the provider for a manager and passes it to
 * newInstance, which uses the injected constructor. That constructor watches the manager's
 * getAllStatuses array. create wraps the provider in a new factory.
 */
package tasty.ui.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenOrderStatusesMonitor_Factory implements Factory {
    private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

    public OpenOrderStatusesMonitor_Factory(Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider) {
        this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    }

    @Override
    public OpenOrderStatusesMonitor get() {
        return newInstance(orderStatusesManagerProvider.get());
    }

    public static OpenOrderStatusesMonitor_Factory create(Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider) {
        return new OpenOrderStatusesMonitor_Factory(orderStatusesManagerProvider);
    }

    public static OpenOrderStatusesMonitor newInstance(UnderlyingOrderStatusesManager orderStatusesManager) {
        return new OpenOrderStatusesMonitor(orderStatusesManager);
    }
}
