/*
 * Wires the trading UI's service interfaces to concrete implementations for Dagger. Most
 * interfaces are bound straight to a Tw-prefixed class with @Binds. Four @Provides methods build
 * wrapped objects instead: the option chain service inside CachingOptionChainService, the account
 * service inside ThrottledAccountService on the RunLoop, the stock snapshot service inside
 * UiStockSnapshotService under a name qualifier, and a fixed set of streamer event handlers. Every
 * binding is @Reusable, so Dagger may share an instance across injections but does not promise a
 * single one. The class is abstract and its providers are static, so the module itself is never
 * instantiated.
 */
package com.cylania.tw.config;

import com.cylania.dx.service.DxFeedNativeOrderService;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.permission.TradePermissionManager;
import com.cylania.service.BondDetailsService;
import com.cylania.service.BondPricingSnapshotService;
import com.cylania.service.EquitiesService;
import com.cylania.service.FeedOrderService;
import com.cylania.service.FixedIncomeInstrumentsService;
import com.cylania.service.FutureOptionProductsService;
import com.cylania.service.LiquidityPoolsInstrumentsService;
import com.cylania.service.OrderBookService;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.service.SettlementPricesService;
import com.cylania.service.UiStockSnapshotService;
import com.cylania.service.WatchlistService;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.CachingOptionChainService;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.ThrottledAccountService;
import com.cylania.trade.service.TransactionService;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.permission.TwTradePermissionManager;
import com.cylania.tw.riskcalculator.RiskCalculatorService;
import com.cylania.tw.riskcalculator.TwRiskCalculatorService;
import com.cylania.tw.service.RegionalBehaviorService;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwBondDetailsService;
import com.cylania.tw.service.TwBondPricingSnapshotService;
import com.cylania.tw.service.TwEquitiesService;
import com.cylania.tw.service.TwFixedIncomeInstrumentsService;
import com.cylania.tw.service.TwFutureOptionProductsService;
import com.cylania.tw.service.TwLiquidityPoolsInstrumentsService;
import com.cylania.tw.service.TwOptionChainService;
import com.cylania.tw.service.TwOrderBookService;
import com.cylania.tw.service.TwRegionalBehaviorService;
import com.cylania.tw.service.TwSettlementPricesService;
import com.cylania.tw.service.TwTransactionService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.ComplexOrderMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.LastAccountStateHandler;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler;
import com.cylania.util.ImmutableSet;

import dagger.Binds;
import dagger.Provides;
import dagger.Reusable;

import java.util.Set;

import javax.inject.Named;

import tasty.runloop.RunLoop;

@dagger.Module
public abstract class BaseTwTradingUiModule {

    /**
     * Passed as the second constructor argument of CachingOptionChainService; changing it changes
     * the bound that wrapper is built with for every injected OptionChainService.
     */
    public static final int MAX_OPTION_CHAINS = 20;
    /**
     * Handed to ThrottledAccountService together with the RunLoop; its unit is set by how that
     * class reads it, not here.
     */
    public static final int ACCOUNT_SERVICE_THROTTLE_TIMEOUT = 1500;

    /**
     * Consumers of OptionChainService get the caching wrapper, never the raw TwOptionChainService,
     * which stays injectable under its own type; code that must bypass the wrapper has to ask for
     * TwOptionChainService directly.
     */
    @Provides
    @Reusable
    public static OptionChainService provideOptionChainService(final TwOptionChainService service) {
        return new CachingOptionChainService(service, MAX_OPTION_CHAINS);
    }

    /**
     * Returns AccountService as a ThrottledAccountService around TwAccountService, sharing the
     * injected RunLoop, so any code injecting AccountService talks to the wrapper rather than to
     * TwAccountService itself.
     */
    @Provides
    @Reusable
    public static AccountService provideThrottledAccountService(
            final RunLoop runLoop,
            final TwAccountService accountService
    ) {
        return new ThrottledAccountService(runLoop, accountService, ACCOUNT_SERVICE_THROTTLE_TIMEOUT);
    }

    /**
     * Builds the set injected wherever Set<TwStreamerEventHandler> is requested; adding a handler
     * means adding a parameter here and an entry in the set, and Dagger then needs a binding for
     * the new type.
     */
    @Provides
    @Reusable
    public static Set<TwStreamerEventHandler> provideTwStreamerEventHandlers(
            final OrderMessageHandler orderMessageHandler,
            final ComplexOrderMessageHandler complexOrderMessageHandler,
            final CurrentPositionMessageHandler currentPositionHandler,
            final TradingStatusMessageHandler tradingStatusMessageHandler,
            final AccountBalanceMessageHandler accountBalanceMessageHandler,
            final LastAccountStateHandler lastAccountStateHandler,
            final PublicWatchlistsMessageHandler publicWatchlistsHandler,
            final TwQuoteAlertStreamer quoteAlertStreamer,
            final UnderlyingYearGainSummaryMessageHandler underlyingYearGainSummaryMessageHandler,
            final OrderChainMessageHandler orderChainMessageHandler
    ) {
        // Ten entries are listed. For the quote alert streamer, the object returned by
        // getQuoteAlertHandler() goes into the set instead of the streamer itself, so that
        // streamer must already be built when the set is.
        return ImmutableSet.of(
                orderMessageHandler,
                complexOrderMessageHandler,
                currentPositionHandler,
                tradingStatusMessageHandler,
                accountBalanceMessageHandler,
                lastAccountStateHandler,
                publicWatchlistsHandler,
                quoteAlertStreamer.getQuoteAlertHandler(),
                underlyingYearGainSummaryMessageHandler,
                orderChainMessageHandler
        );
    }

    @Provides
    @Reusable
    @Named("stockSnapshotService")
    public static QuoteSnapshotService<UnderlyingQuote>
    providesUnderlyingQuoteQuoteSnapshotService(
            RunLoop runLoop,
            TwUnderlyingQuoteSnapshotService quoteSnapshotService
    ) {
        return new UiStockSnapshotService(runLoop, quoteSnapshotService);
    }

    @Reusable
    @Binds
    public abstract PlatformConfigurationManager providePlatformConfigurationManager(TwPlatformConfigurationManager service);

    @Reusable
    @Binds
    public abstract TradePermissionManager provideTradePermissionManager(TwTradePermissionManager service);

    @Reusable
    @Binds
    public abstract FeedOrderService provideFeedOrderService(DxFeedNativeOrderService service);

    @Reusable
    @Binds
    public abstract BondDetailsService provideBondDetailsService(TwBondDetailsService service);

    @Reusable
    @Binds
    public abstract BondPricingSnapshotService provideBondPricingSnapshotService(TwBondPricingSnapshotService service);

    @Binds
    @Reusable
    public abstract TransactionService provideTransactionService(TwTransactionService transactionService);

    @Binds
    @Reusable
    public abstract EquitiesService provideEquitiesService(
            TwEquitiesService equitiesService
    );

    @Reusable
    @Binds
    public abstract FixedIncomeInstrumentsService provideFixedIncomeInstrumentsService(
            TwFixedIncomeInstrumentsService service
    );

    /**
     * Unqualified WatchlistService resolves to whatever is bound under the name
     * twWatchlistService, so that named binding must exist elsewhere in the graph or Dagger
     * reports a missing binding at compile time.
     */
    @Reusable
    @Binds
    public abstract WatchlistService provideWatchlistService(
            @Named("twWatchlistService") WatchlistService service
    );

    @Reusable
    @Binds
    public abstract RiskCalculatorService provideRiskCalculatorService(
            TwRiskCalculatorService riskCalculatorService
    );

    @Reusable
    @Binds
    public abstract LiquidityPoolsInstrumentsService provideLiquidityPoolsInstrumentsService(
            TwLiquidityPoolsInstrumentsService service
    );

    @Reusable
    @Binds
    public abstract SettlementPricesService provideSettlementPricesService(
            TwSettlementPricesService settlementPricesService
    );

    @Reusable
    @Binds
    public abstract FutureOptionProductsService provideFutureOptionProductsService(
            TwFutureOptionProductsService futureOptionProductsService
    );

    @Reusable
    @Binds
    public abstract OrderBookService provideOrderBookService(TwOrderBookService service);

    @Reusable
    @Binds
    public abstract RegionalBehaviorService provideRegionalBehaviorService(TwRegionalBehaviorService service);
}
