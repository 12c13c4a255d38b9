/*
 * Builds ActiveTraderCellManager instances for dependency injection. create wraps a provider of
 * ActiveTraderManagerFactory, get resolves that provider and passes the result to newInstance, and
 * newInstance calls the constructor directly.
 */
package tasty.ui.activetrader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTraderCellManager_Factory implements Factory {
    private final Provider<ActiveTraderManagerFactory> activeTraderManagerFactoryProvider;
    
    public ActiveTraderCellManager_Factory(Provider<ActiveTraderManagerFactory> activeTraderManagerFactoryProvider) {
        this.activeTraderManagerFactoryProvider = activeTraderManagerFactoryProvider;
    }
    
    @Override
    public ActiveTraderCellManager get() {
        // The provider is queried on every call, so whether two cell managers share one
        // ActiveTraderManagerFactory depends on that provider's scoping.
        return newInstance(activeTraderManagerFactoryProvider.get());
    }
    
    public static ActiveTraderCellManager_Factory create(
            Provider<ActiveTraderManagerFactory> activeTraderManagerFactoryProvider) {
        return new ActiveTraderCellManager_Factory(activeTraderManagerFactoryProvider);
    }
    
    public static ActiveTraderCellManager newInstance(ActiveTraderManagerFactory activeTraderManagerFactory) {
        return new ActiveTraderCellManager(activeTraderManagerFactory);
    }
}
