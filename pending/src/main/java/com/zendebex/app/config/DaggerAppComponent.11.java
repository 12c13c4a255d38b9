package com.zendebex.app.config;

import com.cylania.dx.service.DxFeedNativeCandleSeriesService;
import com.cylania.dx.service.DxFeedNativeCandleSeriesService_Factory;
import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.contentstack.CachingContentStackService_Factory;
import com.cylania.tw.contentstack.HttpContentStackService;
import com.cylania.tw.contentstack.HttpContentStackService_Factory;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService_Factory;
import com.cylania.tw.refinitiv.HttpRefinitivResearchService_Factory;
import com.cylania.tw.refinitiv.RefinitivNewsService_Factory;
import com.cylania.tw.refinitiv.RefinitivProxyClient_Factory;
import com.cylania.tw.service.TwCommunicationPreferenceService_Factory;
import com.cylania.tw.service.TwQuoteAlertService_Factory;
import com.cylania.tw.service.TwSymbolSearchService_Factory;
import com.cylania.tw.service.WebViewService_Factory;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter_Factory;
import com.cylania.ui.manager.QuoteAlertsManager_Factory;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.zendebex.app.NotificationPermissionsManagerImpl_Factory;
import com.zendebex.app.boulangerie.AndroidManagePositionsActionHandler;
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinatorImpl;
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinatorImpl_Factory;
import com.zendebex.app.scenes.home.HomeBottomBarConfigurationSheetViewModal;
import com.zendebex.app.scenes.home.HomeCoordinatorImpl;
import com.zendebex.app.scenes.home.HomeCoordinatorImpl_Factory;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;
import com.zendebex.app.scenes.home.HomeHeaderViewModel_Factory;
import com.zendebex.app.scenes.home.HomeViewModel;
import com.zendebex.app.scenes.home.HomeViewModel_Factory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegateImpl;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegateImpl_Factory;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderCoordinatorImpl;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderCoordinatorImpl_Factory;
import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinatorImpl;
import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinatorImpl_Factory;
import com.zendebex.app.scenes.positions.manage.ManagePositionsViewModel;
import com.zendebex.app.scenes.positions.manage.ManagePositionsViewModel_Factory;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinatorImpl_Factory;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.chart.ChartViewModel;
import com.zendebex.app.scenes.quoteoverview.chart.ChartViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteFundamentalsViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerViewModel_Factory;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsViewModel_Factory;
import com.zendebex.app.scenes.search.SearchCoordinator;
import com.zendebex.app.scenes.search.SearchCoordinatorImpl_Factory;
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel;
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel_Factory;
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel_Factory_Impl;
import com.zendebex.app.scenes.search.viewModels.SearchHeaderViewModel_Factory;
import com.zendebex.app.scenes.search.viewModels.SearchViewModel_Factory;
import com.zendebex.app.scenes.settings.models.NotificationSettingsState_Factory;
import com.zendebex.app.scenes.trade.TradeCoordinatorImpl_Factory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinatorImpl_Factory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyModule_Companion_ProvidesTransferDetailsAccountStateFactory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyModule_Companion_ProvidesTransferDetailsConfirmationStateFactory;
import com.zendebex.app.scenes.transfermoney.TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2CoordinatorImpl_Factory;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsViewModel_Factory;
import com.zendebex.app.scenes.watchlist.WatchlistCoordinatorImpl_Factory;
import com.zendebex.app.scenes.watchlist.WatchlistHeaderViewModel_Factory;
import com.zendebex.app.scenes.watchlist.WatchlistViewModel_Factory;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterViewModel_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import tasty.mobile.SimpleSelectedSecurityManager_Factory;
import tasty.mobile.config.MobileAppTradingModule_ProvideQuoteDetailsOrderStatusManagerFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideWatchlistTableManagerFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideWatchlistTableStateFactory;
import tasty.mobile.config.SymbolSearchManagerModule_ProvideFilteringSymbolSearchManagerFactory;
import tasty.mobile.notification.OrderStatusesStateNotifierFactory_Impl;
import tasty.mobile.notification.OrderStatusesStateNotifier_Factory;
import tasty.mobile.position.MobileManagePositionsViewActionMenuFactory_Factory;
import tasty.mobile.position.PositionIndicatorsHelper;
import tasty.mobile.position.PositionIndicatorsHelper_Factory_Factory;
import tasty.ui.WatchlistPaginatedColumnsManager_Factory;
import tasty.ui.WatchlistTableManager_Factory;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.news.NewsManager_Factory;
import tasty.ui.orderchains.OrderChainsTableManager_Factory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer;
import tasty.ui.orderentry.curve.CurveColumnFactory;
import tasty.ui.orderentry.curve.CurveColumnFactory_Impl;
import tasty.ui.orderentry.curve.CurveColumn_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState;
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
import tasty.ui.orderentry.curve.CurveWorkingFlagFactory;
import tasty.ui.orderentry.curve.CurveWorkingFlagFactory_Impl;
import tasty.ui.orderentry.curve.CurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurvePositionFlagFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveStockSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlagFactory_Impl;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.OptionLegDragHelper_Factory;
import tasty.ui.orderentry.curve.StockLegDragHelper_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPaginatedColumnsManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPaginatedColumnsManager_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisScaleYUpdater;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisScaleYUpdater_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;
import tasty.ui.orderentry.util.NaturalPriceHelper_Factory;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper_Factory;
import tasty.ui.orderstatus.OrderStatusManager_Factory;
import tasty.ui.orderstatus.OrderStatusPaginationManager_Factory;
import tasty.ui.position.CustomPositionGroupManager;
import tasty.ui.position.ManagePositionActionMenuFactory;
import tasty.ui.position.ManagePositionActionMenuFactory_Factory;

/**
 * Holds the app's object graph. Each nested component keeps its providers in fields and connects
 * them once, during initialization.
 */
public final class DaggerAppComponent {
  /**
   * Providers wrapped in DoubleCheck.provider yield one instance per TwComponentImpl. Bare
   * factories build a new object on every get().
   */
  private static final class TwComponentImpl implements TwComponent {
    private Provider<AndroidManagePositionsActionHandler> androidManagePositionsActionHandlerProvider;

    private Provider<SearchCoordinator> bindSearchCoordinatorProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

    private Provider<CachingContentStackService> cachingContentStackServiceProvider;

    private Provider<CachingRefinitivResearchService> cachingRefinitivResearchServiceProvider;

    private Provider<ChartViewModel> chartViewModelProvider;

    private Provider<ColumnConfigCoordinatorImpl> columnConfigCoordinatorImplProvider;

    private Provider<ComplexOrderCoordinatorImpl> complexOrderCoordinatorImplProvider;

    private Provider<CurveAnalysisGraphicsState> curveAnalysisGraphicsStateProvider;

    private Provider<CurveAnalysisManager> curveAnalysisManagerProvider;

    private Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider;

    private Provider<CurveAnalysisPaginatedColumnsManager> curveAnalysisPaginatedColumnsManagerProvider;

    private Provider<CurveAnalysisScaleYUpdater> curveAnalysisScaleYUpdaterProvider;

    private Provider<CurveAnalysisSecurityEntriesState> curveAnalysisSecurityEntriesStateProvider;

    private Provider<CurveAnalysisState> curveAnalysisStateProvider;

    private Provider<CurveAnalysisStatistics> curveAnalysisStatisticsProvider;

    private Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;

    private Provider<CurveColumnFactory> curveColumnFactoryProvider;

    /**
     * The concrete factory that curveColumnFactoryProvider wraps. It is kept in its own field as
     * well as inside the wrapper.
     */
    private CurveColumn_Factory curveColumnProvider;

    private Provider<CurveDistributionState> curveDistributionStateProvider;

    private Provider<CurveFlagsState> curveFlagsStateProvider;

    private Provider<CurveGutterState> curveGutterStateProvider;

    private Provider<CurveITMHelper> curveITMHelperProvider;

    private Provider<CurveIndicatorsState> curveIndicatorsStateProvider;

    private Provider<CurveLastPriceTickerState> curveLastPriceTickerStateProvider;

    private Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

    private Provider<CurveOptionSliderFactory> curveOptionSliderFactoryProvider;

    private CurveOptionSlider_Factory curveOptionSliderProvider;

    private Provider<CurvePositionFlagFactory> curvePositionFlagFactoryProvider;

    private CurvePositionFlag_Factory curvePositionFlagProvider;

    private Provider<CurveProfitabilityState> curveProfitabilityStateProvider;

    private Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;

    private Provider<CurveStockSlider> curveStockSliderProvider;

    private Provider<CurveTicksState> curveTicksStateProvider;

    private Provider<CurveTradingManager> curveTradingManagerProvider;

    private Provider<CurveVisibleState> curveVisibleStateProvider;

    private Provider<CurveWorkingFlagFactory> curveWorkingFlagFactoryProvider;

    private CurveWorkingFlag_Factory curveWorkingFlagProvider;

    private Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;

    private Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;

    private Provider<DxFeedNativeCandleSeriesService> dxFeedNativeCandleSeriesServiceProvider;

    private Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;

    private Provider<PositionIndicatorsHelper.Factory> factoryProvider;

    /**
     * This is SearchBodyViewModel.Factory. The numeric suffix only separates it from
     * factoryProvider, which is PositionIndicatorsHelper.Factory.
     */
    private Provider<SearchBodyViewModel.Factory> factoryProvider2;

    private Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

    private Provider<HomeBottomBarConfigurationSheetViewModal> homeBottomBarConfigurationSheetViewModalProvider;

    private Provider<HomeCoordinatorImpl> homeCoordinatorImplProvider;

    private Provider<HomeHeaderViewModel> homeHeaderViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<HttpContentStackService> httpContentStackServiceProvider;

    private Provider httpRefinitivResearchServiceProvider;

    private Provider<ManageOrderStatusActionsDelegateImpl> manageOrderStatusActionsDelegateImplProvider;

    private Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;

    private Provider<ManagePositionsCoordinatorImpl> managePositionsCoordinatorImplProvider;

    private Provider<ManagePositionsViewModel> managePositionsViewModelProvider;

    private Provider<MarketChangedTracker> marketChangedTrackerProvider;

    /**
     * Each create call stores the Provider references it is given, so every field read here must
     * already be assigned. A field still null at that moment stays null inside the factory even if
     * it is set later. Only DelegateFactory placeholders may be passed before they are bound, and
     * nothing may call get() on them until setDelegate runs.
     */
    private void initialize2() {
      // Not scoped, so each consumer (the position flag and the option slider) gets its own
      // CurveITMHelper.
      curveITMHelperProvider = CurveITMHelper_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          orderEntryLoadingStateProvider, marketChangedTrackerProvider);
      // The _Impl wrapper turns the concrete flag factory into the factory interface callers use
      // to build one flag per call. The concrete factory is also kept in
      // curvePositionFlagProvider.
      curvePositionFlagFactoryProvider = CurvePositionFlagFactory_Impl.create(curvePositionFlagProvider = CurvePositionFlag_Factory.create(curveTicksStateProvider,
          curveVisibleStateProvider, AppComponentImpl.appScopeProvider(appComponentImpl), curveITMHelperProvider));
      curveWorkingFlagFactoryProvider = CurveWorkingFlagFactory_Impl.create(curveWorkingFlagProvider = CurveWorkingFlag_Factory.create(orderEntryLoadingStateProvider,
          curveTicksStateProvider, curveVisibleStateProvider, AppComponentImpl.appScopeProvider(appComponentImpl)));
      miniCurvePositionFlagFactoryProvider = MiniCurvePositionFlagFactory_Impl.create(miniCurvePositionFlagProvider = MiniCurvePositionFlag_Factory.create(curveTicksStateProvider,
          curveVisibleStateProvider, AppComponentImpl.appScopeProvider(appComponentImpl)));
      miniCurveWorkingFlagFactoryProvider = MiniCurveWorkingFlagFactory_Impl.create(miniCurveWorkingFlagProvider = MiniCurveWorkingFlag_Factory.create(orderEntryLoadingStateProvider,
          curveTicksStateProvider, curveVisibleStateProvider, AppComponentImpl.appScopeProvider(appComponentImpl)));
      // Must come after the four flag factories above, because CurveFlagsState captures them here.
      // It is scoped, so the gutter and the trading manager share one flags state.
      curveFlagsStateProvider = DoubleCheck.provider(CurveFlagsState_Factory.create(AppComponentImpl.getMobileAppSessionProvider(appComponentImpl),
          AppComponentImpl.appScopeProvider(appComponentImpl), curvePositionFlagFactoryProvider,
          curveWorkingFlagFactoryProvider, unifiedAccountsManagerProvider,
          miniCurvePositionFlagFactoryProvider, miniCurveWorkingFlagFactoryProvider));
      curveQuotePriceRangeStateProvider = DoubleCheck.provider(CurveQuotePriceRangeState_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          AppComponentImpl.getMobileAppSessionProvider(appComponentImpl), quotePriceRangeStateProvider, orderEntryLoadingStateProvider,
          marketChangedTrackerProvider, structureChangedTrackerProvider, curveDistributionStateProvider,
          curveTicksStateProvider, curveVisibleStateProvider));
      naturalPriceHelperProvider = NaturalPriceHelper_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl));
      // The cast keeps the concrete adapter factory so OrderLegNaturalPriceHelper receives it
      // directly. The field holds the same object. It is unscoped, so each get() builds a new
      // adapter.
      OrderEntryLegToQuoteAdapter_Factory legToQuoteAdapterFactory = (OrderEntryLegToQuoteAdapter_Factory) (orderEntryLegToQuoteAdapterProvider = OrderEntryLegToQuoteAdapter_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl)));
      orderLegNaturalPriceHelperProvider = OrderLegNaturalPriceHelper_Factory.create(naturalPriceHelperProvider,
          legToQuoteAdapterFactory);
      // Option sliders take the ITM helper and the leg natural-price helper, so both must be
      // assigned before this line.
      curveOptionSliderFactoryProvider = CurveOptionSliderFactory_Impl.create(curveOptionSliderProvider = CurveOptionSlider_Factory.create(orderEntryManagerProvider,
          AppComponentImpl.appScopeProvider(appComponentImpl), curveVisibleStateProvider, curveTicksStateProvider,
          orderEntryOptionChainStateProvider, orderLegNaturalPriceHelperProvider, curveITMHelperProvider));
      miniCurveOptionSliderFactoryProvider = MiniCurveOptionSliderFactory_Impl.create(miniCurveOptionSliderProvider = MiniCurveOptionSlider_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          curveVisibleStateProvider, curveTicksStateProvider));
      // Scoped. The mini stock slider, the leg sliders state and the gutter state all reach this
      // same CurveStockSlider instance.
      curveStockSliderProvider = DoubleCheck.provider(CurveStockSlider_Factory.create(orderEntryManagerProvider,
          curveVisibleStateProvider, curveTicksStateProvider, orderEntryPricingStateProvider,
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.appScopeProvider(appComponentImpl)));
      // The local alias and the field hold the same scoped provider. The mini slider is built on
      // top of the full-size stock slider.
      Provider miniCurveStockSlider = miniCurveStockSliderProvider = DoubleCheck.provider(MiniCurveStockSlider_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          curveVisibleStateProvider, curveTicksStateProvider, curveStockSliderProvider));
      curveLegSlidersStateProvider = DoubleCheck.provider(CurveLegSlidersState_Factory.create(structureChangedTrackerProvider,
          curveOptionSliderFactoryProvider, miniCurveOptionSliderFactoryProvider, curveStockSliderProvider,
          miniCurveStockSlider));
      curveProfitabilityStateProvider = DoubleCheck.provider(CurveProfitabilityState_Factory.create(orderEntryStatisticsStateProvider,
          curveTicksStateProvider, curveVisibleStateProvider));
      curveIndicatorsStateProvider = DoubleCheck.provider(CurveIndicatorsState_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          curveVisibleStateProvider, dividendsProvider, earningsProvider));
      curveLastPriceTickerStateProvider = DoubleCheck.provider(CurveLastPriceTickerState_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          orderEntryLoadingStateProvider, curveTicksStateProvider, curveVisibleStateProvider,
          curveAnalysisStateProvider));
      // The gutter depends on the flags, leg sliders, stock slider and last-price ticker states,
      // so it has to follow all of them.
      Provider curveGutterState = curveGutterStateProvider = DoubleCheck.provider(CurveGutterState_Factory.create(orderEntryLoadingStateProvider,
          curveFlagsStateProvider, AppComponentImpl.appScopeProvider(appComponentImpl), curveTicksStateProvider,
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
          orderEntryOptionChainStateProvider, AppComponentImpl.appScopeProvider(appComponentImpl),
          curveColumnFactoryProvider)));
      // From here on the ticks state placeholder is bound. The graphics state also reads the
      // gutter state assigned above.
      curveAnalysisGraphicsStateProvider = DoubleCheck.provider(CurveAnalysisGraphicsState_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          curveAnalysisStateProvider, curveAnalysisSecurityEntriesStateProvider,
          curveAnalysisStatisticsProvider, curveTicksStateProvider, curveGutterStateProvider,
          curveDistributionStateProvider, curveVisibleStateProvider));
      // The Y-scale updater takes the graphics state, so it must follow it.
      curveAnalysisScaleYUpdaterProvider = DoubleCheck.provider(CurveAnalysisScaleYUpdater_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          orderEntryLoadingStateProvider, curveAnalysisStateProvider, curveAnalysisGraphicsStateProvider,
          curveAnalysisSecurityEntriesStateProvider));
      // Unscoped: each get() builds a new expired-option helper.
      curveAnalysisOptionExpiredHelperProvider = CurveAnalysisOptionExpiredHelper_Factory.create(curveAnalysisStateProvider,
          AppComponentImpl.appScopeProvider(appComponentImpl));
      curveAnalysisPaginatedColumnsManagerProvider = DoubleCheck.provider(CurveAnalysisPaginatedColumnsManager_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      // The analysis manager captures the scale updater, the expired helper and the paginated
      // columns manager, so all three are assigned first. It is scoped, so the action menu factory
      // below shares this one manager.
      curveAnalysisManagerProvider = DoubleCheck.provider(CurveAnalysisManager_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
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
          orderEntryLegHelperProvider, orderEntryPermutatorProvider, AppComponentImpl.getMobileAppSessionProvider(appComponentImpl),
          AppComponentImpl.featureFlagsProvider(appComponentImpl), futuresRollEntryManagerProvider,
          underlyingPositionEntriesMapManagerProvider, providePositionTableStateProvider,
          customPositionGroupManagerProvider, curveAnalysisManagerProvider)),
          (Provider) androidManagePositionsActionHandlerProvider,
          underlyingWorkingOrderStatusesManagerProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl)));
      managePositionsCoordinatorImplProvider = DoubleCheck.provider(ManagePositionsCoordinatorImpl_Factory.create(AppComponentImpl.navigatorProvider(appComponentImpl)));
      // HomeViewModel below takes this provider, so it must be assigned before the home view model
      // line.
      managePositionsViewModelProvider = DoubleCheck.provider(ManagePositionsViewModel_Factory.create(selectedPositionsManagerProvider,
          (Provider) mobileManagePositionsViewActionMenuFactoryProvider, AppComponentImpl.appScopeProvider(appComponentImpl),
          (Provider) managePositionsCoordinatorImplProvider));
      // The quote alert service is scoped and stored in its own field. The alerts manager is
      // scoped as well.
      quoteAlertsManagerProvider = DoubleCheck.provider(QuoteAlertsManager_Factory.create(twQuoteAlertServiceProvider = DoubleCheck.provider(TwQuoteAlertService_Factory.create(AppComponentImpl.providesVastHttpClientProvider(appComponentImpl),
          AppComponentImpl.jsonProvider(appComponentImpl))), AppComponentImpl.alertNotifierProvider(appComponentImpl),
          AppComponentImpl.appScopeProvider(appComponentImpl), selectedSecurityManagerProvider,
          AppComponentImpl.featureFlagsProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl)));
      // The _Impl wrapper lets callers build a separate OrderStatusesStateNotifier per call from
      // the same captured providers.
      orderStatusesStateNotifierFactoryProvider = OrderStatusesStateNotifierFactory_Impl.create(orderStatusesStateNotifierProvider = OrderStatusesStateNotifier_Factory.create(AppComponentImpl.orderStatusFormatterProvider(appComponentImpl),
          AppComponentImpl.appScopeProvider(appComponentImpl), AppComponentImpl.selectedAccountProvider(appComponentImpl)));
      // Scoped, so the notification settings state and HomeViewModel share one preference service.
      twCommunicationPreferenceServiceProvider = DoubleCheck.provider(TwCommunicationPreferenceService_Factory.create(AppComponentImpl.twHttpClientProvider(appComponentImpl),
          AppComponentImpl.jsonProvider(appComponentImpl)));
      // Unscoped: each get() builds a new settings state. HomeViewModel is scoped and therefore
      // holds a single one.
      notificationSettingsStateProvider = NotificationSettingsState_Factory.create(AppComponentImpl.getMobileAppSessionProvider(appComponentImpl),
          AppComponentImpl.appScopeProvider(appComponentImpl), twCommunicationPreferenceServiceProvider,
          AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl), AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl),
          AppComponentImpl.notificationManagerProvider(appComponentImpl));
      // The caching layer wraps the HTTP service, and both are scoped. The home view model and the
      // trade coordinator receive the caching instance.
      cachingContentStackServiceProvider = DoubleCheck.provider(CachingContentStackService_Factory.create(httpContentStackServiceProvider = DoubleCheck.provider(HttpContentStackService_Factory.create(AppComponentImpl.contentStackBaseUrlProvider(appComponentImpl),
          AppComponentImpl.contentStackEnvironmentProvider(appComponentImpl), AppComponentImpl.getProvideContentStackApiKeyProvider(appComponentImpl),
          AppComponentImpl.contentStackDeliveryTokenProvider(appComponentImpl), AppComponentImpl.okHttpClientProvider(appComponentImpl)))));
      // This captures homeCoordinatorImplProvider while it is still an unbound placeholder. No
      // get() on this provider may happen before the home coordinator is bound below.
      // featureFlagsProvider appears in two argument positions, and argument order must match the
      // factory's parameter order.
      homeViewModelProvider = DoubleCheck.provider(HomeViewModel_Factory.create(AppComponentImpl.notificationManagerProvider(appComponentImpl),
          AppComponentImpl.homeLayoutProvider(appComponentImpl), twMobileHomeManagerProvider,
          AppComponentImpl.positionsStateProvider(appComponentImpl), AppComponentImpl.balancesStateProvider(appComponentImpl),
          AppComponentImpl.appScopeProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          homeBottomBarConfigurationSheetViewModalProvider, managePositionsViewModelProvider,
          AppComponentImpl.featureFlagsProvider(appComponentImpl), AppComponentImpl.accountSwitcherProvider(appComponentImpl),
          AppComponentImpl.marketSessionProvider(appComponentImpl), AppComponentImpl.ordersStateProvider(appComponentImpl),
          AppComponentImpl.promotionsProvider(appComponentImpl), AppComponentImpl.getMobileAppSessionProvider(appComponentImpl),
          quoteAlertsManagerProvider, tradeViewTransitionHelperProvider, AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl),
          orderStatusesStateNotifierFactoryProvider, notificationSettingsStateProvider,
          (Provider) cachingContentStackServiceProvider, AppComponentImpl.featureFlagsProvider(appComponentImpl),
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
      transferMoneyCoordinatorImplProvider = DoubleCheck.provider(TransferMoneyCoordinatorImpl_Factory.create(AppComponentImpl.navigatorProvider(appComponentImpl),
          providesTransferDetailsConfirmationStateProvider, providesTransferDetailsStateProvider,
          providesTransferDetailsAccountStateProvider));
      transferMoneyV2CoordinatorImplProvider = DoubleCheck.provider(TransferMoneyV2CoordinatorImpl_Factory.create(AppComponentImpl.navigatorProvider(appComponentImpl),
          providesTransferDetailsConfirmationStateProvider, providesTransferDetailsStateProvider,
          providesTransferDetailsAccountStateProvider));
      notificationPermissionsManagerImplProvider = DoubleCheck.provider(NotificationPermissionsManagerImpl_Factory.create(AppComponentImpl.isUnderTestProvider(appComponentImpl)));
      // Scoped. The home coordinator and the research service below receive this same web view
      // service.
      webViewServiceProvider = DoubleCheck.provider(WebViewService_Factory.create(AppComponentImpl.getProvideContentStackApiKeyProvider(appComponentImpl),
          AppComponentImpl.featureFlagsProvider(appComponentImpl), AppComponentImpl.getMobileAppSessionProvider(appComponentImpl),
          selectedSecurityManagerProvider, AppComponentImpl.userAgentProvider(appComponentImpl),
          AppComponentImpl.cookieManagerProvider(appComponentImpl), AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl),
          AppComponentImpl.webEnvironmentProvider(appComponentImpl)));
      // Binds the home coordinator placeholder. Every provider above that captured
      // homeCoordinatorImplProvider resolves through this binding, and get() on it works only from
      // here on.
      DelegateFactory.setDelegate(homeCoordinatorImplProvider,
          DoubleCheck.provider(HomeCoordinatorImpl_Factory.create(AppComponentImpl.provideAppActivityProvider(appComponentImpl),
          homeViewModelProvider, AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), simpleSelectedSecurityManagerProvider,
          (Provider) tradeCoordinatorImplProvider, AppComponentImpl.getAppCoordinatorImplProvider(appComponentImpl),
          (Provider) transferMoneyCoordinatorImplProvider, (Provider) transferMoneyV2CoordinatorImplProvider,
          (Provider) notificationPermissionsManagerImplProvider, AppComponentImpl.featureFlagsProvider(appComponentImpl),
          AppComponentImpl.getAndroidDeepLinkHandlerImplProvider(appComponentImpl), AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl), webViewServiceProvider,
          bracketOrderEntryManagerProvider, AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl),
          AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl))));
      columnConfigCoordinatorImplProvider = DoubleCheck.provider(ColumnConfigCoordinatorImpl_Factory.create(AppComponentImpl.navigatorProvider(appComponentImpl)));
      // Binds the trade coordinator placeholder created above. It needs
      // columnConfigCoordinatorImplProvider, which is why that line comes first.
      DelegateFactory.setDelegate(tradeCoordinatorImplProvider,
          DoubleCheck.provider(TradeCoordinatorImpl_Factory.create(AppComponentImpl.provideAppActivityProvider(appComponentImpl),
          AppComponentImpl.navigatorProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          (Provider) columnConfigCoordinatorImplProvider, bracketOrderEntryManagerProvider,
          selectedPositionsManagerProvider, (Provider) cachingContentStackServiceProvider,
          AppComponentImpl.featureFlagsProvider(appComponentImpl))));
      // The drag helpers capture the ticks state, which is bound above.
      optionLegDragHelperProvider = DoubleCheck.provider(OptionLegDragHelper_Factory.create(orderEntryManagerProvider,
          orderEntryOptionChainStateProvider, curveTicksStateProvider));
      stockLegDragHelperProvider = DoubleCheck.provider(StockLegDragHelper_Factory.create(orderEntryPricingStateProvider,
          curveTicksStateProvider, orderEntryManagerProvider));
      // Unscoped. The watchlist table manager factory captures it, and each manager built gets its
      // own columns manager.
      watchlistPaginatedColumnsManagerProvider = WatchlistPaginatedColumnsManager_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
      watchlistTableManagerProvider = WatchlistTableManager_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), watchlistPaginatedColumnsManagerProvider,
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), bouleColumnTextBundleFactoryProvider,
          AppComponentImpl.featureFlagsProvider(appComponentImpl));
      // Consumers inject this module-provided, scoped manager rather than the bare factory. As a
      // result the watchlist view model, filter view model and table state share one manager.
      provideWatchlistTableManagerProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideWatchlistTableManagerFactory.create(AppComponentImpl.mobileBouleTableModule(appComponentImpl),
          watchlistTableManagerProvider));
      watchlistCoordinatorImplProvider = DoubleCheck.provider(WatchlistCoordinatorImpl_Factory.create(AppComponentImpl.navigatorProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), (Provider) columnConfigCoordinatorImplProvider,
          (Provider) homeCoordinatorImplProvider));
      // Scoped. Both the watchlist header and the search header build on this same home header
      // view model.
      homeHeaderViewModelProvider = DoubleCheck.provider(HomeHeaderViewModel_Factory.create((Provider) homeCoordinatorImplProvider,
          AppComponentImpl.accountSwitcherProvider(appComponentImpl), AppComponentImpl.featureFlagsProvider(appComponentImpl),
          AppComponentImpl.getMobileAppSessionProvider(appComponentImpl), AppComponentImpl.appScopeProvider(appComponentImpl)));
      // The table state comes from the scoped manager, so the watchlist header sees state from the
      // same manager the watchlist view model uses.
      provideWatchlistTableStateProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideWatchlistTableStateFactory.create(AppComponentImpl.mobileBouleTableModule(appComponentImpl),
          provideWatchlistTableManagerProvider));
      watchlistHeaderViewModelProvider = WatchlistHeaderViewModel_Factory.create(homeHeaderViewModelProvider,
          AppComponentImpl.appScopeProvider(appComponentImpl), (Provider) watchlistCoordinatorImplProvider,
          provideWatchlistTableStateProvider);
      watchlistViewModelProvider = WatchlistViewModel_Factory.create(AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl),
          provideWatchlistTableManagerProvider, AppComponentImpl.appScopeProvider(appComponentImpl),
          AppComponentImpl.getMobileAppSessionProvider(appComponentImpl), (Provider) watchlistCoordinatorImplProvider,
          (Provider) homeCoordinatorImplProvider, watchlistHeaderViewModelProvider);
      watchlistFilterViewModelProvider = WatchlistFilterViewModel_Factory.create(provideWatchlistTableManagerProvider,
          (Provider) watchlistCoordinatorImplProvider, AppComponentImpl.appScopeProvider(appComponentImpl));
      // searchCoordinatorImplProvider holds the unscoped factory. Only requests through
      // bindSearchCoordinatorProvider share one coordinator.
      bindSearchCoordinatorProvider = DoubleCheck.provider(searchCoordinatorImplProvider = SearchCoordinatorImpl_Factory.create(AppComponentImpl.provideAppActivityProvider(appComponentImpl),
          homeViewModelProvider, (Provider) homeCoordinatorImplProvider));
      twSymbolSearchServiceProvider = DoubleCheck.provider(TwSymbolSearchService_Factory.create(AppComponentImpl.providesVastHttpClientProvider(appComponentImpl)));
      // Built inside out: proxy client, then HTTP research service, then caching layer. The scoped
      // proxy client is reused by the news service further down.
      cachingRefinitivResearchServiceProvider = DoubleCheck.provider(CachingRefinitivResearchService_Factory.create(httpRefinitivResearchServiceProvider = DoubleCheck.provider(HttpRefinitivResearchService_Factory.create(refinitivProxyClientProvider = DoubleCheck.provider(RefinitivProxyClient_Factory.create(AppComponentImpl.providesVastHttpClientProvider(appComponentImpl),
          AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl))), AppComponentImpl.getProvideContentStackApiKeyProvider(appComponentImpl),
          webViewServiceProvider))));
      // The local alias passes the same scoped filtering manager to the search header. The search
      // view model reaches it through the field.
      Provider filteringSymbolSearchManager = provideFilteringSymbolSearchManagerProvider = DoubleCheck.provider(SymbolSearchManagerModule_ProvideFilteringSymbolSearchManagerFactory.create(AppComponentImpl.symbolSearchManagerModule(appComponentImpl),
          AppComponentImpl.getMobileAppSessionProvider(appComponentImpl), AppComponentImpl.featureFlagsProvider(appComponentImpl),
          (Provider) twSymbolSearchServiceProvider, AppComponentImpl.appScopeProvider(appComponentImpl),
          AppComponentImpl.getNestedWatchlistsManagerProvider(appComponentImpl), (Provider) cachingRefinitivResearchServiceProvider));
      searchHeaderViewModelProvider = SearchHeaderViewModel_Factory.create(homeHeaderViewModelProvider,
          bindSearchCoordinatorProvider, filteringSymbolSearchManager, AppComponentImpl.appScopeProvider(appComponentImpl));
      factoryProvider = DoubleCheck.provider(PositionIndicatorsHelper_Factory_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl)));
      // SearchBodyViewModel receives factoryProvider, the scoped PositionIndicatorsHelper.Factory
      // assigned just above.
      factoryProvider2 = SearchBodyViewModel_Factory_Impl.create(searchBodyViewModelProvider = SearchBodyViewModel_Factory.create(AppComponentImpl.featureFlagsProvider(appComponentImpl),
          factoryProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.appScopeProvider(appComponentImpl),
          tradeViewTransitionHelperProvider));
      // The search view model gets the body view model factory, not an instance, so it builds its
      // own body view models through it.
      searchViewModelProvider = SearchViewModel_Factory.create(searchHeaderViewModelProvider,
          AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), provideFilteringSymbolSearchManagerProvider,
          bindSearchCoordinatorProvider, factoryProvider2);
      // Unscoped: each quote overview view model below gets its own SelectedSecurityViewModel over
      // the shared selected security manager.
      selectedSecurityViewModelProvider = SelectedSecurityViewModel_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          simpleSelectedSecurityManagerProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
      orderChainsTableManagerProvider = DoubleCheck.provider(OrderChainsTableManager_Factory.create(AppComponentImpl.orderUpdatesProvider(appComponentImpl),
          orderChainsStatisticsUpdaterProvider, orderChainServiceProvider,
          AppComponentImpl.tableColumnsStoreProvider(appComponentImpl), bouleColumnTextBundleFactoryProvider,
          AppComponentImpl.appScopeProvider(appComponentImpl), AppComponentImpl.selectedAccountProvider(appComponentImpl)));
      // Scoped. The local alias passes this same coordinator to the underlying quote details view
      // model.
      Provider quoteAlertCoordinator = quoteAlertCoordinatorImplProvider = DoubleCheck.provider(QuoteAlertCoordinatorImpl_Factory.create(simpleSelectedSecurityManagerProvider));
      underlyingQuoteDetailsViewModelProvider = UnderlyingQuoteDetailsViewModel_Factory.create(selectedSecurityViewModelProvider,
          tradeViewTransitionHelperProvider, orderChainsTableManagerProvider,
          underlyingPositionEntriesMapManagerProvider, (Provider) homeCoordinatorImplProvider, quoteAlertCoordinator,
          AppComponentImpl.appScopeProvider(appComponentImpl), AppComponentImpl.featureFlagsProvider(appComponentImpl),
          AppComponentImpl.getTwPlatformConfigurationManagerProvider(appComponentImpl));
      dxFeedNativeCandleSeriesServiceProvider = DoubleCheck.provider(DxFeedNativeCandleSeriesService_Factory.create(AppComponentImpl.dxFeedEndpointProvider(appComponentImpl)));
      // The chart state is scoped and fed by the scoped candle series service, so every chart view
      // model built here shares one chart state.
      chartViewModelProvider = ChartViewModel_Factory.create(provideUnderlyingQuoteDetailsChartStateProvider = DoubleCheck.provider(TwModule_Companion_ProvideUnderlyingQuoteDetailsChartStateFactory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          dxFeedNativeCandleSeriesServiceProvider)), selectedSecurityViewModelProvider,
          underlyingWorkingOrderStatusesManagerProvider, underlyingPositionEntriesMapManagerProvider,
          AppComponentImpl.appScopeProvider(appComponentImpl), AppComponentImpl.getMobileAppSessionProvider(appComponentImpl));
      refinitivNewsServiceProvider = DoubleCheck.provider(RefinitivNewsService_Factory.create(refinitivProxyClientProvider));
      quoteOverviewPagerViewModelProvider = QuoteOverviewPagerViewModel_Factory.create(newsManagerProvider = DoubleCheck.provider(NewsManager_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          (Provider) refinitivNewsServiceProvider)), selectedSecurityViewModelProvider,
          underlyingOrderStatusesManagerProvider, underlyingPositionEntriesMapManagerProvider,
          AppComponentImpl.appScopeProvider(appComponentImpl));
      // Unscoped. The quote details order status manager and OrderStatusManager are separate
      // scoped providers, so each gets its own pagination manager.
      orderStatusPaginationManagerProvider = OrderStatusPaginationManager_Factory.create(AppComponentImpl.selectedAccountProvider(appComponentImpl),
          AppComponentImpl.appScopeProvider(appComponentImpl), underlyingOrderStatusesManagerProvider,
          AppComponentImpl.orderStatusServiceProvider(appComponentImpl), AppComponentImpl.orderUpdatesProvider(appComponentImpl));
      provideQuoteDetailsOrderStatusManagerProvider = DoubleCheck.provider(MobileAppTradingModule_ProvideQuoteDetailsOrderStatusManagerFactory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          orderStatusPaginationManagerProvider));
      orderStatusManagerProvider = DoubleCheck.provider(OrderStatusManager_Factory.create(AppComponentImpl.appScopeProvider(appComponentImpl),
          orderStatusPaginationManagerProvider));
      // The complex order coordinator is built inline and stored in its field. Both it and the
      // delegate capture the home coordinator, which is already bound above.
      manageOrderStatusActionsDelegateImplProvider = DoubleCheck.provider(ManageOrderStatusActionsDelegateImpl_Factory.create(complexOrderCoordinatorImplProvider = DoubleCheck.provider(ComplexOrderCoordinatorImpl_Factory.create(AppComponentImpl.navigatorProvider(appComponentImpl),
          (Provider) homeCoordinatorImplProvider)), (Provider) homeCoordinatorImplProvider,
          AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl)));
      quoteOverviewOrdersViewModelProvider = QuoteOverviewOrdersViewModel_Factory.create(selectedSecurityViewModelProvider,
          provideQuoteDetailsOrderStatusManagerProvider, orderStatusManagerProvider,
          underlyingOrderStatusesManagerProvider, AppComponentImpl.appScopeProvider(appComponentImpl),
          AppComponentImpl.orderStatusFormatterProvider(appComponentImpl), (Provider) homeCoordinatorImplProvider,
          (Provider) manageOrderStatusActionsDelegateImplProvider);
      // Reuses the same scoped mobile action menu factory that the manage positions view model
      // received.
      quoteOverviewPositionsViewModelProvider = QuoteOverviewPositionsViewModel_Factory.create(selectedSecurityViewModelProvider,
          underlyingPositionEntriesMapManagerProvider,
          (Provider) mobileManagePositionsViewActionMenuFactoryProvider, AppComponentImpl.appScopeProvider(appComponentImpl),
          selectedPositionsManagerProvider);
      // Reads through the same caching research service that the filtering symbol search manager
      // uses.
      quoteFundamentalsViewModelProvider = QuoteFundamentalsViewModel_Factory.create(selectedSecurityViewModelProvider,
          (Provider) cachingRefinitivResearchServiceProvider);
    }
  }
}
