package com.zendebex.app.config;

import androidx.lifecycle.ViewModel;
import com.cylania.dx.service.DxFeedNativeCandleSeriesService;
import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.fiftypercentpop.LocalFiftyPercentPopCalculator;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.trade.service.DailyLowHighRangeCalculator;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.tw.contentstack.HttpContentStackService;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.zendebex.app.NotificationPermissionsManagerImpl;
import com.zendebex.app.boulangerie.OnboardingModels;
import com.zendebex.app.boulangerie.OrderChainsModels;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderControllerImpl;
import com.zendebex.app.scenes.crypto.CryptoPortfolioViewModel;
import com.zendebex.app.scenes.crypto.CryptoViewModel;
import com.zendebex.app.scenes.crypto.lists.CryptoListViewModel;
import com.zendebex.app.scenes.crypto.lists.ETFListViewModel;
import com.zendebex.app.scenes.crypto.lists.FuturesListViewModel;
import com.zendebex.app.scenes.crypto.news.CryptoNewsViewModel;
import com.zendebex.app.scenes.dashboard.DashboardCoordinatorImpl;
import com.zendebex.app.scenes.dashboard.DashboardViewModel;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListDividendsViewModel;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListEarningsViewModel;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListMoversViewModel;
import com.zendebex.app.scenes.dashboard.marketTimeline.MarketTimelineChartViewModel;
import com.zendebex.app.scenes.fx.FxViewModel;
import com.zendebex.app.scenes.home.HomeBottomBarConfigurationSheetViewModal;
import com.zendebex.app.scenes.home.HomeCoordinatorImpl;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;
import com.zendebex.app.scenes.home.HomeViewModel;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegateImpl;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderCoordinatorImpl;
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewViewModel;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsViewModel;
import com.zendebex.app.scenes.positions.manage.ManagePositionsCoordinatorImpl;
import com.zendebex.app.scenes.positions.manage.ManagePositionsViewModel;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryViewModel;
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel;
import com.zendebex.app.scenes.settings.models.NotificationSettingsState;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketPriceMutatorViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitLossPercentMutatorViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTifDropDownViewModel;
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.GoodTillDateViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.BracketPriceViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.OcoPositionEntryViewModel;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesViewModel;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeViewModelV2;
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsViewModel;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel_Factory;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel_Factory;
import com.zendebex.app.scenes.transfermoney.fundingV2.viewModels.FundingHistoryViewModel;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistBoulangerieDelegateImpl;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistControllerImpl;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistBoulangerieDelegateImpl;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistControllerImpl;
import com.zendebex.app.service.DefaultAndroidOtpHandler;
import com.zendebex.app.service.LoginAndroidOtpHandler;

import java.util.Map;

import javax.inject.Provider;
import tasty.follow.net.FollowHttpClient;
import tasty.follow.net.FollowStreamer;
import tasty.follow.ui.FollowManager;
import tasty.mobile.MobileManageOrderStatusActionsMenuFactory;
import tasty.mobile.UpcomingEventsHelper;
import tasty.mobile.order.MobileManageOrderStatusActionHandler;
import tasty.mobile.position.MobileManagePositionsViewActionMenuFactory;
import tasty.mobile.position.PositionIndicatorsHelper;
import tasty.mobile.trade.CryptoEstimatedDollarAmountHelper;
import tasty.mobile.trade.CryptoEstimatedFractionalQuantityHelper;
import tasty.mobile.trade.EstimatedDollarAmountTextHelper;
import tasty.mobile.trade.EstimatedFractionalQuantityTextHelper;
import tasty.ui.accounthistory.LiveTransactionsUpdater;
import tasty.ui.news.NewsManager;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState;
import tasty.ui.orderentry.CryptoInstrumentsManager;
import tasty.ui.orderentry.complex.ComplexOrderManager;
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer;
import tasty.ui.orderentry.curve.CurveColumnFactory;
import tasty.ui.orderentry.curve.CurveColumn_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveFlagsState;
import tasty.ui.orderentry.curve.CurveGutterState;
import tasty.ui.orderentry.curve.CurveITMHelper;
import tasty.ui.orderentry.curve.CurveIndicatorsState;
import tasty.ui.orderentry.curve.CurveLastPriceTickerState;
import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.orderentry.curve.CurveOptionSliderFactory;
import tasty.ui.orderentry.curve.CurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.CurvePositionFlagFactory;
import tasty.ui.orderentry.curve.CurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.CurveProfitabilityState;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveStockSlider;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.CurveWorkingFlagFactory;
import tasty.ui.orderentry.curve.CurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveOptionSliderFactory;
import tasty.ui.orderentry.curve.MiniCurveOptionSlider_Factory;
import tasty.ui.orderentry.curve.MiniCurvePositionFlagFactory;
import tasty.ui.orderentry.curve.MiniCurvePositionFlag_Factory;
import tasty.ui.orderentry.curve.MiniCurveStockSlider;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlagFactory;
import tasty.ui.orderentry.curve.MiniCurveWorkingFlag_Factory;
import tasty.ui.orderentry.curve.OptionLegDragHelper;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOptionExpiredHelper;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntryFactory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntry_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisPaginatedColumnsManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisScaleYUpdater;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.table.OptionExpirationDetailDataFactory;
import tasty.ui.orderentry.table.OptionExpirationDetailData_Factory;
import tasty.ui.orderentry.table.OptionLegsForExpiration;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;
import tasty.ui.orderentry.util.NaturalPriceHelper;
import tasty.ui.orderstatus.ComplexOrderStatusManager;
import tasty.ui.orderstatus.ManageOrderStatusActionHandler;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;
import tasty.ui.position.CustomPositionGroupManager;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.ManagePositionActionMenuFactory;

/**
 * Final, so no subclass can change how the graph below is wired.
 */
public final class DaggerAppComponent {

    /**
     * Private static nested type, so only this outer class can create it, and it holds no
     * reference to an outer instance. Callers reach it only through TwComponent.
     */
    private static final class TwComponentImpl implements TwComponent {
        /**
         * None of these fields is final or set where it is declared, so each one starts as null.
         * Calling get() on a provider before it has been assigned throws NullPointerException, so
         * every assignment has to happen before the provider is first used. The numeric suffixes
         * on the factoryProvider fields only keep the names distinct; the type argument is what
         * tells them apart.
         */
        private Provider<UpcomingEventsHelper.Factory> factoryProvider3;
        private Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;
        private Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;
        private Provider<CurveLegSlidersState> curveLegSlidersStateProvider;
        private Provider<CurveVisibleState> curveVisibleStateProvider;
        private Provider<CurveGutterState> curveGutterStateProvider;
        private Provider<CurveStockSlider> curveStockSliderProvider;
        private Provider<CurveColumnFactory> curveColumnFactoryProvider;
        /**
         * Typed as the concrete CurveColumn_Factory instead of Provider, so code in this class can
         * use members of that class beyond get(). The other *_Factory fields below, such as
         * curveOptionSliderProvider and curveWorkingFlagProvider, are declared the same way, each
         * next to a Provider of the matching *Factory type.
         */
        private CurveColumn_Factory curveColumnProvider;
        private Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;
        private Provider<CurveLastPriceTickerState> curveLastPriceTickerStateProvider;
        private Provider<CurveIndicatorsState> curveIndicatorsStateProvider;
        private Provider<CurveFlagsState> curveFlagsStateProvider;
        private Provider<CurveTicksState> curveTicksStateProvider;
        private Provider<CurveDistributionState> curveDistributionStateProvider;
        private Provider<CurveProfitabilityState> curveProfitabilityStateProvider;
        private Provider<CurveAnalysisState> curveAnalysisStateProvider;
        private Provider<CurveAnalysisStatistics> curveAnalysisStatisticsProvider;
        private Provider<NotificationSettingsState> notificationSettingsStateProvider;
        private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;
        private Provider<MobileManageOrderStatusActionHandler> mobileManageOrderStatusActionHandlerProvider;
        private Provider<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactoryProvider;
        private Provider<ManageOrderStatusActionsDelegateImpl> manageOrderStatusActionsDelegateImplProvider;
        private Provider<MobileManagePositionsViewActionMenuFactory> mobileManagePositionsViewActionMenuFactoryProvider;
        private Provider<ExtrinsicValueService> extrinsicValueServiceProvider;
        private Provider<DxFeedNativeCandleSeriesService> dxFeedNativeCandleSeriesServiceProvider;
        private Provider<MarketChangedTracker> marketChangedTrackerProvider;
        private Provider<ManagePositionsCoordinatorImpl> managePositionsCoordinatorImplProvider;
        private Provider<ManagePositionsViewModel> managePositionsViewModelProvider;
        /**
         * Declared out of suffix order: 12 comes before factoryProvider and 2 further down. The
         * suffix carries no meaning, so renumbering one of these fields means renaming every use
         * of it.
         */
        private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider12;
        private Provider<CurveAnalysisManager> curveAnalysisManagerProvider;
        private Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;
        private Provider<NotificationPermissionsManagerImpl> notificationPermissionsManagerImplProvider;
        private Provider<OrderChainsModels> orderChainsModelsProvider;
        private Provider<OrderChainsProfitabilityCalculator> orderChainsProfitabilityCalculatorProvider;
        private Provider<OrderChainService> orderChainServiceProvider;
        private Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider;
        private Provider<OrderChainsProfitabilityState> orderChainsProfitabilityStateProvider;
        private Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider;
        private Provider<CurveITMHelper> curveITMHelperProvider;
        private Provider<CurveOptionSliderFactory> curveOptionSliderFactoryProvider;
        private CurveOptionSlider_Factory curveOptionSliderProvider;
        private Provider<MiniCurveStockSlider> miniCurveStockSliderProvider;
        private Provider<MiniCurveOptionSliderFactory> miniCurveOptionSliderFactoryProvider;
        private MiniCurveOptionSlider_Factory miniCurveOptionSliderProvider;
        private Provider<CurveWorkingFlagFactory> curveWorkingFlagFactoryProvider;
        private CurveWorkingFlag_Factory curveWorkingFlagProvider;
        private Provider<MiniCurveWorkingFlagFactory> miniCurveWorkingFlagFactoryProvider;
        private MiniCurveWorkingFlag_Factory miniCurveWorkingFlagProvider;
        private Provider<CurveAnalysisGraphicsState> curveAnalysisGraphicsStateProvider;
        private Provider<CurveAnalysisSecurityEntriesState> curveAnalysisSecurityEntriesStateProvider;
        private Provider<CurveAnalysisOptionExpiredHelper> curveAnalysisOptionExpiredHelperProvider;
        private Provider<CurveAnalysisOrderLegEntryFactory> curveAnalysisOrderLegEntryFactoryProvider;
        private CurveAnalysisOrderLegEntry_Factory curveAnalysisOrderLegEntryProvider;
        private Provider<CurveAnalysisScaleYUpdater> curveAnalysisScaleYUpdaterProvider;
        private Provider<OptionLegDragHelper> optionLegDragHelperProvider;
        private Provider<OptionLegsForExpiration> optionLegsForExpirationProvider;
        private Provider<CurvePositionFlagFactory> curvePositionFlagFactoryProvider;
        private CurvePositionFlag_Factory curvePositionFlagProvider;
        private Provider<MiniCurvePositionFlagFactory> miniCurvePositionFlagFactoryProvider;
        private MiniCurvePositionFlag_Factory miniCurvePositionFlagProvider;
        private Provider<CurveTradingManager> curveTradingManagerProvider;
        private Provider<ComplexOrderManagerUiCallbacks> complexOrderManagerUiCallbacksProvider;
        private Provider<ComplexOrderManager> complexOrderManagerProvider;
        private Provider<CurveAnalysisPaginatedColumnsManager> curveAnalysisPaginatedColumnsManagerProvider;
        private Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;
        private Provider<FollowHttpClient> followHttpClientProvider;
        private Provider<FollowStreamer> followStreamerProvider;
        private Provider<FollowManager> followManagerProvider;
        private Provider<ManageOrderStatusActionHandler> manageOrderStatusActionHandlerProvider;
        private Provider<ManageOrderStatusActionMenuFactory> manageOrderStatusActionMenuFactoryProvider;
        private Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider;
        private Provider<ManagePositionActionMenuFactory> managePositionActionMenuFactoryProvider;
        private Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;
        private Provider<LiveTransactionsUpdater> liveTransactionsUpdaterProvider;
        private Provider<PositionIndicatorsHelper.Factory> factoryProvider;
        private Provider<SearchBodyViewModel.Factory> factoryProvider2;
        private Provider<MidNatViewModel.Factory> factoryProvider4;
        private Provider<CryptoEstimatedFractionalQuantityHelper.Factory> factoryProvider5;
        private OptionExpirationDetailData_Factory optionExpirationDetailDataProvider;
        private Provider<OptionExpirationDetailDataFactory> optionExpirationDetailDataFactoryProvider;
        private Provider<CryptoEstimatedDollarAmountHelper.Factory> factoryProvider6;
        private Provider<BracketTifDropDownViewModel.Factory> factoryProvider7;
        private Provider<BracketPriceMutatorViewModel.Factory> factoryProvider8;
        private Provider<ComplexOrderCoordinatorImpl> complexOrderCoordinatorImplProvider;
        private Provider<ComplexOrderOverviewViewModel> complexOrderOverviewViewModelProvider;
        private Provider<CryptoNewsViewModel> cryptoNewsViewModelProvider;
        private Provider<FundingHistoryViewModel> fundingHistoryViewModelProvider;
        private Provider<FxViewModel> fxViewModelProvider;
        private Provider<HomeHeaderViewModel> homeHeaderViewModelProvider;
        private Provider<CryptoViewModel> cryptoViewModelProvider;
        private Provider<DashboardViewModel> dashboardViewModelProvider;
        private Provider<DashboardCoordinatorImpl> dashboardCoordinatorImplProvider;
        private Provider<CryptoListViewModel> cryptoListViewModelProvider;
        private Provider<ETFListViewModel> eTFListViewModelProvider;
        private Provider<FuturesListViewModel> futuresListViewModelProvider;
        private Provider<OnboardingModels> onboardingModelsProvider;
        private Provider<NestedWatchlistBoulangerieDelegateImpl> nestedWatchlistBoulangerieDelegateImplProvider;
        private Provider<NestedWatchlistControllerImpl> nestedWatchlistControllerImplProvider;
        private Provider<ManageWatchlistBoulangerieDelegateImpl> manageWatchlistBoulangerieDelegateImplProvider;
        private Provider<ManageWatchlistControllerImpl> manageWatchlistControllerImplProvider;
        private Provider<HomeViewModel> homeViewModelProvider;
        private Provider<HomeBottomBarConfigurationSheetViewModal> homeBottomBarConfigurationSheetViewModalProvider;
        private Provider<MarketTopListMoversViewModel> marketTopListMoversViewModelProvider;
        private Provider<MarketTopListDividendsViewModel> marketTopListDividendsViewModelProvider;
        private Provider<MarketTopListEarningsViewModel> marketTopListEarningsViewModelProvider;
        private Provider<MarketTimelineChartViewModel> marketTimelineChartViewModelProvider;
        private Provider<HttpContentStackService> httpContentStackServiceProvider;
        /**
         * Raw Provider with no type argument. get() returns Object, so every use has to cast to
         * the service type, and a wrong cast fails only at run time with ClassCastException.
         */
        private Provider httpRefinitivResearchServiceProvider;
        private Provider<NewsManager> newsManagerProvider;
        private Provider<NewsStoryViewModel> newsStoryViewModelProvider;
        private Provider<CryptoPortfolioViewModel> cryptoPortfolioViewModelProvider;
        private Provider<HomeCoordinatorImpl> homeCoordinatorImplProvider;
        private Provider<LimitPriceLockViewModel.Factory> factoryProvider9;
        private LimitPriceLockViewModel_Factory limitPriceLockViewModelProvider;
        private Provider<BracketProfitLossPercentMutatorViewModel.Factory> factoryProvider10;
        private MidNatViewModel_Factory midNatViewModelProvider;
        private Provider<OcoPositionEntryViewModel> ocoPositionEntryViewModelProvider;
        private Provider<LiquidityAllocationDetailsViewModel> liquidityAllocationDetailsViewModelProvider;
        private Provider<CostsAndChargesViewModel> costsAndChargesViewModelProvider;
        private Provider<CryptoInputsViewModel> cryptoInputsViewModelProvider;
        private Provider<CryptoInstrumentsManager> cryptoInstrumentsManagerProvider;
        private Provider<CryptoTradeViewModelV2> cryptoTradeViewModelV2Provider;
        private Provider<GoodTillDateViewModel> goodTillDateViewModelProvider;
        private Provider<BracketPriceViewModel.Factory> factoryProvider11;
        private Provider<EstimatedDollarAmountTextHelper.Factory> factoryProvider13;
        private Provider<EstimatedFractionalQuantityTextHelper.Factory> factoryProvider14;
        private Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;
        private Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider;
        private Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider;
        private Provider<LocalFiftyPercentPopCalculator> localFiftyPercentPopCalculatorProvider;
        private Provider<NaturalPriceHelper> naturalPriceHelperProvider;
        private Provider<DefaultAndroidOtpHandler> defaultAndroidOtpHandlerProvider;
        private Provider<LoginAndroidOtpHandler> loginAndroidOtpHandlerProvider;
        private Provider<ColumnConfigHeaderControllerImpl> columnConfigHeaderControllerImplProvider;
        /**
         * Keys are ViewModel subclasses and values are providers of the common ViewModel type.
         * Looking up a class with no entry returns null from Map.get. Because every value is a
         * Provider<ViewModel>, a caller has to cast the result of get() to the class it used as
         * the key.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;
    }
}
