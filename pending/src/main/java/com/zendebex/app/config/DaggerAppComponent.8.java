package com.zendebex.app.config;

import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.tw.service.TwBondDetailsService;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwFixedIncomeInstrumentsService;
import com.cylania.tw.service.TwNbboSnapshotService;
import com.cylania.tw.service.TwOptionChainService;
import com.cylania.tw.service.TwOrderEntryService;
import com.cylania.tw.service.TwPositionGroupService;
import com.cylania.tw.service.TwQuoteAlertService;
import com.cylania.tw.service.TwSettlementPricesService;
import com.cylania.tw.service.TwSymbolSearchService;
import com.cylania.tw.service.TwTransactionService;
import com.cylania.tw.service.WebViewService;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.ui.manager.WatchlistsManager;
import com.zendebex.app.fragment.orderentry.CurveFragment;
import com.zendebex.app.fragment.orderentry.CurveModeFragment;
import com.zendebex.app.fragment.orderentry.OrderSummaryFragment;
import com.zendebex.app.fragment.orderentry.OverviewHeaderFragment;
import com.zendebex.app.layout.SlideUpPanelLayout;
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentFragment;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderFragment;
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsFragment;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsFragment;
import com.zendebex.app.scenes.orderchains.view.OrderChainsFragment;
import com.zendebex.app.scenes.positions.PositionsFragment;
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqFragment;
import com.zendebex.app.scenes.positions.content.BondPositionViewHolder;
import com.zendebex.app.scenes.positions.content.PositionsContentFragment;
import com.zendebex.app.scenes.positions.content.grouped.PositionCategoryHeaderViewHolder;
import com.zendebex.app.scenes.positions.content.grouped.SimpleWorkingOrderSummaryHeaderViewHolder;
import com.zendebex.app.scenes.positions.content.grouped.SimpleWorkingOrderSummaryViewHolder;
import com.zendebex.app.scenes.positions.content.grouped.UnderlyingPositionViewHolder;
import com.zendebex.app.scenes.positions.content.ungrouped.PositionsUngroupedWorkingOrderSummaryViewHolder;
import com.zendebex.app.scenes.positions.filter.PositionsFilterFragment;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitFragment;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionFragment;
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupFragment;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsFragment;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesFragment;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateFragment;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewFragment;
import com.zendebex.app.scenes.quoteoverview.about.SymbolDetailsAboutFragment;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListFragment;
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterFragment;
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsFragment;
import com.zendebex.app.scenes.quoteoverview.events.QuoteOverviewEventsFragment;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteOverviewFundamentalsFragment;
import com.zendebex.app.scenes.quoteoverview.header.QuoteOverviewHeaderFragment;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthFragment;
import com.zendebex.app.scenes.quoteoverview.news.QuoteOverviewNewsFragment;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryFragment;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersFragment;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerFragment;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsFragment;
import com.zendebex.app.scenes.quoteoverview.ratios.SymbolDetailsRatiosFragment;
import com.zendebex.app.scenes.search.FilteredSearchFragment;
import com.zendebex.app.scenes.search.SearchFragment;
import com.zendebex.app.scenes.sidemenu.SideMenuFragment;
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewFragment;
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryFragment;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.TriggerEntryViewModel;
import com.zendebex.app.scenes.trade.header.TradeInformationFragment;
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingFragment;
import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsFragment;
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorFragment;
import com.zendebex.app.scenes.trade.underlying.input.numberpad.NumberPadFragment;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeViewModelV2;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinatorImpl;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2CoordinatorImpl;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2ViewModel;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsFragment;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsViewModel;
import com.zendebex.app.scenes.useractivity.UserActivityFragment;
import com.zendebex.app.scenes.useractivity.UserActivityHeaderViewModel;
import com.zendebex.app.scenes.useractivity.UserActivityViewModel;
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersFragment;
import com.zendebex.app.scenes.useractivity.orders.filter.OrdersFiltersFragment;
import com.zendebex.app.scenes.useractivity.review.ActivityReviewFragment;
import com.zendebex.app.scenes.useractivity.transactions.TransactionsFragment;
import com.zendebex.app.scenes.useractivity.transactions.filter.TransactionFilterFragment;
import com.zendebex.app.scenes.watchlist.WatchlistCoordinatorImpl;
import com.zendebex.app.scenes.watchlist.WatchlistFragment;
import com.zendebex.app.scenes.watchlist.WatchlistHeaderViewModel;
import com.zendebex.app.scenes.watchlist.WatchlistViewModel;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentFragment;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterFragment;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterViewModel;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistDialogFragment;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogFragment;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistDialogFragment;
import com.zendebex.app.view.IndicatorsView;
import com.zendebex.app.view.orderentry.CompactOrderTypeMutatorView;
import com.zendebex.app.view.orderentry.CompactPriceMutatorView;
import com.zendebex.app.view.orderentry.CompactStopPriceMutatorView;
import com.zendebex.app.view.orderentry.CompactTifMutatorView;

import javax.inject.Provider;
import tasty.follow.service.UserService;
import tasty.mobile.config.MobilePositionsModule;
import tasty.mobile.tw.TwMobileHomeManager;
import tasty.ui.WatchlistPaginatedColumnsManager;
import tasty.ui.WatchlistTableManager;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.accounthistory.YearToDatePaginatedColumnsManager;
import tasty.ui.accounthistory.YearToDateSummaryManager;
import tasty.ui.accounthistory.YearToDateTableManager;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.orderstatus.WarningCancelOrderService;
import tasty.ui.orderstatus.WarningOrderStatusHandler;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Outer holder type. It is final, so it cannot be subclassed, and here it only contains the nested
 * TwComponentImpl.
 */
public final class DaggerAppComponent {
  /**
   * TwComponent implementation that owns one set of providers for the services, managers, view
   * models and coordinators used by the screens in its inject methods. It keeps a reference to the
   * AppComponentImpl it was built from. It is private and nested, so only code inside
   * DaggerAppComponent can construct it.
   */
  private static final class TwComponentImpl implements TwComponent {
    /**
     * Each component creates its own module instance in the constructor, so two TwComponentImpl
     * objects never share one.
     */
    private final MobilePositionsModule mobilePositionsModule;

    /**
     * Parent component. It is final and assigned once, before any initialize step runs.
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
  }
}
