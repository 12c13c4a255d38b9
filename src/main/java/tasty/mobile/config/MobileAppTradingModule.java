/*
 * Module that includes the trading and trading-UI modules and adds mobile bindings. These are two
 * separately qualified OrderStatusManager instances, the streams URL string, and the
 * OrderEntryService. Every provider method is static and @Reusable, so the abstract module never
 * needs an instance.
 */
package tasty.mobile.config;

import com.cylania.tastylive.TastyliveStreamService;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwStagingEnvironment;
import com.cylania.tw.config.TwTradingModule;
import com.cylania.tw.config.TwTradingUiModule;
import com.cylania.tw.service.TwOrderEntryService;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import javax.inject.Named;

import tasty.mobile.MobileTwOrderEntryService;
import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.OrderStatusManager;
import tasty.ui.orderstatus.OrderStatusPaginationManager;

@Module(includes = { TwTradingUiModule.class, TwTradingModule.class })
public abstract class MobileAppTradingModule {
    // The activityTab and quoteDetails bindings are built identically, but each qualifier resolves
    // to its own manager object.
    @Reusable
    @Provides
    @Named("activityTab")
    public static OrderStatusManager provideActivityTabOrderStatusManager(RunLoop runLoop, OrderStatusPaginationManager paginationManager) {
        return new OrderStatusManager(runLoop, paginationManager);
    }

    @Reusable
    @Provides
    @Named("quoteDetails")
    public static OrderStatusManager provideQuoteDetailsOrderStatusManager(RunLoop runLoop, OrderStatusPaginationManager paginationManager) {
        return new OrderStatusManager(runLoop, paginationManager);
    }

    @Reusable
    @Provides
    @Named("tastyliveStreamsUrl")
    public static String provideTastyliveStreamsUrl(TwEnvironment twEnvironment) {
        // Only the staging-environment type check decides the URL; any other TwEnvironment is
        // passed as false.
        return TastyliveStreamService.determineStreamsUrl(twEnvironment instanceof TwStagingEnvironment);
    }

    @Reusable
    @Provides
    public static OrderEntryService provideTwAccountService(TwOrderEntryService twOrderEntryService, AccountService accountService) {
        // The OrderEntryService binding wraps the injected TwOrderEntryService and AccountService
        // in a new MobileTwOrderEntryService.
        return new MobileTwOrderEntryService(twOrderEntryService, accountService);
    }
}
