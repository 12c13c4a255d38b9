package com.zendebex.app.config;

import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopCalculator;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.cashmanagement.CashManagementService;
import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService;
import com.cylania.tw.service.TwComplexOrderStatusService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwMobileDeviceRegistrationService;
import com.cylania.tw.service.TwOrderStatusService;
import com.cylania.tw.service.TwPublicWatchlistService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwWatchlistService;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.BackgroundExecutionService;
import com.zendebex.app.App;
import com.zendebex.app.AppActivity;
import com.zendebex.app.AppActivity_MembersInjector;
import com.zendebex.app.AppModel;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.App_MembersInjector;
import com.zendebex.app.NotificationManager;
import com.zendebex.app.NotificationManager_MembersInjector;
import com.zendebex.app.boulangerie.AndroidAsyncTaskServiceErrorListener;
import com.zendebex.app.boulangerie.AndroidInvalidSessionHandler;
import com.zendebex.app.boulangerie.AndroidManagePositionsActionHandler;
import com.zendebex.app.boulangerie.BoulangerieColumnConfigModels;
import com.zendebex.app.boulangerie.BoulangerieFollowFeedModels;
import com.zendebex.app.boulangerie.BoulangerieNetworkModels;
import com.zendebex.app.boulangerie.BoulangerieOptionsTableModels;
import com.zendebex.app.boulangerie.BoulangerieOrderModels;
import com.zendebex.app.boulangerie.BoulangerieOrderStatusModels;
import com.zendebex.app.boulangerie.BoulangeriePositionsManagerModels;
import com.zendebex.app.boulangerie.BoulangeriePositionsModels;
import com.zendebex.app.boulangerie.BoulangerieSessionModels;
import com.zendebex.app.boulangerie.BoulangerieSettingsModels;
import com.zendebex.app.boulangerie.BoulangerieTableModels;
import com.zendebex.app.boulangerie.BoulangerieTradeModels;
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels;
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinatorImpl;
import com.zendebex.app.scenes.dashboard.DashboardCoordinator;
import com.zendebex.app.scenes.order.orderstatus.AndroidComplexOrderManagerUiCallbacks;
import com.zendebex.app.scenes.order.orderstatus.AndroidManageOrderStatusActionHandler;
import com.zendebex.app.scenes.order.orderstatus.AndroidMobileManageOrderStatusActionHandler;
import com.zendebex.app.scenes.order.orderstatus.AndroidWarningOrderStatusHandler;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitViewModel;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionViewModel;
import com.zendebex.app.scenes.quoteoverview.chart.ChartViewModel;
import com.zendebex.app.scenes.search.SearchCoordinator;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketLossEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderTypeMutatorViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOverviewViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketPositionEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketPriceMutatorViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitLossPercentMutatorViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketSummaryViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTifDropDownViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTriggerEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderViewModelV2;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketOrderConfirmationViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketPriceViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.CloseAtProfitEntryViewModel;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewViewModel;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistController;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogBoulangerieDelegate;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogControllerImpl;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistController;
import com.zendebex.app.service.AndroidOtpHandler;
import com.zendebex.app.view.RequestToReviewPromptViewModel;
import com.zendebex.app.view.alerts.AlertsViewModelImpl;
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import tasty.follow.net.FollowSession;
import tasty.mobile.AtIGOAuthManager;
import tasty.mobile.config.MobileBouleTableModule;
import tasty.mobile.notification.PushNotificationManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.session.MobileSessionFacade;
import tasty.mobile.tw.TwMobileSessionManager;
import tasty.ui.CallToActionManager;
import tasty.ui.account.BrokerageAlertManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsPaginatedColumnsManager;

/**
 * Holds the root component and the Tw component as private nested classes, so code outside this
 * file only sees them through the AppComponent and TwComponent interfaces.
 */
public final class DaggerAppComponent {
  /**
   * Root graph for the whole app. Each app-wide dependency is kept as a Provider field, and the
   * nested components reach these fields through the static accessors below instead of keeping
   * their own copies.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * The Provider fields are not final and start out null. They must all be assigned before any
     * inject method or accessor runs, or the first get() throws a NullPointerException.
     */
    private Provider<AppModel> appModelProvider;

    private Provider<AndroidInvalidSessionHandler> androidInvalidSessionHandlerProvider;

    private Provider<CoroutineScope> provideCustomMainScopeProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<AppProgressDialogViewModel> appProgressDialogViewModelProvider;

    private Provider<RequestToReviewPromptViewModel> requestToReviewPromptViewModelProvider;

    private Provider<AtIGOAuthManager> atIGOAuthManagerProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    private Provider<AppPrefs> appPrefsProvider;

    private Provider<TwMobileDeviceRegistrationService> twMobileDeviceRegistrationServiceProvider;

    private Provider<PushNotificationManager> pushNotificationManagerProvider;

    private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;

    private Provider<TwHttpClient> twHttpClientProvider;

    private Provider<JsonResponseConverterImpl> jsonResponseConverterImplProvider;

    private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

    private Provider<TwMobileSessionManager> twMobileSessionManagerProvider;

    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    private Provider<TwAmarginationService> twAmarginationServiceProvider;

    /**
     * Boxed Boolean, because a Provider can only supply objects. Calling get() and unboxing it to
     * a boolean would throw if the provider ever supplied null.
     */
    private Provider<Boolean> isUnderTestProvider;

    private Provider<DxFeedNativeQuoteService> dxFeedNativeQuoteServiceProvider;

    private Provider<DxFeedNativeQuoteStreamerImpl> dxFeedNativeQuoteStreamerImplProvider;

    private Provider<TwQuoteAlertStreamer> twQuoteAlertStreamerProvider;

    private Provider<BetaQuoteManager> betaQuoteManagerProvider;

    private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

    private Provider<TwRunLoopWebSocketStreamer> twRunLoopWebSocketStreamerProvider;

    private Provider<TwAncillaryStreamer> twAncillaryStreamerProvider;

    private Provider<FollowSession> followSessionProvider;

    private Provider<TwOrderStatusService> twOrderStatusServiceProvider;

    private Provider<TwOneTimePasscodeManager> twOneTimePasscodeManagerProvider;

    private Provider<CashManagementService> cashManagementServiceProvider;

    private Provider<CashManagementManager> cashManagementManagerProvider;

    private Provider<TwComplexOrderStatusService> twComplexOrderStatusServiceProvider;

    private Provider<MobileSessionFacade> mobileSessionFacadeProvider;

    private Provider<LocalPreferences> localPreferencesProvider;

    private Provider<CurveFragmentViewModel> curveFragmentViewModelProvider;

    private Provider<TwLastStateTimestampService> twLastStateTimestampServiceProvider;

    private Provider<TwPublicWatchlistService> twPublicWatchlistServiceProvider;

    private Provider<TwSessionService> twSessionServiceProvider;

    private Provider<TwWatchlistService> twWatchlistServiceProvider;

    private Provider<ZeroHashWebViewViewModel> zeroHashWebViewViewModelProvider;

    /**
     * Self-reference handed to each nested component, so a nested component always reads the same
     * Provider fields as this instance.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Held as a module instance, not as a Provider. Nested components reach it through
     * getMobileBouleTableModule and call the module directly.
     */
    private final MobileBouleTableModule mobileBouleTableModule;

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
   * Child graph whose providers sit on top of the root's. It reaches parent dependencies only
   * through the static accessors of AppComponentImpl.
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
     * Kept as the concrete _Factory type rather than Provider. Code using this field depends on
     * that factory class and not just the Provider interface.
     */
    private BracketPriceMutatorViewModel_Factory bracketPriceMutatorViewModelProvider;

    private BracketTifDropDownViewModel_Factory bracketTifDropDownViewModelProvider;

    private BracketProfitLossPercentMutatorViewModel_Factory bracketProfitLossPercentMutatorViewModelProvider;

    /**
     * Same form as the bracketOrder factories above, but this one is from the bracketOrderV2
     * package. The two bracket price view models are distinct types.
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

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<CallToActionManager> callToActionManagerProvider;

    private Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;
  }
}
