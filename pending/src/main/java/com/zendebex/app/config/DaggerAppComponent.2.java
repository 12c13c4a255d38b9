package com.zendebex.app.config;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import com.cylania.net.StompStreamerFactory;
import com.cylania.preference.PreferenceManager;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.orderchain.parser.OrderChainParser;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.tw.service.TwPublicWatchlistService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwRegionalBehaviorService;
import com.cylania.tw.service.TwSalesforceConfigurationService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.tw.service.TwWatchlistService;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.DoughLoggerFactory;
import com.zendebex.app.App;
import com.zendebex.app.AppActivity;
import com.zendebex.app.AppCoordinatorImpl;
import com.zendebex.app.NotificationManager;
import com.zendebex.app.boulangerie.AndroidDeepLinkHandlerImpl;
import com.zendebex.app.boulangerie.AndroidInvalidSessionHandler;
import com.zendebex.app.boulangerie.AndroidLoginOtpManager;
import com.zendebex.app.boulangerie.AndroidPlatformDetails;
import com.zendebex.app.scenes.login.PinSecureCredentialStore;
import com.zendebex.app.scenes.login.SecureCredentialsManager;
import com.zendebex.app.scenes.login.SecureStore;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewViewModel;
import com.zendebex.app.view.AppActivityViewModel;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.mobile.MobileAppSession;
import tasty.mobile.StreamerStateManager;
import tasty.mobile.config.MobileAnalyticsModule;
import tasty.mobile.config.MobileBouleTableModule;
import tasty.mobile.config.MobileNetModule;
import tasty.mobile.config.MobilePreferenceModule;
import tasty.mobile.config.SymbolSearchManagerModule;
import tasty.mobile.notification.PushNotificationManager;
import tasty.mobile.requesttoreview.RequestToReviewManager;
import tasty.runloop.RunLoop;
import tasty.ui.AccountOpeningApplicationStatusManager;
import tasty.ui.SecureCredentialsRequestAdapter;

/**
 * Holds the Dagger component implementation for the application. The implementation class is
 * private, so code reaches it only through the AppComponent interface.
 */
public final class DaggerAppComponent {

    /**
     * Each dependency is reached through a Provider field, so one instance can serve many
     * injection targets. The providers are wired up once, in the constructor.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Points at this same instance.
         */
        private final AppComponentImpl appComponentImpl = this;

        /**
         * None of the Provider fields is final. Each stays null until initialize or initialize2
         * assigns it.
         */
        private Provider<Context> provideApplicationContextProvider;

        private Provider<AndroidLoginOtpManager> androidLoginOtpManagerProvider;

        /**
         * This Boolean is told apart only by the field it sits in. A second Provider<Boolean>
         * would compile in its place without error.
         */
        private Provider<Boolean> provideIsTabletModeProvider;

        private Provider<AppActivityViewModel> appActivityViewModelProvider;

        private Provider<OkHttpClientImpl> okHttpClientImplProvider;

        private Provider<TwHttpClient> providesVastHttpClientProvider;

        private Provider<TwEnvironment> providesTwEnvironmentProvider;

        private Provider<StompStreamerFactory> stompStreamerFactoryProvider;

        private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

        private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

        private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

        private Provider<AppCoordinatorImpl> appCoordinatorImplProvider;

        /**
         * This field and the next both hold a Provider<String>. The compiler cannot catch the two
         * being swapped, so keep each one bound to its own source.
         */
        private Provider<String> provideContentStackApiKeyProvider;

        private Provider<String> provideContentStackDeliveryTokenProvider;

        private Provider<RunLoop> provideRunLoopProvider;

        private Provider<PreferenceManager> preferenceManagerProvider;

        private Provider<AccountOpeningApplicationStatusManager> accountOpeningApplicationStatusManagerProvider;

        private Provider<SecureStore> secureStoreProvider;

        private Provider<SecureCredentialsManager> secureCredentialsManagerProvider;

        private Provider<PinSecureCredentialStore> providePinSecureCredentialStoreProvider;

        private Provider<SecureCredentialsRequestAdapter> provideSecureCredentialsRequestAdapterProvider;

        private Provider<AndroidInvalidSessionHandler> androidInvalidSessionHandlerProvider;

        private Provider<PushNotificationManager> pushNotificationManagerProvider;

        private Provider<AndroidDeepLinkHandlerImpl> androidDeepLinkHandlerImplProvider;

        /**
         * This field and the next are separate providers of the same set type. Do not merge them
         * or swap their uses, because the type alone does not tell them apart.
         */
        private Provider<Set<TwStreamerEventHandler>> provideTwStreamerEventHandlersProvider;

        private Provider<Set<TwStreamerEventHandler>> provideTwStreamerEventHandlersProvider2;

        private Provider<NotificationManager> provideNotificationManagerProvider;

        private Provider<AndroidPlatformDetails> androidPlatformDetailsProvider;

        private Provider<ZeroHashWebViewViewModel> zeroHashWebViewViewModelProvider;

        private Provider<ViewModelFactory> viewModelFactoryProvider;

        private Provider<ScheduledExecutorService> provideScheduledExecutorServiceProvider;

        private Provider<StreamerStateManager> streamerStateManagerProvider;

        private Provider<TwQuoteStreamerTokenService> twQuoteStreamerTokenServiceProvider;

        private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

        private Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider;

        private Provider<AccountService> provideThrottledAccountServiceProvider;

        private Provider<TrackingSessionIdManager> trackingSessionIdManagerProvider;

        private Provider<AnalyticsManager> analyticsManagerProvider;

        private Provider<OrderChainParser> orderChainParserProvider;

        private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

        private Provider<OrderStatusesMonitor> provideOrderStatusesMonitorProvider;

        private Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

        private Provider<MobileAppSession> provideMobileAppSessionProvider;

        private Provider<AppTwSession> provideAppTwSessionProvider;

        private Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

        private Provider<UnderlyingYearGainSummaryMessageHandler> underlyingYearGainSummaryMessageHandlerProvider;

        private Provider<TwOrderStatusParser> twOrderStatusParserProvider;

        private Provider<TwTradingStatusParser> twTradingStatusParserProvider;

        private Provider<AppCompatActivity> provideAppActivityProvider;

        private Provider<RequestToReviewManager> requestToReviewManagerProvider;

        private Provider<TwOneTimePasscodeManager> twOneTimePasscodeManagerProvider;

        private Provider<TwSessionService> twSessionServiceProvider;

        private Provider<TwSessionKeepAliveManager> twSessionKeepAliveManagerProvider;

        private Provider<TwRunLoopWebSocketStreamer> twRunLoopWebSocketStreamerProvider;

        private Provider<TwStreamerManager> twStreamerManagerProvider;

        private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

        private Provider<FragmentManager> provideAppFragmentManagerProvider;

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
         */
        private final MobileBouleTableModule mobileBouleTableModule;

        private final SymbolSearchManagerModule symbolSearchManagerModule;

        /**
         * value and value2 are passed through unchanged to both initialize steps.
         */
        private AppComponentImpl(AppContextModule appContextModuleParam, MobileAnalyticsModule mobileAnalyticsModuleParam, MobileNetModule mobileNetModuleParam, MobilePreferenceModule mobilePreferenceModuleParam, MobileBouleTableModule mobileBouleTableModuleParam, SymbolSearchManagerModule symbolSearchManagerModuleParam, ContentStackAppModule contentStackAppModuleParam, Boolean value, Boolean value2) {
            // These module fields are assigned before either initialize call runs. This lets the
            // initialize steps read them.
            this.mobileBouleTableModule = mobileBouleTableModuleParam;
            this.symbolSearchManagerModule = symbolSearchManagerModuleParam;
            // initialize always runs before initialize2. No provider may be read until both have
            // returned, since until then some fields are still null.
            initialize(appContextModuleParam, mobileAnalyticsModuleParam, mobileNetModuleParam, mobilePreferenceModuleParam, mobileBouleTableModuleParam, symbolSearchManagerModuleParam, contentStackAppModuleParam, value, value2);
            initialize2(appContextModuleParam, mobileAnalyticsModuleParam, mobileNetModuleParam, mobilePreferenceModuleParam, mobileBouleTableModuleParam, symbolSearchManagerModuleParam, contentStackAppModuleParam, value, value2);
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
    }
}
