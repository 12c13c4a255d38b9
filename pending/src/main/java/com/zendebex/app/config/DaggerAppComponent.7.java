package com.zendebex.app.config;
import com.cylania.dx.model.ChartState;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.service.WatchlistService;
import com.cylania.tastylive.TastyliveStreamService;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.util.StopLimitOrderHelper;
import com.cylania.tw.orderchain.OrderChainStatistics;
import com.cylania.tw.refinitiv.RefinitivNewsService;
import com.cylania.tw.refinitiv.RefinitivProxyClient;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatusMonitor;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.squareup.otto.Bus;
import com.zendebex.app.OneTimePasscodeController;
import com.zendebex.app.boulangerie.SplashModels;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel;
import com.zendebex.app.scenes.positions.PositionsCoordinatorImpl;
import com.zendebex.app.scenes.positions.filter.PositionsFilterViewModel;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsViewModel;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesViewModel;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinatorImpl;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewViewModel;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;
import com.zendebex.app.scenes.quoteoverview.SymbolDetailsViewModel;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListViewModel;
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterViewModel;
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsViewModel;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteFundamentalsViewModel;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthViewModel;
import com.zendebex.app.scenes.quoteoverview.news.QuoteNewsViewModel;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersViewModel;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerViewModel;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsViewModel;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesViewModel;
import com.zendebex.app.scenes.search.SearchCoordinatorImpl;
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel_Factory;
import com.zendebex.app.scenes.search.viewModels.SearchHeaderViewModel;
import com.zendebex.app.scenes.search.viewModels.SearchViewModel;
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinatorImpl;
import com.zendebex.app.scenes.trade.TradeCoordinatorImpl;
import com.zendebex.app.scenes.trade.TradeHeaderViewModel;
import com.zendebex.app.scenes.trade.bracketOrderV2.viewModel.StopLossEntryViewModel;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationViewModelV2;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesOrderTypeModel;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesPriceViewModel;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesQuantityModel;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.PriceViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.QuantityViewModel;
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeModel;
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceModel;
import com.zendebex.app.scenes.transfermoney.TransferMoneyState;
import java.util.Set;
import java.util.function.ToDoubleFunction;

import javax.inject.Provider;
import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.service.TraderService;
import tasty.mobile.OrderEntryOrderFormStateHelper;
import tasty.mobile.QuoteOverviewSectionHelper;
import tasty.mobile.SimpleSelectedSecurityManager;
import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.notification.OrderStatusesStateNotifierFactory;
import tasty.mobile.notification.OrderStatusesStateNotifier_Factory;
import tasty.mobile.preference.TableModePreferences;
import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorHelper;
import tasty.ui.SymbolSearchManager;
import tasty.ui.WatchlistPreferences;
import tasty.ui.WatchlistTableManager;
import tasty.ui.WatchlistTableState;
import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager;
import tasty.ui.accounthistory.TransactionFilterState;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.TransactionPaginatedColumnsManager;
import tasty.ui.news.TopNewsManager;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater;
import tasty.ui.orderchains.OrderChainsTableManager;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.curve.StockLegDragHelper;
import tasty.ui.orderentry.table.ProTableExpirationOverlayFactory;
import tasty.ui.orderentry.table.ProTableExpirationOverlay_Factory;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.ProTableOptionSideFilterState;
import tasty.ui.orderentry.table.TableExpirationRangeState;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper;
import tasty.ui.orderentry.util.StockLegHelper;
import tasty.ui.orderstatus.OrderStatusActivityPreferenceAdapter;
import tasty.ui.orderstatus.OrderStatusManager;
import tasty.ui.orderstatus.OrderStatusPaginationManager;
import tasty.ui.position.CapitalRequirementsRow;
import tasty.ui.position.ManagePositionActionHandler;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionPaginatedColumnsManager;
import tasty.ui.position.PositionTableCategoryRowManagerFactory;
import tasty.ui.position.PositionTableCategoryRowManager_Factory;
import tasty.ui.position.PositionTablePreferences;
import tasty.ui.position.PositionTableRowManagerFactory;
import tasty.ui.position.PositionTableRowManager_Factory;
import tasty.ui.position.PositionTableSorterCategoryGroupsFactory;
import tasty.ui.position.PositionTableSorterCategoryGroups_Factory;
import tasty.ui.position.PositionTableSorterCustomPositionGroups;
import tasty.ui.position.PositionTableSorterOrderChains;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.SpanScenariosManager;
import tasty.ui.position.SpanScenariosPaginatedColumnsManager;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.util.WidthSize;

/**
 * Final, so this class cannot be subclassed to override how its components are assembled.
 */
public final class DaggerAppComponent {

    /**
     * Static, so an instance holds no implicit reference to an enclosing DaggerAppComponent.
     * Private, so it is reachable only through this file's own code, and other code sees it as
     * TwComponent.
     */
    private static final class TwComponentImpl implements TwComponent {

        /**
         * None of these fields is final or initialised here, so each reads as null until it is
         * assigned. Calling get() on one before that throws a NullPointerException.
         */
        private Provider<Bus> provideBusProvider;

        private Provider<OptionChainService> provideOptionChainServiceProvider;

        private Provider<TraderService> traderServiceProvider;

        private Provider<TastyliveStreamService> tastyliveStreamServiceProvider;

        private Provider<RefinitivProxyClient> refinitivProxyClientProvider;

        /**
         * A bare String binding. Nothing in its type separates it from any other String, so the
         * field name is the only sign that it carries the tastylive streams URL.
         */
        private Provider<String> provideTastyliveStreamsUrlProvider;

        private Provider<BrokerDetails> provideBrokerDetailsProvider;

        private Provider<OneTimePasscodeController> provideOneTimePasscodeControllerProvider;

        /**
         * Same type as provideOneTimePasscodeControllerProvider. Swapping the two still compiles
         * but gives login callers the other controller, so only the name tells them apart.
         */
        private Provider<OneTimePasscodeController> provideLoginOneTimePasscodeControllerProvider;

        private Provider<OrderEntryService> provideTwAccountServiceProvider;

        private Provider<WatchlistService> provideTwWatchlistServiceProvider;

        private Provider<QuoteOverviewSectionHelper> quoteOverviewSectionHelperProvider;

        private Provider<OrderLegNaturalPriceHelper> orderLegNaturalPriceHelperProvider;

        private Provider<ProfitabilityService> profitabilityServiceProvider;

        private Provider<PopService> popServiceProvider;

        private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

        private Provider<SymbolSearchManager> provideSymbolSearchManagerProvider;

        /**
         * Same type as provideSymbolSearchManagerProvider. A mix-up between the two is not caught
         * by the compiler.
         */
        private Provider<SymbolSearchManager> provideFilteringSymbolSearchManagerProvider;

        private Provider<SplashModels> splashModelsProvider;

        private Provider<RefinitivNewsService> refinitivNewsServiceProvider;

        private Provider<FollowFeedEnvironment> provideFollowFeedEnvironmentProvider;

        /**
         * The three TransferMoneyState nested types (Details, Account, Confirmation) each have
         * their own provider, so each step's state can be supplied independently.
         */
        private Provider<TransferMoneyState.Details> providesTransferDetailsStateProvider;

        private Provider<TransferMoneyState.Account> providesTransferDetailsAccountStateProvider;

        private Provider<TransferMoneyState.Confirmation> providesTransferDetailsConfirmationStateProvider;

        private Provider<OrderStatusManager> orderStatusManagerProvider;

        /**
         * One of three Provider<OrderStatusManager> fields, alongside orderStatusManagerProvider
         * and provideActivityTabOrderStatusManagerProvider. Each must stay tied to its own source,
         * because the type alone cannot distinguish them.
         */
        private Provider<OrderStatusManager> provideQuoteDetailsOrderStatusManagerProvider;

        private Provider<OrderStatusManager> provideActivityTabOrderStatusManagerProvider;

        private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

        private Provider<QuoteOverviewViewModel> quoteOverviewViewModelProvider;

        private Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

        private Provider<SymbolDetailsViewModel> symbolDetailsViewModelProvider;

        private Provider<QuoteOverviewOrdersViewModel> quoteOverviewOrdersViewModelProvider;

        private Provider<QuoteOverviewMarketHealthViewModel> quoteOverviewMarketHealthViewModelProvider;

        private Provider<QuoteOverviewPositionsViewModel> quoteOverviewPositionsViewModelProvider;

        private Provider<QuoteFundamentalsViewModel> quoteFundamentalsViewModelProvider;

        private Provider<PositionTableSorterOrderChains> positionTableSorterOrderChainsProvider;

        private Provider<ProTableOrderFormMutatorHelper> proTableOrderFormMutatorHelperProvider;

        private Provider<OrderEntryOrderFormStateHelper> orderEntryOrderFormStateHelperProvider;

        private Provider<OrderStatusActivityPreferenceAdapter> orderStatusActivityPreferenceAdapterProvider;

        private Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;

        private Provider<OrderChainsTableManager> orderChainsTableManagerProvider;

        private Provider<OrderStatusPaginationManager> orderStatusPaginationManagerProvider;

        /**
         * Typed as the concrete _Factory class rather than Provider. Code holding this field can
         * reach members that exist only on that class. It is paired with the
         * Provider<OrderStatusesStateNotifierFactory> field below it.
         */
        private OrderStatusesStateNotifier_Factory orderStatusesStateNotifierProvider;

        private Provider<OrderStatusesStateNotifierFactory> orderStatusesStateNotifierFactoryProvider;

        private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

        private Provider<ProTableOptionSideFilterState> proTableOptionSideFilterStateProvider;

        private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

        private Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

        private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

        private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

        private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

        private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

        private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

        private Provider<OrderEntryStatusMonitor> orderEntryStatusMonitorProvider;

        private Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

        private Provider<TableExpirationRangeState> tableExpirationRangeStateProvider;

        private Provider<StopLossEntryViewModel> stopLossEntryViewModelProvider;

        /**
         * Maps a WidthSize to a primitive double, so callers get the width with no boxing and
         * never a null result from the function itself.
         */
        private Provider<ToDoubleFunction<WidthSize>> platformWidthGetterProvider;

        /**
         * Shares its exact type, Set<ManagePositionActionHandler>, with
         * provideManagePositionActionHandlersProvider. The two sets are separate fields and need
         * not hold the same handlers.
         */
        private Provider<Set<ManagePositionActionHandler>> setOfManagePositionActionHandlerProvider;

        private Provider<PositionTableRowManagerFactory> positionTableRowManagerFactoryProvider;

        /**
         * Concrete _Factory type, paired with positionTableRowManagerFactoryProvider above it.
         * Changing either field's type affects how the other can be wired.
         */
        private PositionTableRowManager_Factory positionTableRowManagerProvider;

        private Provider<PositionTableCategoryRowManagerFactory> positionTableCategoryRowManagerFactoryProvider;

        /**
         * Concrete _Factory type, paired with positionTableCategoryRowManagerFactoryProvider above
         * it.
         */
        private PositionTableCategoryRowManager_Factory positionTableCategoryRowManagerProvider;

        private Provider<PositionTableSorterCategoryGroupsFactory> positionTableSorterCategoryGroupsFactoryProvider;

        /**
         * Concrete _Factory type, paired with positionTableSorterCategoryGroupsFactoryProvider
         * above it.
         */
        private PositionTableSorterCategoryGroups_Factory positionTableSorterCategoryGroupsProvider;

        private Provider<PositionTableSorterCustomPositionGroups> positionTableSorterCustomPositionGroupsProvider;

        private Provider<PositionTableState> providePositionTableStateProvider;

        private Provider<WatchlistTableState> provideWatchlistTableStateProvider;

        private Provider<QuoteOverviewPagerViewModel> quoteOverviewPagerViewModelProvider;

        private Provider<StopLimitOrderHelper> stopLimitOrderHelperProvider;

        private Provider<QuoteDetailsViewModel> quoteDetailsViewModelProvider;

        private Provider<TopNewsViewModel> topNewsViewModelProvider;

        private Provider<QuoteNewsViewModel> quoteNewsViewModelProvider;

        private Provider<QuoteAlertCreateViewModel> quoteAlertCreateViewModelProvider;

        private Provider<QuoteAlertFilterViewModel> quoteAlertFilterViewModelProvider;

        private Provider<QuoteAlertListViewModel> quoteAlertListViewModelProvider;

        private Provider<ReleaseNotesViewModel> releaseNotesViewModelProvider;

        private Provider<PositionsCoordinatorImpl> positionsCoordinatorImplProvider;

        private Provider<OrderStatusMarketPricingCalculator> orderStatusMarketPricingCalculatorProvider;

        private Provider<QuoteAlertCoordinatorImpl> quoteAlertCoordinatorImplProvider;

        private Provider<PositionManager> positionManagerProvider;

        private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

        private Provider<WatchlistTableManager> provideWatchlistTableManagerProvider;

        private Provider<PositionPaginatedColumnsManager> positionPaginatedColumnsManagerProvider;

        private Provider<TransactionFilterState> transactionFilterStateProvider;

        private Provider<SearchViewModel> searchViewModelProvider;

        private Provider<SearchHeaderViewModel> searchHeaderViewModelProvider;

        /**
         * The only search view model held as a concrete _Factory rather than a Provider, unlike
         * the header and main search view model fields around it.
         */
        private SearchBodyViewModel_Factory searchBodyViewModelProvider;

        private Provider<StockLegDragHelper> stockLegDragHelperProvider;

        private Provider<SearchCoordinatorImpl> searchCoordinatorImplProvider;

        /**
         * The BouleTableConfiguration providers differ only by type argument:
         * BouleablePositionStatistics here, and Transaction, CapitalRequirementsRow and
         * OrderChainStatistics below. Generics are erased at run time, so only the declared field
         * type keeps them apart.
         */
        private Provider<BouleTableConfiguration<BouleablePositionStatistics>> provideYearToDateTableConfigProvider;

        /**
         * Declared as a raw Provider, so get() yields Object. Callers must cast the result, and
         * the compiler cannot check that cast, so a wrong binding shows up only at run time as a
         * ClassCastException.
         */
        private Provider traderStreamerManagerProvider;

        private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

        private Provider<TopNewsManager> topNewsManagerProvider;

        /**
         * A set-typed provider. Event handlers are collected together and handed out as one Set
         * rather than injected one by one.
         */
        private Provider<Set<TwStreamerEventHandler>> setOfTwStreamerEventHandlerProvider;

        private Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

        private Provider<TradeCoordinatorImpl> tradeCoordinatorImplProvider;

        private Provider<OrderConfirmationViewModelV2> orderConfirmationViewModelV2Provider;

        private Provider<ProTableManager> proTableManagerProvider;

        /**
         * Concrete _Factory type, paired with proTableExpirationOverlayFactoryProvider on the next
         * field.
         */
        private ProTableExpirationOverlay_Factory proTableExpirationOverlayProvider;

        private Provider<ProTableExpirationOverlayFactory> proTableExpirationOverlayFactoryProvider;

        private Provider<RollFuturesOrderTypeModel> rollFuturesOrderTypeModelProvider;

        private Provider<RollFuturesQuantityModel> rollFuturesQuantityModelProvider;

        private Provider<RollFuturesPriceViewModel> rollFuturesPriceViewModelProvider;

        private Provider<OrderTypeModel> orderTypeModelProvider;

        private Provider<QuantityViewModel> quantityViewModelProvider;

        private Provider<TimeInForceModel> timeInForceModelProvider;

        private Provider<PriceViewModel> priceViewModelProvider;

        private Provider<StructureChangedTracker> structureChangedTrackerProvider;

        private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

        private Provider<OrderEntryManager> orderEntryManagerProvider;

        private Provider<ChartDelegate> provideChartDelegateProvider;

        private Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

        private Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

        private Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider;

        private Provider<BouleTableConfiguration<Transaction>> provideTransactionTableConfigProvider;

        private Provider<TransactionManager> transactionManagerProvider;

        private Provider<RollFuturesViewModelV2> rollFuturesViewModelV2Provider;

        private Provider<RollStrikesViewModel> rollStrikesViewModelProvider;

        private Provider<RollExpirationsViewModel> rollExpirationsViewModelProvider;

        private Provider<TransactionPaginatedColumnsManager> transactionPaginatedColumnsManagerProvider;

        private Provider<OrderEntryBuildHelper> orderEntryBuildHelperProvider;

        private Provider<TradeHeaderViewModel> tradeHeaderViewModelProvider;

        private Provider<OrderEntryUndoRedoState> orderEntryUndoRedoStateProvider;

        private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

        private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

        private Provider<PositionsFilterViewModel> positionsFilterViewModelProvider;

        private Provider<SpanScenariosManager> spanScenariosManagerProvider;

        private Provider<SpanScenariosPaginatedColumnsManager> spanScenariosPaginatedColumnsManagerProvider;

        private Provider<OrderEntryLegToQuoteAdapter> orderEntryLegToQuoteAdapterProvider;

        private Provider<StockLegHelper> stockLegHelperProvider;

        private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

        private Provider<BouleTableConfiguration<CapitalRequirementsRow>> provideCapitalRequirementsTableConfigProvider;

        private Provider<BouleTableConfiguration<OrderChainStatistics>> provideOrderChainsTableConfigProvider;

        /**
         * The configuration managers likewise differ only in their row and preference type
         * arguments. Position, watchlist and pro trader tables each get their own.
         */
        private Provider<BouleTableConfigurationManager<BasePositionRowEntry, PositionTablePreferences>> providePositionTableConfigManagerProvider;

        private Provider<BouleTableConfigurationManager<Quote, WatchlistPreferences>> provideWatchlistTableConfigManagerProvider;

        private Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;

        private Provider<BouleTableConfigurationManager<OptionQuote, TableModePreferences>> provideProTraderTableConfigManagerProvider;

        private Provider<SimpleSelectedSecurityManager> simpleSelectedSecurityManagerProvider;

        private Provider<PositionClosingService> positionClosingServiceProvider;

        private Provider<SideMenuCoordinatorImpl> sideMenuCoordinatorImplProvider;

        /**
         * Second Set<ManagePositionActionHandler> provider; see
         * setOfManagePositionActionHandlerProvider.
         */
        private Provider<Set<ManagePositionActionHandler>> provideManagePositionActionHandlersProvider;

        /**
         * Two ChartState providers exist, this one and provideDashboardChartStateProvider. Keeping
         * them separate lets the underlying quote details chart and the dashboard chart hold
         * different state.
         */
        private Provider<ChartState> provideUnderlyingQuoteDetailsChartStateProvider;

        private Provider<ChartState> provideDashboardChartStateProvider;
    }
}
