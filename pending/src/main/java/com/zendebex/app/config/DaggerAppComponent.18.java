package com.zendebex.app.config;
import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.SecureCredentialsStorageManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.zendebex.app.scenes.crypto.CryptoComponent;
import com.zendebex.app.scenes.crypto.CryptoFragment;
import com.zendebex.app.scenes.crypto.CryptoFragment_MembersInjector;
import com.zendebex.app.scenes.dashboard.DashboardComponent;
import com.zendebex.app.scenes.dashboard.DashboardFragment;
import com.zendebex.app.scenes.dashboard.DashboardFragment_MembersInjector;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsFragment;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsFragment_MembersInjector;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewComponent;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewFragment;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewFragment_MembersInjector;
import com.zendebex.app.scenes.fx.FxComponent;
import com.zendebex.app.scenes.fx.FxFragment;
import com.zendebex.app.scenes.fx.FxFragment_MembersInjector;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewFragment;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListViewModel;
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsViewModel;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteFundamentalsViewModel;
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
import com.zendebex.app.scenes.settings.models.OptionsOrderSettingsState;
import com.zendebex.app.scenes.settings.models.SettingsViewModel;
import com.zendebex.app.scenes.settings.models.SettingsViewModel_Factory;
import com.zendebex.app.scenes.settings.models.SettingsViewModel_MembersInjector;
import com.zendebex.app.scenes.tastylive.TastyliveComponent;
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderComponent;
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderFragment;
import com.zendebex.app.scenes.trade.bracketOrder.BracketOrderFragment_MembersInjector;
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderFragmentV2;
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderFragmentV2_MembersInjector;
import com.zendebex.app.scenes.transfermoney.TransferMoneyComponent;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewComponent;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewDialogFragment;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewDialogFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.WatchlistCoordinatorImpl;
import com.zendebex.app.scenes.watchlist.WatchlistModule_Companion_WatchlistTableControllerFactory;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentBoulangerieDelegateImpl;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentController;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModelImpl;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.mobile.MobileAppSession;
import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.session.SessionFacade;
import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.runloop.RunLoop;
import tasty.ui.MarketTimeManager;
import tasty.ui.MarketTimeManager_Factory;
import tasty.ui.SymbolSearchManager;
import tasty.ui.WatchlistPreferences;
import tasty.ui.WatchlistTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Wires the app's object graph by hand. Nested component classes share the app-level and Tw-level
 * providers by holding references to their parent components, and they reach each other's private
 * providers only through static accessors that take the owning instance.
 */
public final class DaggerAppComponent {

  /**
   * Tw-level component. The Provider fields below are read by its own factory methods and, through
   * the static accessors, by the subcomponents it creates. Each subcomponent method returns a new
   * instance on every call, so callers that need one shared subcomponent must keep the returned
   * object themselves.
   */
  private static final class TwComponentImpl implements TwComponent {

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> provideWatchlistTableConfigManagerProvider;

    private Provider<WatchlistTableManager> provideWatchlistTableManagerProvider;

    private Provider<QuoteAlertListViewModel> quoteAlertListViewModelProvider;

    private Provider<QuoteDetailsViewModel> quoteDetailsViewModelProvider;

    private Provider<QuoteFundamentalsViewModel> quoteFundamentalsViewModelProvider;

    private Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

    private Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

    private Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    private Provider<WatchlistCoordinatorImpl> watchlistCoordinatorImplProvider;

    /**
     * Parent component. Every app-level dependency used here is fetched through the
     * AppComponentImpl static accessors, which return raw Providers, so each get() result is cast
     * at the call site.
     */
    private final com.zendebex.app.config.DaggerAppComponent.AppComponentImpl appComponentImpl;

    private final com.zendebex.app.config.DaggerAppComponent.TwComponentImpl twComponentImpl = this;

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
          (AppTwSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get(), orderEntryManagerProvider.get(), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
    }

    /**
     * Each controller gets its own freshly built delegate from
     * watchlistContentBoulangerieDelegateImpl(), but it shares the watchlist table manager and
     * table config manager providers with that delegate.
     */
    private WatchlistContentController watchlistContentController() {
      return WatchlistModule_Companion_WatchlistTableControllerFactory.watchlistTableController(watchlistCoordinatorImplProvider.get(), tradeViewTransitionHelperProvider.get(), provideWatchlistTableManagerProvider.get(), provideWatchlistTableConfigManagerProvider.get(), (TradeSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get(), bouleColumnMetaFactoryProvider.get(), watchlistContentBoulangerieDelegateImpl(), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getRunLoopProvider(appComponentImpl).get(), (LocalPreferences) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getLocalPreferencesProvider(appComponentImpl).get());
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
      this.marketTimeManagerProvider = dagger.internal.SingleCheck.provider(MarketTimeManager_Factory.create(com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getRunLoopProvider(appComponentImpl)));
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
      return new AboutSettingsState(marketTimeManagerProvider.get(), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getRunLoopProvider(appComponentImpl).get(), com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getDxFeedNativeQuoteStreamerManager(appComponentImpl), (TwStreamerManager) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getTwStreamerManagerProvider(twComponentImpl).get());
    }

    @Override
    public AccountSettingsState accountSettingsState() {
      // The same session provider is cast to AppSession here and to MobileAppSession in
      // chartSettingsState and generalSettingsState, so its object must satisfy both types.
      return new AccountSettingsState((AppTwSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get(), (AppSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl).get(), (SelectedAccountsManager) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl).get(), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getRunLoopProvider(appComponentImpl).get(), (SymbolSearchManager) com.zendebex.app.config.DaggerAppComponent.TwComponentImpl.getProvideSymbolSearchManagerProvider(twComponentImpl).get(), (PlatformConfigurationManager) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl).get());
    }

    @Override
    public ChartSettingsState chartSettingsState() {
      return new ChartSettingsState((MobileAppSession) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl).get());
    }

    @Override
    public FuturesOrderSettingsState futuresOrderSettingsState() {
      // The two session providers are handed over through dagger.internal.DoubleCheck.lazy instead of being resolved with
      // get(), while RunLoop is resolved right away. Keep this distinction when adding arguments.
      return new FuturesOrderSettingsState(dagger.internal.DoubleCheck.lazy(com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)), dagger.internal.DoubleCheck.lazy(com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl)), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
    }

    @Override
    public GeneralOrderSettingsState generalOrderSettingsState() {
      // The argument order differs from the futures and options states: RunLoop comes first here.
      return new GeneralOrderSettingsState((RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getRunLoopProvider(appComponentImpl).get(), dagger.internal.DoubleCheck.lazy(com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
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
      return new OptionsOrderSettingsState(dagger.internal.DoubleCheck.lazy(com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)), (RunLoop) com.zendebex.app.config.DaggerAppComponent.AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
    }
  }
}
