package com.zendebex.app.config;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import tasty.analytics.AnalyticsManagerFactory;
import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.marketmetrics.MarketMetricsStreamerManager;
import com.cylania.marketmetrics.MarketMetricsStreamerManager_Factory;
import com.cylania.preference.PreferenceManager;
import com.cylania.preference.PreferenceManager_Factory;
import com.cylania.preference.account.AccountPreferencesPlugin;
import com.cylania.preference.trading.PairsTradingPreferencesPlugin;
import com.cylania.preference.ui.ActivityPreferencesPlugin;
import com.cylania.preference.ui.CommonAppsPreferencesPlugin;
import com.cylania.preference.ui.OrderEntryViewPreferencesPlugin;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.tw.admin.AdminLoginManager;
import com.cylania.tw.admin.AdminLoginManager_Factory;
import com.cylania.tw.admin.AdminSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.permission.TwPlatformConfigurationManager_Factory;
import com.cylania.tw.service.TwAccountOpeningService_Factory;
import com.cylania.tw.service.TwMobileDeviceRegistrationService_Factory;
import com.cylania.tw.service.TwRegionalBehaviorService_Factory;
import com.cylania.tw.service.TwSalesforceConfigurationService_Factory;
import com.cylania.tw.tracking.TrackingSessionIdManager_Factory;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.ig.AtIGOAuthService;
import com.cylania.tw.ui.ig.AtIGOAuthService_Factory;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager_Factory;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.OptionStatisticsManager_Factory;
import com.cylania.util.AsyncTaskService;
import com.zendebex.app.App;
import com.zendebex.app.AppCoordinatorImpl;
import com.zendebex.app.AppModel;
import com.zendebex.app.AppModel_Factory;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.AppPrefs_Factory;
import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.AppProgressDialogViewModel_Factory;
import com.zendebex.app.boulangerie.AndroidAtIGOAuthManagerClientImpl;
import com.zendebex.app.boulangerie.AndroidAtIGOAuthManagerClientImpl_Factory;
import com.zendebex.app.boulangerie.AndroidDeepLinkHandlerImpl;
import com.zendebex.app.boulangerie.AndroidDeepLinkHandlerImpl_Factory;
import com.zendebex.app.boulangerie.AndroidLocalPreferenceService;
import com.zendebex.app.boulangerie.AndroidLocalPreferenceService_Factory;
import com.zendebex.app.boulangerie.AndroidLoginOtpManager;
import com.zendebex.app.boulangerie.AndroidLoginOtpManager_Factory;
import com.zendebex.app.boulangerie.AndroidPlatformDetails;
import com.zendebex.app.boulangerie.AndroidRequestToReviewDelegate;
import com.zendebex.app.boulangerie.AndroidRequestToReviewDelegate_Factory;
import com.zendebex.app.boulangerie.AndroidViewportProvider;
import com.zendebex.app.boulangerie.AndroidViewportProvider_Factory;
import com.zendebex.app.boulangerie.AppsFlyerAnalyticsClientSdkImpl;
import com.zendebex.app.boulangerie.AppsFlyerAnalyticsClientSdkImpl_Factory;
import com.zendebex.app.boulangerie.FirebaseAnalyticsClientSdkImpl;
import com.zendebex.app.boulangerie.FirebaseAnalyticsClientSdkImpl_Factory;
import com.zendebex.app.boulangerie.SnowplowAnalyticsClientSdkImpl_Factory;
import com.zendebex.app.boulangerie.TwAppUpdateManager_Factory;
import com.zendebex.app.scenes.login.DeviceAuthenticationManager;
import com.zendebex.app.scenes.login.DeviceAuthenticationManager_Factory;
import com.zendebex.app.scenes.login.SecureCredentialsManager_Factory;
import com.zendebex.app.scenes.login.SecureStore_Factory;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewViewModel_Factory;
import com.zendebex.app.view.AppActivityViewModel;
import com.zendebex.app.view.AppActivityViewModel_Factory;
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel;
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel_Factory;

import java.util.Map;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.analytics.AppsFlyerAnalyticsClient;
import tasty.analytics.FirebaseAnalyticsClient;
import tasty.analytics.FirebaseAnalyticsClientFactory;
import tasty.analytics.SnowplowAnalyticsClient;
import tasty.analytics.AppsFlyerAnalyticsClientFactory;
import tasty.analytics.SnowplowAnalyticsClientFactory;
import tasty.follow.model.FollowPreferencesPlugin;
import tasty.mobile.AtIGOAuthManager;
import tasty.mobile.AtIGOAuthManager_Factory;
import tasty.mobile.StreamerStateManager_Factory;
import tasty.mobile.config.MobileAnalyticsModule;
import tasty.mobile.config.MobileAnalyticsModule_ProvidesAnalyticsClientFactory;
import tasty.mobile.config.MobileAnalyticsModule_ProvidesAnalyticsManagerStoreFactory;
import tasty.mobile.config.MobileBouleTableModule;
import tasty.mobile.config.MobileNetModule;
import tasty.mobile.config.MobilePreferenceModule;
import tasty.mobile.config.MobilePreferenceModule_ProvidePreferenceNamespacePluginsFactory;
import tasty.mobile.config.SymbolSearchManagerModule;
import tasty.mobile.notification.PushNotificationManager_Factory;
import tasty.mobile.preference.AnalyticsManagerStoreAdapter;
import tasty.mobile.preference.AnalyticsManagerStoreAdapter_Factory;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.preference.LocalPreferences_Factory;
import tasty.mobile.requesttoreview.RequestToReviewManager_Factory;
import tasty.mobile.session.AuthTokenSecureStore;
import tasty.mobile.session.MobileSessionFacade;
import tasty.mobile.session.MobileSessionFacade_Factory;
import tasty.mobile.session.SessionStateHolder_Factory;
import tasty.mobile.tw.TwMobileLoginManager_Factory;
import tasty.mobile.tw.TwMobileSessionManager_Factory;
import tasty.ui.AccountOpeningApplicationStatusManager;
import tasty.ui.AccountOpeningApplicationStatusManager_Factory;
import tasty.ui.orderentry.CryptoPositionsManager;
import tasty.ui.orderentry.CryptoPositionsManager_Factory;

/**
 * Dagger component for the app. Every object graph node is reached through one of the Provider
 * fields held by AppComponentImpl.
 */
public final class DaggerAppComponent {

  /**
   * Holds one Provider per binding. A factory reads a field's value at the moment its create call
   * runs, so each field must be assigned before any line that passes it on.
   */
  private static final class AppComponentImpl implements AppComponent {
    private Provider<AccountOpeningApplicationStatusManager> accountOpeningApplicationStatusManagerProvider;

    private Provider<AccountPreferencesPlugin> accountPreferencesPluginProvider;

    private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

    private Provider<ActivityPreferencesPlugin> activityPreferencesPluginProvider;

    private Provider<AdminLoginManager> adminLoginManagerProvider;

    private Provider<AdminSession> adminSessionProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<AnalyticsManagerStoreAdapter> analyticsManagerStoreAdapterProvider;

    private Provider<AndroidAtIGOAuthManagerClientImpl> androidAtIGOAuthManagerClientImplProvider;

    private Provider<AndroidDeepLinkHandlerImpl> androidDeepLinkHandlerImplProvider;

    private Provider<AndroidLocalPreferenceService> androidLocalPreferenceServiceProvider;

    private Provider<AndroidLoginOtpManager> androidLoginOtpManagerProvider;

    private Provider<AndroidPlatformDetails> androidPlatformDetailsProvider;

    private Provider<AndroidRequestToReviewDelegate> androidRequestToReviewDelegateProvider;

    private Provider<AndroidViewportProvider> androidViewportProvider;

    private Provider<AppActivityViewModel> appActivityViewModelProvider;

    private Provider<AppCoordinatorImpl> appCoordinatorImplProvider;

    private Provider<AppModel> appModelProvider;

    private Provider<AppPrefs> appPrefsProvider;

    private Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider;

    private Provider<AppsFlyerAnalyticsClient> appsFlyerAnalyticsClientProvider;

    private Provider<AppsFlyerAnalyticsClientSdkImpl> appsFlyerAnalyticsClientSdkImplProvider;

    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<AtIGOAuthManager> atIGOAuthManagerProvider;

    private Provider<AtIGOAuthService> atIGOAuthServiceProvider;

    private Provider<FirebaseAnalyticsClient.Sdk> bindFirebaseAnalyticsClientSdkProvider;

    private Provider<AuthTokenSecureStore> bindSecureStoreProvider;

    private Provider<SnowplowAnalyticsClient.Sdk> bindSnowplowAnalyticsClientSdkProvider;

    private Provider<TwQuoteStreamerManager> bindsTwQuoteStreamerManagerProvider;

    private Provider<CommonAppsPreferencesPlugin> commonAppsPreferencesPluginProvider;

    private Provider<CryptoPositionsManager> cryptoPositionsManagerProvider;

    private Provider<CurveFragmentViewModel> curveFragmentViewModelProvider;

    private Provider<DeviceAuthenticationManager> deviceAuthenticationManagerProvider;

    private Provider<DxFeedNativeQuoteService> dxFeedNativeQuoteServiceProvider;

    private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

    private Provider<DxFeedNativeQuoteStreamerManager> dxFeedNativeQuoteStreamerManagerProvider;

    private Provider<FirebaseAnalyticsClient> firebaseAnalyticsClientProvider;

    private Provider<FirebaseAnalyticsClientSdkImpl> firebaseAnalyticsClientSdkImplProvider;

    private Provider<FollowPreferencesPlugin> followPreferencesPluginProvider;

    private Provider<Boolean> isAtIGProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    private Provider<LocalPreferences> localPreferencesProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider;

    private Provider<MobileSessionFacade> mobileSessionFacadeProvider;

    private Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

    private Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

    private Provider<OrderEntryViewPreferencesPlugin> orderEntryViewPreferencesPluginProvider;

    private Provider<PairsTradingPreferencesPlugin> pairsTradingPreferencesPluginProvider;

    private Provider<PreferenceManager> preferenceManagerProvider;

    private Provider<AppCompatActivity> provideAppActivityProvider;

    private Provider<FragmentManager> provideAppFragmentManagerProvider;

    private Provider<App> provideAppProvider;

    private Provider<AppTwSession> provideAppTwSessionProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<Application> provideApplicationProvider;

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
        ContentStackAppModule contentStackAppModuleParam, Boolean isAtIG, Boolean isTestSuite) {
      this.providePreferenceNamespacePluginsProvider = dagger.internal.SingleCheck.provider(MobilePreferenceModule_ProvidePreferenceNamespacePluginsFactory.create(mobilePreferenceModuleParam, soundPreferencesPluginProvider, zendebexPreferencesPluginProvider, accountPreferencesPluginProvider, activityPreferencesPluginProvider, tradingPreferencesPluginProvider, orderEntryViewPreferencesPluginProvider, commonAppsPreferencesPluginProvider, followPreferencesPluginProvider, pairsTradingPreferencesPluginProvider, remoteMobilePreferencesPluginProvider));
      // The two 1s match the single provider added by each of the two calls below.
      // followPreferencesPluginProvider reaches this set on its own and also as one of the plugins
      // passed on the line above.
      this.setOfPreferenceNamespacePluginProvider = dagger.internal.SetFactory.builder(1, 1).addCollectionProvider(providePreferenceNamespacePluginsProvider)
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
      this.bindsTwQuoteStreamerManagerProvider = dagger.internal.SingleCheck.provider(this.dxFeedNativeQuoteStreamerManagerProvider);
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
      this.localPreferencesProvider = dagger.internal.SingleCheck.provider(LocalPreferences_Factory.create(androidLocalPreferenceServiceProvider));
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
      this.provideRegionalBehaviorServiceProvider = dagger.internal.SingleCheck.provider(twRegionalBehaviorServiceProvider);
      this.twPlatformConfigurationManagerProvider = dagger.internal.SingleCheck.provider(TwPlatformConfigurationManager_Factory.create(provideRegionalBehaviorServiceProvider, provideDoughLoggerFactoryProvider));
      // Consumes most of the providers assigned above in this method, including preferences,
      // credentials, streamers, crypto positions, market metrics and platform configuration. Each
      // one has to be set before this line, or the session manager is built with a null provider.
      this.twMobileSessionManagerProvider = dagger.internal.DoubleCheck.provider(TwMobileSessionManager_Factory.create(provideDoughLoggerFactoryProvider, provideAppTwSessionProvider, twAccountServiceProvider, twSessionServiceProvider, twStreamerManagerProvider, twQuoteStreamerTokenServiceProvider, twSessionKeepAliveManagerProvider, twInstrumentsServiceProvider, preferenceManagerProvider, twAmarginationServiceProvider, bindsTwQuoteStreamerManagerProvider, selectedAccountsManagerProvider, (Provider) secureCredentialsManagerProvider, provideSecureCredentialsRequestAdapterProvider, localPreferencesProvider, accountOpeningApplicationStatusManagerProvider, provideRunLoopProvider, provideIsTabletModeProvider, requestToReviewManagerProvider, optionStatisticsManagerProvider, streamerStateManagerProvider, dxFeedNativeQuoteStreamerManagerProvider, dxFeedNativeQuoteServiceProvider, cryptoPositionsManagerProvider, marketMetricsStreamerManagerProvider, nestedWatchlistsManagerProvider, twPlatformConfigurationManagerProvider));
      this.androidLoginOtpManagerProvider = dagger.internal.DoubleCheck.provider(AndroidLoginOtpManager_Factory.create((Provider) appCoordinatorImplProvider));
      // Depends on the session manager and OTP manager from the two lines above.
      this.twMobileLoginManagerProvider = dagger.internal.SingleCheck.provider(TwMobileLoginManager_Factory.create(provideAppTwSessionProvider, twSessionServiceProvider, (Provider) provideMobileAppSessionProvider, preferenceManagerProvider, (Provider) secureCredentialsManagerProvider, twMobileSessionManagerProvider, provideDoughLoggerFactoryProvider, provideSecureCredentialsRequestAdapterProvider, localPreferencesProvider, androidLoginOtpManagerProvider));
      this.secureStoreProvider = dagger.internal.SingleCheck.provider(SecureStore_Factory.create());
      // The facade below takes this bound store, while the AtIG OAuth client takes
      // secureStoreProvider directly. Both are backed by the provider from the line above.
      this.bindSecureStoreProvider = dagger.internal.DoubleCheck.provider(secureStoreProvider);
      this.provideQuickLoginPossibleProvider = dagger.internal.DoubleCheck.provider(AppModule_Companion_ProvideQuickLoginPossibleFactory.create(appPrefsProvider));
      this.sessionStateHolderProvider = dagger.internal.DoubleCheck.provider(SessionStateHolder_Factory.create(provideDoughLoggerFactoryProvider));
      // The facade provider is a delegate that is wired up here.
      dagger.internal.DelegateFactory.setDelegate(mobileSessionFacadeProvider, dagger.internal.DoubleCheck.provider(MobileSessionFacade_Factory.create(twMobileSessionManagerProvider, twMobileLoginManagerProvider, provideAppTwSessionProvider, bindSecureStoreProvider, provideQuickLoginPossibleProvider, provideDoughLoggerFactoryProvider, sessionStateHolderProvider)));
      this.provideFirebaseAnalyticsProvider = dagger.internal.SingleCheck.provider(AppModule_Companion_ProvideFirebaseAnalyticsFactory.create(provideApplicationContextProvider));
      this.firebaseAnalyticsClientSdkImplProvider = FirebaseAnalyticsClientSdkImpl_Factory.create(provideFirebaseAnalyticsProvider);
      // Only this bound SDK provider is handed to the Firebase client; the Impl factory above is
      // not used elsewhere.
      this.bindFirebaseAnalyticsClientSdkProvider = dagger.internal.SingleCheck.provider(firebaseAnalyticsClientSdkImplProvider);
      this.firebaseAnalyticsClientProvider = dagger.internal.SingleCheck.provider(FirebaseAnalyticsClientFactory.create(androidPlatformDetailsProvider, bindFirebaseAnalyticsClientSdkProvider));
      // Wraps the isAtIG flag given to initialize2 so it can be injected. Its only reader here is
      // the Snowplow application id.
      this.isAtIGProvider = dagger.internal.InstanceFactory.create(isAtIG);
      // The Snowplow application id depends on isAtIG. Both the Snowplow SDK and the Snowplow
      // client read it, so they must stay below.
      this.provideSnowplowApplicationIdProvider = dagger.internal.DoubleCheck.provider(AppModule_Companion_ProvideSnowplowApplicationIdFactory.create(isAtIGProvider));
      this.androidViewportProvider = dagger.internal.SingleCheck.provider(AndroidViewportProvider_Factory.create(provideApplicationContextProvider));
      this.snowplowAnalyticsClientSdkImplProvider = SnowplowAnalyticsClientSdkImpl_Factory.create(provideApplicationContextProvider, provideSnowplowApplicationIdProvider, providesTwEnvironmentProvider, requestToReviewManagerProvider);
      this.bindSnowplowAnalyticsClientSdkProvider = dagger.internal.SingleCheck.provider(snowplowAnalyticsClientSdkImplProvider);
      this.provideUuidFactoryProvider = dagger.internal.SingleCheck.provider(AppModule_Companion_ProvideUuidFactoryFactory.create());
      // Builds tracking session ids from the Tw session and the UUID factory. The Snowplow client
      // on the next line needs this provider.
      this.trackingSessionIdManagerProvider = dagger.internal.SingleCheck.provider(TrackingSessionIdManager_Factory.create(provideAppTwSessionProvider, provideUuidFactoryProvider));
      this.snowplowAnalyticsClientProvider = dagger.internal.SingleCheck.provider(SnowplowAnalyticsClientFactory.create(androidPlatformDetailsProvider, provideSnowplowApplicationIdProvider, androidViewportProvider, provideAppTwSessionProvider, bindSnowplowAnalyticsClientSdkProvider, trackingSessionIdManagerProvider));
      this.appsFlyerAnalyticsClientSdkImplProvider = dagger.internal.SingleCheck.provider(AppsFlyerAnalyticsClientSdkImpl_Factory.create(provideApplicationContextProvider));
      this.appsFlyerAnalyticsClientProvider = dagger.internal.SingleCheck.provider(AppsFlyerAnalyticsClientFactory.create(appsFlyerAnalyticsClientSdkImplProvider));
      // Combines the Firebase, Snowplow and AppsFlyer clients. All three must be assigned above
      // this line.
      this.providesAnalyticsClientProvider = dagger.internal.SingleCheck.provider(MobileAnalyticsModule_ProvidesAnalyticsClientFactory.create(mobileAnalyticsModuleParam, (Provider) firebaseAnalyticsClientProvider, (Provider) snowplowAnalyticsClientProvider, appsFlyerAnalyticsClientProvider));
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
      // Goes into the ViewModel map as a plain factory, not through a j9 call.
      this.appActivityViewModelProvider = AppActivityViewModel_Factory.create(provideApplicationProvider, (Provider) appCoordinatorImplProvider, appModelProvider);
      this.curveFragmentViewModelProvider = CurveFragmentViewModel_Factory.create(provideMobileAppSessionProvider);
      // The 2 matches the two entries added below. Adding a ViewModel means adding an entry here.
      this.mapOfClassOfAndProviderOfViewModelProvider = dagger.internal.MapProviderFactory.builder(2)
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
      this.atIGOAuthManagerProvider = dagger.internal.SingleCheck.provider(AtIGOAuthManager_Factory.create(provideMobileAppSessionProvider, atIGOAuthServiceProvider, twMobileSessionManagerProvider, (Provider) androidAtIGOAuthManagerClientImplProvider, (Provider) androidPlatformDetailsProvider, (Provider) provideAppTwSessionProvider, selectedAccountsManagerProvider, androidDeepLinkHandlerImplProvider, providesTwEnvironmentProvider, localPreferencesProvider));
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
  }
}
