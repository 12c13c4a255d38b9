/*
 * Builds ActiveTraderColumnsManager instances for dependency injection from providers of a
 * RunLoop, a BouleColumnMetaFactory and a BouleColumnTextBundleFactory. create stores the three
 * providers in a new factory. get resolves all three and passes them, in constructor order, to
 * newInstance, which calls the constructor directly. Each get resolves the providers again, so the
 * returned manager shares its run loop and factories with others only if the providers return
 * shared instances.
 */
package tasty.ui.activetrader;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

public final class ActiveTraderColumnsManager_Factory implements Factory {
    private final Provider<RunLoop> runLoopProvider;
    
    private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;
    
    private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;
    
    public ActiveTraderColumnsManager_Factory(Provider<RunLoop> runLoopProvider,
        Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
        Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
        this.runLoopProvider = runLoopProvider;
        this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
        this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
    }
    
    @Override
    public ActiveTraderColumnsManager get() {
        // The argument order here must match the ActiveTraderColumnsManager constructor: run loop,
        // column meta factory, then text bundle factory.
        return newInstance(
            runLoopProvider.get(),
            bouleColumnMetaFactoryProvider.get(),
            bouleColumnTextBundleFactoryProvider.get()
        );
    }
    
    public static ActiveTraderColumnsManager_Factory create(
        Provider<RunLoop> runLoopProvider,
        Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider,
        Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider) {
        
        return new ActiveTraderColumnsManager_Factory(
            runLoopProvider,
            bouleColumnMetaFactoryProvider,
            bouleColumnTextBundleFactoryProvider
        );
    }
    
    /**
     * Skips the providers entirely, so tests or other code can supply the three dependencies
     * directly.
     */
    public static ActiveTraderColumnsManager newInstance(
        RunLoop runLoop,
        BouleColumnMetaFactory bouleColumnMetaFactory,
        BouleColumnTextBundleFactory bouleColumnTextBundleFactory) {
        
        return new ActiveTraderColumnsManager(
            runLoop,
            bouleColumnMetaFactory,
            bouleColumnTextBundleFactory
        );
    }
}
