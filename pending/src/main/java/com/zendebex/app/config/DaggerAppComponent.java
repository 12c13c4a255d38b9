package com.zendebex.app.config;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import dagger.internal.Preconditions;
import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.marketmetrics.MarketMetricsStreamerManager;
import com.cylania.net.AppSession;
import com.cylania.net.HttpClient;
import com.cylania.net.StompStreamerFactory;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.pop.PortfolioPopService;
import com.cylania.preference.PreferenceManager;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.trading.TradingPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.preference.ui.SoundPreferencesPlugin;
import com.cylania.preference.ui.ZendebexPreferencesPlugin;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatisticsUpdater2;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.SessionService;
import com.cylania.tw.admin.AdminLoginManager;
import com.cylania.tw.admin.AdminSession;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.cashmanagement.CashManagementService;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.service.RegionalBehaviorService;
import com.cylania.tw.service.TwAccountOpeningService;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwComplexOrderStatusService;
import com.cylania.tw.service.TwEquitiesService;
import com.cylania.tw.service.TwFutureOptionProductsService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwLiquidityPoolsInstrumentsService;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwMobileDeviceRegistrationService;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.ComplexOrderMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.LastAccountStateHandler;
import com.cylania.tw.streamer.MarketMetricHandler;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.ig.AtIGOAuthService;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.ui.manager.AccountOrderStatisticsManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.UuidFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendebex.app.App;
import com.zendebex.app.AppCoordinatorImpl;
import com.zendebex.app.AppModel;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.NotificationManager;
import com.zendebex.app.boulangerie.AndroidAtIGOAuthManagerClientImpl;
import com.zendebex.app.boulangerie.AndroidDeepLinkHandlerImpl;
import com.zendebex.app.boulangerie.AndroidHttpExceptionHandler;
import com.zendebex.app.boulangerie.AndroidInvalidSessionHandler;
import com.zendebex.app.boulangerie.AndroidLocalPreferenceService;
import com.zendebex.app.boulangerie.AndroidLoginOtpManager;
import com.zendebex.app.boulangerie.AndroidPlatformDetails;
import com.zendebex.app.boulangerie.AndroidRequestToReviewDelegate;
import com.zendebex.app.boulangerie.AndroidViewportProvider;
import com.zendebex.app.boulangerie.AppsFlyerAnalyticsClientSdkImpl;
import com.zendebex.app.boulangerie.FirebaseAnalyticsClientSdkImpl;
import com.zendebex.app.boulangerie.SnowplowAnalyticsClientSdkImpl;
import com.zendebex.app.boulangerie.TwAppUpdateManager;
import com.zendebex.app.scenes.login.DeviceAuthenticationManager;
import com.zendebex.app.scenes.login.PinSecureCredentialStore;
import com.zendebex.app.scenes.login.SecureCredentialsManager;
import com.zendebex.app.scenes.login.SecureStore;
import com.zendebex.app.view.AppActivityViewModel;
import com.zendebex.app.view.RequestToReviewPromptViewModel;
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import tasty.analytics.AnalyticsClient;
import tasty.analytics.AnalyticsManager;
import tasty.analytics.AppsFlyerAnalyticsClient;
import tasty.analytics.FirebaseAnalyticsClient;
import tasty.analytics.SnowplowAnalyticsClient;
import tasty.analytics.SnowplowApplicationId;
import tasty.analytics.store.AnalyticsManagerStore;
import tasty.follow.model.FollowPreferencesPlugin;
import tasty.follow.net.FollowSession;
import tasty.mobile.AtIGOAuthManager;
import tasty.mobile.MobileAppSession;
import tasty.mobile.StreamerStateManager;
import tasty.mobile.config.MobileAnalyticsModule;
import tasty.mobile.config.MobileBouleTableModule;
import tasty.mobile.config.MobileNetModule;
import tasty.mobile.config.MobilePreferenceModule;
import tasty.mobile.config.SymbolSearchManagerModule;
import tasty.mobile.notification.PushNotificationManager;
import tasty.mobile.preference.AnalyticsManagerStoreAdapter;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.preference.RemoteMobilePreferencesPlugin;
import tasty.mobile.requesttoreview.RequestToReviewConfig;
import tasty.mobile.requesttoreview.RequestToReviewManager;
import tasty.mobile.session.AuthTokenSecureStore;
import tasty.mobile.session.MobileSessionFacade;
import tasty.mobile.session.QuickLoginPossible;
import tasty.mobile.session.SessionStateHolder;
import tasty.mobile.tw.TwMobileLoginManager;
import tasty.mobile.tw.TwMobileSessionManager;
import tasty.runloop.RunLoop;
import tasty.ui.AccountOpeningApplicationStatusManager;
import tasty.ui.SecureCredentialsRequestAdapter;
import tasty.ui.orderentry.CryptoPositionsManager;

/**
 * The class is final and its constructor is private, so nothing can instantiate or extend it.
 * builder() is the only way in.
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
     * Every dependency is held as a javax.inject.Provider, so consumers call get() when they need
     * the object. Whether that returns a shared or a fresh instance depends on the provider
     * assigned to the field, not on the field's type. The fields are not final, so each must be
     * assigned before its first get(), or the call throws a NullPointerException.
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
         * provideTwStreamerEventHandlersProvider and provideTwStreamerEventHandlersProvider2. They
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
         */
        private Provider<Boolean> isUnderTestProvider;

        private Provider<Boolean> provideIsTabletModeProvider;

        private Provider<AndroidPlatformDetails> androidPlatformDetailsProvider;

        private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

        private Provider<App> provideAppProvider;

        private Provider<AndroidViewportProvider> androidViewportProvider;

        private Provider<AndroidDeepLinkHandlerImpl> androidDeepLinkHandlerImplProvider;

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

        private Provider<Set<TwStreamerEventHandler>> provideTwStreamerEventHandlersProvider2;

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
    }
}
