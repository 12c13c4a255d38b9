/*
 * Supplies ManageOrderStatusActionMenuFactory instances to Dagger's object graph through the
 * dagger.internal.Factory interface. It holds one Provider per constructor dependency. get asks
 * each provider for a value at call time and passes them to newInstance, which calls the injected
 * constructor directly. The static create wraps ready providers into a factory, and newInstance
 * builds the menu factory from already resolved dependencies. Argument order in every method
 * follows the constructor's parameter order, so adding or reordering a dependency means changing
 * the fields, both constructors and all three methods together.
 */
package tasty.ui.orderstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.ComplexOrderManager;

public final class ManageOrderStatusActionMenuFactory_Factory implements Factory {

    /**
     * Providers are kept unresolved here and only asked for values in get, so dependencies are
     * looked up each time an instance is requested.
     */
    private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;
    private final Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider;
    private final Provider<ComplexOrderManager> complexOrderManagerProvider;
    private final Provider<ManageOrderStatusActionHandler> manageOrderStatusActionHandlerProvider;

    public ManageOrderStatusActionMenuFactory_Factory(
            Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
            Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider, 
            Provider<ComplexOrderManager> complexOrderManagerProvider, 
            Provider<ManageOrderStatusActionHandler> manageOrderStatusActionHandlerProvider) {
        this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
        this.complexOrderStatusManagerProvider = complexOrderStatusManagerProvider;
        this.complexOrderManagerProvider = complexOrderManagerProvider;
        this.manageOrderStatusActionHandlerProvider = manageOrderStatusActionHandlerProvider;
    }

    @Override
    public ManageOrderStatusActionMenuFactory get() {
        // Each provider is called once per get, in constructor parameter order.
        return newInstance(warningCancelOrderServiceProvider.get(),
                complexOrderStatusManagerProvider.get(),
                complexOrderManagerProvider.get(),
                manageOrderStatusActionHandlerProvider.get());
    }

    public static ManageOrderStatusActionMenuFactory_Factory create(
            Provider<WarningCancelOrderService> warningCancelOrderServiceProvider,
            Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider, 
            Provider<ComplexOrderManager> complexOrderManagerProvider, 
            Provider<ManageOrderStatusActionHandler> manageOrderStatusActionHandlerProvider) {
        return new ManageOrderStatusActionMenuFactory_Factory(warningCancelOrderServiceProvider,
                complexOrderStatusManagerProvider,
                complexOrderManagerProvider,
                manageOrderStatusActionHandlerProvider);
    }

    public static ManageOrderStatusActionMenuFactory newInstance(
        WarningCancelOrderService warningCancelOrderService,
        ComplexOrderStatusManager complexOrderStatusManager,
        ComplexOrderManager complexOrderManager,
        ManageOrderStatusActionHandler manageOrderStatusActionHandler) {
        return new ManageOrderStatusActionMenuFactory(warningCancelOrderService,
                complexOrderStatusManager,
                complexOrderManager,
                manageOrderStatusActionHandler);
    }
}
