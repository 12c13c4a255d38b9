package com.zendebex.app.config;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.cylania.config.OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory;
import com.cylania.config.OkHttpClientModule_ProvideOkHttpClientFactory;
import com.cylania.config.WebSocketModule_ProvideWebSocketFactoryFactory;
import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.dx.service.DxFeedNativeQuoteService_Factory;
import com.cylania.net.AppSession;
import com.cylania.net.HttpClient;
import com.cylania.net.StompStreamerFactory_Factory;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.pop.PortfolioPopService;
import com.cylania.pop.PortfolioPopService_Factory;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.account.AccountPreferencesPlugin_Factory;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin_Factory;
import com.cylania.preference.trading.TradingPreferencesPlugin_Factory;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin_Factory;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin_Factory;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin_Factory;
import com.cylania.preference.ui.SoundPreferencesPlugin_Factory;
import com.cylania.preference.ui.ZendebexPreferencesPlugin_Factory;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl_Factory;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl_Factory;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl_Factory;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.runtime.net.OkHttpClientImpl_Factory;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService_Factory;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatisticsUpdater2;
import com.cylania.trade.position.PositionStatisticsUpdater2_Factory;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.SessionService;
import com.cylania.tw.admin.AdminSession;
import com.cylania.tw.admin.AdminSession_Factory;
import com.cylania.tw.amargination.TwAmarginationService_Factory;
import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.cashmanagement.CashManagementManager_Factory;
import com.cylania.tw.cashmanagement.CashManagementService;
import com.cylania.tw.cashmanagement.CashManagementService_Factory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwVastModule_ProvidesVastHttpClientFactory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer_Factory;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwHttpClient_Factory;
import com.cylania.tw.net.TwQuoteAlertStreamer_Factory;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer_Factory;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.orderchain.parser.OrderChainParser_Factory;
import com.cylania.tw.parser.TwBalanceParser_Factory;
import com.cylania.tw.parser.TwComplexOrderStatusParser_Factory;
import com.cylania.tw.parser.TwMarketMetricsParser_Factory;
import com.cylania.tw.parser.TwOrderStatusParser_Factory;
import com.cylania.tw.parser.TwTradingStatusParser_Factory;
import com.cylania.tw.service.TwAccountService_Factory;
import com.cylania.tw.service.TwComplexOrderStatusService_Factory;
import com.cylania.tw.service.TwEquitiesService_Factory;
import com.cylania.tw.service.TwFutureOptionProductsService_Factory;
import com.cylania.tw.service.TwInstrumentsService_Factory;
import com.cylania.tw.service.TwLastStateTimestampService_Factory;
import com.cylania.tw.service.TwLiquidityPoolsInstrumentsService_Factory;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService_Factory;
import com.cylania.tw.service.TwOrderStatusService_Factory;
import com.cylania.tw.service.TwPreferenceService_Factory;
import com.cylania.tw.service.TwPublicWatchlistService_Factory;
import com.cylania.tw.service.TwQuoteStreamerTokenService_Factory;
import com.cylania.tw.service.TwSessionService_Factory;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService_Factory;
import com.cylania.tw.service.TwWatchlistService_Factory;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.AccountBalanceMessageHandler_Factory;
import com.cylania.tw.streamer.ComplexOrderMessageHandler;
import com.cylania.tw.streamer.ComplexOrderMessageHandler_Factory;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler_Factory;
import com.cylania.tw.streamer.LastAccountStateHandler;
import com.cylania.tw.streamer.LastAccountStateHandler_Factory;
import com.cylania.tw.streamer.MarketMetricHandler;
import com.cylania.tw.streamer.MarketMetricHandler_Factory;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.streamer.OrderChainMessageHandler_Factory;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.OrderMessageHandler_Factory;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler_Factory;
import com.cylania.tw.streamer.TradingStatusMessageHandler_Factory;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler_Factory;
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager_Factory;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager_Factory;
import com.cylania.tw.ui.manager.TwStreamerManager_Factory;
import com.cylania.ui.manager.AccountOrderStatisticsManager;
import com.cylania.ui.manager.AccountOrderStatisticsManager_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager_Factory;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.manager.BetaQuoteManager_Factory;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.NestedWatchlistsManager_Factory;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.SelectedAccountsManager_Factory;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.AsyncTaskService_Factory;
import com.cylania.util.DoughLoggerFactory;
import com.zendebex.app.App;
import com.zendebex.app.AppCoordinatorImpl;
import com.zendebex.app.AppCoordinatorImpl_Factory;
import com.zendebex.app.boulangerie.AndroidHttpExceptionHandler;
import com.zendebex.app.boulangerie.AndroidHttpExceptionHandler_Factory;
import com.zendebex.app.boulangerie.AndroidInvalidSessionHandler;
import com.zendebex.app.boulangerie.AndroidInvalidSessionHandler_Factory;
import com.zendebex.app.boulangerie.AndroidPlatformDetails;
import com.zendebex.app.boulangerie.AndroidPlatformDetails_Factory;
import com.zendebex.app.view.RequestToReviewPromptViewModel_Factory;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import tasty.follow.config.FollowFeedModule_ProvideFollowSessionSupplierFactory;
import tasty.follow.model.FollowPreferencesPlugin;
import tasty.follow.model.FollowPreferencesPlugin_Factory;
import tasty.follow.net.FollowSession;
import tasty.follow.net.FollowSession_Factory;
import tasty.mobile.MobileAppSession;
import tasty.mobile.config.MobileAnalyticsModule;
import tasty.mobile.config.MobileBouleTableModule;
import tasty.mobile.config.MobileCashManagementModule_ProvideTwStreamerEventHandlersFactory;
import tasty.mobile.config.MobileNetModule;
import tasty.mobile.config.MobileNetModule_ProvideThrottledSessionServiceFactory;
import tasty.mobile.config.MobilePreferenceModule;
import tasty.mobile.config.MobilePreferenceModule_ProvideAppSessionSupplierFactory;
import tasty.mobile.config.MobilePreferenceModule_ProvideMobileSessionSupplierFactory;
import tasty.mobile.config.SymbolSearchManagerModule;
import tasty.mobile.preference.RemoteMobilePreferencesPlugin_Factory;
import tasty.mobile.session.MobileSessionFacade;
import tasty.runloop.RunLoop;

public final class DaggerAppComponent {
  private static final class AppComponentImpl implements AppComponent {
    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<App> provideAppProvider;

    private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

    private Provider<Boolean> provideIsAdminModeProvider;

    private Provider<AdminSession> adminSessionProvider;

    private Provider<RunLoop> provideRunLoopProvider;

    private Provider<TwEnvironment> providesTwEnvironmentProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<AndroidPlatformDetails> androidPlatformDetailsProvider;

    private Provider<ScheduledExecutorService> provideScheduledExecutorServiceProvider;

    private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

    private Provider<HttpClient> provideNoOpInvalidSessionHandlerHttpClientProvider;

    private Provider<Boolean> isUnderTestProvider;

    private Provider<AppCompatActivity> provideAppActivityProvider;

    private Provider<AppCoordinatorImpl> appCoordinatorImplProvider;

    private Provider<Supplier<MobileAppSession>> provideMobileSessionSupplierProvider;

    private Provider<AndroidInvalidSessionHandler> androidInvalidSessionHandlerProvider;

    private Provider<OkHttpClientImpl> okHttpClientImplProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    private Provider<AndroidHttpExceptionHandler> androidHttpExceptionHandlerProvider;

    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<PortfolioPopService> portfolioPopServiceProvider;

    private Provider<MobileAppSession> provideMobileAppSessionProvider;

    private Provider<PositionStatisticsUpdater2> positionStatisticsUpdater2Provider;

    private Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider;

    private Provider<TwHttpClient> providesVastHttpClientProvider;

    private Provider<QuoteSnapshotService<UnderlyingQuote>> providesUnderlyingQuoteQuoteSnapshotServiceProvider;

    private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

    private Provider<DxFeedNativeQuoteService> dxFeedNativeQuoteServiceProvider;

    private Provider<BetaQuoteManager> betaQuoteManagerProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<AccountService> provideThrottledAccountServiceProvider;

    private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

    private Provider<OrderMessageHandler> orderMessageHandlerProvider;

    private Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider;

    private Provider<CurrentPositionMessageHandler> currentPositionMessageHandlerProvider;

    private Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider;

    private Provider<LastAccountStateHandler> lastAccountStateHandlerProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider<OrderChainParser> orderChainParserProvider;

    private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

    private Provider<Set<TwStreamerEventHandler>> provideTwStreamerEventHandlersProvider;

    private Provider<CashManagementService> cashManagementServiceProvider;

    private Provider<CashManagementManager> cashManagementManagerProvider;

    private Provider<Set<TwStreamerEventHandler>> provideTwStreamerEventHandlersProvider2;

    private Provider<MarketMetricHandler> marketMetricHandlerProvider;

    private Provider<SessionService> provideThrottledSessionServiceProvider;

    private Provider<Supplier<AppSession>> provideAppSessionSupplierProvider;

    private Provider<AccountPreferencesPlugin> accountPreferencesPluginProvider;

    private Provider<ActivityPreferencesPlugin> activityPreferencesPluginProvider;

    private Provider<OrderEntryViewPreferencesPlugin> orderEntryViewPreferencesPluginProvider;

    private Provider<CommonAppsPreferencesPlugin> commonAppsPreferencesPluginProvider;

    private Provider<FollowSession> followSessionProvider;

    private Provider<Supplier<FollowSession>> provideFollowSessionSupplierProvider;

    private Provider<FollowPreferencesPlugin> followPreferencesPluginProvider;

    private Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

    private Provider<CoroutineScope> provideCustomMainScopeProvider;

    private Provider<MobileSessionFacade> mobileSessionFacadeProvider;

    /**
     * Builds every provider in the graph, in dependency order. Java passes a field's current
     * value, so each factory must receive fields that were already assigned on an earlier line.
     * Moving a line above the assignment of something it reads hands that factory null. Only
     * appContextModuleParam, mobileNetModuleParam and isUnderTestParam are read below.
     */
    private void initialize(final AppContextModule appContextModuleParam,
        final MobileAnalyticsModule mobileAnalyticsModuleParam,
        final MobileNetModule mobileNetModuleParam,
        final MobilePreferenceModule mobilePreferenceModuleParam,
        final MobileBouleTableModule mobileBouleTableModuleParam,
        final SymbolSearchManagerModule symbolSearchManagerModuleParam,
        final ContentStackAppModule contentStackAppModuleParam, final Boolean isAdminParam,
        final Boolean isUnderTestParam) {

      this.provideAppProvider = j9.j_2.a(AppContextModule_ProvideAppFactory.create(appContextModuleParam));
      this.provideDoughLoggerFactoryProvider = j9.j_2.a(AppModule_Companion_ProvideDoughLoggerFactoryFactory.create());
      this.provideIsAdminModeProvider = j9.j_2.a(TwSessionModule_Companion_ProvideIsAdminModeFactory.create());
      this.adminSessionProvider = j9.j_2.a(AdminSession_Factory.create());
      // The session depends on the admin-mode flag and the admin session, so lines 291 and 292
      // must stay above it. Most of the graph below reads this provider.
      this.provideAppTwSessionProvider = j9.j_2.a(TwSessionModule_Companion_ProvideAppTwSessionFactory.create(provideIsAdminModeProvider, adminSessionProvider));
      this.provideRunLoopProvider = j9.j_2.a(AppModule_Companion_ProvideRunLoopFactory.create());
      this.providesTwEnvironmentProvider = j9.j_2.a(TwSessionModule_Companion_ProvidesTwEnvironmentFactory.create());
      this.androidPlatformDetailsProvider = j9.j_2.a(AndroidPlatformDetails_Factory.create());
      // One OkHttpClient, built from the platform details and the app DNS, is shared by both
      // wrappers: OkHttpClientImpl on line 305 and the second client on line 318.
      this.provideOkHttpClientProvider = j9.j_2.a(OkHttpClientModule_ProvideOkHttpClientFactory.create(androidPlatformDetailsProvider, AppModule_Companion_ProvidesAppDnsFactory.create()));
      // Unlike its neighbours, this provider is not passed through j9.j_2.a; it is used exactly as
      // the factory returned it. It is derived from provideAppProvider, so line 289 must run
      // first.
      this.provideAppActivityProvider = AppModule_Companion_ProvideAppActivityFactory.create(provideAppProvider);
      this.isUnderTestProvider = j9.f_2.a(isUnderTestParam);
      // The cast to j9.e_2 is checked at runtime against whatever j9.f_2.a returned on line 299.
      // If that object is not a j9.e_2, construction fails here with ClassCastException.
      this.requestToReviewPromptViewModelProvider = j9.j_2.a(RequestToReviewPromptViewModel_Factory.create(provideAppActivityProvider, (j9.e_2) isUnderTestProvider));
      // Built with j9.d_2.b rather than j9.j_2.a, as on line 308. It must be assigned before line
      // 302, which reads it.
      this.provideCustomMainScopeProvider = j9.d_2.b(AppModule_Companion_ProvideCustomMainScopeFactory.create());
      this.appCoordinatorImplProvider = j9.j_2.a(AppCoordinatorImpl_Factory.create(requestToReviewPromptViewModelProvider, provideCustomMainScopeProvider));
      // Created directly rather than from a factory, and placed before line 304 so the
      // invalid-session handler receives this instance instead of null.
      this.mobileSessionFacadeProvider = new j9.c_2();
      // This handler reads two providers that must already exist: the app coordinator from line
      // 302 and the facade object from line 303. The cast to j9.c_2 only works while the field
      // still holds the object created on line 303. Assigning it anything else throws
      // ClassCastException here, at component construction.
      this.androidInvalidSessionHandlerProvider = j9.j_2.a(AndroidInvalidSessionHandler_Factory.create((Provider) appCoordinatorImplProvider, (j9.c_2) mobileSessionFacadeProvider));
      // This wrapper carries the invalid-session handler. Everything built on twHttpClientProvider
      // (line 310) sits on top of it.
      this.okHttpClientImplProvider = j9.j_2.a(OkHttpClientImpl_Factory.create(provideOkHttpClientProvider, androidInvalidSessionHandlerProvider, provideRunLoopProvider, provideDoughLoggerFactoryProvider));
      this.jsonResponseConverterImplProvider = j9.j_2.a(JsonResponseConverterImpl_Factory.create());
      // The application context is only read from line 308 on. Any new provider needing it must
      // come after this line.
      this.provideApplicationContextProvider = j9.j_2.a(AppContextModule_ProvideApplicationContextFactory.create(appContextModuleParam));
      this.androidHttpExceptionHandlerProvider = j9.d_2.b(AndroidHttpExceptionHandler_Factory.create(provideRunLoopProvider, provideApplicationContextProvider));
      this.asyncTaskServiceProvider = j9.j_2.a(AsyncTaskService_Factory.create(provideRunLoopProvider));
      // The raw (Provider) casts switch off generic type checks. A provider of the wrong type
      // therefore compiles and fails only when its value is used. The invalid-session handler
      // reaches this client twice: directly, and inside okHttpClientImplProvider from line 305.
      this.twHttpClientProvider = j9.j_2.a(TwHttpClient_Factory.create(providesTwEnvironmentProvider, (Provider) okHttpClientImplProvider, (Provider) provideAppTwSessionProvider, (Provider) jsonResponseConverterImplProvider, (Provider) androidInvalidSessionHandlerProvider, (Provider) androidHttpExceptionHandlerProvider, asyncTaskServiceProvider, (Provider) androidPlatformDetailsProvider));
      this.strategyPlayDetectionServiceProvider = j9.j_2.a(StrategyPlayDetectionService_Factory.create());
      this.twOrderStatusParserProvider = j9.j_2.a(TwOrderStatusParser_Factory.create(strategyPlayDetectionServiceProvider));
      this.twOrderStatusServiceProvider = j9.j_2.a(TwOrderStatusService_Factory.create(twHttpClientProvider, twOrderStatusParserProvider));
      this.portfolioPopServiceProvider = j9.j_2.a(PortfolioPopService_Factory.create());
      this.provideMobileAppSessionProvider = j9.j_2.a(TwSessionModule_Companion_ProvideMobileAppSessionFactory.create());
      // Reads the mobile app session assigned on line 315, so that line has to stay above.
      this.positionStatisticsUpdater2Provider = j9.j_2.a(PositionStatisticsUpdater2_Factory.create(portfolioPopServiceProvider, provideMobileAppSessionProvider));
      this.accountOrderStatisticsManagerProvider = j9.j_2.a(AccountOrderStatisticsManager_Factory.create((Provider) provideAppTwSessionProvider, provideRunLoopProvider));
      // Reuses the shared OkHttpClient from line 297 together with the run loop and logger
      // factory. This is the underlying client for the second TwHttpClient on line 319.
      this.provideNoOpInvalidSessionHandlerHttpClientProvider = j9.j_2.a(OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory.create(provideOkHttpClientProvider, provideRunLoopProvider, provideDoughLoggerFactoryProvider));
      // This is a second HTTP client. Its transport comes from line 318, not from
      // okHttpClientImplProvider, and it is given no androidInvalidSessionHandler, unlike
      // twHttpClientProvider on line 310. Requests made through it, including the market-metric
      // snapshots on line 321, do not go through that handler.
      this.providesVastHttpClientProvider = j9.j_2.a(TwVastModule_ProvidesVastHttpClientFactory.create(providesTwEnvironmentProvider, provideNoOpInvalidSessionHandlerHttpClientProvider, (Provider) provideAppTwSessionProvider, (Provider) jsonResponseConverterImplProvider, (Provider) androidHttpExceptionHandlerProvider, asyncTaskServiceProvider, (Provider) androidPlatformDetailsProvider));
      this.twMarketMetricsParserProvider = j9.j_2.a(TwMarketMetricsParser_Factory.create(provideDoughLoggerFactoryProvider));
      this.twMarketMetricQuoteSnapshotServiceProvider = j9.j_2.a(TwMarketMetricQuoteSnapshotService_Factory.create(providesVastHttpClientProvider, twMarketMetricsParserProvider));
      this.twUnderlyingQuoteSnapshotServiceProvider = j9.j_2.a(TwUnderlyingQuoteSnapshotService_Factory.create(twMarketMetricQuoteSnapshotServiceProvider));
      // Last link of the snapshot chain. It runs second HTTP client (line 319), then market-metric
      // snapshots (line 321), then underlying snapshots (line 322), then this run-loop-bound
      // service. The quote service on line 325 reads it.
      this.providesUnderlyingQuoteQuoteSnapshotServiceProvider = j9.j_2.a(BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory.create(provideRunLoopProvider, twUnderlyingQuoteSnapshotServiceProvider));
      this.dxFeedNativeQuoteStreamerImplProvider = j9.j_2.a(DxFeedNativeQuoteStreamerImpl_Factory.create(provideRunLoopProvider, provideDoughLoggerFactoryProvider));
      this.dxFeedNativeQuoteServiceProvider = j9.j_2.a(DxFeedNativeQuoteService_Factory.create(provideRunLoopProvider, providesUnderlyingQuoteQuoteSnapshotServiceProvider, dxFeedNativeQuoteStreamerImplProvider));
      this.selectedAccountsManagerProvider = j9.j_2.a(SelectedAccountsManager_Factory.create((Provider) provideAppTwSessionProvider));
      this.betaQuoteManagerProvider = j9.j_2.a(BetaQuoteManager_Factory.create((Provider) dxFeedNativeQuoteServiceProvider, (Provider) provideMobileAppSessionProvider));
      // Reads nine providers. The selected-accounts manager (line 326) and the beta quote manager
      // (line 327) are assigned just above for that reason. The current-position handler on line
      // 343 and the account service on line 333 both receive this same manager provider.
      this.accountStatisticsUpdateManagerProvider = j9.j_2.a(AccountStatisticsUpdateManager_Factory.create(provideDoughLoggerFactoryProvider, positionStatisticsUpdater2Provider, accountOrderStatisticsManagerProvider, (Provider) provideMobileAppSessionProvider, (Provider) dxFeedNativeQuoteServiceProvider, (Provider) provideAppTwSessionProvider, selectedAccountsManagerProvider, provideRunLoopProvider, betaQuoteManagerProvider));
      this.jsonBuilderFactoryImplProvider = j9.j_2.a(JsonBuilderFactoryImpl_Factory.create());
      this.twAmarginationServiceProvider = j9.j_2.a(TwAmarginationService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider, jsonBuilderFactoryImplProvider));
      this.twComplexOrderStatusParserProvider = j9.j_2.a(TwComplexOrderStatusParser_Factory.create(twOrderStatusParserProvider));
      this.twComplexOrderStatusServiceProvider = j9.j_2.a(TwComplexOrderStatusService_Factory.create(twHttpClientProvider, twComplexOrderStatusParserProvider, provideRunLoopProvider));
      // Combines the order status, account statistics, margination and complex order status
      // services. All four, and the parsers they use, must be assigned before this line.
      this.twAccountServiceProvider = j9.j_2.a(TwAccountService_Factory.create(provideRunLoopProvider, twHttpClientProvider, twOrderStatusServiceProvider, accountStatisticsUpdateManagerProvider, twAmarginationServiceProvider, twComplexOrderStatusServiceProvider, provideDoughLoggerFactoryProvider));
      this.twSessionServiceProvider = j9.j_2.a(TwSessionService_Factory.create(twHttpClientProvider, (Provider) jsonResponseConverterImplProvider, (Provider) androidHttpExceptionHandlerProvider));
      this.provideScheduledExecutorServiceProvider = j9.j_2.a(AppModule_Companion_ProvideScheduledExecutorServiceFactory.create());
      // One websocket factory, built on the scheduled executor from line 335, is shared by the
      // main streamer (line 337) and the STOMP streamer factory (line 363).
      this.provideWebSocketFactoryProvider = j9.j_2.a(WebSocketModule_ProvideWebSocketFactoryFactory.create(provideScheduledExecutorServiceProvider, provideDoughLoggerFactoryProvider));
      this.twRunLoopWebSocketStreamerProvider = j9.j_2.a(TwRunLoopWebSocketStreamer_Factory.create(provideWebSocketFactoryProvider, (Provider) jsonBuilderFactoryImplProvider, (Provider) jsonResponseConverterImplProvider, providesTwEnvironmentProvider, (Provider) provideAppTwSessionProvider, provideRunLoopProvider, (Provider) androidPlatformDetailsProvider, provideDoughLoggerFactoryProvider, asyncTaskServiceProvider));
      // Wraps the account service from line 333 with the run loop. The streamer manager on line
      // 366 receives this throttled provider, not twAccountServiceProvider itself.
      this.provideThrottledAccountServiceProvider = j9.j_2.a(BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory.create(provideRunLoopProvider, twAccountServiceProvider));
      this.twLastStateTimestampServiceProvider = j9.j_2.a(TwLastStateTimestampService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider));
      this.provideOrderStatusesMonitorProvider = j9.j_2.a(TwModule_Companion_ProvideOrderStatusesMonitorFactory.create());
      // The order handler also gets the complex order status service from line 332, as well as the
      // plain order parser shared with line 313.
      this.orderMessageHandlerProvider = j9.j_2.a(OrderMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider, twOrderStatusParserProvider, provideOrderStatusesMonitorProvider, (Provider) twComplexOrderStatusServiceProvider));
      this.complexOrderMessageHandlerProvider = j9.j_2.a(ComplexOrderMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider, twComplexOrderStatusParserProvider));
      this.currentPositionMessageHandlerProvider = j9.j_2.a(CurrentPositionMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider, accountStatisticsUpdateManagerProvider));
      this.twTradingStatusParserProvider = j9.j_2.a(TwTradingStatusParser_Factory.create());
      this.tradingStatusMessageHandlerProvider = j9.j_2.a(TradingStatusMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider, twTradingStatusParserProvider));
      this.twBalanceParserProvider = j9.j_2.a(TwBalanceParser_Factory.create());
      this.accountBalanceMessageHandlerProvider = j9.j_2.a(AccountBalanceMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider, twBalanceParserProvider));
      this.lastAccountStateHandlerProvider = j9.j_2.a(LastAccountStateHandler_Factory.create((Provider) provideAppTwSessionProvider));
      this.twPublicWatchlistServiceProvider = j9.j_2.a(TwPublicWatchlistService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.twWatchlistServiceProvider = j9.j_2.a(TwWatchlistService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.nestedWatchlistsManagerProvider = j9.j_2.a(NestedWatchlistsManager_Factory.create((Provider) provideAppTwSessionProvider, (Provider) twPublicWatchlistServiceProvider, twWatchlistServiceProvider, selectedAccountsManagerProvider, provideRunLoopProvider));
      this.publicWatchlistsMessageHandlerProvider = j9.j_2.a(PublicWatchlistsMessageHandler_Factory.create(nestedWatchlistsManagerProvider));
      this.twQuoteAlertStreamerProvider = j9.j_2.a(TwQuoteAlertStreamer_Factory.create());
      this.underlyingYearGainSummaryMessageHandlerProvider = j9.j_2.a(UnderlyingYearGainSummaryMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider));
      this.orderChainParserProvider = j9.j_2.a(OrderChainParser_Factory.create((Provider) provideAppTwSessionProvider));
      this.orderChainMessageHandlerProvider = j9.j_2.a(OrderChainMessageHandler_Factory.create(orderChainParserProvider));
      // Fixed list of ten handlers for the first handler set. Every handler named here must be
      // assigned above; a new handler must be assigned first and then added to this call.
      this.provideTwStreamerEventHandlersProvider = j9.j_2.a(BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory.create(orderMessageHandlerProvider, complexOrderMessageHandlerProvider, currentPositionMessageHandlerProvider, tradingStatusMessageHandlerProvider, accountBalanceMessageHandlerProvider, lastAccountStateHandlerProvider, publicWatchlistsMessageHandlerProvider, twQuoteAlertStreamerProvider, underlyingYearGainSummaryMessageHandlerProvider, orderChainMessageHandlerProvider));
      this.cashManagementServiceProvider = j9.j_2.a(CashManagementService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider, (Provider) androidPlatformDetailsProvider, provideRunLoopProvider));
      this.twOneTimePasscodeManagerProvider = j9.j_2.a(TwOneTimePasscodeManager_Factory.create(provideAppTwSessionProvider, twSessionServiceProvider));
      this.cashManagementManagerProvider = j9.j_2.a(CashManagementManager_Factory.create(cashManagementServiceProvider, twOneTimePasscodeManagerProvider));
      // Second handler set. It holds only the cash-management side, so the cash-management manager
      // (line 360) and the one-time passcode manager it reads (line 359) must precede it.
      this.provideTwStreamerEventHandlersProvider2 = j9.j_2.a(MobileCashManagementModule_ProvideTwStreamerEventHandlersFactory.create(cashManagementManagerProvider));
      // Merges the handler sets from lines 357 and 361 into the single set that the streamer
      // manager on line 366 receives. Another set provider has to be assigned before this line and
      // added to this chain, or its handlers never reach the streamer.
      this.setOfTwStreamerEventHandlerProvider = j9.i_2.a(0, 2).a(provideTwStreamerEventHandlersProvider).a(provideTwStreamerEventHandlersProvider2).c();
      this.stompStreamerFactoryProvider = j9.j_2.a(StompStreamerFactory_Factory.create(provideWebSocketFactoryProvider, (Provider) jsonResponseConverterImplProvider, provideDoughLoggerFactoryProvider, provideRunLoopProvider));
      // Shares the market-metrics parser from line 320 with the snapshot service on line 321. It
      // also feeds the same quote service (line 325) that the account statistics use.
      this.marketMetricHandlerProvider = j9.j_2.a(MarketMetricHandler_Factory.create((Provider) dxFeedNativeQuoteServiceProvider, twMarketMetricsParserProvider));
      this.twAncillaryStreamerProvider = j9.j_2.a(TwAncillaryStreamer_Factory.create(provideDoughLoggerFactoryProvider, stompStreamerFactoryProvider, providesTwEnvironmentProvider, marketMetricHandlerProvider, provideRunLoopProvider, twMarketMetricQuoteSnapshotServiceProvider));
      // Ties the streaming side together: the websocket streamer, the session, the throttled
      // account service, the last-state timestamp service, the merged handler set, the ancillary
      // streamer and the session service. It must stay below all of them.
      this.twStreamerManagerProvider = j9.j_2.a(TwStreamerManager_Factory.create(provideDoughLoggerFactoryProvider, (Provider) twRunLoopWebSocketStreamerProvider, provideAppTwSessionProvider, provideThrottledAccountServiceProvider, twLastStateTimestampServiceProvider, setOfTwStreamerEventHandlerProvider, provideRunLoopProvider, twAncillaryStreamerProvider, twSessionServiceProvider));
      this.twQuoteStreamerTokenServiceProvider = j9.j_2.a(TwQuoteStreamerTokenService_Factory.create(twHttpClientProvider));
      // Wraps the session service from line 334 with the run loop. The keep-alive manager on line
      // 369 reads this throttled provider rather than twSessionServiceProvider directly.
      this.provideThrottledSessionServiceProvider = j9.j_2.a(MobileNetModule_ProvideThrottledSessionServiceFactory.create(mobileNetModuleParam, provideRunLoopProvider, twSessionServiceProvider));
      this.twSessionKeepAliveManagerProvider = j9.j_2.a(TwSessionKeepAliveManager_Factory.create(provideDoughLoggerFactoryProvider, provideThrottledSessionServiceProvider, provideRunLoopProvider));
      this.twLiquidityPoolsInstrumentsServiceProvider = j9.j_2.a(TwLiquidityPoolsInstrumentsService_Factory.create(twHttpClientProvider));
      this.twFutureOptionProductsServiceProvider = j9.j_2.a(TwFutureOptionProductsService_Factory.create(twHttpClientProvider));
      this.twEquitiesServiceProvider = j9.j_2.a(TwEquitiesService_Factory.create(twHttpClientProvider));
      this.twInstrumentsServiceProvider = j9.j_2.a(TwInstrumentsService_Factory.create(twHttpClientProvider, twLiquidityPoolsInstrumentsServiceProvider, (Provider) twFutureOptionProductsServiceProvider, twEquitiesServiceProvider));
      this.twPreferenceServiceProvider = j9.j_2.a(TwPreferenceService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      // Builds one app-session supplier on top of the mobile app session from line 315. Lines 376
      // to 382 and the pairs-trading plugin on line 386 all read preferences through it.
      this.provideAppSessionSupplierProvider = j9.j_2.a(MobilePreferenceModule_ProvideAppSessionSupplierFactory.create((Provider) provideMobileAppSessionProvider));
      this.soundPreferencesPluginProvider = j9.j_2.a(SoundPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.zendebexPreferencesPluginProvider = j9.j_2.a(ZendebexPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.accountPreferencesPluginProvider = j9.j_2.a(AccountPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.activityPreferencesPluginProvider = j9.j_2.a(ActivityPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.tradingPreferencesPluginProvider = j9.j_2.a(TradingPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.orderEntryViewPreferencesPluginProvider = j9.j_2.a(OrderEntryViewPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.commonAppsPreferencesPluginProvider = j9.j_2.a(CommonAppsPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.followSessionProvider = j9.j_2.a(FollowSession_Factory.create());
      this.provideFollowSessionSupplierProvider = j9.j_2.a(FollowFeedModule_ProvideFollowSessionSupplierFactory.create(followSessionProvider));
      // The follow plugin does not use the app-session supplier. It reads through the
      // follow-session supplier from line 384, which is built on the follow session from line 383.
      this.followPreferencesPluginProvider = j9.j_2.a(FollowPreferencesPlugin_Factory.create(provideFollowSessionSupplierProvider));
      this.pairsTradingPreferencesPluginProvider = j9.j_2.a(PairsTradingPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider, (Provider) jsonResponseConverterImplProvider, (Provider) jsonBuilderFactoryImplProvider));
      // A separate supplier built from the same mobile app session as line 375, but through a
      // different factory. Only the remote plugin on line 388 reads it.
      this.provideMobileSessionSupplierProvider = j9.j_2.a(MobilePreferenceModule_ProvideMobileSessionSupplierFactory.create(provideMobileAppSessionProvider));
      this.remoteMobilePreferencesPluginProvider = j9.j_2.a(RemoteMobilePreferencesPlugin_Factory.create(provideMobileSessionSupplierProvider));
    }

  }
}
