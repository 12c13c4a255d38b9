package com.zendebex.app.config;
import androidx.lifecycle.ViewModel;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.tastylive.TastyliveStreamService;
import com.cylania.tw.cashmanagement.DepositDryRunManager;
import com.cylania.tw.cashmanagement.DepositDryRunManager_Factory;
import com.cylania.tw.cashmanagement.WithdrawalDryRunResultManager;
import com.cylania.tw.cashmanagement.WithdrawalDryRunResultManager_Factory;
import com.cylania.tw.contentstack.ContentStackService;
import com.cylania.tw.zerohash.ZeroHashService;
import com.cylania.tw.zerohash.ZeroHashService_Factory;
import com.zendebex.app.scenes.crypto.CryptoViewModel;
import com.zendebex.app.scenes.dashboard.DashboardViewModel;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewViewModel;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewViewModel_Factory;
import com.zendebex.app.scenes.fx.FxViewModel;
import com.zendebex.app.scenes.home.HomeCoordinator;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewViewModel;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsViewModel;
import com.zendebex.app.scenes.positions.filter.PositionsFilterViewModel;
import com.zendebex.app.scenes.positions.manage.ManagePositionsViewModel;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitViewModel;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionViewModel;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsViewModel;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesViewModel;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewViewModel;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;
import com.zendebex.app.scenes.quoteoverview.SymbolDetailsViewModel;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListViewModel;
import com.zendebex.app.scenes.quoteoverview.chart.ChartViewModel;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsViewModel;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteFundamentalsViewModel;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthViewModel;
import com.zendebex.app.scenes.quoteoverview.news.QuoteNewsViewModel;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryViewModel;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersViewModel;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerViewModel;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsViewModel;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesViewModel;
import com.zendebex.app.scenes.search.viewModels.SearchViewModel;
import com.zendebex.app.scenes.settings.SettingsComponent;
import com.zendebex.app.scenes.settings.models.StockOrderSettingsState;
import com.zendebex.app.scenes.settings.models.TradeSettingsState;
import com.zendebex.app.scenes.tastylive.FollowFragment;
import com.zendebex.app.scenes.tastylive.FollowFragment_MembersInjector;
import com.zendebex.app.scenes.tastylive.TastyliveComponent;
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoActivity;
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoActivity_MembersInjector;
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoFragment;
import com.zendebex.app.scenes.tastylive.TastyliveLiveVideoViewModel;
import com.zendebex.app.scenes.trade.TradeHeaderViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderViewModelV2;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesViewModel;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationViewModelV2;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeViewModelV2;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeViewModelV2;
import com.zendebex.app.scenes.transfermoney.TransferMoneyComponent;
import com.zendebex.app.scenes.transfermoney.TransferMoneyFragment;
import com.zendebex.app.scenes.transfermoney.TransferMoneyModule_ProvideControllerFactoryFactory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyViewModel;
import com.zendebex.app.scenes.transfermoney.TransferMoneyViewModelImpl;
import com.zendebex.app.scenes.transfermoney.TransferMoneyViewModelImpl_Factory;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationFragment;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationViewModelImpl;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationViewModelImpl_Factory;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositViewModel_Factory;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalFragment;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyWithdrawalViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyWithdrawalViewModel_Factory;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsFragment;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsViewModel;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsViewModelImpl;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsViewModelImpl_Factory;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Fragment;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2ViewModel;
import com.zendebex.app.scenes.transfermoney.overview.TransferMoneyOverviewFragment;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewViewModel;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsViewModel;
import com.zendebex.app.scenes.useractivity.UserActivityViewModel;
import com.zendebex.app.scenes.watchlist.WatchlistViewModel;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterViewModel;
import com.zendebex.app.view.AppActivityViewModel;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModelImpl;
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel;

import java.util.Map;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.mobile.MobileAppSession;
import tasty.runloop.RunLoop;

/**
 * Holds the settings, tastylive and transfer-money component implementations. Each one reaches
 * shared dependencies through static getters on AppComponentImpl and TwComponentImpl, passing in
 * the instance it was built with, so every nested component draws from the same outer graph.
 */
public final class DaggerAppComponent {
    private static final class SettingsComponentImpl implements SettingsComponent {
        private final AppComponentImpl appComponentImpl;

        /**
         * Builds a new StockOrderSettingsState on every call; nothing here caches it, so callers
         * that need one shared state must hold on to the result.
         */
        @Override // com.zendebex.app.scenes.settings.SettingsComponent
        public StockOrderSettingsState stockOrderSettingsState() {
            // The session goes in wrapped from its provider rather than fetched with get(), while
            // the RunLoop is fetched at once. Argument order is session then RunLoop here, the
            // reverse of tradeSettingsState.
            return new StockOrderSettingsState(dagger.internal.DoubleCheck.lazy(AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl)), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get());
        }

        /**
         * Also returns a new instance on every call, built from the same two dependencies as
         * stockOrderSettingsState.
         */
        @Override // com.zendebex.app.scenes.settings.SettingsComponent
        public TradeSettingsState tradeSettingsState() {
            // Argument order is RunLoop then session, the opposite of StockOrderSettingsState; the
            // two constructors differ, so swapping them will not compile.
            return new TradeSettingsState((RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), dagger.internal.DoubleCheck.lazy(AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl)));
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
            FollowFragment_MembersInjector.injectController(followFragment, TwComponentImpl.getFollowController(this.twComponentImpl));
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
         * The fragment gets only an alerts view model, through
         * FullScreenDialogFragment_MembersInjector, so the fragment type must stay assignable to
         * what that injector accepts. Each injection gets its own new AlertsViewModelImpl.
         */
        private TastyliveLiveVideoFragment injectTastyliveLiveVideoFragment(TastyliveLiveVideoFragment tastyliveLiveVideoFragment) {
            FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(tastyliveLiveVideoFragment, new AlertsViewModelImpl());
            return tastyliveLiveVideoFragment;
        }

        /**
         * Draws on eight dependencies from both outer components. The casts are needed because
         * these getters' get() is not typed as the target classes.
         */
        private TastyliveLiveVideoViewModel tastyliveLiveVideoViewModel() {
            return new TastyliveLiveVideoViewModel((ContentStackService) TwComponentImpl.getCachingContentStackServiceProvider(this.twComponentImpl).get(), (MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), (HomeCoordinator) TwComponentImpl.getHomeCoordinatorImplProvider(this.twComponentImpl).get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), (TastyliveStreamService) TwComponentImpl.getTastyliveStreamServiceProvider(this.twComponentImpl).get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), (PreferenceManager) AppComponentImpl.getPreferenceManagerProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get());
        }
    }

    /**
     * One instance serves the transfer-money screens for one selected account. Provider fields are
     * not final because initialize fills them after the constructor sets the outer components.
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
            this.transferMoneyViewModelImplProvider = TransferMoneyViewModelImpl_Factory.create(this.selectedAccountIdProvider, AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl), TwComponentImpl.getTransferMoneyCoordinatorImplProvider(this.twComponentImpl), TwComponentImpl.getCachingContentStackServiceProvider(this.twComponentImpl), AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), AppComponentImpl.getCashManagementServiceProvider(this.appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl), AppComponentImpl.getRunLoopProvider(this.appComponentImpl), AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl), this.zeroHashServiceProvider, AppComponentImpl.getZeroHashWebViewViewModelProvider(this.appComponentImpl));
            // The raw Provider cast is needed because Java generics are invariant: a Provider of
            // TransferMoneyViewModelImpl cannot be assigned to a Provider of
            // TransferMoneyViewModel without it.
            this.bindsTransferMoneyControllerProvider = (Provider) dagger.internal.SingleCheck.provider(this.transferMoneyViewModelImplProvider);
            // The deposit dry-run manager uses the cash management manager and RunLoop, not the
            // cash management service; the withdrawal manager below takes both.
            this.depositDryRunManagerProvider = dagger.internal.SingleCheck.provider(DepositDryRunManager_Factory.create(AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), AppComponentImpl.getRunLoopProvider(this.appComponentImpl)));
            // Reads depositDryRunManagerProvider, so it must follow the line above.
            this.transferMoneyDepositViewModelProvider = TransferMoneyDepositViewModel_Factory.create(TwComponentImpl.getTransferMoneyCoordinatorImplProvider(this.twComponentImpl), this.depositDryRunManagerProvider, AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl));
            // Differs from the deposit manager by also taking the cash management service.
            this.withdrawalDryRunResultManagerProvider = dagger.internal.SingleCheck.provider(WithdrawalDryRunResultManager_Factory.create(AppComponentImpl.getCashManagementServiceProvider(this.appComponentImpl), AppComponentImpl.getCashManagementManagerProvider(this.appComponentImpl), AppComponentImpl.getRunLoopProvider(this.appComponentImpl)));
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
            this.mapOfClassOfAndProviderOfViewModelProvider = dagger.internal.MapProviderFactory.builder(46)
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
    }
}
