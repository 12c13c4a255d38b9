package com.zendebex.app.config;

import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.builder.OrderEntryBuilder_Factory;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.orderEntry.service.OrderEntryMutatorService_Factory;
import com.cylania.pop.PopService;
import com.cylania.pop.PopService_Factory;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.pricing.ExtrinsicValueService_Factory;
import com.cylania.profitability.ProfitabilityService_Factory;
import com.cylania.trade.service.DailyLowHighRangeCalculator;
import com.cylania.trade.service.DailyLowHighRangeCalculator_Factory;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.trade.service.ExpectedMoveRangeCalculator_Factory;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.OrderTypesCalculator_Factory;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.service.PositionClosingService_Factory;
import com.cylania.trade.util.StopLimitOrderHelper_Factory;
import com.cylania.tw.config.BaseTwTradingUiModule_ProvideOptionChainServiceFactory;
import com.cylania.tw.config.TwTradingModule_ProvideBrokerDetailsFactory;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.orderchain.OrderChainService_Factory;
import com.cylania.tw.service.TwBondDetailsService_Factory;
import com.cylania.tw.service.TwComplexOrderEntryService_Factory;
import com.cylania.tw.service.TwFixedIncomeInstrumentsService_Factory;
import com.cylania.tw.service.TwNbboSnapshotService_Factory;
import com.cylania.tw.service.TwOptionChainService_Factory;
import com.cylania.tw.service.TwOrderEntryService_Factory;
import com.cylania.tw.service.TwPositionGroupService_Factory;
import com.cylania.tw.service.TwSettlementPricesService_Factory;
import com.cylania.ui.manager.SelectedSecurityManager_Factory;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.MarketChangedTracker_Factory;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker_Factory;
import com.cylania.ui.orderEntry.StructureChangedTracker_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryStatusMonitor;
import com.cylania.ui.orderEntry.manager.OrderEntryStatusMonitor_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState_Factory;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState_Factory;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState_Factory;
import com.zendebex.app.boulangerie.AndroidManagePositionsActionHandler;
import com.zendebex.app.boulangerie.AndroidManagePositionsActionHandler_Factory;
import com.zendebex.app.scenes.home.HomeBottomBarConfigurationSheetViewModal;
import com.zendebex.app.scenes.home.HomeBottomBarConfigurationSheetViewModal_Factory;
import com.zendebex.app.scenes.home.HomeCoordinatorImpl;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import java.util.function.ToDoubleFunction;

import javax.inject.Provider;
import tasty.mobile.config.MobileAppTradingModule_ProvideTwAccountServiceFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvidePositionTableStateFactory;
import tasty.mobile.config.MobilePositionsModule_ProvideManagePositionActionHandlersFactory;
import tasty.mobile.trade.TradeViewTransitionHelper_Factory;
import tasty.mobile.tw.TwMobileHomeManager_Factory;
import tasty.ui.account.BrokerageAlertManager;
import tasty.ui.account.BrokerageAlertManager_Factory;
import tasty.ui.account.UnifiedAccountsManager_Factory;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnMetaFactory_Factory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory_Factory;
import tasty.ui.orderchains.OrderChainsPositionGroupManager;
import tasty.ui.orderchains.OrderChainsPositionGroupManager_Factory;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityManager_Factory;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState;
import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.OrderEntryFocusManager_Factory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderEntryManager_Factory;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveDistributionState_Factory;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.CurveVisibleState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntryFactory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntryFactory_Impl;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisOrderLegEntry_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntriesState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState_Factory;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisStatistics_Factory;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.table.OptionExpirationDetailDataFactory;
import tasty.ui.orderentry.table.OptionExpirationDetailDataFactory_Impl;
import tasty.ui.orderentry.table.OptionExpirationDetailData_Factory;
import tasty.ui.orderentry.table.OptionLegsForExpiration;
import tasty.ui.orderentry.table.OptionLegsForExpiration_Factory;
import tasty.ui.orderentry.table.ProTableExpirationOverlayFactory_Impl;
import tasty.ui.orderentry.table.ProTableExpirationOverlay_Factory;
import tasty.ui.orderentry.table.ProTableManager_Factory;
import tasty.ui.orderentry.table.ProTableOptionSideFilterState_Factory;
import tasty.ui.orderentry.table.TableExpirationRangeState_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Dividends_Factory;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter_Earnings_Factory;
import tasty.ui.orderentry.util.StockLegHelper_Factory;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager_Factory;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager_Factory;
import tasty.ui.position.CustomPositionGroupManager;
import tasty.ui.position.CustomPositionGroupManager_Factory;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionManager_Factory;
import tasty.ui.position.PositionPaginatedColumnsManager_Factory;
import tasty.ui.position.PositionTableCategoryRowManagerFactory_Impl;
import tasty.ui.position.PositionTableCategoryRowManager_Factory;
import tasty.ui.position.PositionTableRowManagerFactory_Impl;
import tasty.ui.position.PositionTableRowManager_Factory;
import tasty.ui.position.PositionTableSorterCategoryGroupsFactory_Impl;
import tasty.ui.position.PositionTableSorterCategoryGroups_Factory;
import tasty.ui.position.PositionTableSorterCustomPositionGroups_Factory;
import tasty.ui.position.PositionTableSorterOrderChains_Factory;
import tasty.ui.position.SelectedPositionsManager_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager_Factory;
import tasty.ui.util.WidthSize;

/**
 * Root of the dependency graph. Each binding is a Provider field, and a consumer gets an instance
 * only by calling get() on it.
 */
public final class DaggerAppComponent {

    /**
     * Component for the trading UI. Bindings reached through appComponentImpl belong to the app
     * component and are shared with it. Bindings built in initialize() are held per
     * TwComponentImpl instance, so two instances of this class never share an OrderEntryManager or
     * any other memoized object.
     */
    private static final class TwComponentImpl implements TwComponent {
        private Provider<AndroidManagePositionsActionHandler> androidManagePositionsActionHandlerProvider;
        private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;
        private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;
        private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;
        private Provider<BrokerageAlertManager> brokerageAlertManagerProvider;
        private Provider<CurveAnalysisOrderLegEntryFactory> curveAnalysisOrderLegEntryFactoryProvider;
        private CurveAnalysisOrderLegEntry_Factory curveAnalysisOrderLegEntryProvider;
        private Provider<CurveAnalysisSecurityEntriesState> curveAnalysisSecurityEntriesStateProvider;
        private Provider<CurveAnalysisState> curveAnalysisStateProvider;
        private Provider<CurveAnalysisStatistics> curveAnalysisStatisticsProvider;
        private Provider<CurveCellQuoteRenderer> curveCellQuoteRendererProvider;
        private Provider<CurveDistributionState> curveDistributionStateProvider;
        private Provider<CurveTicksState> curveTicksStateProvider;
        private Provider<CurveVisibleState> curveVisibleStateProvider;
        private Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;
        private Provider<DailyLowHighRangeCalculator> dailyLowHighRangeCalculatorProvider;
        private Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;
        private Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;
        private Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;
        private Provider<ExtrinsicValueService> extrinsicValueServiceProvider;
        private Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;
        private Provider<HomeBottomBarConfigurationSheetViewModal> homeBottomBarConfigurationSheetViewModalProvider;
        private Provider<HomeCoordinatorImpl> homeCoordinatorImplProvider;
        private Provider<MarketChangedTracker> marketChangedTrackerProvider;
        private Provider<OptionExpirationDetailDataFactory> optionExpirationDetailDataFactoryProvider;
        private OptionExpirationDetailData_Factory optionExpirationDetailDataProvider;
        private Provider<OptionLegsForExpiration> optionLegsForExpirationProvider;
        private Provider<OrderChainService> orderChainServiceProvider;
        private Provider<OrderChainsPositionGroupManager> orderChainsPositionGroupManagerProvider;
        private Provider<OrderChainsProfitabilityCalculator> orderChainsProfitabilityCalculatorProvider;
        private Provider<OrderChainsProfitabilityManager> orderChainsProfitabilityManagerProvider;
        private Provider<OrderChainsProfitabilityState> orderChainsProfitabilityStateProvider;
        private Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;
        private Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;
        private Provider<OrderEntryBuilder> orderEntryBuilderProvider;
        private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;
        private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;
        private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;
        private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;
        private Provider<OrderEntryManager> orderEntryManagerProvider;
        private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;
        private Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;
        private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;
        private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;
        private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;
        private Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;
        private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;
        private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;
        private Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider;
        private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;
        private Provider<OrderEntryUndoRedoState> orderEntryUndoRedoStateProvider;
        private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;
        private Provider<ToDoubleFunction<WidthSize>> platformWidthGetterProvider;
        private Provider<PopService> popServiceProvider;
        private Provider<PositionClosingService> positionClosingServiceProvider;
        private Provider<PositionManager> positionManagerProvider;

        /**
         * Builds the provider graph without creating any instance: factories only store the
         * providers they are given, and objects are built on the first get(). The order of
         * statements is the rule to keep. Each factory captures the field's value at the moment
         * create() is called. A provider used as an argument before its field is assigned is
         * therefore captured as null, and the failure only shows up later, at get() time. Move a
         * line only if every provider it reads is still assigned above it.
         */
        private void initialize() {
            // DoubleCheck.provider makes a binding lazy and memoized. The first get() builds the
            // object under a lock, and every later get() returns the same instance. Wrapping a
            // provider that is already a DoubleCheck returns it unchanged.
            provideBusProvider = DoubleCheck.provider(AppModule_Companion_ProvideBusFactory.create());
            // The nested assignment sets twOptionChainServiceProvider and hands it on in one
            // expression. The option chain service binding therefore always wraps this single
            // memoized Tw implementation, and the module method runs once per component.
            provideOptionChainServiceProvider = DoubleCheck.provider(BaseTwTradingUiModule_ProvideOptionChainServiceFactory.create(twOptionChainServiceProvider = DoubleCheck.provider(TwOptionChainService_Factory.create(AppComponentImpl.getHttpClientProvider(appComponentImpl),
                    AppComponentImpl.getDispatchersProvider(appComponentImpl)))));
            // The loading state is read by the market tracker, option chain state, build helper,
            // selected security manager, earnings and dividends adapters, table range state and
            // curve states. Its memoization is what makes all of them observe the same loading
            // state.
            orderEntryLoadingStateProvider = DoubleCheck.provider(OrderEntryLoadingState_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl),
                    provideOptionChainServiceProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl)));
            // Must stay after orderEntryLoadingStateProvider is assigned, because it is captured
            // as an argument here.
            marketChangedTrackerProvider = DoubleCheck.provider(MarketChangedTracker_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), orderEntryLoadingStateProvider));
            // The structure tracker has no in-component dependencies, so it can be built this
            // early. Many later factories capture it, starting with the time-in-force state two
            // lines below.
            structureChangedTrackerProvider = DoubleCheck.provider(StructureChangedTracker_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl)));
            // Broker details are assigned inline. No other line in initialize() reads the
            // provider, so the order calculator is its only consumer here.
            orderTypesCalculatorProvider = DoubleCheck.provider(OrderTypesCalculator_Factory.create(provideBrokerDetailsProvider = DoubleCheck.provider(TwTradingModule_ProvideBrokerDetailsFactory.create())));
            // The time-in-force state needs both the structure tracker and the order types
            // calculator. Keep it after lines 223 and 224.
            orderEntryTimeInForceStateProvider = DoubleCheck.provider(OrderEntryTimeInForceState_Factory.create(structureChangedTrackerProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl), orderTypesCalculatorProvider));
            orderEntryPreferenceHelperProvider = DoubleCheck.provider(OrderEntryPreferenceHelper_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
            // The pricing state combines two trackers, the session, time in force and preferences.
            // Every one of those must already be assigned above.
            orderEntryPricingStateProvider = DoubleCheck.provider(OrderEntryPricingState_Factory.create(marketChangedTrackerProvider, structureChangedTrackerProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), orderEntryTimeInForceStateProvider, orderEntryPreferenceHelperProvider));
            orderEntryUndoRedoStateProvider = DoubleCheck.provider(OrderEntryUndoRedoState_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), structureChangedTrackerProvider));
            orderEntryLegHelperProvider = DoubleCheck.provider(OrderEntryLegHelper_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
            orderEntryPriceStepHelperProvider = DoubleCheck.provider(OrderEntryPriceStepHelper_Factory.create(orderEntryPricingStateProvider, structureChangedTrackerProvider));
            orderEntryOptionChainStateProvider = DoubleCheck.provider(OrderEntryOptionChainState_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), orderEntryLoadingStateProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
            twNbboSnapshotServiceProvider = DoubleCheck.provider(TwNbboSnapshotService_Factory.create(AppComponentImpl.getProvidesVastHttpClientProvider(appComponentImpl)));
            // The order entry service needs twNbboSnapshotServiceProvider, which is assigned on
            // the line above. The account service on the next line is built from this one.
            twOrderEntryServiceProvider = DoubleCheck.provider(TwOrderEntryService_Factory.create(AppComponentImpl.getHttpClientProvider(appComponentImpl), AppComponentImpl.getJsonBuilderFactoryImplProvider(appComponentImpl), AppComponentImpl.getAndroidPlatformDetailsProvider(appComponentImpl), AppComponentImpl.getProvideThrottledAccountServiceProvider(appComponentImpl), twNbboSnapshotServiceProvider, AppComponentImpl.getRunLoopWebSocketStreamerProvider(appComponentImpl)));
            provideTwAccountServiceProvider = DoubleCheck.provider(MobileAppTradingModule_ProvideTwAccountServiceFactory.create(twOrderEntryServiceProvider, AppComponentImpl.getProvideThrottledAccountServiceProvider(appComponentImpl)));
            orderEntryMutatorServiceProvider = DoubleCheck.provider(OrderEntryMutatorService_Factory.create());
            positionClosingServiceProvider = DoubleCheck.provider(PositionClosingService_Factory.create(orderEntryMutatorServiceProvider, orderEntryPreferenceHelperProvider, orderEntryLegHelperProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl)));
            orderEntryBuilderProvider = DoubleCheck.provider(OrderEntryBuilder_Factory.create());
            orderEntryBuildHelperProvider = DoubleCheck.provider(OrderEntryBuildHelper_Factory.create(orderEntryLoadingStateProvider, orderEntryPreferenceHelperProvider, orderEntryBuilderProvider, orderEntryOptionChainStateProvider));
            orderEntryStatusMonitorProvider = DoubleCheck.provider(OrderEntryStatusMonitor_Factory.create(AppComponentImpl.getProvideOrderStatusesMonitorProvider(appComponentImpl), AppComponentImpl.getDispatchersProvider(appComponentImpl)));
            // The central order entry manager takes eighteen providers. All of them must be
            // assigned above this line. Statistics, mutation, bracket, focus, stock leg, pro
            // table, curve and profitability bindings further down capture this provider. As a
            // result, the manager is the one instance they all share.
            orderEntryManagerProvider = DoubleCheck.provider(OrderEntryManager_Factory.create(orderEntryPricingStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, orderEntryLoadingStateProvider, orderEntryUndoRedoStateProvider, orderEntryLegHelperProvider, orderEntryTimeInForceStateProvider, orderEntryPriceStepHelperProvider, orderEntryPreferenceHelperProvider, orderEntryOptionChainStateProvider, provideTwAccountServiceProvider, positionClosingServiceProvider, AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getDispatchersProvider(appComponentImpl), orderEntryBuildHelperProvider, orderEntryStatusMonitorProvider, AppComponentImpl.getProvideOrderStatusesMonitorProvider(appComponentImpl)));
            // Profitability and pop services are memoized once here and reused by both the order
            // entry statistics and the order chains profitability calculator.
            profitabilityServiceProvider = DoubleCheck.provider(ProfitabilityService_Factory.create());
            popServiceProvider = DoubleCheck.provider(PopService_Factory.create());
            extrinsicValueServiceProvider = DoubleCheck.provider(ExtrinsicValueService_Factory.create());
            orderEntryStatisticsStateProvider = DoubleCheck.provider(OrderEntryStatisticsState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), AppComponentImpl.getDispatchersProvider(appComponentImpl), profitabilityServiceProvider, popServiceProvider, extrinsicValueServiceProvider, AppComponentImpl.getBetaQuoteManagerProvider(appComponentImpl), orderEntryManagerProvider));
            twMobileHomeManagerProvider = DoubleCheck.provider(TwMobileHomeManager_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl), AppComponentImpl.getProvideLoggerFactoryProvider(appComponentImpl), AppComponentImpl.getDispatchersProvider(appComponentImpl), AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl)));
            // Placeholder for a binding that takes part in a cycle. It can be passed to factories
            // now, but a get() before DelegateFactory.setDelegate is called throws
            // IllegalStateException, and setting the delegate a second time also throws.
            homeCoordinatorImplProvider = new DelegateFactory<>();
            homeBottomBarConfigurationSheetViewModalProvider = DoubleCheck.provider(HomeBottomBarConfigurationSheetViewModal_Factory.create(AppComponentImpl.getAppPrefsProvider(appComponentImpl), AppComponentImpl.getPlatformConfigurationManagerProvider(appComponentImpl)));
            selectedPositionsManagerProvider = DoubleCheck.provider(SelectedPositionsManager_Factory.create(AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl)));
            selectedSecurityManagerProvider = DoubleCheck.provider(SelectedSecurityManager_Factory.create(orderEntryLoadingStateProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.getDispatchersProvider(appComponentImpl)));
            futuresRollEntryManagerProvider = DoubleCheck.provider(TwModule_Companion_FuturesRollEntryManagerFactory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), provideTwAccountServiceProvider));
            twComplexOrderEntryServiceProvider = DoubleCheck.provider(TwComplexOrderEntryService_Factory.create(AppComponentImpl.getHttpClientProvider(appComponentImpl), AppComponentImpl.getJsonBuilderFactoryImplProvider(appComponentImpl), AppComponentImpl.getAndroidPlatformDetailsProvider(appComponentImpl), twNbboSnapshotServiceProvider));
            // This binding is not memoized, so each get() builds a new stop-limit helper. Only the
            // bracket manager captures it.
            stopLimitOrderHelperProvider = StopLimitOrderHelper_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl));
            orderEntryLegSelectionTrackerProvider = DoubleCheck.provider(OrderEntryLegSelectionTracker_Factory.create(structureChangedTrackerProvider));
            orderEntryMutationHelperProvider = DoubleCheck.provider(OrderEntryMutationHelper_Factory.create(orderEntryOptionChainStateProvider, orderEntryMutatorServiceProvider, orderEntryManagerProvider, orderEntryUndoRedoStateProvider, structureChangedTrackerProvider, orderEntryPriceStepHelperProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryLegSelectionTrackerProvider, AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), orderEntryLegHelperProvider));
            // The raw Provider cast lets the complex order entry service provider be passed where
            // the parameter's type differs from the field's type. The cast is unchecked: if the
            // instance did not match the requested type, the error would surface as a
            // ClassCastException only when the bracket manager uses it.
            bracketOrderEntryManagerProvider = DoubleCheck.provider(BracketOrderEntryManager_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), orderEntryManagerProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, (Provider) twComplexOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), orderTypesCalculatorProvider, stopLimitOrderHelperProvider, orderEntryLegHelperProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), orderEntryMutationHelperProvider));
            underlyingOrderStatusesManagerProvider = DoubleCheck.provider(UnderlyingOrderStatusesManager_Factory.create(AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl)));
            underlyingPositionEntriesMapManagerProvider = DoubleCheck.provider(UnderlyingPositionEntriesMapManager_Factory.create(AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl), underlyingOrderStatusesManagerProvider));
            brokerageAlertManagerProvider = DoubleCheck.provider(BrokerageAlertManager_Factory.create());
            // Unified accounts need the selected security manager, the position entries map, the
            // order statuses and the brokerage alerts. All four are assigned on the lines above.
            unifiedAccountsManagerProvider = DoubleCheck.provider(UnifiedAccountsManager_Factory.create(AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl), selectedSecurityManagerProvider, underlyingPositionEntriesMapManagerProvider, underlyingOrderStatusesManagerProvider, brokerageAlertManagerProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), AppComponentImpl.getDispatchersProvider(appComponentImpl)));
            tableExpirationRangeStateProvider = DoubleCheck.provider(TableExpirationRangeState_Factory.create(orderEntryOptionChainStateProvider, orderEntryLoadingStateProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl)));
            stockLegHelperProvider = DoubleCheck.provider(StockLegHelper_Factory.create(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryLoadingStateProvider));
            orderEntryFocusManagerProvider = DoubleCheck.provider(OrderEntryFocusManager_Factory.create(stockLegHelperProvider, orderEntryManagerProvider, orderEntryOptionChainStateProvider));
            dailyLowHighRangeCalculatorProvider = DoubleCheck.provider(DailyLowHighRangeCalculator_Factory.create());
            expectedMoveRangeCalculatorProvider = DoubleCheck.provider(ExpectedMoveRangeCalculator_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.getDispatchersProvider(appComponentImpl)));
            quotePriceRangeStateProvider = DoubleCheck.provider(QuotePriceRangeState_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), dailyLowHighRangeCalculatorProvider, expectedMoveRangeCalculatorProvider, orderEntryOptionChainStateProvider));
            // Delegate is set once the manager's own dependencies are wired, breaking the cycle with the overlay
            proTableManagerProvider = new DelegateFactory<>();
            // The overlay factory captures proTableManagerProvider while it is still an unset
            // delegate. That is allowed because nothing calls get() before line 276.
            // ProTableExpirationOverlayFactory_Impl wraps an unscoped factory, so every overlay it
            // creates is a new object.
            proTableExpirationOverlayFactoryProvider = ProTableExpirationOverlayFactory_Impl.create(proTableExpirationOverlayProvider = ProTableExpirationOverlay_Factory.create(AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), AppComponentImpl.getDispatchersProvider(appComponentImpl), quotePriceRangeStateProvider, proTableManagerProvider, orderEntryStatisticsStateProvider));
            bouleColumnTextBundleFactoryProvider = DoubleCheck.provider(BouleColumnTextBundleFactory_Factory.create());
            earningsProvider = DoubleCheck.provider(DateIndicatorModelAdapter_Earnings_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), orderEntryLoadingStateProvider));
            dividendsProvider = DoubleCheck.provider(DateIndicatorModelAdapter_Dividends_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), orderEntryLoadingStateProvider));
            optionLegsForExpirationProvider = OptionLegsForExpiration_Factory.create(structureChangedTrackerProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl));
            // Expiration detail data is unscoped and is built through the assisted factory on the
            // next line. Each call makes a new object that shares the memoized range state and
            // account managers.
            optionExpirationDetailDataProvider = OptionExpirationDetailData_Factory.create(quotePriceRangeStateProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl), unifiedAccountsManagerProvider, underlyingPositionEntriesMapManagerProvider, optionLegsForExpirationProvider);
            optionExpirationDetailDataFactoryProvider = OptionExpirationDetailDataFactory_Impl.create(optionExpirationDetailDataProvider);
            proTableOptionSideFilterStateProvider = DoubleCheck.provider(ProTableOptionSideFilterState_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), orderEntryManagerProvider));
            // Closes the pro table cycle. Every provider the manager needs, including the overlay
            // factory from line 268, is assigned above this line. Wrapping the delegate in
            // DoubleCheck makes the overlay and the trade view helper share one manager.
            DelegateFactory.setDelegate(proTableManagerProvider, DoubleCheck.provider(ProTableManager_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), unifiedAccountsManagerProvider, orderEntryManagerProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), tableExpirationRangeStateProvider, orderEntryLoadingStateProvider, orderEntryFocusManagerProvider, proTableExpirationOverlayFactoryProvider, bouleColumnTextBundleFactoryProvider, structureChangedTrackerProvider, earningsProvider, dividendsProvider, optionExpirationDetailDataFactoryProvider, proTableOptionSideFilterStateProvider)));
            // Must stay after line 276. The captured proTableManagerProvider is the delegate
            // itself, and it only works once its target has been set.
            tradeViewTransitionHelperProvider = DoubleCheck.provider(TradeViewTransitionHelper_Factory.create(orderEntryManagerProvider, orderEntryLoadingStateProvider, AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl), futuresRollEntryManagerProvider, bracketOrderEntryManagerProvider, provideOptionChainServiceProvider, proTableManagerProvider));
            // Captures the home coordinator placeholder from line 246. The raw casts pass the
            // concrete providers where the factory's parameter types differ. The handler must not
            // be built before that delegate is set.
            androidManagePositionsActionHandlerProvider = DoubleCheck.provider(AndroidManagePositionsActionHandler_Factory.create((Provider) homeCoordinatorImplProvider, (Provider) tradeViewTransitionHelperProvider));
            // The module instance mobilePositionsModule is passed in, so the handler set comes
            // from a module method rather than a constructor.
            provideManagePositionActionHandlersProvider = DoubleCheck.provider(MobilePositionsModule_ProvideManagePositionActionHandlersFactory.create(mobilePositionsModule, (Provider) androidManagePositionsActionHandlerProvider));
            // The builder is sized for 0 single-element contributions and 1 collection
            // contribution, which is the module's set from line 279. This set provider is not
            // memoized, so each get() assembles a new set. Its elements are the instances from the
            // memoized contribution.
            setOfManagePositionActionHandlerProvider = (Provider) SetFactory.builder(0, 1).addCollectionProvider(provideManagePositionActionHandlersProvider).build();
            orderEntryPermutatorProvider = DoubleCheck.provider(OrderEntryPermutator_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), positionClosingServiceProvider, provideOptionChainServiceProvider, orderEntryLegHelperProvider));
            providePositionTableStateProvider = DoubleCheck.provider(MobileBouleTableModule_ProvidePositionTableStateFactory.create(AppComponentImpl.getMobileBouleTableModule(appComponentImpl), AppComponentImpl.getProvideIsTabletModeProvider(appComponentImpl)));
            underlyingWorkingOrderStatusesManagerProvider = DoubleCheck.provider(UnderlyingWorkingOrderStatusesManager_Factory.create(underlyingOrderStatusesManagerProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl)));
            // The order chain service uses the Vast HTTP client and a parser from the app
            // component. The order chains position group manager captures it two lines below.
            orderChainServiceProvider = DoubleCheck.provider(OrderChainService_Factory.create(AppComponentImpl.getProvidesVastHttpClientProvider(appComponentImpl), AppComponentImpl.getOrderChainParserProvider(appComponentImpl), AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl)));
            // This binding is not memoized, so each get() builds a new statistics updater. It is
            // captured only by the position group manager, which is memoized, so in practice that
            // manager holds one updater.
            orderChainsStatisticsUpdaterProvider = OrderChainsStatisticsUpdater_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl));
            orderChainsPositionGroupManagerProvider = DoubleCheck.provider(OrderChainsPositionGroupManager_Factory.create(AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl), orderChainServiceProvider, AppComponentImpl.getOrderChainMessageHandlerProvider(appComponentImpl), AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl), orderChainsStatisticsUpdaterProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl), AppComponentImpl.getProvideLoggerFactoryProvider(appComponentImpl)));
            // The sorter is unscoped and captures the memoized order chains position group
            // manager. Every sorter instance reads the same manager.
            positionTableSorterOrderChainsProvider = PositionTableSorterOrderChains_Factory.create(orderChainsPositionGroupManagerProvider);
            // Placeholder for the custom group cycle: CustomPositionGroupManager needs
            // PositionManager, and PositionManager needs the custom group sorter, which needs the
            // group manager. The delegate is set at line 300, and no get() may happen before then.
            customPositionGroupManagerProvider = new DelegateFactory<>();
            positionTableSorterCustomPositionGroupsProvider = PositionTableSorterCustomPositionGroups_Factory.create(customPositionGroupManagerProvider);
            // The width getter is assigned inline and memoized. Both it and the text bundle
            // factory must exist before the column meta factory captures them.
            bouleColumnMetaFactoryProvider = DoubleCheck.provider(BouleColumnMetaFactory_Factory.create(platformWidthGetterProvider = DoubleCheck.provider(TwModule_Companion_PlatformWidthGetterFactory.create(AppComponentImpl.getLocalPreferencesProvider(appComponentImpl))), bouleColumnTextBundleFactoryProvider));
            positionPaginatedColumnsManagerProvider = PositionPaginatedColumnsManager_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
            twBondDetailsServiceProvider = DoubleCheck.provider(TwBondDetailsService_Factory.create(AppComponentImpl.getHttpClientProvider(appComponentImpl), AppComponentImpl.getInstrumentsServiceProvider(appComponentImpl)));
            // The row manager factory is assisted. Each created row manager is a new object that
            // shares the quote service, the statistics manager and the memoized position table
            // state.
            positionTableRowManagerFactoryProvider = PositionTableRowManagerFactory_Impl.create(positionTableRowManagerProvider = PositionTableRowManager_Factory.create(AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), AppComponentImpl.getDispatchersProvider(appComponentImpl), AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl), providePositionTableStateProvider));
            positionTableCategoryRowManagerFactoryProvider = PositionTableCategoryRowManagerFactory_Impl.create(positionTableCategoryRowManagerProvider = PositionTableCategoryRowManager_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl)));
            // The sorter factory captures the category row factory created on the line above. Keep
            // these two lines in this order.
            positionTableSorterCategoryGroupsFactoryProvider = PositionTableSorterCategoryGroupsFactory_Impl.create(positionTableSorterCategoryGroupsProvider = PositionTableSorterCategoryGroups_Factory.create(AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl), AppComponentImpl.getDispatchersProvider(appComponentImpl), positionTableCategoryRowManagerFactoryProvider));
            twFixedIncomeInstrumentsServiceProvider = DoubleCheck.provider(TwFixedIncomeInstrumentsService_Factory.create(AppComponentImpl.getHttpClientProvider(appComponentImpl)));
            twSettlementPricesServiceProvider = DoubleCheck.provider(TwSettlementPricesService_Factory.create(AppComponentImpl.getHttpClientProvider(appComponentImpl)));
            // The position manager takes seventeen providers, including the sorter that still
            // points at the unset custom group delegate. That is allowed only because building the
            // manager is deferred until get(). The raw casts pass the Tw services where
            // differently typed providers are expected.
            positionManagerProvider = DoubleCheck.provider(PositionManager_Factory.create(underlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl), AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), positionTableSorterOrderChainsProvider, positionTableSorterCustomPositionGroupsProvider, providePositionTableStateProvider, positionPaginatedColumnsManagerProvider, (Provider) twBondDetailsServiceProvider, AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl), bouleColumnTextBundleFactoryProvider, positionTableRowManagerFactoryProvider, selectedPositionsManagerProvider, positionTableSorterCategoryGroupsFactoryProvider, AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), (Provider) twFixedIncomeInstrumentsServiceProvider, (Provider) twSettlementPricesServiceProvider));
            twPositionGroupServiceProvider = DoubleCheck.provider(TwPositionGroupService_Factory.create(AppComponentImpl.getHttpClientProvider(appComponentImpl), AppComponentImpl.getJsonBuilderFactoryImplProvider(appComponentImpl)));
            // Completes the custom group cycle. The delegate is memoized, so the sorter and every
            // other consumer share one CustomPositionGroupManager.
            DelegateFactory.setDelegate(customPositionGroupManagerProvider, DoubleCheck.provider(CustomPositionGroupManager_Factory.create(positionManagerProvider, AppComponentImpl.getSelectedAccountsManagerProvider(appComponentImpl), selectedPositionsManagerProvider, twPositionGroupServiceProvider, AppComponentImpl.getAccountStatisticsUpdateManagerProvider(appComponentImpl), AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl))));
            curveDistributionStateProvider = DoubleCheck.provider(CurveDistributionState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl), structureChangedTrackerProvider, marketChangedTrackerProvider, underlyingPositionEntriesMapManagerProvider));
            curveAnalysisStateProvider = DoubleCheck.provider(CurveAnalysisState_Factory.create());
            // Unscoped leg entry, turned into an assisted factory on the next line. Each entry is
            // a new object tied to the shared accounts manager and market tracker.
            curveAnalysisOrderLegEntryProvider = CurveAnalysisOrderLegEntry_Factory.create(unifiedAccountsManagerProvider, marketChangedTrackerProvider);
            curveAnalysisOrderLegEntryFactoryProvider = CurveAnalysisOrderLegEntryFactory_Impl.create(curveAnalysisOrderLegEntryProvider);
            curveAnalysisSecurityEntriesStateProvider = DoubleCheck.provider(CurveAnalysisSecurityEntriesState_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), curveAnalysisStateProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, structureChangedTrackerProvider, curveAnalysisOrderLegEntryFactoryProvider));
            // Reuses the profitability and pop services from lines 241 and 242, so order entry and
            // order chain figures come from the same service instances.
            orderChainsProfitabilityCalculatorProvider = DoubleCheck.provider(OrderChainsProfitabilityCalculator_Factory.create(profitabilityServiceProvider, popServiceProvider, AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl)));
            orderChainsProfitabilityStateProvider = DoubleCheck.provider(OrderChainsProfitabilityState_Factory.create(structureChangedTrackerProvider, marketChangedTrackerProvider, orderChainsPositionGroupManagerProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl), orderChainsProfitabilityCalculatorProvider, AppComponentImpl.getAppBrokerSessionProvider(appComponentImpl), orderEntryManagerProvider));
            // Profitability ties the order entry statistics to the order chain state. Both must be
            // assigned above, and the curve statistics below depend on it.
            orderChainsProfitabilityManagerProvider = DoubleCheck.provider(OrderChainsProfitabilityManager_Factory.create(orderEntryStatisticsStateProvider, orderChainsProfitabilityStateProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl)));
            // The curve statistics need the distribution, security entries, analysis state and
            // profitability manager. All of them are assigned on the lines above.
            curveAnalysisStatisticsProvider = DoubleCheck.provider(CurveAnalysisStatistics_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), curveDistributionStateProvider, marketChangedTrackerProvider, structureChangedTrackerProvider, curveAnalysisSecurityEntriesStateProvider, curveAnalysisStateProvider, orderEntryLoadingStateProvider, orderChainsProfitabilityManagerProvider));
            curveVisibleStateProvider = DoubleCheck.provider(CurveVisibleState_Factory.create(orderEntryLoadingStateProvider, orderEntryOptionChainStateProvider, AppComponentImpl.getDispatchersProvider(appComponentImpl), structureChangedTrackerProvider, curveDistributionStateProvider, curveAnalysisStateProvider));
            // Placeholder for the curve ticks state. As with the other delegates, it must be given
            // its target through DelegateFactory.setDelegate before any consumer calls get(), or
            // that get() throws IllegalStateException.
            curveTicksStateProvider = new DelegateFactory<>();
            // The quote renderer is not memoized, so each get() builds a new renderer over the
            // shared memoized visible state.
            curveCellQuoteRendererProvider = CurveCellQuoteRenderer_Factory.create(AppComponentImpl.getDispatchersProvider(appComponentImpl), AppComponentImpl.getDxFeedNativeQuoteServiceProvider(appComponentImpl), curveVisibleStateProvider);
        }
    }
}
