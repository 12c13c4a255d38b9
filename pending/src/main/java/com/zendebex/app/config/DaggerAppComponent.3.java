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

      this.provideAppProvider = dagger.internal.SingleCheck.provider(AppContextModule_ProvideAppFactory.create(appContextModuleParam));
      this.provideDoughLoggerFactoryProvider = dagger.internal.SingleCheck.provider(AppModule_Companion_ProvideDoughLoggerFactoryFactory.create());
      this.provideIsAdminModeProvider = dagger.internal.SingleCheck.provider(TwSessionModule_Companion_ProvideIsAdminModeFactory.create());
      this.adminSessionProvider = dagger.internal.SingleCheck.provider(AdminSession_Factory.create());
      // The session depends on the admin-mode flag and the admin session, so lines 291 and 292
      // must stay above it. Most of the graph below reads this provider.
      this.provideAppTwSessionProvider = dagger.internal.SingleCheck.provider(TwSessionModule_Companion_ProvideAppTwSessionFactory.create(provideIsAdminModeProvider, adminSessionProvider));
      this.provideRunLoopProvider = dagger.internal.SingleCheck.provider(AppModule_Companion_ProvideRunLoopFactory.create());
      this.providesTwEnvironmentProvider = dagger.internal.SingleCheck.provider(TwSessionModule_Companion_ProvidesTwEnvironmentFactory.create());
      this.androidPlatformDetailsProvider = dagger.internal.SingleCheck.provider(AndroidPlatformDetails_Factory.create());
      // One OkHttpClient, built from the platform details and the app DNS, is shared by both
      // wrappers: OkHttpClientImpl on line 305 and the second client on line 318.
      this.provideOkHttpClientProvider = dagger.internal.SingleCheck.provider(OkHttpClientModule_ProvideOkHttpClientFactory.create(androidPlatformDetailsProvider, AppModule_Companion_ProvidesAppDnsFactory.create()));
      // Unlike its neighbours, this provider is not passed through dagger.internal.SingleCheck.provider; it is used exactly as
      // the factory returned it. It is derived from provideAppProvider, so line 289 must run
      // first.
      this.provideAppActivityProvider = AppModule_Companion_ProvideAppActivityFactory.create(provideAppProvider);
      this.isUnderTestProvider = dagger.internal.InstanceFactory.create(isUnderTestParam);
      // The cast to dagger.internal.Factory is checked at runtime against whatever dagger.internal.InstanceFactory.create returned on line 299.
      // If that object is not a dagger.internal.Factory, construction fails here with ClassCastException.
      this.requestToReviewPromptViewModelProvider = dagger.internal.SingleCheck.provider(RequestToReviewPromptViewModel_Factory.create(provideAppActivityProvider, (dagger.internal.Factory) isUnderTestProvider));
      // Built with dagger.internal.DoubleCheck.provider rather than dagger.internal.SingleCheck.provider, as on line 308. It must be assigned before line
      // 302, which reads it.
      this.provideCustomMainScopeProvider = dagger.internal.DoubleCheck.provider(AppModule_Companion_ProvideCustomMainScopeFactory.create());
      this.appCoordinatorImplProvider = dagger.internal.SingleCheck.provider(AppCoordinatorImpl_Factory.create(requestToReviewPromptViewModelProvider, provideCustomMainScopeProvider));
      // Created directly rather than from a factory, and placed before line 304 so the
      // invalid-session handler receives this instance instead of null.
      this.mobileSessionFacadeProvider = new dagger.internal.DelegateFactory();
      // This handler reads two providers that must already exist: the app coordinator from line
      // 302 and the facade object from line 303. The cast to dagger.internal.DelegateFactory only works while the field
      // still holds the object created on line 303. Assigning it anything else throws
      // ClassCastException here, at component construction.
      this.androidInvalidSessionHandlerProvider = dagger.internal.SingleCheck.provider(AndroidInvalidSessionHandler_Factory.create((Provider) appCoordinatorImplProvider, (dagger.internal.DelegateFactory) mobileSessionFacadeProvider));
      // This wrapper carries the invalid-session handler. Everything built on twHttpClientProvider
      // (line 310) sits on top of it.
      this.okHttpClientImplProvider = dagger.internal.SingleCheck.provider(OkHttpClientImpl_Factory.create(provideOkHttpClientProvider, androidInvalidSessionHandlerProvider, provideRunLoopProvider, provideDoughLoggerFactoryProvider));
      this.jsonResponseConverterImplProvider = dagger.internal.SingleCheck.provider(JsonResponseConverterImpl_Factory.create());
      // The application context is only read from line 308 on. Any new provider needing it must
      // come after this line.
      this.provideApplicationContextProvider = dagger.internal.SingleCheck.provider(AppContextModule_ProvideApplicationContextFactory.create(appContextModuleParam));
      this.androidHttpExceptionHandlerProvider = dagger.internal.DoubleCheck.provider(AndroidHttpExceptionHandler_Factory.create(provideRunLoopProvider, provideApplicationContextProvider));
      this.asyncTaskServiceProvider = dagger.internal.SingleCheck.provider(AsyncTaskService_Factory.create(provideRunLoopProvider));
      // The raw (Provider) casts switch off generic type checks. A provider of the wrong type
      // therefore compiles and fails only when its value is used. The invalid-session handler
      // reaches this client twice: directly, and inside okHttpClientImplProvider from line 305.
      this.twHttpClientProvider = dagger.internal.SingleCheck.provider(TwHttpClient_Factory.create(providesTwEnvironmentProvider, (Provider) okHttpClientImplProvider, (Provider) provideAppTwSessionProvider, (Provider) jsonResponseConverterImplProvider, (Provider) androidInvalidSessionHandlerProvider, (Provider) androidHttpExceptionHandlerProvider, asyncTaskServiceProvider, (Provider) androidPlatformDetailsProvider));
      this.strategyPlayDetectionServiceProvider = dagger.internal.SingleCheck.provider(StrategyPlayDetectionService_Factory.create());
      this.twOrderStatusParserProvider = dagger.internal.SingleCheck.provider(TwOrderStatusParser_Factory.create(strategyPlayDetectionServiceProvider));
      this.twOrderStatusServiceProvider = dagger.internal.SingleCheck.provider(TwOrderStatusService_Factory.create(twHttpClientProvider, twOrderStatusParserProvider));
      this.portfolioPopServiceProvider = dagger.internal.SingleCheck.provider(PortfolioPopService_Factory.create());
      this.provideMobileAppSessionProvider = dagger.internal.SingleCheck.provider(TwSessionModule_Companion_ProvideMobileAppSessionFactory.create());
      // Reads the mobile app session assigned on line 315, so that line has to stay above.
      this.positionStatisticsUpdater2Provider = dagger.internal.SingleCheck.provider(PositionStatisticsUpdater2_Factory.create(portfolioPopServiceProvider, provideMobileAppSessionProvider));
      this.accountOrderStatisticsManagerProvider = dagger.internal.SingleCheck.provider(AccountOrderStatisticsManager_Factory.create((Provider) provideAppTwSessionProvider, provideRunLoopProvider));
      // Reuses the shared OkHttpClient from line 297 together with the run loop and logger
      // factory. This is the underlying client for the second TwHttpClient on line 319.
      this.provideNoOpInvalidSessionHandlerHttpClientProvider = dagger.internal.SingleCheck.provider(OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory.create(provideOkHttpClientProvider, provideRunLoopProvider, provideDoughLoggerFactoryProvider));
      // This is a second HTTP client. Its transport comes from line 318, not from
      // okHttpClientImplProvider, and it is given no androidInvalidSessionHandler, unlike
      // twHttpClientProvider on line 310. Requests made through it, including the market-metric
      // snapshots on line 321, do not go through that handler.
      this.providesVastHttpClientProvider = dagger.internal.SingleCheck.provider(TwVastModule_ProvidesVastHttpClientFactory.create(providesTwEnvironmentProvider, provideNoOpInvalidSessionHandlerHttpClientProvider, (Provider) provideAppTwSessionProvider, (Provider) jsonResponseConverterImplProvider, (Provider) androidHttpExceptionHandlerProvider, asyncTaskServiceProvider, (Provider) androidPlatformDetailsProvider));
      this.twMarketMetricsParserProvider = dagger.internal.SingleCheck.provider(TwMarketMetricsParser_Factory.create(provideDoughLoggerFactoryProvider));
      this.twMarketMetricQuoteSnapshotServiceProvider = dagger.internal.SingleCheck.provider(TwMarketMetricQuoteSnapshotService_Factory.create(providesVastHttpClientProvider, twMarketMetricsParserProvider));
      this.twUnderlyingQuoteSnapshotServiceProvider = dagger.internal.SingleCheck.provider(TwUnderlyingQuoteSnapshotService_Factory.create(twMarketMetricQuoteSnapshotServiceProvider));
      // Last link of the snapshot chain. It runs second HTTP client (line 319), then market-metric
      // snapshots (line 321), then underlying snapshots (line 322), then this run-loop-bound
      // service. The quote service on line 325 reads it.
      this.providesUnderlyingQuoteQuoteSnapshotServiceProvider = dagger.internal.SingleCheck.provider(BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory.create(provideRunLoopProvider, twUnderlyingQuoteSnapshotServiceProvider));
      this.dxFeedNativeQuoteStreamerImplProvider = dagger.internal.SingleCheck.provider(DxFeedNativeQuoteStreamerImpl_Factory.create(provideRunLoopProvider, provideDoughLoggerFactoryProvider));
      this.dxFeedNativeQuoteServiceProvider = dagger.internal.SingleCheck.provider(DxFeedNativeQuoteService_Factory.create(provideRunLoopProvider, providesUnderlyingQuoteQuoteSnapshotServiceProvider, dxFeedNativeQuoteStreamerImplProvider));
      this.selectedAccountsManagerProvider = dagger.internal.SingleCheck.provider(SelectedAccountsManager_Factory.create((Provider) provideAppTwSessionProvider));
      this.betaQuoteManagerProvider = dagger.internal.SingleCheck.provider(BetaQuoteManager_Factory.create((Provider) dxFeedNativeQuoteServiceProvider, (Provider) provideMobileAppSessionProvider));
      // Reads nine providers. The selected-accounts manager (line 326) and the beta quote manager
      // (line 327) are assigned just above for that reason. The current-position handler on line
      // 343 and the account service on line 333 both receive this same manager provider.
      this.accountStatisticsUpdateManagerProvider = dagger.internal.SingleCheck.provider(AccountStatisticsUpdateManager_Factory.create(provideDoughLoggerFactoryProvider, positionStatisticsUpdater2Provider, accountOrderStatisticsManagerProvider, (Provider) provideMobileAppSessionProvider, (Provider) dxFeedNativeQuoteServiceProvider, (Provider) provideAppTwSessionProvider, selectedAccountsManagerProvider, provideRunLoopProvider, betaQuoteManagerProvider));
      this.jsonBuilderFactoryImplProvider = dagger.internal.SingleCheck.provider(JsonBuilderFactoryImpl_Factory.create());
      this.twAmarginationServiceProvider = dagger.internal.SingleCheck.provider(TwAmarginationService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider, jsonBuilderFactoryImplProvider));
      this.twComplexOrderStatusParserProvider = dagger.internal.SingleCheck.provider(TwComplexOrderStatusParser_Factory.create(twOrderStatusParserProvider));
      this.twComplexOrderStatusServiceProvider = dagger.internal.SingleCheck.provider(TwComplexOrderStatusService_Factory.create(twHttpClientProvider, twComplexOrderStatusParserProvider, provideRunLoopProvider));
      // Combines the order status, account statistics, margination and complex order status
      // services. All four, and the parsers they use, must be assigned before this line.
      this.twAccountServiceProvider = dagger.internal.SingleCheck.provider(TwAccountService_Factory.create(provideRunLoopProvider, twHttpClientProvider, twOrderStatusServiceProvider, accountStatisticsUpdateManagerProvider, twAmarginationServiceProvider, twComplexOrderStatusServiceProvider, provideDoughLoggerFactoryProvider));
      this.twSessionServiceProvider = dagger.internal.SingleCheck.provider(TwSessionService_Factory.create(twHttpClientProvider, (Provider) jsonResponseConverterImplProvider, (Provider) androidHttpExceptionHandlerProvider));
      this.provideScheduledExecutorServiceProvider = dagger.internal.SingleCheck.provider(AppModule_Companion_ProvideScheduledExecutorServiceFactory.create());
      // One websocket factory, built on the scheduled executor from line 335, is shared by the
      // main streamer (line 337) and the STOMP streamer factory (line 363).
      this.provideWebSocketFactoryProvider = dagger.internal.SingleCheck.provider(WebSocketModule_ProvideWebSocketFactoryFactory.create(provideScheduledExecutorServiceProvider, provideDoughLoggerFactoryProvider));
      this.twRunLoopWebSocketStreamerProvider = dagger.internal.SingleCheck.provider(TwRunLoopWebSocketStreamer_Factory.create(provideWebSocketFactoryProvider, (Provider) jsonBuilderFactoryImplProvider, (Provider) jsonResponseConverterImplProvider, providesTwEnvironmentProvider, (Provider) provideAppTwSessionProvider, provideRunLoopProvider, (Provider) androidPlatformDetailsProvider, provideDoughLoggerFactoryProvider, asyncTaskServiceProvider));
      // Wraps the account service from line 333 with the run loop. The streamer manager on line
      // 366 receives this throttled provider, not twAccountServiceProvider itself.
      this.provideThrottledAccountServiceProvider = dagger.internal.SingleCheck.provider(BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory.create(provideRunLoopProvider, twAccountServiceProvider));
      this.twLastStateTimestampServiceProvider = dagger.internal.SingleCheck.provider(TwLastStateTimestampService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider));
      this.provideOrderStatusesMonitorProvider = dagger.internal.SingleCheck.provider(TwModule_Companion_ProvideOrderStatusesMonitorFactory.create());
      // The order handler also gets the complex order status service from line 332, as well as the
      // plain order parser shared with line 313.
      this.orderMessageHandlerProvider = dagger.internal.SingleCheck.provider(OrderMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider, twOrderStatusParserProvider, provideOrderStatusesMonitorProvider, (Provider) twComplexOrderStatusServiceProvider));
      this.complexOrderMessageHandlerProvider = dagger.internal.SingleCheck.provider(ComplexOrderMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider, twComplexOrderStatusParserProvider));
      this.currentPositionMessageHandlerProvider = dagger.internal.SingleCheck.provider(CurrentPositionMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider, accountStatisticsUpdateManagerProvider));
      this.twTradingStatusParserProvider = dagger.internal.SingleCheck.provider(TwTradingStatusParser_Factory.create());
      this.tradingStatusMessageHandlerProvider = dagger.internal.SingleCheck.provider(TradingStatusMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider, twTradingStatusParserProvider));
      this.twBalanceParserProvider = dagger.internal.SingleCheck.provider(TwBalanceParser_Factory.create());
      this.accountBalanceMessageHandlerProvider = dagger.internal.SingleCheck.provider(AccountBalanceMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider, twBalanceParserProvider));
      this.lastAccountStateHandlerProvider = dagger.internal.SingleCheck.provider(LastAccountStateHandler_Factory.create((Provider) provideAppTwSessionProvider));
      this.twPublicWatchlistServiceProvider = dagger.internal.SingleCheck.provider(TwPublicWatchlistService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.twWatchlistServiceProvider = dagger.internal.SingleCheck.provider(TwWatchlistService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.nestedWatchlistsManagerProvider = dagger.internal.SingleCheck.provider(NestedWatchlistsManager_Factory.create((Provider) provideAppTwSessionProvider, (Provider) twPublicWatchlistServiceProvider, twWatchlistServiceProvider, selectedAccountsManagerProvider, provideRunLoopProvider));
      this.publicWatchlistsMessageHandlerProvider = dagger.internal.SingleCheck.provider(PublicWatchlistsMessageHandler_Factory.create(nestedWatchlistsManagerProvider));
      this.twQuoteAlertStreamerProvider = dagger.internal.SingleCheck.provider(TwQuoteAlertStreamer_Factory.create());
      this.underlyingYearGainSummaryMessageHandlerProvider = dagger.internal.SingleCheck.provider(UnderlyingYearGainSummaryMessageHandler_Factory.create(provideDoughLoggerFactoryProvider, (Provider) provideAppTwSessionProvider));
      this.orderChainParserProvider = dagger.internal.SingleCheck.provider(OrderChainParser_Factory.create((Provider) provideAppTwSessionProvider));
      this.orderChainMessageHandlerProvider = dagger.internal.SingleCheck.provider(OrderChainMessageHandler_Factory.create(orderChainParserProvider));
      // Fixed list of ten handlers for the first handler set. Every handler named here must be
      // assigned above; a new handler must be assigned first and then added to this call.
      this.provideTwStreamerEventHandlersProvider = dagger.internal.SingleCheck.provider(BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory.create(orderMessageHandlerProvider, complexOrderMessageHandlerProvider, currentPositionMessageHandlerProvider, tradingStatusMessageHandlerProvider, accountBalanceMessageHandlerProvider, lastAccountStateHandlerProvider, publicWatchlistsMessageHandlerProvider, twQuoteAlertStreamerProvider, underlyingYearGainSummaryMessageHandlerProvider, orderChainMessageHandlerProvider));
      this.cashManagementServiceProvider = dagger.internal.SingleCheck.provider(CashManagementService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider, (Provider) androidPlatformDetailsProvider, provideRunLoopProvider));
      this.twOneTimePasscodeManagerProvider = dagger.internal.SingleCheck.provider(TwOneTimePasscodeManager_Factory.create(provideAppTwSessionProvider, twSessionServiceProvider));
      this.cashManagementManagerProvider = dagger.internal.SingleCheck.provider(CashManagementManager_Factory.create(cashManagementServiceProvider, twOneTimePasscodeManagerProvider));
      // Second handler set. It holds only the cash-management side, so the cash-management manager
      // (line 360) and the one-time passcode manager it reads (line 359) must precede it.
      this.provideTwStreamerEventHandlersProvider2 = dagger.internal.SingleCheck.provider(MobileCashManagementModule_ProvideTwStreamerEventHandlersFactory.create(cashManagementManagerProvider));
      // Merges the handler sets from lines 357 and 361 into the single set that the streamer
      // manager on line 366 receives. Another set provider has to be assigned before this line and
      // added to this chain, or its handlers never reach the streamer.
      this.setOfTwStreamerEventHandlerProvider = dagger.internal.SetFactory.builder(0, 2).addCollectionProvider(provideTwStreamerEventHandlersProvider).addCollectionProvider(provideTwStreamerEventHandlersProvider2).build();
      this.stompStreamerFactoryProvider = dagger.internal.SingleCheck.provider(StompStreamerFactory_Factory.create(provideWebSocketFactoryProvider, (Provider) jsonResponseConverterImplProvider, provideDoughLoggerFactoryProvider, provideRunLoopProvider));
      // Shares the market-metrics parser from line 320 with the snapshot service on line 321. It
      // also feeds the same quote service (line 325) that the account statistics use.
      this.marketMetricHandlerProvider = dagger.internal.SingleCheck.provider(MarketMetricHandler_Factory.create((Provider) dxFeedNativeQuoteServiceProvider, twMarketMetricsParserProvider));
      this.twAncillaryStreamerProvider = dagger.internal.SingleCheck.provider(TwAncillaryStreamer_Factory.create(provideDoughLoggerFactoryProvider, stompStreamerFactoryProvider, providesTwEnvironmentProvider, marketMetricHandlerProvider, provideRunLoopProvider, twMarketMetricQuoteSnapshotServiceProvider));
      // Ties the streaming side together: the websocket streamer, the session, the throttled
      // account service, the last-state timestamp service, the merged handler set, the ancillary
      // streamer and the session service. It must stay below all of them.
      this.twStreamerManagerProvider = dagger.internal.SingleCheck.provider(TwStreamerManager_Factory.create(provideDoughLoggerFactoryProvider, (Provider) twRunLoopWebSocketStreamerProvider, provideAppTwSessionProvider, provideThrottledAccountServiceProvider, twLastStateTimestampServiceProvider, setOfTwStreamerEventHandlerProvider, provideRunLoopProvider, twAncillaryStreamerProvider, twSessionServiceProvider));
      this.twQuoteStreamerTokenServiceProvider = dagger.internal.SingleCheck.provider(TwQuoteStreamerTokenService_Factory.create(twHttpClientProvider));
      // Wraps the session service from line 334 with the run loop. The keep-alive manager on line
      // 369 reads this throttled provider rather than twSessionServiceProvider directly.
      this.provideThrottledSessionServiceProvider = dagger.internal.SingleCheck.provider(MobileNetModule_ProvideThrottledSessionServiceFactory.create(mobileNetModuleParam, provideRunLoopProvider, twSessionServiceProvider));
      this.twSessionKeepAliveManagerProvider = dagger.internal.SingleCheck.provider(TwSessionKeepAliveManager_Factory.create(provideDoughLoggerFactoryProvider, provideThrottledSessionServiceProvider, provideRunLoopProvider));
      this.twLiquidityPoolsInstrumentsServiceProvider = dagger.internal.SingleCheck.provider(TwLiquidityPoolsInstrumentsService_Factory.create(twHttpClientProvider));
      this.twFutureOptionProductsServiceProvider = dagger.internal.SingleCheck.provider(TwFutureOptionProductsService_Factory.create(twHttpClientProvider));
      this.twEquitiesServiceProvider = dagger.internal.SingleCheck.provider(TwEquitiesService_Factory.create(twHttpClientProvider));
      this.twInstrumentsServiceProvider = dagger.internal.SingleCheck.provider(TwInstrumentsService_Factory.create(twHttpClientProvider, twLiquidityPoolsInstrumentsServiceProvider, (Provider) twFutureOptionProductsServiceProvider, twEquitiesServiceProvider));
      this.twPreferenceServiceProvider = dagger.internal.SingleCheck.provider(TwPreferenceService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      // Builds one app-session supplier on top of the mobile app session from line 315. Lines 376
      // to 382 and the pairs-trading plugin on line 386 all read preferences through it.
      this.provideAppSessionSupplierProvider = dagger.internal.SingleCheck.provider(MobilePreferenceModule_ProvideAppSessionSupplierFactory.create((Provider) provideMobileAppSessionProvider));
      this.soundPreferencesPluginProvider = dagger.internal.SingleCheck.provider(SoundPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.zendebexPreferencesPluginProvider = dagger.internal.SingleCheck.provider(ZendebexPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.accountPreferencesPluginProvider = dagger.internal.SingleCheck.provider(AccountPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.activityPreferencesPluginProvider = dagger.internal.SingleCheck.provider(ActivityPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.tradingPreferencesPluginProvider = dagger.internal.SingleCheck.provider(TradingPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.orderEntryViewPreferencesPluginProvider = dagger.internal.SingleCheck.provider(OrderEntryViewPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.commonAppsPreferencesPluginProvider = dagger.internal.SingleCheck.provider(CommonAppsPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider));
      this.followSessionProvider = dagger.internal.SingleCheck.provider(FollowSession_Factory.create());
      this.provideFollowSessionSupplierProvider = dagger.internal.SingleCheck.provider(FollowFeedModule_ProvideFollowSessionSupplierFactory.create(followSessionProvider));
      // The follow plugin does not use the app-session supplier. It reads through the
      // follow-session supplier from line 384, which is built on the follow session from line 383.
      this.followPreferencesPluginProvider = dagger.internal.SingleCheck.provider(FollowPreferencesPlugin_Factory.create(provideFollowSessionSupplierProvider));
      this.pairsTradingPreferencesPluginProvider = dagger.internal.SingleCheck.provider(PairsTradingPreferencesPlugin_Factory.create(provideAppSessionSupplierProvider, (Provider) jsonResponseConverterImplProvider, (Provider) jsonBuilderFactoryImplProvider));
      // A separate supplier built from the same mobile app session as line 375, but through a
      // different factory. Only the remote plugin on line 388 reads it.
      this.provideMobileSessionSupplierProvider = dagger.internal.SingleCheck.provider(MobilePreferenceModule_ProvideMobileSessionSupplierFactory.create(provideMobileAppSessionProvider));
      this.remoteMobilePreferencesPluginProvider = dagger.internal.SingleCheck.provider(RemoteMobilePreferencesPlugin_Factory.create(provideMobileSessionSupplierProvider));
    }

  }
}
