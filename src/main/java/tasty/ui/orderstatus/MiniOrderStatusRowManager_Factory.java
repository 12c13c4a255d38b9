/*
 * Supplies MiniOrderStatusRowManager instances to Dagger. get asks the RunLoop and
 * OrderStatusPaginationManager providers for values and passes them to newInstance, which calls
 * the injected constructor. create wraps the two providers in a factory, and newInstance builds
 * directly from resolved dependencies. The argument order follows the constructor.
 */
package tasty.ui.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class MiniOrderStatusRowManager_Factory implements Factory {
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<OrderStatusPaginationManager> paginationManagerProvider;

    public MiniOrderStatusRowManager_Factory(Provider<RunLoop> runLoopProvider,
            Provider<OrderStatusPaginationManager> paginationManagerProvider) {
        this.runLoopProvider = runLoopProvider;
        this.paginationManagerProvider = paginationManagerProvider;
    }

    @Override
    public MiniOrderStatusRowManager get() {
        return newInstance(
                runLoopProvider.get(),
                paginationManagerProvider.get());
    }

    public static MiniOrderStatusRowManager_Factory create(Provider<RunLoop> runLoopProvider,
            Provider<OrderStatusPaginationManager> paginationManagerProvider) {
        return new MiniOrderStatusRowManager_Factory(runLoopProvider, paginationManagerProvider);
    }

    public static MiniOrderStatusRowManager newInstance(
        RunLoop runLoop, OrderStatusPaginationManager paginationManager) {
        return new MiniOrderStatusRowManager(runLoop, paginationManager);
    }
}
