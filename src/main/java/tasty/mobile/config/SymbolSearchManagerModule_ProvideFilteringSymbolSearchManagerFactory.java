/*
 * A Dagger factory for the "Global" SymbolSearchManager. get() resolves the six dependencies from
 * their providers and passes them, with the held module instance, to a static helper that calls
 * provideFilteringSymbolSearchManager and rejects a null result. The Named qualifier sits on the
 * module method, not here, so this class has the same shape as the factory for the "Embedded"
 * binding.
 */
package tasty.mobile.config;

import com.cylania.net.AppSession;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.SymbolSearchManager;

/**
 * Factory for the Named "Global" binding. The provider parameters' order
 * must match the fields below.
 */
public final class SymbolSearchManagerModule_ProvideFilteringSymbolSearchManagerFactory implements Factory {
    /**
     * Kept because the module method is an instance method and is invoked on this object.
     */
    private final SymbolSearchManagerModule module;
    /**
     * The six providers are read only in get(), so any error in building a dependency surfaces
     * from get(), not from the constructor.
     */
    private final Provider<AppSession> appSessionProvider;
    private final Provider<TradeSession> tradeSessionProvider;
    private final Provider<SymbolSearchService> symbolSearchServiceProvider;
    private final Provider<RunLoop> runLoopProvider;
    private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;
    private final Provider<RefinitivResearchService> refinitivResearchServiceProvider;

    @Override
    public SymbolSearchManager get() {
        // The factory keeps no result, and the module always calls new SymbolSearchManager, so two
        // get() calls yield two distinct managers.
        return provideFilteringSymbolSearchManager(this.module, this.appSessionProvider.get(), this.tradeSessionProvider.get(), this.symbolSearchServiceProvider.get(), this.runLoopProvider.get(), this.nestedWatchlistsManagerProvider.get(), this.refinitivResearchServiceProvider.get());
    }

    /**
     * The provider order is appSession, tradeSession, symbolSearchService, runLoop,
     * nestedWatchlistsManager, refinitivResearchService; create passes them through in that same
     * order.
     */
    public SymbolSearchManagerModule_ProvideFilteringSymbolSearchManagerFactory(SymbolSearchManagerModule module, Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider, Provider<SymbolSearchService> symbolSearchServiceProvider, Provider<RunLoop> runLoopProvider, Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider, Provider<RefinitivResearchService> refinitivResearchServiceProvider) {
        this.module = module;
        this.appSessionProvider = appSessionProvider;
        this.tradeSessionProvider = tradeSessionProvider;
        this.symbolSearchServiceProvider = symbolSearchServiceProvider;
        this.runLoopProvider = runLoopProvider;
        this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
        this.refinitivResearchServiceProvider = refinitivResearchServiceProvider;
    }

    /**
     * A static entry point that forwards its arguments unchanged to the constructor.
     */
    public static SymbolSearchManagerModule_ProvideFilteringSymbolSearchManagerFactory create(SymbolSearchManagerModule module, Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider, Provider<SymbolSearchService> symbolSearchServiceProvider, Provider<RunLoop> runLoopProvider, Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider, Provider<RefinitivResearchService> refinitivResearchServiceProvider) {
        return new SymbolSearchManagerModule_ProvideFilteringSymbolSearchManagerFactory(module, appSessionProvider, tradeSessionProvider, symbolSearchServiceProvider, runLoopProvider, nestedWatchlistsManagerProvider, refinitivResearchServiceProvider);
    }

    public static SymbolSearchManager provideFilteringSymbolSearchManager(SymbolSearchManagerModule instance, AppSession appSession, TradeSession tradeSession, SymbolSearchService symbolSearchService, RunLoop runLoop, NestedWatchlistsManager nestedWatchlistsManager, RefinitivResearchService refinitivResearchService) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null manager never reaches an injection point.
        return Preconditions.checkNotNullFromProvides(instance.provideFilteringSymbolSearchManager(appSession, tradeSession, symbolSearchService, runLoop, nestedWatchlistsManager, refinitivResearchService));
    }
}
