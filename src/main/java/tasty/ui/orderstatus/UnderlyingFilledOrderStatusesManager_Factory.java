/*
 * Dagger factory that builds UnderlyingFilledOrderStatusesManager from providers for the
 * underlying order statuses manager and the run loop. get() resolves both providers and constructs
 * a new manager. create wraps the providers in a factory, and newInstance calls the constructor
 * directly with values the caller has already resolved.
 */
package tasty.ui.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class UnderlyingFilledOrderStatusesManager_Factory implements Factory<UnderlyingFilledOrderStatusesManager> {
    private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

    private final Provider<RunLoop> runLoopProvider;

    public UnderlyingFilledOrderStatusesManager_Factory(
            Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
            Provider<RunLoop> runLoopProvider) {
        this.orderStatusesManagerProvider = orderStatusesManagerProvider;
        this.runLoopProvider = runLoopProvider;
    }

    @Override
    public UnderlyingFilledOrderStatusesManager get() {
        // Both providers are resolved on each call and nothing is cached here, so each call
        // returns a new manager with an empty per-security filter map.
        return new UnderlyingFilledOrderStatusesManager(orderStatusesManagerProvider.get(), runLoopProvider.get());
    }

    public static UnderlyingFilledOrderStatusesManager_Factory create(
            Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider,
            Provider<RunLoop> runLoopProvider) {
        return new UnderlyingFilledOrderStatusesManager_Factory(orderStatusesManagerProvider, runLoopProvider);
    }

    /** Proxies {@link UnderlyingFilledOrderStatusesManager#UnderlyingFilledOrderStatusesManager}. */
    public static UnderlyingFilledOrderStatusesManager newInstance(
            UnderlyingOrderStatusesManager orderStatusesManager, RunLoop runLoop) {
        return new UnderlyingFilledOrderStatusesManager(orderStatusesManager, runLoop);
    }
}
