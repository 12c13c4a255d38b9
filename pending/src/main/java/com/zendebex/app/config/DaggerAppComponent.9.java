package com.zendebex.app.config;

import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tastylive.TastyliveStreamService;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.zendebex.app.LoginOneTimePasscodeFragment;
import com.zendebex.app.OneTimePasscodeFragment;
import com.zendebex.app.boulangerie.BoulangerieContext;
import com.zendebex.app.fragment.BaseFragment;
import com.zendebex.app.fragment.DatePickerFragment;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel;
import com.zendebex.app.scenes.home.HomeCoordinatorImpl;
import com.zendebex.app.scenes.home.HomeFragment;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewViewModel;
import com.zendebex.app.scenes.positions.PositionsCoordinatorImpl;
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqViewModel;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitViewModel;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionViewModel;
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupControllerViewModelImpl;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsViewModel;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesViewModel;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewViewModel;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;
import com.zendebex.app.scenes.quoteoverview.SymbolDetailsViewModel;
import com.zendebex.app.scenes.quoteoverview.chart.ChartViewModel;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthViewModel;
import com.zendebex.app.scenes.quoteoverview.news.QuoteNewsViewModel;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersViewModel;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerViewModel;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsViewModel;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesFragment;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesViewModel;
import com.zendebex.app.scenes.search.viewModels.FilteredSearchViewModel;
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel;
import com.zendebex.app.scenes.search.viewModels.SearchViewModel;
import com.zendebex.app.scenes.settings.models.NotificationSettingsState;
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinatorImpl;
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewControllerImpl;
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryControllerImpl;
import com.zendebex.app.scenes.tastylive.FollowControllerImpl;
import com.zendebex.app.scenes.trade.TradeCoordinatorImpl;
import com.zendebex.app.scenes.trade.TradeFragment;
import com.zendebex.app.scenes.trade.TradeHeaderViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.GoodTillDateViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderViewModelV2;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesFragment;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesViewModel;
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationFragment;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationFragmentV2;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeFragmentV2;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeViewModelV2;
import com.zendebex.app.scenes.trade.options.OptionsTradeFragment;
import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsControllerImpl;
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeFragment;
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentFragment;
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadFragment;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesFragmentV2;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2;
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesFragment;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogFragment;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeFragmentV2;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeViewModelV2;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinatorImpl;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2ViewModel;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsViewModel;
import com.zendebex.app.scenes.useractivity.UserActivityViewModel;
import com.zendebex.app.scenes.useractivity.review.ActivityReviewViewModel;
import com.zendebex.app.scenes.watchlist.WatchlistViewModel;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterViewModel;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.follow.ui.FollowManager;
import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.mobile.preference.LocalPreferences;
import tasty.runloop.RunLoop;
import tasty.ui.SymbolSearchManager;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager;
import tasty.ui.accounthistory.YearToDateSummaryManager;
import tasty.ui.accounthistory.YearToDateTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsRow;
import tasty.ui.position.CustomPositionGroupManager;

/**
 * Outer holder for the component implementations. The nested types reach each other's private
 * providers through the package-private static accessors declared on each type.
 */
public final class DaggerAppComponent {

    // Wires the view models and managers for the trade, quote and positions screens and
    // forwards injection requests to the fragments.
    private static final class TwComponentImpl implements TwComponent {
        /**
         * Every dependency is held as a Provider, not as an instance. Each get() call asks the
         * binding for a value, so whether callers share one object or get a new one is decided by
         * the binding, not by this class.
         */
        private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;
        private Provider<BouleTableConfiguration<CapitalRequirementsRow>> provideCapitalRequirementsTableConfigProvider;
        private Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;
        private Provider<BouleTableConfiguration<BouleablePositionStatistics>> provideYearToDateTableConfigProvider;
        private Provider<YearToDateTableManager> yearToDateTableManagerProvider;
        private Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider;
        private Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider;
        private Provider<WatchlistViewModel> watchlistViewModelProvider;
        private Provider<WatchlistFilterViewModel> watchlistFilterViewModelProvider;
        private Provider<TradeCoordinatorImpl> tradeCoordinatorImplProvider;
        private Provider<OrderEntryManager> orderEntryManagerProvider;
        private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;
        private Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;
        private Provider<PositionsCoordinatorImpl> positionsCoordinatorImplProvider;
        private Provider<HomeCoordinatorImpl> homeCoordinatorImplProvider;
        private Provider<UnderlyingTradeViewModelV2> underlyingTradeViewModelV2Provider;
        private Provider<RollFuturesViewModelV2> rollFuturesViewModelV2Provider;
        private Provider<CostsAndChargesViewModel> costsAndChargesViewModelProvider;
        private Provider<CryptoTradeViewModelV2> cryptoTradeViewModelV2Provider;
        private Provider<TradeHeaderViewModel> tradeHeaderViewModelProvider;
        private Provider<QuoteOverviewViewModel> quoteOverviewViewModelProvider;
        private Provider<ChartViewModel> chartViewModelProvider;
        private Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;
        private Provider<QuoteOverviewPagerViewModel> quoteOverviewPagerViewModelProvider;
        private Provider<QuoteOverviewPositionsViewModel> quoteOverviewPositionsViewModelProvider;
        private Provider<QuoteOverviewOrdersViewModel> quoteOverviewOrdersViewModelProvider;
        private Provider<TopNewsViewModel> topNewsViewModelProvider;
        private Provider<QuoteNewsViewModel> quoteNewsViewModelProvider;
        /**
         * This supplies the SearchBodyViewModel.Factory that filteredSearchViewModel() passes into
         * each FilteredSearchViewModel it builds.
         */
        private Provider<SearchBodyViewModel.Factory> factoryProvider2;
        private Provider<SymbolDetailsViewModel> symbolDetailsViewModelProvider;
        private Provider<QuoteOverviewMarketHealthViewModel> quoteOverviewMarketHealthViewModelProvider;
        private Provider<FollowManager> followManagerProvider;
        private Provider<SideMenuCoordinatorImpl> sideMenuCoordinatorImplProvider;
        private Provider<SymbolSearchManager> provideSymbolSearchManagerProvider;
        private Provider<SearchViewModel> searchViewModelProvider;
        private Provider<UnderlyingQuoteDetailsViewModel> underlyingQuoteDetailsViewModelProvider;
        private Provider<ZeroHashDialogViewModel> zeroHashDialogViewModelProvider;
        private Provider<ReleaseNotesViewModel> releaseNotesViewModelProvider;
        private Provider<TwStreamerManager> twStreamerManagerProvider;
        private Provider<TastyliveStreamService> tastyliveStreamServiceProvider;
        private Provider<ViewModelFactory> viewModelFactoryProvider;
        private Provider<UserActivityViewModel> userActivityViewModelProvider;
        private Provider<TransferMoneyV2ViewModel> transferMoneyV2ViewModelProvider;
        private Provider<TransferMoneyCoordinatorImpl> transferMoneyCoordinatorImplProvider;
        private Provider<CachingContentStackService> cachingContentStackServiceProvider;
        private Provider<RollStrikesViewModel> rollStrikesViewModelProvider;
        private Provider<RollExpirationsViewModel> rollExpirationsViewModelProvider;
        private Provider<ClosePositionViewModel> closePositionViewModelProvider;
        private Provider<ClosePositionAtProfitViewModel> closePositionAtProfitViewModelProvider;
        private Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;
        private Provider<BracketOrderViewModel> bracketOrderViewModelProvider;
        private Provider<BracketOrderViewModelV2> bracketOrderViewModelV2Provider;
        private Provider<ComplexOrderOverviewViewModel> complexOrderOverviewViewModelProvider;
        /**
         * Parent component. Session, run loop, analytics, preferences, selected accounts and
         * platform configuration come from it through its static accessors. It has no field of its
         * own here.
         */
        private final AppComponentImpl appComponentImpl;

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
            return new CapReqViewModel(this.provideCapitalRequirementsTableConfigProvider.get(), this.capitalRequirementsManagerProvider.get(), (AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), this.positionsCoordinatorImplProvider.get());
        }

        /**
         * The same app session provider is cast to AppTwSession here and to TwSession in
         * followControllerImpl(). The object it supplies must therefore be of both types, or one
         * of the two methods throws.
         */
        private AccountSummaryControllerImpl accountSummaryControllerImpl() {
            return new AccountSummaryControllerImpl((AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), this.sideMenuCoordinatorImplProvider.get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get());
        }

        /**
         * The seven arguments must follow the constructor order exactly. Several parameters are
         * distinct types, so a mismatch shows up as a compile error. The casts only check the
         * parent's untyped values at run time.
         */
        private AccountsOverviewControllerImpl accountsOverviewControllerImpl() {
            return new AccountsOverviewControllerImpl(this.sideMenuCoordinatorImplProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), (AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), (AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (SelectedAccountsManager) AppComponentImpl.getSelectedAccountsManagerProvider(this.appComponentImpl).get(), (LocalPreferences) AppComponentImpl.getLocalPreferencesProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get());
        }

        /**
         * The four year-to-date collaborators are passed in a fixed order: table manager, table
         * config, selected summary, summary. This is followed by the column meta factory, run loop
         * and analytics. Swapping two of them only compiles if their types allow it.
         */
        private ActivityReviewViewModel activityReviewViewModel() {
            return new ActivityReviewViewModel(this.yearToDateTableManagerProvider.get(), this.provideYearToDateTableConfigProvider.get(), this.selectedYearToDateSummaryManagerProvider.get(), this.yearToDateSummaryManagerProvider.get(), this.bouleColumnMetaFactoryProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get());
        }

        /**
         * Builds the view model directly with new. It does not go through
         * costsAndChargesViewModelProvider, so each call yields a separate instance. The order
         * entry, bracket and futures roll managers all come from this component's own providers.
         */
        private CostsAndChargesViewModel costsAndChargesViewModel() {
            return new CostsAndChargesViewModel(this.orderEntryManagerProvider.get(), this.bracketOrderEntryManagerProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), (AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), this.homeCoordinatorImplProvider.get(), this.tradeCoordinatorImplProvider.get(), this.futuresRollEntryManagerProvider.get());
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
            return new FilteredSearchViewModel(this.provideSymbolSearchManagerProvider.get(), this.factoryProvider2.get());
        }

        /**
         * The session provider is cast to TwSession here, not AppTwSession, to match this
         * constructor's parameter. Its FilteredSearchViewModel is built inline, so every
         * FollowControllerImpl owns its own search view model.
         */
        private FollowControllerImpl followControllerImpl() {
            return new FollowControllerImpl(this.followManagerProvider.get(), (TwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), filteredSearchViewModel(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), this.homeCoordinatorImplProvider.get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get());
        }

        /**
         * The run loop is the only dependency, so each call yields an independent view model with
         * no shared state from this component.
         */
        private GoodTillDateViewModel goodTillDateViewModel() {
            return new GoodTillDateViewModel((RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get());
        }
    }
}
