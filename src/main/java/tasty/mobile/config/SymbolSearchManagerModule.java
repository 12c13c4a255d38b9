/*
 * A Dagger module that offers two SymbolSearchManager bindings, told apart only by the Named
 * qualifiers "Global" and "Embedded". Both methods take the same six dependencies and build a
 * SymbolSearchManager the same way, so the two bindings give separate objects with identical
 * setup.
 */
package tasty.mobile.config;

import com.cylania.net.AppSession;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.Provides;
import dagger.Reusable;

import javax.inject.Named;

import tasty.runloop.RunLoop;
import tasty.ui.SymbolSearchManager;

@dagger.Module
public class SymbolSearchManagerModule {

    @Reusable
    @Provides
    @Named("Global")
    public SymbolSearchManager provideFilteringSymbolSearchManager(AppSession appSession, TradeSession tradeSession, SymbolSearchService symbolSearchService, RunLoop runLoop, NestedWatchlistsManager nestedWatchlistsManager, RefinitivResearchService refinitivResearchService) {
        return new SymbolSearchManager(appSession, tradeSession, symbolSearchService, runLoop, nestedWatchlistsManager, refinitivResearchService);
    }

    @Reusable
    @Provides
    @Named("Embedded")
    public SymbolSearchManager provideSymbolSearchManager(AppSession appSession, TradeSession tradeSession, SymbolSearchService symbolSearchService, RunLoop runLoop, NestedWatchlistsManager nestedWatchlistsManager, RefinitivResearchService refinitivResearchService) {
        return new SymbolSearchManager(appSession, tradeSession, symbolSearchService, runLoop, nestedWatchlistsManager, refinitivResearchService);
    }
}
