package com.zendebex.app.config;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.cylania.config.OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory;
import com.cylania.config.OkHttpClientModule_ProvideOkHttpClientFactory;
import com.cylania.config.WebSocketModule_ProvideWebSocketFactoryFactory;
import com.cylania.dx.model.ChartState;
import com.cylania.dx.service.DxFeedNativeCandleSeriesService;
import com.cylania.dx.service.DxFeedNativeCandleSeriesService_Factory;
import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.dx.service.DxFeedNativeQuoteService_Factory;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopCalculator;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopCalculator_Factory;
import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.fiftypercentpop.FiftyPercentPopManager_Factory;
import com.cylania.fiftypercentpop.LocalFiftyPercentPopCalculator;
import com.cylania.fiftypercentpop.LocalFiftyPercentPopCalculator_Factory;
import com.cylania.marketmetrics.MarketMetricsStreamerManager;
import com.cylania.marketmetrics.MarketMetricsStreamerManager_Factory;
import com.cylania.net.AppSession;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonArrayResponseConverter_Factory;
import com.cylania.net.StompStreamerFactory;
import com.cylania.net.StompStreamerFactory_Factory;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.builder.OrderEntryBuilder_Factory;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.orderEntry.service.OrderEntryMutatorService_Factory;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.pop.PopService;
import com.cylania.pop.PopService_Factory;
import com.cylania.pop.PortfolioPopService;
import com.cylania.pop.PortfolioPopService_Factory;
import com.cylania.preference.PreferenceManager;
import com.cylania.preference.PreferenceManager_Factory;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.account.AccountPreferencesPlugin_Factory;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin_Factory;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.preference.trading.TradingPreferencesPlugin_Factory;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin_Factory;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin_Factory;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin_Factory;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin_Factory;
import com.cylania.preference.ui.ZendebexPreferencesPlugin;
import com.cylania.preference.ui.ZendebexPreferencesPlugin_Factory;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.pricing.ExtrinsicValueService_Factory;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.profitability.ProfitabilityService_Factory;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl_Factory;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl_Factory;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl_Factory;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.runtime.net.OkHttpClientImpl_Factory;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.service.WatchlistService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService_Factory;
import com.cylania.tastylive.TastyliveStreamService;
import com.cylania.tastylive.TastyliveStreamService_Factory;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatisticsUpdater2;
import com.cylania.trade.position.PositionStatisticsUpdater2_Factory;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.DailyLowHighRangeCalculator;
import com.cylania.trade.service.DailyLowHighRangeCalculator_Factory;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.trade.service.ExpectedMoveRangeCalculator_Factory;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.OrderTypesCalculator_Factory;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.service.PositionClosingService_Factory;
import com.cylania.trade.service.SessionService;
import com.cylania.trade.util.StopLimitOrderHelper;
import com.cylania.trade.util.StopLimitOrderHelper_Factory;
import com.cylania.tw.admin.AdminLoginManager;
import com.cylania.tw.admin.AdminLoginManager_Factory;
import com.cylania.tw.admin.AdminSession;
import com.cylania.tw.admin.AdminSession_Factory;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.tw.amargination.TwAmarginationDryRunManager_Factory;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.amargination.TwAmarginationService_Factory;
import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.cashmanagement.CashManagementManager_Factory;
import com.cylania.tw.cashmanagement.CashManagementService;
import com.cylania.tw.cashmanagement.CashManagementService_Factory;
import com.cylania.tw.cashmanagement.DepositDryRunManager;
import com.cylania.tw.cashmanagement.DepositDryRunManager_Factory;
import com.cylania.tw.cashmanagement.WithdrawalDryRunResultManager;
import com.cylania.tw.cashmanagement.WithdrawalDryRunResultManager_Factory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideOptionChainServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideTwStreamerEventHandlersFactory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwTradingModule_ProvideBrokerDetailsFactory;
import com.cylania.tw.config.TwTradingModule_ProvideTwWatchlistServiceFactory;
import com.cylania.tw.config.TwVastModule_ProvidesVastHttpClientFactory;
import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.contentstack.CachingContentStackService_Factory;
import com.cylania.tw.contentstack.ContentStackService;
import com.cylania.tw.contentstack.HttpContentStackService;
import com.cylania.tw.contentstack.HttpContentStackService_Factory;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwAncillaryStreamer_Factory;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwHttpClient_Factory;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.net.TwQuoteAlertStreamer_Factory;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer_Factory;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.orderchain.OrderChainService_Factory;
import com.cylania.tw.orderchain.OrderChainStatistics;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.orderchain.parser.OrderChainParser_Factory;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.tw.parser.TwBalanceParser_Factory;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.tw.parser.TwComplexOrderStatusParser_Factory;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.parser.TwMarketMetricsParser_Factory;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.parser.TwOrderStatusParser_Factory;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.tw.parser.TwTradingStatusParser_Factory;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.permission.TwPlatformConfigurationManager_Factory;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService_Factory;
import com.cylania.tw.refinitiv.HttpRefinitivResearchService_Factory;
import com.cylania.tw.refinitiv.RefinitivNewsService;
import com.cylania.tw.refinitiv.RefinitivNewsService_Factory;
import com.cylania.tw.refinitiv.RefinitivProxyClient;
import com.cylania.tw.refinitiv.RefinitivProxyClient_Factory;
import com.cylania.tw.service.RegionalBehaviorService;
import com.cylania.tw.service.TwAccountOpeningService;
import com.cylania.tw.service.TwAccountOpeningService_Factory;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwAccountService_Factory;
import com.cylania.tw.service.TwBondDetailsService;
import com.cylania.tw.service.TwBondDetailsService_Factory;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.tw.service.TwCommunicationPreferenceService_Factory;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwComplexOrderEntryService_Factory;
import com.cylania.tw.service.TwComplexOrderStatusService;
import com.cylania.tw.service.TwComplexOrderStatusService_Factory;
import com.cylania.tw.service.TwEquitiesService;
import com.cylania.tw.service.TwEquitiesService_Factory;
import com.cylania.tw.service.TwFixedIncomeInstrumentsService;
import com.cylania.tw.service.TwFixedIncomeInstrumentsService_Factory;
import com.cylania.tw.service.TwFutureOptionProductsService;
import com.cylania.tw.service.TwFutureOptionProductsService_Factory;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwInstrumentsService_Factory;
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwLastStateTimestampService_Factory;
import com.cylania.tw.service.TwLiquidityPoolsInstrumentsService;
import com.cylania.tw.service.TwLiquidityPoolsInstrumentsService_Factory;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService_Factory;
import com.cylania.tw.service.TwMobileDeviceRegistrationService;
import com.cylania.tw.service.TwMobileDeviceRegistrationService_Factory;
import com.cylania.tw.service.TwNbboSnapshotService;
import com.cylania.tw.service.TwNbboSnapshotService_Factory;
import com.cylania.tw.service.TwOptionChainService;
import com.cylania.tw.service.TwOptionChainService_Factory;
import com.cylania.tw.service.TwOrderEntryService;
import com.cylania.tw.service.TwOrderEntryService_Factory;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwOrderStatusService_Factory;
import com.cylania.tw.service.TwPositionGroupService;
import com.cylania.tw.service.TwPositionGroupService_Factory;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.tw.service.TwPreferenceService_Factory;
import com.cylania.tw.service.TwPublicWatchlistService;
import com.cylania.tw.service.TwPublicWatchlistService_Factory;
import com.cylania.tw.service.TwQuoteAlertService;
import com.cylania.tw.service.TwQuoteAlertService_Factory;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwQuoteStreamerTokenService_Factory;
import com.cylania.tw.service.TwRegionalBehaviorService;
import com.cylania.tw.service.TwRegionalBehaviorService_Factory;
import com.cylania.tw.service.TwSalesforceConfigurationService;
import com.cylania.tw.service.TwSalesforceConfigurationService_Factory;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwSessionService_Factory;
import com.cylania.tw.service.TwSettlementPricesService;
import com.cylania.tw.service.TwSettlementPricesService_Factory;
import com.cylania.tw.service.TwSymbolSearchService;
import com.cylania.tw.service.TwSymbolSearchService_Factory;
import com.cylania.tw.service.TwTransactionService;
import com.cylania.tw.service.TwTransactionService_Factory;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService_Factory;
import com.cylania.tw.service.TwWatchlistService;
import com.cylania.tw.service.TwWatchlistService_Factory;
import com.cylania.tw.service.WebViewService;
import com.cylania.tw.service.WebViewService_Factory;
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
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler_Factory;
import com.cylania.tw.streamer.TradingStatusMessageHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler_Factory;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler_Factory;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.cylania.tw.tracking.TrackingSessionIdManager_Factory;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.ig.AtIGOAuthService;
import com.cylania.tw.ui.ig.AtIGOAuthService_Factory;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager_Factory;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager;
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager_Factory;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager_Factory;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.tw.ui.manager.TwStreamerManager_Factory;
import com.cylania.tw.zerohash.ZeroHashService;
import com.cylania.tw.zerohash.ZeroHashService_Factory;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter_Factory;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator_Factory;
import com.cylania.ui.manager.AccountOrderStatisticsManager;
import com.cylania.ui.manager.AccountOrderStatisticsManager_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager_Factory;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.manager.BetaQuoteManager_Factory;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.NestedWatchlistsManager_Factory;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.OptionStatisticsManager_Factory;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.ui.manager.QuoteAlertsManager_Factory;
import com.cylania.ui.manager.SecureCredentialsStorageManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedAccountsManager_Factory;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.manager.SelectedSecurityManager_Factory;
import com.cylania.ui.manager.WatchlistsManager;
import com.cylania.ui.manager.WatchlistsManager_Factory;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.MarketChangedTracker_Factory;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker_Factory;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStatusMonitor;
import com.cylania.ui.orderEntry.manager.OrderEntryStatusMonitor_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState_Factory;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState_Factory;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.AsyncTaskService_Factory;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.BackgroundExecutionService_Factory;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.UuidFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Bus;
import com.zendebex.app.App;
import com.zendebex.app.AppActivity;
import com.zendebex.app.AppActivity_MembersInjector;
import com.zendebex.app.AppCoordinator;
import com.zendebex.app.AppCoordinatorImpl;
import com.zendebex.app.AppCoordinatorImpl_Factory;
import com.zendebex.app.AppModel;
import com.zendebex.app.AppModel_Factory;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.AppPrefs_Factory;
import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.AppProgressDialogViewModel_Factory;
import com.zendebex.app.App_MembersInjector;
import com.zendebex.app.LoginOneTimePasscodeFragment;
import com.zendebex.app.LoginOneTimePasscodeFragment_MembersInjector;
import com.zendebex.app.NotificationManager;
import com.zendebex.app.NotificationManager_MembersInjector;
import com.zendebex.app.NotificationPermissionsManagerImpl;
import com.zendebex.app.NotificationPermissionsManagerImpl_Factory;
import com.zendebex.app.OneTimePasscodeController;
import com.zendebex.app.OneTimePasscodeFragment;
import com.zendebex.app.OneTimePasscodeFragment_MembersInjector;
import com.zendebex.app.boulangerie.AndroidAsyncTaskServiceErrorListener;
import com.zendebex.app.boulangerie.AndroidAsyncTaskServiceErrorListener_Factory;
import com.zendebex.app.boulangerie.AndroidAtIGOAuthManagerClientImpl;
import com.zendebex.app.boulangerie.AndroidAtIGOAuthManagerClientImpl_Factory;
import com.zendebex.app.boulangerie.AndroidDeepLinkHandlerImpl;
import com.zendebex.app.boulangerie.AndroidDeepLinkHandlerImpl_Factory;
import com.zendebex.app.boulangerie.AndroidHttpExceptionHandler;
import com.zendebex.app.boulangerie.AndroidHttpExceptionHandler_Factory;
import com.zendebex.app.boulangerie.AndroidInvalidSessionHandler;
import com.zendebex.app.boulangerie.AndroidInvalidSessionHandler_Factory;
import com.zendebex.app.boulangerie.AndroidLocalPreferenceService;
import com.zendebex.app.boulangerie.AndroidLocalPreferenceService_Factory;
import com.zendebex.app.boulangerie.AndroidLoginOtpManager;
import com.zendebex.app.boulangerie.AndroidLoginOtpManager_Factory;
import com.zendebex.app.boulangerie.AndroidManagePositionsActionHandler;
import com.zendebex.app.boulangerie.AndroidManagePositionsActionHandler_Factory;
import com.zendebex.app.boulangerie.AndroidPlatformDetails;
import com.zendebex.app.boulangerie.AndroidPlatformDetails_Factory;
import com.zendebex.app.boulangerie.AndroidRequestToReviewDelegate;
import com.zendebex.app.boulangerie.AndroidRequestToReviewDelegate_Factory;
import com.zendebex.app.boulangerie.AndroidViewportProvider;
import com.zendebex.app.boulangerie.AndroidViewportProvider_Factory;
import com.zendebex.app.boulangerie.AppsFlyerAnalyticsClientSdkImpl;
import com.zendebex.app.boulangerie.AppsFlyerAnalyticsClientSdkImpl_Factory;
import com.zendebex.app.boulangerie.BoulangerieColumnConfigModels;
import com.zendebex.app.boulangerie.BoulangerieColumnConfigModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieContext;
import com.zendebex.app.boulangerie.BoulangerieContext_MembersInjector;
import com.zendebex.app.boulangerie.BoulangerieFollowFeedModels;
import com.zendebex.app.boulangerie.BoulangerieFollowFeedModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieNetworkModels;
import com.zendebex.app.boulangerie.BoulangerieNetworkModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieOptionsTableModels;
import com.zendebex.app.boulangerie.BoulangerieOptionsTableModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieOrderModels;
import com.zendebex.app.boulangerie.BoulangerieOrderModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieOrderStatusModels;
import com.zendebex.app.boulangerie.BoulangerieOrderStatusModels_Factory;
import com.zendebex.app.boulangerie.BoulangeriePositionsManagerModels;
import com.zendebex.app.boulangerie.BoulangeriePositionsManagerModels_Factory;
import com.zendebex.app.boulangerie.BoulangeriePositionsModels;
import com.zendebex.app.boulangerie.BoulangeriePositionsModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieSessionModels;
import com.zendebex.app.boulangerie.BoulangerieSessionModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieSettingsModels;
import com.zendebex.app.boulangerie.BoulangerieSettingsModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieTableModels;
import com.zendebex.app.boulangerie.BoulangerieTableModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieTradeModels;
import com.zendebex.app.boulangerie.BoulangerieTradeModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels;
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels_Factory;
import com.zendebex.app.boulangerie.FirebaseAnalyticsClientSdkImpl;
import com.zendebex.app.boulangerie.FirebaseAnalyticsClientSdkImpl_Factory;
import com.zendebex.app.boulangerie.OnboardingModels;
import com.zendebex.app.boulangerie.OnboardingModels_Factory;
import com.zendebex.app.boulangerie.OrderChainsModels;
import com.zendebex.app.boulangerie.OrderChainsModels_Factory;
import com.zendebex.app.boulangerie.SnowplowAnalyticsClientSdkImpl;
import com.zendebex.app.boulangerie.SnowplowAnalyticsClientSdkImpl_Factory;
import com.zendebex.app.boulangerie.SplashModels;
import com.zendebex.app.boulangerie.SplashModels_Factory;
import com.zendebex.app.boulangerie.TwAppUpdateManager;
import com.zendebex.app.boulangerie.TwAppUpdateManager_Factory;
import com.zendebex.app.fragment.BaseFragment;
import com.zendebex.app.fragment.BaseFragment_MembersInjector;
import com.zendebex.app.fragment.DatePickerFragment;
import com.zendebex.app.fragment.DatePickerFragment_MembersInjector;
import com.zendebex.app.fragment.orderentry.CurveFragment;
import com.zendebex.app.fragment.orderentry.CurveFragment_MembersInjector;
import com.zendebex.app.fragment.orderentry.CurveModeFragment;
import com.zendebex.app.fragment.orderentry.CurveModeFragment_MembersInjector;
import com.zendebex.app.fragment.orderentry.OrderSummaryFragment;
import com.zendebex.app.fragment.orderentry.OrderSummaryFragment_MembersInjector;
import com.zendebex.app.fragment.orderentry.OverviewHeaderFragment;
import com.zendebex.app.fragment.orderentry.OverviewHeaderFragment_MembersInjector;
import com.zendebex.app.layout.SlideUpPanelLayout;
import com.zendebex.app.layout.SlideUpPanelLayout_MembersInjector;
import com.zendebex.app.scenes.accountopening.AccountOpeningViewModel;
import com.zendebex.app.scenes.accountopening.AccountOpeningViewModel_Factory;
import com.zendebex.app.scenes.accountopening.AccountOpeningWebViewFragment;
import com.zendebex.app.scenes.accountopening.AccountOpeningWebViewFragment_MembersInjector;
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinatorImpl;
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinatorImpl_Factory;
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentControllerImpl;
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentFragment;
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentFragment_MembersInjector;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderControllerImpl;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderControllerImpl_Factory;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderFragment;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderFragment_MembersInjector;
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsControllerImpl;
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsFragment;
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsFragment_MembersInjector;
import com.zendebex.app.scenes.crypto.CryptoComponent;
import com.zendebex.app.scenes.crypto.CryptoFragment;
import com.zendebex.app.scenes.crypto.CryptoFragment_MembersInjector;
import com.zendebex.app.scenes.crypto.CryptoPortfolioViewModel;
import com.zendebex.app.scenes.crypto.CryptoPortfolioViewModel_Factory;
import com.zendebex.app.scenes.crypto.CryptoViewModel;
import com.zendebex.app.scenes.crypto.CryptoViewModel_Factory;
import com.zendebex.app.scenes.crypto.lists.CryptoListViewModel;
import com.zendebex.app.scenes.crypto.lists.CryptoListViewModel_Factory;
import com.zendebex.app.scenes.crypto.lists.ETFListViewModel;
import com.zendebex.app.scenes.crypto.lists.ETFListViewModel_Factory;
import com.zendebex.app.scenes.crypto.lists.FuturesListViewModel;
import com.zendebex.app.scenes.crypto.lists.FuturesListViewModel_Factory;
import com.zendebex.app.scenes.crypto.news.CryptoNewsViewModel;
import com.zendebex.app.scenes.crypto.news.CryptoNewsViewModel_Factory;
import com.zendebex.app.scenes.dashboard.DashboardComponent;
import com.zendebex.app.scenes.dashboard.DashboardCoordinator;
import com.zendebex.app.scenes.dashboard.DashboardCoordinatorImpl;
import com.zendebex.app.scenes.dashboard.DashboardCoordinatorImpl_Factory;
import com.zendebex.app.scenes.dashboard.DashboardFragment;
import com.zendebex.app.scenes.dashboard.DashboardFragment_MembersInjector;
import com.zendebex.app.scenes.dashboard.DashboardModule_Companion_ProvideDashboardChartStateFactory;
import com.zendebex.app.scenes.dashboard.DashboardViewModel;
import com.zendebex.app.scenes.dashboard.DashboardViewModel_Factory;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListDividendsViewModel;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListDividendsViewModel_Factory;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListEarningsViewModel;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListEarningsViewModel_Factory;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListMoversViewModel;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListMoversViewModel_Factory;
import com.zendebex.app.scenes.dashboard.marketTimeline.MarketTimelineChartViewModel;
import com.zendebex.app.scenes.dashboard.marketTimeline.MarketTimelineChartViewModel_Factory;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsFragment;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsFragment_MembersInjector;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel_Factory;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewComponent;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewFragment;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewFragment_MembersInjector;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewViewModel;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewViewModel_Factory;
import com.zendebex.app.scenes.fx.FxComponent;
import com.zendebex.app.scenes.fx.FxFragment;
import com.zendebex.app.scenes.fx.FxFragment_MembersInjector;
import com.zendebex.app.scenes.fx.FxViewModel;
import com.zendebex.app.scenes.fx.FxViewModel_Factory;
import com.zendebex.app.scenes.home.HomeBottomBarConfigurationSheetViewModal;
import com.zendebex.app.scenes.home.HomeBottomBarConfigurationSheetViewModal_Factory;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.home.HomeCoordinatorImpl;
import com.zendebex.app.scenes.home.HomeCoordinatorImpl_Factory;
import com.zendebex.app.scenes.home.HomeFragment;
import com.zendebex.app.scenes.home.HomeFragment_MembersInjector;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;
import com.zendebex.app.scenes.home.HomeHeaderViewModel_Factory;
import com.zendebex.app.scenes.home.HomeViewModel;
import com.zendebex.app.scenes.home.HomeViewModel_Factory;
import com.zendebex.app.scenes.home.OtpControllersModule_ProvideLoginOneTimePasscodeControllerFactory;
import com.zendebex.app.scenes.home.OtpControllersModule_ProvideOneTimePasscodeControllerFactory;
import com.zendebex.app.scenes.launchexperience.LaunchExperienceFragment;
import com.zendebex.app.scenes.launchexperience.LaunchExperienceFragment_MembersInjector;
import com.zendebex.app.scenes.launchexperience.LaunchExperienceViewModel;
import com.zendebex.app.scenes.launchexperience.LaunchExperienceViewModel_Factory;
import com.zendebex.app.scenes.login.AtIGAuthCoordinatorImpl;
import com.zendebex.app.scenes.login.AtIGAuthCoordinatorImpl_Factory;
import com.zendebex.app.scenes.login.AtIGLoginFragment;
import com.zendebex.app.scenes.login.AtIGLoginFragment_MembersInjector;
import com.zendebex.app.scenes.login.AtIGLoginViewModel;
import com.zendebex.app.scenes.login.AtIGLoginViewModel_Factory;
import com.zendebex.app.scenes.login.AtIGLoginWebViewFragment;
import com.zendebex.app.scenes.login.AtIGLoginWebViewFragment_MembersInjector;
import com.zendebex.app.scenes.login.AtIGLoginWebViewModel;
import com.zendebex.app.scenes.login.AtIGLoginWebViewModel_Factory;
import com.zendebex.app.scenes.login.AuthCoordinatorImpl;
import com.zendebex.app.scenes.login.AuthCoordinatorImpl_Factory;
import com.zendebex.app.scenes.login.DeviceAuthenticationManager;
import com.zendebex.app.scenes.login.DeviceAuthenticationManager_Factory;
import com.zendebex.app.scenes.login.LoginFragment;
import com.zendebex.app.scenes.login.LoginFragment_MembersInjector;
import com.zendebex.app.scenes.login.LoginViewModel;
import com.zendebex.app.scenes.login.LoginViewModel_Factory;
import com.zendebex.app.scenes.login.PinFragment;
import com.zendebex.app.scenes.login.PinFragment_MembersInjector;
import com.zendebex.app.scenes.login.PinSecureCredentialStore;
import com.zendebex.app.scenes.login.SecureCredentialsManager;
import com.zendebex.app.scenes.login.SecureCredentialsManager_Factory;
import com.zendebex.app.scenes.login.SecureStore;
import com.zendebex.app.scenes.login.SecureStore_Factory;
import com.zendebex.app.scenes.onboarding.OnboardingAccountsEmptyControllerImpl;
import com.zendebex.app.scenes.onboarding.OnboardingAccountsEmptyFragment;
import com.zendebex.app.scenes.onboarding.OnboardingAccountsEmptyFragment_MembersInjector;
import com.zendebex.app.scenes.order.orderstatus.AndroidComplexOrderManagerUiCallbacks;
import com.zendebex.app.scenes.order.orderstatus.AndroidManageOrderStatusActionHandler;
import com.zendebex.app.scenes.order.orderstatus.AndroidMobileManageOrderStatusActionHandler;
import com.zendebex.app.scenes.order.orderstatus.AndroidMobileManageOrderStatusActionHandler_Factory;
import com.zendebex.app.scenes.order.orderstatus.AndroidWarningOrderStatusHandler;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegateImpl;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegateImpl_Factory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_AndroidManageOrderStatusActionHandlerFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderCoordinatorImpl;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderCoordinatorImpl_Factory;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewFragment;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewFragment_MembersInjector;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewViewModel;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewViewModel_Factory;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsFragment;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsFragment_MembersInjector;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsViewModel;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsViewModel_Factory;
import com.zendebex.app.scenes.orderchains.OrderChainsControllerImpl;
import com.zendebex.app.scenes.orderchains.view.OrderChainsFragment;
import com.zendebex.app.scenes.orderchains.view.OrderChainsFragment_MembersInjector;
import com.zendebex.app.scenes.positions.PositionsAppServiceImpl;
import com.zendebex.app.scenes.positions.PositionsControllerImpl;
import com.zendebex.app.scenes.positions.PositionsCoordinatorImpl;
import com.zendebex.app.scenes.positions.PositionsCoordinatorImpl_Factory;
import com.zendebex.app.scenes.positions.PositionsFragment;
import com.zendebex.app.scenes.positions.PositionsFragment_MembersInjector;
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqFragment;
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqFragment_MembersInjector;
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqViewModel;
import com.zendebex.app.scenes.positions.content.BondPositionViewHolder;
import com.zendebex.app.scenes.positions.content.BondPositionViewHolder_MembersInjector;
import com.zendebex.app.scenes.positions.content.PositionsContentControllerImpl;
import com.zendebex.app.scenes.positions.content.PositionsContentFragment;
import com.zendebex.app.scenes.positions.content.PositionsContentFragment_MembersInjector;
import com.zendebex.app.scenes.positions.content.grouped.BasePositionGroupedViewHolder_MembersInjector;
import com.zendebex.app.scenes.positions.content.grouped.BaseWorkingOrderSummaryViewHolder_MembersInjector;
import com.zendebex.app.scenes.positions.content.grouped.PositionCategoryHeaderViewHolder;
import com.zendebex.app.scenes.positions.content.grouped.SimpleWorkingOrderSummaryHeaderViewHolder;
import com.zendebex.app.scenes.positions.content.grouped.SimpleWorkingOrderSummaryViewHolder;
import com.zendebex.app.scenes.positions.content.grouped.UnderlyingPositionViewHolder;
import com.zendebex.app.scenes.positions.content.ungrouped.PositionsUngroupedWorkingOrderSummaryViewHolder;
import com.zendebex.app.scenes.positions.filter.PositionsFilterFragment;
import com.zendebex.app.scenes.positions.filter.PositionsFilterFragment_MembersInjector;
import com.zendebex.app.scenes.positions.filter.PositionsFilterViewModel;
import com.zendebex.app.scenes.positions.filter.PositionsFilterViewModel_Factory;
import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinatorImpl;
import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinatorImpl_Factory;
import com.zendebex.app.scenes.positions.manage.ManagePositionsViewModel;
import com.zendebex.app.scenes.positions.manage.ManagePositionsViewModel_Factory;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitFragment;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitFragment_MembersInjector;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitViewModel;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitViewModel_Factory;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionFragment;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionFragment_MembersInjector;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionViewModel;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionViewModel_Factory;
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupControllerViewModelImpl;
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupFragment;
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupFragment_MembersInjector;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsFragment;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsFragment_MembersInjector;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsViewModel;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsViewModel_Factory;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesFragment;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesFragment_MembersInjector;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesViewModel;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesViewModel_Factory;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinatorImpl;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinatorImpl_Factory;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateFragment;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateFragment_MembersInjector;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewFragment;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewViewModel;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.SymbolDetailsViewModel;
import com.zendebex.app.scenes.quoteoverview.SymbolDetailsViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.about.SymbolDetailsAboutFragment;
import com.zendebex.app.scenes.quoteoverview.about.SymbolDetailsAboutFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListFragment;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListViewModel;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterFragment;
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterViewModel;
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate;
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate_Factory;
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment;
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.chart.ChartViewModel;
import com.zendebex.app.scenes.quoteoverview.chart.ChartViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsFragment;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsViewModel;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.events.QuoteOverviewEventsFragment;
import com.zendebex.app.scenes.quoteoverview.events.QuoteOverviewEventsFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteFundamentalsViewModel;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteFundamentalsViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteOverviewFundamentalsFragment;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteOverviewFundamentalsFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.header.QuoteOverviewHeaderFragment;
import com.zendebex.app.scenes.quoteoverview.header.QuoteOverviewHeaderFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthFragment;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthViewModel;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.news.QuoteNewsViewModel;
import com.zendebex.app.scenes.quoteoverview.news.QuoteNewsViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.news.QuoteOverviewNewsFragment;
import com.zendebex.app.scenes.quoteoverview.news.QuoteOverviewNewsFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryFragment;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryViewModel;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersFragment;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersViewModel;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerFragment;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerViewModel;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsAdapterImpl;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsFragment;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsViewModel;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.ratios.SymbolDetailsRatiosFragment;
import com.zendebex.app.scenes.quoteoverview.ratios.SymbolDetailsRatiosFragment_MembersInjector;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesFragment;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesFragment_MembersInjector;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesViewModel;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesViewModel_Factory;
import com.zendebex.app.scenes.search.FilteredSearchFragment;
import com.zendebex.app.scenes.search.FilteredSearchFragment_MembersInjector;
import com.zendebex.app.scenes.search.SearchCoordinator;
import com.zendebex.app.scenes.search.SearchCoordinatorImpl;
import com.zendebex.app.scenes.search.SearchCoordinatorImpl_Factory;
import com.zendebex.app.scenes.search.SearchFragment;
import com.zendebex.app.scenes.search.SearchFragment_MembersInjector;
import com.zendebex.app.scenes.search.viewModels.FilteredSearchViewModel;
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel;
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel_Factory;
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel_Factory_Impl;
import com.zendebex.app.scenes.search.viewModels.SearchHeaderViewModel;
import com.zendebex.app.scenes.search.viewModels.SearchHeaderViewModel_Factory;
import com.zendebex.app.scenes.search.viewModels.SearchViewModel;
import com.zendebex.app.scenes.search.viewModels.SearchViewModel_Factory;
import com.zendebex.app.scenes.settings.SettingsComponent;
import com.zendebex.app.scenes.settings.SettingsFragment;
import com.zendebex.app.scenes.settings.SettingsFragment_MembersInjector;
import com.zendebex.app.scenes.settings.models.AboutSettingsState;
import com.zendebex.app.scenes.settings.models.AccountSettingsState;
import com.zendebex.app.scenes.settings.models.ChartSettingsState;
import com.zendebex.app.scenes.settings.models.FuturesOrderSettingsState;
import com.zendebex.app.scenes.settings.models.GeneralOrderSettingsState;
import com.zendebex.app.scenes.settings.models.GeneralSettingsState;
import com.zendebex.app.scenes.settings.models.NotificationSettingsState;
import com.zendebex.app.scenes.settings.models.NotificationSettingsState_Factory;
import com.zendebex.app.scenes.settings.models.OptionsOrderSettingsState;
import com.zendebex.app.scenes.settings.models.SettingsViewModel;
import com.zendebex.app.scenes.settings.models.SettingsViewModel_Factory;
import com.zendebex.app.scenes.settings.models.SettingsViewModel_MembersInjector;
import com.zendebex.app.scenes.settings.models.StockOrderSettingsState;
import com.zendebex.app.scenes.settings.models.TradeSettingsState;
import com.zendebex.app.scenes.sidemenu.SideMenuControllerImpl;
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinatorImpl;
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinatorImpl_Factory;
import com.zendebex.app.scenes.sidemenu.SideMenuFragment;
import com.zendebex.app.scenes.sidemenu.SideMenuFragment_MembersInjector;
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewControllerImpl;
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewFragment;
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewFragment_MembersInjector;
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryControllerImpl;
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryFragment;
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryFragment_MembersInjector;
import com.zendebex.app.scenes.tastylive.FollowControllerImpl;
import com.zendebex.app.scenes.tastylive.FollowFragment;
import com.zendebex.app.scenes.tastylive.FollowFragment_MembersInjector;
import com.zendebex.app.scenes.tastylive.TastyliveComponent;
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoActivity;
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoActivity_MembersInjector;
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoFragment;
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoViewModel;
import com.zendebex.app.scenes.trade.TradeControllerImpl;
import com.zendebex.app.scenes.trade.TradeCoordinatorImpl;
import com.zendebex.app.scenes.trade.TradeCoordinatorImpl_Factory;
import com.zendebex.app.scenes.trade.TradeFragment;
import com.zendebex.app.scenes.trade.TradeFragment_MembersInjector;
import com.zendebex.app.scenes.trade.TradeHeaderViewModel;
import com.zendebex.app.scenes.trade.TradeHeaderViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderComponent;
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderFragment;
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderFragment_MembersInjector;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketLossEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketLossEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderTypeMutatorViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderTypeMutatorViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOverviewViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOverviewViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketPositionEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketPositionEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketPriceMutatorViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketPriceMutatorViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketPriceMutatorViewModel_Factory_Impl;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitLossPercentMutatorViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitLossPercentMutatorViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitLossPercentMutatorViewModel_Factory_Impl;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketSummaryViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketSummaryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTifDropDownViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTifDropDownViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTifDropDownViewModel_Factory_Impl;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTriggerEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTriggerEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.GoodTillDateViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.GoodTillDateViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderFragmentV2;
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderFragmentV2_MembersInjector;
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderViewModelV2;
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderViewModelV2_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketOrderConfirmationViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketOrderConfirmationViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketPriceViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketPriceViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketPriceViewModel_Factory_Impl;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.CloseAtProfitEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.CloseAtProfitEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.OcoPositionEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.OcoPositionEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.StopLossEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.StopLossEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.TriggerEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.TriggerEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesFragment;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesFragment_MembersInjector;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesViewModel;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesViewModel_Factory;
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationControllerImpl;
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationFragment;
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationFragment_MembersInjector;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationFragmentV2;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationFragmentV2_MembersInjector;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationViewModelV2;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationViewModelV2_Factory;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeFragmentV2;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeFragmentV2_MembersInjector;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeViewModelV2;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeViewModelV2_Factory;
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsViewModel;
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsViewModel_Factory;
import com.zendebex.app.scenes.trade.header.TradeInformationBoulangerieDelegateImpl;
import com.zendebex.app.scenes.trade.header.TradeInformationControllerImpl;
import com.zendebex.app.scenes.trade.header.TradeInformationFragment;
import com.zendebex.app.scenes.trade.header.TradeInformationFragment_MembersInjector;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel_Factory;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel_Factory_Impl;
import com.zendebex.app.scenes.trade.options.OptionsTradeControllerImpl;
import com.zendebex.app.scenes.trade.options.OptionsTradeFragment;
import com.zendebex.app.scenes.trade.options.OptionsTradeFragment_MembersInjector;
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingFragment;
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingFragment_MembersInjector;
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingsBoulangerieDelegateImpl;
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingsControllerImpl;
import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsControllerImpl;
import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsFragment;
import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsFragment_MembersInjector;
import com.zendebex.app.scenes.trade.options.table.OptionsTableControllerImpl;
import com.zendebex.app.scenes.trade.options.table.OptionsTableTradePanelDelegateImpl;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel_Factory;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel_Factory_Impl;
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorControllerImpl;
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorFragment;
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeControllerImpl;
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeFragment;
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentControllerImpl;
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentFragment;
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadControllerImpl;
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadFragment;
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.input.numberpad.NumberPadFragment;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesFragmentV2;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesFragmentV2_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesOrderTypeModel;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesOrderTypeModel_Factory;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesPriceViewModel;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesPriceViewModel_Factory;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesQuantityModel;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesQuantityModel_Factory;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2_Factory;
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesControllerImpl;
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesFragment;
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.zeroHash.IsAtScrollViewBottomViewModel;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogFragment;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogViewModel;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogViewModel_Factory;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeFragmentV2;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeFragmentV2_MembersInjector;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeViewModelV2;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeViewModelV2_Factory;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.PriceViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.PriceViewModel_Factory;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.QuantityViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.QuantityViewModel_Factory;
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeModel;
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeModel_Factory;
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceModel;
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceModel_Factory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyComponent;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinatorImpl;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinatorImpl_Factory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyFragment;
import com.zendebex.app.scenes.transfermoney.TransferMoneyFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.TransferMoneyModule_Companion_ProvidesTransferDetailsAccountStateFactory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyModule_Companion_ProvidesTransferDetailsConfirmationStateFactory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyModule_ProvideControllerFactoryFactory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyState;
import com.zendebex.app.scenes.transfermoney.TransferMoneyViewModel;
import com.zendebex.app.scenes.transfermoney.TransferMoneyViewModelImpl;
import com.zendebex.app.scenes.transfermoney.TransferMoneyViewModelImpl_Factory;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationFragment;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationViewModelImpl;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationViewModelImpl_Factory;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositViewModel_Factory;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalFragment;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyWithdrawalViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyWithdrawalViewModel_Factory;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsFragment;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsViewModel;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsViewModelImpl;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsViewModelImpl_Factory;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2CoordinatorImpl;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2CoordinatorImpl_Factory;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Fragment;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Fragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2ViewModel;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2ViewModel_Factory;
import com.zendebex.app.scenes.transfermoney.fundingV2.viewModels.FundingHistoryViewModel;
import com.zendebex.app.scenes.transfermoney.fundingV2.viewModels.FundingHistoryViewModel_Factory;
import com.zendebex.app.scenes.transfermoney.overview.TransferMoneyOverviewFragment;
import com.zendebex.app.scenes.transfermoney.overview.TransferMoneyOverviewFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewComponent;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewDialogFragment;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewDialogFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewViewModel;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewViewModel_Factory;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsFragment;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsFragment_MembersInjector;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsModule_Companion_ProvideChartDelegateFactory;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsViewModel;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsViewModel_Factory;
import com.zendebex.app.scenes.useractivity.UserActivityFragment;
import com.zendebex.app.scenes.useractivity.UserActivityFragment_MembersInjector;
import com.zendebex.app.scenes.useractivity.UserActivityHeaderViewModel;
import com.zendebex.app.scenes.useractivity.UserActivityHeaderViewModel_Factory;
import com.zendebex.app.scenes.useractivity.UserActivityModule_Companion_ActivityOrdersFiltersControllerFactory;
import com.zendebex.app.scenes.useractivity.UserActivityViewModel;
import com.zendebex.app.scenes.useractivity.UserActivityViewModel_Factory;
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersAppServiceImpl;
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersControllerImpl;
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersFragment;
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersFragment_MembersInjector;
import com.zendebex.app.scenes.useractivity.orders.filter.OrdersFiltersFragment;
import com.zendebex.app.scenes.useractivity.orders.filter.OrdersFiltersFragment_MembersInjector;
import com.zendebex.app.scenes.useractivity.review.ActivityReviewFragment;
import com.zendebex.app.scenes.useractivity.review.ActivityReviewFragment_MembersInjector;
import com.zendebex.app.scenes.useractivity.review.ActivityReviewViewModel;
import com.zendebex.app.scenes.useractivity.transactions.TransactionsControllerImpl;
import com.zendebex.app.scenes.useractivity.transactions.TransactionsFragment;
import com.zendebex.app.scenes.useractivity.transactions.TransactionsFragment_MembersInjector;
import com.zendebex.app.scenes.useractivity.transactions.filter.TransactionFilterFragment;
import com.zendebex.app.scenes.useractivity.transactions.filter.TransactionFilterFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.WatchlistCoordinatorImpl;
import com.zendebex.app.scenes.watchlist.WatchlistCoordinatorImpl_Factory;
import com.zendebex.app.scenes.watchlist.WatchlistFragment;
import com.zendebex.app.scenes.watchlist.WatchlistFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.WatchlistHeaderViewModel;
import com.zendebex.app.scenes.watchlist.WatchlistHeaderViewModel_Factory;
import com.zendebex.app.scenes.watchlist.WatchlistModule_Companion_WatchlistTableControllerFactory;
import com.zendebex.app.scenes.watchlist.WatchlistViewModel;
import com.zendebex.app.scenes.watchlist.WatchlistViewModel_Factory;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentBoulangerieDelegateImpl;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentController;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentFragment;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterFragment;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterViewModel;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterViewModel_Factory;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistBoulangerieDelegateImpl;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistBoulangerieDelegateImpl_Factory;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistController;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistControllerImpl;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistControllerImpl_Factory;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistDialogFragment;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistDialogFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogBoulangerieDelegate;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl_Factory;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogControllerImpl;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogControllerImpl_Factory;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogFragment;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistBoulangerieDelegateImpl;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistBoulangerieDelegateImpl_Factory;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistController;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistControllerImpl;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistControllerImpl_Factory;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistDialogFragment;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistDialogFragment_MembersInjector;
import com.zendebex.app.service.AndroidOtpHandler;
import com.zendebex.app.service.DefaultAndroidOtpHandler;
import com.zendebex.app.service.DefaultAndroidOtpHandler_Factory;
import com.zendebex.app.service.LoginAndroidOtpHandler;
import com.zendebex.app.service.LoginAndroidOtpHandler_Factory;
import com.zendebex.app.trade.TradingSessionFragment_MembersInjector;
import com.zendebex.app.view.AppActivityViewModel;
import com.zendebex.app.view.AppActivityViewModel_Factory;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.IndicatorsView;
import com.zendebex.app.view.IndicatorsView_MembersInjector;
import com.zendebex.app.view.RequestToReviewPromptViewModel;
import com.zendebex.app.view.RequestToReviewPromptViewModel_Factory;
import com.zendebex.app.view.alerts.AlertsViewModelImpl;
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel;
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel_Factory;
import com.zendebex.app.view.orderentry.CompactOrderTypeMutatorView;
import com.zendebex.app.view.orderentry.CompactOrderTypeMutatorView_MembersInjector;
import com.zendebex.app.view.orderentry.CompactPriceMutatorView;
import com.zendebex.app.view.orderentry.CompactPriceMutatorView_MembersInjector;
import com.zendebex.app.view.orderentry.CompactStopPriceMutatorView;
import com.zendebex.app.view.orderentry.CompactStopPriceMutatorView_MembersInjector;
import com.zendebex.app.view.orderentry.CompactTifMutatorView;
import com.zendebex.app.view.orderentry.CompactTifMutatorView_MembersInjector;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import tasty.analytics.AnalyticsClient;
import tasty.analytics.AnalyticsManager;
import tasty.analytics.AnalyticsManagerFactory;
import tasty.analytics.AppsFlyerAnalyticsClient;
import tasty.analytics.AppsFlyerAnalyticsClientFactory;
import tasty.analytics.FirebaseAnalyticsClient;
import tasty.analytics.FirebaseAnalyticsClientFactory;
import tasty.analytics.SnowplowAnalyticsClient;
import tasty.analytics.SnowplowAnalyticsClientFactory;
import tasty.analytics.SnowplowApplicationId;
import tasty.analytics.store.AnalyticsManagerStore;
import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.config.FollowFeedModule_ProvideFollowSessionSupplierFactory;
import tasty.follow.model.FollowPreferencesPlugin;
import tasty.follow.model.FollowPreferencesPlugin_Factory;
import tasty.follow.net.FollowHttpClient;
import tasty.follow.net.FollowHttpClient_Factory;
import tasty.follow.net.FollowSession;
import tasty.follow.net.FollowSession_Factory;
import tasty.follow.net.FollowStreamer;
import tasty.follow.net.FollowStreamer_Factory;
import tasty.follow.service.TraderService;
import tasty.follow.service.TraderService_Factory;
import tasty.follow.service.UserService;
import tasty.follow.service.UserService_Factory;
import tasty.follow.ui.FollowManager;
import tasty.follow.ui.FollowManager_Factory;
import tasty.follow.ui.TraderStreamerManager_Factory;
import tasty.mobile.AtIGOAuthManager;
import tasty.mobile.AtIGOAuthManager_Factory;
import tasty.mobile.MobileAppSession;
import tasty.mobile.MobileManageOrderStatusActionsMenuFactory;
import tasty.mobile.MobileManageOrderStatusActionsMenuFactory_Factory;
import tasty.mobile.OrderEntryOrderFormStateHelper;
import tasty.mobile.OrderEntryOrderFormStateHelper_Factory;
import tasty.mobile.QuoteOverviewSectionHelper;
import tasty.mobile.QuoteOverviewSectionHelper_Factory;
import tasty.mobile.SimpleSelectedSecurityManager;
import tasty.mobile.SimpleSelectedSecurityManager_Factory;
import tasty.mobile.StreamerStateManager;
import tasty.mobile.StreamerStateManager_Factory;
import tasty.mobile.UpcomingEventsHelper;
import tasty.mobile.UpcomingEventsHelper_Factory_Factory;
import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.config.MobileAnalyticsModule;
import tasty.mobile.config.MobileAnalyticsModule_ProvidesAnalyticsClientFactory;
import tasty.mobile.config.MobileAnalyticsModule_ProvidesAnalyticsManagerStoreFactory;
import tasty.mobile.config.MobileAppTradingModule_ProvideActivityTabOrderStatusManagerFactory;
import tasty.mobile.config.MobileAppTradingModule_ProvideQuoteDetailsOrderStatusManagerFactory;
import tasty.mobile.config.MobileAppTradingModule_ProvideTastyliveStreamsUrlFactory;
import tasty.mobile.config.MobileAppTradingModule_ProvideTwAccountServiceFactory;
import tasty.mobile.config.MobileBouleTableModule;
import tasty.mobile.config.MobileBouleTableModule_ProvideCapitalRequirementsTableConfigFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideOrderChainsTableConfigFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvidePositionTableConfigManagerFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvidePositionTableStateFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideProTraderTableConfigManagerFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideTransactionTableConfigFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideWatchlistTableConfigManagerFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideWatchlistTableManagerFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideWatchlistTableStateFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideYearToDateTableConfigFactory;
import tasty.mobile.config.MobileCashManagementModule_ProvideTwStreamerEventHandlersFactory;
import tasty.mobile.config.MobileNetModule;
import tasty.mobile.config.MobileNetModule_ProvideThrottledSessionServiceFactory;
import tasty.mobile.config.MobilePositionsModule;
import tasty.mobile.config.MobilePositionsModule_ProvideManagePositionActionHandlersFactory;
import tasty.mobile.config.MobilePreferenceModule;
import tasty.mobile.config.MobilePreferenceModule_ProvideAppSessionSupplierFactory;
import tasty.mobile.config.MobilePreferenceModule_ProvideMobileSessionSupplierFactory;
import tasty.mobile.config.MobilePreferenceModule_ProvidePreferenceNamespacePluginsFactory;
import tasty.mobile.config.SymbolSearchManagerModule;
import tasty.mobile.config.SymbolSearchManagerModule_ProvideFilteringSymbolSearchManagerFactory;
import tasty.mobile.config.SymbolSearchManagerModule_ProvideSymbolSearchManagerFactory;
import tasty.mobile.notification.OrderStatusesStateNotifierFactory;
import tasty.mobile.notification.OrderStatusesStateNotifierFactory_Impl;
import tasty.mobile.notification.OrderStatusesStateNotifier_Factory;
import tasty.mobile.notification.PushNotificationManager;
import tasty.mobile.notification.PushNotificationManager_Factory;
import tasty.mobile.order.MobileManageOrderStatusActionHandler;
import tasty.mobile.position.MobileManagePositionsViewActionMenuFactory;
import tasty.mobile.position.MobileManagePositionsViewActionMenuFactory_Factory;
import tasty.mobile.position.PositionIndicatorsHelper;
import tasty.mobile.position.PositionIndicatorsHelper_Factory_Factory;
import tasty.mobile.preference.AnalyticsManagerStoreAdapter;
import tasty.mobile.preference.AnalyticsManagerStoreAdapter_Factory;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.preference.LocalPreferences_Factory;
import tasty.mobile.preference.RemoteMobilePreferencesPlugin;
import tasty.mobile.preference.RemoteMobilePreferencesPlugin_Factory;
import tasty.mobile.preference.TableModePreferences;
import tasty.mobile.requesttoreview.RequestToReviewConfig;
import tasty.mobile.requesttoreview.RequestToReviewManager;
import tasty.mobile.requesttoreview.RequestToReviewManager_Factory;
import tasty.mobile.session.AuthTokenSecureStore;
import tasty.mobile.session.MobileSessionFacade;
import tasty.mobile.session.MobileSessionFacade_Factory;
import tasty.mobile.session.QuickLoginPossible;
import tasty.mobile.session.SessionFacade;
import tasty.mobile.session.SessionStateHolder;
import tasty.mobile.session.SessionStateHolder_Factory;
import tasty.mobile.trade.CryptoEstimatedDollarAmountHelper;
import tasty.mobile.trade.CryptoEstimatedDollarAmountHelper_Factory_Factory;
import tasty.mobile.trade.CryptoEstimatedFractionalQuantityHelper;
import tasty.mobile.trade.CryptoEstimatedFractionalQuantityHelper_Factory_Factory;
import tasty.mobile.trade.EstimatedDollarAmountTextHelper;
import tasty.mobile.trade.EstimatedDollarAmountTextHelper_Factory_Factory;
import tasty.mobile.trade.EstimatedFractionalQuantityTextHelper;
import tasty.mobile.trade.EstimatedFractionalQuantityTextHelper_Factory_Factory;
import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.mobile.trade.TradeViewTransitionHelper_Factory;
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorHelper;
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorHelper_Factory;
import tasty.mobile.tw.TwMobileHomeManager;
import tasty.mobile.tw.TwMobileHomeManager_Factory;
import tasty.mobile.tw.TwMobileLoginManager;
import tasty.mobile.tw.TwMobileLoginManager_Factory;
import tasty.mobile.tw.TwMobileSessionManager;
import tasty.mobile.tw.TwMobileSessionManager_Factory;
import tasty.runloop.RunLoop;
import tasty.ui.AccountOpeningApplicationStatusManager;
import tasty.ui.AccountOpeningApplicationStatusManager_Factory;
import tasty.ui.CallToActionManager;
import tasty.ui.CallToActionManager_Factory;
import tasty.ui.MarketTimeManager;
import tasty.ui.MarketTimeManager_Factory;
import tasty.ui.SecureCredentialsRequestAdapter;
import tasty.ui.SymbolSearchManager;
import tasty.ui.WatchlistPaginatedColumnsManager;
import tasty.ui.WatchlistPaginatedColumnsManager_Factory;
import tasty.ui.WatchlistPreferences;
import tasty.ui.WatchlistTableManager;
import tasty.ui.WatchlistTableManager_Factory;
import tasty.ui.WatchlistTableState;
import tasty.ui.account.BrokerageAlertManager;
import tasty.ui.account.BrokerageAlertManager_Factory;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.account.UnifiedAccountsManager_Factory;
import tasty.ui.accounthistory.LiveTransactionsUpdater;
import tasty.ui.accounthistory.LiveTransactionsUpdater_Factory;
import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.SelectedTransactionsManager_Factory;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.TransactionFilterState;
import tasty.ui.accounthistory.TransactionFilterState_Factory;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.TransactionManager_Factory;
import tasty.ui.accounthistory.TransactionPaginatedColumnsManager;
import tasty.ui.accounthistory.TransactionPaginatedColumnsManager_Factory;
import tasty.ui.accounthistory.YearToDatePaginatedColumnsManager;
import tasty.ui.accounthistory.YearToDatePaginatedColumnsManager_Factory;
import tasty.ui.accounthistory.YearToDateSummaryManager;
import tasty.ui.accounthistory.YearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.YearToDateTableManager;
import tasty.ui.accounthistory.YearToDateTableManager_Factory;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnMetaFactory_Factory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory_Factory;
import tasty.ui.news.NewsManager;
import tasty.ui.news.NewsManager_Factory;
import tasty.ui.news.TopNewsManager;
import tasty.ui.news.TopNewsManager_Factory;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;
import tasty.ui.orderchains.OrderChainsPositionGroupManager_Factory;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater_Factory;
import tasty.ui.orderchains.OrderChainsTableManager;
import tasty.ui.orderchains.OrderChainsTableManager_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState_Factory;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoInstrumentsManager_Factory;
import tasty.ui.orderentry.CryptoPositionsManager;
import tasty.ui.orderentry.CryptoPositionsManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.OrderEntryFocusManager_Factory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderEntryManager_Factory;
import tasty.ui.orderentry.complex.ComplexOrderManager;
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;
import tasty.ui.orderentry.complex.ComplexOrderManager_Factory;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer_Factory;
import tasty.ui.orderentry.curve.CurveColumnFactory;
import tasty.ui.orderentry.curve.CurveColumnFactory_Impl;
import tasty.ui.orderentry.curve.CurveColumn_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveDistributionState_Factory;
import tasty.ui.orderentry.curve.CurveFlagsState;
import tasty.ui.orderentry.curve.CurveFlagsState_Factory;
import tasty.ui.orderentry.curve.CurveGutterState;
import tasty.ui.orderentry.curve.CurveGutterState_Factory;
import tasty.ui.orderentry.curve.CurveITMHelper;
import tasty.ui.orderentry.curve.CurveITMHelper_Factory;
import tasty.ui.orderentry.curve.CurveIndicatorsState;
import tasty.ui.orderentry.curve.CurveIndicatorsState_Factory;
import tasty.ui.orderentry.curve.CurveLastPriceTickerState;
import tasty.ui.orderentry.curve.CurveLastPriceTickerState_Factory;
import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.orderentry.curve.CurveLegSlidersState_Factory;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.CurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.CurvePositionFlagFactory;
import tasty.ui.orderentry.curve.CurvePositionFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.CurveProfitabilityState;
import tasty.ui.orderentry.curve.CurveProfitabilityState_Factory;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState_Factory;
import tasty.ui.orderentry.curve.CurveStockSlider;
import tasty.ui.orderentry.curve.CurveStockSlider_Factory;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTicksState_Factory;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveTradingManager_Factory;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.CurveVisibleState_Factory;
import tasty.ui.orderentry.curve.CurveWorkingFlagFactory;
import tasty.ui.orderentry.curve.CurveWorkingFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurvePositionFlagFactory;
import tasty.ui.orderentry.curve.MiniCurvePositionFlagFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveStockSlider;
import tasty.ui.orderentry.curve.MiniCurveStockSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlagFactory;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlagFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.OptionLegDragHelper;
import tasty.ui.orderentry.curve.OptionLegDragHelper_Factory;
import tasty.ui.orderentry.curve.StockLegDragHelper;
import tasty.ui.orderentry.curve.StockLegDragHelper_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntryFactory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntryFactory_Impl;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntry_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPaginatedColumnsManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPaginatedColumnsManager_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisScaleYUpdater;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisScaleYUpdater_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics_Factory;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.table.OptionExpirationDetailDataFactory;
import tasty.ui.orderentry.table.OptionExpirationDetailDataFactory_Impl;
import tasty.ui.orderentry.table.OptionExpirationDetailData_Factory;
import tasty.ui.orderentry.table.OptionLegsForExpiration;
import tasty.ui.orderentry.table.OptionLegsForExpiration_Factory;
import tasty.ui.orderentry.table.ProTableExpirationOverlayFactory;
import tasty.ui.orderentry.table.ProTableExpirationOverlayFactory_Impl;
import tasty.ui.orderentry.table.ProTableExpirationOverlay_Factory;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.ProTableManager_Factory;
import tasty.ui.orderentry.table.ProTableOptionSideFilterState;
import tasty.ui.orderentry.table.ProTableOptionSideFilterState_Factory;
import tasty.ui.orderentry.table.TableExpirationRangeState;
import tasty.ui.orderentry.table.TableExpirationRangeState_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Dividends_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Earnings_Factory;
import tasty.ui.orderentry.util.NaturalPriceHelper;
import tasty.ui.orderentry.util.NaturalPriceHelper_Factory;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper_Factory;
import tasty.ui.orderentry.util.StockLegHelper;
import tasty.ui.orderentry.util.StockLegHelper_Factory;
import tasty.ui.orderstatus.ComplexOrderStatusManager;
import tasty.ui.orderstatus.ComplexOrderStatusManager_Factory;
import tasty.ui.orderstatus.ManageOrderStatusActionHandler;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory_Factory;
import tasty.ui.orderstatus.OrderStatusActivityPreferenceAdapter;
import tasty.ui.orderstatus.OrderStatusActivityPreferenceAdapter_Factory;
import tasty.ui.orderstatus.OrderStatusManager;
import tasty.ui.orderstatus.OrderStatusManager_Factory;
import tasty.ui.orderstatus.OrderStatusPaginationManager;
import tasty.ui.orderstatus.OrderStatusPaginationManager_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager_Factory;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager_Factory;
import tasty.ui.orderstatus.WarningCancelOrderService;
import tasty.ui.orderstatus.WarningCancelOrderService_Factory;
import tasty.ui.orderstatus.WarningOrderStatusHandler;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsManager_Factory;
import tasty.ui.position.CapitalRequirementsPaginatedColumnsManager;
import tasty.ui.position.CapitalRequirementsPaginatedColumnsManager_Factory;
import tasty.ui.position.CapitalRequirementsRow;
import tasty.ui.position.CustomPositionGroupManager;
import tasty.ui.position.CustomPositionGroupManager_Factory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.DeltaEtfEquivalentColumnRender_Factory_Factory;
import tasty.ui.position.ManagePositionActionHandler;
import tasty.ui.position.ManagePositionActionMenuFactory;
import tasty.ui.position.ManagePositionActionMenuFactory_Factory;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionManager_Factory;
import tasty.ui.position.PositionPaginatedColumnsManager;
import tasty.ui.position.PositionPaginatedColumnsManager_Factory;
import tasty.ui.position.PositionTableCategoryRowManagerFactory;
import tasty.ui.position.PositionTableCategoryRowManagerFactory_Impl;
import tasty.ui.position.PositionTableCategoryRowManager_Factory;
import tasty.ui.position.PositionTablePreferences;
import tasty.ui.position.PositionTableRowManagerFactory;
import tasty.ui.position.PositionTableRowManagerFactory_Impl;
import tasty.ui.position.PositionTableRowManager_Factory;
import tasty.ui.position.PositionTableSorterCategoryGroupsFactory;
import tasty.ui.position.PositionTableSorterCategoryGroupsFactory_Impl;
import tasty.ui.position.PositionTableSorterCategoryGroups_Factory;
import tasty.ui.position.PositionTableSorterCustomPositionGroups;
import tasty.ui.position.PositionTableSorterCustomPositionGroups_Factory;
import tasty.ui.position.PositionTableSorterOrderChains;
import tasty.ui.position.PositionTableSorterOrderChains_Factory;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.SelectedPositionsManager_Factory;
import tasty.ui.position.SpanScenariosManager;
import tasty.ui.position.SpanScenariosManager_Factory;
import tasty.ui.position.SpanScenariosPaginatedColumnsManager;
import tasty.ui.position.SpanScenariosPaginatedColumnsManager_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager_Factory;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.util.WidthSize;

/**
 * Dagger component for the app. The class is final and its constructor is private: builder() is the
 * only way in, and code outside this file sees the nested component implementations only through the
 * AppComponent, TwComponent, AuthComponent and scene component interfaces.
 *
 * Each binding is a javax.inject.Provider field, connected once in the initialize methods of the
 * component that holds it. A consumer gets an instance only by calling get(), and whether that is a
 * shared or a fresh object depends on the provider. A create call reads a field's value at the
 * moment it runs, so the order of the assignments is part of the wiring.
 *
 * The nested components (TwComponentImpl, AuthComponentImpl and the settings, tastylive,
 * transfer-money and other scene components) keep a reference to the component they were built
 * from and reach its private providers through static accessors that take the owning instance, so
 * every nested component draws from the same outer graph. The injectX methods fill the fields of
 * objects that are already constructed; nothing here constructs a fragment, view or view holder.
 */
public final class DaggerAppComponent {
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a new Builder, and each build() creates a separate AppComponentImpl with
     * its own set of provider fields.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Setters return this so calls can chain. Calling a setter again overwrites the earlier value.
     * build() keeps no record of having run, so one Builder can produce several components that
     * all share the same appContextModule instance.
     */
    private static final class Builder implements AppComponent.Builder {
        private AppContextModule appContextModule;

        /**
         * Boxed rather than primitive so that null can mean "never set". build() can tell a
         * missing flag from false only through that null.
         */
        private Boolean isAtIG;

        /**
         * Stays null until isUnderTest is called, and build() checks for that null.
         */
        private Boolean isUnderTest;

        @Override
        public Builder appContextModule(AppContextModule module) {
            // A null module is rejected at this call rather than later in build().
            this.appContextModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public Builder isAtIG(boolean isAtIG) {
            // The primitive is autoboxed before the check, so the value passed in is never null.
            // What build() relies on is that the field stops being null once this setter has run,
            // whether the value is true or false.
            this.isAtIG = Preconditions.checkNotNull(isAtIG);
            return this;
        }

        @Override
        public Builder isUnderTest(boolean isUnderTest) {
            // Same rule as isAtIG: the field becomes non-null as soon as this runs, and false
            // counts as set.
            this.isUnderTest = Preconditions.checkNotNull(isUnderTest);
            return this;
        }

        @Override
        public AppComponent build() {
            // The requirement checks run in this order: isAtIG, then isUnderTest, then
            // appContextModule. All of them run before any module is constructed, so with several
            // inputs missing, the first check to see a null is the one for isAtIG.
            Preconditions.checkBuilderRequirement(isAtIG, Boolean.class);
            Preconditions.checkBuilderRequirement(isUnderTest, Boolean.class);
            Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
            // Only appContextModule and the two flags come from the caller. The other six modules
            // are always created here with no-argument constructors, so a caller cannot replace
            // them through this builder.
            return new AppComponentImpl(appContextModule, new MobileAnalyticsModule(), new MobileNetModule(), new MobilePreferenceModule(), new MobileBouleTableModule(), new SymbolSearchManagerModule(), new ContentStackAppModule(), isAtIG, isUnderTest);
        }
    }

    /**
     * Root graph for the whole app. It holds one Provider field per binding, wired once by the two
     * initialize steps of the constructor; whether get() returns a shared or a fresh instance
     * depends on the provider assigned to the field, not on the field's type. The fields are not
     * final, and a factory reads a field's value at the moment its create call runs, so each field
     * must be assigned before any line that passes it on. The nested components reach these fields
     * through the static accessors below instead of keeping their own copies.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

        private Provider<SessionStateHolder> sessionStateHolderProvider;

        private Provider<AndroidHttpExceptionHandler> androidHttpExceptionHandlerProvider;

        private Provider<AndroidInvalidSessionHandler> androidInvalidSessionHandlerProvider;

        private Provider<MobileSessionFacade> mobileSessionFacadeProvider;

        private Provider<DxFeedNativeQuoteStreamerManager> dxFeedNativeQuoteStreamerManagerProvider;

        private Provider<TwQuoteStreamerManager> bindsTwQuoteStreamerManagerProvider;

        private Provider<AtIGOAuthManager> atIGOAuthManagerProvider;

        private Provider<AtIGOAuthService> atIGOAuthServiceProvider;

        private Provider<AndroidAtIGOAuthManagerClientImpl> androidAtIGOAuthManagerClientImplProvider;

        private Provider<OrderChainParser> orderChainParserProvider;

        private Provider<TwBalanceParser> twBalanceParserProvider;

        private Provider<TwComplexOrderStatusParser> twComplexOrderStatusParserProvider;

        private Provider<CurrentPositionMessageHandler> currentPositionMessageHandlerProvider;

        private Provider<PublicWatchlistsMessageHandler> publicWatchlistsMessageHandlerProvider;

        private Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider;

        /**
         * Three fields carry this same Set type; the other two are
         * provideTwStreamerEventHandlersProvider and provideCashManagementTwStreamerEventHandlersProvider. They
         * are distinct providers, so choosing one by type alone can hand a consumer the wrong set
         * of handlers.
         */
        private Provider<Set<TwStreamerEventHandler>> setOfTwStreamerEventHandlerProvider;

        private Provider<FirebaseAnalyticsClientSdkImpl> firebaseAnalyticsClientSdkImplProvider;

        private Provider<Application> provideApplicationProvider;

        private Provider<SnowplowApplicationId> provideSnowplowApplicationIdProvider;

        private Provider<SnowplowAnalyticsClientSdkImpl> snowplowAnalyticsClientSdkImplProvider;

        /**
         * Shares its type with setOfPreferenceNamespacePluginProvider. The two are separate
         * providers and are not interchangeable.
         */
        private Provider<Set<PreferenceNamespacePlugin>> providePreferenceNamespacePluginsProvider;

        private Provider<PreferenceManager> preferenceManagerProvider;

        /**
         * This field has two levels of deferral: get() on the provider yields a Supplier, and only
         * calling that Supplier yields an AppSession. Holding the Supplier does not by itself
         * obtain a session.
         */
        private Provider<Supplier<AppSession>> provideAppSessionSupplierProvider;

        /**
         * None of the Provider fields is final. Each stays null until initialize or initialize2
         * assigns it.
         */
        private Provider<Context> provideApplicationContextProvider;

        private Provider<AsyncTaskService> asyncTaskServiceProvider;

        private Provider<PinSecureCredentialStore> providePinSecureCredentialStoreProvider;

        private Provider<DeviceAuthenticationManager> deviceAuthenticationManagerProvider;

        /**
         * Same two-level shape as provideAppSessionSupplierProvider, here for MobileAppSession.
         * provideMobileAppSessionProvider, further down, hands out the session without the
         * Supplier step.
         */
        private Provider<Supplier<MobileAppSession>> provideMobileSessionSupplierProvider;

        private Provider<SecureCredentialsManager> secureCredentialsManagerProvider;

        private Provider<AppCompatActivity> provideAppActivityProvider;

        private Provider<FragmentManager> provideAppFragmentManagerProvider;

        /**
         * This is one of four Provider<Boolean> fields, alongside isAtIGProvider,
         * provideIsTabletModeProvider and provideIsAdminModeProvider. The compiler cannot catch a
         * mix-up between them, so only the field name tells which flag is read.
         *
         * Boxed Boolean, because a Provider can only supply objects. Calling get() and unboxing it to
         * a boolean would throw if the provider ever supplied null.
         */
        private Provider<Boolean> isUnderTestProvider;

        /**
         * This Boolean is told apart only by the field it sits in. A second Provider<Boolean>
         * would compile in its place without error.
         */
        private Provider<Boolean> provideIsTabletModeProvider;

        private Provider<AndroidPlatformDetails> androidPlatformDetailsProvider;

        private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

        private Provider<App> provideAppProvider;

        private Provider<AndroidViewportProvider> androidViewportProvider;

        private Provider<AndroidDeepLinkHandlerImpl> androidDeepLinkHandlerImplProvider;

    /**
     * The Provider fields are not final and start out null. They must all be assigned before any
     * inject method or accessor runs, or the first get() throws a NullPointerException.
     */
    private Provider<AppModel> appModelProvider;

        private Provider<AppPrefs> appPrefsProvider;

        private Provider<ScheduledExecutorService> provideScheduledExecutorServiceProvider;

        private Provider<UuidFactory> provideUuidFactoryProvider;

        private Provider<HttpClient> provideNoOpInvalidSessionHandlerHttpClientProvider;

        private Provider<LocalPreferences> localPreferencesProvider;

        private Provider<MobileAppSession> provideMobileAppSessionProvider;

        private Provider<RunLoop> provideRunLoopProvider;

        private Provider<AndroidLoginOtpManager> androidLoginOtpManagerProvider;

        private Provider<AndroidLocalPreferenceService> androidLocalPreferenceServiceProvider;

        private Provider<RequestToReviewConfig> provideRequestToReviewConfigProvider;

        private Provider<AndroidRequestToReviewDelegate> androidRequestToReviewDelegateProvider;

        private Provider<RequestToReviewManager> requestToReviewManagerProvider;

        private Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider;

        private Provider<AppCoordinatorImpl> appCoordinatorImplProvider;

        private Provider<OkHttpClient> provideOkHttpClientProvider;

        private Provider<AppsFlyerAnalyticsClientSdkImpl> appsFlyerAnalyticsClientSdkImplProvider;

        private Provider<Set<PreferenceNamespacePlugin>> setOfPreferenceNamespacePluginProvider;

        private Provider<AnalyticsManagerStoreAdapter> analyticsManagerStoreAdapterProvider;

        private Provider<AnalyticsManagerStore> providesAnalyticsManagerStoreProvider;

        private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

        /**
         * The UnderlyingQuote type argument is erased at run time, so a snapshot service for
         * another quote type needs its own provider, and an unchecked cast from this one would not
         * fail at the cast.
         */
        private Provider<QuoteSnapshotService<UnderlyingQuote>> providesUnderlyingQuoteQuoteSnapshotServiceProvider;

        private Provider<PositionStatisticsUpdater2> positionStatisticsUpdater2Provider;

        private Provider<PushNotificationManager> pushNotificationManagerProvider;

        private Provider<CoroutineScope> provideCustomMainScopeProvider;

        private Provider<Bus> provideBusProvider;

        private Provider<Boolean> isAtIGProvider;

        private Provider<PortfolioPopService> portfolioPopServiceProvider;

        /**
         * Typed as the FirebaseAnalyticsClient.Sdk interface. It is separate from
         * firebaseAnalyticsClientSdkImplProvider, which is typed as the concrete class.
         */
        private Provider<FirebaseAnalyticsClient.Sdk> bindFirebaseAnalyticsClientSdkProvider;

        private Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider;

        private Provider<AppsFlyerAnalyticsClient> appsFlyerAnalyticsClientProvider;

        /**
         * Typed as the SnowplowAnalyticsClient.Sdk interface. It is separate from
         * snowplowAnalyticsClientSdkImplProvider, which is typed as the concrete class.
         */
        private Provider<SnowplowAnalyticsClient.Sdk> bindSnowplowAnalyticsClientSdkProvider;

        private Provider<SnowplowAnalyticsClient> snowplowAnalyticsClientProvider;

        private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

        private Provider<StompStreamerFactory> stompStreamerFactoryProvider;

        private Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

        private Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider;

        private Provider<StreamerStateManager> streamerStateManagerProvider;

        private Provider<BetaQuoteManager> betaQuoteManagerProvider;

        private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

        private Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

        private Provider<LastAccountStateHandler> lastAccountStateHandlerProvider;

        private Provider<OrderMessageHandler> orderMessageHandlerProvider;

        private Provider<ComplexOrderMessageHandler> complexOrderMessageHandlerProvider;

        private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

        private Provider<TwMobileDeviceRegistrationService> twMobileDeviceRegistrationServiceProvider;

        private Provider<TwMobileLoginManager> twMobileLoginManagerProvider;

        private Provider<AppTwSession> provideAppTwSessionProvider;

        private Provider<TwMobileSessionManager> twMobileSessionManagerProvider;

        /**
         * This field and the next are separate providers of the same set type. Do not merge them
         * or swap their uses, because the type alone does not tell them apart.
         */
        private Provider<Set<TwStreamerEventHandler>> provideTwStreamerEventHandlersProvider;

        private Provider<TwAncillaryStreamer> twAncillaryStreamerProvider;

        /**
         * This field and providesVastHttpClientProvider are both TwHttpClient providers, so the
         * type alone does not say which client a consumer receives.
         */
        private Provider<TwHttpClient> twHttpClientProvider;

        private Provider<TwHttpClient> providesVastHttpClientProvider;

        private Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider;

        private Provider<TwMarketMetricQuoteSnapshotService> twMarketMetricQuoteSnapshotServiceProvider;

        private Provider<MarketMetricHandler> marketMetricHandlerProvider;

        private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;

        private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

        private Provider<Set<TwStreamerEventHandler>> provideCashManagementTwStreamerEventHandlersProvider;

        private Provider<TwAppUpdateManager> twAppUpdateManagerProvider;

        private Provider<QuickLoginPossible> provideQuickLoginPossibleProvider;

        private Provider<AuthTokenSecureStore> bindSecureStoreProvider;

        private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

        private Provider<ActivityPreferencesPlugin> activityPreferencesPluginProvider;

        private Provider<OrderEntryViewPreferencesPlugin> orderEntryViewPreferencesPluginProvider;

        private Provider<RemoteMobilePreferencesPlugin> remoteMobilePreferencesPluginProvider;

        private Provider<CommonAppsPreferencesPlugin> commonAppsPreferencesPluginProvider;

        private Provider<TradingPreferencesPlugin> tradingPreferencesPluginProvider;

        private Provider<SoundPreferencesPlugin> soundPreferencesPluginProvider;

        private Provider<AccountPreferencesPlugin> accountPreferencesPluginProvider;

        private Provider<FollowPreferencesPlugin> followPreferencesPluginProvider;

        private Provider<ZendebexPreferencesPlugin> zendebexPreferencesPluginProvider;

        /**
         * This is the Supplier form for FollowSession. followSessionProvider, just below, holds
         * the same type directly.
         */
        private Provider<Supplier<FollowSession>> provideFollowSessionSupplierProvider;

        private Provider<FollowSession> followSessionProvider;

        private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

        /**
         * Entries are looked up by the exact ViewModel class object. A class with no entry gets
         * null from Map.get, and a subclass does not match its parent's key. Each value is itself
         * a Provider, so the ViewModel instance is obtained only when get() is called on that
         * value.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

        private Provider<AppActivityViewModel> appActivityViewModelProvider;

        private Provider<CurveFragmentViewModel> curveFragmentViewModelProvider;

        private Provider<RequestToReviewPromptViewModel> requestToReviewPromptViewModelProvider;

        private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

        private Provider<CashManagementManager> cashManagementManagerProvider;

        private Provider<CashManagementService> cashManagementServiceProvider;

        private Provider<AccountOpeningApplicationStatusManager> accountOpeningApplicationStatusManagerProvider;

        private Provider<AdminLoginManager> adminLoginManagerProvider;

        private Provider<AdminSession> adminSessionProvider;

        private Provider<AnalyticsManager> analyticsManagerProvider;

        private Provider<CryptoPositionsManager> cryptoPositionsManagerProvider;

        private Provider<DxFeedNativeQuoteService> dxFeedNativeQuoteServiceProvider;

        private Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider;

        private Provider<OkHttpClientImpl> okHttpClientImplProvider;

        /**
         * This field and the next both hold a Provider<String>. The compiler cannot catch the two
         * being swapped, so keep each one bound to its own source.
         *
         * The API key and the delivery token are both plain String providers, so swapping the two
         * fields still compiles.
         */
        private Provider<String> provideContentStackApiKeyProvider;

        private Provider<String> provideContentStackDeliveryTokenProvider;

        private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

        private Provider<Boolean> provideIsAdminModeProvider;

        private Provider<TwLoginManager> provideLoginManagerProvider;

        private Provider<NotificationManager> provideNotificationManagerProvider;

        private Provider<RegionalBehaviorService> provideRegionalBehaviorServiceProvider;

        private Provider<SecureCredentialsRequestAdapter> provideSecureCredentialsRequestAdapterProvider;

        private Provider<AccountService> provideThrottledAccountServiceProvider;

        private Provider<SessionService> provideThrottledSessionServiceProvider;

        private Provider<WebSocketClientFactory> provideWebSocketFactoryProvider;

        private Provider<AnalyticsClient> providesAnalyticsClientProvider;

        private Provider<TwEnvironment> providesTwEnvironmentProvider;

        private Provider<SecureStore> secureStoreProvider;

        private Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider;

        private Provider<TwAccountOpeningService> twAccountOpeningServiceProvider;

        private Provider<TwAccountService> twAccountServiceProvider;

        private Provider<TwAmarginationService> twAmarginationServiceProvider;

        private Provider<TwEquitiesService> twEquitiesServiceProvider;

        private Provider<TwFutureOptionProductsService> twFutureOptionProductsServiceProvider;

        private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

        private Provider<TwLastStateTimestampService> twLastStateTimestampServiceProvider;

        private Provider<TwLiquidityPoolsInstrumentsService> twLiquidityPoolsInstrumentsServiceProvider;

        private Provider<TwMarketMetricsParser> twMarketMetricsParserProvider;

    /**
     * Self-reference handed to each nested component, so a nested component always reads the same
     * Provider fields as this instance.
     */
    private final AppComponentImpl appComponentImpl = this;

        private Provider<ZeroHashWebViewViewModel> zeroHashWebViewViewModelProvider;

        private Provider<ViewModelFactory> viewModelFactoryProvider;

        private Provider<TwQuoteStreamerTokenService> twQuoteStreamerTokenServiceProvider;

        private Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider;

        private Provider<UnderlyingYearGainSummaryMessageHandler> underlyingYearGainSummaryMessageHandlerProvider;

        private Provider<TwOrderStatusParser> twOrderStatusParserProvider;

        private Provider<TwTradingStatusParser> twTradingStatusParserProvider;

        private Provider<TwOneTimePasscodeManager> twOneTimePasscodeManagerProvider;

        private Provider<TwSessionService> twSessionServiceProvider;

        private Provider<TwSessionKeepAliveManager> twSessionKeepAliveManagerProvider;

        private Provider<TwRunLoopWebSocketStreamer> twRunLoopWebSocketStreamerProvider;

        private Provider<TwStreamerManager> twStreamerManagerProvider;

        private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

        private Provider<TwWatchlistService> twWatchlistServiceProvider;

        private Provider<TwPublicWatchlistService> twPublicWatchlistServiceProvider;

        private Provider<TwUnderlyingQuoteSnapshotService> twUnderlyingQuoteSnapshotServiceProvider;

        private Provider<TwRegionalBehaviorService> twRegionalBehaviorServiceProvider;
        private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

        private Provider<TwPreferenceService> twPreferenceServiceProvider;

        private Provider<TwSalesforceConfigurationService> twSalesforceConfigurationServiceProvider;

        /**
         * Only these two modules are kept after construction. The other module parameters are seen
         * only by the constructor and the two initialize calls.
         *
         * Held as a module instance, not as a Provider. Nested components reach it through
         * getMobileBouleTableModule and call the module directly.
         */
        private final MobileBouleTableModule mobileBouleTableModule;

        private final SymbolSearchManagerModule symbolSearchManagerModule;

        /**
         * isAtIGParam and isUnderTestParam are passed through unchanged to both initialize steps.
         */
        private AppComponentImpl(AppContextModule appContextModuleParam, MobileAnalyticsModule mobileAnalyticsModuleParam, MobileNetModule mobileNetModuleParam, MobilePreferenceModule mobilePreferenceModuleParam, MobileBouleTableModule mobileBouleTableModuleParam, SymbolSearchManagerModule symbolSearchManagerModuleParam, ContentStackAppModule contentStackAppModuleParam, Boolean isAtIGParam, Boolean isUnderTestParam) {
            // These module fields are assigned before either initialize call runs. This lets the
            // initialize steps read them.
            this.mobileBouleTableModule = mobileBouleTableModuleParam;
            this.symbolSearchManagerModule = symbolSearchManagerModuleParam;
            // initialize always runs before initialize2. No provider may be read until both have
            // returned, since until then some fields are still null.
            initialize(appContextModuleParam, mobileAnalyticsModuleParam, mobileNetModuleParam, mobilePreferenceModuleParam, mobileBouleTableModuleParam, symbolSearchManagerModuleParam, contentStackAppModuleParam, isAtIGParam, isUnderTestParam);
            initialize2(appContextModuleParam, mobileAnalyticsModuleParam, mobileNetModuleParam, mobilePreferenceModuleParam, mobileBouleTableModuleParam, symbolSearchManagerModuleParam, contentStackAppModuleParam, isAtIGParam, isUnderTestParam);
        }

        /**
         * Member injection for App goes to its own helper. Which inject overload runs is decided
         * by the declared type of the argument, not its runtime class.
         */
        @Override
        public void inject(App app) {
            injectApp(app);
        }

        /**
         * Member injection for an AppActivity. As above, the declared parameter type selects this
         * overload.
         */
        @Override
        public void inject(AppActivity activity) {
            injectAppActivity(activity);
        }

        /**
         * Member injection for the application's NotificationManager type, which is separate from
         * the Android system service.
         */
        @Override
        public void inject(NotificationManager manager) {
            injectNotificationManager(manager);
        }

        /**
         * Builds a new manager on every call rather than caching one. Each call pulls its four
         * dependencies from their providers at that moment. Whether those dependencies are shared
         * between calls depends on how their providers were set up.
         */
        private DxFeedNativeQuoteStreamerManager dxFeedNativeQuoteStreamerManager() {
            return new DxFeedNativeQuoteStreamerManager(accountStatisticsUpdateManagerProvider.get(),
                    provideAppTwSessionProvider.get(), dxFeedNativeQuoteStreamerImplProvider.get(),
                    provideDoughLoggerFactoryProvider.get());
        }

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
        final ContentStackAppModule contentStackAppModuleParam, final Boolean isAtIGParam,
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
      this.provideOkHttpClientProvider = dagger.internal.SingleCheck.provider(OkHttpClientModule_ProvideOkHttpClientFactory.create((Provider) androidPlatformDetailsProvider, AppModule_Companion_ProvidesAppDnsFactory.create()));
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
      this.provideBusProvider = dagger.internal.DoubleCheck.provider(AppModule_Companion_ProvideBusFactory.create());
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
      this.okHttpClientImplProvider = dagger.internal.SingleCheck.provider(OkHttpClientImpl_Factory.create(provideOkHttpClientProvider, (Provider) androidInvalidSessionHandlerProvider, provideRunLoopProvider, provideDoughLoggerFactoryProvider));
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
      this.positionStatisticsUpdater2Provider = dagger.internal.SingleCheck.provider(PositionStatisticsUpdater2_Factory.create(portfolioPopServiceProvider, (Provider) provideMobileAppSessionProvider));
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
      this.dxFeedNativeQuoteServiceProvider = dagger.internal.SingleCheck.provider(DxFeedNativeQuoteService_Factory.create(provideRunLoopProvider, providesUnderlyingQuoteQuoteSnapshotServiceProvider, (Provider) dxFeedNativeQuoteStreamerImplProvider));
      this.selectedAccountsManagerProvider = dagger.internal.SingleCheck.provider(SelectedAccountsManager_Factory.create((Provider) provideAppTwSessionProvider));
      this.betaQuoteManagerProvider = dagger.internal.SingleCheck.provider(BetaQuoteManager_Factory.create((Provider) dxFeedNativeQuoteServiceProvider, (Provider) provideMobileAppSessionProvider));
      // Reads nine providers. The selected-accounts manager (line 326) and the beta quote manager
      // (line 327) are assigned just above for that reason. The current-position handler on line
      // 343 and the account service on line 333 both receive this same manager provider.
      this.accountStatisticsUpdateManagerProvider = dagger.internal.SingleCheck.provider(AccountStatisticsUpdateManager_Factory.create(provideDoughLoggerFactoryProvider, positionStatisticsUpdater2Provider, accountOrderStatisticsManagerProvider, (Provider) provideMobileAppSessionProvider, (Provider) dxFeedNativeQuoteServiceProvider, (Provider) provideAppTwSessionProvider, selectedAccountsManagerProvider, provideRunLoopProvider, betaQuoteManagerProvider));
      this.jsonBuilderFactoryImplProvider = dagger.internal.SingleCheck.provider(JsonBuilderFactoryImpl_Factory.create());
      this.twAmarginationServiceProvider = dagger.internal.SingleCheck.provider(TwAmarginationService_Factory.create(twHttpClientProvider, asyncTaskServiceProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.twComplexOrderStatusParserProvider = dagger.internal.SingleCheck.provider(TwComplexOrderStatusParser_Factory.create(twOrderStatusParserProvider));
      this.twComplexOrderStatusServiceProvider = dagger.internal.SingleCheck.provider(TwComplexOrderStatusService_Factory.create(twHttpClientProvider, twComplexOrderStatusParserProvider, provideRunLoopProvider));
      // Combines the order status, account statistics, margination and complex order status
      // services. All four, and the parsers they use, must be assigned before this line.
      this.twAccountServiceProvider = dagger.internal.SingleCheck.provider(TwAccountService_Factory.create(provideRunLoopProvider, twHttpClientProvider, twOrderStatusServiceProvider, accountStatisticsUpdateManagerProvider, twAmarginationServiceProvider, twComplexOrderStatusServiceProvider, provideDoughLoggerFactoryProvider));
      this.twSessionServiceProvider = dagger.internal.SingleCheck.provider(TwSessionService_Factory.create(twHttpClientProvider, (Provider) jsonResponseConverterImplProvider, (Provider) androidHttpExceptionHandlerProvider));
      this.provideScheduledExecutorServiceProvider = dagger.internal.SingleCheck.provider(AppModule_Companion_ProvideScheduledExecutorServiceFactory.create());
      // One websocket factory, built on the scheduled executor from line 335, is shared by the
      // main streamer (line 337) and the STOMP streamer factory (line 363).
      this.provideWebSocketFactoryProvider = dagger.internal.SingleCheck.provider(WebSocketModule_ProvideWebSocketFactoryFactory.create((Provider) provideScheduledExecutorServiceProvider, provideDoughLoggerFactoryProvider));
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
      this.nestedWatchlistsManagerProvider = dagger.internal.SingleCheck.provider(NestedWatchlistsManager_Factory.create((Provider) provideAppTwSessionProvider, (Provider) twPublicWatchlistServiceProvider, (Provider) twWatchlistServiceProvider, selectedAccountsManagerProvider, provideRunLoopProvider));
      this.publicWatchlistsMessageHandlerProvider = dagger.internal.SingleCheck.provider(PublicWatchlistsMessageHandler_Factory.create((Provider) nestedWatchlistsManagerProvider));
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
      this.provideCashManagementTwStreamerEventHandlersProvider = dagger.internal.SingleCheck.provider(MobileCashManagementModule_ProvideTwStreamerEventHandlersFactory.create(cashManagementManagerProvider));
      // Merges the handler sets from lines 357 and 361 into the single set that the streamer
      // manager on line 366 receives. Another set provider has to be assigned before this line and
      // added to this chain, or its handlers never reach the streamer.
      this.setOfTwStreamerEventHandlerProvider = dagger.internal.SetFactory.<TwStreamerEventHandler>builder(0, 2).addCollectionProvider(provideTwStreamerEventHandlersProvider).addCollectionProvider(provideCashManagementTwStreamerEventHandlersProvider).build();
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
      this.twInstrumentsServiceProvider = dagger.internal.SingleCheck.provider(TwInstrumentsService_Factory.create(twHttpClientProvider, twLiquidityPoolsInstrumentsServiceProvider, (Provider) twFutureOptionProductsServiceProvider, (Provider) twEquitiesServiceProvider));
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

    /**
     * Assigns the second batch of providers. Fields read here but not assigned in this method,
     * such as provideAppTwSessionProvider, appCoordinatorImplProvider, twHttpClientProvider and
     * provideRunLoopProvider, must already hold their providers when this runs. Each is read only
     * once, at the call that uses it. Within the method, every assignment sits above its first
     * use.
     */
    private void initialize2(AppContextModule appContextModuleParam,
        final MobileAnalyticsModule mobileAnalyticsModuleParam,
        final MobileNetModule mobileNetModuleParam,
        final MobilePreferenceModule mobilePreferenceModuleParam,
        MobileBouleTableModule mobileBouleTableModuleParam,
        SymbolSearchManagerModule symbolSearchManagerModuleParam,
        ContentStackAppModule contentStackAppModuleParam, Boolean isAtIGParam, Boolean isUnderTestParam) {
      this.providePreferenceNamespacePluginsProvider = dagger.internal.SingleCheck.provider(MobilePreferenceModule_ProvidePreferenceNamespacePluginsFactory.create(mobilePreferenceModuleParam, soundPreferencesPluginProvider, zendebexPreferencesPluginProvider, accountPreferencesPluginProvider, activityPreferencesPluginProvider, tradingPreferencesPluginProvider, orderEntryViewPreferencesPluginProvider, commonAppsPreferencesPluginProvider, followPreferencesPluginProvider, pairsTradingPreferencesPluginProvider, remoteMobilePreferencesPluginProvider));
      // The two 1s match the single provider added by each of the two calls below.
      // followPreferencesPluginProvider reaches this set on its own and also as one of the plugins
      // passed on the line above.
      this.setOfPreferenceNamespacePluginProvider = dagger.internal.SetFactory.<PreferenceNamespacePlugin>builder(1, 1).addCollectionProvider(providePreferenceNamespacePluginsProvider)
      .addProvider(followPreferencesPluginProvider)
      .build();
      // Must stay above the lines that use preferenceManagerProvider: the request-to-review,
      // session, login and admin login managers.
      this.preferenceManagerProvider = dagger.internal.SingleCheck.provider(PreferenceManager_Factory.create(provideRunLoopProvider, asyncTaskServiceProvider, (Provider) twPreferenceServiceProvider, setOfPreferenceNamespacePluginProvider, provideDoughLoggerFactoryProvider, (Provider) jsonResponseConverterImplProvider));
      // This plain factory builds a new manager on each get(). The session manager below receives
      // both this provider and the wrapped one, so the two may not yield the same instance.
      this.dxFeedNativeQuoteStreamerManagerProvider = DxFeedNativeQuoteStreamerManager_Factory.create(accountStatisticsUpdateManagerProvider, provideAppTwSessionProvider, (Provider) dxFeedNativeQuoteStreamerImplProvider, provideDoughLoggerFactoryProvider);
      // Consumers that ask for TwQuoteStreamerManager get the DxFeed native manager through this
      // binding, both the streamer state manager and the session manager.
      this.bindsTwQuoteStreamerManagerProvider = dagger.internal.SingleCheck.provider((Provider) this.dxFeedNativeQuoteStreamerManagerProvider);
      this.appPrefsProvider = dagger.internal.SingleCheck.provider(AppPrefs_Factory.create(provideApplicationContextProvider));
      this.deviceAuthenticationManagerProvider = dagger.internal.SingleCheck.provider(DeviceAuthenticationManager_Factory.create(provideApplicationContextProvider, appPrefsProvider));
      this.providePinSecureCredentialStoreProvider = dagger.internal.SingleCheck.provider(TwSessionModule_Companion_ProvidePinSecureCredentialStoreFactory.create());
      // Combines the pin store from the line above with device authentication and AppPrefs. All
      // three must be assigned before this point.
      this.secureCredentialsManagerProvider = dagger.internal.SingleCheck.provider(SecureCredentialsManager_Factory.create(deviceAuthenticationManagerProvider, providePinSecureCredentialStoreProvider, appPrefsProvider));
      this.provideApplicationProvider = dagger.internal.SingleCheck.provider(AppContextModule_ProvideApplicationFactory.create(appContextModuleParam));
      // Needs provideApplicationProvider, which is assigned only on the line above. Moving this
      // line up would pass a null field.
      this.provideSecureCredentialsRequestAdapterProvider = dagger.internal.SingleCheck.provider(TwSessionModule_Companion_ProvideSecureCredentialsRequestAdapterFactory.create(provideApplicationProvider, appPrefsProvider, (Provider) secureCredentialsManagerProvider));
      this.androidLocalPreferenceServiceProvider = dagger.internal.SingleCheck.provider(AndroidLocalPreferenceService_Factory.create());
      this.localPreferencesProvider = dagger.internal.SingleCheck.provider(LocalPreferences_Factory.create((Provider) androidLocalPreferenceServiceProvider));
      this.twAccountOpeningServiceProvider = dagger.internal.SingleCheck.provider(TwAccountOpeningService_Factory.create(twHttpClientProvider));
      this.accountOpeningApplicationStatusManagerProvider = dagger.internal.SingleCheck.provider(AccountOpeningApplicationStatusManager_Factory.create(twAccountOpeningServiceProvider, provideRunLoopProvider, providesTwEnvironmentProvider, provideAppTwSessionProvider));
      this.provideIsTabletModeProvider = dagger.internal.SingleCheck.provider(AppModule_Companion_ProvideIsTabletModeFactory.create());
      // Reads appCoordinatorImplProvider, which this method never assigns, so it must be set
      // before initialize2 is called.
      this.androidRequestToReviewDelegateProvider = dagger.internal.SingleCheck.provider(AndroidRequestToReviewDelegate_Factory.create((Provider) appCoordinatorImplProvider));
      this.provideRequestToReviewConfigProvider = dagger.internal.SingleCheck.provider(TwModule_Companion_ProvideRequestToReviewConfigFactory.create(providesTwEnvironmentProvider));
      // Its inputs include preferenceManagerProvider and androidLocalPreferenceServiceProvider
      // from above. The Snowplow SDK further down reads this provider too.
      this.requestToReviewManagerProvider = dagger.internal.SingleCheck.provider(RequestToReviewManager_Factory.create((Provider) androidPlatformDetailsProvider, provideMobileAppSessionProvider, provideRunLoopProvider, provideDoughLoggerFactoryProvider, (Provider) androidRequestToReviewDelegateProvider, provideRequestToReviewConfigProvider, providesTwEnvironmentProvider, preferenceManagerProvider, (Provider) androidLocalPreferenceServiceProvider));
      this.optionStatisticsManagerProvider = dagger.internal.SingleCheck.provider(OptionStatisticsManager_Factory.create((Provider) dxFeedNativeQuoteServiceProvider, provideRunLoopProvider));
      // Uses the TwQuoteStreamerManager binding rather than the DxFeed manager provider directly.
      this.streamerStateManagerProvider = dagger.internal.DoubleCheck.provider(StreamerStateManager_Factory.create(bindsTwQuoteStreamerManagerProvider, twStreamerManagerProvider, provideRunLoopProvider, provideDoughLoggerFactoryProvider));
      this.cryptoPositionsManagerProvider = dagger.internal.SingleCheck.provider(CryptoPositionsManager_Factory.create(accountStatisticsUpdateManagerProvider, (Provider) provideAppTwSessionProvider));
      this.marketMetricsStreamerManagerProvider = dagger.internal.SingleCheck.provider(MarketMetricsStreamerManager_Factory.create((Provider) dxFeedNativeQuoteServiceProvider, (Provider) twAncillaryStreamerProvider));
      this.twRegionalBehaviorServiceProvider = TwRegionalBehaviorService_Factory.create(twHttpClientProvider);
      // Later lines read only this wrapped binding; the raw factory from the line above is not
      // passed anywhere else.
      this.provideRegionalBehaviorServiceProvider = dagger.internal.SingleCheck.provider((Provider) twRegionalBehaviorServiceProvider);
      this.twPlatformConfigurationManagerProvider = dagger.internal.SingleCheck.provider(TwPlatformConfigurationManager_Factory.create(provideRegionalBehaviorServiceProvider, provideDoughLoggerFactoryProvider));
      // Consumes most of the providers assigned above in this method, including preferences,
      // credentials, streamers, crypto positions, market metrics and platform configuration. Each
      // one has to be set before this line, or the session manager is built with a null provider.
      this.twMobileSessionManagerProvider = dagger.internal.DoubleCheck.provider(TwMobileSessionManager_Factory.create(provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, twAccountServiceProvider, twSessionServiceProvider, twStreamerManagerProvider, twQuoteStreamerTokenServiceProvider, twSessionKeepAliveManagerProvider, twInstrumentsServiceProvider, preferenceManagerProvider, twAmarginationServiceProvider, bindsTwQuoteStreamerManagerProvider, selectedAccountsManagerProvider, (Provider) secureCredentialsManagerProvider, provideSecureCredentialsRequestAdapterProvider, localPreferencesProvider, accountOpeningApplicationStatusManagerProvider, provideRunLoopProvider, provideIsTabletModeProvider, requestToReviewManagerProvider, optionStatisticsManagerProvider, streamerStateManagerProvider, dxFeedNativeQuoteStreamerManagerProvider, dxFeedNativeQuoteServiceProvider, cryptoPositionsManagerProvider, marketMetricsStreamerManagerProvider, nestedWatchlistsManagerProvider, (Provider) twPlatformConfigurationManagerProvider));
      this.androidLoginOtpManagerProvider = dagger.internal.DoubleCheck.provider(AndroidLoginOtpManager_Factory.create((Provider) appCoordinatorImplProvider));
      // Depends on the session manager and OTP manager from the two lines above.
      this.twMobileLoginManagerProvider = dagger.internal.SingleCheck.provider(TwMobileLoginManager_Factory.create(provideAppTwSessionProvider, twSessionServiceProvider, (Provider) provideMobileAppSessionProvider, preferenceManagerProvider, (Provider) secureCredentialsManagerProvider, twMobileSessionManagerProvider, provideDoughLoggerFactoryProvider, provideSecureCredentialsRequestAdapterProvider, localPreferencesProvider, (Provider) androidLoginOtpManagerProvider));
      this.secureStoreProvider = dagger.internal.SingleCheck.provider(SecureStore_Factory.create());
      // The facade below takes this bound store, while the AtIG OAuth client takes
      // secureStoreProvider directly. Both are backed by the provider from the line above.
      this.bindSecureStoreProvider = dagger.internal.DoubleCheck.provider((Provider) secureStoreProvider);
      this.provideQuickLoginPossibleProvider = dagger.internal.DoubleCheck.provider(AppModule_Companion_ProvideQuickLoginPossibleFactory.create(appPrefsProvider));
      this.sessionStateHolderProvider = dagger.internal.DoubleCheck.provider(SessionStateHolder_Factory.create(provideDoughLoggerFactoryProvider));
      // The facade provider is a delegate that is wired up here.
      dagger.internal.DelegateFactory.setDelegate(mobileSessionFacadeProvider, dagger.internal.DoubleCheck.provider(MobileSessionFacade_Factory.create(twMobileSessionManagerProvider, twMobileLoginManagerProvider, provideAppTwSessionProvider, bindSecureStoreProvider, provideQuickLoginPossibleProvider, provideDoughLoggerFactoryProvider, sessionStateHolderProvider)));
      this.provideFirebaseAnalyticsProvider = dagger.internal.SingleCheck.provider(AppModule_Companion_ProvideFirebaseAnalyticsFactory.create(provideApplicationContextProvider));
      this.firebaseAnalyticsClientSdkImplProvider = FirebaseAnalyticsClientSdkImpl_Factory.create(provideFirebaseAnalyticsProvider);
      // Only this bound SDK provider is handed to the Firebase client; the Impl factory above is
      // not used elsewhere.
      this.bindFirebaseAnalyticsClientSdkProvider = dagger.internal.SingleCheck.provider((Provider) firebaseAnalyticsClientSdkImplProvider);
      this.firebaseAnalyticsClientProvider = dagger.internal.SingleCheck.provider(FirebaseAnalyticsClientFactory.create((Provider) androidPlatformDetailsProvider, bindFirebaseAnalyticsClientSdkProvider));
      // Wraps the isAtIG flag given to initialize2 so it can be injected. Its only reader here is
      // the Snowplow application id.
      this.isAtIGProvider = dagger.internal.InstanceFactory.create(isAtIGParam);
      // The Snowplow application id depends on isAtIG. Both the Snowplow SDK and the Snowplow
      // client read it, so they must stay below.
      this.provideSnowplowApplicationIdProvider = dagger.internal.DoubleCheck.provider(AppModule_Companion_ProvideSnowplowApplicationIdFactory.create(isAtIGProvider));
      this.androidViewportProvider = dagger.internal.SingleCheck.provider(AndroidViewportProvider_Factory.create(provideApplicationContextProvider));
      this.snowplowAnalyticsClientSdkImplProvider = SnowplowAnalyticsClientSdkImpl_Factory.create(provideApplicationContextProvider, provideSnowplowApplicationIdProvider, providesTwEnvironmentProvider, requestToReviewManagerProvider);
      this.bindSnowplowAnalyticsClientSdkProvider = dagger.internal.SingleCheck.provider((Provider) snowplowAnalyticsClientSdkImplProvider);
      this.provideUuidFactoryProvider = dagger.internal.SingleCheck.provider(AppModule_Companion_ProvideUuidFactoryFactory.create());
      // Builds tracking session ids from the Tw session and the UUID factory. The Snowplow client
      // on the next line needs this provider.
      this.trackingSessionIdManagerProvider = dagger.internal.SingleCheck.provider(TrackingSessionIdManager_Factory.create(provideAppTwSessionProvider, provideUuidFactoryProvider));
      this.snowplowAnalyticsClientProvider = dagger.internal.SingleCheck.provider(SnowplowAnalyticsClientFactory.create((Provider) androidPlatformDetailsProvider, provideSnowplowApplicationIdProvider, (Provider) androidViewportProvider, provideAppTwSessionProvider, bindSnowplowAnalyticsClientSdkProvider, trackingSessionIdManagerProvider));
      this.appsFlyerAnalyticsClientSdkImplProvider = dagger.internal.SingleCheck.provider(AppsFlyerAnalyticsClientSdkImpl_Factory.create(provideApplicationContextProvider));
      this.appsFlyerAnalyticsClientProvider = dagger.internal.SingleCheck.provider(AppsFlyerAnalyticsClientFactory.create((Provider) appsFlyerAnalyticsClientSdkImplProvider));
      // Combines the Firebase, Snowplow and AppsFlyer clients. All three must be assigned above
      // this line.
      this.providesAnalyticsClientProvider = dagger.internal.SingleCheck.provider(MobileAnalyticsModule_ProvidesAnalyticsClientFactory.create(mobileAnalyticsModuleParam, (Provider) firebaseAnalyticsClientProvider, (Provider) snowplowAnalyticsClientProvider, (Provider) appsFlyerAnalyticsClientProvider));
      this.adminLoginManagerProvider = dagger.internal.SingleCheck.provider(AdminLoginManager_Factory.create(adminSessionProvider, twSessionServiceProvider, (Provider) provideMobileAppSessionProvider, preferenceManagerProvider, (Provider) androidLoginOtpManagerProvider));
      // Receives both the mobile and the admin login managers along with
      // provideIsAdminModeProvider. adminLoginManagerProvider must therefore be set on the line
      // above.
      this.provideLoginManagerProvider = dagger.internal.SingleCheck.provider(TwSessionModule_Companion_ProvideLoginManagerFactory.create(twMobileLoginManagerProvider, adminLoginManagerProvider, provideIsAdminModeProvider));
      // Reads the same local preference service as LocalPreferences. Nothing else in this method
      // uses the plain adapter factory.
      this.analyticsManagerStoreAdapterProvider = AnalyticsManagerStoreAdapter_Factory.create((Provider) androidLocalPreferenceServiceProvider);
      this.providesAnalyticsManagerStoreProvider = dagger.internal.SingleCheck.provider(MobileAnalyticsModule_ProvidesAnalyticsManagerStoreFactory.create(mobileAnalyticsModuleParam, analyticsManagerStoreAdapterProvider));
      // Needs the analytics client, the login manager and the store assigned just above.
      this.analyticsManagerProvider = dagger.internal.SingleCheck.provider(AnalyticsManagerFactory.create(providesAnalyticsClientProvider, provideAppTwSessionProvider, provideLoginManagerProvider, providesAnalyticsManagerStoreProvider));
      this.twAppUpdateManagerProvider = dagger.internal.SingleCheck.provider(TwAppUpdateManager_Factory.create(appPrefsProvider, provideApplicationContextProvider));
      this.twSalesforceConfigurationServiceProvider = dagger.internal.SingleCheck.provider(TwSalesforceConfigurationService_Factory.create(providesVastHttpClientProvider));
      this.appProgressDialogViewModelProvider = dagger.internal.SingleCheck.provider(AppProgressDialogViewModel_Factory.create());
      // Needs the session facade wired earlier and the analytics manager, update manager,
      // Salesforce configuration and progress dialog providers. All of these are set above.
      this.appModelProvider = dagger.internal.DoubleCheck.provider(AppModel_Factory.create(provideAppProvider, (Provider) mobileSessionFacadeProvider, provideAppTwSessionProvider, providesAnalyticsClientProvider, (Provider) appCoordinatorImplProvider, analyticsManagerProvider, twAppUpdateManagerProvider, twSalesforceConfigurationServiceProvider, provideRunLoopProvider, appProgressDialogViewModelProvider, appPrefsProvider));
      // Goes into the ViewModel map as a plain factory, not wrapped in a SingleCheck or DoubleCheck provider.
      this.appActivityViewModelProvider = AppActivityViewModel_Factory.create(provideApplicationProvider, (Provider) appCoordinatorImplProvider, appModelProvider);
      this.curveFragmentViewModelProvider = CurveFragmentViewModel_Factory.create(provideMobileAppSessionProvider);
      // The 2 matches the two entries added below. Adding a ViewModel means adding an entry here.
      this.mapOfClassOfAndProviderOfViewModelProvider = ((dagger.internal.MapProviderFactory.Builder) dagger.internal.MapProviderFactory.builder(2))
      .put(AppActivityViewModel.class, appActivityViewModelProvider)
      .put(CurveFragmentViewModel.class, curveFragmentViewModelProvider)
      .build();
      // The factory reads the map built just above. Only AppActivityViewModel and
      // CurveFragmentViewModel are registered in it.
      this.viewModelFactoryProvider = dagger.internal.SingleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      this.atIGOAuthServiceProvider = dagger.internal.SingleCheck.provider(AtIGOAuthService_Factory.create(twHttpClientProvider, (Provider) jsonResponseConverterImplProvider));
      // Uses the raw secureStoreProvider and the same progress dialog view model provider that
      // AppModel receives.
      this.androidAtIGOAuthManagerClientImplProvider = dagger.internal.SingleCheck.provider(AndroidAtIGOAuthManagerClientImpl_Factory.create(secureStoreProvider, appProgressDialogViewModelProvider));
      this.androidDeepLinkHandlerImplProvider = dagger.internal.SingleCheck.provider(AndroidDeepLinkHandlerImpl_Factory.create(provideApplicationContextProvider));
      // Needs the OAuth service, client and deep link handler from the lines above, as well as the
      // session manager and LocalPreferences.
      this.atIGOAuthManagerProvider = dagger.internal.SingleCheck.provider(AtIGOAuthManager_Factory.create(provideMobileAppSessionProvider, atIGOAuthServiceProvider, twMobileSessionManagerProvider, (Provider) androidAtIGOAuthManagerClientImplProvider, (Provider) androidPlatformDetailsProvider, (Provider) provideAppTwSessionProvider, selectedAccountsManagerProvider, (Provider) androidDeepLinkHandlerImplProvider, providesTwEnvironmentProvider, localPreferencesProvider));
      this.provideNotificationManagerProvider = dagger.internal.SingleCheck.provider(AppModule_Companion_ProvideNotificationManagerFactory.create());
      this.twMobileDeviceRegistrationServiceProvider = dagger.internal.SingleCheck.provider(TwMobileDeviceRegistrationService_Factory.create(twHttpClientProvider, (Provider) jsonBuilderFactoryImplProvider));
      this.pushNotificationManagerProvider = dagger.internal.SingleCheck.provider(PushNotificationManager_Factory.create());
      // The ContentStack delivery token and API key come straight from the module passed into
      // initialize2.
      this.provideContentStackDeliveryTokenProvider = ContentStackAppModule_ProvideContentStackDeliveryTokenFactory.create(contentStackAppModuleParam);
      this.provideContentStackApiKeyProvider = ContentStackAppModule_ProvideContentStackApiKeyFactory.create(contentStackAppModuleParam);
      // Reads provideAppActivityProvider, which this method never assigns, so it must already be
      // set when this line runs.
      this.provideAppFragmentManagerProvider = AppModule_Companion_ProvideAppFragmentManagerFactory.create(provideAppActivityProvider);
      this.zeroHashWebViewViewModelProvider = dagger.internal.DoubleCheck.provider(ZeroHashWebViewViewModel_Factory.create());
    }

    /**
     * Fills App's injected members in this order: app model, invalid-session handler, main scope.
     * Each get() runs at injection time, so whatever a provider supplies at that moment is what
     * App keeps.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectAppModel(instance, appModelProvider.get());
      App_MembersInjector.injectAndroidInvalidSessionHandler(instance, androidInvalidSessionHandlerProvider.get());
      App_MembersInjector.injectMainScope(instance, provideCustomMainScopeProvider.get());
      return instance;
    }

    /**
     * Injects AppActivity's members. Each provider is asked at the moment of injection, so an
     * activity injected again may receive different instances from any provider that does not
     * reuse them.
     */
    private AppActivity injectAppActivity(AppActivity instance) {
      // A new AlertsViewModelImpl is built on every injection rather than taken from a provider,
      // so alerts state is never shared between two AppActivity instances.
      AppActivity_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      AppActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      AppActivity_MembersInjector.injectAppProgressDialogViewModel(instance, appProgressDialogViewModelProvider.get());
      AppActivity_MembersInjector.injectRequestToReviewPromptViewModel(instance, requestToReviewPromptViewModelProvider.get());
      AppActivity_MembersInjector.injectAtIGOAuthManager(instance, atIGOAuthManagerProvider.get());
      AppActivity_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
      AppActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
      return instance;
    }

    /**
     * Injects NotificationManager with the device-registration service, preferences, push manager
     * and configuration manager. appPrefsProvider here is the same field AppActivity uses, so both
     * get whatever that provider hands out.
     */
    private NotificationManager injectNotificationManager(NotificationManager instance) {
      NotificationManager_MembersInjector.injectDeviceRegistrationService(instance, twMobileDeviceRegistrationServiceProvider.get());
      NotificationManager_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
      NotificationManager_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
      NotificationManager_MembersInjector.injectConfigurationManager(instance, twPlatformConfigurationManagerProvider.get());
      return instance;
    }

    // Static accessors used by the nested component implementations.
    static Provider getAppPrefsProvider(AppComponentImpl impl) {
      // Returns the raw Provider type. Callers get no compile-time element type and must assume a
      // Provider<AppPrefs>.
      return impl.appPrefsProvider;
    }

    static Provider getTwAmarginationServiceProvider(AppComponentImpl impl) {
      return impl.twAmarginationServiceProvider;
    }

    static Provider getAppProgressDialogViewModelProvider(AppComponentImpl impl) {
      return impl.appProgressDialogViewModelProvider;
    }

    static Provider getTwAncillaryStreamerProvider(AppComponentImpl impl) {
      return impl.twAncillaryStreamerProvider;
    }

    static Provider getAsyncTaskServiceProvider(AppComponentImpl impl) {
      return impl.asyncTaskServiceProvider;
    }

    static Provider getTwComplexOrderStatusServiceProvider(AppComponentImpl impl) {
      return impl.twComplexOrderStatusServiceProvider;
    }

    static Provider getAtIGOAuthManagerProvider(AppComponentImpl impl) {
      return impl.atIGOAuthManagerProvider;
    }

    static Provider getTwHttpClientProvider(AppComponentImpl impl) {
      return impl.twHttpClientProvider;
    }

    static Provider getBetaQuoteManagerProvider(AppComponentImpl impl) {
      return impl.betaQuoteManagerProvider;
    }

    static Provider getTwInstrumentsServiceProvider(AppComponentImpl impl) {
      return impl.twInstrumentsServiceProvider;
    }

    static Provider getCashManagementManagerProvider(AppComponentImpl impl) {
      return impl.cashManagementManagerProvider;
    }

    static Provider getTwLastStateTimestampServiceProvider(AppComponentImpl impl) {
      return impl.twLastStateTimestampServiceProvider;
    }

    static Provider getCashManagementServiceProvider(AppComponentImpl impl) {
      return impl.cashManagementServiceProvider;
    }

    static Provider getTwMobileSessionManagerProvider(AppComponentImpl impl) {
      return impl.twMobileSessionManagerProvider;
    }

    static Provider getCurveFragmentViewModelProvider(AppComponentImpl impl) {
      return impl.curveFragmentViewModelProvider;
    }

    static Provider getTwOneTimePasscodeManagerProvider(AppComponentImpl impl) {
      return impl.twOneTimePasscodeManagerProvider;
    }

    static Provider getDxFeedNativeQuoteServiceProvider(AppComponentImpl impl) {
      return impl.dxFeedNativeQuoteServiceProvider;
    }

    static Provider getTwOrderStatusServiceProvider(AppComponentImpl impl) {
      return impl.twOrderStatusServiceProvider;
    }

    static Provider getDxFeedNativeQuoteStreamerImplProvider(AppComponentImpl impl) {
      return impl.dxFeedNativeQuoteStreamerImplProvider;
    }

    static Provider getTwPlatformConfigurationManagerProvider(AppComponentImpl impl) {
      return impl.twPlatformConfigurationManagerProvider;
    }

    static Provider getFollowSessionProvider(AppComponentImpl impl) {
      return impl.followSessionProvider;
    }

    static Provider getTwPublicWatchlistServiceProvider(AppComponentImpl impl) {
      return impl.twPublicWatchlistServiceProvider;
    }

    static Provider getIsUnderTestProvider(AppComponentImpl impl) {
      return impl.isUnderTestProvider;
    }

    static Provider getTwQuoteAlertStreamerProvider(AppComponentImpl impl) {
      return impl.twQuoteAlertStreamerProvider;
    }

    static Provider getJsonBuilderFactoryImplProvider(AppComponentImpl impl) {
      return impl.jsonBuilderFactoryImplProvider;
    }

    static Provider getTwRunLoopWebSocketStreamerProvider(AppComponentImpl impl) {
      return impl.twRunLoopWebSocketStreamerProvider;
    }

    static Provider getJsonResponseConverterImplProvider(AppComponentImpl impl) {
      return impl.jsonResponseConverterImplProvider;
    }

    static Provider getTwSessionServiceProvider(AppComponentImpl impl) {
      return impl.twSessionServiceProvider;
    }

    static Provider getLocalPreferencesProvider(AppComponentImpl impl) {
      return impl.localPreferencesProvider;
    }

    static Provider getTwWatchlistServiceProvider(AppComponentImpl impl) {
      return impl.twWatchlistServiceProvider;
    }

    /**
     * Unlike the other accessors, this returns the module object itself rather than a Provider.
     */
    static MobileBouleTableModule getMobileBouleTableModule(AppComponentImpl impl) {
      return impl.mobileBouleTableModule;
    }

    static Provider getZeroHashWebViewViewModelProvider(AppComponentImpl impl) {
      return impl.zeroHashWebViewViewModelProvider;
    }

    static Provider getMobileSessionFacadeProvider(AppComponentImpl impl) {
      return impl.mobileSessionFacadeProvider;
    }

    static Provider getProvideAppTwSessionProvider(AppComponentImpl impl) {
      return impl.provideAppTwSessionProvider;
    }

    static Provider getProvideMobileAppSessionProvider(AppComponentImpl impl) {
      return impl.provideMobileAppSessionProvider;
    }

    static Provider getStrategyPlayDetectionServiceProvider(AppComponentImpl impl) {
      return impl.strategyPlayDetectionServiceProvider;
    }

    static Provider getAccountOpeningApplicationStatusManagerProvider(AppComponentImpl impl) {
      return impl.accountOpeningApplicationStatusManagerProvider;
    }

    static Provider getAccountStatisticsUpdateManagerProvider(AppComponentImpl impl) {
      return impl.accountStatisticsUpdateManagerProvider;
    }

    static Provider getAnalyticsManagerProvider(AppComponentImpl impl) {
      return impl.analyticsManagerProvider;
    }

    static Provider getAndroidDeepLinkHandlerImplProvider(AppComponentImpl impl) {
      return impl.androidDeepLinkHandlerImplProvider;
    }

    static Provider getAndroidInvalidSessionHandlerProvider(AppComponentImpl impl) {
      return impl.androidInvalidSessionHandlerProvider;
    }

    static Provider getAndroidLoginOtpManagerProvider(AppComponentImpl impl) {
      return impl.androidLoginOtpManagerProvider;
    }

    static Provider getAndroidPlatformDetailsProvider(AppComponentImpl impl) {
      return impl.androidPlatformDetailsProvider;
    }

    static Provider getAppActivityViewModelProvider(AppComponentImpl impl) {
      return impl.appActivityViewModelProvider;
    }

    static Provider getAppCoordinatorImplProvider(AppComponentImpl impl) {
      return impl.appCoordinatorImplProvider;
    }

    static Provider getNestedWatchlistsManagerProvider(AppComponentImpl impl) {
      return impl.nestedWatchlistsManagerProvider;
    }

    static Provider getOkHttpClientImplProvider(AppComponentImpl impl) {
      return impl.okHttpClientImplProvider;
    }

    static Provider getOrderChainMessageHandlerProvider(AppComponentImpl impl) {
      return impl.orderChainMessageHandlerProvider;
    }

    static Provider getOrderChainParserProvider(AppComponentImpl impl) {
      return impl.orderChainParserProvider;
    }

    static Provider getPreferenceManagerProvider(AppComponentImpl impl) {
      return impl.preferenceManagerProvider;
    }

    static Provider getProvideAppActivityProvider(AppComponentImpl impl) {
      return impl.provideAppActivityProvider;
    }

    static Provider getProvideAppFragmentManagerProvider(AppComponentImpl impl) {
      return impl.provideAppFragmentManagerProvider;
    }

    static Provider getProvideApplicationContextProvider(AppComponentImpl impl) {
      return impl.provideApplicationContextProvider;
    }

    static Provider getProvideContentStackApiKeyProvider(AppComponentImpl impl) {
      return impl.provideContentStackApiKeyProvider;
    }

    static Provider getProvideContentStackDeliveryTokenProvider(AppComponentImpl impl) {
      return impl.provideContentStackDeliveryTokenProvider;
    }

    static Provider getProvideDoughLoggerFactoryProvider(AppComponentImpl impl) {
      return impl.provideDoughLoggerFactoryProvider;
    }

    static Provider getProvideIsTabletModeProvider(AppComponentImpl impl) {
      return impl.provideIsTabletModeProvider;
    }

    static Provider getProvideNotificationManagerProvider(AppComponentImpl impl) {
      return impl.provideNotificationManagerProvider;
    }

    static Provider getProvideOrderStatusesMonitorProvider(AppComponentImpl impl) {
      return impl.provideOrderStatusesMonitorProvider;
    }

    static Provider getProvidePinSecureCredentialStoreProvider(AppComponentImpl impl) {
      return impl.providePinSecureCredentialStoreProvider;
    }

    static Provider getProvideRunLoopProvider(AppComponentImpl impl) {
      return impl.provideRunLoopProvider;
    }

    static Provider getProvideBusProvider(AppComponentImpl impl) {
      return impl.provideBusProvider;
    }

    static Provider getProvideScheduledExecutorServiceProvider(AppComponentImpl impl) {
      return impl.provideScheduledExecutorServiceProvider;
    }

    static Provider getProvideSecureCredentialsRequestAdapterProvider(AppComponentImpl impl) {
      return impl.provideSecureCredentialsRequestAdapterProvider;
    }

    static Provider getProvideThrottledAccountServiceProvider(AppComponentImpl impl) {
      return impl.provideThrottledAccountServiceProvider;
    }

    static Provider getProvideTwStreamerEventHandlersProvider(AppComponentImpl impl) {
      return impl.provideTwStreamerEventHandlersProvider;
    }

    static Provider getProvideCashManagementTwStreamerEventHandlersProvider(AppComponentImpl impl) {
      return impl.provideCashManagementTwStreamerEventHandlersProvider;
    }

    static Provider getProvidesTwEnvironmentProvider(AppComponentImpl impl) {
      return impl.providesTwEnvironmentProvider;
    }

    static Provider getProvidesVastHttpClientProvider(AppComponentImpl impl) {
      return impl.providesVastHttpClientProvider;
    }

    static Provider getPushNotificationManagerProvider(AppComponentImpl impl) {
      return impl.pushNotificationManagerProvider;
    }

    static Provider getRequestToReviewManagerProvider(AppComponentImpl impl) {
      return impl.requestToReviewManagerProvider;
    }

    static Provider getSecureCredentialsManagerProvider(AppComponentImpl impl) {
      return impl.secureCredentialsManagerProvider;
    }

    static Provider getSecureStoreProvider(AppComponentImpl impl) {
      return impl.secureStoreProvider;
    }

    static Provider getSelectedAccountsManagerProvider(AppComponentImpl impl) {
      return impl.selectedAccountsManagerProvider;
    }

    static Provider getStompStreamerFactoryProvider(AppComponentImpl impl) {
      return impl.stompStreamerFactoryProvider;
    }

    static Provider getStreamerStateManagerProvider(AppComponentImpl impl) {
      return impl.streamerStateManagerProvider;
    }

    static SymbolSearchManagerModule getSymbolSearchManagerModule(AppComponentImpl impl) {
      return impl.symbolSearchManagerModule;
    }

    static Provider getTrackingSessionIdManagerProvider(AppComponentImpl impl) {
      return impl.trackingSessionIdManagerProvider;
    }

    /**
     * Returns a DxFeedNativeQuoteStreamerManager, not a Provider. The value comes from calling
     * dxFeedNativeQuoteStreamerManager() at the time of each call, instead of from a stored field.
     */
    static DxFeedNativeQuoteStreamerManager getDxFeedNativeQuoteStreamerManager(AppComponentImpl impl) {
      return impl.dxFeedNativeQuoteStreamerManager();
    }

    @Override
    public AuthComponent createAuthComponent() {
      // Each call builds a new AuthComponentImpl. Any state held in one auth component is not
      // shared with one from a later call, while all of them share this parent's providers.
      return new AuthComponentImpl(appComponentImpl);
    }

    @Override
    public TwComponent createTwComponent() {
      // Each call builds a new TwComponentImpl over the same parent, so Tw-level providers are per
      // instance and app-level ones are shared.
      return new TwComponentImpl(appComponentImpl);
    }
    }

  /**
   * Tw-level component for the trading UI: the services, managers, view models and coordinators of
   * the trade, quote, positions and watchlist screens, and the fragments, dialogs, views and view
   * holders its inject methods fill. Private and static, so only this file can construct it and
   * it holds no outer instance; other code sees it as TwComponent.
   *
   * Bindings built in initialize() are held per TwComponentImpl: DoubleCheck-wrapped fields hand out
   * one instance for the life of this component, bare factories build a new object on every get().
   * The fields are not final and start as null, so each must be assigned before any inject method,
   * accessor or factory method reads it. App-wide bindings (run loop, sessions, analytics,
   * preferences, strategy detection, ...) belong to the AppComponentImpl it was built from and are
   * read through that parent's static accessors. The subcomponents it creates read its providers
   * through the static accessors below, and each subcomponent method returns a new instance on every
   * call.
   */
  private static final class TwComponentImpl implements TwComponent {
    private Provider<AndroidAsyncTaskServiceErrorListener> androidAsyncTaskServiceErrorListenerProvider;

    private Provider<AddSymbolToNewWatchlistDialogControllerImpl> addSymbolToNewWatchlistDialogControllerImplProvider;

    private Provider<AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl> addSymbolToNewWatchlistDialogBoulangerieDelegateImplProvider;

    /**
     * Interface binding for the delegate. Consumers that ask for
     * AddSymbolToNewWatchlistDialogBoulangerieDelegate go through this field, while the Impl field
     * above builds the concrete class.
     */
    private Provider<AddSymbolToNewWatchlistDialogBoulangerieDelegate> bindAddSymbolToNewWatchlistDialogBoulangerieDelegateProvider;

    /**
     * Two separate bindings of the same AndroidOtpHandler type, one for login and one default.
     * Swapping these fields changes which handler a consumer receives, with no compile error.
     */
    private Provider<AndroidOtpHandler> bindLoginAndroidOtpHandlerProvider;

    private Provider<AndroidOtpHandler> bindDefaultAndroidOtpHandlerProvider;

    private Provider<AndroidComplexOrderManagerUiCallbacks> androidComplexOrderManagerUiCallbacksProvider;

    private Provider<BracketOverviewViewModel> bracketOverviewViewModelProvider;

    private Provider<BracketProfitEntryViewModel> bracketProfitEntryViewModelProvider;

    private Provider<BracketTriggerEntryViewModel> bracketTriggerEntryViewModelProvider;

    /**
     * Kept as the concrete factory type, not Provider, because it is also handed to
     * BracketPriceMutatorViewModel_Factory_Impl.create, which takes the factory itself.
     *
     * Kept as the concrete _Factory type rather than Provider. Code using this field depends on
     * that factory class and not just the Provider interface.
     */
    private BracketPriceMutatorViewModel_Factory bracketPriceMutatorViewModelProvider;
    /**
     * Concrete factory type because BracketTifDropDownViewModel_Factory_Impl.create needs it
     * directly.
     */
    private BracketTifDropDownViewModel_Factory bracketTifDropDownViewModelProvider;
    /**
     * Concrete factory type because BracketProfitLossPercentMutatorViewModel_Factory_Impl.create
     * needs it directly.
     */
    private BracketProfitLossPercentMutatorViewModel_Factory bracketProfitLossPercentMutatorViewModelProvider;

    /**
     * Same form as the bracketOrder factories above, but this one is from the bracketOrderV2
     * package. The two bracket price view models are distinct types.
     *
     * Concrete factory type for the same reason: BracketPriceViewModel_Factory_Impl.create wraps
     * this exact object.
     */
    private BracketPriceViewModel_Factory bracketPriceViewModelProvider;

    private Provider<BracketOrderTypeMutatorViewModel> bracketOrderTypeMutatorViewModelProvider;

    private Provider<BracketPositionEntryViewModel> bracketPositionEntryViewModelProvider;

    private Provider<BracketOrderConfirmationViewModel> bracketOrderConfirmationViewModelProvider;

    private Provider<BracketOrderViewModelV2> bracketOrderViewModelV2Provider;

    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

    private Provider<BracketOrderViewModel> bracketOrderViewModelProvider;

    private Provider<CloseAtProfitEntryViewModel> closeAtProfitEntryViewModelProvider;

    private Provider<BracketSummaryViewModel> bracketSummaryViewModelProvider;

    private Provider<BracketLossEntryViewModel> bracketLossEntryViewModelProvider;

    private Provider<AndroidManagePositionsActionHandler> androidManagePositionsActionHandlerProvider;

    private Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

    /**
     * bind* fields hold the interface-typed binding that consumers receive. Changing which
     * implementation backs one changes every consumer of that interface in this component.
     */
    private Provider<ManageWatchlistController> bindManageWatchlistControllerProvider;

    private Provider<NestedWatchlistController> bindNestedWatchlistControllerProvider;

    private Provider<ColumnConfigCoordinatorImpl> columnConfigCoordinatorImplProvider;

    private Provider<DashboardCoordinator> bindDashboardCoordinatorProvider;

    private Provider<CachingRefinitivResearchService> cachingRefinitivResearchServiceProvider;

    private Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

    private Provider<ClosePositionViewModel> closePositionViewModelProvider;

    private Provider<ClosePositionAtProfitViewModel> closePositionAtProfitViewModelProvider;

    private Provider<BackgroundExecutionFiftyPercentPopCalculator> backgroundExecutionFiftyPercentPopCalculatorProvider;

    private Provider<SearchCoordinator> bindSearchCoordinatorProvider;

    private Provider<ChartViewModel> chartViewModelProvider;

    private Provider<AndroidWarningOrderStatusHandler> androidWarningOrderStatusHandlerProvider;

    private Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider;

    private Provider<CachingContentStackService> cachingContentStackServiceProvider;

    private Provider<BoulangerieOrderStatusModels> boulangerieOrderStatusModelsProvider;

    private Provider<BoulangerieOptionsTableModels> boulangerieOptionsTableModelsProvider;

    private Provider<BoulangerieFollowFeedModels> boulangerieFollowFeedModelsProvider;

    private Provider<BoulangerieTableModels> boulangerieTableModelsProvider;

    private Provider<BoulangerieOrderModels> boulangerieOrderModelsProvider;

    private Provider<BoulangerieColumnConfigModels> boulangerieColumnConfigModelsProvider;

    private Provider<BoulangerieUserActivityModels> boulangerieUserActivityModelsProvider;

    private Provider<BoulangerieSettingsModels> boulangerieSettingsModelsProvider;

    private Provider<BoulangerieTradeModels> boulangerieTradeModelsProvider;

    private Provider<CapitalRequirementsPaginatedColumnsManager> capitalRequirementsPaginatedColumnsManagerProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<BoulangeriePositionsManagerModels> boulangeriePositionsManagerModelsProvider;

    private Provider<BoulangerieNetworkModels> boulangerieNetworkModelsProvider;

    private Provider<BoulangerieSessionModels> boulangerieSessionModelsProvider;

    private Provider<BoulangeriePositionsModels> boulangeriePositionsModelsProvider;

    private Provider<AndroidMobileManageOrderStatusActionHandler> androidMobileManageOrderStatusActionHandlerProvider;

        /**
         * Every dependency is held as a Provider, not as an instance. Each get() call asks the
         * binding for a value, so whether callers share one object or get a new one is decided by
         * the binding, not by this class.
         */
        private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<CallToActionManager> callToActionManagerProvider;

    private Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

        /**
         * None of these fields is final or set where it is declared, so each one starts as null.
         * Calling get() on a provider before it has been assigned throws NullPointerException, so
         * every assignment has to happen before the provider is first used.
         */
        private Provider<UpcomingEventsHelper.Factory> upcomingEventsHelperFactoryProvider;
        private Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;
        private Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;
        private Provider<CurveLegSlidersState> curveLegSlidersStateProvider;
        private Provider<CurveVisibleState> curveVisibleStateProvider;
        private Provider<CurveGutterState> curveGutterStateProvider;
        private Provider<CurveStockSlider> curveStockSliderProvider;
        private Provider<CurveColumnFactory> curveColumnFactoryProvider;
        /**
         * Typed as the concrete CurveColumn_Factory instead of Provider, so code in this class can
         * use members of that class beyond get(). The other *_Factory fields below, such as
         * curveOptionSliderProvider and curveWorkingFlagProvider, are declared the same way, each
         * next to a Provider of the matching *Factory type.
         *
         * The concrete factory that curveColumnFactoryProvider wraps. It is kept in its own field as
         * well as inside the wrapper.
         */
        private CurveColumn_Factory curveColumnProvider;
        private Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;
        private Provider<CurveLastPriceTickerState> curveLastPriceTickerStateProvider;
        private Provider<CurveIndicatorsState> curveIndicatorsStateProvider;
        private Provider<CurveFlagsState> curveFlagsStateProvider;
        private Provider<CurveTicksState> curveTicksStateProvider;
        private Provider<CurveDistributionState> curveDistributionStateProvider;
        private Provider<CurveProfitabilityState> curveProfitabilityStateProvider;
        private Provider<CurveAnalysisState> curveAnalysisStateProvider;
        private Provider<CurveAnalysisStatistics> curveAnalysisStatisticsProvider;
        private Provider<NotificationSettingsState> notificationSettingsStateProvider;
        private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;
        private Provider<MobileManageOrderStatusActionHandler> mobileManageOrderStatusActionHandlerProvider;
        private Provider<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactoryProvider;
        private Provider<ManageOrderStatusActionsDelegateImpl> manageOrderStatusActionsDelegateImplProvider;
        private Provider<MobileManagePositionsViewActionMenuFactory> mobileManagePositionsViewActionMenuFactoryProvider;
        private Provider<ExtrinsicValueService> extrinsicValueServiceProvider;
        private Provider<DxFeedNativeCandleSeriesService> dxFeedNativeCandleSeriesServiceProvider;
        private Provider<MarketChangedTracker> marketChangedTrackerProvider;
        private Provider<ManagePositionsCoordinatorImpl> managePositionsCoordinatorImplProvider;
        private Provider<ManagePositionsViewModel> managePositionsViewModelProvider;
        private Provider<DeltaEtfEquivalentColumnRender.Factory> deltaEtfEquivalentColumnRenderFactoryProvider;
        private Provider<CurveAnalysisManager> curveAnalysisManagerProvider;
        private Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;
        private Provider<NotificationPermissionsManagerImpl> notificationPermissionsManagerImplProvider;
        private Provider<OrderChainsModels> orderChainsModelsProvider;
        private Provider<OrderChainsProfitabilityCalculator> orderChainsProfitabilityCalculatorProvider;
        private Provider<OrderChainService> orderChainServiceProvider;
        private Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider;
        private Provider<OrderChainsProfitabilityState> orderChainsProfitabilityStateProvider;
        private Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider;
        private Provider<CurveITMHelper> curveITMHelperProvider;
        private Provider<CurveOptionSliderFactory> curveOptionSliderFactoryProvider;
        private CurveOptionSlider_Factory curveOptionSliderProvider;
        private Provider<MiniCurveStockSlider> miniCurveStockSliderProvider;
        private Provider<MiniCurveOptionSliderFactory> miniCurveOptionSliderFactoryProvider;
        private MiniCurveOptionSlider_Factory miniCurveOptionSliderProvider;
        private Provider<CurveWorkingFlagFactory> curveWorkingFlagFactoryProvider;
        private CurveWorkingFlag_Factory curveWorkingFlagProvider;
        private Provider<MiniCurveWorkingFlagFactory> miniCurveWorkingFlagFactoryProvider;
        private MiniCurveWorkingFlag_Factory miniCurveWorkingFlagProvider;
        private Provider<CurveAnalysisGraphicsState> curveAnalysisGraphicsStateProvider;
        private Provider<CurveAnalysisSecurityEntriesState> curveAnalysisSecurityEntriesStateProvider;
        private Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider;
        private Provider<CurveAnalysisOrderLegEntryFactory> curveAnalysisOrderLegEntryFactoryProvider;
        private CurveAnalysisOrderLegEntry_Factory curveAnalysisOrderLegEntryProvider;
        private Provider<CurveAnalysisScaleYUpdater> curveAnalysisScaleYUpdaterProvider;
        private Provider<OptionLegDragHelper> optionLegDragHelperProvider;
        private Provider<OptionLegsForExpiration> optionLegsForExpirationProvider;
        private Provider<CurvePositionFlagFactory> curvePositionFlagFactoryProvider;
        private CurvePositionFlag_Factory curvePositionFlagProvider;
        private Provider<MiniCurvePositionFlagFactory> miniCurvePositionFlagFactoryProvider;
        private MiniCurvePositionFlag_Factory miniCurvePositionFlagProvider;
        private Provider<CurveTradingManager> curveTradingManagerProvider;
        private Provider<ComplexOrderManagerUiCallbacks> complexOrderManagerUiCallbacksProvider;
        private Provider<ComplexOrderManager> complexOrderManagerProvider;
        private Provider<CurveAnalysisPaginatedColumnsManager> curveAnalysisPaginatedColumnsManagerProvider;
        private Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;
        private Provider<FollowHttpClient> followHttpClientProvider;
        private Provider<FollowStreamer> followStreamerProvider;
        private Provider<FollowManager> followManagerProvider;
        private Provider<ManageOrderStatusActionHandler> manageOrderStatusActionHandlerProvider;
        private Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider;
        private Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider;
        private Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;
        private Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;
        private Provider<LiveTransactionsUpdater> liveTransactionsUpdaterProvider;
        private Provider<PositionIndicatorsHelper.Factory> positionIndicatorsHelperFactoryProvider;

    /**
     * This supplies the SearchBodyViewModel.Factory that filteredSearchViewModel() passes into
     * each FilteredSearchViewModel it builds.
     */
    private Provider<SearchBodyViewModel.Factory> searchBodyViewModelFactoryProvider;

        /**
         * midNatViewModelFactoryProvider supplies MidNatViewModel.Factory and limitPriceLockViewModelFactoryProvider supplies
         * LimitPriceLockViewModel.Factory.
         */
        private Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider;

        private Provider<CryptoEstimatedFractionalQuantityHelper.Factory> cryptoEstimatedFractionalQuantityHelperFactoryProvider;
        private OptionExpirationDetailData_Factory optionExpirationDetailDataProvider;
        private Provider<OptionExpirationDetailDataFactory> optionExpirationDetailDataFactoryProvider;
        private Provider<CryptoEstimatedDollarAmountHelper.Factory> cryptoEstimatedDollarAmountHelperFactoryProvider;
        private Provider<BracketTifDropDownViewModel.Factory> bracketTifDropDownViewModelFactoryProvider;
        private Provider<BracketPriceMutatorViewModel.Factory> bracketPriceMutatorViewModelFactoryProvider;
        private Provider<ComplexOrderCoordinatorImpl> complexOrderCoordinatorImplProvider;
        private Provider<ComplexOrderOverviewViewModel> complexOrderOverviewViewModelProvider;
        private Provider<CryptoNewsViewModel> cryptoNewsViewModelProvider;
        private Provider<FundingHistoryViewModel> fundingHistoryViewModelProvider;
        private Provider<FxViewModel> fxViewModelProvider;

    /**
     * These provider fields are not final and nothing in this class assigns them. They must be set
     * before any injectX method runs, or the first get() on a null field throws
     * NullPointerException.
     */
    private Provider<HomeHeaderViewModel> homeHeaderViewModelProvider;

        private Provider<CryptoViewModel> cryptoViewModelProvider;
        private Provider<DashboardViewModel> dashboardViewModelProvider;
        private Provider<DashboardCoordinatorImpl> dashboardCoordinatorImplProvider;
        private Provider<CryptoListViewModel> cryptoListViewModelProvider;
        private Provider<ETFListViewModel> eTFListViewModelProvider;
        private Provider<FuturesListViewModel> futuresListViewModelProvider;
        private Provider<OnboardingModels> onboardingModelsProvider;
        private Provider<NestedWatchlistBoulangerieDelegateImpl> nestedWatchlistBoulangerieDelegateImplProvider;
        private Provider<NestedWatchlistControllerImpl> nestedWatchlistControllerImplProvider;
        private Provider<ManageWatchlistBoulangerieDelegateImpl> manageWatchlistBoulangerieDelegateImplProvider;
        private Provider<ManageWatchlistControllerImpl> manageWatchlistControllerImplProvider;
        private Provider<HomeViewModel> homeViewModelProvider;
        private Provider<HomeBottomBarConfigurationSheetViewModal> homeBottomBarConfigurationSheetViewModalProvider;
        private Provider<MarketTopListMoversViewModel> marketTopListMoversViewModelProvider;
        private Provider<MarketTopListDividendsViewModel> marketTopListDividendsViewModelProvider;
        private Provider<MarketTopListEarningsViewModel> marketTopListEarningsViewModelProvider;
        private Provider<MarketTimelineChartViewModel> marketTimelineChartViewModelProvider;
        private Provider<HttpContentStackService> httpContentStackServiceProvider;
        /**
         * Raw Provider with no type argument. get() returns Object, so every use has to cast to
         * the service type, and a wrong cast fails only at run time with ClassCastException.
         */
        private Provider httpRefinitivResearchServiceProvider;
        private Provider<NewsManager> newsManagerProvider;
        private Provider<NewsStoryViewModel> newsStoryViewModelProvider;
        private Provider<CryptoPortfolioViewModel> cryptoPortfolioViewModelProvider;
        private Provider<HomeCoordinatorImpl> homeCoordinatorImplProvider;
        private Provider<LimitPriceLockViewModel.Factory> limitPriceLockViewModelFactoryProvider;
        private LimitPriceLockViewModel_Factory limitPriceLockViewModelProvider;

    /**
     * The factoryProviderN fields each hold a different factory type, and the number alone tells
     * them apart. Check the declared type before reusing one.
     */
    private Provider<BracketProfitLossPercentMutatorViewModel.Factory> bracketProfitLossPercentMutatorViewModelFactoryProvider;

        private MidNatViewModel_Factory midNatViewModelProvider;
        private Provider<OcoPositionEntryViewModel> ocoPositionEntryViewModelProvider;
        private Provider<LiquidityAllocationDetailsViewModel> liquidityAllocationDetailsViewModelProvider;
        private Provider<CostsAndChargesViewModel> costsAndChargesViewModelProvider;
        private Provider<CryptoInputsViewModel> cryptoInputsViewModelProvider;
        private Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;
        private Provider<CryptoTradeViewModelV2> cryptoTradeViewModelV2Provider;
        private Provider<GoodTillDateViewModel> goodTillDateViewModelProvider;
        private Provider<BracketPriceViewModel.Factory> bracketPriceViewModelFactoryProvider;
        private Provider<EstimatedDollarAmountTextHelper.Factory> estimatedDollarAmountTextHelperFactoryProvider;
        private Provider<EstimatedFractionalQuantityTextHelper.Factory> estimatedFractionalQuantityTextHelperFactoryProvider;
        private Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;
        private Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider;
        private Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider;
        private Provider<LocalFiftyPercentPopCalculator> localFiftyPercentPopCalculatorProvider;
        private Provider<NaturalPriceHelper> naturalPriceHelperProvider;
        private Provider<DefaultAndroidOtpHandler> defaultAndroidOtpHandlerProvider;
        private Provider<LoginAndroidOtpHandler> loginAndroidOtpHandlerProvider;
        private Provider<ColumnConfigHeaderControllerImpl> columnConfigHeaderControllerImplProvider;
        /**
         * Keys are ViewModel subclasses and values are providers of the common ViewModel type.
         * Looking up a class with no entry returns null from Map.get. Because every value is a
         * Provider<ViewModel>, a caller has to cast the result of get() to the class it used as
         * the key.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

        /**
         * None of these fields is final or initialised here, so each reads as null until it is
         * assigned. Calling get() on one before that throws a NullPointerException.
         */
        private Provider<Bus> provideBusProvider;

        private Provider<OptionChainService> provideOptionChainServiceProvider;

        private Provider<TraderService> traderServiceProvider;

        private Provider<TastyliveStreamService> tastyliveStreamServiceProvider;

        private Provider<RefinitivProxyClient> refinitivProxyClientProvider;

        /**
         * A bare String binding. Nothing in its type separates it from any other String, so the
         * field name is the only sign that it carries the tastylive streams URL.
         */
        private Provider<String> provideTastyliveStreamsUrlProvider;

        private Provider<BrokerDetails> provideBrokerDetailsProvider;

        private Provider<OneTimePasscodeController> provideOneTimePasscodeControllerProvider;

        /**
         * Same type as provideOneTimePasscodeControllerProvider. Swapping the two still compiles
         * but gives login callers the other controller, so only the name tells them apart.
         */
        private Provider<OneTimePasscodeController> provideLoginOneTimePasscodeControllerProvider;

        private Provider<OrderEntryService> provideTwAccountServiceProvider;

        private Provider<WatchlistService> provideTwWatchlistServiceProvider;

        private Provider<QuoteOverviewSectionHelper> quoteOverviewSectionHelperProvider;

        private Provider<OrderLegNaturalPriceHelper> orderLegNaturalPriceHelperProvider;

        private Provider<ProfitabilityService> profitabilityServiceProvider;

        private Provider<PopService> popServiceProvider;

        private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

        private Provider<SymbolSearchManager> provideSymbolSearchManagerProvider;

        /**
         * Same type as provideSymbolSearchManagerProvider. A mix-up between the two is not caught
         * by the compiler.
         */
        private Provider<SymbolSearchManager> provideFilteringSymbolSearchManagerProvider;

        private Provider<SplashModels> splashModelsProvider;

        private Provider<RefinitivNewsService> refinitivNewsServiceProvider;

        private Provider<FollowFeedEnvironment> provideFollowFeedEnvironmentProvider;

        /**
         * The three TransferMoneyState nested types (Details, Account, Confirmation) each have
         * their own provider, so each step's state can be supplied independently.
         */
        private Provider<TransferMoneyState.Details> providesTransferDetailsStateProvider;

        private Provider<TransferMoneyState.Account> providesTransferDetailsAccountStateProvider;

        private Provider<TransferMoneyState.Confirmation> providesTransferDetailsConfirmationStateProvider;

        private Provider<OrderStatusManager> orderStatusManagerProvider;

        /**
         * One of three Provider<OrderStatusManager> fields, alongside orderStatusManagerProvider
         * and provideActivityTabOrderStatusManagerProvider. Each must stay tied to its own source,
         * because the type alone cannot distinguish them.
         */
        private Provider<OrderStatusManager> provideQuoteDetailsOrderStatusManagerProvider;

        private Provider<OrderStatusManager> provideActivityTabOrderStatusManagerProvider;

        private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

        private Provider<QuoteOverviewViewModel> quoteOverviewViewModelProvider;

        private Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

        private Provider<SymbolDetailsViewModel> symbolDetailsViewModelProvider;

        private Provider<QuoteOverviewOrdersViewModel> quoteOverviewOrdersViewModelProvider;

        private Provider<QuoteOverviewMarketHealthViewModel> quoteOverviewMarketHealthViewModelProvider;

        private Provider<QuoteOverviewPositionsViewModel> quoteOverviewPositionsViewModelProvider;

        private Provider<QuoteFundamentalsViewModel> quoteFundamentalsViewModelProvider;

        private Provider<PositionTableSorterOrderChains> positionTableSorterOrderChainsProvider;

        private Provider<ProTableOrderFormMutatorHelper> proTableOrderFormMutatorHelperProvider;

        private Provider<OrderEntryOrderFormStateHelper> orderEntryOrderFormStateHelperProvider;

        private Provider<OrderStatusActivityPreferenceAdapter> orderStatusActivityPreferenceAdapterProvider;

        private Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;

        private Provider<OrderChainsTableManager> orderChainsTableManagerProvider;

        private Provider<OrderStatusPaginationManager> orderStatusPaginationManagerProvider;

        /**
         * Typed as the concrete _Factory class rather than Provider. Code holding this field can
         * reach members that exist only on that class. It is paired with the
         * Provider<OrderStatusesStateNotifierFactory> field below it.
         */
        private OrderStatusesStateNotifier_Factory orderStatusesStateNotifierProvider;

        private Provider<OrderStatusesStateNotifierFactory> orderStatusesStateNotifierFactoryProvider;

        private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

        private Provider<ProTableOptionSideFilterState> proTableOptionSideFilterStateProvider;

        private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

        private Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

        private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

        private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

        private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

        private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

        private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

        private Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider;

        private Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

        private Provider<TableExpirationRangeState> tableExpirationRangeStateProvider;

        private Provider<StopLossEntryViewModel> stopLossEntryViewModelProvider;

        /**
         * Maps a WidthSize to a primitive double, so callers get the width with no boxing and
         * never a null result from the function itself.
         */
        private Provider<ToDoubleFunction<WidthSize>> platformWidthGetterProvider;

        /**
         * Shares its exact type, Set<ManagePositionActionHandler>, with
         * provideManagePositionActionHandlersProvider. The two sets are separate fields and need
         * not hold the same handlers.
         */
        private Provider<Set<ManagePositionActionHandler>> setOfManagePositionActionHandlerProvider;

        private Provider<PositionTableRowManagerFactory> positionTableRowManagerFactoryProvider;

        /**
         * Concrete _Factory type, paired with positionTableRowManagerFactoryProvider above it.
         * Changing either field's type affects how the other can be wired.
         */
        private PositionTableRowManager_Factory positionTableRowManagerProvider;

        private Provider<PositionTableCategoryRowManagerFactory> positionTableCategoryRowManagerFactoryProvider;

        /**
         * Concrete _Factory type, paired with positionTableCategoryRowManagerFactoryProvider above
         * it.
         */
        private PositionTableCategoryRowManager_Factory positionTableCategoryRowManagerProvider;

        private Provider<PositionTableSorterCategoryGroupsFactory> positionTableSorterCategoryGroupsFactoryProvider;

        /**
         * Concrete _Factory type, paired with positionTableSorterCategoryGroupsFactoryProvider
         * above it.
         */
        private PositionTableSorterCategoryGroups_Factory positionTableSorterCategoryGroupsProvider;

        private Provider<PositionTableSorterCustomPositionGroups> positionTableSorterCustomPositionGroupsProvider;

        private Provider<PositionTableState> providePositionTableStateProvider;

        private Provider<WatchlistTableState> provideWatchlistTableStateProvider;

        private Provider<QuoteOverviewPagerViewModel> quoteOverviewPagerViewModelProvider;

        private Provider<StopLimitOrderHelper> stopLimitOrderHelperProvider;

        private Provider<QuoteDetailsViewModel> quoteDetailsViewModelProvider;

        private Provider<TopNewsViewModel> topNewsViewModelProvider;

        private Provider<QuoteNewsViewModel> quoteNewsViewModelProvider;

        private Provider<QuoteAlertCreateViewModel> quoteAlertCreateViewModelProvider;

        private Provider<QuoteAlertFilterViewModel> quoteAlertFilterViewModelProvider;

        private Provider<QuoteAlertListViewModel> quoteAlertListViewModelProvider;

        private Provider<ReleaseNotesViewModel> releaseNotesViewModelProvider;

        private Provider<PositionsCoordinatorImpl> positionsCoordinatorImplProvider;

        private Provider<OrderStatusMarketPricingCalculator> orderStatusMarketPricingCalculatorProvider;

        private Provider<QuoteAlertCoordinatorImpl> quoteAlertCoordinatorImplProvider;

        private Provider<PositionManager> positionManagerProvider;

        private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

        private Provider<WatchlistTableManager> provideWatchlistTableManagerProvider;

        private Provider<PositionPaginatedColumnsManager> positionPaginatedColumnsManagerProvider;

        private Provider<TransactionFilterState> transactionFilterStateProvider;

        private Provider<SearchViewModel> searchViewModelProvider;

        private Provider<SearchHeaderViewModel> searchHeaderViewModelProvider;

        /**
         * The only search view model held as a concrete _Factory rather than a Provider, unlike
         * the header and main search view model fields around it.
         */
        private SearchBodyViewModel_Factory searchBodyViewModelProvider;

        private Provider<StockLegDragHelper> stockLegDragHelperProvider;

        private Provider<SearchCoordinatorImpl> searchCoordinatorImplProvider;

        /**
         * The BouleTableConfiguration providers differ only by type argument:
         * BouleablePositionStatistics here, and Transaction, CapitalRequirementsRow and
         * OrderChainStatistics below. Generics are erased at run time, so only the declared field
         * type keeps them apart.
         */
        private Provider<BouleTableConfiguration<BouleablePositionStatistics>> provideYearToDateTableConfigProvider;

        /**
         * Declared as a raw Provider, so get() yields Object. Callers must cast the result, and
         * the compiler cannot check that cast, so a wrong binding shows up only at run time as a
         * ClassCastException.
         */
        private Provider traderStreamerManagerProvider;

        private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

        private Provider<TopNewsManager> topNewsManagerProvider;

        /**
         * A set-typed provider. Event handlers are collected together and handed out as one Set
         * rather than injected one by one.
         */
        private Provider<Set<TwStreamerEventHandler>> setOfTwStreamerEventHandlerProvider;

        private Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

        private Provider<TradeCoordinatorImpl> tradeCoordinatorImplProvider;

        private Provider<OrderConfirmationViewModelV2> orderConfirmationViewModelV2Provider;

        private Provider<ProTableManager> proTableManagerProvider;

        /**
         * Concrete _Factory type, paired with proTableExpirationOverlayFactoryProvider on the next
         * field.
         */
        private ProTableExpirationOverlay_Factory proTableExpirationOverlayProvider;

        private Provider<ProTableExpirationOverlayFactory> proTableExpirationOverlayFactoryProvider;

        private Provider<RollFuturesOrderTypeModel> rollFuturesOrderTypeModelProvider;

        private Provider<RollFuturesQuantityModel> rollFuturesQuantityModelProvider;

        private Provider<RollFuturesPriceViewModel> rollFuturesPriceViewModelProvider;

        private Provider<OrderTypeModel> orderTypeModelProvider;

        private Provider<QuantityViewModel> quantityViewModelProvider;

        private Provider<TimeInForceModel> timeInForceModelProvider;

        private Provider<PriceViewModel> priceViewModelProvider;

        private Provider<StructureChangedTracker> structureChangedTrackerProvider;

        private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

        private Provider<OrderEntryManager> orderEntryManagerProvider;

        private Provider<ChartDelegate> provideChartDelegateProvider;

        private Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

        private Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

        private Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider;

        private Provider<BouleTableConfiguration<Transaction>> provideTransactionTableConfigProvider;

        private Provider<TransactionManager> transactionManagerProvider;

        private Provider<RollFuturesViewModelV2> rollFuturesViewModelV2Provider;

        private Provider<RollStrikesViewModel> rollStrikesViewModelProvider;

        private Provider<RollExpirationsViewModel> rollExpirationsViewModelProvider;

        private Provider<TransactionPaginatedColumnsManager> transactionPaginatedColumnsManagerProvider;

        private Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;

        private Provider<TradeHeaderViewModel> tradeHeaderViewModelProvider;

        private Provider<OrderEntryUndoRedoState> orderEntryUndoRedoStateProvider;

        private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

        private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

        private Provider<PositionsFilterViewModel> positionsFilterViewModelProvider;

        private Provider<SpanScenariosManager> spanScenariosManagerProvider;

        private Provider<SpanScenariosPaginatedColumnsManager> spanScenariosPaginatedColumnsManagerProvider;

        private Provider<OrderEntryLegToQuoteAdapter> orderEntryLegToQuoteAdapterProvider;

        private Provider<StockLegHelper> stockLegHelperProvider;

        private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

        private Provider<BouleTableConfiguration<CapitalRequirementsRow>> provideCapitalRequirementsTableConfigProvider;

        private Provider<BouleTableConfiguration<OrderChainStatistics>> provideOrderChainsTableConfigProvider;

        /**
         * The configuration managers likewise differ only in their row and preference type
         * arguments. Position, watchlist and pro trader tables each get their own.
         */
        private Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> providePositionTableConfigManagerProvider;

        private Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> provideWatchlistTableConfigManagerProvider;

        private Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;

        private Provider<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> provideProTraderTableConfigManagerProvider;

        private Provider<SimpleSelectedSecurityManager> simpleSelectedSecurityManagerProvider;

        private Provider<PositionClosingService> positionClosingServiceProvider;

        private Provider<SideMenuCoordinatorImpl> sideMenuCoordinatorImplProvider;

        /**
         * Second Set<ManagePositionActionHandler> provider; see
         * setOfManagePositionActionHandlerProvider.
         */
        private Provider<Set<ManagePositionActionHandler>> provideManagePositionActionHandlersProvider;

        /**
         * Two ChartState providers exist, this one and provideDashboardChartStateProvider. Keeping
         * them separate lets the underlying quote details chart and the dashboard chart hold
         * different state.
         */
        private Provider<ChartState> provideUnderlyingQuoteDetailsChartStateProvider;

        private Provider<ChartState> provideDashboardChartStateProvider;

    /**
     * Each component creates its own module instance in the constructor, so two TwComponentImpl
     * objects never share one.
     */
    private final MobilePositionsModule mobilePositionsModule;

        /**
         * Parent component, final and assigned once, before any initialize step runs. Every
         * app-wide dependency used here (sessions, run loop, analytics, preferences, selected
         * accounts, platform configuration, ...) is reached through its static accessors instead of
         * being stored here; they return raw Providers, so each get() result is cast at the call
         * site.
         */
        private final AppComponentImpl appComponentImpl;

    /**
     * Self reference set by a field initializer. Java runs field initializers before the
     * constructor body, so this is already non-null when the initialize steps run.
     */
    private final TwComponentImpl twComponentImpl = this;

    /**
     * The provider fields from here down are not final because the initialize steps assign them,
     * not their declarations. Each field stays null until the constructor returns, so no inject
     * method should be called on a partly built instance.
     */
    private Provider<TwMobileHomeManager> twMobileHomeManagerProvider;

    private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

    private Provider<WatchlistTableManager> watchlistTableManagerProvider;

    private Provider<UserService> userServiceProvider;

    private Provider<WatchlistsManager> watchlistsManagerProvider;

    private Provider<WebViewService> webViewServiceProvider;

    private Provider<WatchlistPaginatedColumnsManager> watchlistPaginatedColumnsManagerProvider;

    private Provider<YearToDateTableManager> yearToDateTableManagerProvider;

    private Provider<TwOptionChainService> twOptionChainServiceProvider;

    private Provider<TwFixedIncomeInstrumentsService> twFixedIncomeInstrumentsServiceProvider;

    private Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

    private Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

    private Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider;

    private Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    private Provider<TwCommunicationPreferenceService> twCommunicationPreferenceServiceProvider;

    private Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;

    private Provider<TwSymbolSearchService> twSymbolSearchServiceProvider;

    private Provider<TwTransactionService> twTransactionServiceProvider;

    private Provider<TwStreamerManager> twStreamerManagerProvider;

    private Provider<TwQuoteAlertService> twQuoteAlertServiceProvider;

    private Provider<WarningOrderStatusHandler> warningOrderStatusHandlerProvider;

    private Provider<TwOrderEntryService> twOrderEntryServiceProvider;

    private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

    private Provider<YearToDatePaginatedColumnsManager> yearToDatePaginatedColumnsManagerProvider;

    /**
     * None of these provider fields is final or assigned at its declaration. Each one must be set
     * before any inject method uses it, or the get() call or the later get() on the lazy wrapper
     * will throw a NullPointerException.
     *
     * ViewModelFactory provider. It sits among the service and manager providers, while the
     * concrete view model providers are declared after it.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<TwNbboSnapshotService> twNbboSnapshotServiceProvider;

    private Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider;

    private Provider<TwPositionGroupService> twPositionGroupServiceProvider;

    private Provider<TwSettlementPricesService> twSettlementPricesServiceProvider;

    private Provider<TwBondDetailsService> twBondDetailsServiceProvider;

    private Provider<UserActivityViewModel> userActivityViewModelProvider;

    private Provider<UserActivityHeaderViewModel> userActivityHeaderViewModelProvider;

    private Provider<TriggerEntryViewModel> triggerEntryViewModelProvider;

    private Provider<UnderlyingTradeViewModelV2> underlyingTradeViewModelV2Provider;

    private Provider<UnderlyingQuoteDetailsViewModel> underlyingQuoteDetailsViewModelProvider;

    private Provider<WatchlistCoordinatorImpl> watchlistCoordinatorImplProvider;

    private Provider<WatchlistHeaderViewModel> watchlistHeaderViewModelProvider;

    private Provider<WatchlistViewModel> watchlistViewModelProvider;

    private Provider<WatchlistFilterViewModel> watchlistFilterViewModelProvider;

    private Provider<ZeroHashDialogViewModel> zeroHashDialogViewModelProvider;

    private Provider<TransferMoneyCoordinatorImpl> transferMoneyCoordinatorImplProvider;

    private Provider<TransferMoneyV2ViewModel> transferMoneyV2ViewModelProvider;

    private Provider<TransferMoneyV2CoordinatorImpl> transferMoneyV2CoordinatorImplProvider;

    /**
     * Order matters here. The parent and the module are stored before the first initialize step,
     * so every step can read them.
     */
    private TwComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.mobilePositionsModule = new MobilePositionsModule();
      // Together, the four initialize steps assign the provider fields. All four must finish
      // before the component is handed out, and they run in this fixed order.
      initialize();
      initialize2();
      initialize3();
      initialize4();
    }

    /**
     * This override has no body, so injecting a NumberPadFragment does nothing and the fragment
     * gets no dependencies from this component. It exists so the TwComponent contract is
     * satisfied.
     */
    @Override
    public void inject(NumberPadFragment fragment) {
    }

    @Override
    public void inject(OverviewHeaderFragment fragment) {
      // Each inject override below passes its target straight to a private helper named after the
      // target's type. The override adds no checks or logic of its own, so any change in what a
      // target receives belongs in that helper.
      injectOverviewHeaderFragment(fragment);
    }

    @Override
    public void inject(OrderSummaryFragment fragment) {
      injectOrderSummaryFragment(fragment);
    }

    @Override
    public void inject(CurveFragment fragment) {
      injectCurveFragment(fragment);
    }

    @Override
    public void inject(CurveModeFragment fragment) {
      injectCurveModeFragment(fragment);
    }

    @Override
    public void inject(SlideUpPanelLayout layout) {
      // Injection targets here include layouts, views and view holders as well as fragments. A
      // target only has to be a type that TwComponent declares an inject method for.
      injectSlideUpPanelLayout(layout);
    }

    @Override
    public void inject(ChartFragment fragment) {
      injectChartFragment(fragment);
    }

    @Override
    public void inject(CompactPriceMutatorView view) {
      // The four compact order-entry mutator views each have their own overload and helper. They
      // share no injection path, so a change to one leaves the others untouched.
      injectCompactPriceMutatorView(view);
    }

    @Override
    public void inject(CompactStopPriceMutatorView view) {
      injectCompactStopPriceMutatorView(view);
    }

    @Override
    public void inject(CompactTifMutatorView view) {
      injectCompactTifMutatorView(view);
    }

    @Override
    public void inject(CompactOrderTypeMutatorView view) {
      injectCompactOrderTypeMutatorView(view);
    }

    @Override
    public void inject(SideMenuFragment fragment) {
      injectSideMenuFragment(fragment);
    }

    @Override
    public void inject(AccountsOverviewFragment fragment) {
      injectAccountsOverviewFragment(fragment);
    }

    @Override
    public void inject(AccountSummaryFragment fragment) {
      injectAccountSummaryFragment(fragment);
    }

    @Override
    public void inject(WatchlistFragment fragment) {
      injectWatchlistFragment(fragment);
    }

    /**
     * Dialog fragments use the same injection path as regular fragments. Nothing here separates a
     * dialog from a page.
     */
    @Override
    public void inject(NestedWatchlistDialogFragment fragment) {
      injectNestedWatchlistDialogFragment(fragment);
    }

    @Override
    public void inject(WatchlistContentFragment fragment) {
      injectWatchlistContentFragment(fragment);
    }

    @Override
    public void inject(WatchlistFilterFragment fragment) {
      injectWatchlistFilterFragment(fragment);
    }

    @Override
    public void inject(AddSymbolToNewWatchlistDialogFragment fragment) {
      injectAddSymbolToNewWatchlistDialogFragment(fragment);
    }

    @Override
    public void inject(ManageWatchlistDialogFragment fragment) {
      injectManageWatchlistDialogFragment(fragment);
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    @Override
    public void inject(FilteredSearchFragment fragment) {
      injectFilteredSearchFragment(fragment);
    }

    /**
     * UnderlyingQuoteDetailsFragment is injected here, and its view model has its own provider
     * field above.
     */
    @Override
    public void inject(UnderlyingQuoteDetailsFragment fragment) {
      injectUnderlyingQuoteDetailsFragment(fragment);
    }

    @Override
    public void inject(QuoteOverviewFragment fragment) {
      injectQuoteOverviewFragment(fragment);
    }

    @Override
    public void inject(QuoteDetailsFragment fragment) {
      injectQuoteDetailsFragment(fragment);
    }

    @Override
    public void inject(QuoteOverviewEventsFragment fragment) {
      injectQuoteOverviewEventsFragment(fragment);
    }

    @Override
    public void inject(QuoteOverviewOrdersFragment fragment) {
      injectQuoteOverviewOrdersFragment(fragment);
    }

    @Override
    public void inject(QuoteOverviewPagerFragment fragment) {
      injectQuoteOverviewPagerFragment(fragment);
    }

    @Override
    public void inject(QuoteOverviewMarketHealthFragment fragment) {
      injectQuoteOverviewMarketHealthFragment(fragment);
    }

    @Override
    public void inject(QuoteOverviewPositionsFragment fragment) {
      injectQuoteOverviewPositionsFragment(fragment);
    }

    @Override
    public void inject(QuoteOverviewFundamentalsFragment fragment) {
      injectQuoteOverviewFundamentalsFragment(fragment);
    }

    @Override
    public void inject(QuoteOverviewNewsFragment fragment) {
      injectQuoteOverviewNewsFragment(fragment);
    }

    @Override
    public void inject(NewsStoryFragment fragment) {
      injectNewsStoryFragment(fragment);
    }

    @Override
    public void inject(QuoteOverviewHeaderFragment fragment) {
      injectQuoteOverviewHeaderFragment(fragment);
    }

    @Override
    public void inject(OrderChainsFragment fragment) {
      injectOrderChainsFragment(fragment);
    }

    @Override
    public void inject(SymbolDetailsAboutFragment fragment) {
      injectSymbolDetailsAboutFragment(fragment);
    }

    @Override
    public void inject(SymbolDetailsRatiosFragment fragment) {
      injectSymbolDetailsRatiosFragment(fragment);
    }

    @Override
    public void inject(QuoteAlertCreateFragment fragment) {
      injectQuoteAlertCreateFragment(fragment);
    }

    @Override
    public void inject(QuoteAlertListFragment fragment) {
      injectQuoteAlertListFragment(fragment);
    }

    @Override
    public void inject(QuoteAlertFilterFragment fragment) {
      injectQuoteAlertFilterFragment(fragment);
    }

    @Override
    public void inject(ColumnConfigContentFragment fragment) {
      injectColumnConfigContentFragment(fragment);
    }

    @Override
    public void inject(ColumnSelectionsFragment fragment) {
      injectColumnSelectionsFragment(fragment);
    }

    @Override
    public void inject(ColumnConfigHeaderFragment fragment) {
      injectColumnConfigHeaderFragment(fragment);
    }

    @Override
    public void inject(OptionsTradeSettingFragment fragment) {
      injectOptionsTradeSettingFragment(fragment);
    }

    @Override
    public void inject(CurveModeVisibilitySettingsFragment fragment) {
      injectCurveModeVisibilitySettingsFragment(fragment);
    }

    @Override
    public void inject(PositionsFragment fragment) {
      injectPositionsFragment(fragment);
    }

    @Override
    public void inject(PositionsContentFragment fragment) {
      injectPositionsContentFragment(fragment);
    }

    @Override
    public void inject(PositionsFilterFragment fragment) {
      injectPositionsFilterFragment(fragment);
    }

    @Override
    public void inject(IndicatorsView view) {
      // IndicatorsView is injected from the positions group of overloads, but like the other views
      // it goes through its own helper.
      injectIndicatorsView(view);
    }

    @Override
    public void inject(CapReqFragment fragment) {
      injectCapReqFragment(fragment);
    }

    @Override
    public void inject(UnderlyingPositionViewHolder holder) {
      // View holders are injected one instance at a time, so this runs once for every holder
      // passed in. Nothing here caches or reuses a holder.
      injectUnderlyingPositionViewHolder(holder);
    }

    @Override
    public void inject(PositionCategoryHeaderViewHolder holder) {
      injectPositionCategoryHeaderViewHolder(holder);
    }

    @Override
    public void inject(SimpleWorkingOrderSummaryHeaderViewHolder holder) {
      injectSimpleWorkingOrderSummaryHeaderViewHolder(holder);
    }

    @Override
    public void inject(SimpleWorkingOrderSummaryViewHolder holder) {
      injectSimpleWorkingOrderSummaryViewHolder(holder);
    }

    @Override
    public void inject(BondPositionViewHolder holder) {
      injectBondPositionViewHolder(holder);
    }

    @Override
    public void inject(PositionsUngroupedWorkingOrderSummaryViewHolder holder) {
      injectPositionsUngroupedWorkingOrderSummaryViewHolder(holder);
    }

    /**
     * The position management screens (custom group, roll expirations, roll strikes, close, close
     * at profit) each have their own overload and helper.
     */
    @Override
    public void inject(CustomPositionGroupFragment fragment) {
      injectCustomPositionGroupFragment(fragment);
    }

    @Override
    public void inject(RollExpirationsFragment fragment) {
      injectRollExpirationsFragment(fragment);
    }

    @Override
    public void inject(RollStrikesFragment fragment) {
      injectRollStrikesFragment(fragment);
    }

    @Override
    public void inject(ClosePositionFragment fragment) {
      injectClosePositionFragment(fragment);
    }

    @Override
    public void inject(ClosePositionAtProfitFragment fragment) {
      injectClosePositionAtProfitFragment(fragment);
    }

    /**
     * The user activity screens and their filters are injected individually. The parent fragment's
     * injection does not cover its child fragments, so each child must call its own overload.
     */
    @Override
    public void inject(UserActivityFragment fragment) {
      injectUserActivityFragment(fragment);
    }

    @Override
    public void inject(UserActivityOrdersFragment fragment) {
      injectUserActivityOrdersFragment(fragment);
    }

    @Override
    public void inject(OrdersFiltersFragment fragment) {
      injectOrdersFiltersFragment(fragment);
    }

    @Override
    public void inject(TransactionsFragment fragment) {
      injectTransactionsFragment(fragment);
    }

    @Override
    public void inject(TransactionFilterFragment fragment) {
      injectTransactionFilterFragment(fragment);
    }

    /**
     * LiquidityAllocationDetailsFragment is part of the order scenes but is listed with the
     * activity screens. Only the overload's parameter type decides which helper runs.
     */
    @Override
    public void inject(LiquidityAllocationDetailsFragment fragment) {
      injectLiquidityAllocationDetailsFragment(fragment);
    }

    @Override
    public void inject(ActivityReviewFragment fragment) {
      injectActivityReviewFragment(fragment);
    }

    @Override
    public void inject(StrategySelectorFragment fragment) {
      injectStrategySelectorFragment(fragment);
    }

    /**
     * This is the last overload. A new injection target needs a matching method on TwComponent
     * plus an override and helper here, or the call will not compile against this class.
     */
    @Override
    public void inject(TradeInformationFragment fragment) {
      injectTradeInformationFragment(fragment);
    }

        /**
         * Each inject overload hands the target to its own helper. Java picks the overload from
         * the static type at the call site, so the argument's declared type decides which members
         * get filled.
         */
        @Override
        public void inject(UnderlyingTradeFragment frag) {
            injectUnderlyingTradeFragment(frag);
        }

        @Override
        public void inject(UnderlyingTradeContentFragment frag) {
            injectUnderlyingTradeContentFragment(frag);
        }

        @Override
        public void inject(RollFuturesFragment frag) {
            injectRollFuturesFragment(frag);
        }

        @Override
        public void inject(OrderConfirmationFragment frag) {
            injectOrderConfirmationFragment(frag);
        }

        @Override
        public void inject(NumericalInputPadFragment frag) {
            injectNumericalInputPadFragment(frag);
        }

        @Override
        public void inject(TradeFragment frag) {
            injectTradeFragment(frag);
        }

        @Override
        public void inject(OptionsTradeFragment frag) {
            injectOptionsTradeFragment(frag);
        }

        @Override
        public void inject(DatePickerFragment frag) {
            injectDatePickerFragment(frag);
        }

        @Override
        public void inject(CostsAndChargesFragment frag) {
            injectCostsAndChargesFragment(frag);
        }

        @Override
        public void inject(ZeroHashDialogFragment frag) {
            injectZeroHashDialogFragment(frag);
        }

        @Override
        public void inject(OrderConfirmationFragmentV2 frag) {
            injectOrderConfirmationFragmentV2(frag);
        }

        @Override
        public void inject(HomeFragment frag) {
            injectHomeFragment(frag);
        }

        @Override
        public void inject(OneTimePasscodeFragment frag) {
            injectOneTimePasscodeFragment(frag);
        }

        @Override
        public void inject(LoginOneTimePasscodeFragment frag) {
            injectLoginOneTimePasscodeFragment(frag);
        }

        @Override
        public void inject(UnderlyingTradeFragmentV2 frag) {
            injectUnderlyingTradeFragmentV2(frag);
        }

        @Override
        public void inject(CryptoTradeFragmentV2 frag) {
            injectCryptoTradeFragmentV2(frag);
        }

        @Override
        public void inject(RollFuturesFragmentV2 frag) {
            injectRollFuturesFragmentV2(frag);
        }

        @Override
        public void inject(ReleaseNotesFragment frag) {
            injectReleaseNotesFragment(frag);
        }

        /**
         * Accepts a BoulangerieContext rather than a fragment, so non-fragment objects can be
         * filled from this component as well.
         */
        @Override
        public void inject(BoulangerieContext target) {
            injectBoulangerieContext(target);
        }

        /**
         * A fragment passed as a BaseFragment reference lands here and gets only what
         * injectBaseFragment sets. This holds even when a more specific overload exists for its
         * runtime class. Declare the argument with the concrete fragment type to reach the
         * specific overload.
         */
        @Override
        public void inject(BaseFragment target) {
            injectBaseFragment(target);
        }

        /**
         * These accessors return the Provider field itself, not a value built from it. Nothing is
         * created until the caller calls get(). The return type is the raw Provider, so the caller
         * must cast the result to the view model type.
         */
        static Provider getQuoteNewsViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.quoteNewsViewModelProvider;
        }

        static Provider getQuoteOverviewMarketHealthViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.quoteOverviewMarketHealthViewModelProvider;
        }

        static Provider getQuoteOverviewOrdersViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.quoteOverviewOrdersViewModelProvider;
        }

        static Provider getQuoteOverviewPagerViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.quoteOverviewPagerViewModelProvider;
        }

        static Provider getQuoteOverviewPositionsViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.quoteOverviewPositionsViewModelProvider;
        }

        static Provider getQuoteOverviewViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.quoteOverviewViewModelProvider;
        }

        static Provider getReleaseNotesViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.releaseNotesViewModelProvider;
        }

        static Provider getRollExpirationsViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.rollExpirationsViewModelProvider;
        }

        static Provider getRollFuturesViewModelV2Provider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.rollFuturesViewModelV2Provider;
        }

        static Provider getRollStrikesViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.rollStrikesViewModelProvider;
        }

        static Provider getSearchViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.searchViewModelProvider;
        }

        static Provider getSelectedSecurityViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.selectedSecurityViewModelProvider;
        }

        static Provider getSymbolDetailsViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.symbolDetailsViewModelProvider;
        }

        static Provider getTastyliveStreamServiceProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.tastyliveStreamServiceProvider;
        }

        static Provider getTopNewsViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.topNewsViewModelProvider;
        }

        static Provider getTradeHeaderViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.tradeHeaderViewModelProvider;
        }

        static Provider getTransferMoneyCoordinatorImplProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.transferMoneyCoordinatorImplProvider;
        }

        static Provider getTransferMoneyV2ViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.transferMoneyV2ViewModelProvider;
        }

        static Provider getTwStreamerManagerProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.twStreamerManagerProvider;
        }

        static Provider getUnderlyingQuoteDetailsViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.underlyingQuoteDetailsViewModelProvider;
        }

        static Provider getUnderlyingTradeViewModelV2Provider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.underlyingTradeViewModelV2Provider;
        }

        static Provider getUserActivityViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.userActivityViewModelProvider;
        }

        static Provider getViewModelFactoryProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.viewModelFactoryProvider;
        }

        static Provider getWatchlistFilterViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.watchlistFilterViewModelProvider;
        }

        static Provider getWatchlistViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.watchlistViewModelProvider;
        }

        static Provider getZeroHashDialogViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.zeroHashDialogViewModelProvider;
        }

        static Provider getBracketOrderViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.bracketOrderViewModelProvider;
        }

        /**
         * Unlike the Provider accessors, this one builds and returns a new FollowControllerImpl on
         * every call. That includes a new FilteredSearchViewModel for each controller.
         */
        static FollowControllerImpl getFollowControllerImpl(TwComponentImpl twComponentImpl) {
            return twComponentImpl.followControllerImpl();
        }

        static Provider getBracketOrderViewModelV2Provider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.bracketOrderViewModelV2Provider;
        }

        /**
         * Returns whatever notificationSettingsState() yields at call time, not a stored Provider.
         */
        static NotificationSettingsState getNotificationSettingsState(TwComponentImpl twComponentImpl) {
            return twComponentImpl.notificationSettingsState();
        }

        static Provider getCachingContentStackServiceProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.cachingContentStackServiceProvider;
        }

        static Provider getChartViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.chartViewModelProvider;
        }

        static Provider getClosePositionAtProfitViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.closePositionAtProfitViewModelProvider;
        }

        static Provider getClosePositionViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.closePositionViewModelProvider;
        }

        static Provider getComplexOrderOverviewViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.complexOrderOverviewViewModelProvider;
        }

        static Provider getCostsAndChargesViewModelProvider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.costsAndChargesViewModelProvider;
        }

        static Provider getCryptoTradeViewModelV2Provider(TwComponentImpl twComponentImpl) {
            return twComponentImpl.cryptoTradeViewModelV2Provider;
        }

        /**
         * Builds a new CapReqViewModel on every call. The values from the parent's accessors
         * arrive untyped and are cast here. A binding that supplies a different type fails with
         * ClassCastException when this method runs, not when the component is built. The arguments
         * are positional and must match the constructor order: table config, manager,
         * AppTwSession, AppSession, run loop, coordinator.
         */
        private CapReqViewModel capReqViewModel() {
            return new CapReqViewModel(this.provideCapitalRequirementsTableConfigProvider.get(), this.capitalRequirementsManagerProvider.get(), (AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), this.positionsCoordinatorImplProvider.get());
        }

        /**
         * The same app session provider is cast to AppTwSession here and to TwSession in
         * followControllerImpl(). The object it supplies must therefore be of both types, or one
         * of the two methods throws.
         */
        private AccountSummaryControllerImpl accountSummaryControllerImpl() {
            return new AccountSummaryControllerImpl((AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), this.sideMenuCoordinatorImplProvider.get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get());
        }

        /**
         * The seven arguments must follow the constructor order exactly. Several parameters are
         * distinct types, so a mismatch shows up as a compile error. The casts only check the
         * parent's untyped values at run time.
         */
        private AccountsOverviewControllerImpl accountsOverviewControllerImpl() {
            return new AccountsOverviewControllerImpl(this.sideMenuCoordinatorImplProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), (AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), (AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (SelectedAccountsManager) AppComponentImpl.getSelectedAccountsManagerProvider(this.appComponentImpl).get(), (LocalPreferences) AppComponentImpl.getLocalPreferencesProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get());
        }

        /**
         * The four year-to-date collaborators are passed in a fixed order: table manager, table
         * config, selected summary, summary. This is followed by the column meta factory, run loop
         * and analytics. Swapping two of them only compiles if their types allow it.
         */
        private ActivityReviewViewModel activityReviewViewModel() {
            return new ActivityReviewViewModel(this.yearToDateTableManagerProvider.get(), this.provideYearToDateTableConfigProvider.get(), this.selectedYearToDateSummaryManagerProvider.get(), this.yearToDateSummaryManagerProvider.get(), this.bouleColumnMetaFactoryProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get());
        }

        /**
         * Builds the view model directly with new. It does not go through
         * costsAndChargesViewModelProvider, so each call yields a separate instance. The order
         * entry, bracket and futures roll managers all come from this component's own providers.
         */
        private CostsAndChargesViewModel costsAndChargesViewModel() {
            return new CostsAndChargesViewModel(this.orderEntryManagerProvider.get(), this.bracketOrderEntryManagerProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), (AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), this.homeCoordinatorImplProvider.get(), this.tradeCoordinatorImplProvider.get(), this.futuresRollEntryManagerProvider.get());
        }

        /**
         * A new controller is built per call, around the delegate that
         * optionsTradeSettingsBoulangerieDelegateImpl() returns at that moment.
         */
        private CurveModeVisibilitySettingsControllerImpl curveModeVisibilitySettingsControllerImpl() {
            return new CurveModeVisibilitySettingsControllerImpl(optionsTradeSettingsBoulangerieDelegateImpl());
        }

        /**
         * Depends only on the custom position group manager. Each call returns a new wrapper
         * around whatever that provider hands out.
         */
        private CustomPositionGroupControllerViewModelImpl customPositionGroupControllerViewModelImpl() {
            return new CustomPositionGroupControllerViewModelImpl(this.customPositionGroupManagerProvider.get());
        }

        /**
         * A new FilteredSearchViewModel per call. Callers such as followControllerImpl() do not
         * share search state with one another through this method.
         */
        private FilteredSearchViewModel filteredSearchViewModel() {
            return new FilteredSearchViewModel(this.provideSymbolSearchManagerProvider.get(), this.searchBodyViewModelFactoryProvider.get());
        }

        /**
         * The session provider is cast to TwSession here, not AppTwSession, to match this
         * constructor's parameter. Its FilteredSearchViewModel is built inline, so every
         * FollowControllerImpl owns its own search view model.
         */
        private FollowControllerImpl followControllerImpl() {
            return new FollowControllerImpl(this.followManagerProvider.get(), (TwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), filteredSearchViewModel(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), this.homeCoordinatorImplProvider.get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get());
        }

        /**
         * The run loop is the only dependency, so each call yields an independent view model with
         * no shared state from this component.
         */
        private GoodTillDateViewModel goodTillDateViewModel() {
            return new GoodTillDateViewModel((RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get());
        }

        /**
         * Builds the provider graph without creating any instance: factories only store the
         * providers they are given, and objects are built on the first get(). The order of
         * statements is the rule to keep. Each factory captures the field's value at the moment
         * create() is called. A provider used as an argument before its field is assigned is
         * therefore captured as null, and the failure only shows up later, at get() time. Move a
         * line only if every provider it reads is still assigned above it.
         */
        private void initialize() {
            provideBusProvider = AppComponentImpl.getProvideBusProvider(appComponentImpl);
            // DoubleCheck.provider makes a binding lazy and memoized. The first get() builds the
            // object under a lock, and every later get() returns the same instance. Wrapping a
            // provider that is already a DoubleCheck returns it unchanged.
            // The nested assignment sets twOptionChainServiceProvider and hands it on in one
            // expression. The option chain service binding therefore always wraps this single
            // memoized Tw implementation, and the module method runs once per component.
            provideOptionChainServiceProvider = DoubleCheck.provider(BaseTwTradingUiModule_ProvideOptionChainServiceFactory.create(twOptionChainServiceProvider = DoubleCheck.provider(TwOptionChainService_Factory.create(AppComponentImpl.getTwHttpClientProvider(appComponentImpl),
                    AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)))));
            // The loading state is read by the market tracker, option chain state, build helper,
            // selected security manager, earnings and dividends adapters, table range state and
            // curve states. Its memoization is what makes all of them observe the same loading
            // state.
            orderEntryLoadingStateProvider = DoubleCheck.provider(OrderEntryLoadingState_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl),
                    provideOptionChainServiceProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
            // Must stay after orderEntryLoadingStateProvider is assigned, because it is captured
            // as an argument here.
            marketChangedTrackerProvider = DoubleCheck.provider(MarketChangedTracker_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), orderEntryLoadingStateProvider));
            // The structure tracker has no in-component dependencies, so it can be built this
            // early. Many later factories capture it, starting with the time-in-force state two
            // lines below.
            structureChangedTrackerProvider = DoubleCheck.provider(StructureChangedTracker_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
            // Broker details are assigned inline. No other line in initialize() reads the
            // provider, so the order calculator is its only consumer here.
            orderTypesCalculatorProvider = DoubleCheck.provider(OrderTypesCalculator_Factory.create(provideBrokerDetailsProvider = DoubleCheck.provider(TwTradingModule_ProvideBrokerDetailsFactory.create())));
            // The time-in-force state needs both the structure tracker and the order types
            // calculator. Keep it after lines 223 and 224.
            orderEntryTimeInForceStateProvider = DoubleCheck.provider(OrderEntryTimeInForceState_Factory.create(structureChangedTrackerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), orderTypesCalculatorProvider));
            orderEntryPreferenceHelperProvider = DoubleCheck.provider(OrderEntryPreferenceHelper_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
            // The pricing state combines two trackers, the session, time in force and preferences.
            // Every one of those must already be assigned above.
            orderEntryPricingStateProvider = DoubleCheck.provider(OrderEntryPricingState_Factory.create(marketChangedTrackerProvider, structureChangedTrackerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), orderEntryTimeInForceStateProvider, orderEntryPreferenceHelperProvider));
            orderEntryUndoRedoStateProvider = DoubleCheck.provider(OrderEntryUndoRedoState_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), structureChangedTrackerProvider));
            orderEntryLegHelperProvider = DoubleCheck.provider(OrderEntryLegHelper_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
            orderEntryPriceStepHelperProvider = DoubleCheck.provider(OrderEntryPriceStepHelper_Factory.create(orderEntryPricingStateProvider, structureChangedTrackerProvider));
            orderEntryOptionChainStateProvider = DoubleCheck.provider(OrderEntryOptionChainState_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), orderEntryLoadingStateProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
            twNbboSnapshotServiceProvider = DoubleCheck.provider(TwNbboSnapshotService_Factory.create(AppComponentImpl.getProvidesVastHttpClientProvider(appComponentImpl)));
            // The order entry service needs twNbboSnapshotServiceProvider, which is assigned on
            // the line above. The account service on the next line is built from this one.
            twOrderEntryServiceProvider = DoubleCheck.provider(TwOrderEntryService_Factory.create(AppComponentImpl.getTwHttpClientProvider(appComponentImpl), AppComponentImpl.getJsonBuilderFactoryImplProvider(appComponentImpl), AppComponentImpl.getAndroidPlatformDetailsProvider(appComponentImpl), AppComponentImpl.getProvideThrottledAccountServiceProvider(appComponentImpl), twNbboSnapshotServiceProvider, AppComponentImpl.getTwRunLoopWebSocketStreamerProvider(appComponentImpl)));
            provideTwAccountServiceProvider = DoubleCheck.provider(MobileAppTradingModule_ProvideTwAccountServiceFactory.create(twOrderEntryServiceProvider, AppComponentImpl.getProvideThrottledAccountServiceProvider(appComponentImpl)));
            orderEntryMutatorServiceProvider = DoubleCheck.provider(OrderEntryMutatorService_Factory.create());
            positionClosingServiceProvider = DoubleCheck.provider(PositionClosingService_Factory.create(orderEntryMutatorServiceProvider, orderEntryPreferenceHelperProvider, orderEntryLegHelperProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
            orderEntryBuilderProvider = DoubleCheck.provider(OrderEntryBuilder_Factory.create());
            orderEntryBuildHelperProvider = DoubleCheck.provider(OrderEntryBuildHelper_Factory.create(orderEntryLoadingStateProvider, orderEntryPreferenceHelperProvider, orderEntryBuilderProvider, orderEntryOptionChainStateProvider));
            orderEntryStatusMonitorProvider = DoubleCheck.provider(OrderEntryStatusMonitor_Factory.create(AppComponentImpl.getProvideOrderStatusesMonitorProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
            // The central order entry manager takes eighteen providers. All of them must be
            // assigned above this line. Statistics, mutation, bracket, focus, stock leg, pro
            // table, curve and profitability bindings further down capture this provider. As a
            // result, the manager is the one instance they all share.
            orderEntryManagerProvider = DoubleCheck.provider(OrderEntryManager_Factory.create(orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, orderEntryLoadingStateProvider, orderEntryUndoRedoStateProvider, orderEntryLegHelperProvider, orderEntryTimeInForceStateProvider, orderEntryPriceStepHelperProvider, orderEntryPreferenceHelperProvider, orderEntryOptionChainStateProvider, provideTwAccountServiceProvider, positionClosingServiceProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), orderEntryBuildHelperProvider, orderEntryStatusMonitorProvider, AppComponentImpl.getProvideOrderStatusesMonitorProvider(appComponentImpl)));
            // Profitability and pop services are memoized once here and reused by both the order
            // entry statistics and the order chains profitability calculator.
            profitabilityServiceProvider = DoubleCheck.provider(ProfitabilityService_Factory.create());
            popServiceProvider = DoubleCheck.provider(PopService_Factory.create());
            extrinsicValueServiceProvider = DoubleCheck.provider(ExtrinsicValueService_Factory.create());
            orderEntryStatisticsStateProvider = DoubleCheck.provider(OrderEntryStatisticsState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), profitabilityServiceProvider, popServiceProvider, extrinsicValueServiceProvider, AppComponentImpl.getBetaQuoteManagerProvider(appComponentImpl), orderEntryManagerProvider));
            twMobileHomeManagerProvider = DoubleCheck.provider(TwMobileHomeManager_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl), AppComponentImpl.getProvideDoughLoggerFactoryProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl)));
            // Placeholder for a binding that takes part in a cycle. It can be passed to factories
            // now, but a get() before DelegateFactory.setDelegate is called throws
            // IllegalStateException, and setting the delegate a second time also throws.
            homeCoordinatorImplProvider = new DelegateFactory<>();
            homeBottomBarConfigurationSheetViewModalProvider = DoubleCheck.provider(HomeBottomBarConfigurationSheetViewModal_Factory.create(AppComponentImpl.getAppPrefsProvider(appComponentImpl), AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl)));
            selectedPositionsManagerProvider = DoubleCheck.provider(SelectedPositionsManager_Factory.create(AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl)));
            selectedSecurityManagerProvider = DoubleCheck.provider(SelectedSecurityManager_Factory.create(orderEntryLoadingStateProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
            futuresRollEntryManagerProvider = DoubleCheck.provider(TwModule_Companion_FuturesRollEntryManagerFactory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), provideTwAccountServiceProvider));
            twComplexOrderEntryServiceProvider = DoubleCheck.provider(TwComplexOrderEntryService_Factory.create(AppComponentImpl.getTwHttpClientProvider(appComponentImpl), AppComponentImpl.getJsonBuilderFactoryImplProvider(appComponentImpl), AppComponentImpl.getAndroidPlatformDetailsProvider(appComponentImpl), twNbboSnapshotServiceProvider));
            // This binding is not memoized, so each get() builds a new stop-limit helper. Only the
            // bracket manager captures it.
            stopLimitOrderHelperProvider = StopLimitOrderHelper_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
            orderEntryLegSelectionTrackerProvider = DoubleCheck.provider(OrderEntryLegSelectionTracker_Factory.create(structureChangedTrackerProvider));
            orderEntryMutationHelperProvider = DoubleCheck.provider(OrderEntryMutationHelper_Factory.create(orderEntryOptionChainStateProvider, orderEntryMutatorServiceProvider, orderEntryManagerProvider, orderEntryUndoRedoStateProvider, structureChangedTrackerProvider, orderEntryPriceStepHelperProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryLegSelectionTrackerProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), orderEntryLegHelperProvider));
            // The raw Provider cast lets the complex order entry service provider be passed where
            // the parameter's type differs from the field's type. The cast is unchecked: if the
            // instance did not match the requested type, the error would surface as a
            // ClassCastException only when the bracket manager uses it.
            bracketOrderEntryManagerProvider = DoubleCheck.provider(BracketOrderEntryManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), orderEntryManagerProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, (Provider) twComplexOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), orderTypesCalculatorProvider, stopLimitOrderHelperProvider, orderEntryLegHelperProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), orderEntryMutationHelperProvider));
            underlyingOrderStatusesManagerProvider = DoubleCheck.provider(UnderlyingOrderStatusesManager_Factory.create(AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl)));
            underlyingPositionEntriesMapManagerProvider = DoubleCheck.provider(UnderlyingPositionEntriesMapManager_Factory.create(AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl), underlyingOrderStatusesManagerProvider));
            brokerageAlertManagerProvider = DoubleCheck.provider(BrokerageAlertManager_Factory.create());
            // Unified accounts need the selected security manager, the position entries map, the
            // order statuses and the brokerage alerts. All four are assigned on the lines above.
            unifiedAccountsManagerProvider = DoubleCheck.provider(UnifiedAccountsManager_Factory.create(AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl), selectedSecurityManagerProvider, underlyingPositionEntriesMapManagerProvider, underlyingOrderStatusesManagerProvider, brokerageAlertManagerProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
            tableExpirationRangeStateProvider = DoubleCheck.provider(TableExpirationRangeState_Factory.create(orderEntryOptionChainStateProvider, orderEntryLoadingStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
            stockLegHelperProvider = DoubleCheck.provider(StockLegHelper_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryLoadingStateProvider));
            orderEntryFocusManagerProvider = DoubleCheck.provider(OrderEntryFocusManager_Factory.create(stockLegHelperProvider, orderEntryManagerProvider, orderEntryOptionChainStateProvider));
            dailyLowHighRangeCalculatorProvider = DoubleCheck.provider(DailyLowHighRangeCalculator_Factory.create());
            expectedMoveRangeCalculatorProvider = DoubleCheck.provider(ExpectedMoveRangeCalculator_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
            quotePriceRangeStateProvider = DoubleCheck.provider(QuotePriceRangeState_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), dailyLowHighRangeCalculatorProvider, expectedMoveRangeCalculatorProvider, orderEntryOptionChainStateProvider));
            // Delegate is set once the manager's own dependencies are wired, breaking the cycle with the overlay
            proTableManagerProvider = new DelegateFactory<>();
            // The overlay factory captures proTableManagerProvider while it is still an unset
            // delegate. That is allowed because nothing calls get() before line 276.
            // ProTableExpirationOverlayFactory_Impl wraps an unscoped factory, so every overlay it
            // creates is a new object.
            proTableExpirationOverlayFactoryProvider = ProTableExpirationOverlayFactory_Impl.create(proTableExpirationOverlayProvider = ProTableExpirationOverlay_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), quotePriceRangeStateProvider, proTableManagerProvider, orderEntryStatisticsStateProvider));
            bouleColumnTextBundleFactoryProvider = DoubleCheck.provider(BouleColumnTextBundleFactory_Factory.create());
            earningsProvider = DoubleCheck.provider(DateIndicatorModelAdapter_Earnings_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), orderEntryLoadingStateProvider));
            dividendsProvider = DoubleCheck.provider(DateIndicatorModelAdapter_Dividends_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), orderEntryLoadingStateProvider));
            optionLegsForExpirationProvider = OptionLegsForExpiration_Factory.create(structureChangedTrackerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
            // Expiration detail data is unscoped and is built through the assisted factory on the
            // next line. Each call makes a new object that shares the memoized range state and
            // account managers.
            optionExpirationDetailDataProvider = OptionExpirationDetailData_Factory.create(quotePriceRangeStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), unifiedAccountsManagerProvider, underlyingPositionEntriesMapManagerProvider, optionLegsForExpirationProvider);
            optionExpirationDetailDataFactoryProvider = OptionExpirationDetailDataFactory_Impl.create(optionExpirationDetailDataProvider);
            proTableOptionSideFilterStateProvider = DoubleCheck.provider(ProTableOptionSideFilterState_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), orderEntryManagerProvider));
            // Closes the pro table cycle. Every provider the manager needs, including the overlay
            // factory from line 268, is assigned above this line. Wrapping the delegate in
            // DoubleCheck makes the overlay and the trade view helper share one manager.
            DelegateFactory.setDelegate(proTableManagerProvider, DoubleCheck.provider(ProTableManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), unifiedAccountsManagerProvider, orderEntryManagerProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), tableExpirationRangeStateProvider, orderEntryLoadingStateProvider, orderEntryFocusManagerProvider, proTableExpirationOverlayFactoryProvider, bouleColumnTextBundleFactoryProvider, structureChangedTrackerProvider, earningsProvider, dividendsProvider, optionExpirationDetailDataFactoryProvider, proTableOptionSideFilterStateProvider)));
            // Must stay after line 276. The captured proTableManagerProvider is the delegate
            // itself, and it only works once its target has been set.
            tradeViewTransitionHelperProvider = DoubleCheck.provider(TradeViewTransitionHelper_Factory.create(orderEntryManagerProvider, orderEntryLoadingStateProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), futuresRollEntryManagerProvider, bracketOrderEntryManagerProvider, provideOptionChainServiceProvider, proTableManagerProvider));
            // Captures the home coordinator placeholder from line 246. The raw casts pass the
            // concrete providers where the factory's parameter types differ. The handler must not
            // be built before that delegate is set.
            androidManagePositionsActionHandlerProvider = DoubleCheck.provider(AndroidManagePositionsActionHandler_Factory.create((Provider) homeCoordinatorImplProvider, (Provider) tradeViewTransitionHelperProvider));
            // The module instance mobilePositionsModule is passed in, so the handler set comes
            // from a module method rather than a constructor.
            provideManagePositionActionHandlersProvider = DoubleCheck.provider(MobilePositionsModule_ProvideManagePositionActionHandlersFactory.create(mobilePositionsModule, (Provider) androidManagePositionsActionHandlerProvider));
            // The builder is sized for 0 single-element contributions and 1 collection
            // contribution, which is the module's set from line 279. This set provider is not
            // memoized, so each get() assembles a new set. Its elements are the instances from the
            // memoized contribution.
            setOfManagePositionActionHandlerProvider = (Provider) SetFactory.builder(0, 1).addCollectionProvider(provideManagePositionActionHandlersProvider).build();
            orderEntryPermutatorProvider = DoubleCheck.provider(OrderEntryPermutator_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), positionClosingServiceProvider, provideOptionChainServiceProvider, orderEntryLegHelperProvider));
            providePositionTableStateProvider = DoubleCheck.provider(MobileBouleTableModule_ProvidePositionTableStateFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl), AppComponentImpl.getProvideIsTabletModeProvider(appComponentImpl)));
            underlyingWorkingOrderStatusesManagerProvider = DoubleCheck.provider(UnderlyingWorkingOrderStatusesManager_Factory.create(underlyingOrderStatusesManagerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
            // The order chain service uses the Vast HTTP client and a parser from the app
            // component. The order chains position group manager captures it two lines below.
            orderChainServiceProvider = DoubleCheck.provider(OrderChainService_Factory.create(AppComponentImpl.getProvidesVastHttpClientProvider(appComponentImpl), AppComponentImpl.getOrderChainParserProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl)));
            // This binding is not memoized, so each get() builds a new statistics updater. It is
            // captured only by the position group manager, which is memoized, so in practice that
            // manager holds one updater.
            orderChainsStatisticsUpdaterProvider = OrderChainsStatisticsUpdater_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl));
            orderChainsPositionGroupManagerProvider = DoubleCheck.provider(OrderChainsPositionGroupManager_Factory.create(AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl), orderChainServiceProvider, AppComponentImpl.getOrderChainMessageHandlerProvider(appComponentImpl), AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl), orderChainsStatisticsUpdaterProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getProvideDoughLoggerFactoryProvider(appComponentImpl)));
            // The sorter is unscoped and captures the memoized order chains position group
            // manager. Every sorter instance reads the same manager.
            positionTableSorterOrderChainsProvider = PositionTableSorterOrderChains_Factory.create(orderChainsPositionGroupManagerProvider);
            // Placeholder for the custom group cycle: CustomPositionGroupManager needs
            // PositionManager, and PositionManager needs the custom group sorter, which needs the
            // group manager. The delegate is set at line 300, and no get() may happen before then.
            customPositionGroupManagerProvider = new DelegateFactory<>();
            positionTableSorterCustomPositionGroupsProvider = PositionTableSorterCustomPositionGroups_Factory.create(customPositionGroupManagerProvider);
            // The width getter is assigned inline and memoized. Both it and the text bundle
            // factory must exist before the column meta factory captures them.
            bouleColumnMetaFactoryProvider = DoubleCheck.provider(BouleColumnMetaFactory_Factory.create(platformWidthGetterProvider = DoubleCheck.provider(TwModule_Companion_PlatformWidthGetterFactory.create(AppComponentImpl.getLocalPreferencesProvider(appComponentImpl))), bouleColumnTextBundleFactoryProvider));
            positionPaginatedColumnsManagerProvider = PositionPaginatedColumnsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
            twBondDetailsServiceProvider = DoubleCheck.provider(TwBondDetailsService_Factory.create(AppComponentImpl.getTwHttpClientProvider(appComponentImpl), AppComponentImpl.getTwInstrumentsServiceProvider(appComponentImpl)));
            // The row manager factory is assisted. Each created row manager is a new object that
            // shares the quote service, the statistics manager and the memoized position table
            // state.
            positionTableRowManagerFactoryProvider = PositionTableRowManagerFactory_Impl.create(positionTableRowManagerProvider = PositionTableRowManager_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl), providePositionTableStateProvider));
            positionTableCategoryRowManagerFactoryProvider = PositionTableCategoryRowManagerFactory_Impl.create(positionTableCategoryRowManagerProvider = PositionTableCategoryRowManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
            // The sorter factory captures the category row factory created on the line above. Keep
            // these two lines in this order.
            positionTableSorterCategoryGroupsFactoryProvider = PositionTableSorterCategoryGroupsFactory_Impl.create(positionTableSorterCategoryGroupsProvider = PositionTableSorterCategoryGroups_Factory.create(AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), positionTableCategoryRowManagerFactoryProvider));
            twFixedIncomeInstrumentsServiceProvider = DoubleCheck.provider(TwFixedIncomeInstrumentsService_Factory.create(AppComponentImpl.getTwHttpClientProvider(appComponentImpl)));
            twSettlementPricesServiceProvider = DoubleCheck.provider(TwSettlementPricesService_Factory.create(AppComponentImpl.getTwHttpClientProvider(appComponentImpl)));
            // The position manager takes seventeen providers, including the sorter that still
            // points at the unset custom group delegate. That is allowed only because building the
            // manager is deferred until get(). The raw casts pass the Tw services where
            // differently typed providers are expected.
            positionManagerProvider = DoubleCheck.provider(PositionManager_Factory.create(underlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), positionTableSorterOrderChainsProvider, positionTableSorterCustomPositionGroupsProvider, providePositionTableStateProvider, positionPaginatedColumnsManagerProvider, (Provider) twBondDetailsServiceProvider, AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl), bouleColumnTextBundleFactoryProvider, positionTableRowManagerFactoryProvider, selectedPositionsManagerProvider, positionTableSorterCategoryGroupsFactoryProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), (Provider) twFixedIncomeInstrumentsServiceProvider, (Provider) twSettlementPricesServiceProvider));
            twPositionGroupServiceProvider = DoubleCheck.provider(TwPositionGroupService_Factory.create(AppComponentImpl.getTwHttpClientProvider(appComponentImpl), AppComponentImpl.getJsonBuilderFactoryImplProvider(appComponentImpl)));
            // Completes the custom group cycle. The delegate is memoized, so the sorter and every
            // other consumer share one CustomPositionGroupManager.
            DelegateFactory.setDelegate(customPositionGroupManagerProvider, DoubleCheck.provider(CustomPositionGroupManager_Factory.create(positionManagerProvider, AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl), selectedPositionsManagerProvider, twPositionGroupServiceProvider, AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl))));
            curveDistributionStateProvider = DoubleCheck.provider(CurveDistributionState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), structureChangedTrackerProvider, marketChangedTrackerProvider, underlyingPositionEntriesMapManagerProvider));
            curveAnalysisStateProvider = DoubleCheck.provider(CurveAnalysisState_Factory.create());
            // Unscoped leg entry, turned into an assisted factory on the next line. Each entry is
            // a new object tied to the shared accounts manager and market tracker.
            curveAnalysisOrderLegEntryProvider = CurveAnalysisOrderLegEntry_Factory.create(unifiedAccountsManagerProvider, marketChangedTrackerProvider);
            curveAnalysisOrderLegEntryFactoryProvider = CurveAnalysisOrderLegEntryFactory_Impl.create(curveAnalysisOrderLegEntryProvider);
            curveAnalysisSecurityEntriesStateProvider = DoubleCheck.provider(CurveAnalysisSecurityEntriesState_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), curveAnalysisStateProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, structureChangedTrackerProvider, curveAnalysisOrderLegEntryFactoryProvider));
            // Reuses the profitability and pop services from lines 241 and 242, so order entry and
            // order chain figures come from the same service instances.
            orderChainsProfitabilityCalculatorProvider = DoubleCheck.provider(OrderChainsProfitabilityCalculator_Factory.create(profitabilityServiceProvider, popServiceProvider, AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl)));
            orderChainsProfitabilityStateProvider = DoubleCheck.provider(OrderChainsProfitabilityState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, orderChainsPositionGroupManagerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), orderChainsProfitabilityCalculatorProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), orderEntryManagerProvider));
            // Profitability ties the order entry statistics to the order chain state. Both must be
            // assigned above, and the curve statistics below depend on it.
            orderChainsProfitabilityManagerProvider = DoubleCheck.provider(OrderChainsProfitabilityManager_Factory.create(orderEntryStatisticsStateProvider, orderChainsProfitabilityStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
            // The curve statistics need the distribution, security entries, analysis state and
            // profitability manager. All of them are assigned on the lines above.
            curveAnalysisStatisticsProvider = DoubleCheck.provider(CurveAnalysisStatistics_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), curveDistributionStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisStateProvider, orderEntryLoadingStateProvider, orderChainsProfitabilityManagerProvider));
            curveVisibleStateProvider = DoubleCheck.provider(CurveVisibleState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), structureChangedTrackerProvider, curveDistributionStateProvider, curveAnalysisStateProvider));
            // Placeholder for the curve ticks state. As with the other delegates, it must be given
            // its target through DelegateFactory.setDelegate before any consumer calls get(), or
            // that get() throws IllegalStateException.
            curveTicksStateProvider = new DelegateFactory<>();
            // The quote renderer is not memoized, so each get() builds a new renderer over the
            // shared memoized visible state.
            curveCellQuoteRendererProvider = CurveCellQuoteRenderer_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), curveVisibleStateProvider);
        }

    /**
     * Each create call stores the Provider references it is given, so every field read here must
     * already be assigned. A field still null at that moment stays null inside the factory even if
     * it is set later. Only DelegateFactory placeholders may be passed before they are bound, and
     * nothing may call get() on them until setDelegate runs.
     */
    private void initialize2() {
      // Not scoped, so each consumer (the position flag and the option slider) gets its own
      // CurveITMHelper.
      curveITMHelperProvider = CurveITMHelper_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderEntryLoadingStateProvider, marketChangedTrackerProvider);
      // The _Impl wrapper turns the concrete flag factory into the factory interface callers use
      // to build one flag per call. The concrete factory is also kept in
      // curvePositionFlagProvider.
      curvePositionFlagFactoryProvider = CurvePositionFlagFactory_Impl.create(curvePositionFlagProvider = CurvePositionFlag_Factory.create(curveTicksStateProvider,
          curveVisibleStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), curveITMHelperProvider));
      curveWorkingFlagFactoryProvider = CurveWorkingFlagFactory_Impl.create(curveWorkingFlagProvider = CurveWorkingFlag_Factory.create(orderEntryLoadingStateProvider,
          curveTicksStateProvider, curveVisibleStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      miniCurvePositionFlagFactoryProvider = MiniCurvePositionFlagFactory_Impl.create(miniCurvePositionFlagProvider = MiniCurvePositionFlag_Factory.create(curveTicksStateProvider,
          curveVisibleStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      miniCurveWorkingFlagFactoryProvider = MiniCurveWorkingFlagFactory_Impl.create(miniCurveWorkingFlagProvider = MiniCurveWorkingFlag_Factory.create(orderEntryLoadingStateProvider,
          curveTicksStateProvider, curveVisibleStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // Must come after the four flag factories above, because CurveFlagsState captures them here.
      // It is scoped, so the gutter and the trading manager share one flags state.
      curveFlagsStateProvider = DoubleCheck.provider(CurveFlagsState_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl),
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), curvePositionFlagFactoryProvider,
          curveWorkingFlagFactoryProvider, unifiedAccountsManagerProvider,
          miniCurvePositionFlagFactoryProvider, miniCurveWorkingFlagFactoryProvider));
      curveQuotePriceRangeStateProvider = DoubleCheck.provider(CurveQuotePriceRangeState_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), quotePriceRangeStateProvider, orderEntryLoadingStateProvider,
          marketChangedTrackerProvider, structureChangedTrackerProvider, curveDistributionStateProvider,
          curveTicksStateProvider, curveVisibleStateProvider));
      naturalPriceHelperProvider = NaturalPriceHelper_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // The cast keeps the concrete adapter factory so OrderLegNaturalPriceHelper receives it
      // directly. The field holds the same object. It is unscoped, so each get() builds a new
      // adapter.
      OrderEntryLegToQuoteAdapter_Factory legToQuoteAdapterFactory = (OrderEntryLegToQuoteAdapter_Factory) (orderEntryLegToQuoteAdapterProvider = OrderEntryLegToQuoteAdapter_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl)));
      orderLegNaturalPriceHelperProvider = OrderLegNaturalPriceHelper_Factory.create(naturalPriceHelperProvider,
          legToQuoteAdapterFactory);
      // Option sliders take the ITM helper and the leg natural-price helper, so both must be
      // assigned before this line.
      curveOptionSliderFactoryProvider = CurveOptionSliderFactory_Impl.create(curveOptionSliderProvider = CurveOptionSlider_Factory.create(orderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), curveVisibleStateProvider, curveTicksStateProvider,
          orderEntryOptionChainStateProvider, orderLegNaturalPriceHelperProvider, curveITMHelperProvider));
      miniCurveOptionSliderFactoryProvider = MiniCurveOptionSliderFactory_Impl.create(miniCurveOptionSliderProvider = MiniCurveOptionSlider_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          curveVisibleStateProvider, curveTicksStateProvider));
      // Scoped. The mini stock slider, the leg sliders state and the gutter state all reach this
      // same CurveStockSlider instance.
      curveStockSliderProvider = DoubleCheck.provider(CurveStockSlider_Factory.create(orderEntryManagerProvider,
          curveVisibleStateProvider, curveTicksStateProvider, orderEntryPricingStateProvider,
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // The local alias and the field hold the same scoped provider. The mini slider is built on
      // top of the full-size stock slider.
      Provider miniCurveStockSlider = miniCurveStockSliderProvider = DoubleCheck.provider(MiniCurveStockSlider_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          curveVisibleStateProvider, curveTicksStateProvider, curveStockSliderProvider));
      curveLegSlidersStateProvider = DoubleCheck.provider(CurveLegSlidersState_Factory.create(structureChangedTrackerProvider,
          curveOptionSliderFactoryProvider, miniCurveOptionSliderFactoryProvider, curveStockSliderProvider,
          miniCurveStockSlider));
      curveProfitabilityStateProvider = DoubleCheck.provider(CurveProfitabilityState_Factory.create(orderEntryStatisticsStateProvider,
          curveTicksStateProvider, curveVisibleStateProvider));
      curveIndicatorsStateProvider = DoubleCheck.provider(CurveIndicatorsState_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          curveVisibleStateProvider, dividendsProvider, earningsProvider));
      curveLastPriceTickerStateProvider = DoubleCheck.provider(CurveLastPriceTickerState_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderEntryLoadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider,
          curveAnalysisStateProvider));
      // The gutter depends on the flags, leg sliders, stock slider and last-price ticker states,
      // so it has to follow all of them.
      Provider curveGutterState = curveGutterStateProvider = DoubleCheck.provider(CurveGutterState_Factory.create(orderEntryLoadingStateProvider,
          curveFlagsStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), curveTicksStateProvider,
          curveVisibleStateProvider, curveLegSlidersStateProvider, curveStockSliderProvider,
          structureChangedTrackerProvider, curveLastPriceTickerStateProvider));
      // The trading manager composes nearly every curve state, including the gutter just built.
      // CurveColumn depends on it, so it must precede the column factory.
      Provider curveTradingManager = curveTradingManagerProvider = DoubleCheck.provider(CurveTradingManager_Factory.create(orderEntryManagerProvider,
          curveVisibleStateProvider, curveTicksStateProvider, curveCellQuoteRendererProvider,
          curveFlagsStateProvider, curveQuotePriceRangeStateProvider, curveLegSlidersStateProvider,
          curveProfitabilityStateProvider, curveDistributionStateProvider, curveIndicatorsStateProvider,
          curveGutterState, curveLastPriceTickerStateProvider));
      // This closes a cycle: CurveColumn needs the trading manager, which needs the ticks state,
      // and CurveTicksState needs this column factory. The placeholder bound right after this
      // breaks the loop. setDelegate may be called only once per placeholder, and a second call
      // throws.
      curveColumnFactoryProvider = CurveColumnFactory_Impl.create(curveColumnProvider = CurveColumn_Factory.create(curveVisibleStateProvider,
          curveTradingManager));
      // The ticks state was handed out earlier as a placeholder; it is bound to its real provider here.
      DelegateFactory.setDelegate(curveTicksStateProvider,
          DoubleCheck.provider(CurveTicksState_Factory.create(orderEntryLoadingStateProvider,
          orderEntryOptionChainStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          curveColumnFactoryProvider)));
      // From here on the ticks state placeholder is bound. The graphics state also reads the
      // gutter state assigned above.
      curveAnalysisGraphicsStateProvider = DoubleCheck.provider(CurveAnalysisGraphicsState_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider,
          curveAnalysisStatisticsProvider, curveTicksStateProvider, curveGutterStateProvider,
          curveDistributionStateProvider, curveVisibleStateProvider));
      // The Y-scale updater takes the graphics state, so it must follow it.
      curveAnalysisScaleYUpdaterProvider = DoubleCheck.provider(CurveAnalysisScaleYUpdater_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderEntryLoadingStateProvider, curveAnalysisStateProvider, curveAnalysisGraphicsStateProvider,
          curveAnalysisSecurityEntriesStateProvider));
      // Unscoped: each get() builds a new expired-option helper.
      curveAnalysisOptionExpiredHelperProvider = CurveAnalysisOptionExpiredHelper_Factory.create(curveAnalysisStateProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      curveAnalysisPaginatedColumnsManagerProvider = DoubleCheck.provider(CurveAnalysisPaginatedColumnsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      // The analysis manager captures the scale updater, the expired helper and the paginated
      // columns manager, so all three are assigned first. It is scoped, so the action menu factory
      // below shares this one manager.
      curveAnalysisManagerProvider = DoubleCheck.provider(CurveAnalysisManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          curveDistributionStateProvider, orderEntryLoadingStateProvider, orderEntryPricingStateProvider,
          marketChangedTrackerProvider, structureChangedTrackerProvider,
          curveAnalysisSecurityEntriesStateProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl),
          orderEntryOptionChainStateProvider, curveAnalysisStatisticsProvider, orderEntryManagerProvider,
          curveAnalysisStateProvider, curveTicksStateProvider, curveVisibleStateProvider,
          curveAnalysisScaleYUpdaterProvider, curveAnalysisOptionExpiredHelperProvider,
          selectedPositionsManagerProvider, curveAnalysisPaginatedColumnsManagerProvider));
      // ManagePositionActionMenuFactory is built inline and stored in its field. It needs
      // curveAnalysisManagerProvider, which is why it follows the curve analysis wiring. The outer
      // mobile menu factory wraps it.
      mobileManagePositionsViewActionMenuFactoryProvider = DoubleCheck.provider(MobileManagePositionsViewActionMenuFactory_Factory.create(managePositionActionMenuFactoryProvider = DoubleCheck.provider(ManagePositionActionMenuFactory_Factory.create(selectedSecurityManagerProvider,
          selectedPositionsManagerProvider, setOfManagePositionActionHandlerProvider,
          orderEntryLegHelperProvider, orderEntryPermutatorProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), futuresRollEntryManagerProvider,
          underlyingPositionEntriesMapManagerProvider, providePositionTableStateProvider,
          customPositionGroupManagerProvider, curveAnalysisManagerProvider)),
          (Provider) androidManagePositionsActionHandlerProvider,
          underlyingWorkingOrderStatusesManagerProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl)));
      managePositionsCoordinatorImplProvider = DoubleCheck.provider(ManagePositionsCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppFragmentManagerProvider(appComponentImpl)));
      // HomeViewModel below takes this provider, so it must be assigned before the home view model
      // line.
      managePositionsViewModelProvider = DoubleCheck.provider(ManagePositionsViewModel_Factory.create(selectedPositionsManagerProvider,
          (Provider) mobileManagePositionsViewActionMenuFactoryProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          (Provider) managePositionsCoordinatorImplProvider));
      // The quote alert service is scoped and stored in its own field. The alerts manager is
      // scoped as well.
      quoteAlertsManagerProvider = DoubleCheck.provider(QuoteAlertsManager_Factory.create((Provider) (twQuoteAlertServiceProvider = DoubleCheck.provider(TwQuoteAlertService_Factory.create(AppComponentImpl.getProvidesVastHttpClientProvider(appComponentImpl),
          AppComponentImpl.getJsonBuilderFactoryImplProvider(appComponentImpl)))), AppComponentImpl.getTwQuoteAlertStreamerProvider(appComponentImpl),
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), selectedSecurityManagerProvider,
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl)));
      // The _Impl wrapper lets callers build a separate OrderStatusesStateNotifier per call from
      // the same captured providers.
      orderStatusesStateNotifierFactoryProvider = OrderStatusesStateNotifierFactory_Impl.create(orderStatusesStateNotifierProvider = OrderStatusesStateNotifier_Factory.create(AppComponentImpl.getProvideOrderStatusesMonitorProvider(appComponentImpl),
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getProvideDoughLoggerFactoryProvider(appComponentImpl)));
      // Scoped, so the notification settings state and HomeViewModel share one preference service.
      twCommunicationPreferenceServiceProvider = DoubleCheck.provider(TwCommunicationPreferenceService_Factory.create(AppComponentImpl.getTwHttpClientProvider(appComponentImpl),
          AppComponentImpl.getJsonBuilderFactoryImplProvider(appComponentImpl)));
      // Unscoped: each get() builds a new settings state. HomeViewModel is scoped and therefore
      // holds a single one.
      notificationSettingsStateProvider = NotificationSettingsState_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl),
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), twCommunicationPreferenceServiceProvider,
          AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl), AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl),
          AppComponentImpl.getProvideApplicationContextProvider(appComponentImpl));
      // The caching layer wraps the HTTP service, and both are scoped. The home view model and the
      // trade coordinator receive the caching instance.
      cachingContentStackServiceProvider = DoubleCheck.provider(CachingContentStackService_Factory.create(httpContentStackServiceProvider = DoubleCheck.provider(HttpContentStackService_Factory.create(AppComponentImpl.getProvideContentStackDeliveryTokenProvider(appComponentImpl),
          AppComponentImpl.getProvideContentStackApiKeyProvider(appComponentImpl), AppComponentImpl.getProvidesTwEnvironmentProvider(appComponentImpl),
          AppComponentImpl.getOkHttpClientImplProvider(appComponentImpl), AppComponentImpl.getJsonResponseConverterImplProvider(appComponentImpl)))));
      // This captures homeCoordinatorImplProvider while it is still an unbound placeholder. No
      // get() on this provider may happen before the home coordinator is bound below.
      // provideAppTwSessionProvider appears in two argument positions, and argument order must match the
      // factory's parameter order.
      homeViewModelProvider = DoubleCheck.provider(HomeViewModel_Factory.create(AppComponentImpl.getProvideApplicationContextProvider(appComponentImpl),
          AppComponentImpl.getAppPrefsProvider(appComponentImpl), twMobileHomeManagerProvider,
          AppComponentImpl.getCashManagementManagerProvider(appComponentImpl), AppComponentImpl.getCashManagementServiceProvider(appComponentImpl),
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          homeBottomBarConfigurationSheetViewModalProvider, managePositionsViewModelProvider,
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getStreamerStateManagerProvider(appComponentImpl),
          AppComponentImpl.getMobileSessionFacadeProvider(appComponentImpl), AppComponentImpl.getProvideNotificationManagerProvider(appComponentImpl),
          AppComponentImpl.getPushNotificationManagerProvider(appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl),
          quoteAlertsManagerProvider, tradeViewTransitionHelperProvider, AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl),
          orderStatusesStateNotifierFactoryProvider, notificationSettingsStateProvider,
          (Provider) cachingContentStackServiceProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl), twCommunicationPreferenceServiceProvider));
      // Scoped. The home coordinator, the selected security view models and the quote alert
      // coordinator all share this one manager.
      simpleSelectedSecurityManagerProvider = DoubleCheck.provider(SimpleSelectedSecurityManager_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl)));
      // Placeholder for a cycle: the home coordinator needs the trade coordinator, and the trade
      // coordinator needs the home coordinator. It is created empty here and bound after the home
      // coordinator.
      tradeCoordinatorImplProvider = new DelegateFactory<>();
      // The three transfer detail states are scoped and passed to both the transfer and the V2
      // transfer coordinators, so both flows use the same state objects.
      providesTransferDetailsConfirmationStateProvider = DoubleCheck.provider(TransferMoneyModule_Companion_ProvidesTransferDetailsConfirmationStateFactory.create());
      providesTransferDetailsStateProvider = DoubleCheck.provider(TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory.create());
      providesTransferDetailsAccountStateProvider = DoubleCheck.provider(TransferMoneyModule_Companion_ProvidesTransferDetailsAccountStateFactory.create());
      transferMoneyCoordinatorImplProvider = DoubleCheck.provider(TransferMoneyCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppFragmentManagerProvider(appComponentImpl),
          providesTransferDetailsConfirmationStateProvider, providesTransferDetailsStateProvider,
          providesTransferDetailsAccountStateProvider));
      transferMoneyV2CoordinatorImplProvider = DoubleCheck.provider(TransferMoneyV2CoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppFragmentManagerProvider(appComponentImpl),
          providesTransferDetailsConfirmationStateProvider, providesTransferDetailsStateProvider,
          providesTransferDetailsAccountStateProvider));
      notificationPermissionsManagerImplProvider = DoubleCheck.provider(NotificationPermissionsManagerImpl_Factory.create(AppComponentImpl.getIsUnderTestProvider(appComponentImpl)));
      // Scoped. The home coordinator and the research service below receive this same web view
      // service.
      webViewServiceProvider = DoubleCheck.provider(WebViewService_Factory.create(AppComponentImpl.getProvidesTwEnvironmentProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl),
          selectedSecurityManagerProvider, AppComponentImpl.getPreferenceManagerProvider(appComponentImpl),
          AppComponentImpl.getTrackingSessionIdManagerProvider(appComponentImpl), AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl),
          AppComponentImpl.getTwSessionServiceProvider(appComponentImpl)));
      // Binds the home coordinator placeholder. Every provider above that captured
      // homeCoordinatorImplProvider resolves through this binding, and get() on it works only from
      // here on.
      DelegateFactory.setDelegate(homeCoordinatorImplProvider,
          DoubleCheck.provider(HomeCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppActivityProvider(appComponentImpl),
          homeViewModelProvider, AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), simpleSelectedSecurityManagerProvider,
          (Provider) tradeCoordinatorImplProvider, AppComponentImpl.getAppCoordinatorImplProvider(appComponentImpl),
          (Provider) transferMoneyCoordinatorImplProvider, (Provider) transferMoneyV2CoordinatorImplProvider,
          (Provider) notificationPermissionsManagerImplProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getAndroidDeepLinkHandlerImplProvider(appComponentImpl), AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl), webViewServiceProvider,
          bracketOrderEntryManagerProvider, AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl),
          AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl))));
      columnConfigCoordinatorImplProvider = DoubleCheck.provider(ColumnConfigCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppFragmentManagerProvider(appComponentImpl)));
      // Binds the trade coordinator placeholder created above. It needs
      // columnConfigCoordinatorImplProvider, which is why that line comes first.
      DelegateFactory.setDelegate(tradeCoordinatorImplProvider,
          DoubleCheck.provider(TradeCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppActivityProvider(appComponentImpl),
          AppComponentImpl.getProvideAppFragmentManagerProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          (Provider) columnConfigCoordinatorImplProvider, bracketOrderEntryManagerProvider,
          selectedPositionsManagerProvider, (Provider) cachingContentStackServiceProvider,
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl))));
      // The drag helpers capture the ticks state, which is bound above.
      optionLegDragHelperProvider = DoubleCheck.provider(OptionLegDragHelper_Factory.create(orderEntryManagerProvider,
          orderEntryOptionChainStateProvider, curveTicksStateProvider));
      stockLegDragHelperProvider = DoubleCheck.provider(StockLegDragHelper_Factory.create(orderEntryPricingStateProvider,
          curveTicksStateProvider, orderEntryManagerProvider));
      // Unscoped. The watchlist table manager factory captures it, and each manager built gets its
      // own columns manager.
      watchlistPaginatedColumnsManagerProvider = WatchlistPaginatedColumnsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
      watchlistTableManagerProvider = WatchlistTableManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), watchlistPaginatedColumnsManagerProvider,
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), bouleColumnTextBundleFactoryProvider,
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl));
      // Consumers inject this module-provided, scoped manager rather than the bare factory. As a
      // result the watchlist view model, filter view model and table state share one manager.
      provideWatchlistTableManagerProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideWatchlistTableManagerFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl),
          watchlistTableManagerProvider));
      watchlistCoordinatorImplProvider = DoubleCheck.provider(WatchlistCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppFragmentManagerProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), (Provider) columnConfigCoordinatorImplProvider,
          (Provider) homeCoordinatorImplProvider));
      // Scoped. Both the watchlist header and the search header build on this same home header
      // view model.
      homeHeaderViewModelProvider = DoubleCheck.provider(HomeHeaderViewModel_Factory.create((Provider) homeCoordinatorImplProvider,
          AppComponentImpl.getStreamerStateManagerProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // The table state comes from the scoped manager, so the watchlist header sees state from the
      // same manager the watchlist view model uses.
      provideWatchlistTableStateProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideWatchlistTableStateFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl),
          provideWatchlistTableManagerProvider));
      watchlistHeaderViewModelProvider = WatchlistHeaderViewModel_Factory.create(homeHeaderViewModelProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), (Provider) watchlistCoordinatorImplProvider,
          provideWatchlistTableStateProvider);
      watchlistViewModelProvider = WatchlistViewModel_Factory.create(AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl),
          provideWatchlistTableManagerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), (Provider) watchlistCoordinatorImplProvider,
          (Provider) homeCoordinatorImplProvider, watchlistHeaderViewModelProvider);
      watchlistFilterViewModelProvider = WatchlistFilterViewModel_Factory.create(provideWatchlistTableManagerProvider,
          (Provider) watchlistCoordinatorImplProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // searchCoordinatorImplProvider holds the unscoped factory. Only requests through
      // bindSearchCoordinatorProvider share one coordinator.
      bindSearchCoordinatorProvider = DoubleCheck.provider((Provider) (searchCoordinatorImplProvider = SearchCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppActivityProvider(appComponentImpl),
          homeViewModelProvider, (Provider) homeCoordinatorImplProvider)));
      twSymbolSearchServiceProvider = DoubleCheck.provider(TwSymbolSearchService_Factory.create(AppComponentImpl.getProvidesVastHttpClientProvider(appComponentImpl)));
      // Built inside out: proxy client, then HTTP research service, then caching layer. The scoped
      // proxy client is reused by the news service further down.
      cachingRefinitivResearchServiceProvider = DoubleCheck.provider(CachingRefinitivResearchService_Factory.create(httpRefinitivResearchServiceProvider = DoubleCheck.provider(HttpRefinitivResearchService_Factory.create(refinitivProxyClientProvider = DoubleCheck.provider(RefinitivProxyClient_Factory.create(AppComponentImpl.getProvidesVastHttpClientProvider(appComponentImpl),
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl))), AppComponentImpl.getProvidesTwEnvironmentProvider(appComponentImpl),
          webViewServiceProvider))));
      // The local alias passes the same scoped filtering manager to the search header. The search
      // view model reaches it through the field.
      Provider filteringSymbolSearchManager = provideFilteringSymbolSearchManagerProvider = DoubleCheck.provider(SymbolSearchManagerModule_ProvideFilteringSymbolSearchManagerFactory.create(AppComponentImpl.getSymbolSearchManagerModule(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          (Provider) twSymbolSearchServiceProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), (Provider) cachingRefinitivResearchServiceProvider));
      searchHeaderViewModelProvider = SearchHeaderViewModel_Factory.create(homeHeaderViewModelProvider,
          bindSearchCoordinatorProvider, filteringSymbolSearchManager, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      positionIndicatorsHelperFactoryProvider = DoubleCheck.provider(PositionIndicatorsHelper_Factory_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // SearchBodyViewModel receives positionIndicatorsHelperFactoryProvider, the scoped PositionIndicatorsHelper.Factory
      // assigned just above.
      searchBodyViewModelFactoryProvider = SearchBodyViewModel_Factory_Impl.create(searchBodyViewModelProvider = SearchBodyViewModel_Factory.create(AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          positionIndicatorsHelperFactoryProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          tradeViewTransitionHelperProvider));
      // The search view model gets the body view model factory, not an instance, so it builds its
      // own body view models through it.
      searchViewModelProvider = SearchViewModel_Factory.create(searchHeaderViewModelProvider,
          AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), provideFilteringSymbolSearchManagerProvider,
          bindSearchCoordinatorProvider, searchBodyViewModelFactoryProvider);
      // Unscoped: each quote overview view model below gets its own SelectedSecurityViewModel over
      // the shared selected security manager.
      selectedSecurityViewModelProvider = SelectedSecurityViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          simpleSelectedSecurityManagerProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
      orderChainsTableManagerProvider = DoubleCheck.provider(OrderChainsTableManager_Factory.create(AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl),
          orderChainsStatisticsUpdaterProvider, orderChainServiceProvider,
          AppComponentImpl.getOrderChainMessageHandlerProvider(appComponentImpl), bouleColumnTextBundleFactoryProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getProvideDoughLoggerFactoryProvider(appComponentImpl)));
      // Scoped. The local alias passes this same coordinator to the underlying quote details view
      // model.
      Provider quoteAlertCoordinator = quoteAlertCoordinatorImplProvider = DoubleCheck.provider(QuoteAlertCoordinatorImpl_Factory.create(simpleSelectedSecurityManagerProvider));
      underlyingQuoteDetailsViewModelProvider = UnderlyingQuoteDetailsViewModel_Factory.create(selectedSecurityViewModelProvider,
          tradeViewTransitionHelperProvider, orderChainsTableManagerProvider,
          underlyingPositionEntriesMapManagerProvider, (Provider) homeCoordinatorImplProvider, quoteAlertCoordinator,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl));
      dxFeedNativeCandleSeriesServiceProvider = DoubleCheck.provider(DxFeedNativeCandleSeriesService_Factory.create(AppComponentImpl.getDxFeedNativeQuoteStreamerImplProvider(appComponentImpl)));
      // The chart state is scoped and fed by the scoped candle series service, so every chart view
      // model built here shares one chart state.
      chartViewModelProvider = ChartViewModel_Factory.create(provideUnderlyingQuoteDetailsChartStateProvider = DoubleCheck.provider(TwModule_Companion_ProvideUnderlyingQuoteDetailsChartStateFactory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          dxFeedNativeCandleSeriesServiceProvider)), selectedSecurityViewModelProvider,
          underlyingWorkingOrderStatusesManagerProvider, underlyingPositionEntriesMapManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl));
      refinitivNewsServiceProvider = DoubleCheck.provider(RefinitivNewsService_Factory.create(refinitivProxyClientProvider));
      quoteOverviewPagerViewModelProvider = QuoteOverviewPagerViewModel_Factory.create(newsManagerProvider = DoubleCheck.provider(NewsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          (Provider) refinitivNewsServiceProvider)), selectedSecurityViewModelProvider,
          underlyingOrderStatusesManagerProvider, underlyingPositionEntriesMapManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // Unscoped. The quote details order status manager and OrderStatusManager are separate
      // scoped providers, so each gets its own pagination manager.
      orderStatusPaginationManagerProvider = OrderStatusPaginationManager_Factory.create(AppComponentImpl.getProvideDoughLoggerFactoryProvider(appComponentImpl),
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), underlyingOrderStatusesManagerProvider,
          AppComponentImpl.getTwOrderStatusServiceProvider(appComponentImpl), AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl));
      provideQuoteDetailsOrderStatusManagerProvider = DoubleCheck.provider(MobileAppTradingModule_ProvideQuoteDetailsOrderStatusManagerFactory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderStatusPaginationManagerProvider));
      orderStatusManagerProvider = DoubleCheck.provider(OrderStatusManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderStatusPaginationManagerProvider));
      // The complex order coordinator is built inline and stored in its field. Both it and the
      // delegate capture the home coordinator, which is already bound above.
      manageOrderStatusActionsDelegateImplProvider = DoubleCheck.provider(ManageOrderStatusActionsDelegateImpl_Factory.create((Provider) (complexOrderCoordinatorImplProvider = DoubleCheck.provider(ComplexOrderCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppFragmentManagerProvider(appComponentImpl),
          (Provider) homeCoordinatorImplProvider))), (Provider) homeCoordinatorImplProvider,
          AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl)));
      quoteOverviewOrdersViewModelProvider = QuoteOverviewOrdersViewModel_Factory.create(selectedSecurityViewModelProvider,
          provideQuoteDetailsOrderStatusManagerProvider, orderStatusManagerProvider,
          underlyingOrderStatusesManagerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideOrderStatusesMonitorProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          (Provider) manageOrderStatusActionsDelegateImplProvider);
      // Reuses the same scoped mobile action menu factory that the manage positions view model
      // received.
      quoteOverviewPositionsViewModelProvider = QuoteOverviewPositionsViewModel_Factory.create(selectedSecurityViewModelProvider,
          underlyingPositionEntriesMapManagerProvider,
          (Provider) mobileManagePositionsViewActionMenuFactoryProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          selectedPositionsManagerProvider);
      // Reads through the same caching research service that the filtering symbol search manager
      // uses.
      quoteFundamentalsViewModelProvider = QuoteFundamentalsViewModel_Factory.create(selectedSecurityViewModelProvider,
          (Provider) cachingRefinitivResearchServiceProvider);
    }

    /**
     * Assigns providers strictly in dependency order. A factory keeps the Provider reference it
     * was given at create time. Moving a line above the assignment of a field it reads passes null
     * into that factory, and nothing fails until the first get(). Any field read here but not
     * assigned here must already be set when this method runs.
     */
    private void initialize3() {
      // Reads selectedSecurityViewModelProvider, homeCoordinatorImplProvider and
      // tradeViewTransitionHelperProvider, which are not assigned in this method, so they must be
      // set before it is called. The raw (Provider) casts switch off generic checks on those
      // arguments. A raw-cast argument in the wrong position still compiles, so keep positions
      // matched to the factory's parameters.
      this.quoteDetailsViewModelProvider = QuoteDetailsViewModel_Factory.create(selectedSecurityViewModelProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          tradeViewTransitionHelperProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl));
      // Scoped, so every consumer shares one watchlist service. It must be assigned before the
      // watchlists manager on the next statement captures it.
      this.provideTwWatchlistServiceProvider = DoubleCheck.provider(TwTradingModule_ProvideTwWatchlistServiceFactory.create(AppComponentImpl.getTwWatchlistServiceProvider(appComponentImpl)));
      // Scoped manager. The market health view model on the next statement depends on this one
      // shared instance.
      this.watchlistsManagerProvider = DoubleCheck.provider(WatchlistsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl),
          provideTwWatchlistServiceProvider));
      // Unscoped: each get() builds a new market health view model, but all of them share the
      // scoped watchlists manager.
      this.quoteOverviewMarketHealthViewModelProvider = QuoteOverviewMarketHealthViewModel_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl),
          watchlistsManagerProvider);
      // newsManagerProvider is read but not assigned here, so it must already be set.
      this.quoteNewsViewModelProvider = QuoteNewsViewModel_Factory.create(selectedSecurityViewModelProvider,
          newsManagerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // refinitivNewsServiceProvider is also captured later by the top news manager and the crypto
      // news view model. All three must see the same field value, so it has to be set before this
      // method.
      this.newsStoryViewModelProvider = NewsStoryViewModel_Factory.create(refinitivNewsServiceProvider);
      // Scoped, so one UpcomingEventsHelper.Factory serves every consumer. It must come before the
      // next statement, which passes it into the quote overview section helper.
      this.upcomingEventsHelperFactoryProvider = DoubleCheck.provider(UpcomingEventsHelper_Factory_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // The section helper field is assigned inside the argument list and stays set for later
      // readers. It is scoped, so every QuoteOverviewViewModel built from this provider gets the
      // same helper.
      this.quoteOverviewViewModelProvider = QuoteOverviewViewModel_Factory.create(quoteOverviewSectionHelperProvider = DoubleCheck.provider(QuoteOverviewSectionHelper_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          provideQuoteDetailsOrderStatusManagerProvider, underlyingPositionEntriesMapManagerProvider,
          upcomingEventsHelperFactoryProvider, simpleSelectedSecurityManagerProvider)), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          selectedPositionsManagerProvider);
      // Both research and content services are passed through raw casts. Swapping the first and
      // third arguments would compile, so keep them in the factory's parameter order.
      this.symbolDetailsViewModelProvider = SymbolDetailsViewModel_Factory.create((Provider) cachingRefinitivResearchServiceProvider,
          selectedSecurityViewModelProvider, (Provider) cachingContentStackServiceProvider);
      this.quoteAlertListViewModelProvider = QuoteAlertListViewModel_Factory.create(quoteAlertsManagerProvider,
          selectedSecurityViewModelProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          (Provider) quoteAlertCoordinatorImplProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl));
      // The call-to-action manager field is assigned inline here and reused later by the dashboard
      // view model, so this statement must stay above that one. The account manager provider fills
      // two separate CallToActionManager parameters. Arguments are positional, so both entries
      // must stay.
      this.userActivityViewModelProvider = UserActivityViewModel_Factory.create(callToActionManagerProvider = DoubleCheck.provider(CallToActionManager_Factory.create(AppComponentImpl.getTwSessionServiceProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl))), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), homeHeaderViewModelProvider,
          (Provider) homeCoordinatorImplProvider, AppComponentImpl.getAppPrefsProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl));
      // Three things happen in one statement. The Android handler is scoped, giving one shared
      // instance. The warning handler field is assigned. The same factory is kept in a local with
      // its concrete type, so it can be passed on below. The warning handler factory itself is not
      // wrapped in DoubleCheck, so each get() on it runs its creation again, over the one shared
      // Android handler.
      ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory warningOrderStatusHandlerFactory = (ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory) (warningOrderStatusHandlerProvider = ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory.create(androidWarningOrderStatusHandlerProvider = DoubleCheck.provider(ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory.create())));
      // Takes the concrete warning handler factory from the statement above, so this line cannot
      // move above it.
      this.warningCancelOrderServiceProvider = DoubleCheck.provider(WarningCancelOrderService_Factory.create(provideTwAccountServiceProvider,
          (Provider) twComplexOrderEntryServiceProvider, warningOrderStatusHandlerFactory));
      // Scoped activity tab order status manager. It must be assigned before the liquidity
      // allocation view model captures it.
      this.provideActivityTabOrderStatusManagerProvider = DoubleCheck.provider(MobileAppTradingModule_ProvideActivityTabOrderStatusManagerFactory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderStatusPaginationManagerProvider));
      this.liquidityAllocationDetailsViewModelProvider = LiquidityAllocationDetailsViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          warningCancelOrderServiceProvider, provideActivityTabOrderStatusManagerProvider);
      // Reads futuresRollEntryManagerProvider and structureChangedTrackerProvider, which are not
      // assigned in this method, so both must already be set. Scoped, so the zero hash dialog
      // below shares the one form state helper.
      this.orderEntryOrderFormStateHelperProvider = DoubleCheck.provider(OrderEntryOrderFormStateHelper_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderEntryManagerProvider, structureChangedTrackerProvider, futuresRollEntryManagerProvider));
      this.zeroHashDialogViewModelProvider = ZeroHashDialogViewModel_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl),
          (Provider) cachingContentStackServiceProvider, AppComponentImpl.getProvideAppActivityProvider(appComponentImpl),
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), orderEntryLoadingStateProvider,
          orderEntryOrderFormStateHelperProvider, orderEntryManagerProvider,
          (Provider) tradeCoordinatorImplProvider);
      // Must come before the order confirmation V2 provider, which takes this provider as an
      // argument.
      this.bracketOrderConfirmationViewModelProvider = BracketOrderConfirmationViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // Fifteen positional arguments. Three are raw casts, and their positions are not type
      // checked, so match them to the factory's parameter order when editing.
      this.orderConfirmationViewModelV2Provider = OrderConfirmationViewModelV2_Factory.create(orderEntryManagerProvider,
          (Provider) homeCoordinatorImplProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl),
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), (Provider) tradeCoordinatorImplProvider,
          AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl),
          bracketOrderEntryManagerProvider, bracketOrderConfirmationViewModelProvider,
          futuresRollEntryManagerProvider, AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl),
          orderEntryLoadingStateProvider, orderEntryPricingStateProvider);
      this.tradeHeaderViewModelProvider = TradeHeaderViewModel_Factory.create(homeHeaderViewModelProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), (Provider) tradeCoordinatorImplProvider,
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), orderEntryManagerProvider, orderEntryLoadingStateProvider);
      this.quoteAlertCreateViewModelProvider = QuoteAlertCreateViewModel_Factory.create(quoteAlertsManagerProvider,
          selectedSecurityViewModelProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          (Provider) homeCoordinatorImplProvider, (Provider) quoteAlertCoordinatorImplProvider);
      // Shared by the underlying and crypto trade view models and by the stop loss entry below. It
      // must be assigned before all three.
      this.orderTypeModelProvider = OrderTypeModel_Factory.create(orderEntryTimeInForceStateProvider,
          orderEntryManagerProvider, orderEntryPricingStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // Scoped, so the quantity view model and the bracket trigger entry share one dry-run
      // manager. It must come before both.
      this.twAmarginationDryRunManagerProvider = DoubleCheck.provider(TwAmarginationDryRunManager_Factory.create(AppComponentImpl.getTwAmarginationServiceProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), orderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), structureChangedTrackerProvider, marketChangedTrackerProvider,
          orderEntryPricingStateProvider));
      this.quantityViewModelProvider = QuantityViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderEntryMutationHelperProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          twAmarginationDryRunManagerProvider);
      // The MidNat factory wraps the concrete factory and is stored in midNatViewModelFactoryProvider. The price
      // view model and the roll futures price view model both read it, so it must come first.
      this.midNatViewModelFactoryProvider = MidNatViewModel_Factory_Impl.create(midNatViewModelProvider = MidNatViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      this.priceViewModelProvider = PriceViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderEntryMutationHelperProvider, orderEntryPricingStateProvider, midNatViewModelFactoryProvider);
      // Has only a dispatcher dependency. It is reused by the underlying trade view model and by
      // the close-at-profit and stop loss entries further down.
      this.timeInForceModelProvider = TimeInForceModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // Depends on the order type, quantity, price and time-in-force providers assigned just
      // above. Those four lines must stay before this one.
      this.underlyingTradeViewModelV2Provider = UnderlyingTradeViewModelV2_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderEntryLoadingStateProvider, AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl),
          bracketOrderEntryManagerProvider, orderEntryManagerProvider, (Provider) homeCoordinatorImplProvider,
          orderEntryStatisticsStateProvider, orderEntryTimeInForceStateProvider,
          orderEntryMutationHelperProvider, AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl), orderTypeModelProvider,
          quantityViewModelProvider, priceViewModelProvider, timeInForceModelProvider,
          orderEntryPricingStateProvider);
      // Scoped, so one fractional quantity helper factory serves every crypto inputs view model.
      this.cryptoEstimatedFractionalQuantityHelperFactoryProvider = DoubleCheck.provider(CryptoEstimatedFractionalQuantityHelper_Factory_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // Scoped for the same reason, and must be assigned before the crypto inputs view model reads
      // it.
      this.cryptoEstimatedDollarAmountHelperFactoryProvider = DoubleCheck.provider(CryptoEstimatedDollarAmountHelper_Factory_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // Gets cryptoEstimatedFractionalQuantityHelperFactoryProvider then cryptoEstimatedDollarAmountHelperFactoryProvider by position. These are different factory
      // types, so their order must match the factory's parameters.
      this.cryptoInputsViewModelProvider = CryptoInputsViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderEntryMutationHelperProvider, cryptoEstimatedFractionalQuantityHelperFactoryProvider, cryptoEstimatedDollarAmountHelperFactoryProvider,
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
      // Reuses the order type and price providers built for the underlying flow. Each get() still
      // builds its own instances, because neither provider is scoped.
      this.cryptoTradeViewModelV2Provider = CryptoTradeViewModelV2_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderEntryLoadingStateProvider, AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), orderEntryManagerProvider,
          (Provider) homeCoordinatorImplProvider, orderEntryStatisticsStateProvider,
          AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), orderTypeModelProvider,
          cryptoInputsViewModelProvider, priceViewModelProvider, orderEntryPricingStateProvider,
          underlyingPositionEntriesMapManagerProvider);
      // The quantity, order type and price models must all be assigned before the roll futures V2
      // view model captures them.
      this.rollFuturesQuantityModelProvider = RollFuturesQuantityModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          futuresRollEntryManagerProvider);
      this.rollFuturesOrderTypeModelProvider = RollFuturesOrderTypeModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          futuresRollEntryManagerProvider);
      // Reads midNatViewModelFactoryProvider, so it depends on the MidNat line above.
      this.rollFuturesPriceViewModelProvider = RollFuturesPriceViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          midNatViewModelFactoryProvider, futuresRollEntryManagerProvider);
      this.rollFuturesViewModelV2Provider = RollFuturesViewModelV2_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          futuresRollEntryManagerProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl),
          rollFuturesQuantityModelProvider, rollFuturesOrderTypeModelProvider,
          rollFuturesPriceViewModelProvider);
      // Both casts are raw, so argument order is not checked here.
      this.releaseNotesViewModelProvider = ReleaseNotesViewModel_Factory.create(AppComponentImpl.getProvideApplicationContextProvider(appComponentImpl),
          (Provider) cachingContentStackServiceProvider, (Provider) homeCoordinatorImplProvider);
      // The four position management view models all read managePositionsCoordinatorImplProvider.
      // That field is not assigned in this method, so it must already be set.
      this.rollExpirationsViewModelProvider = RollExpirationsViewModel_Factory.create((Provider) managePositionsCoordinatorImplProvider);
      this.rollStrikesViewModelProvider = RollStrikesViewModel_Factory.create((Provider) managePositionsCoordinatorImplProvider);
      this.closePositionViewModelProvider = ClosePositionViewModel_Factory.create((Provider) managePositionsCoordinatorImplProvider);
      this.closePositionAtProfitViewModelProvider = ClosePositionAtProfitViewModel_Factory.create((Provider) managePositionsCoordinatorImplProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // Scoped coordinator. It must be assigned before the positions filter view model captures
      // it.
      this.positionsCoordinatorImplProvider = DoubleCheck.provider(PositionsCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppFragmentManagerProvider(appComponentImpl),
          (Provider) columnConfigCoordinatorImplProvider, (Provider) homeCoordinatorImplProvider));
      this.positionsFilterViewModelProvider = PositionsFilterViewModel_Factory.create(AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          (Provider) positionsCoordinatorImplProvider, positionManagerProvider);
      // The FundingHistoryViewModel factory is stored in its field and kept in a local with its
      // concrete type. The TransferMoneyV2 factory on the next statement takes that object
      // directly.
      FundingHistoryViewModel_Factory fundingHistoryFactory = (FundingHistoryViewModel_Factory) (fundingHistoryViewModelProvider = FundingHistoryViewModel_Factory.create(AppComponentImpl.getCashManagementManagerProvider(appComponentImpl),
          (Provider) transferMoneyV2CoordinatorImplProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      this.transferMoneyV2ViewModelProvider = TransferMoneyV2ViewModel_Factory.create((Provider) transferMoneyV2CoordinatorImplProvider,
          fundingHistoryFactory, webViewServiceProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getCashManagementManagerProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // The top news manager is scoped and assigned inline. The top news view model provider
      // itself is unscoped, so the dashboard below gets a fresh TopNewsViewModel on each get().
      this.topNewsViewModelProvider = TopNewsViewModel_Factory.create(topNewsManagerProvider = DoubleCheck.provider(TopNewsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          refinitivNewsServiceProvider)), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          (Provider) homeCoordinatorImplProvider);
      // The implementation provider is unscoped, and only this DoubleCheck wrapper keeps a single
      // coordinator. The timeline chart and the dashboard view model both take the wrapper.
      // Passing dashboardCoordinatorImplProvider instead would give each consumer its own
      // coordinator.
      this.bindDashboardCoordinatorProvider = DoubleCheck.provider((Provider) (dashboardCoordinatorImplProvider = DashboardCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppActivityProvider(appComponentImpl),
          (Provider) homeCoordinatorImplProvider)));
      // The three top list view models share the same three dependencies, and each is unscoped.
      this.marketTopListEarningsViewModelProvider = MarketTopListEarningsViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
      this.marketTopListDividendsViewModelProvider = MarketTopListDividendsViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
      this.marketTopListMoversViewModelProvider = MarketTopListMoversViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
      // The dashboard chart state is scoped and assigned inline. The timeline chart factory is
      // kept in a local with its concrete type, because the dashboard view model takes that object
      // directly.
      MarketTimelineChartViewModel_Factory marketTimelineChartFactory = (MarketTimelineChartViewModel_Factory) (marketTimelineChartViewModelProvider = MarketTimelineChartViewModel_Factory.create(provideDashboardChartStateProvider = DoubleCheck.provider(DashboardModule_Companion_ProvideDashboardChartStateFactory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          dxFeedNativeCandleSeriesServiceProvider)), bindDashboardCoordinatorProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // Depends on the top news, top list, timeline chart and call-to-action providers above, so
      // it must stay below all of them.
      this.dashboardViewModelProvider = DashboardViewModel_Factory.create(homeHeaderViewModelProvider,
          bindDashboardCoordinatorProvider, topNewsViewModelProvider, marketTopListEarningsViewModelProvider,
          marketTopListDividendsViewModelProvider, marketTopListMoversViewModelProvider, marketTimelineChartFactory,
          AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          callToActionManagerProvider, AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl));
      // Both arguments are raw casts of providers that are not assigned here, so they must already
      // be set.
      this.complexOrderOverviewViewModelProvider = ComplexOrderOverviewViewModel_Factory.create((Provider) manageOrderStatusActionsDelegateImplProvider,
          (Provider) complexOrderCoordinatorImplProvider);
      this.bracketPositionEntryViewModelProvider = BracketPositionEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // The tif drop-down, price mutator and price lock factory providers wrap concrete factories. They must all be assigned before the
      // trigger, profit and loss entries, which receive them by position.
      this.bracketTifDropDownViewModelFactoryProvider = BracketTifDropDownViewModel_Factory_Impl.create(bracketTifDropDownViewModelProvider = BracketTifDropDownViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      this.bracketPriceMutatorViewModelFactoryProvider = BracketPriceMutatorViewModel_Factory_Impl.create(bracketPriceMutatorViewModelProvider = BracketPriceMutatorViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          bracketOrderEntryManagerProvider));
      this.limitPriceLockViewModelFactoryProvider = LimitPriceLockViewModel_Factory_Impl.create(limitPriceLockViewModelProvider = LimitPriceLockViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // Reused by the trigger, profit and loss entry view models.
      this.goodTillDateViewModelProvider = GoodTillDateViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // Must come before the trigger, profit and loss entries, which take it as their last
      // argument.
      this.bracketOverviewViewModelProvider = BracketOverviewViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // The tif drop-down, price mutator and price lock factory providers are passed in that order, each matching a different factory
      // type.
      this.bracketTriggerEntryViewModelProvider = BracketTriggerEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), twAmarginationDryRunManagerProvider,
          orderEntryPricingStateProvider, bracketTifDropDownViewModelFactoryProvider, bracketPriceMutatorViewModelFactoryProvider, limitPriceLockViewModelFactoryProvider,
          goodTillDateViewModelProvider, bracketOverviewViewModelProvider);
      // bracketProfitLossPercentMutatorViewModelFactoryProvider is read by both the profit and the loss entry. It must come before both.
      this.bracketProfitLossPercentMutatorViewModelFactoryProvider = BracketProfitLossPercentMutatorViewModel_Factory_Impl.create(bracketProfitLossPercentMutatorViewModelProvider = BracketProfitLossPercentMutatorViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      this.bracketProfitEntryViewModelProvider = BracketProfitEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), bracketProfitLossPercentMutatorViewModelFactoryProvider, bracketTifDropDownViewModelFactoryProvider, bracketPriceMutatorViewModelFactoryProvider,
          goodTillDateViewModelProvider, bracketOverviewViewModelProvider);
      // Must come before the loss entry, which is its only consumer here.
      this.bracketOrderTypeMutatorViewModelProvider = BracketOrderTypeMutatorViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      this.bracketLossEntryViewModelProvider = BracketLossEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), bracketProfitLossPercentMutatorViewModelFactoryProvider, bracketTifDropDownViewModelFactoryProvider, bracketPriceMutatorViewModelFactoryProvider,
          goodTillDateViewModelProvider, bracketOrderTypeMutatorViewModelProvider,
          bracketOverviewViewModelProvider);
      // All four entry providers and this summary must be assigned before the bracket order view
      // model that aggregates them.
      this.bracketSummaryViewModelProvider = BracketSummaryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl));
      // Order of the five child providers at the end must match the factory's parameters:
      // position, trigger, profit, loss, summary.
      this.bracketOrderViewModelProvider = BracketOrderViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          (Provider) tradeCoordinatorImplProvider, orderEntryManagerProvider,
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          bracketPositionEntryViewModelProvider, bracketTriggerEntryViewModelProvider,
          bracketProfitEntryViewModelProvider, bracketLossEntryViewModelProvider,
          bracketSummaryViewModelProvider);
      // Shares the bracket and futures roll entry managers with the order confirmation and
      // underlying trade view models.
      this.costsAndChargesViewModelProvider = CostsAndChargesViewModel_Factory.create(orderEntryManagerProvider,
          bracketOrderEntryManagerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          (Provider) tradeCoordinatorImplProvider, futuresRollEntryManagerProvider);
      // Trigger, close-at-profit, stop loss and OCO entries must all be assigned before the
      // bracket order V2 view model captures them.
      this.triggerEntryViewModelProvider = TriggerEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), orderEntryPricingStateProvider);
      // bracketPriceViewModelFactoryProvider is read by both the close-at-profit and the stop loss entries, so it
      // must precede them.
      this.bracketPriceViewModelFactoryProvider = BracketPriceViewModel_Factory_Impl.create(bracketPriceViewModelProvider = BracketPriceViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      this.closeAtProfitEntryViewModelProvider = CloseAtProfitEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), timeInForceModelProvider, bracketPriceViewModelFactoryProvider);
      // Reuses the time-in-force and order type models from the underlying trade flow. Each get()
      // creates separate instances.
      this.stopLossEntryViewModelProvider = StopLossEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), timeInForceModelProvider, orderTypeModelProvider,
          bracketPriceViewModelFactoryProvider);
      this.ocoPositionEntryViewModelProvider = OcoPositionEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl));
      // The entry providers are passed in trigger, close-at-profit, stop loss, OCO order. They
      // must match the factory's parameters.
      this.bracketOrderViewModelV2Provider = BracketOrderViewModelV2_Factory.create((Provider) homeCoordinatorImplProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl),
          bracketOrderEntryManagerProvider, orderEntryLoadingStateProvider, triggerEntryViewModelProvider,
          closeAtProfitEntryViewModelProvider, stopLossEntryViewModelProvider,
          ocoPositionEntryViewModelProvider);
      // Scoped instruments manager, kept in a raw local so it can be passed to the crypto news
      // factory without a cast.
      Provider cryptoInstrumentsProvider = cryptoInstrumentsManagerProvider = DoubleCheck.provider(CryptoInstrumentsManager_Factory.create(AppComponentImpl.getTwInstrumentsServiceProvider(appComponentImpl),
          AppComponentImpl.getProvideDoughLoggerFactoryProvider(appComponentImpl)));
      this.cryptoNewsViewModelProvider = CryptoNewsViewModel_Factory.create(refinitivNewsServiceProvider, cryptoInstrumentsProvider,
          (Provider) homeCoordinatorImplProvider);
      // The crypto, futures and ETF list view models take identical dependencies in the same
      // order.
      this.cryptoListViewModelProvider = CryptoListViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), (Provider) cachingRefinitivResearchServiceProvider,
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
      this.futuresListViewModelProvider = FuturesListViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), (Provider) cachingRefinitivResearchServiceProvider,
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
      this.eTFListViewModelProvider = ETFListViewModel_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), (Provider) cachingRefinitivResearchServiceProvider,
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
      this.cryptoPortfolioViewModelProvider = CryptoPortfolioViewModel_Factory.create(AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          (Provider) homeCoordinatorImplProvider);
      // Aggregates the news, list and portfolio providers assigned just above, so it must stay
      // below them.
      this.cryptoViewModelProvider = CryptoViewModel_Factory.create(homeHeaderViewModelProvider,
          cryptoNewsViewModelProvider, AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), cryptoListViewModelProvider,
          futuresListViewModelProvider, eTFListViewModelProvider, cryptoPortfolioViewModelProvider,
          AppComponentImpl.getProvideAppActivityProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider);
      this.fxViewModelProvider = FxViewModel_Factory.create(AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl),
          AppComponentImpl.getMobileSessionFacadeProvider(appComponentImpl), webViewServiceProvider, AppComponentImpl.getProvidesTwEnvironmentProvider(appComponentImpl));
      // Maps each view model class to its provider. The map keeps the provider references as they
      // are at this point, so every field listed here must already be assigned. The builder is
      // sized for 46 entries, and exactly 46 are put. Adding a view model means adding a put and
      // raising that number to match. The ViewModelFactory is scoped, so the one map is shared.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider = ((MapProviderFactory.Builder) MapProviderFactory.builder(46))
          .put(AppActivityViewModel.class, AppComponentImpl.getAppActivityViewModelProvider(appComponentImpl))
          .put(CurveFragmentViewModel.class, AppComponentImpl.getCurveFragmentViewModelProvider(appComponentImpl))
          .put(WatchlistViewModel.class, watchlistViewModelProvider)
          .put(WatchlistFilterViewModel.class, watchlistFilterViewModelProvider)
          .put(SearchViewModel.class, searchViewModelProvider)
          .put(UnderlyingQuoteDetailsViewModel.class, underlyingQuoteDetailsViewModelProvider)
          .put(ChartViewModel.class, chartViewModelProvider)
          .put(QuoteOverviewPagerViewModel.class, quoteOverviewPagerViewModelProvider)
          .put(QuoteOverviewOrdersViewModel.class, quoteOverviewOrdersViewModelProvider)
          .put(QuoteOverviewPositionsViewModel.class, quoteOverviewPositionsViewModelProvider)
          .put(SelectedSecurityViewModel.class, selectedSecurityViewModelProvider)
          .put(QuoteFundamentalsViewModel.class, quoteFundamentalsViewModelProvider)
          .put(QuoteDetailsViewModel.class, quoteDetailsViewModelProvider)
          .put(QuoteOverviewMarketHealthViewModel.class, quoteOverviewMarketHealthViewModelProvider)
          .put(QuoteNewsViewModel.class, quoteNewsViewModelProvider)
          .put(NewsStoryViewModel.class, newsStoryViewModelProvider)
          .put(QuoteOverviewViewModel.class, quoteOverviewViewModelProvider)
          .put(SymbolDetailsViewModel.class, symbolDetailsViewModelProvider)
          .put(QuoteAlertListViewModel.class, quoteAlertListViewModelProvider)
          .put(UserActivityViewModel.class, userActivityViewModelProvider)
          .put(LiquidityAllocationDetailsViewModel.class, liquidityAllocationDetailsViewModelProvider)
          .put(ZeroHashDialogViewModel.class, zeroHashDialogViewModelProvider)
          .put(OrderConfirmationViewModelV2.class, orderConfirmationViewModelV2Provider)
          .put(TradeHeaderViewModel.class, tradeHeaderViewModelProvider)
          .put(QuoteAlertCreateViewModel.class, quoteAlertCreateViewModelProvider)
          .put(UnderlyingTradeViewModelV2.class, underlyingTradeViewModelV2Provider)
          .put(CryptoTradeViewModelV2.class, cryptoTradeViewModelV2Provider)
          .put(RollFuturesViewModelV2.class, rollFuturesViewModelV2Provider)
          .put(ReleaseNotesViewModel.class, releaseNotesViewModelProvider)
          .put(ManagePositionsViewModel.class, managePositionsViewModelProvider)
          .put(RollExpirationsViewModel.class, rollExpirationsViewModelProvider)
          .put(RollStrikesViewModel.class, rollStrikesViewModelProvider)
          .put(ClosePositionViewModel.class, closePositionViewModelProvider)
          .put(ClosePositionAtProfitViewModel.class, closePositionAtProfitViewModelProvider)
          .put(PositionsFilterViewModel.class, positionsFilterViewModelProvider)
          .put(TransferMoneyV2ViewModel.class, transferMoneyV2ViewModelProvider)
          .put(TopNewsViewModel.class, topNewsViewModelProvider)
          .put(DashboardViewModel.class, dashboardViewModelProvider)
          .put(ComplexOrderOverviewViewModel.class, complexOrderOverviewViewModelProvider)
          .put(BracketOrderViewModel.class, bracketOrderViewModelProvider)
          .put(CostsAndChargesViewModel.class, costsAndChargesViewModelProvider)
          .put(BracketOrderViewModelV2.class, bracketOrderViewModelV2Provider)
          .put(CryptoViewModel.class, cryptoViewModelProvider)
          .put(FullScreenWebViewViewModel.class, FullScreenWebViewViewModel_Factory.create())
          .put(ZeroHashWebViewViewModel.class, AppComponentImpl.getZeroHashWebViewViewModelProvider(appComponentImpl))
          .put(FxViewModel.class, fxViewModelProvider).build()));
      // Scoped, so the chart delegate provider returns one memoized result.
      this.provideChartDelegateProvider = DoubleCheck.provider(UnderlyingQuoteDetailsModule_Companion_ProvideChartDelegateFactory.create(ChartDelegate_Factory.create()));
      // Scoped side menu coordinator.
      this.sideMenuCoordinatorImplProvider = DoubleCheck.provider(SideMenuCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppFragmentManagerProvider(appComponentImpl),
          AppComponentImpl.getProvideAppActivityProvider(appComponentImpl), AppComponentImpl.getMobileSessionFacadeProvider(appComponentImpl),
          AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          AppComponentImpl.getAppCoordinatorImplProvider(appComponentImpl)));
      // The delegate factory is unscoped and is kept in a local with its concrete type, because
      // the controller factory takes that object directly.
      NestedWatchlistBoulangerieDelegateImpl_Factory boulangerieDelegateFactory = (NestedWatchlistBoulangerieDelegateImpl_Factory) (nestedWatchlistBoulangerieDelegateImplProvider = NestedWatchlistBoulangerieDelegateImpl_Factory.create(provideWatchlistTableManagerProvider,
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl)));
      // The implementation provider is unscoped. Consumers must use this DoubleCheck wrapper to
      // share one nested watchlist controller.
      this.bindNestedWatchlistControllerProvider = DoubleCheck.provider((Provider) (nestedWatchlistControllerImplProvider = NestedWatchlistControllerImpl_Factory.create((Provider) homeCoordinatorImplProvider,
          boulangerieDelegateFactory)));
    }

    // Wires the watchlist, capital requirements, account history, order status, trade and follow feed providers.
    private void initialize4() {
      // Nothing is built while this method runs; it only links providers together. A DoubleCheck
      // provider creates its object on the first get() and returns that same object on every later
      // call, even across threads. A bare factory creates a new object on every get(). Each create
      // call reads the current field values, so a provider field read before its assignment passes
      // a null provider along. Keep each assignment above every line that reads it.
      provideWatchlistTableConfigManagerProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideWatchlistTableConfigManagerFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getLocalPreferencesProvider(appComponentImpl)));
      // Three providers are built inline here. The Impl factory is unscoped, so injecting the Impl
      // type directly gives a new delegate each time. The interface binding wraps it in
      // DoubleCheck, so everything that asks for AddSymbolToNewWatchlistDialogBoulangerieDelegate
      // shares one delegate. The raw cast is needed because Provider<Impl> is not a
      // Provider<interface> in Java generics.
      addSymbolToNewWatchlistDialogControllerImplProvider = DoubleCheck.provider(AddSymbolToNewWatchlistDialogControllerImpl_Factory.create(bindAddSymbolToNewWatchlistDialogBoulangerieDelegateProvider = DoubleCheck.provider((Provider) (addSymbolToNewWatchlistDialogBoulangerieDelegateImplProvider = AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl_Factory.create(AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl))))));
      // The controller is shared through the scoped interface binding.
      // manageWatchlistControllerImplProvider and manageWatchlistBoulangerieDelegateImplProvider
      // are unscoped and build a new object on each direct get().
      // provideWatchlistTableManagerProvider and watchlistCoordinatorImplProvider must already
      // hold providers at this point.
      bindManageWatchlistControllerProvider = DoubleCheck.provider((Provider) (manageWatchlistControllerImplProvider = ManageWatchlistControllerImpl_Factory.create((Provider) (manageWatchlistBoulangerieDelegateImplProvider = ManageWatchlistBoulangerieDelegateImpl_Factory.create(provideWatchlistTableManagerProvider,
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl))), (Provider) watchlistCoordinatorImplProvider)));
      provideSymbolSearchManagerProvider = DoubleCheck.provider(SymbolSearchManagerModule_ProvideSymbolSearchManagerFactory.create(AppComponentImpl.getSymbolSearchManagerModule(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          (Provider) twSymbolSearchServiceProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), (Provider) cachingRefinitivResearchServiceProvider));
      // The filter view model is scoped, so its state outlives any single screen that uses it.
      // quoteAlertsManagerProvider and quoteAlertCoordinatorImplProvider must already be set.
      quoteAlertFilterViewModelProvider = DoubleCheck.provider(QuoteAlertFilterViewModel_Factory.create(quoteAlertsManagerProvider,
          (Provider) quoteAlertCoordinatorImplProvider));
      // The raw cast exposes the coordinator implementation's provider as the type the factory
      // expects. That provider must already be assigned.
      columnConfigHeaderControllerImplProvider = DoubleCheck.provider(ColumnConfigHeaderControllerImpl_Factory.create((Provider) columnConfigCoordinatorImplProvider));
      provideCapitalRequirementsTableConfigProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideCapitalRequirementsTableConfigFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getLocalPreferencesProvider(appComponentImpl)));
      // This manager is scoped. CapitalRequirementsManager and any other consumer share one column
      // state.
      capitalRequirementsPaginatedColumnsManagerProvider = DoubleCheck.provider(CapitalRequirementsPaginatedColumnsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      // Unlike the capital requirements columns above, this provider is not scoped.
      // SpanScenariosManager holds its own instance, and any other consumer gets a fresh one.
      spanScenariosPaginatedColumnsManagerProvider = SpanScenariosPaginatedColumnsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
      spanScenariosManagerProvider = DoubleCheck.provider(SpanScenariosManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          spanScenariosPaginatedColumnsManagerProvider));
      // capitalRequirementsPaginatedColumnsManagerProvider and spanScenariosManagerProvider are
      // assigned above and must stay above this line.
      capitalRequirementsManagerProvider = DoubleCheck.provider(CapitalRequirementsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getTwAmarginationServiceProvider(appComponentImpl), capitalRequirementsPaginatedColumnsManagerProvider,
          spanScenariosManagerProvider));
      userActivityHeaderViewModelProvider = DoubleCheck.provider(UserActivityHeaderViewModel_Factory.create(homeHeaderViewModelProvider));
      twTransactionServiceProvider = DoubleCheck.provider(TwTransactionService_Factory.create(AppComponentImpl.getTwHttpClientProvider(appComponentImpl)));
      // This one scoped instance is shared by TransactionManager and
      // boulangerieUserActivityModelsProvider. A selection made through either one is visible to
      // the other.
      selectedTransactionsManagerProvider = DoubleCheck.provider(SelectedTransactionsManager_Factory.create());
      transactionPaginatedColumnsManagerProvider = DoubleCheck.provider(TransactionPaginatedColumnsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      // TransactionFilterState is unscoped, so each TransactionManager creation gets its own
      // filter state. Because TransactionManager is scoped, only one filter state is actually in
      // use through it.
      transactionFilterStateProvider = TransactionFilterState_Factory.create(AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl));
      // provideAppTwSessionProvider fills two separate constructor parameters here. Both receive the
      // same binding.
      transactionManagerProvider = DoubleCheck.provider(TransactionManager_Factory.create((Provider) twTransactionServiceProvider,
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          selectedTransactionsManagerProvider, AppComponentImpl.getProvideDoughLoggerFactoryProvider(appComponentImpl),
          transactionPaginatedColumnsManagerProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          bouleColumnTextBundleFactoryProvider, transactionFilterStateProvider));
      // This summary is shared by yearToDateSummaryManagerProvider and
      // boulangerieUserActivityModelsProvider, so both observe the same selected state.
      selectedYearToDateSummaryManagerProvider = DoubleCheck.provider(SelectedYearToDateSummaryManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // selectedYearToDateSummaryManagerProvider must be assigned first. It is read here and again
      // by the user activity models.
      yearToDateSummaryManagerProvider = DoubleCheck.provider(YearToDateSummaryManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          selectedYearToDateSummaryManagerProvider, AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl)));
      yearToDatePaginatedColumnsManagerProvider = DoubleCheck.provider(YearToDatePaginatedColumnsManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      // Both year-to-date providers it reads are assigned on the lines above.
      yearToDateTableManagerProvider = DoubleCheck.provider(YearToDateTableManager_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          yearToDateSummaryManagerProvider, yearToDatePaginatedColumnsManagerProvider,
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl)));
      provideYearToDateTableConfigProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideYearToDateTableConfigFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getLocalPreferencesProvider(appComponentImpl)));
      proTableOrderFormMutatorHelperProvider = DoubleCheck.provider(ProTableOrderFormMutatorHelper_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          orderEntryManagerProvider, bracketOrderEntryManagerProvider));
      // The default and login OTP flows each have their own AndroidOtpHandler binding, held in
      // separate fields. The default handler uses twOneTimePasscodeManagerProvider and provideAppTwSessionProvider.
      // The login handler (line 304) uses only androidLoginOtpManagerProvider. Swapping the fields would
      // pair a controller with the wrong service.
      provideOneTimePasscodeControllerProvider = DoubleCheck.provider(OtpControllersModule_ProvideOneTimePasscodeControllerFactory.create(bindDefaultAndroidOtpHandlerProvider = DoubleCheck.provider((Provider) (defaultAndroidOtpHandlerProvider = DefaultAndroidOtpHandler_Factory.create(AppComponentImpl.getTwOneTimePasscodeManagerProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl))))));
      provideLoginOneTimePasscodeControllerProvider = DoubleCheck.provider(OtpControllersModule_ProvideLoginOneTimePasscodeControllerFactory.create(bindLoginAndroidOtpHandlerProvider = DoubleCheck.provider((Provider) (loginAndroidOtpHandlerProvider = LoginAndroidOtpHandler_Factory.create(AppComponentImpl.getAndroidLoginOtpManagerProvider(appComponentImpl))))));
      // provideMobileAppSessionProvider and provideAppTwSessionProvider each appear twice, filling different
      // parameters with the same binding. The models object is unscoped and is rebuilt on every
      // get(). The managers it reads are scoped and shared.
      boulangerieSessionModelsProvider = BoulangerieSessionModels_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl),
          AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl),
          AppComponentImpl.getTwMobileSessionManagerProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getSecureStoreProvider(appComponentImpl), AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl),
          AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl));
      boulangerieTableModelsProvider = BoulangerieTableModels_Factory.create(bouleColumnMetaFactoryProvider);
      boulangerieOrderModelsProvider = BoulangerieOrderModels_Factory.create(orderEntryManagerProvider,
          provideTwAccountServiceProvider, orderEntryTimeInForceStateProvider,
          underlyingWorkingOrderStatusesManagerProvider);
      orderStatusMarketPricingCalculatorProvider = OrderStatusMarketPricingCalculator_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl),
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
      complexOrderStatusManagerProvider = DoubleCheck.provider(ComplexOrderStatusManager_Factory.create(AppComponentImpl.getTwComplexOrderStatusServiceProvider(appComponentImpl)));
      // The interface binding is an unscoped pass-through over a scoped Android implementation.
      // Every ComplexOrderManagerUiCallbacks request therefore resolves to the one
      // AndroidComplexOrderManagerUiCallbacks. The local variable is the same object as
      // complexOrderManagerUiCallbacksProvider, narrowed by the cast.
      ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory uiCallbacksFactory = (ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory) (complexOrderManagerUiCallbacksProvider = ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory.create(androidComplexOrderManagerUiCallbacksProvider = DoubleCheck.provider(ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory.create())));
      // uiCallbacksFactory is the complexOrderManagerUiCallbacksProvider assigned on line 317.
      // twComplexOrderEntryServiceProvider and underlyingPositionEntriesMapManagerProvider must
      // already be set.
      complexOrderManagerProvider = DoubleCheck.provider(ComplexOrderManager_Factory.create((Provider) twComplexOrderEntryServiceProvider,
          uiCallbacksFactory, bracketOrderEntryManagerProvider, underlyingPositionEntriesMapManagerProvider));
      // This handler works the same way as the UI callbacks above. Line 326 passes
      // androidManageOrderStatusActionHandlerProvider directly, and it yields the same instance
      // that the interface binding hands to the action menu factory.
      ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory actionHandlerFactory = (ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory) (manageOrderStatusActionHandlerProvider = ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory.create(androidManageOrderStatusActionHandlerProvider = DoubleCheck.provider(ManageOrderStatusesModule_Companion_AndroidManageOrderStatusActionHandlerFactory.create())));
      // complexOrderStatusManagerProvider and complexOrderManagerProvider are read here, so lines
      // 316 and 318 must come first.
      manageOrderStatusActionMenuFactoryProvider = DoubleCheck.provider(ManageOrderStatusActionMenuFactory_Factory.create(warningCancelOrderServiceProvider,
          complexOrderStatusManagerProvider, complexOrderManagerProvider, actionHandlerFactory));
      // The Android handler factory is unscoped. Only requests that go through
      // mobileManageOrderStatusActionHandlerProvider share a single instance; injecting
      // AndroidMobileManageOrderStatusActionHandler directly builds a new one.
      mobileManageOrderStatusActionHandlerProvider = DoubleCheck.provider(ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory.create(androidMobileManageOrderStatusActionHandlerProvider = AndroidMobileManageOrderStatusActionHandler_Factory.create(AppComponentImpl.getProvideAppFragmentManagerProvider(appComponentImpl))));
      // This provider is unscoped. boulangerieOrderStatusModelsProvider and
      // boulangerieUserActivityModelsProvider get the same provider object, but each get() builds
      // a separate menu factory. The scoped dependencies behind it are still shared.
      MobileManageOrderStatusActionsMenuFactory_Factory actionsMenuFactory = (MobileManageOrderStatusActionsMenuFactory_Factory) (mobileManageOrderStatusActionsMenuFactoryProvider = MobileManageOrderStatusActionsMenuFactory_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          manageOrderStatusActionMenuFactoryProvider, mobileManageOrderStatusActionHandlerProvider));
      // actionsMenuFactory is the mobileManageOrderStatusActionsMenuFactoryProvider from line 324.
      boulangerieOrderStatusModelsProvider = BoulangerieOrderStatusModels_Factory.create(orderStatusMarketPricingCalculatorProvider,
          manageOrderStatusActionMenuFactoryProvider, actionsMenuFactory, androidManageOrderStatusActionHandlerProvider);
      boulangerieNetworkModelsProvider = BoulangerieNetworkModels_Factory.create(AppComponentImpl.getStreamerStateManagerProvider(appComponentImpl));
      providePositionTableConfigManagerProvider = DoubleCheck.provider(MobileBouleTableModule_ProvidePositionTableConfigManagerFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getLocalPreferencesProvider(appComponentImpl)));
      // proTraderTableConfigProvider is an alias for provideProTraderTableConfigManagerProvider.
      // Line 381 reads the field, and both resolve to the same config manager.
      Provider proTraderTableConfigProvider = provideProTraderTableConfigManagerProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideProTraderTableConfigManagerFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getLocalPreferencesProvider(appComponentImpl)));
      // All three table config managers are scoped. The column config screen therefore edits the
      // same configs that the watchlist, positions and options table models read.
      boulangerieColumnConfigModelsProvider = BoulangerieColumnConfigModels_Factory.create(provideWatchlistTableConfigManagerProvider,
          providePositionTableConfigManagerProvider, proTraderTableConfigProvider);
      // deltaEtfRenderFactoryProvider and deltaEtfEquivalentColumnRenderFactoryProvider are the same scoped provider. The
      // render factory is shared by all positions models.
      Provider deltaEtfRenderFactoryProvider = deltaEtfEquivalentColumnRenderFactoryProvider = DoubleCheck.provider(DeltaEtfEquivalentColumnRender_Factory_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
      boulangeriePositionsModelsProvider = BoulangeriePositionsModels_Factory.create(providePositionTableConfigManagerProvider,
          positionManagerProvider, selectedPositionsManagerProvider,
          underlyingPositionEntriesMapManagerProvider, deltaEtfRenderFactoryProvider);
      // mobileManagePositionsViewActionMenuFactoryProvider and futuresRollEntryManagerProvider
      // must already be assigned.
      boulangeriePositionsManagerModelsProvider = BoulangeriePositionsManagerModels_Factory.create(selectedPositionsManagerProvider,
          underlyingWorkingOrderStatusesManagerProvider, mobileManagePositionsViewActionMenuFactoryProvider,
          futuresRollEntryManagerProvider);
      boulangerieSettingsModelsProvider = BoulangerieSettingsModels_Factory.create(AppComponentImpl.getMobileSessionFacadeProvider(appComponentImpl),
          AppComponentImpl.getSecureCredentialsManagerProvider(appComponentImpl), AppComponentImpl.getLocalPreferencesProvider(appComponentImpl));
      orderStatusActivityPreferenceAdapterProvider = OrderStatusActivityPreferenceAdapter_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl));
      provideTransactionTableConfigProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideTransactionTableConfigFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getLocalPreferencesProvider(appComponentImpl)));
      // Many scoped providers assigned above feed this one. They include the transaction and
      // year-to-date managers, their table configs, and the order status menu factory. It must
      // therefore stay below all of them.
      boulangerieUserActivityModelsProvider = BoulangerieUserActivityModels_Factory.create(AppComponentImpl.getTwMobileSessionManagerProvider(appComponentImpl),
          provideActivityTabOrderStatusManagerProvider, orderEntryLoadingStateProvider,
          provideTwAccountServiceProvider, complexOrderStatusManagerProvider,
          (Provider) twComplexOrderEntryServiceProvider, orderStatusActivityPreferenceAdapterProvider,
          AppComponentImpl.getPushNotificationManagerProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          provideTransactionTableConfigProvider, selectedTransactionsManagerProvider,
          provideYearToDateTableConfigProvider, transactionManagerProvider, yearToDateTableManagerProvider,
          selectedYearToDateSummaryManagerProvider, yearToDateSummaryManagerProvider,
          bouleColumnMetaFactoryProvider, mobileManageOrderStatusActionsMenuFactoryProvider);
      // The error listener must be assigned before line 362 reads it into
      // BackgroundExecutionService.
      androidAsyncTaskServiceErrorListenerProvider = DoubleCheck.provider(AndroidAsyncTaskServiceErrorListener_Factory.create());
      backgroundExecutionServiceProvider = DoubleCheck.provider(BackgroundExecutionService_Factory.create(AppComponentImpl.getProvideScheduledExecutorServiceProvider(appComponentImpl),
          AppComponentImpl.getProvideRunLoopProvider(appComponentImpl), (Provider) androidAsyncTaskServiceErrorListenerProvider));
      // The local raw variable and localFiftyPercentPopCalculatorProvider are the same scoped
      // provider. Background calculation runs the local calculator through
      // backgroundExecutionServiceProvider, so that field must be set first.
      Provider localPopCalculatorProvider = localFiftyPercentPopCalculatorProvider = DoubleCheck.provider(LocalFiftyPercentPopCalculator_Factory.create());
      // structureChangedTrackerProvider, marketChangedTrackerProvider and
      // orderEntryPricingStateProvider must already be assigned. The manager is scoped, so
      // boulangerieTradeModelsProvider always receives the same one.
      fiftyPercentPopManagerProvider = DoubleCheck.provider(FiftyPercentPopManager_Factory.create((Provider) (backgroundExecutionFiftyPercentPopCalculatorProvider = DoubleCheck.provider(BackgroundExecutionFiftyPercentPopCalculator_Factory.create(backgroundExecutionServiceProvider,
          localPopCalculatorProvider))), structureChangedTrackerProvider, marketChangedTrackerProvider,
          orderEntryPricingStateProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // estimatedDollarAmountTextHelperFactoryProvider and estimatedFractionalQuantityTextHelperFactoryProvider are scoped text helper factories that
      // boulangerieTradeModelsProvider reads. Each depends only on provideRunLoopProvider.
      estimatedDollarAmountTextHelperFactoryProvider = DoubleCheck.provider(EstimatedDollarAmountTextHelper_Factory_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      estimatedFractionalQuantityTextHelperFactoryProvider = DoubleCheck.provider(EstimatedFractionalQuantityTextHelper_Factory_Factory.create(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      // fiftyPercentPopManagerProvider and the two text helper factories are assigned just above.
      // The other order entry providers must already be set.
      boulangerieTradeModelsProvider = BoulangerieTradeModels_Factory.create(orderEntryBuilderProvider,
          orderEntryLoadingStateProvider, orderEntryManagerProvider, orderEntryPricingStateProvider,
          orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider,
          structureChangedTrackerProvider, orderEntryPriceStepHelperProvider,
          orderEntryStatisticsStateProvider, fiftyPercentPopManagerProvider,
          tradeViewTransitionHelperProvider, bracketOrderEntryManagerProvider,
          twAmarginationDryRunManagerProvider, orderEntryOptionChainStateProvider,
          AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl), tableExpirationRangeStateProvider, estimatedDollarAmountTextHelperFactoryProvider,
          estimatedFractionalQuantityTextHelperFactoryProvider, marketChangedTrackerProvider, orderEntryOrderFormStateHelperProvider);
      splashModelsProvider = SplashModels_Factory.create(AppComponentImpl.getSecureStoreProvider(appComponentImpl),
          AppComponentImpl.getPushNotificationManagerProvider(appComponentImpl), AppComponentImpl.getAppPrefsProvider(appComponentImpl));
      // expectedMoveRangeCalculatorProvider and the order entry state providers must already be
      // assigned.
      boulangerieOptionsTableModelsProvider = BoulangerieOptionsTableModels_Factory.create(provideProTraderTableConfigManagerProvider,
          tableExpirationRangeStateProvider, proTableManagerProvider, orderEntryLoadingStateProvider,
          structureChangedTrackerProvider, orderEntryLegSelectionTrackerProvider,
          orderEntryOptionChainStateProvider, orderEntryStatisticsStateProvider, quotePriceRangeStateProvider,
          expectedMoveRangeCalculatorProvider);
      // The follow feed environment takes no inputs and is resolved once. FollowHttpClient,
      // FollowStreamer and FollowManager all read this one value.
      provideFollowFeedEnvironmentProvider = DoubleCheck.provider(TwSessionModule_Companion_ProvideFollowFeedEnvironmentFactory.create());
      jsonArrayResponseConverterProvider = DoubleCheck.provider(JsonArrayResponseConverter_Factory.create(AppComponentImpl.getJsonResponseConverterImplProvider(appComponentImpl)));
      // followHttpClientProvider is assigned inside this expression. Line 396 reads it, so
      // UserService and TraderService share one scoped HTTP client. Keep line 396 below this line.
      traderServiceProvider = DoubleCheck.provider(TraderService_Factory.create(followHttpClientProvider = DoubleCheck.provider(FollowHttpClient_Factory.create(provideFollowFeedEnvironmentProvider,
          AppComponentImpl.getOkHttpClientImplProvider(appComponentImpl), AppComponentImpl.getJsonResponseConverterImplProvider(appComponentImpl),
          jsonArrayResponseConverterProvider, AppComponentImpl.getFollowSessionProvider(appComponentImpl),
          AppComponentImpl.getAndroidInvalidSessionHandlerProvider(appComponentImpl), AppComponentImpl.getProvideDoughLoggerFactoryProvider(appComponentImpl)))));
      // The local variable and followStreamerProvider are the same scoped provider.
      // TraderStreamerManager is its only reader in this method.
      Provider streamerProvider = followStreamerProvider = DoubleCheck.provider(FollowStreamer_Factory.create(provideFollowFeedEnvironmentProvider,
          AppComponentImpl.getStompStreamerFactoryProvider(appComponentImpl), AppComponentImpl.getProvideDoughLoggerFactoryProvider(appComponentImpl)));
      // traderServiceProvider and streamerProvider are read here, so lines 388 and 392 must come
      // first.
      traderStreamerManagerProvider = DoubleCheck.provider(TraderStreamerManager_Factory.create(traderServiceProvider,
          streamerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      userServiceProvider = DoubleCheck.provider(UserService_Factory.create(followHttpClientProvider));
      // FollowManager reads traderStreamerManagerProvider and userServiceProvider, assigned on the
      // lines above.
      followManagerProvider = DoubleCheck.provider(FollowManager_Factory.create(traderStreamerManagerProvider,
          traderServiceProvider, AppComponentImpl.getFollowSessionProvider(appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          userServiceProvider, provideFollowFeedEnvironmentProvider));
      // The streams URL is memoized on first use. A later change to what providesTwEnvironmentProvider
      // returns does not reach TastyliveStreamService once the URL has been resolved.
      provideTastyliveStreamsUrlProvider = DoubleCheck.provider(MobileAppTradingModule_ProvideTastyliveStreamsUrlFactory.create(AppComponentImpl.getProvidesTwEnvironmentProvider(appComponentImpl)));
      Provider streamServiceProvider = tastyliveStreamServiceProvider = DoubleCheck.provider(TastyliveStreamService_Factory.create(AppComponentImpl.getOkHttpClientImplProvider(appComponentImpl),
          AppComponentImpl.getJsonResponseConverterImplProvider(appComponentImpl), provideTastyliveStreamsUrlProvider));
      boulangerieFollowFeedModelsProvider = BoulangerieFollowFeedModels_Factory.create(followManagerProvider,
          streamServiceProvider);
      onboardingModelsProvider = OnboardingModels_Factory.create(AppComponentImpl.getAccountOpeningApplicationStatusManagerProvider(appComponentImpl),
          AppComponentImpl.getMobileSessionFacadeProvider(appComponentImpl));
      // The local variable and provideOrderChainsTableConfigProvider are the same scoped provider.
      // orderChainsTableManagerProvider must already be set before line 410.
      Provider orderChainsTableConfigProvider = provideOrderChainsTableConfigProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideOrderChainsTableConfigFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getLocalPreferencesProvider(appComponentImpl)));
      orderChainsModelsProvider = OrderChainsModels_Factory.create(orderChainsTableManagerProvider, orderChainsTableConfigProvider);
      // LiveTransactionsUpdater wraps the scoped transactionManagerProvider. Streamer events
      // therefore update the same TransactionManager that boulangerieUserActivityModelsProvider
      // exposes. This line must stay above the set, which reads the field.
      liveTransactionsUpdaterProvider = DoubleCheck.provider(LiveTransactionsUpdater_Factory.create(transactionManagerProvider));
      // One single handler plus two handler collections.
      setOfTwStreamerEventHandlerProvider = SetFactory.<TwStreamerEventHandler>builder(1, 2).addCollectionProvider(AppComponentImpl.getProvideTwStreamerEventHandlersProvider(appComponentImpl))
          .addCollectionProvider(AppComponentImpl.getProvideCashManagementTwStreamerEventHandlersProvider(appComponentImpl)).addProvider(liveTransactionsUpdaterProvider).build();
      // TwStreamerManager is scoped, so it reads the handler set once. Handlers contributed after
      // that first get() are never seen. The provideTwStreamerEventHandlersProvider and
      // provideCashManagementTwStreamerEventHandlersProvider collections, plus the single updater, make up the whole
      // set.
      twStreamerManagerProvider = DoubleCheck.provider(TwStreamerManager_Factory.create(AppComponentImpl.getProvideDoughLoggerFactoryProvider(appComponentImpl),
          AppComponentImpl.getTwRunLoopWebSocketStreamerProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl),
          AppComponentImpl.getProvideThrottledAccountServiceProvider(appComponentImpl), AppComponentImpl.getTwLastStateTimestampServiceProvider(appComponentImpl),
          setOfTwStreamerEventHandlerProvider, AppComponentImpl.getProvideRunLoopProvider(appComponentImpl),
          AppComponentImpl.getTwAncillaryStreamerProvider(appComponentImpl), AppComponentImpl.getTwSessionServiceProvider(appComponentImpl)));
    }

    /**
     * Each inject method fills the given instance's fields in place and returns that same object,
     * so callers can inject and use the result in one expression.
     */
    private AccountSummaryFragment injectAccountSummaryFragment(final AccountSummaryFragment instance) {
      AccountSummaryFragment_MembersInjector.injectController(instance, accountSummaryControllerImpl());
      return instance;
    }

    private AccountsOverviewFragment injectAccountsOverviewFragment(final AccountsOverviewFragment instance) {
      AccountsOverviewFragment_MembersInjector.injectController(instance, accountsOverviewControllerImpl());
      return instance;
    }

    private ActivityReviewFragment injectActivityReviewFragment(final ActivityReviewFragment instance) {
      ActivityReviewFragment_MembersInjector.injectViewModel(instance, activityReviewViewModel());
      return instance;
    }

    private AddSymbolToNewWatchlistDialogFragment injectAddSymbolToNewWatchlistDialogFragment(final AddSymbolToNewWatchlistDialogFragment instance) {
      // The controller comes from a provider field, unlike the column content and selections
      // controllers, which are constructed inline.
      AddSymbolToNewWatchlistDialogFragment_MembersInjector.injectController(instance, addSymbolToNewWatchlistDialogControllerImplProvider.get());
      return instance;
    }

    /**
     * Only the bus is injected at this level. Subclasses that also need the bus, such as the
     * compact mutator views, receive it through their own injectors.
     */
    private BaseFragment injectBaseFragment(final BaseFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    private BondPositionViewHolder injectBondPositionViewHolder(final BondPositionViewHolder instance) {
      // The cast narrows whatever the parent's run-loop provider yields. If it yields anything
      // other than a RunLoop, injection throws ClassCastException instead of the view holder
      // failing later.
      BondPositionViewHolder_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Every dependency of BoulangerieContext is passed as a lazy wrapper around its provider. No
     * provider's get() is called in this method, so none of these models is obtained during
     * injection. A provider that fails only surfaces when the context first asks for that model.
     */
    private BoulangerieContext injectBoulangerieContext(final BoulangerieContext instance) {
      BoulangerieContext_MembersInjector.injectRunLoop(instance, DoubleCheck.lazy(AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
      BoulangerieContext_MembersInjector.injectSessionModels(instance, DoubleCheck.lazy(boulangerieSessionModelsProvider));
      BoulangerieContext_MembersInjector.injectTableModels(instance, DoubleCheck.lazy(boulangerieTableModelsProvider));
      BoulangerieContext_MembersInjector.injectOrderModels(instance, DoubleCheck.lazy(boulangerieOrderModelsProvider));
      BoulangerieContext_MembersInjector.injectOrderStatusModels(instance, DoubleCheck.lazy(boulangerieOrderStatusModelsProvider));
      BoulangerieContext_MembersInjector.injectNetworkModels(instance, DoubleCheck.lazy(boulangerieNetworkModelsProvider));
      BoulangerieContext_MembersInjector.injectColumnConfigModels(instance, DoubleCheck.lazy(boulangerieColumnConfigModelsProvider));
      BoulangerieContext_MembersInjector.injectBoulangeriePositionsModels(instance, DoubleCheck.lazy(boulangeriePositionsModelsProvider));
      BoulangerieContext_MembersInjector.injectPositionsManagerModels(instance, DoubleCheck.lazy(boulangeriePositionsManagerModelsProvider));
      BoulangerieContext_MembersInjector.injectSettingsModels(instance, DoubleCheck.lazy(boulangerieSettingsModelsProvider));
      BoulangerieContext_MembersInjector.injectQuoteService(instance, DoubleCheck.lazy(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl)));
      BoulangerieContext_MembersInjector.injectUserActivityModels(instance, DoubleCheck.lazy(boulangerieUserActivityModelsProvider));
      BoulangerieContext_MembersInjector.injectTwEnvironment(instance, DoubleCheck.lazy(AppComponentImpl.getProvidesTwEnvironmentProvider(appComponentImpl)));
      BoulangerieContext_MembersInjector.injectTradeModels(instance, DoubleCheck.lazy(boulangerieTradeModelsProvider));
      BoulangerieContext_MembersInjector.injectSplashModels(instance, DoubleCheck.lazy(splashModelsProvider));
      BoulangerieContext_MembersInjector.injectAnalyticsManager(instance, DoubleCheck.lazy(AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl)));
      BoulangerieContext_MembersInjector.injectAccountService(instance, DoubleCheck.lazy(AppComponentImpl.getProvideThrottledAccountServiceProvider(appComponentImpl)));
      BoulangerieContext_MembersInjector.injectOptionsTableModels(instance, DoubleCheck.lazy(boulangerieOptionsTableModelsProvider));
      BoulangerieContext_MembersInjector.injectFollowFeedModels(instance, DoubleCheck.lazy(boulangerieFollowFeedModelsProvider));
      BoulangerieContext_MembersInjector.injectOnboardingModels(instance, DoubleCheck.lazy(onboardingModelsProvider));
      BoulangerieContext_MembersInjector.injectOrderChainsModels(instance, DoubleCheck.lazy(orderChainsModelsProvider));
      BoulangerieContext_MembersInjector.injectCallToActionManager(instance, DoubleCheck.lazy(callToActionManagerProvider));
      return instance;
    }

    private CapReqFragment injectCapReqFragment(final CapReqFragment instance) {
      // Members declared on FullScreenDialogFragment are injected before CapReqFragment's own.
      // Each call builds a new AlertsViewModelImpl, so every fragment instance gets its own alerts
      // view model.
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      CapReqFragment_MembersInjector.injectViewModel(instance, capReqViewModel());
      return instance;
    }

    private ChartFragment injectChartFragment(final ChartFragment instance) {
      // Both the factory and the chart delegate are resolved from their providers at injection
      // time. Whether repeated injections share one instance depends on how those providers were
      // bound.
      ChartFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ChartFragment_MembersInjector.injectChartDelegate(instance, provideChartDelegateProvider.get());
      return instance;
    }

    private ClosePositionAtProfitFragment injectClosePositionAtProfitFragment(final ClosePositionAtProfitFragment instance) {
      ClosePositionAtProfitFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ClosePositionFragment injectClosePositionFragment(final ClosePositionFragment instance) {
      ClosePositionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ColumnConfigContentFragment injectColumnConfigContentFragment(final ColumnConfigContentFragment instance) {
      // A new controller is built on each injection, so two content fragments never share
      // controller state. ColumnConfigHeaderFragment below takes its controller from a provider
      // instead.
      ColumnConfigContentFragment_MembersInjector.injectController(instance, new ColumnConfigContentControllerImpl());
      return instance;
    }

    private ColumnConfigHeaderFragment injectColumnConfigHeaderFragment(final ColumnConfigHeaderFragment instance) {
      ColumnConfigHeaderFragment_MembersInjector.injectController(instance, columnConfigHeaderControllerImplProvider.get());
      return instance;
    }

    private ColumnSelectionsFragment injectColumnSelectionsFragment(final ColumnSelectionsFragment instance) {
      // This is also a fresh instance per fragment, built directly rather than through a provider.
      ColumnSelectionsFragment_MembersInjector.injectController(instance, new ColumnSelectionsControllerImpl());
      return instance;
    }

    /**
     * The three order-entry dependencies are wrapped lazily, so their providers are not called
     * here. The run loop is fetched immediately and cast, so a wrong run-loop binding fails at
     * injection time.
     */
    private CompactOrderTypeMutatorView injectCompactOrderTypeMutatorView(final CompactOrderTypeMutatorView instance) {
      CompactOrderTypeMutatorView_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      CompactOrderTypeMutatorView_MembersInjector.injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
      CompactOrderTypeMutatorView_MembersInjector.injectOrderEntryTimeInForceState(instance, DoubleCheck.lazy(orderEntryTimeInForceStateProvider));
      CompactOrderTypeMutatorView_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * The pricing state, mutation helper and manager are deferred. The bus and run loop are
     * resolved now, so this view's injection depends on those two providers being ready.
     */
    private CompactPriceMutatorView injectCompactPriceMutatorView(final CompactPriceMutatorView instance) {
      CompactPriceMutatorView_MembersInjector.injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
      CompactPriceMutatorView_MembersInjector.injectOrderEntryMutationHelper(instance, DoubleCheck.lazy(orderEntryMutationHelperProvider));
      CompactPriceMutatorView_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      CompactPriceMutatorView_MembersInjector.injectBus(instance, provideBusProvider.get());
      CompactPriceMutatorView_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * This is the same split as the price mutator, plus the price-step helper, which is also
     * deferred. The bus is injected after the run loop here; both are resolved during this call.
     */
    private CompactStopPriceMutatorView injectCompactStopPriceMutatorView(final CompactStopPriceMutatorView instance) {
      CompactStopPriceMutatorView_MembersInjector.injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
      CompactStopPriceMutatorView_MembersInjector.injectOrderEntryMutationHelper(instance, DoubleCheck.lazy(orderEntryMutationHelperProvider));
      CompactStopPriceMutatorView_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      CompactStopPriceMutatorView_MembersInjector.injectOrderEntryPriceStepHelper(instance, DoubleCheck.lazy(orderEntryPriceStepHelperProvider));
      CompactStopPriceMutatorView_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      CompactStopPriceMutatorView_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    /**
     * The time-in-force state is taken with get() during injection, while
     * CompactOrderTypeMutatorView receives the same provider wrapped lazily. Changing either one
     * alters when that state is first obtained for that view.
     */
    private CompactTifMutatorView injectCompactTifMutatorView(final CompactTifMutatorView instance) {
      CompactTifMutatorView_MembersInjector.injectOrderEntryMutationHelper(instance, DoubleCheck.lazy(orderEntryMutationHelperProvider));
      CompactTifMutatorView_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      // This call runs orderEntryTimeInForceStateProvider immediately, so any failure in building
      // that state surfaces here rather than on first use.
      CompactTifMutatorView_MembersInjector.injectOrderEntryTifState(instance, orderEntryTimeInForceStateProvider.get());
      CompactTifMutatorView_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      CompactTifMutatorView_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    private CostsAndChargesFragment injectCostsAndChargesFragment(final CostsAndChargesFragment instance) {
      CostsAndChargesFragment_MembersInjector.injectViewModel(instance, costsAndChargesViewModel());
      return instance;
    }

    private CryptoTradeFragmentV2 injectCryptoTradeFragmentV2(final CryptoTradeFragmentV2 instance) {
      CryptoTradeFragmentV2_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Fills every CurveFragment member and returns the same instance. Most members are resolved
     * now with get(), so their bindings are built when the fragment is injected. The order entry
     * manager, the two drag helpers and the quote price range state are instead wrapped by
     * DoubleCheck.lazy: nothing is built until the fragment first calls get() on them, and later
     * calls return that first object.
     */
    private CurveFragment injectCurveFragment(CurveFragment instance) {
      // The bus goes through CurveFragment's own injector rather than BaseFragment's as in the
      // other curve fragment, so changing where the bus member is declared means changing this
      // call.
      CurveFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      CurveFragment_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      CurveFragment_MembersInjector.injectUnderlyingWorkingOrderStatusesManager(instance, underlyingWorkingOrderStatusesManagerProvider.get());
      CurveFragment_MembersInjector.injectStatisticsState(instance, orderEntryStatisticsStateProvider.get());
      CurveFragment_MembersInjector.injectSelectionTracker(instance, orderEntryLegSelectionTrackerProvider.get());
      CurveFragment_MembersInjector.injectOrderEntryLoadingState(instance, orderEntryLoadingStateProvider.get());
      CurveFragment_MembersInjector.injectOrderEntryOptionChainState(instance, orderEntryOptionChainStateProvider.get());
      CurveFragment_MembersInjector.injectDistributionState(instance, curveDistributionStateProvider.get());
      CurveFragment_MembersInjector.injectStructureChangedTracker(instance, structureChangedTrackerProvider.get());
      CurveFragment_MembersInjector.injectCurveTicksState(instance, curveTicksStateProvider.get());
      // The parent getters return a raw Provider, so each value is cast to the member's type. A
      // binding of a different type fails here with a ClassCastException during injection.
      CurveFragment_MembersInjector.injectTradeSession(instance, (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get());
      CurveFragment_MembersInjector.injectSelectedPositionsManager(instance, selectedPositionsManagerProvider.get());
      CurveFragment_MembersInjector.injectOptionLegDragHelper(instance, DoubleCheck.lazy(optionLegDragHelperProvider));
      CurveFragment_MembersInjector.injectStockLegDragHelper(instance, DoubleCheck.lazy(stockLegDragHelperProvider));
      CurveFragment_MembersInjector.injectQuotePriceRangeState(instance, DoubleCheck.lazy(curveQuotePriceRangeStateProvider));
      // Shared view model factory; the liquidity details, news story and confirmation V2 screens
      // take the same provider.
      CurveFragment_MembersInjector.injectCurveFragmentViewModelFactory(instance, viewModelFactoryProvider.get());
      CurveFragment_MembersInjector.injectAppSession(instance, (MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl).get());
      CurveFragment_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      CurveFragment_MembersInjector.injectAppPrefs(instance, (AppPrefs) AppComponentImpl.getAppPrefsProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Base class member first (the bus via BaseFragment's injector), then CurveModeFragment's own.
     * Pricing state, mutation helper and order entry manager are lazy, built on first use; the
     * rest are resolved here.
     */
    private CurveModeFragment injectCurveModeFragment(CurveModeFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      CurveModeFragment_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      CurveModeFragment_MembersInjector.injectStructureChangedTracker(instance, structureChangedTrackerProvider.get());
      CurveModeFragment_MembersInjector.injectOrderEntryMutatorService(instance, orderEntryMutatorServiceProvider.get());
      CurveModeFragment_MembersInjector.injectSelectionTracker(instance, orderEntryLegSelectionTrackerProvider.get());
      CurveModeFragment_MembersInjector.injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
      CurveModeFragment_MembersInjector.injectOrderEntryMutationHelper(instance, DoubleCheck.lazy(orderEntryMutationHelperProvider));
      CurveModeFragment_MembersInjector.injectOrderEntryLoadingState(instance, orderEntryLoadingStateProvider.get());
      CurveModeFragment_MembersInjector.injectOrderEntryBuilder(instance, orderEntryBuilderProvider.get());
      CurveModeFragment_MembersInjector.injectStrategyPlayDetectionService(instance, (StrategyPlayDetectionService) AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl).get());
      CurveModeFragment_MembersInjector.injectOrderEntryPreferenceHelper(instance, orderEntryPreferenceHelperProvider.get());
      CurveModeFragment_MembersInjector.injectStepHelper(instance, orderEntryPriceStepHelperProvider.get());
      CurveModeFragment_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      // midNatViewModelFactoryProvider supplies MidNatViewModel.Factory; the fragment gets the factory, not a
      // view model.
      CurveModeFragment_MembersInjector.injectMidNatViewModelFactory(instance, midNatViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * These single-member methods take their controller or view model from a method on this
     * component rather than a provider field, so it is requested again on every injection.
     */
    private CurveModeVisibilitySettingsFragment injectCurveModeVisibilitySettingsFragment(CurveModeVisibilitySettingsFragment instance) {
      CurveModeVisibilitySettingsFragment_MembersInjector.injectController(instance, curveModeVisibilitySettingsControllerImpl());
      return instance;
    }

    private CustomPositionGroupFragment injectCustomPositionGroupFragment(CustomPositionGroupFragment instance) {
      CustomPositionGroupFragment_MembersInjector.injectViewModel(instance, customPositionGroupControllerViewModelImpl());
      return instance;
    }

    private DatePickerFragment injectDatePickerFragment(DatePickerFragment instance) {
      DatePickerFragment_MembersInjector.injectAppPrefs(instance, (AppPrefs) AppComponentImpl.getAppPrefsProvider(appComponentImpl).get());
      return instance;
    }

    private FilteredSearchFragment injectFilteredSearchFragment(FilteredSearchFragment instance) {
      FilteredSearchFragment_MembersInjector.injectViewModel(instance, filteredSearchViewModel());
      return instance;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectViewModel(instance, homeViewModelProvider.get());
      HomeFragment_MembersInjector.injectHomeCoordinator(instance, homeCoordinatorImplProvider.get());
      return instance;
    }

    private IndicatorsView injectIndicatorsView(IndicatorsView instance) {
      // Receives the PositionIndicatorsHelper factory, not a helper, so the view builds its own
      // helper from it.
      IndicatorsView_MembersInjector.injectFactory(instance, positionIndicatorsHelperFactoryProvider.get());
      return instance;
    }

    /**
     * AlertsViewModelImpl is constructed directly on every injection, so each full-screen dialog
     * gets its own alerts view model and none is shared between dialogs.
     */
    private LiquidityAllocationDetailsFragment injectLiquidityAllocationDetailsFragment(LiquidityAllocationDetailsFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      LiquidityAllocationDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same order as OneTimePasscodeFragment: the alerts view model, then the base controller from
     * the generic passcode provider, then the login controller from its own provider. Both
     * controllers have the same type, so swapping the two provider fields compiles and hands the
     * wrong controller to each member.
     */
    private LoginOneTimePasscodeFragment injectLoginOneTimePasscodeFragment(LoginOneTimePasscodeFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      OneTimePasscodeFragment_MembersInjector.injectController(instance, provideOneTimePasscodeControllerProvider.get());
      LoginOneTimePasscodeFragment_MembersInjector.injectController(instance, provideLoginOneTimePasscodeControllerProvider.get());
      return instance;
    }

    /**
     * Here the controller is set before the alerts view model. Both are independent, so the order
     * has no effect.
     */
    private ManageWatchlistDialogFragment injectManageWatchlistDialogFragment(ManageWatchlistDialogFragment instance) {
      ManageWatchlistDialogFragment_MembersInjector.injectController(instance, bindManageWatchlistControllerProvider.get());
      ManageWatchlistDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      return instance;
    }

    private NestedWatchlistDialogFragment injectNestedWatchlistDialogFragment(NestedWatchlistDialogFragment instance) {
      NestedWatchlistDialogFragment_MembersInjector.injectController(instance, bindNestedWatchlistControllerProvider.get());
      return instance;
    }

    private NewsStoryFragment injectNewsStoryFragment(NewsStoryFragment instance) {
      NewsStoryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private NumericalInputPadFragment injectNumericalInputPadFragment(NumericalInputPadFragment instance) {
      NumericalInputPadFragment_MembersInjector.injectController(instance, numericalInputPadControllerImpl());
      return instance;
    }

    private OneTimePasscodeFragment injectOneTimePasscodeFragment(OneTimePasscodeFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      OneTimePasscodeFragment_MembersInjector.injectController(instance, provideOneTimePasscodeControllerProvider.get());
      return instance;
    }

    private OptionsTradeFragment injectOptionsTradeFragment(OptionsTradeFragment instance) {
      OptionsTradeFragment_MembersInjector.injectController(instance, optionsTradeControllerImpl());
      return instance;
    }

    private OptionsTradeSettingFragment injectOptionsTradeSettingFragment(OptionsTradeSettingFragment instance) {
      OptionsTradeSettingFragment_MembersInjector.injectController(instance, optionsTradeSettingsControllerImpl());
      return instance;
    }

    private OrderChainsFragment injectOrderChainsFragment(OrderChainsFragment instance) {
      OrderChainsFragment_MembersInjector.injectController(instance, orderChainsControllerImpl());
      return instance;
    }

    private OrderConfirmationFragment injectOrderConfirmationFragment(OrderConfirmationFragment instance) {
      OrderConfirmationFragment_MembersInjector.injectController(instance, orderConfirmationControllerImpl());
      return instance;
    }

    private OrderConfirmationFragmentV2 injectOrderConfirmationFragmentV2(OrderConfirmationFragmentV2 instance) {
      OrderConfirmationFragmentV2_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Members are set base class first: BaseFragment's bus, TradingSessionFragment's trade
     * session, then OrderSummaryFragment's own. The order entry manager and pricing state are
     * lazy, while loading and statistics state are resolved during injection.
     */
    private OrderSummaryFragment injectOrderSummaryFragment(OrderSummaryFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      TradingSessionFragment_MembersInjector.injectTradeSession(instance, (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get());
      OrderSummaryFragment_MembersInjector.injectAppSession(instance, (MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl).get());
      OrderSummaryFragment_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      OrderSummaryFragment_MembersInjector.injectLoadingState(instance, orderEntryLoadingStateProvider.get());
      OrderSummaryFragment_MembersInjector.injectStatisticsState(instance, orderEntryStatisticsStateProvider.get());
      OrderSummaryFragment_MembersInjector.injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
      return instance;
    }

    private OrdersFiltersFragment injectOrdersFiltersFragment(OrdersFiltersFragment instance) {
      // No provider field here; the module's static method is called directly, so the fragment
      // gets whatever it returns on each injection.
      OrdersFiltersFragment_MembersInjector.injectOrdersFiltersController(instance, UserActivityModule_Companion_ActivityOrdersFiltersControllerFactory.activityOrdersFiltersController());
      return instance;
    }

    /**
     * Same base class first order as the order summary screen, plus the trade coordinator. The
     * order entry manager is the only lazy member.
     */
    private OverviewHeaderFragment injectOverviewHeaderFragment(OverviewHeaderFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      TradingSessionFragment_MembersInjector.injectTradeSession(instance, (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get());
      OverviewHeaderFragment_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      OverviewHeaderFragment_MembersInjector.injectOrderEntryLoadingState(instance, orderEntryLoadingStateProvider.get());
      OverviewHeaderFragment_MembersInjector.injectOrderEntryStatisticsState(instance, orderEntryStatisticsStateProvider.get());
      OverviewHeaderFragment_MembersInjector.injectTradeCoordinator(instance, tradeCoordinatorImplProvider.get());
      return instance;
    }

    /**
     * Only the run loop is set, through the injector of the base grouped view holder; the header
     * holder adds no members of its own.
     */
    private PositionCategoryHeaderViewHolder injectPositionCategoryHeaderViewHolder(PositionCategoryHeaderViewHolder instance) {
      BasePositionGroupedViewHolder_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    private PositionsContentFragment injectPositionsContentFragment(PositionsContentFragment instance) {
      PositionsContentFragment_MembersInjector.injectController(instance, positionsContentControllerImpl());
      return instance;
    }

    /**
     * Every injectX method returns the same instance it was given, so a caller can inject and use
     * the result in one expression.
     */
    private PositionsFragment injectPositionsFragment(PositionsFragment instance) {
      // The controller comes from a method call made on every injection and is not kept in a field
      // here. Two fragments therefore share a controller only if that method hands back a shared
      // one.
      PositionsFragment_MembersInjector.injectController(instance, positionsControllerImpl());
      // get() runs on every injection. Whether two PositionsFragment instances end up with the
      // same header view model depends on how homeHeaderViewModelProvider was bound, not on this
      // method.
      PositionsFragment_MembersInjector.injectHeaderViewModel(instance, homeHeaderViewModelProvider.get());
      return instance;
    }

    private PositionsFilterFragment injectPositionsFilterFragment(PositionsFilterFragment instance) {
      // Most screens receive only the ViewModelFactory and build their own view models from it. A
      // change to the factory binding reaches every method that reads viewModelFactoryProvider.
      PositionsFilterFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewFragment injectQuoteOverviewFragment(QuoteOverviewFragment instance) {
      QuoteOverviewFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewHeaderFragment injectQuoteOverviewHeaderFragment(
        QuoteOverviewHeaderFragment instance) {
      QuoteOverviewHeaderFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewNewsFragment injectQuoteOverviewNewsFragment(
        QuoteOverviewNewsFragment instance) {
      QuoteOverviewNewsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewPagerFragment injectQuoteOverviewPagerFragment(
        QuoteOverviewPagerFragment instance) {
      QuoteOverviewPagerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewPositionsFragment injectQuoteOverviewPositionsFragment(
        QuoteOverviewPositionsFragment instance) {
      // This fragment takes both an adapter built per injection and the shared factory. Leaving
      // out either injector call leaves that field at its default value.
      QuoteOverviewPositionsFragment_MembersInjector.injectPositionsAdapter(instance, quoteOverviewPositionsAdapterImpl());
      QuoteOverviewPositionsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewOrdersFragment injectQuoteOverviewOrdersFragment(
        QuoteOverviewOrdersFragment instance) {
      QuoteOverviewOrdersFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewFundamentalsFragment injectQuoteOverviewFundamentalsFragment(
        QuoteOverviewFundamentalsFragment instance) {
      QuoteOverviewFundamentalsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteDetailsFragment injectQuoteDetailsFragment(QuoteDetailsFragment instance) {
      QuoteDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SymbolDetailsAboutFragment injectSymbolDetailsAboutFragment(
        SymbolDetailsAboutFragment instance) {
      SymbolDetailsAboutFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SymbolDetailsRatiosFragment injectSymbolDetailsRatiosFragment(
        SymbolDetailsRatiosFragment instance) {
      SymbolDetailsRatiosFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewEventsFragment injectQuoteOverviewEventsFragment(
        QuoteOverviewEventsFragment instance) {
      QuoteOverviewEventsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewMarketHealthFragment injectQuoteOverviewMarketHealthFragment(
        QuoteOverviewMarketHealthFragment instance) {
      QuoteOverviewMarketHealthFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteAlertListFragment injectQuoteAlertListFragment(QuoteAlertListFragment instance) {
      QuoteAlertListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteAlertFilterFragment injectQuoteAlertFilterFragment(
        QuoteAlertFilterFragment instance) {
      // Unlike the other screens, this fragment receives a finished view model instead of the
      // factory. Its lifetime follows quoteAlertFilterViewModelProvider, not the factory.
      QuoteAlertFilterFragment_MembersInjector.injectQuoteAlertFilterViewModel(instance, quoteAlertFilterViewModelProvider.get());
      return instance;
    }

    private QuoteAlertCreateFragment injectQuoteAlertCreateFragment(
        QuoteAlertCreateFragment instance) {
      QuoteAlertCreateFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private UnderlyingQuoteDetailsFragment injectUnderlyingQuoteDetailsFragment(
        UnderlyingQuoteDetailsFragment instance) {
      UnderlyingQuoteDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // The chart delegate is read per injection like the factory above. Sharing it between
      // fragments depends on the provider's binding.
      UnderlyingQuoteDetailsFragment_MembersInjector.injectChartDelegate(instance, provideChartDelegateProvider.get());
      return instance;
    }

    private RollStrikesFragment injectRollStrikesFragment(RollStrikesFragment instance) {
      RollStrikesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private RollExpirationsFragment injectRollExpirationsFragment(RollExpirationsFragment instance) {
      RollExpirationsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private RollFuturesFragment injectRollFuturesFragment(RollFuturesFragment instance) {
      // The first roll-futures screen is wired with a controller. The V2 screen below is wired
      // with the view-model factory instead, so the two need separate bindings.
      RollFuturesFragment_MembersInjector.injectController(instance, rollFuturesControllerImpl());
      return instance;
    }

    private RollFuturesFragmentV2 injectRollFuturesFragmentV2(RollFuturesFragmentV2 instance) {
      // Needs only the factory. It takes no controller, unlike RollFuturesFragment above.
      RollFuturesFragmentV2_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private UserActivityFragment injectUserActivityFragment(UserActivityFragment instance) {
      // This fragment takes a header view model and the factory. Both providers must be set before
      // it is injected.
      UserActivityFragment_MembersInjector.injectHeaderViewModel(instance, userActivityHeaderViewModelProvider.get());
      UserActivityFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private UserActivityOrdersFragment injectUserActivityOrdersFragment(
        UserActivityOrdersFragment instance) {
      UserActivityOrdersFragment_MembersInjector.injectController(instance, userActivityOrdersControllerImpl());
      return instance;
    }

    private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
      TransactionsFragment_MembersInjector.injectController(instance, transactionsControllerImpl());
      // TransactionsFragment and TransactionFilterFragment both read transactionManagerProvider.
      // They see one manager only if that provider returns the same instance each time.
      TransactionsFragment_MembersInjector.injectTransactionManager(instance, transactionManagerProvider.get());
      return instance;
    }

    private TransactionFilterFragment injectTransactionFilterFragment(
        TransactionFilterFragment instance) {
      TransactionFilterFragment_MembersInjector.injectTransactionManager(instance, transactionManagerProvider.get());
      return instance;
    }

    /**
     * The trade screen needs four members. Dropping any injector call leaves that field at its
     * default value once the fragment is in use.
     */
    private TradeFragment injectTradeFragment(TradeFragment instance) {
      TradeFragment_MembersInjector.injectController(instance, tradeControllerImpl());
      TradeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      TradeFragment_MembersInjector.injectTradeCoordinator(instance, tradeCoordinatorImplProvider.get());
      // The cast narrows what the parent accessor's provider returns. A provider bound to a
      // different type would fail here with ClassCastException at injection time rather than at
      // build time.
      TradeFragment_MembersInjector.injectRequestToReviewManager(instance,
          (RequestToReviewManager) AppComponentImpl.getRequestToReviewManagerProvider(appComponentImpl).get());
      return instance;
    }

    private TradeInformationFragment injectTradeInformationFragment(
        TradeInformationFragment instance) {
      TradeInformationFragment_MembersInjector.injectController(instance, tradeInformationControllerImpl());
      return instance;
    }

    private StrategySelectorFragment injectStrategySelectorFragment(
        StrategySelectorFragment instance) {
      StrategySelectorFragment_MembersInjector.injectController(instance, strategySelectorControllerImpl());
      // StrategySelectorFragment and TradeFragment both read tradeCoordinatorImplProvider. They
      // work against one coordinator only when that provider returns a single instance.
      StrategySelectorFragment_MembersInjector.injectTradeCoordinator(instance, tradeCoordinatorImplProvider.get());
      return instance;
    }

    private WatchlistFragment injectWatchlistFragment(WatchlistFragment instance) {
      WatchlistFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private WatchlistFilterFragment injectWatchlistFilterFragment(WatchlistFilterFragment instance) {
      WatchlistFilterFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private WatchlistContentFragment injectWatchlistContentFragment(
        WatchlistContentFragment instance) {
      WatchlistContentFragment_MembersInjector.injectController(instance, watchlistContentController());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private UnderlyingTradeContentFragment injectUnderlyingTradeContentFragment(
        UnderlyingTradeContentFragment instance) {
      UnderlyingTradeContentFragment_MembersInjector.injectController(instance, underlyingTradeContentControllerImpl());
      return instance;
    }

    private UnderlyingTradeFragment injectUnderlyingTradeFragment(UnderlyingTradeFragment instance) {
      // The first underlying-trade screen takes a controller. The V2 screen below takes the
      // factory, matching the split between the roll-futures screens.
      UnderlyingTradeFragment_MembersInjector.injectController(instance, underlyingTradeControllerImpl());
      return instance;
    }

    private UnderlyingTradeFragmentV2 injectUnderlyingTradeFragmentV2(
        UnderlyingTradeFragmentV2 instance) {
      UnderlyingTradeFragmentV2_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SideMenuFragment injectSideMenuFragment(SideMenuFragment instance) {
      SideMenuFragment_MembersInjector.injectController(instance, sideMenuControllerImpl());
      return instance;
    }

    private ReleaseNotesFragment injectReleaseNotesFragment(ReleaseNotesFragment instance) {
      ReleaseNotesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SlideUpPanelLayout injectSlideUpPanelLayout(SlideUpPanelLayout instance) {
      // A layout rather than a fragment, so it is injected with the Otto Bus directly. It needs
      // provideBusProvider to be set like any fragment.
      SlideUpPanelLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    private PositionsUngroupedWorkingOrderSummaryViewHolder injectPositionsUngroupedWorkingOrderSummaryViewHolder(
        PositionsUngroupedWorkingOrderSummaryViewHolder instance) {
      // These working-order view holders are filled through the base class's injector because the
      // run loop field belongs to BaseWorkingOrderSummaryViewHolder. Each call reads the parent's
      // run loop provider again, and the cast fails with ClassCastException if that provider
      // yields another type.
      BaseWorkingOrderSummaryViewHolder_MembersInjector.injectRunLoop(instance,
          (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    private SimpleWorkingOrderSummaryViewHolder injectSimpleWorkingOrderSummaryViewHolder(
        SimpleWorkingOrderSummaryViewHolder instance) {
      BaseWorkingOrderSummaryViewHolder_MembersInjector.injectRunLoop(instance,
          (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    private SimpleWorkingOrderSummaryHeaderViewHolder injectSimpleWorkingOrderSummaryHeaderViewHolder(
        SimpleWorkingOrderSummaryHeaderViewHolder instance) {
      BaseWorkingOrderSummaryViewHolder_MembersInjector.injectRunLoop(instance,
          (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    private UnderlyingPositionViewHolder injectUnderlyingPositionViewHolder(
        UnderlyingPositionViewHolder instance) {
      // Filled through BasePositionGroupedViewHolder's injector, not the working-order one, since
      // the run loop field is declared on that other base class.
      BasePositionGroupedViewHolder_MembersInjector.injectRunLoop(instance,
          (RunLoop) AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
      return instance;
    }

        /**
         * These static accessors hand out the stored provider itself, typed as a raw Provider.
         * Callers must cast what get() returns, and they receive null if the field has not been
         * assigned yet.
         */
        static Provider getCryptoViewModelProvider(TwComponentImpl impl) {
            return impl.cryptoViewModelProvider;
        }

        static Provider getDashboardViewModelProvider(TwComponentImpl impl) {
            return impl.dashboardViewModelProvider;
        }

        static Provider getFxViewModelProvider(TwComponentImpl impl) {
            return impl.fxViewModelProvider;
        }

        static Provider getHomeCoordinatorImplProvider(TwComponentImpl impl) {
            return impl.homeCoordinatorImplProvider;
        }

        static Provider getHomeHeaderViewModelProvider(TwComponentImpl impl) {
            return impl.homeHeaderViewModelProvider;
        }

        static Provider getLiquidityAllocationDetailsViewModelProvider(TwComponentImpl impl) {
            return impl.liquidityAllocationDetailsViewModelProvider;
        }

        static Provider getManagePositionsViewModelProvider(TwComponentImpl impl) {
            return impl.managePositionsViewModelProvider;
        }

        static Provider getNewsStoryViewModelProvider(TwComponentImpl impl) {
            return impl.newsStoryViewModelProvider;
        }

        static Provider getOrderConfirmationViewModelV2Provider(TwComponentImpl impl) {
            return impl.orderConfirmationViewModelV2Provider;
        }

        static Provider getPositionsFilterViewModelProvider(TwComponentImpl impl) {
            return impl.positionsFilterViewModelProvider;
        }

        static Provider getProvideSymbolSearchManagerProvider(TwComponentImpl impl) {
            return impl.provideSymbolSearchManagerProvider;
        }

        static Provider getProvidesTransferDetailsConfirmationStateProvider(TwComponentImpl impl) {
            return impl.providesTransferDetailsConfirmationStateProvider;
        }

        static Provider getProvidesTransferDetailsStateProvider(TwComponentImpl impl) {
            return impl.providesTransferDetailsStateProvider;
        }

        static Provider getQuoteAlertCreateViewModelProvider(TwComponentImpl impl) {
            return impl.quoteAlertCreateViewModelProvider;
        }

        /**
         * Field injection for a fragment whose instance is created elsewhere. The factory comes
         * from a provider, but the AlertsViewModelImpl is constructed anew on every call, so each
         * injected fragment gets its own alerts view model. The same instance is returned so the
         * call can be chained.
         */
        private ZeroHashDialogFragment injectZeroHashDialogFragment(ZeroHashDialogFragment instance) {
            ZeroHashDialogFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
            ZeroHashDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
            return instance;
        }

        /**
         * Creates a new view model on every call. Because of this, OrderConfirmationControllerImpl
         * and UnderlyingTradeContentControllerImpl never share one, and scroll state in one screen
         * does not leak into the other.
         */
        private IsAtScrollViewBottomViewModel isAtScrollViewBottomViewModel() {
            return new IsAtScrollViewBottomViewModel((RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get());
        }

        private NotificationSettingsState notificationSettingsState() {
            // The mobile-session provider result is cast to AppSession here and to
            // MobileAppSession elsewhere, so the object it yields must implement both types.
            // Otherwise the cast throws a ClassCastException when the object is built.
            return new NotificationSettingsState((AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), this.twCommunicationPreferenceServiceProvider.get(), (AppProgressDialogViewModel) AppComponentImpl.getAppProgressDialogViewModelProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get(), (Context) AppComponentImpl.getProvideApplicationContextProvider(this.appComponentImpl).get());
        }

        /**
         * The arguments are positional and must follow the constructor's parameter order. The two
         * factory providers have different types, so swapping them fails to compile rather than
         * silently mixing them up.
         */
        private NumericalInputPadControllerImpl numericalInputPadControllerImpl() {
            return new NumericalInputPadControllerImpl(this.midNatViewModelFactoryProvider.get(), this.orderEntryPricingStateProvider.get(), this.futuresRollEntryManagerProvider.get());
        }

        /**
         * Every call builds a new OptionsTableTradePanelDelegateImpl through
         * optionsTableTradePanelDelegateImpl(), which also builds its own goodTillDateViewModel().
         * Only the objects fetched through providers can be shared between controllers.
         */
        private OptionsTableControllerImpl optionsTableControllerImpl() {
            return new OptionsTableControllerImpl(this.tradeCoordinatorImplProvider.get(), (Context) AppComponentImpl.getProvideApplicationContextProvider(this.appComponentImpl).get(), this.selectedPositionsManagerProvider.get(), this.orderEntryManagerProvider.get(), optionsTableTradePanelDelegateImpl(), this.proTableManagerProvider.get(), (MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get());
        }

        private OptionsTableTradePanelDelegateImpl optionsTableTradePanelDelegateImpl() {
            // This delegate takes sixteen positional arguments, and several of them are
            // order-entry state objects. When the constructor changes, this list has to change
            // with it in the same order. Each call to this method constructs a new delegate.
            return new OptionsTableTradePanelDelegateImpl(this.midNatViewModelFactoryProvider.get(), this.orderEntryPricingStateProvider.get(), this.limitPriceLockViewModelFactoryProvider.get(), this.proTableOrderFormMutatorHelperProvider.get(), goodTillDateViewModel(), this.orderEntryOptionChainStateProvider.get(), this.orderEntryLegSelectionTrackerProvider.get(), this.orderEntryMutationHelperProvider.get(), this.orderEntryOrderFormStateHelperProvider.get(), this.orderEntryLoadingStateProvider.get(), this.bracketOrderEntryManagerProvider.get(), this.structureChangedTrackerProvider.get(), this.orderEntryManagerProvider.get(), (StrategyPlayDetectionService) AppComponentImpl.getStrategyPlayDetectionServiceProvider(this.appComponentImpl).get(), this.proTableManagerProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get());
        }

        private OptionsTradeControllerImpl optionsTradeControllerImpl() {
            // Builds the whole options-table chain again on every call: table controller, trade
            // panel delegate and good-till-date view model.
            return new OptionsTradeControllerImpl(optionsTableControllerImpl(), this.tradeCoordinatorImplProvider.get());
        }

        private OptionsTradeSettingsBoulangerieDelegateImpl optionsTradeSettingsBoulangerieDelegateImpl() {
            // The same mobile-session object is cast to MobileAppSession here and to AppSession in
            // other methods.
            return new OptionsTradeSettingsBoulangerieDelegateImpl((MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), this.orderEntryOptionChainStateProvider.get(), this.proTableManagerProvider.get());
        }

        private OptionsTradeSettingsControllerImpl optionsTradeSettingsControllerImpl() {
            // Each settings controller gets a newly built delegate, not a shared one.
            return new OptionsTradeSettingsControllerImpl(optionsTradeSettingsBoulangerieDelegateImpl());
        }

        private OrderChainsControllerImpl orderChainsControllerImpl() {
            return new OrderChainsControllerImpl(this.mobileManagePositionsViewActionMenuFactoryProvider.get());
        }

        private OrderConfirmationControllerImpl orderConfirmationControllerImpl() {
            // TradeSession is taken from the AppTwSession provider, so that object must also
            // implement TradeSession. PositionsAppServiceImpl and SideMenuControllerImpl cast the
            // same provider's result to AppTwSession.
            return new OrderConfirmationControllerImpl(this.tradeCoordinatorImplProvider.get(), this.tradeViewTransitionHelperProvider.get(), this.orderEntryLoadingStateProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), (AppProgressDialogViewModel) AppComponentImpl.getAppProgressDialogViewModelProvider(this.appComponentImpl).get(), (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), this.homeCoordinatorImplProvider.get(), this.orderEntryManagerProvider.get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get(), isAtScrollViewBottomViewModel());
        }

        private PositionsAppServiceImpl positionsAppServiceImpl() {
            // A new service is created on each call, so PositionsControllerImpl and any other
            // caller each hold their own instance over the same position table state.
            return new PositionsAppServiceImpl(this.providePositionTableStateProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), (AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (AccountService) AppComponentImpl.getProvideThrottledAccountServiceProvider(this.appComponentImpl).get());
        }

        private PositionsContentControllerImpl positionsContentControllerImpl() {
            return new PositionsContentControllerImpl(this.orderChainsTableManagerProvider.get(), this.positionsCoordinatorImplProvider.get(), this.positionManagerProvider.get(), this.tradeViewTransitionHelperProvider.get(), this.homeCoordinatorImplProvider.get());
        }

        private PositionsControllerImpl positionsControllerImpl() {
            // The position table state is passed here directly and also through the nested
            // PositionsAppServiceImpl. Whether both references point to one object depends on how
            // providePositionTableStateProvider is scoped.
            return new PositionsControllerImpl(this.providePositionTableStateProvider.get(), positionsAppServiceImpl(), this.selectedPositionsManagerProvider.get(), this.mobileManagePositionsViewActionMenuFactoryProvider.get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), this.positionsCoordinatorImplProvider.get(), this.positionManagerProvider.get(), (MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), this.callToActionManagerProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), this.homeHeaderViewModelProvider.get(), (AppPrefs) AppComponentImpl.getAppPrefsProvider(this.appComponentImpl).get(), (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get());
        }

        private QuoteOverviewPositionsAdapterImpl quoteOverviewPositionsAdapterImpl() {
            return new QuoteOverviewPositionsAdapterImpl(this.selectedPositionsManagerProvider.get());
        }

        private RollFuturesControllerImpl rollFuturesControllerImpl() {
            return new RollFuturesControllerImpl(this.midNatViewModelFactoryProvider.get(), this.limitPriceLockViewModelFactoryProvider.get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get());
        }

        private SideMenuControllerImpl sideMenuControllerImpl() {
            // The side-menu controller takes both session views, AppTwSession and AppSession, from
            // two different app providers. Each cast has to match what its provider yields.
            return new SideMenuControllerImpl(this.sideMenuCoordinatorImplProvider.get(), (AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), (SelectedAccountsManager) AppComponentImpl.getSelectedAccountsManagerProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get(), (SessionFacade) AppComponentImpl.getMobileSessionFacadeProvider(this.appComponentImpl).get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get());
        }

        private StrategySelectorControllerImpl strategySelectorControllerImpl() {
            return new StrategySelectorControllerImpl(this.tradeCoordinatorImplProvider.get(), this.orderEntryOptionChainStateProvider.get());
        }

        private TradeControllerImpl tradeControllerImpl() {
            // The margination dry-run manager is used only by this trade controller within this
            // component.
            return new TradeControllerImpl(this.tradeCoordinatorImplProvider.get(), this.mobileManagePositionsViewActionMenuFactoryProvider.get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), this.twAmarginationDryRunManagerProvider.get());
        }

        private TradeInformationBoulangerieDelegateImpl tradeInformationBoulangerieDelegateImpl() {
            // The RunLoop is fetched separately for each object that needs one. Whether they share
            // a single loop depends on the parent provider.
            return new TradeInformationBoulangerieDelegateImpl(this.orderEntryLoadingStateProvider.get(), this.orderEntryManagerProvider.get(), (AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), this.selectedPositionsManagerProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get());
        }

        private TradeInformationControllerImpl tradeInformationControllerImpl() {
            // A new information delegate is built for every controller instance.
            return new TradeInformationControllerImpl(this.tradeCoordinatorImplProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), tradeInformationBoulangerieDelegateImpl());
        }

        private TransactionsControllerImpl transactionsControllerImpl() {
            return new TransactionsControllerImpl((RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get());
        }

        private UnderlyingTradeContentControllerImpl underlyingTradeContentControllerImpl() {
            // The two view-model factories are passed in the same order as in
            // RollFuturesControllerImpl and OptionsTableTradePanelDelegateImpl: MidNat first, then
            // limit-price lock.
            return new UnderlyingTradeContentControllerImpl(this.tradeCoordinatorImplProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), isAtScrollViewBottomViewModel(), this.midNatViewModelFactoryProvider.get(), this.limitPriceLockViewModelFactoryProvider.get(), this.orderEntryPricingStateProvider.get());
        }

        private UnderlyingTradeControllerImpl underlyingTradeControllerImpl() {
            return new UnderlyingTradeControllerImpl(this.futuresRollEntryManagerProvider.get(), this.tradeCoordinatorImplProvider.get(), this.orderEntryManagerProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), this.homeCoordinatorImplProvider.get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get());
        }

        private UserActivityOrdersAppServiceImpl userActivityOrdersAppServiceImpl() {
            // OrderStatusesMonitor and SelectedAccountsManager both come from the parent
            // component, so this service carries no subcomponent state of its own.
            return new UserActivityOrdersAppServiceImpl((OrderStatusesMonitor) AppComponentImpl.getProvideOrderStatusesMonitorProvider(this.appComponentImpl).get(), (SelectedAccountsManager) AppComponentImpl.getSelectedAccountsManagerProvider(this.appComponentImpl).get());
        }

        private UserActivityOrdersControllerImpl userActivityOrdersControllerImpl() {
            // Builds a new orders app service on every call. The symbol search manager is the same
            // provider that is exposed through getProvideSymbolSearchManagerProvider.
            return new UserActivityOrdersControllerImpl(this.manageOrderStatusActionsDelegateImplProvider.get(), userActivityOrdersAppServiceImpl(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), this.provideSymbolSearchManagerProvider.get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get());
        }

    /**
     * Builds a new delegate on every call; nothing here caches it. The providers are resolved in
     * argument order, and each get() happens at build time, not when the delegate later uses the
     * value.
     */
    private WatchlistContentBoulangerieDelegateImpl watchlistContentBoulangerieDelegateImpl() {
      // The AppTwSession provider is also cast to TradeSession in watchlistContentController, so
      // the object it supplies must implement both types, or one of the casts throws
      // ClassCastException.
      return new WatchlistContentBoulangerieDelegateImpl(provideWatchlistTableManagerProvider.get(),
          underlyingWorkingOrderStatusesManagerProvider.get(),
          underlyingPositionEntriesMapManagerProvider.get(),
          (NestedWatchlistsManager) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl).get(),
          provideWatchlistTableConfigManagerProvider.get(),
          (AppTwSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get(), orderEntryManagerProvider.get(), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
    }

    /**
     * Each controller gets its own freshly built delegate from
     * watchlistContentBoulangerieDelegateImpl(), but it shares the watchlist table manager and
     * table config manager providers with that delegate.
     */
    private WatchlistContentController watchlistContentController() {
      return WatchlistModule_Companion_WatchlistTableControllerFactory.watchlistTableController(watchlistCoordinatorImplProvider.get(), tradeViewTransitionHelperProvider.get(), provideWatchlistTableManagerProvider.get(), provideWatchlistTableConfigManagerProvider.get(), (TradeSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get(), bouleColumnMetaFactoryProvider.get(), watchlistContentBoulangerieDelegateImpl(), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get(), (LocalPreferences) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getLocalPreferencesProvider(appComponentImpl).get());
    }

    /**
     * Static accessors expose these private providers to the other nested component classes. The
     * view-model providers are returned unresolved, so the caller decides when get() runs.
     */
    static Provider getQuoteAlertListViewModelProvider(TwComponentImpl impl) {
      return impl.quoteAlertListViewModelProvider;
    }

    static Provider getQuoteDetailsViewModelProvider(TwComponentImpl impl) {
      return impl.quoteDetailsViewModelProvider;
    }

    static Provider getQuoteFundamentalsViewModelProvider(TwComponentImpl impl) {
      return impl.quoteFundamentalsViewModelProvider;
    }

    /**
     * Subcomponent factories. Each one passes both this component and its parent, because the
     * subcomponents read providers from both levels.
     */
    @Override
    public BracketOrderComponent bracketOrderComponent() {
      return new BracketOrderComponentImpl(appComponentImpl, twComponentImpl);
    }

    @Override
    public CryptoComponent cryptoComponent() {
      return new CryptoComponentImpl(appComponentImpl, twComponentImpl);
    }

    @Override
    public DashboardComponent dashboardComponent() {
      return new DashboardComponentImpl(appComponentImpl, twComponentImpl);
    }

    @Override
    public FullScreenWebViewComponent fullScreenWebViewComponent() {
      return new FullScreenWebViewComponentImpl(appComponentImpl, twComponentImpl);
    }

    @Override
    public FxComponent fxComponent() {
      return new FxComponentImpl(appComponentImpl, twComponentImpl);
    }

    /**
     * This returns a factory, not a component, so the transfer-money component can be created
     * later with inputs supplied by the caller.
     */
    @Override
    public TransferMoneyComponent.Factory moneyMovementComponent() {
      return new TransferMoneyComponentFactory(appComponentImpl, twComponentImpl);
    }

    @Override
    public SettingsComponent settingsComponent() {
      return new SettingsComponentImpl(appComponentImpl, twComponentImpl);
    }

    @Override
    public TastyliveComponent tastyliveComponent() {
      return new TastyliveComponentImpl(appComponentImpl, twComponentImpl);
    }

    @Override
    public ZeroHashWebViewComponent zeroHashWebViewComponent() {
      return new ZeroHashWebViewComponentImpl(appComponentImpl, twComponentImpl);
    }
  }

  private static final class FxComponentImpl implements FxComponent {

    private final com.zendebex.app.config.DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.TwComponentImpl twComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.FxComponentImpl fxComponentImpl = this;

    private FxComponentImpl(AppComponentImpl appComponentImplParam, TwComponentImpl twComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.twComponentImpl = twComponentImplParam;


    }

    /**
     * The view model factory is resolved at injection time. If a fragment is injected again, it
     * receives whatever the Tw provider returns at that moment.
     */
    private FxFragment injectFxFragment(FxFragment instance) {
      FxFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getViewModelFactoryProvider(twComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(FxFragment fxFragment) {
      injectFxFragment(fxFragment);
    }
  }

  private static final class ZeroHashWebViewComponentImpl implements ZeroHashWebViewComponent {

    private final com.zendebex.app.config.DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.TwComponentImpl twComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.ZeroHashWebViewComponentImpl zeroHashWebViewComponentImpl = this;

    private ZeroHashWebViewComponentImpl(AppComponentImpl appComponentImplParam, TwComponentImpl twComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.twComponentImpl = twComponentImplParam;


    }

    /**
     * The base-class member (alerts view model) is injected before the subclass member. Each
     * injection creates a new AlertsViewModelImpl, so no two dialogs share alert state.
     */
    private ZeroHashWebViewDialogFragment injectZeroHashWebViewDialogFragment(
        ZeroHashWebViewDialogFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      ZeroHashWebViewDialogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getViewModelFactoryProvider(twComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(ZeroHashWebViewDialogFragment zeroHashWebViewDialogFragment) {
      injectZeroHashWebViewDialogFragment(zeroHashWebViewDialogFragment);
    }
  }

  private static final class FullScreenWebViewComponentImpl implements FullScreenWebViewComponent {

    private final com.zendebex.app.config.DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.TwComponentImpl twComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.FullScreenWebViewComponentImpl fullScreenWebViewComponentImpl = this;

    private FullScreenWebViewComponentImpl(AppComponentImpl appComponentImplParam, TwComponentImpl twComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.twComponentImpl = twComponentImplParam;


    }

    /**
     * Same order as the other full-screen dialogs: the inherited alerts view model goes in first,
     * then the fragment's own view model factory.
     */
    private FullScreenWebViewFragment injectFullScreenWebViewFragment(
        FullScreenWebViewFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      FullScreenWebViewFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getViewModelFactoryProvider(twComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(FullScreenWebViewFragment fullScreenWebViewFragment) {
      injectFullScreenWebViewFragment(fullScreenWebViewFragment);
    }
  }

  private static final class CryptoComponentImpl implements CryptoComponent {

    private final com.zendebex.app.config.DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.TwComponentImpl twComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.CryptoComponentImpl cryptoComponentImpl = this;

    private CryptoComponentImpl(AppComponentImpl appComponentImplParam, TwComponentImpl twComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.twComponentImpl = twComponentImplParam;


    }

    private CryptoFragment injectCryptoFragment(CryptoFragment instance) {
      CryptoFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getViewModelFactoryProvider(twComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(CryptoFragment cryptoFragment) {
      injectCryptoFragment(cryptoFragment);
    }
  }

  /**
   * One component serves both bracket-order fragment versions and the complex order overview. All
   * three receive the view model factory from the same Tw provider.
   */
  private static final class BracketOrderComponentImpl implements BracketOrderComponent {

    private final com.zendebex.app.config.DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.BracketOrderComponentImpl bracketOrderComponentImpl = this;

    private final com.zendebex.app.config.DaggerAppComponent.TwComponentImpl twComponentImpl;

    private BracketOrderComponentImpl(AppComponentImpl appComponentImplParam, TwComponentImpl twComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.twComponentImpl = twComponentImplParam;


    }

    @Override
    public void inject(BracketOrderFragment fragment) {
      injectBracketOrderFragment(fragment);
    }

    @Override
    public void inject(BracketOrderFragmentV2 bracketOrderFragmentV2) {
      injectBracketOrderFragmentV2(bracketOrderFragmentV2);
    }

    private BracketOrderFragment injectBracketOrderFragment(BracketOrderFragment instance) {
      BracketOrderFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getViewModelFactoryProvider(twComponentImpl).get());
      return instance;
    }

    private BracketOrderFragmentV2 injectBracketOrderFragmentV2(BracketOrderFragmentV2 instance) {
      BracketOrderFragmentV2_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getViewModelFactoryProvider(twComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(ComplexOrderOverviewFragment fragment) {
      injectComplexOrderOverviewFragment(fragment);
    }

    /**
     * ComplexOrderOverviewFragment is injected as a FullScreenDialogFragment too, so it gets its
     * own new AlertsViewModelImpl before its view model factory.
     */
    private ComplexOrderOverviewFragment injectComplexOrderOverviewFragment(
        ComplexOrderOverviewFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      ComplexOrderOverviewFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getViewModelFactoryProvider(twComponentImpl).get());
      return instance;
    }
  }

  private static final class DashboardComponentImpl implements DashboardComponent {

    private final com.zendebex.app.config.DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.TwComponentImpl twComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.DashboardComponentImpl dashboardComponentImpl = this;

    private DashboardComponentImpl(AppComponentImpl appComponentImplParam, TwComponentImpl twComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.twComponentImpl = twComponentImplParam;


    }

    @Override
    public void inject(DashboardFragment fragment) {
      injectDashboardFragment(fragment);
    }

    /**
     * A new ChartDelegate is created for each injected DashboardFragment, so chart state is never
     * carried over between fragment instances.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      DashboardFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getViewModelFactoryProvider(twComponentImpl).get());
      DashboardFragment_MembersInjector.injectChartDelegate(instance, new ChartDelegate());
      return instance;
    }

    @Override
    public void inject(TopNewsFragment fragment) {
      injectTopNewsFragment(fragment);
    }

    /**
     * TopNewsFragment takes the full-screen dialog member first, like the other dialog fragments,
     * then the shared view model factory.
     */
    private TopNewsFragment injectTopNewsFragment(TopNewsFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      TopNewsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getViewModelFactoryProvider(twComponentImpl).get());
      return instance;
    }
  }

  /**
   * Settings-level component. It owns one MarketTimeManager provider per instance, and every
   * settings state built here reads its RunLoop and sessions from the parent components.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {

    private final com.zendebex.app.config.DaggerAppComponent.AppComponentImpl appComponentImpl;

    private Provider<MarketTimeManager> marketTimeManagerProvider;

    private final com.zendebex.app.config.DaggerAppComponent.SettingsComponentImpl settingsComponentImpl = this;

    private final com.zendebex.app.config.DaggerAppComponent.TwComponentImpl twComponentImpl;

    private SettingsComponentImpl(AppComponentImpl appComponentImplParam, TwComponentImpl twComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.twComponentImpl = twComponentImplParam;

      // This must run before any state accessor. aboutSettingsState() reads
      // marketTimeManagerProvider, which stays null until initialize() sets it.
      initialize();

    }

    private void initialize() {
      // This is built from the app RunLoop provider and stored on this component instance, so a
      // second SettingsComponentImpl gets a separate provider.
      this.marketTimeManagerProvider = dagger.internal.SingleCheck.provider(MarketTimeManager_Factory.create(com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideRunLoopProvider(appComponentImpl)));
    }

    /**
     * The settings view model is built fresh for each fragment injection. Two fragments injected
     * through this component do not share one view model.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      SettingsFragment_MembersInjector.injectSettingsViewModel(instance, settingsViewModel());
      return instance;
    }

    /**
     * Field injection runs after construction, so SettingsViewModel cannot use these states in its
     * constructor. Each state accessor called here builds a new object, separate from anything a
     * caller got earlier through the public accessors.
     */
    private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
      SettingsViewModel_MembersInjector.injectGeneralSettingsState(instance, generalSettingsState());
      SettingsViewModel_MembersInjector.injectAccountSettingsState(instance, accountSettingsState());
      SettingsViewModel_MembersInjector.injectTradeSettingsState(instance, tradeSettingsState());
      SettingsViewModel_MembersInjector.injectGeneralOrderSettingsState(instance, generalOrderSettingsState());
      SettingsViewModel_MembersInjector.injectStockOrderSettingsState(instance, stockOrderSettingsState());
      SettingsViewModel_MembersInjector.injectOptionsOrderSettingsState(instance, optionsOrderSettingsState());
      SettingsViewModel_MembersInjector.injectFuturesOrderSettingsState(instance, futuresOrderSettingsState());
      // Notification state is taken from the Tw component rather than built here, unlike the other
      // settings states.
      SettingsViewModel_MembersInjector.injectNotificationSettingsState(instance, com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getNotificationSettingsState(twComponentImpl));
      SettingsViewModel_MembersInjector.injectAboutSettings(instance, aboutSettingsState());
      SettingsViewModel_MembersInjector.injectChartSettingsState(instance, chartSettingsState());
      SettingsViewModel_MembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Only PlatformConfigurationManager is a constructor argument. Everything else arrives
     * afterwards through injectSettingsViewModel.
     */
    private SettingsViewModel settingsViewModel() {
      return injectSettingsViewModel(SettingsViewModel_Factory.newInstance((PlatformConfigurationManager) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl).get()));
    }

    /**
     * A new AboutSettingsState is created on every call. The market time manager comes from this
     * component's own provider, while the streamer managers come from the app and Tw levels.
     */
    @Override
    public AboutSettingsState aboutSettingsState() {
      return new AboutSettingsState(marketTimeManagerProvider.get(), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get(), com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getDxFeedNativeQuoteStreamerManager(appComponentImpl), (TwStreamerManager) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getTwStreamerManagerProvider(twComponentImpl).get());
    }

    @Override
    public AccountSettingsState accountSettingsState() {
      // The same session provider is cast to AppSession here and to MobileAppSession in
      // chartSettingsState and generalSettingsState, so its object must satisfy both types.
      return new AccountSettingsState((AppTwSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get(), (AppSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl).get(), (SelectedAccountsManager) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl).get(), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get(), (SymbolSearchManager) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getProvideSymbolSearchManagerProvider(twComponentImpl).get(), (PlatformConfigurationManager) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl).get());
    }

    @Override
    public ChartSettingsState chartSettingsState() {
      return new ChartSettingsState((MobileAppSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl).get());
    }

    @Override
    public FuturesOrderSettingsState futuresOrderSettingsState() {
      // The two session providers are handed over through dagger.internal.DoubleCheck.lazy instead of being resolved with
      // get(), while RunLoop is resolved right away. Keep this distinction when adding arguments.
      return new FuturesOrderSettingsState(dagger.internal.DoubleCheck.lazy(com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)), dagger.internal.DoubleCheck.lazy(com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl)), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
    }

    @Override
    public GeneralOrderSettingsState generalOrderSettingsState() {
      // The argument order differs from the futures and options states: RunLoop comes first here.
      return new GeneralOrderSettingsState((RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get(), dagger.internal.DoubleCheck.lazy(com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
    }

    @Override
    public GeneralSettingsState generalSettingsState() {
      return new GeneralSettingsState((MobileAppSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl).get(), (LocalPreferences) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getLocalPreferencesProvider(appComponentImpl).get(), (SessionFacade) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getMobileSessionFacadeProvider(appComponentImpl).get(), (SecureCredentialsStorageManager) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getSecureCredentialsManagerProvider(appComponentImpl).get());
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    /**
     * This delegates to the same Tw accessor that injectSettingsViewModel uses, so both paths get
     * whatever that accessor returns.
     */
    @Override
    public NotificationSettingsState notificationsSettingsState() {
      return com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getNotificationSettingsState(twComponentImpl);
    }

    @Override
    public OptionsOrderSettingsState optionsOrderSettingsState() {
      // As with futures, the mobile session provider goes through dagger.internal.DoubleCheck.lazy and only RunLoop is
      // resolved immediately.
      return new OptionsOrderSettingsState(dagger.internal.DoubleCheck.lazy(com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideRunLoopProvider(appComponentImpl).get());
    }

        /**
         * Builds a new StockOrderSettingsState on every call; nothing here caches it, so callers
         * that need one shared state must hold on to the result.
         */
        @Override // com.zendebex.app.scenes.settings.SettingsComponent
        public StockOrderSettingsState stockOrderSettingsState() {
            // The session goes in wrapped from its provider rather than fetched with get(), while
            // the RunLoop is fetched at once. Argument order is session then RunLoop here, the
            // reverse of tradeSettingsState.
            return new StockOrderSettingsState(dagger.internal.DoubleCheck.lazy(AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl)), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get());
        }

        /**
         * Also returns a new instance on every call, built from the same two dependencies as
         * stockOrderSettingsState.
         */
        @Override // com.zendebex.app.scenes.settings.SettingsComponent
        public TradeSettingsState tradeSettingsState() {
            // Argument order is RunLoop then session, the opposite of StockOrderSettingsState; the
            // two constructors differ, so swapping them will not compile.
            return new TradeSettingsState((RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), dagger.internal.DoubleCheck.lazy(AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl)));
        }
  }

    /**
     * Injects the tastylive screens. It holds both outer components because its dependencies come
     * from each of them.
     */
    private static final class TastyliveComponentImpl implements TastyliveComponent {
        private final TastyliveComponentImpl tastyliveComponentImpl;
        private final AppComponentImpl appComponentImpl;
        private final TwComponentImpl twComponentImpl;

        @Override // com.zendebex.app.scenes.tastylive.TastyliveComponent
        public void inject(FollowFragment followFragment) {
            injectFollowFragment(followFragment);
        }

        /**
         * Private, so instances come only from code inside DaggerAppComponent. The outer
         * components are kept as given and never replaced.
         */
        private TastyliveComponentImpl(AppComponentImpl appComponentImpl, TwComponentImpl twComponentImpl) {
            this.tastyliveComponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.twComponentImpl = twComponentImpl;
        }

        @Override // com.zendebex.app.scenes.tastylive.TastyliveComponent
        public void inject(TastyliveLiveVideoFragment tastyliveLiveVideoFragment) {
            injectTastyliveLiveVideoFragment(tastyliveLiveVideoFragment);
        }

        @Override // com.zendebex.app.scenes.tastylive.TastyliveComponent
        public void inject(TastyliveLiveVideoActivity tastyliveLiveVideoActivity) {
            injectTastyliveLiveVideoActivity(tastyliveLiveVideoActivity);
        }

        /**
         * The controller and header view model both come from TwComponentImpl. The header view
         * model is fetched with get() on each injection, so whether fragments share one depends on
         * that provider.
         */
        private FollowFragment injectFollowFragment(FollowFragment followFragment) {
            FollowFragment_MembersInjector.injectController(followFragment, TwComponentImpl.getFollowControllerImpl(this.twComponentImpl));
            FollowFragment_MembersInjector.injectHeaderViewModel(followFragment, (HomeHeaderViewModel) TwComponentImpl.getHomeHeaderViewModelProvider(this.twComponentImpl).get());
            return followFragment;
        }

        /**
         * A new TastyliveLiveVideoViewModel is built for each activity injected, so two activities
         * never share one through this path.
         */
        private TastyliveLiveVideoActivity injectTastyliveLiveVideoActivity(TastyliveLiveVideoActivity tastyliveLiveVideoActivity) {
            TastyliveLiveVideoActivity_MembersInjector.injectViewModel(tastyliveLiveVideoActivity, tastyliveLiveVideoViewModel());
            return tastyliveLiveVideoActivity;
        }

        /**
         * The fragment gets an alerts view model, through FullScreenDialogFragment_MembersInjector
         * (so the fragment type must stay assignable to what that injector accepts), and a video
         * view model. Each injection gets its own new AlertsViewModelImpl and
         * TastyliveLiveVideoViewModel.
         */
        private TastyliveLiveVideoFragment injectTastyliveLiveVideoFragment(TastyliveLiveVideoFragment tastyliveLiveVideoFragment) {
            FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(tastyliveLiveVideoFragment, new AlertsViewModelImpl());
            tastyliveLiveVideoFragment.viewModel = tastyliveLiveVideoViewModel();
            return tastyliveLiveVideoFragment;
        }

        /**
         * Draws on eight dependencies from both outer components. The casts are needed because
         * these getters' get() is not typed as the target classes.
         */
        private TastyliveLiveVideoViewModel tastyliveLiveVideoViewModel() {
            return new TastyliveLiveVideoViewModel((ContentStackService) TwComponentImpl.getCachingContentStackServiceProvider(this.twComponentImpl).get(), (MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), (HomeCoordinator) TwComponentImpl.getHomeCoordinatorImplProvider(this.twComponentImpl).get(), (RunLoop) AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl).get(), (TastyliveStreamService) TwComponentImpl.getTastyliveStreamServiceProvider(this.twComponentImpl).get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), (PreferenceManager) AppComponentImpl.getPreferenceManagerProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get());
        }
    }

    /**
     * One instance serves the transfer-money screens for one selected account. Provider fields are
     * not final because initialize fills them after the constructor sets the outer components.
     *
     * Injects the transfer-money fragments. The view-model bindings come from this component, while
     * the coordinator is looked up in the enclosing TwComponentImpl on every injection.
     */
    private static final class TransferMoneyComponentImpl implements TransferMoneyComponent {
        private Provider<TransferMoneyConfirmationViewModel> bindsTransferConfirmationControllerProvider;
        private Provider<TransferMoneyDetailsViewModel> bindsTransferDetailsControllerProvider;
        private Provider<TransferMoneyViewModel> bindsTransferMoneyControllerProvider;
        private Provider<DepositDryRunManager> depositDryRunManagerProvider;
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;
        private Provider<TransferMoneyDepositWithdrawalViewModel.Factory> provideControllerFactoryProvider;
        private Provider<String> selectedAccountIdProvider;
        private Provider<TransferMoneyConfirmationViewModelImpl> transferMoneyConfirmationViewModelImplProvider;
        private Provider<TransferMoneyDepositViewModel> transferMoneyDepositViewModelProvider;
        private Provider<TransferMoneyDetailsViewModelImpl> transferMoneyDetailsViewModelImplProvider;
        private Provider<TransferMoneyViewModelImpl> transferMoneyViewModelImplProvider;
        private Provider<TransferMoneyWithdrawalViewModel> transferMoneyWithdrawalViewModelProvider;
        private Provider<ViewModelFactory> viewModelFactoryProvider;
        private Provider<WithdrawalDryRunResultManager> withdrawalDryRunResultManagerProvider;
        private Provider<ZeroHashService> zeroHashServiceProvider;
        private final TransferMoneyComponentImpl transferMoneyComponentImpl;
        private final AppComponentImpl appComponentImpl;
        private final TwComponentImpl twComponentImpl;

        @Override // com.zendebex.app.scenes.transfermoney.TransferMoneyComponent
        public void inject(TransferMoneyFragment transferMoneyFragment) {
            injectTransferMoneyFragment(transferMoneyFragment);
        }

        /**
         * The account id is captured once, during initialize. Nothing in this class changes it
         * afterwards, so a different account needs a new component instance.
         */
        private TransferMoneyComponentImpl(AppComponentImpl appComponentImpl, TwComponentImpl twComponentImpl, String selectedAccountId) {
            this.transferMoneyComponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.twComponentImpl = twComponentImpl;
            // Must run after appComponentImpl and twComponentImpl are set, because initialize
            // reads both fields. Calling it earlier would pass null into every factory.
            initialize(selectedAccountId);
        }

        @Override // com.zendebex.app.scenes.transfermoney.TransferMoneyComponent
        public void inject(TransferMoneyOverviewFragment transferMoneyOverviewFragment) {
            injectTransferMoneyOverviewFragment(transferMoneyOverviewFragment);
        }

        @Override // com.zendebex.app.scenes.transfermoney.TransferMoneyComponent
        public void inject(TransferMoneyDepositWithdrawalFragment transferMoneyDepositWithdrawalFragment) {
            injectTransferMoneyDepositWithdrawalFragment(transferMoneyDepositWithdrawalFragment);
        }

        @Override // com.zendebex.app.scenes.transfermoney.TransferMoneyComponent
        public void inject(TransferMoneyConfirmationFragment transferMoneyConfirmationFragment) {
            injectTransferMoneyConfirmationFragment(transferMoneyConfirmationFragment);
        }

        @Override // com.zendebex.app.scenes.transfermoney.TransferMoneyComponent
        public void inject(TransferMoneyDetailsFragment transferMoneyDetailsFragment) {
            injectTransferMoneyDetailsFragment(transferMoneyDetailsFragment);
        }

        @Override // com.zendebex.app.scenes.transfermoney.TransferMoneyComponent
        public void inject(TransferMoneyV2Fragment transferMoneyV2Fragment) {
            injectTransferMoneyV2Fragment(transferMoneyV2Fragment);
        }

        /**
         * Order matters throughout. Each create call receives the current value of the provider
         * fields it is given, so a field still unassigned would be passed as null. Every field
         * below is set before the first line that reads it.
         */
        private void initialize(String selectedAccountId) {
            // Set first because the TransferMoneyViewModelImpl factory on the line after next
            // takes it.
            this.selectedAccountIdProvider = dagger.internal.InstanceFactory.create(selectedAccountId);
            // Created per component instance, from the app's HTTP client and JSON builder
            // providers. It must be set before transferMoneyViewModelImplProvider, which takes it
            // as an argument.
            this.zeroHashServiceProvider = dagger.internal.SingleCheck.provider(ZeroHashService_Factory.create(AppComponentImpl.getTwHttpClientProvider(this.appComponentImpl), AppComponentImpl.getJsonBuilderFactoryImplProvider(this.appComponentImpl)));
            // The ZeroHashWebViewViewModel provider passed here is the same getter later
            // registered in the view model map, so both uses draw from one source.
            this.transferMoneyViewModelImplProvider = TransferMoneyViewModelImpl_Factory.create(this.selectedAccountIdProvider, AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl), TwComponentImpl.getTransferMoneyCoordinatorImplProvider(this.twComponentImpl), TwComponentImpl.getCachingContentStackServiceProvider(this.twComponentImpl), AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), AppComponentImpl.getCashManagementServiceProvider(this.appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl), AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl), this.zeroHashServiceProvider, AppComponentImpl.getZeroHashWebViewViewModelProvider(this.appComponentImpl));
            // The raw Provider cast is needed because Java generics are invariant: a Provider of
            // TransferMoneyViewModelImpl cannot be assigned to a Provider of
            // TransferMoneyViewModel without it.
            this.bindsTransferMoneyControllerProvider = (Provider) dagger.internal.SingleCheck.provider(this.transferMoneyViewModelImplProvider);
            // The deposit dry-run manager uses the cash management manager and RunLoop, not the
            // cash management service; the withdrawal manager below takes both.
            this.depositDryRunManagerProvider = dagger.internal.SingleCheck.provider(DepositDryRunManager_Factory.create(AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl)));
            // Reads depositDryRunManagerProvider, so it must follow the line above.
            this.transferMoneyDepositViewModelProvider = TransferMoneyDepositViewModel_Factory.create(TwComponentImpl.getTransferMoneyCoordinatorImplProvider(this.twComponentImpl), this.depositDryRunManagerProvider, AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl));
            // Differs from the deposit manager by also taking the cash management service.
            this.withdrawalDryRunResultManagerProvider = dagger.internal.SingleCheck.provider(WithdrawalDryRunResultManager_Factory.create(AppComponentImpl.getCashManagementServiceProvider(this.appComponentImpl), AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), AppComponentImpl.getProvideRunLoopProvider(this.appComponentImpl)));
            // Reads withdrawalDryRunResultManagerProvider, so it must follow the line above.
            // Otherwise it takes the same coordinator, manager and session as the deposit view
            // model.
            this.transferMoneyWithdrawalViewModelProvider = TransferMoneyWithdrawalViewModel_Factory.create(TwComponentImpl.getTransferMoneyCoordinatorImplProvider(this.twComponentImpl), this.withdrawalDryRunResultManagerProvider, AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl));
            // Takes both the deposit and withdrawal view model providers, so both must already be
            // assigned; moving this line above either one would pass null.
            this.provideControllerFactoryProvider = dagger.internal.SingleCheck.provider(TransferMoneyModule_ProvideControllerFactoryFactory.create(this.transferMoneyDepositViewModelProvider, this.transferMoneyWithdrawalViewModelProvider));
            // Uses the transfer-details confirmation state, not the plain transfer-details state
            // used by the details view model; the two are distinct providers on TwComponentImpl.
            this.transferMoneyConfirmationViewModelImplProvider = TransferMoneyConfirmationViewModelImpl_Factory.create(TwComponentImpl.getTransferMoneyCoordinatorImplProvider(this.twComponentImpl), AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), TwComponentImpl.getProvidesTransferDetailsConfirmationStateProvider(this.twComponentImpl), TwComponentImpl.getCachingContentStackServiceProvider(this.twComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl), AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl));
            // Same raw cast as for the transfer controller, widening the Impl provider to the
            // interface type.
            this.bindsTransferConfirmationControllerProvider = (Provider) dagger.internal.SingleCheck.provider(this.transferMoneyConfirmationViewModelImplProvider);
            // Takes the plain transfer-details state provider, unlike the confirmation view model
            // above.
            this.transferMoneyDetailsViewModelImplProvider = TransferMoneyDetailsViewModelImpl_Factory.create(AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), TwComponentImpl.getProvidesTransferDetailsStateProvider(this.twComponentImpl), TwComponentImpl.getTransferMoneyCoordinatorImplProvider(this.twComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl));
            // Raw cast widens the Impl provider to TransferMoneyDetailsViewModel.
            this.bindsTransferDetailsControllerProvider = (Provider) dagger.internal.SingleCheck.provider(this.transferMoneyDetailsViewModelImplProvider);
            // ViewModel providers keyed by class, backing the ViewModelFactory
            this.mapOfClassOfAndProviderOfViewModelProvider = ((dagger.internal.MapProviderFactory.Builder) dagger.internal.MapProviderFactory.builder(46))
                    .put(AppActivityViewModel.class, AppComponentImpl.getAppActivityViewModelProvider(this.appComponentImpl))
                    .put(CurveFragmentViewModel.class, AppComponentImpl.getCurveFragmentViewModelProvider(this.appComponentImpl))
                    .put(WatchlistViewModel.class, TwComponentImpl.getWatchlistViewModelProvider(this.twComponentImpl))
                    .put(WatchlistFilterViewModel.class, TwComponentImpl.getWatchlistFilterViewModelProvider(this.twComponentImpl))
                    .put(SearchViewModel.class, TwComponentImpl.getSearchViewModelProvider(this.twComponentImpl))
                    .put(UnderlyingQuoteDetailsViewModel.class, TwComponentImpl.getUnderlyingQuoteDetailsViewModelProvider(this.twComponentImpl))
                    .put(ChartViewModel.class, TwComponentImpl.getChartViewModelProvider(this.twComponentImpl))
                    .put(QuoteOverviewPagerViewModel.class, TwComponentImpl.getQuoteOverviewPagerViewModelProvider(this.twComponentImpl))
                    .put(QuoteOverviewOrdersViewModel.class, TwComponentImpl.getQuoteOverviewOrdersViewModelProvider(this.twComponentImpl))
                    .put(QuoteOverviewPositionsViewModel.class, TwComponentImpl.getQuoteOverviewPositionsViewModelProvider(this.twComponentImpl))
                    .put(SelectedSecurityViewModel.class, TwComponentImpl.getSelectedSecurityViewModelProvider(this.twComponentImpl))
                    .put(QuoteFundamentalsViewModel.class, TwComponentImpl.getQuoteFundamentalsViewModelProvider(this.twComponentImpl))
                    .put(QuoteDetailsViewModel.class, TwComponentImpl.getQuoteDetailsViewModelProvider(this.twComponentImpl))
                    .put(QuoteOverviewMarketHealthViewModel.class, TwComponentImpl.getQuoteOverviewMarketHealthViewModelProvider(this.twComponentImpl))
                    .put(QuoteNewsViewModel.class, TwComponentImpl.getQuoteNewsViewModelProvider(this.twComponentImpl))
                    .put(NewsStoryViewModel.class, TwComponentImpl.getNewsStoryViewModelProvider(this.twComponentImpl))
                    .put(QuoteOverviewViewModel.class, TwComponentImpl.getQuoteOverviewViewModelProvider(this.twComponentImpl))
                    .put(SymbolDetailsViewModel.class, TwComponentImpl.getSymbolDetailsViewModelProvider(this.twComponentImpl))
                    .put(QuoteAlertListViewModel.class, TwComponentImpl.getQuoteAlertListViewModelProvider(this.twComponentImpl))
                    .put(UserActivityViewModel.class, TwComponentImpl.getUserActivityViewModelProvider(this.twComponentImpl))
                    .put(LiquidityAllocationDetailsViewModel.class, TwComponentImpl.getLiquidityAllocationDetailsViewModelProvider(this.twComponentImpl))
                    .put(ZeroHashDialogViewModel.class, TwComponentImpl.getZeroHashDialogViewModelProvider(this.twComponentImpl))
                    .put(OrderConfirmationViewModelV2.class, TwComponentImpl.getOrderConfirmationViewModelV2Provider(this.twComponentImpl))
                    .put(TradeHeaderViewModel.class, TwComponentImpl.getTradeHeaderViewModelProvider(this.twComponentImpl))
                    .put(QuoteAlertCreateViewModel.class, TwComponentImpl.getQuoteAlertCreateViewModelProvider(this.twComponentImpl))
                    .put(UnderlyingTradeViewModelV2.class, TwComponentImpl.getUnderlyingTradeViewModelV2Provider(this.twComponentImpl))
                    .put(CryptoTradeViewModelV2.class, TwComponentImpl.getCryptoTradeViewModelV2Provider(this.twComponentImpl))
                    .put(RollFuturesViewModelV2.class, TwComponentImpl.getRollFuturesViewModelV2Provider(this.twComponentImpl))
                    .put(ReleaseNotesViewModel.class, TwComponentImpl.getReleaseNotesViewModelProvider(this.twComponentImpl))
                    .put(ManagePositionsViewModel.class, TwComponentImpl.getManagePositionsViewModelProvider(this.twComponentImpl))
                    .put(RollExpirationsViewModel.class, TwComponentImpl.getRollExpirationsViewModelProvider(this.twComponentImpl))
                    .put(RollStrikesViewModel.class, TwComponentImpl.getRollStrikesViewModelProvider(this.twComponentImpl))
                    .put(ClosePositionViewModel.class, TwComponentImpl.getClosePositionViewModelProvider(this.twComponentImpl))
                    .put(ClosePositionAtProfitViewModel.class, TwComponentImpl.getClosePositionAtProfitViewModelProvider(this.twComponentImpl))
                    .put(PositionsFilterViewModel.class, TwComponentImpl.getPositionsFilterViewModelProvider(this.twComponentImpl))
                    .put(TransferMoneyV2ViewModel.class, TwComponentImpl.getTransferMoneyV2ViewModelProvider(this.twComponentImpl))
                    .put(TopNewsViewModel.class, TwComponentImpl.getTopNewsViewModelProvider(this.twComponentImpl))
                    .put(DashboardViewModel.class, TwComponentImpl.getDashboardViewModelProvider(this.twComponentImpl))
                    .put(ComplexOrderOverviewViewModel.class, TwComponentImpl.getComplexOrderOverviewViewModelProvider(this.twComponentImpl))
                    .put(BracketOrderViewModel.class, TwComponentImpl.getBracketOrderViewModelProvider(this.twComponentImpl))
                    .put(CostsAndChargesViewModel.class, TwComponentImpl.getCostsAndChargesViewModelProvider(this.twComponentImpl))
                    .put(BracketOrderViewModelV2.class, TwComponentImpl.getBracketOrderViewModelV2Provider(this.twComponentImpl))
                    .put(CryptoViewModel.class, TwComponentImpl.getCryptoViewModelProvider(this.twComponentImpl))
                    .put(FullScreenWebViewViewModel.class, FullScreenWebViewViewModel_Factory.create())
                    .put(ZeroHashWebViewViewModel.class, AppComponentImpl.getZeroHashWebViewViewModelProvider(this.appComponentImpl))
                    .put(FxViewModel.class, TwComponentImpl.getFxViewModelProvider(this.twComponentImpl)).build();
            // The factory receives only the map above. A view model class is reachable through it
            // only when keyed there, and the map holds no entry for the transfer-money view models
            // built in this method. The argument 46 passed where the map is started equals the
            // number of entries chained after it, so adding or removing an entry changes that
            // count.
            this.viewModelFactoryProvider = dagger.internal.SingleCheck.provider(ViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider));
        }

    /**
     * The superclass member, the alerts view model, is set before the subclass's factory. Each
     * injection creates its own AlertsViewModelImpl, so two fragments never share one.
     */
    private TransferMoneyV2Fragment injectTransferMoneyV2Fragment(
        TransferMoneyV2Fragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      TransferMoneyV2Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private TransferMoneyDetailsFragment injectTransferMoneyDetailsFragment(
        TransferMoneyDetailsFragment instance) {
      TransferMoneyDetailsFragment_MembersInjector.injectViewModel(instance, bindsTransferDetailsControllerProvider.get());
      return instance;
    }

    private TransferMoneyFragment injectTransferMoneyFragment(TransferMoneyFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      TransferMoneyFragment_MembersInjector.injectViewModel(instance, bindsTransferMoneyControllerProvider.get());
      return instance;
    }

    private TransferMoneyConfirmationFragment injectTransferMoneyConfirmationFragment(
        TransferMoneyConfirmationFragment instance) {
      TransferMoneyConfirmationFragment_MembersInjector.injectViewModel(instance, bindsTransferConfirmationControllerProvider.get());
      return instance;
    }

    private TransferMoneyDepositWithdrawalFragment injectTransferMoneyDepositWithdrawalFragment(
        TransferMoneyDepositWithdrawalFragment instance) {
      TransferMoneyDepositWithdrawalFragment_MembersInjector.injectFactory(instance, provideControllerFactoryProvider.get());
      // The coordinator is read from the parent component on each call rather than stored here.
      // The cast narrows the provider's declared type to the interface the fragment expects.
      TransferMoneyDepositWithdrawalFragment_MembersInjector.injectCoordinator(instance, (TransferMoneyCoordinator) TwComponentImpl.getTransferMoneyCoordinatorImplProvider(twComponentImpl).get());
      return instance;
    }

    private TransferMoneyOverviewFragment injectTransferMoneyOverviewFragment(
        TransferMoneyOverviewFragment instance) {
      TransferMoneyOverviewFragment_MembersInjector.injectViewModel(instance, bindsTransferMoneyControllerProvider.get());
      TransferMoneyOverviewFragment_MembersInjector.injectCoordinator(instance, (TransferMoneyCoordinator) TwComponentImpl.getTransferMoneyCoordinatorImplProvider(twComponentImpl).get());
      return instance;
    }
    }

  /**
   * Injects the login, launch, PIN, account-opening and onboarding fragments. The whole provider
   * graph is built once, in the constructor, and lives as long as this instance.
   */
  private static final class AuthComponentImpl implements AuthComponent {
    private final AppComponentImpl appComponentImpl;

    private final AuthComponentImpl authComponentImpl = this;

    private Provider<AuthCoordinatorImpl> authCoordinatorImplProvider;

    private Provider<CachingContentStackService> cachingContentStackServiceProvider;

    private Provider<HttpContentStackService> httpContentStackServiceProvider;

    private Provider<LaunchExperienceViewModel> launchExperienceViewModelProvider;

    private Provider<AtIGAuthCoordinatorImpl> atIGAuthCoordinatorImplProvider;

    private Provider<AtIGLoginViewModel> atIGLoginViewModelProvider;

    private Provider<AtIGLoginWebViewModel> atIGLoginWebViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<AccountOpeningViewModel> accountOpeningViewModelProvider;

    /**
     * initialize() must run before any inject() call; until it does, every provider field is null.
     */
    private AuthComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @Override
    public void inject(LaunchExperienceFragment fragment) {
      injectLaunchExperienceFragment(fragment);
    }

    @Override
    public void inject(AtIGLoginFragment fragment) {
      injectAtIGLoginFragment(fragment);
    }

    @Override
    public void inject(AtIGLoginWebViewFragment fragment) {
      injectAtIGLoginWebViewFragment(fragment);
    }

    @Override
    public void inject(PinFragment fragment) {
      injectPinFragment(fragment);
    }

    @Override
    public void inject(AccountOpeningWebViewFragment fragment) {
      injectAccountOpeningWebViewFragment(fragment);
    }

    @Override
    public void inject(OnboardingAccountsEmptyFragment fragment) {
      injectOnboardingAccountsEmptyFragment(fragment);
    }

    /**
     * Order matters because each provider is built from ones assigned above it. For example,
     * cachingContentStackServiceProvider wraps httpContentStackServiceProvider, so swapping those
     * two lines would hand it a null provider. Providers wrapped in DoubleCheck.provider create
     * their object on first get() and return that same object afterwards, for this component only.
     */
    private void initialize() {
      this.authCoordinatorImplProvider = DoubleCheck.provider(AuthCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppActivityProvider(appComponentImpl), AppComponentImpl.getAppCoordinatorImplProvider(appComponentImpl)));
      this.httpContentStackServiceProvider = DoubleCheck.provider(HttpContentStackService_Factory.create(AppComponentImpl.getProvideContentStackDeliveryTokenProvider(appComponentImpl), AppComponentImpl.getProvideContentStackApiKeyProvider(appComponentImpl), AppComponentImpl.getProvidesTwEnvironmentProvider(appComponentImpl), AppComponentImpl.getOkHttpClientImplProvider(appComponentImpl), AppComponentImpl.getJsonResponseConverterImplProvider(appComponentImpl)));
      this.cachingContentStackServiceProvider = DoubleCheck.provider(CachingContentStackService_Factory.create(httpContentStackServiceProvider));
      // Launch, AtIG login, AtIG web and login view models are not wrapped in DoubleCheck, so each
      // get() builds a new view model. The raw Provider casts adapt the concrete implementation
      // types to the parameter types the factories declare.
      this.launchExperienceViewModelProvider = LaunchExperienceViewModel_Factory.create((Provider) authCoordinatorImplProvider, AppComponentImpl.getAppCoordinatorImplProvider(appComponentImpl), (Provider) cachingContentStackServiceProvider, AppComponentImpl.getProvideAppActivityProvider(appComponentImpl));
      this.atIGAuthCoordinatorImplProvider = DoubleCheck.provider(AtIGAuthCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppActivityProvider(appComponentImpl)));
      this.atIGLoginViewModelProvider = AtIGLoginViewModel_Factory.create((Provider) atIGAuthCoordinatorImplProvider, AppComponentImpl.getAtIGOAuthManagerProvider(appComponentImpl), AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl));
      this.atIGLoginWebViewModelProvider = AtIGLoginWebViewModel_Factory.create(AppComponentImpl.getAtIGOAuthManagerProvider(appComponentImpl), AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl), (Provider) atIGAuthCoordinatorImplProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(AppComponentImpl.getMobileSessionFacadeProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getAppPrefsProvider(appComponentImpl), AppComponentImpl.getSecureCredentialsManagerProvider(appComponentImpl), AppComponentImpl.getLocalPreferencesProvider(appComponentImpl), AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl), AppComponentImpl.getProvideSecureCredentialsRequestAdapterProvider(appComponentImpl), (Provider) authCoordinatorImplProvider);
      // Only the six classes keyed here can be produced through viewModelFactoryProvider; 6 is the
      // expected entry count and matches the six put calls. AccountOpeningViewModel is not in this
      // map and is injected directly instead. Adding a view model means a new put, a matching
      // provider above, and a new count.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6).put(AppActivityViewModel.class, AppComponentImpl.getAppActivityViewModelProvider(appComponentImpl)).put(CurveFragmentViewModel.class, AppComponentImpl.getCurveFragmentViewModelProvider(appComponentImpl)).put(LaunchExperienceViewModel.class, (Provider) launchExperienceViewModelProvider).put(AtIGLoginViewModel.class, (Provider) atIGLoginViewModelProvider).put(AtIGLoginWebViewModel.class, (Provider) atIGLoginWebViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).build();
      // A single ViewModelFactory is shared by every fragment this component injects.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Cached, so every AccountOpeningWebViewFragment injected by this component receives the
      // same AccountOpeningViewModel instance.
      this.accountOpeningViewModelProvider = DoubleCheck.provider(AccountOpeningViewModel_Factory.create(AppComponentImpl.getMobileSessionFacadeProvider(appComponentImpl), AppComponentImpl.getProvidesTwEnvironmentProvider(appComponentImpl), AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl), AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getJsonBuilderFactoryImplProvider(appComponentImpl), AppComponentImpl.getAccountOpeningApplicationStatusManagerProvider(appComponentImpl)));
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // The fragment receives the provider itself, not an activity, so it can resolve the activity
      // at the moment it needs it.
      LoginFragment_MembersInjector.injectAppActivityProvider(instance, AppComponentImpl.getProvideAppActivityProvider(appComponentImpl));
      return instance;
    }

    private LaunchExperienceFragment injectLaunchExperienceFragment(LaunchExperienceFragment instance) {
      LaunchExperienceFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AtIGLoginFragment injectAtIGLoginFragment(AtIGLoginFragment instance) {
      AtIGLoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AtIGLoginWebViewFragment injectAtIGLoginWebViewFragment(
        AtIGLoginWebViewFragment instance) {
      // The FullScreenDialogFragment member is injected first, then the subclass's own factory,
      // and each injection gets a fresh AlertsViewModelImpl.
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      AtIGLoginWebViewFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AccountOpeningWebViewFragment injectAccountOpeningWebViewFragment(
        AccountOpeningWebViewFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      AccountOpeningWebViewFragment_MembersInjector.injectViewModel(instance, accountOpeningViewModelProvider.get());
      return instance;
    }

    private PinFragment injectPinFragment(PinFragment instance) {
      // The parent's accessors return providers of a wider type, hence the casts to the types
      // PinFragment declares.
      PinFragment_MembersInjector.injectAsyncTaskService(instance, (AsyncTaskService) AppComponentImpl.getAsyncTaskServiceProvider(appComponentImpl).get());
      PinFragment_MembersInjector.injectPreferenceManager(instance, (PreferenceManager) AppComponentImpl.getPreferenceManagerProvider(appComponentImpl).get());
      PinFragment_MembersInjector.injectPinSecureCredentialStore(instance, (PinSecureCredentialStore) AppComponentImpl.getProvidePinSecureCredentialStoreProvider(appComponentImpl).get());
      return instance;
    }

    private OnboardingAccountsEmptyFragment injectOnboardingAccountsEmptyFragment(
        OnboardingAccountsEmptyFragment instance) {
      OnboardingAccountsEmptyFragment_MembersInjector.injectController(instance, onboardingAccountsEmptyControllerImpl());
      return instance;
    }

    /**
     * A new controller is built on every injection. Its auth coordinator, though, comes from the
     * cached authCoordinatorImplProvider, so it is the same instance the launch and login view
     * models receive.
     */
    private OnboardingAccountsEmptyControllerImpl onboardingAccountsEmptyControllerImpl() {
      return new OnboardingAccountsEmptyControllerImpl((AppCoordinator) AppComponentImpl.getAppCoordinatorImplProvider(appComponentImpl).get(), authCoordinatorImplProvider.get());
    }
  }

  /**
   * A Dagger component factory for the TransferMoney component.
   */
  private static final class TransferMoneyComponentFactory implements TransferMoneyComponent.Factory {
    /**
     * Keeps both parents so that each create() call builds a separate TransferMoneyComponentImpl
     * tied to the same app and Tw components.
     */
    private final AppComponentImpl appComponentImpl;

    private final TwComponentImpl twComponentImpl;

    private TransferMoneyComponentFactory(AppComponentImpl appComponentImpl,
        TwComponentImpl twComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.twComponentImpl = twComponentImpl;
    }

    /**
     * A null scope fails here with a NullPointerException before any component is built. A
     * non-null scope is passed through to the new component.
     */
    @Override
    public TransferMoneyComponent create(String scope) {
      Preconditions.checkNotNull(scope);
      return new TransferMoneyComponentImpl(appComponentImpl, twComponentImpl, scope);
    }
  }
}
