package com.zendebex.app.config;
import com.cylania.dx.service.DxFeedNativeCandleSeriesService;
import com.cylania.tw.amargination.TwAmarginationDryRunManager_Factory;
import com.cylania.tw.config.TwTradingModule_ProvideTwWatchlistServiceFactory;
import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService;
import com.cylania.ui.manager.WatchlistsManager_Factory;
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinatorImpl;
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
import com.zendebex.app.scenes.dashboard.DashboardCoordinator;
import com.zendebex.app.scenes.dashboard.DashboardCoordinatorImpl;
import com.zendebex.app.scenes.dashboard.DashboardCoordinatorImpl_Factory;
import com.zendebex.app.scenes.dashboard.DashboardModule_Companion_ProvideDashboardChartStateFactory;
import com.zendebex.app.scenes.dashboard.DashboardViewModel;
import com.zendebex.app.scenes.dashboard.DashboardViewModel_Factory;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListDividendsViewModel_Factory;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListEarningsViewModel_Factory;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListMoversViewModel_Factory;
import com.zendebex.app.scenes.dashboard.marketTimeline.MarketTimelineChartViewModel_Factory;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel_Factory;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewViewModel;
import com.zendebex.app.scenes.fullscreenwebview.FullScreenWebViewViewModel_Factory;
import com.zendebex.app.scenes.fx.FxViewModel;
import com.zendebex.app.scenes.fx.FxViewModel_Factory;
import com.zendebex.app.scenes.home.HomeCoordinatorImpl;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;
import com.zendebex.app.scenes.order.orderstatus.AndroidWarningOrderStatusHandler;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_AndroidWarningOrderStatusHandlerFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_WarningOrderStatusHandlerFactory;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderCoordinatorImpl;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewViewModel;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewViewModel_Factory;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsViewModel;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsViewModel_Factory;
import com.zendebex.app.scenes.positions.PositionsCoordinatorImpl_Factory;
import com.zendebex.app.scenes.positions.filter.PositionsFilterViewModel;
import com.zendebex.app.scenes.positions.filter.PositionsFilterViewModel_Factory;
import com.zendebex.app.scenes.positions.manage.ManagePositionsViewModel;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitViewModel;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitViewModel_Factory;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionViewModel;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionViewModel_Factory;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsViewModel;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsViewModel_Factory;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesViewModel;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesViewModel_Factory;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewViewModel;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;
import com.zendebex.app.scenes.quoteoverview.SymbolDetailsViewModel;
import com.zendebex.app.scenes.quoteoverview.SymbolDetailsViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListViewModel;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate_Factory;
import com.zendebex.app.scenes.quoteoverview.chart.ChartViewModel;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsViewModel;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteFundamentalsViewModel;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthViewModel;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.news.QuoteNewsViewModel;
import com.zendebex.app.scenes.quoteoverview.news.QuoteNewsViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryViewModel;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersViewModel;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerViewModel;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsViewModel;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesViewModel;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesViewModel_Factory;
import com.zendebex.app.scenes.search.viewModels.SearchViewModel;
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinatorImpl_Factory;
import com.zendebex.app.scenes.trade.TradeHeaderViewModel;
import com.zendebex.app.scenes.trade.TradeHeaderViewModel_Factory;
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
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderViewModelV2;
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderViewModelV2_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketOrderConfirmationViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketOrderConfirmationViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketPriceViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketPriceViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketPriceViewModel_Factory_Impl;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.CloseAtProfitEntryViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.CloseAtProfitEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.OcoPositionEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.StopLossEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.TriggerEntryViewModel_Factory;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesViewModel;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesViewModel_Factory;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationViewModelV2;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationViewModelV2_Factory;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeViewModelV2;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeViewModelV2_Factory;
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsViewModel;
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsViewModel_Factory;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel_Factory;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel_Factory_Impl;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel_Factory;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel_Factory_Impl;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesOrderTypeModel_Factory;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesPriceViewModel_Factory;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesQuantityModel_Factory;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2_Factory;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogViewModel;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogViewModel_Factory;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeViewModelV2;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeViewModelV2_Factory;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.PriceViewModel_Factory;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.QuantityViewModel_Factory;
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeModel_Factory;
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceModel_Factory;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2ViewModel;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2ViewModel_Factory;
import com.zendebex.app.scenes.transfermoney.fundingV2.viewModels.FundingHistoryViewModel;
import com.zendebex.app.scenes.transfermoney.fundingV2.viewModels.FundingHistoryViewModel_Factory;
import com.zendebex.app.scenes.transfermoney.zerohashwebview.ZeroHashWebViewViewModel;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsModule_Companion_ProvideChartDelegateFactory;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsViewModel;
import com.zendebex.app.scenes.useractivity.UserActivityViewModel;
import com.zendebex.app.scenes.useractivity.UserActivityViewModel_Factory;
import com.zendebex.app.scenes.watchlist.WatchlistViewModel;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterViewModel;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistBoulangerieDelegateImpl_Factory;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistController;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistControllerImpl_Factory;
import com.zendebex.app.view.AppActivityViewModel;
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import javax.inject.Provider;
import tasty.mobile.OrderEntryOrderFormStateHelper_Factory;
import tasty.mobile.QuoteOverviewSectionHelper_Factory;
import tasty.mobile.UpcomingEventsHelper;
import tasty.mobile.UpcomingEventsHelper_Factory_Factory;
import tasty.mobile.config.MobileAppTradingModule_ProvideActivityTabOrderStatusManagerFactory;
import tasty.mobile.trade.CryptoEstimatedDollarAmountHelper;
import tasty.mobile.trade.CryptoEstimatedDollarAmountHelper_Factory_Factory;
import tasty.mobile.trade.CryptoEstimatedFractionalQuantityHelper;
import tasty.mobile.trade.CryptoEstimatedFractionalQuantityHelper_Factory_Factory;
import tasty.ui.CallToActionManager;
import tasty.ui.CallToActionManager_Factory;
import tasty.ui.news.NewsManager;
import tasty.ui.news.TopNewsManager_Factory;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.CryptoInstrumentsManager_Factory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderstatus.WarningCancelOrderService_Factory;

/**
 * Holds the component's dependency graph. Each binding is a Provider field. A create call reads a
 * field's value at the moment it runs, so the order of the assignments is part of the wiring.
 */
public final class DaggerAppComponent {

  /**
   * One Provider field per binding. DoubleCheck-wrapped fields hand out a single instance for the
   * life of this component. The others build a new object on every get().
   */
  private static final class TwComponentImpl implements TwComponent {
    private Provider<AndroidWarningOrderStatusHandler> androidWarningOrderStatusHandlerProvider;
    private Provider<DashboardCoordinator> bindDashboardCoordinatorProvider;
    private Provider<NestedWatchlistController> bindNestedWatchlistControllerProvider;
    private Provider<BracketLossEntryViewModel> bracketLossEntryViewModelProvider;
    private Provider<BracketOrderConfirmationViewModel> bracketOrderConfirmationViewModelProvider;
    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;
    private Provider<BracketOrderTypeMutatorViewModel> bracketOrderTypeMutatorViewModelProvider;
    private Provider<BracketOrderViewModel> bracketOrderViewModelProvider;
    private Provider<BracketOrderViewModelV2> bracketOrderViewModelV2Provider;
    private Provider<BracketOverviewViewModel> bracketOverviewViewModelProvider;
    private Provider<BracketPositionEntryViewModel> bracketPositionEntryViewModelProvider;
    /**
     * Kept as the concrete factory type, not Provider, because it is also handed to
     * BracketPriceMutatorViewModel_Factory_Impl.create, which takes the factory itself.
     */
    private BracketPriceMutatorViewModel_Factory bracketPriceMutatorViewModelProvider;
    /**
     * Concrete factory type for the same reason: BracketPriceViewModel_Factory_Impl.create wraps
     * this exact object.
     */
    private BracketPriceViewModel_Factory bracketPriceViewModelProvider;
    private Provider<BracketProfitEntryViewModel> bracketProfitEntryViewModelProvider;
    /**
     * Concrete factory type because BracketProfitLossPercentMutatorViewModel_Factory_Impl.create
     * needs it directly.
     */
    private BracketProfitLossPercentMutatorViewModel_Factory bracketProfitLossPercentMutatorViewModelProvider;
    private Provider<BracketSummaryViewModel> bracketSummaryViewModelProvider;
    /**
     * Concrete factory type because BracketTifDropDownViewModel_Factory_Impl.create needs it
     * directly.
     */
    private BracketTifDropDownViewModel_Factory bracketTifDropDownViewModelProvider;
    private Provider<BracketTriggerEntryViewModel> bracketTriggerEntryViewModelProvider;
    private Provider<CachingContentStackService> cachingContentStackServiceProvider;
    private Provider<CachingRefinitivResearchService> cachingRefinitivResearchServiceProvider;
    private Provider<CallToActionManager> callToActionManagerProvider;
    private Provider<ChartViewModel> chartViewModelProvider;
    private Provider<CloseAtProfitEntryViewModel> closeAtProfitEntryViewModelProvider;
    private Provider<ClosePositionAtProfitViewModel> closePositionAtProfitViewModelProvider;
    private Provider<ClosePositionViewModel> closePositionViewModelProvider;
    private Provider<ColumnConfigCoordinatorImpl> columnConfigCoordinatorImplProvider;
    private Provider<ComplexOrderCoordinatorImpl> complexOrderCoordinatorImplProvider;
    private Provider<ComplexOrderOverviewViewModel> complexOrderOverviewViewModelProvider;
    private Provider<CostsAndChargesViewModel> costsAndChargesViewModelProvider;
    private Provider<CryptoInputsViewModel> cryptoInputsViewModelProvider;
    private Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;
    private Provider<CryptoListViewModel> cryptoListViewModelProvider;
    private Provider<CryptoNewsViewModel> cryptoNewsViewModelProvider;
    private Provider<CryptoPortfolioViewModel> cryptoPortfolioViewModelProvider;
    private Provider<CryptoTradeViewModelV2> cryptoTradeViewModelV2Provider;
    private Provider<CryptoViewModel> cryptoViewModelProvider;
    private Provider<DashboardCoordinatorImpl> dashboardCoordinatorImplProvider;
    private Provider<DashboardViewModel> dashboardViewModelProvider;
    private Provider<DxFeedNativeCandleSeriesService> dxFeedNativeCandleSeriesServiceProvider;
    private Provider<ETFListViewModel> eTFListViewModelProvider;
    /**
     * The factoryProviderN fields each hold a different factory type, and the number alone tells
     * them apart. Check the declared type before reusing one.
     */
    private Provider<BracketProfitLossPercentMutatorViewModel.Factory> factoryProvider10;
    private Provider<BracketPriceViewModel.Factory> factoryProvider11;
    private Provider<UpcomingEventsHelper.Factory> factoryProvider3;
    private Provider<MidNatViewModel.Factory> factoryProvider4;
    private Provider<CryptoEstimatedFractionalQuantityHelper.Factory> factoryProvider5;
    private Provider<CryptoEstimatedDollarAmountHelper.Factory> factoryProvider6;
    private Provider<BracketTifDropDownViewModel.Factory> factoryProvider7;
    private Provider<BracketPriceMutatorViewModel.Factory> factoryProvider8;
    private Provider<LimitPriceLockViewModel.Factory> factoryProvider9;
    private Provider<FundingHistoryViewModel> fundingHistoryViewModelProvider;
    private Provider<FuturesListViewModel> futuresListViewModelProvider;
    private Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;
    private Provider<FxViewModel> fxViewModelProvider;
    private Provider<GoodTillDateViewModel> goodTillDateViewModelProvider;
    private Provider<HomeCoordinatorImpl> homeCoordinatorImplProvider;
    private Provider<HomeHeaderViewModel> homeHeaderViewModelProvider;
    private Provider<NewsManager> newsManagerProvider;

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
          AppComponentImpl.dispatcherProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          tradeViewTransitionHelperProvider, AppComponentImpl.accountManagerProvider(appComponentImpl));
      // Scoped, so every consumer shares one watchlist service. It must be assigned before the
      // watchlists manager on the next statement captures it.
      this.provideTwWatchlistServiceProvider = DoubleCheck.provider(TwTradingModule_ProvideTwWatchlistServiceFactory.create(AppComponentImpl.twApiClientProvider(appComponentImpl),
          AppComponentImpl.sessionManagerProvider(appComponentImpl), AppComponentImpl.dispatcherProvider(appComponentImpl)));
      // Scoped manager. The market health view model on the next statement depends on this one
      // shared instance.
      this.watchlistsManagerProvider = DoubleCheck.provider(WatchlistsManager_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.accountManagerProvider(appComponentImpl), AppComponentImpl.userPreferencesProvider(appComponentImpl),
          provideTwWatchlistServiceProvider));
      // Unscoped: each get() builds a new market health view model, but all of them share the
      // scoped watchlists manager.
      this.quoteOverviewMarketHealthViewModelProvider = QuoteOverviewMarketHealthViewModel_Factory.create(AppComponentImpl.stringFormatterProvider(appComponentImpl),
          watchlistsManagerProvider);
      // newsManagerProvider is read but not assigned here, so it must already be set.
      this.quoteNewsViewModelProvider = QuoteNewsViewModel_Factory.create(selectedSecurityViewModelProvider,
          newsManagerProvider, AppComponentImpl.dispatcherProvider(appComponentImpl));
      // refinitivNewsServiceProvider is also captured later by the top news manager and the crypto
      // news view model. All three must see the same field value, so it has to be set before this
      // method.
      this.newsStoryViewModelProvider = NewsStoryViewModel_Factory.create(refinitivNewsServiceProvider);
      // Scoped, so one UpcomingEventsHelper.Factory serves every consumer. It must come before the
      // next statement, which passes it into the quote overview section helper.
      this.factoryProvider3 = DoubleCheck.provider(UpcomingEventsHelper_Factory_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl)));
      // The section helper field is assigned inside the argument list and stays set for later
      // readers. It is scoped, so every QuoteOverviewViewModel built from this provider gets the
      // same helper.
      this.quoteOverviewViewModelProvider = QuoteOverviewViewModel_Factory.create(quoteOverviewSectionHelperProvider = DoubleCheck.provider(QuoteOverviewSectionHelper_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          provideQuoteDetailsOrderStatusManagerProvider, underlyingPositionEntriesMapManagerProvider,
          factoryProvider3, simpleSelectedSecurityManagerProvider)), AppComponentImpl.dispatcherProvider(appComponentImpl),
          selectedPositionsManagerProvider);
      // Both research and content services are passed through raw casts. Swapping the first and
      // third arguments would compile, so keep them in the factory's parameter order.
      this.symbolDetailsViewModelProvider = SymbolDetailsViewModel_Factory.create((Provider) cachingRefinitivResearchServiceProvider,
          selectedSecurityViewModelProvider, (Provider) cachingContentStackServiceProvider);
      this.quoteAlertListViewModelProvider = QuoteAlertListViewModel_Factory.create(quoteAlertsManagerProvider,
          selectedSecurityViewModelProvider, AppComponentImpl.dispatcherProvider(appComponentImpl),
          (Provider) quoteAlertCoordinatorImplProvider, AppComponentImpl.featureManagerProvider(appComponentImpl));
      // The call-to-action manager field is assigned inline here and reused later by the dashboard
      // view model, so this statement must stay above that one. The account manager provider fills
      // two separate CallToActionManager parameters. Arguments are positional, so both entries
      // must stay.
      this.userActivityViewModelProvider = UserActivityViewModel_Factory.create(callToActionManagerProvider = DoubleCheck.provider(CallToActionManager_Factory.create(AppComponentImpl.callToActionServiceProvider(appComponentImpl),
          AppComponentImpl.accountManagerProvider(appComponentImpl), AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.accountManagerProvider(appComponentImpl))), AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.analyticsTrackerProvider(appComponentImpl), homeHeaderViewModelProvider,
          (Provider) homeCoordinatorImplProvider, AppComponentImpl.userActivityServiceProvider(appComponentImpl),
          AppComponentImpl.accountManagerProvider(appComponentImpl));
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
      this.provideActivityTabOrderStatusManagerProvider = DoubleCheck.provider(MobileAppTradingModule_ProvideActivityTabOrderStatusManagerFactory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          orderStatusPaginationManagerProvider));
      this.liquidityAllocationDetailsViewModelProvider = LiquidityAllocationDetailsViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          warningCancelOrderServiceProvider, provideActivityTabOrderStatusManagerProvider);
      // Reads futuresRollEntryManagerProvider and structureChangedTrackerProvider, which are not
      // assigned in this method, so both must already be set. Scoped, so the zero hash dialog
      // below shares the one form state helper.
      this.orderEntryOrderFormStateHelperProvider = DoubleCheck.provider(OrderEntryOrderFormStateHelper_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          orderEntryManagerProvider, structureChangedTrackerProvider, futuresRollEntryManagerProvider));
      this.zeroHashDialogViewModelProvider = ZeroHashDialogViewModel_Factory.create(AppComponentImpl.featureManagerProvider(appComponentImpl),
          (Provider) cachingContentStackServiceProvider, AppComponentImpl.navigatorProvider(appComponentImpl),
          AppComponentImpl.dispatcherProvider(appComponentImpl), orderEntryLoadingStateProvider,
          orderEntryOrderFormStateHelperProvider, orderEntryManagerProvider,
          (Provider) tradeCoordinatorImplProvider);
      // Must come before the order confirmation V2 provider, which takes this provider as an
      // argument.
      this.bracketOrderConfirmationViewModelProvider = BracketOrderConfirmationViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl));
      // Fifteen positional arguments. Three are raw casts, and their positions are not type
      // checked, so match them to the factory's parameter order when editing.
      this.orderConfirmationViewModelV2Provider = OrderConfirmationViewModelV2_Factory.create(orderEntryManagerProvider,
          (Provider) homeCoordinatorImplProvider, AppComponentImpl.accountManagerProvider(appComponentImpl),
          AppComponentImpl.featureManagerProvider(appComponentImpl), AppComponentImpl.userPreferencesProvider(appComponentImpl),
          AppComponentImpl.dispatcherProvider(appComponentImpl), (Provider) tradeCoordinatorImplProvider,
          AppComponentImpl.analyticsTrackerProvider(appComponentImpl), AppComponentImpl.orderServiceProvider(appComponentImpl),
          bracketOrderEntryManagerProvider, bracketOrderConfirmationViewModelProvider,
          futuresRollEntryManagerProvider, AppComponentImpl.currencyFormatterProvider(appComponentImpl),
          orderEntryLoadingStateProvider, orderEntryPricingStateProvider);
      this.tradeHeaderViewModelProvider = TradeHeaderViewModel_Factory.create(homeHeaderViewModelProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl), (Provider) tradeCoordinatorImplProvider,
          AppComponentImpl.stringFormatterProvider(appComponentImpl), orderEntryManagerProvider, orderEntryLoadingStateProvider);
      // Wrapped in DoubleCheck, unlike the other view model providers here. The map below returns
      // the same QuoteAlertCreateViewModel instance on every lookup instead of a new one.
      this.quoteAlertCreateViewModelProvider = DoubleCheck.provider(QuoteAlertCreateViewModel_Factory.create(quoteAlertsManagerProvider,
          selectedSecurityViewModelProvider, AppComponentImpl.dispatcherProvider(appComponentImpl),
          (Provider) homeCoordinatorImplProvider, (Provider) quoteAlertCoordinatorImplProvider));
      // Shared by the underlying and crypto trade view models and by the stop loss entry below. It
      // must be assigned before all three.
      this.orderTypeModelProvider = OrderTypeModel_Factory.create(orderEntryTimeInForceStateProvider,
          orderEntryManagerProvider, orderEntryPricingStateProvider, AppComponentImpl.dispatcherProvider(appComponentImpl));
      // Scoped, so the quantity view model and the bracket trigger entry share one dry-run
      // manager. It must come before both.
      this.twAmarginationDryRunManagerProvider = DoubleCheck.provider(TwAmarginationDryRunManager_Factory.create(AppComponentImpl.marginationServiceProvider(appComponentImpl),
          AppComponentImpl.accountManagerProvider(appComponentImpl), orderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl), structureChangedTrackerProvider, marketChangedTrackerProvider,
          orderEntryPricingStateProvider));
      this.quantityViewModelProvider = QuantityViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          orderEntryMutationHelperProvider, AppComponentImpl.accountManagerProvider(appComponentImpl),
          twAmarginationDryRunManagerProvider);
      // The MidNat factory wraps the concrete factory and is stored in factoryProvider4. The price
      // view model and the roll futures price view model both read it, so it must come first.
      this.factoryProvider4 = MidNatViewModel_Factory_Impl.create(midNatViewModelProvider = MidNatViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl)));
      this.priceViewModelProvider = PriceViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          orderEntryMutationHelperProvider, orderEntryPricingStateProvider, factoryProvider4);
      // Has only a dispatcher dependency. It is reused by the underlying trade view model and by
      // the close-at-profit and stop loss entries further down.
      this.timeInForceModelProvider = TimeInForceModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl));
      // Depends on the order type, quantity, price and time-in-force providers assigned just
      // above. Those four lines must stay before this one.
      this.underlyingTradeViewModelV2Provider = UnderlyingTradeViewModelV2_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          orderEntryLoadingStateProvider, AppComponentImpl.analyticsTrackerProvider(appComponentImpl),
          bracketOrderEntryManagerProvider, orderEntryManagerProvider, (Provider) homeCoordinatorImplProvider,
          orderEntryStatisticsStateProvider, orderEntryTimeInForceStateProvider,
          orderEntryMutationHelperProvider, AppComponentImpl.tradeSettingsProvider(appComponentImpl), orderTypeModelProvider,
          quantityViewModelProvider, priceViewModelProvider, timeInForceModelProvider,
          orderEntryPricingStateProvider);
      // Scoped, so one fractional quantity helper factory serves every crypto inputs view model.
      this.factoryProvider5 = DoubleCheck.provider(CryptoEstimatedFractionalQuantityHelper_Factory_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl)));
      // Scoped for the same reason, and must be assigned before the crypto inputs view model reads
      // it.
      this.factoryProvider6 = DoubleCheck.provider(CryptoEstimatedDollarAmountHelper_Factory_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl)));
      // Gets factoryProvider5 then factoryProvider6 by position. These are different factory
      // types, so their order must match the factory's parameters.
      this.cryptoInputsViewModelProvider = CryptoInputsViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          orderEntryMutationHelperProvider, factoryProvider5, factoryProvider6,
          AppComponentImpl.stringFormatterProvider(appComponentImpl));
      // Reuses the order type and price providers built for the underlying flow. Each get() still
      // builds its own instances, because neither provider is scoped.
      this.cryptoTradeViewModelV2Provider = CryptoTradeViewModelV2_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          orderEntryLoadingStateProvider, AppComponentImpl.analyticsTrackerProvider(appComponentImpl), orderEntryManagerProvider,
          (Provider) homeCoordinatorImplProvider, orderEntryStatisticsStateProvider,
          AppComponentImpl.tradeSettingsProvider(appComponentImpl), AppComponentImpl.accountManagerProvider(appComponentImpl), orderTypeModelProvider,
          cryptoInputsViewModelProvider, priceViewModelProvider, orderEntryPricingStateProvider,
          underlyingPositionEntriesMapManagerProvider);
      // The quantity, order type and price models must all be assigned before the roll futures V2
      // view model captures them.
      this.rollFuturesQuantityModelProvider = RollFuturesQuantityModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          futuresRollEntryManagerProvider);
      this.rollFuturesOrderTypeModelProvider = RollFuturesOrderTypeModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          futuresRollEntryManagerProvider);
      // Reads factoryProvider4, so it depends on the MidNat line above.
      this.rollFuturesPriceViewModelProvider = RollFuturesPriceViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          factoryProvider4, futuresRollEntryManagerProvider);
      this.rollFuturesViewModelV2Provider = RollFuturesViewModelV2_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.analyticsTrackerProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          futuresRollEntryManagerProvider, AppComponentImpl.stringFormatterProvider(appComponentImpl),
          rollFuturesQuantityModelProvider, rollFuturesOrderTypeModelProvider,
          rollFuturesPriceViewModelProvider);
      // Both casts are raw, so argument order is not checked here.
      this.releaseNotesViewModelProvider = ReleaseNotesViewModel_Factory.create(AppComponentImpl.releaseNotesServiceProvider(appComponentImpl),
          (Provider) cachingContentStackServiceProvider, (Provider) homeCoordinatorImplProvider);
      // The four position management view models all read managePositionsCoordinatorImplProvider.
      // That field is not assigned in this method, so it must already be set.
      this.rollExpirationsViewModelProvider = RollExpirationsViewModel_Factory.create((Provider) managePositionsCoordinatorImplProvider);
      this.rollStrikesViewModelProvider = RollStrikesViewModel_Factory.create((Provider) managePositionsCoordinatorImplProvider);
      this.closePositionViewModelProvider = ClosePositionViewModel_Factory.create((Provider) managePositionsCoordinatorImplProvider);
      this.closePositionAtProfitViewModelProvider = ClosePositionAtProfitViewModel_Factory.create((Provider) managePositionsCoordinatorImplProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl));
      // Scoped coordinator. It must be assigned before the positions filter view model captures
      // it.
      this.positionsCoordinatorImplProvider = DoubleCheck.provider(PositionsCoordinatorImpl_Factory.create(AppComponentImpl.fragmentNavigatorProvider(appComponentImpl),
          (Provider) columnConfigCoordinatorImplProvider, (Provider) homeCoordinatorImplProvider));
      this.positionsFilterViewModelProvider = PositionsFilterViewModel_Factory.create(AppComponentImpl.accountManagerProvider(appComponentImpl),
          AppComponentImpl.featureManagerProvider(appComponentImpl), AppComponentImpl.dispatcherProvider(appComponentImpl),
          (Provider) positionsCoordinatorImplProvider, positionManagerProvider);
      // The FundingHistoryViewModel factory is stored in its field and kept in a local with its
      // concrete type. The TransferMoneyV2 factory on the next statement takes that object
      // directly.
      FundingHistoryViewModel_Factory fundingHistoryFactory = (FundingHistoryViewModel_Factory) (fundingHistoryViewModelProvider = FundingHistoryViewModel_Factory.create(AppComponentImpl.fundingServiceProvider(appComponentImpl),
          (Provider) transferMoneyV2CoordinatorImplProvider, AppComponentImpl.dispatcherProvider(appComponentImpl)));
      this.transferMoneyV2ViewModelProvider = TransferMoneyV2ViewModel_Factory.create((Provider) transferMoneyV2CoordinatorImplProvider,
          fundingHistoryFactory, webViewServiceProvider, AppComponentImpl.accountManagerProvider(appComponentImpl),
          AppComponentImpl.fundingServiceProvider(appComponentImpl), AppComponentImpl.dispatcherProvider(appComponentImpl));
      // The top news manager is scoped and assigned inline. The top news view model provider
      // itself is unscoped, so the dashboard below gets a fresh TopNewsViewModel on each get().
      this.topNewsViewModelProvider = TopNewsViewModel_Factory.create(topNewsManagerProvider = DoubleCheck.provider(TopNewsManager_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          refinitivNewsServiceProvider)), AppComponentImpl.dispatcherProvider(appComponentImpl),
          (Provider) homeCoordinatorImplProvider);
      // The implementation provider is unscoped, and only this DoubleCheck wrapper keeps a single
      // coordinator. The timeline chart and the dashboard view model both take the wrapper.
      // Passing dashboardCoordinatorImplProvider instead would give each consumer its own
      // coordinator.
      this.bindDashboardCoordinatorProvider = DoubleCheck.provider((Provider) (dashboardCoordinatorImplProvider = DashboardCoordinatorImpl_Factory.create(AppComponentImpl.navigatorProvider(appComponentImpl),
          (Provider) homeCoordinatorImplProvider)));
      // The three top list view models share the same three dependencies, and each is unscoped.
      this.marketTopListEarningsViewModelProvider = MarketTopListEarningsViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.marketDataServiceProvider(appComponentImpl), AppComponentImpl.stringFormatterProvider(appComponentImpl));
      this.marketTopListDividendsViewModelProvider = MarketTopListDividendsViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.marketDataServiceProvider(appComponentImpl), AppComponentImpl.stringFormatterProvider(appComponentImpl));
      this.marketTopListMoversViewModelProvider = MarketTopListMoversViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.marketDataServiceProvider(appComponentImpl), AppComponentImpl.stringFormatterProvider(appComponentImpl));
      // The dashboard chart state is scoped and assigned inline. The timeline chart factory is
      // kept in a local with its concrete type, because the dashboard view model takes that object
      // directly.
      MarketTimelineChartViewModel_Factory marketTimelineChartFactory = (MarketTimelineChartViewModel_Factory) (marketTimelineChartViewModelProvider = MarketTimelineChartViewModel_Factory.create(provideDashboardChartStateProvider = DoubleCheck.provider(DashboardModule_Companion_ProvideDashboardChartStateFactory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          dxFeedNativeCandleSeriesServiceProvider)), bindDashboardCoordinatorProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl)));
      // Depends on the top news, top list, timeline chart and call-to-action providers above, so
      // it must stay below all of them.
      this.dashboardViewModelProvider = DashboardViewModel_Factory.create(homeHeaderViewModelProvider,
          bindDashboardCoordinatorProvider, topNewsViewModelProvider, marketTopListEarningsViewModelProvider,
          marketTopListDividendsViewModelProvider, marketTopListMoversViewModelProvider, marketTimelineChartFactory,
          AppComponentImpl.analyticsTrackerProvider(appComponentImpl), AppComponentImpl.dispatcherProvider(appComponentImpl),
          callToActionManagerProvider, AppComponentImpl.currencyFormatterProvider(appComponentImpl),
          AppComponentImpl.accountManagerProvider(appComponentImpl));
      // Both arguments are raw casts of providers that are not assigned here, so they must already
      // be set.
      this.complexOrderOverviewViewModelProvider = ComplexOrderOverviewViewModel_Factory.create((Provider) manageOrderStatusActionsDelegateImplProvider,
          (Provider) complexOrderCoordinatorImplProvider);
      this.bracketPositionEntryViewModelProvider = BracketPositionEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl));
      // factoryProvider7, 8 and 9 wrap concrete factories. They must all be assigned before the
      // trigger, profit and loss entries, which receive them by position.
      this.factoryProvider7 = BracketTifDropDownViewModel_Factory_Impl.create(bracketTifDropDownViewModelProvider = BracketTifDropDownViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl)));
      this.factoryProvider8 = BracketPriceMutatorViewModel_Factory_Impl.create(bracketPriceMutatorViewModelProvider = BracketPriceMutatorViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          bracketOrderEntryManagerProvider));
      this.factoryProvider9 = LimitPriceLockViewModel_Factory_Impl.create(limitPriceLockViewModelProvider = LimitPriceLockViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl)));
      // Reused by the trigger, profit and loss entry view models.
      this.goodTillDateViewModelProvider = GoodTillDateViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl));
      // Must come before the trigger, profit and loss entries, which take it as their last
      // argument.
      this.bracketOverviewViewModelProvider = BracketOverviewViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl));
      // factoryProvider7, 8 and 9 are passed in that order, each matching a different factory
      // type.
      this.bracketTriggerEntryViewModelProvider = BracketTriggerEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl), twAmarginationDryRunManagerProvider,
          orderEntryPricingStateProvider, factoryProvider7, factoryProvider8, factoryProvider9,
          goodTillDateViewModelProvider, bracketOverviewViewModelProvider);
      // factoryProvider10 is read by both the profit and the loss entry. It must come before both.
      this.factoryProvider10 = BracketProfitLossPercentMutatorViewModel_Factory_Impl.create(bracketProfitLossPercentMutatorViewModelProvider = BracketProfitLossPercentMutatorViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl)));
      this.bracketProfitEntryViewModelProvider = BracketProfitEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl), factoryProvider10, factoryProvider7, factoryProvider8,
          goodTillDateViewModelProvider, bracketOverviewViewModelProvider);
      // Must come before the loss entry, which is its only consumer here.
      this.bracketOrderTypeMutatorViewModelProvider = BracketOrderTypeMutatorViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl));
      this.bracketLossEntryViewModelProvider = BracketLossEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl), factoryProvider10, factoryProvider7, factoryProvider8,
          goodTillDateViewModelProvider, bracketOrderTypeMutatorViewModelProvider,
          bracketOverviewViewModelProvider);
      // All four entry providers and this summary must be assigned before the bracket order view
      // model that aggregates them.
      this.bracketSummaryViewModelProvider = BracketSummaryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl), AppComponentImpl.currencyFormatterProvider(appComponentImpl));
      // Order of the five child providers at the end must match the factory's parameters:
      // position, trigger, profit, loss, summary.
      this.bracketOrderViewModelProvider = BracketOrderViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.analyticsTrackerProvider(appComponentImpl), AppComponentImpl.dispatcherProvider(appComponentImpl),
          (Provider) tradeCoordinatorImplProvider, orderEntryManagerProvider,
          AppComponentImpl.accountManagerProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          bracketPositionEntryViewModelProvider, bracketTriggerEntryViewModelProvider,
          bracketProfitEntryViewModelProvider, bracketLossEntryViewModelProvider,
          bracketSummaryViewModelProvider);
      // Shares the bracket and futures roll entry managers with the order confirmation and
      // underlying trade view models.
      this.costsAndChargesViewModelProvider = CostsAndChargesViewModel_Factory.create(orderEntryManagerProvider,
          bracketOrderEntryManagerProvider, AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.accountManagerProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          (Provider) tradeCoordinatorImplProvider, futuresRollEntryManagerProvider);
      // Trigger, close-at-profit, stop loss and OCO entries must all be assigned before the
      // bracket order V2 view model captures them.
      this.triggerEntryViewModelProvider = TriggerEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl), orderEntryPricingStateProvider);
      // factoryProvider11 is read by both the close-at-profit and the stop loss entries, so it
      // must precede them.
      this.factoryProvider11 = BracketPriceViewModel_Factory_Impl.create(bracketPriceViewModelProvider = BracketPriceViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl)));
      this.closeAtProfitEntryViewModelProvider = CloseAtProfitEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl), timeInForceModelProvider, factoryProvider11);
      // Reuses the time-in-force and order type models from the underlying trade flow. Each get()
      // creates separate instances.
      this.stopLossEntryViewModelProvider = StopLossEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl), timeInForceModelProvider, orderTypeModelProvider,
          factoryProvider11);
      this.ocoPositionEntryViewModelProvider = OcoPositionEntryViewModel_Factory.create(bracketOrderEntryManagerProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl));
      // The entry providers are passed in trigger, close-at-profit, stop loss, OCO order. They
      // must match the factory's parameters.
      this.bracketOrderViewModelV2Provider = BracketOrderViewModelV2_Factory.create((Provider) homeCoordinatorImplProvider,
          AppComponentImpl.dispatcherProvider(appComponentImpl), AppComponentImpl.analyticsTrackerProvider(appComponentImpl),
          bracketOrderEntryManagerProvider, orderEntryLoadingStateProvider, triggerEntryViewModelProvider,
          closeAtProfitEntryViewModelProvider, stopLossEntryViewModelProvider,
          ocoPositionEntryViewModelProvider);
      // Scoped instruments manager, kept in a raw local so it can be passed to the crypto news
      // factory without a cast.
      Provider cryptoInstrumentsProvider = cryptoInstrumentsManagerProvider = DoubleCheck.provider(CryptoInstrumentsManager_Factory.create(AppComponentImpl.instrumentServiceProvider(appComponentImpl),
          AppComponentImpl.cryptoAccountProvider(appComponentImpl)));
      this.cryptoNewsViewModelProvider = CryptoNewsViewModel_Factory.create(refinitivNewsServiceProvider, cryptoInstrumentsProvider,
          (Provider) homeCoordinatorImplProvider);
      // The crypto, futures and ETF list view models take identical dependencies in the same
      // order.
      this.cryptoListViewModelProvider = CryptoListViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.marketDataServiceProvider(appComponentImpl), (Provider) cachingRefinitivResearchServiceProvider,
          AppComponentImpl.stringFormatterProvider(appComponentImpl));
      this.futuresListViewModelProvider = FuturesListViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.marketDataServiceProvider(appComponentImpl), (Provider) cachingRefinitivResearchServiceProvider,
          AppComponentImpl.stringFormatterProvider(appComponentImpl));
      this.eTFListViewModelProvider = ETFListViewModel_Factory.create(AppComponentImpl.dispatcherProvider(appComponentImpl),
          AppComponentImpl.marketDataServiceProvider(appComponentImpl), (Provider) cachingRefinitivResearchServiceProvider,
          AppComponentImpl.stringFormatterProvider(appComponentImpl));
      this.cryptoPortfolioViewModelProvider = CryptoPortfolioViewModel_Factory.create(AppComponentImpl.accountManagerProvider(appComponentImpl),
          AppComponentImpl.featureManagerProvider(appComponentImpl), AppComponentImpl.dispatcherProvider(appComponentImpl),
          (Provider) homeCoordinatorImplProvider);
      // Aggregates the news, list and portfolio providers assigned just above, so it must stay
      // below them.
      this.cryptoViewModelProvider = CryptoViewModel_Factory.create(homeHeaderViewModelProvider,
          cryptoNewsViewModelProvider, AppComponentImpl.analyticsTrackerProvider(appComponentImpl), cryptoListViewModelProvider,
          futuresListViewModelProvider, eTFListViewModelProvider, cryptoPortfolioViewModelProvider,
          AppComponentImpl.navigatorProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider);
      this.fxViewModelProvider = FxViewModel_Factory.create(AppComponentImpl.analyticsTrackerProvider(appComponentImpl),
          AppComponentImpl.customerProvider(appComponentImpl), webViewServiceProvider, AppComponentImpl.fxServiceProvider(appComponentImpl));
      // Maps each view model class to its provider. The map keeps the provider references as they
      // are at this point, so every field listed here must already be assigned. The builder is
      // sized for 46 entries, and exactly 46 are put. Adding a view model means adding a put and
      // raising that number to match. The ViewModelFactory is scoped, so the one map is shared.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider = ((MapProviderFactory.Builder) MapProviderFactory.builder(46))
          .put(AppActivityViewModel.class, AppComponentImpl.appActivityViewModelProvider(appComponentImpl))
          .put(CurveFragmentViewModel.class, AppComponentImpl.curveFragmentViewModelProvider(appComponentImpl))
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
          .put(ZeroHashWebViewViewModel.class, AppComponentImpl.zeroHashWebViewViewModelProvider(appComponentImpl))
          .put(FxViewModel.class, fxViewModelProvider).build()));
      // Scoped, so the chart delegate provider returns one memoized result.
      this.provideChartDelegateProvider = DoubleCheck.provider(UnderlyingQuoteDetailsModule_Companion_ProvideChartDelegateFactory.create(ChartDelegate_Factory.create()));
      // Scoped side menu coordinator.
      this.sideMenuCoordinatorImplProvider = DoubleCheck.provider(SideMenuCoordinatorImpl_Factory.create(AppComponentImpl.fragmentNavigatorProvider(appComponentImpl),
          AppComponentImpl.navigatorProvider(appComponentImpl), AppComponentImpl.customerProvider(appComponentImpl),
          AppComponentImpl.analyticsTrackerProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          AppComponentImpl.supportServiceProvider(appComponentImpl)));
      // The delegate factory is unscoped and is kept in a local with its concrete type, because
      // the controller factory takes that object directly.
      NestedWatchlistBoulangerieDelegateImpl_Factory boulangerieDelegateFactory = (NestedWatchlistBoulangerieDelegateImpl_Factory) (nestedWatchlistBoulangerieDelegateImplProvider = NestedWatchlistBoulangerieDelegateImpl_Factory.create(provideWatchlistTableManagerProvider,
          AppComponentImpl.marketDataServiceProvider(appComponentImpl)));
      // The implementation provider is unscoped. Consumers must use this DoubleCheck wrapper to
      // share one nested watchlist controller.
      this.bindNestedWatchlistControllerProvider = DoubleCheck.provider((Provider) (nestedWatchlistControllerImplProvider = NestedWatchlistControllerImpl_Factory.create((Provider) homeCoordinatorImplProvider,
          boulangerieDelegateFactory)));
    }
  }
}
