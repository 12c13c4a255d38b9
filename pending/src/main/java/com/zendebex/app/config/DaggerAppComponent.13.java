package com.zendebex.app.config;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopCalculator;
import com.cylania.fiftypercentpop.BackgroundExecutionFiftyPercentPopCalculator_Factory;
import com.cylania.fiftypercentpop.FiftyPercentPopManager;
import com.cylania.fiftypercentpop.FiftyPercentPopManager_Factory;
import com.cylania.fiftypercentpop.LocalFiftyPercentPopCalculator;
import com.cylania.fiftypercentpop.LocalFiftyPercentPopCalculator_Factory;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonArrayResponseConverter_Factory;
import com.cylania.tastylive.TastyliveStreamService_Factory;
import com.cylania.trade.service.ExpectedMoveRangeCalculator;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService;
import com.cylania.tw.service.TwTransactionService_Factory;
import com.cylania.tw.ui.manager.TwStreamerManager_Factory;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator_Factory;
import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.BackgroundExecutionService_Factory;
import com.zendebex.app.boulangerie.AndroidAsyncTaskServiceErrorListener;
import com.zendebex.app.boulangerie.AndroidAsyncTaskServiceErrorListener_Factory;
import com.zendebex.app.boulangerie.BoulangerieColumnConfigModels;
import com.zendebex.app.boulangerie.BoulangerieColumnConfigModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieFollowFeedModels;
import com.zendebex.app.boulangerie.BoulangerieFollowFeedModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieNetworkModels;
import com.zendebex.app.boulangerie.BoulangerieNetworkModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieOptionsTableModels;
import com.zendebex.app.boulangerie.BoulangerieOptionsTableModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieOrderModels;
import com.zendebex.app.boulangerie.BoulangerieOrderModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieOrderStatusModels;
import com.zendebex.app.boulangerie.BoulangerieOrderStatusModels_Factory;
import com.zendebex.app.boulangerie.BoulangeriePositionsManagerModels;
import com.zendebex.app.boulangerie.BoulangeriePositionsManagerModels_Factory;
import com.zendebex.app.boulangerie.BoulangeriePositionsModels;
import com.zendebex.app.boulangerie.BoulangeriePositionsModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieSessionModels;
import com.zendebex.app.boulangerie.BoulangerieSessionModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieSettingsModels;
import com.zendebex.app.boulangerie.BoulangerieSettingsModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieTableModels;
import com.zendebex.app.boulangerie.BoulangerieTableModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieTradeModels;
import com.zendebex.app.boulangerie.BoulangerieTradeModels_Factory;
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels;
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels_Factory;
import com.zendebex.app.boulangerie.OnboardingModels_Factory;
import com.zendebex.app.boulangerie.OrderChainsModels_Factory;
import com.zendebex.app.boulangerie.SplashModels_Factory;
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinatorImpl;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderControllerImpl;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderControllerImpl_Factory;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;
import com.zendebex.app.scenes.home.OtpControllersModule_ProvideLoginOneTimePasscodeControllerFactory;
import com.zendebex.app.scenes.home.OtpControllersModule_ProvideOneTimePasscodeControllerFactory;
import com.zendebex.app.scenes.order.orderstatus.AndroidComplexOrderManagerUiCallbacks;
import com.zendebex.app.scenes.order.orderstatus.AndroidManageOrderStatusActionHandler;
import com.zendebex.app.scenes.order.orderstatus.AndroidMobileManageOrderStatusActionHandler;
import com.zendebex.app.scenes.order.orderstatus.AndroidMobileManageOrderStatusActionHandler_Factory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_AndroidManageOrderStatusActionHandlerFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory;
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterViewModel_Factory;
import com.zendebex.app.scenes.useractivity.UserActivityHeaderViewModel_Factory;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistBoulangerieDelegateImpl_Factory;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistController;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistControllerImpl_Factory;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogBoulangerieDelegate;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl_Factory;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogControllerImpl;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogControllerImpl_Factory;
import com.zendebex.app.service.AndroidOtpHandler;
import com.zendebex.app.service.DefaultAndroidOtpHandler;
import com.zendebex.app.service.DefaultAndroidOtpHandler_Factory;
import com.zendebex.app.service.LoginAndroidOtpHandler_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import javax.inject.Provider;
import tasty.follow.net.FollowHttpClient;
import tasty.follow.net.FollowHttpClient_Factory;
import tasty.follow.net.FollowStreamer;
import tasty.follow.net.FollowStreamer_Factory;
import tasty.follow.service.TraderService_Factory;
import tasty.follow.service.UserService_Factory;
import tasty.follow.ui.FollowManager;
import tasty.follow.ui.FollowManager_Factory;
import tasty.follow.ui.TraderStreamerManager_Factory;
import tasty.mobile.MobileManageOrderStatusActionsMenuFactory_Factory;
import tasty.mobile.config.MobileAppTradingModule_ProvideTastyliveStreamsUrlFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideCapitalRequirementsTableConfigFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideOrderChainsTableConfigFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvidePositionTableConfigManagerFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideProTraderTableConfigManagerFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideTransactionTableConfigFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideWatchlistTableConfigManagerFactory;
import tasty.mobile.config.MobileBouleTableModule_ProvideYearToDateTableConfigFactory;
import tasty.mobile.config.SymbolSearchManagerModule_ProvideSymbolSearchManagerFactory;
import tasty.mobile.trade.EstimatedDollarAmountTextHelper;
import tasty.mobile.trade.EstimatedDollarAmountTextHelper_Factory_Factory;
import tasty.mobile.trade.EstimatedFractionalQuantityTextHelper;
import tasty.mobile.trade.EstimatedFractionalQuantityTextHelper_Factory_Factory;
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorHelper_Factory;
import tasty.ui.accounthistory.LiveTransactionsUpdater;
import tasty.ui.accounthistory.LiveTransactionsUpdater_Factory;
import tasty.ui.accounthistory.SelectedTransactionsManager_Factory;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.TransactionFilterState_Factory;
import tasty.ui.accounthistory.TransactionManager_Factory;
import tasty.ui.accounthistory.TransactionPaginatedColumnsManager_Factory;
import tasty.ui.accounthistory.YearToDatePaginatedColumnsManager_Factory;
import tasty.ui.accounthistory.YearToDateSummaryManager_Factory;
import tasty.ui.accounthistory.YearToDateTableManager_Factory;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.ComplexOrderManager;
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;
import tasty.ui.orderentry.complex.ComplexOrderManager_Factory;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderstatus.ComplexOrderStatusManager;
import tasty.ui.orderstatus.ComplexOrderStatusManager_Factory;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory_Factory;
import tasty.ui.orderstatus.OrderStatusActivityPreferenceAdapter_Factory;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsManager_Factory;
import tasty.ui.position.CapitalRequirementsPaginatedColumnsManager;
import tasty.ui.position.CapitalRequirementsPaginatedColumnsManager_Factory;
import tasty.ui.position.DeltaEtfEquivalentColumnRender;
import tasty.ui.position.DeltaEtfEquivalentColumnRender_Factory_Factory;
import tasty.ui.position.SpanScenariosManager_Factory;
import tasty.ui.position.SpanScenariosPaginatedColumnsManager_Factory;

public final class DaggerAppComponent {

  /**
   * Holds one provider per binding. Fields wrapped in DoubleCheck are single instances for the
   * life of this component; the rest build a new object on each get().
   */
  private static final class TwComponentImpl implements TwComponent {

    private Provider<AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl>
        addSymbolToNewWatchlistDialogBoulangerieDelegateImplProvider;

    private Provider<AddSymbolToNewWatchlistDialogControllerImpl>
        addSymbolToNewWatchlistDialogControllerImplProvider;

    private Provider<AndroidAsyncTaskServiceErrorListener>
        androidAsyncTaskServiceErrorListenerProvider;

    private Provider<AndroidComplexOrderManagerUiCallbacks>
        androidComplexOrderManagerUiCallbacksProvider;

    private Provider<AndroidManageOrderStatusActionHandler> androidManageOrderStatusActionHandlerProvider;

    private Provider<AndroidMobileManageOrderStatusActionHandler>
        androidMobileManageOrderStatusActionHandlerProvider;

    private Provider<BackgroundExecutionFiftyPercentPopCalculator>
        backgroundExecutionFiftyPercentPopCalculatorProvider;

    private Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

    private Provider<AddSymbolToNewWatchlistDialogBoulangerieDelegate>
        bindAddSymbolToNewWatchlistDialogBoulangerieDelegateProvider;

    private Provider<AndroidOtpHandler> bindDefaultAndroidOtpHandlerProvider;

    private Provider<AndroidOtpHandler> bindLoginAndroidOtpHandlerProvider;

    private Provider<ManageWatchlistController> bindManageWatchlistControllerProvider;

    private Provider<BoulangerieColumnConfigModels> boulangerieColumnConfigModelsProvider;

    private Provider<BoulangerieFollowFeedModels> boulangerieFollowFeedModelsProvider;

    private Provider<BoulangerieNetworkModels> boulangerieNetworkModelsProvider;

    private Provider<BoulangerieOptionsTableModels> boulangerieOptionsTableModelsProvider;

    private Provider<BoulangerieOrderModels> boulangerieOrderModelsProvider;

    private Provider<BoulangerieOrderStatusModels> boulangerieOrderStatusModelsProvider;

    private Provider<BoulangeriePositionsManagerModels>
        boulangeriePositionsManagerModelsProvider;

    private Provider<BoulangeriePositionsModels> boulangeriePositionsModelsProvider;

    private Provider<BoulangerieSessionModels> boulangerieSessionModelsProvider;

    private Provider<BoulangerieSettingsModels> boulangerieSettingsModelsProvider;

    private Provider<BoulangerieTableModels> boulangerieTableModelsProvider;

    private Provider<BoulangerieTradeModels> boulangerieTradeModelsProvider;

    private Provider<BoulangerieUserActivityModels> boulangerieUserActivityModelsProvider;

    private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

    private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

    private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

    private Provider<CachingRefinitivResearchService> cachingRefinitivResearchServiceProvider;

    private Provider<CapitalRequirementsManager> capitalRequirementsManagerProvider;

    private Provider<CapitalRequirementsPaginatedColumnsManager>
        capitalRequirementsPaginatedColumnsManagerProvider;

    private Provider<ColumnConfigCoordinatorImpl> columnConfigCoordinatorImplProvider;

    private Provider<ColumnConfigHeaderControllerImpl> columnConfigHeaderControllerImplProvider;

    private Provider<ComplexOrderManager> complexOrderManagerProvider;

    private Provider<ComplexOrderManagerUiCallbacks> complexOrderManagerUiCallbacksProvider;

    private Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider;

    private Provider<DefaultAndroidOtpHandler> defaultAndroidOtpHandlerProvider;

    private Provider<ExpectedMoveRangeCalculator> expectedMoveRangeCalculatorProvider;

    private Provider<DeltaEtfEquivalentColumnRender.Factory> factoryProvider12;

    private Provider<EstimatedDollarAmountTextHelper.Factory> factoryProvider13;

    private Provider<EstimatedFractionalQuantityTextHelper.Factory> factoryProvider14;

    private Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider;

    private Provider<FollowHttpClient> followHttpClientProvider;

    private Provider<FollowManager> followManagerProvider;

    private Provider<FollowStreamer> followStreamerProvider;

    private Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

    private Provider<HomeHeaderViewModel> homeHeaderViewModelProvider;

    private Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

    private Provider<LiveTransactionsUpdater> liveTransactionsUpdaterProvider;

    private Provider<LocalFiftyPercentPopCalculator> localFiftyPercentPopCalculatorProvider;

    // Wires the watchlist, capital requirements, account history, order status, trade and follow feed providers.
    private void initialize4() {
      // Nothing is built while this method runs; it only links providers together. A DoubleCheck
      // provider creates its object on the first get() and returns that same object on every later
      // call, even across threads. A bare factory creates a new object on every get(). Each create
      // call reads the current field values, so a provider field read before its assignment passes
      // a null provider along. Keep each assignment above every line that reads it.
      provideWatchlistTableConfigManagerProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideWatchlistTableConfigManagerFactory.create(AppComponentImpl.tableConfigStorageProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.preferencesProvider(appComponentImpl), AppComponentImpl.tableSettingsProvider(appComponentImpl)));
      // Three providers are built inline here. The Impl factory is unscoped, so injecting the Impl
      // type directly gives a new delegate each time. The interface binding wraps it in
      // DoubleCheck, so everything that asks for AddSymbolToNewWatchlistDialogBoulangerieDelegate
      // shares one delegate. The raw cast is needed because Provider<Impl> is not a
      // Provider<interface> in Java generics.
      addSymbolToNewWatchlistDialogControllerImplProvider = DoubleCheck.provider(AddSymbolToNewWatchlistDialogControllerImpl_Factory.create(bindAddSymbolToNewWatchlistDialogBoulangerieDelegateProvider = DoubleCheck.provider((Provider) (addSymbolToNewWatchlistDialogBoulangerieDelegateImplProvider = AddSymbolToNewWatchlistDialogBoulangerieDelegateImpl_Factory.create(AppComponentImpl.watchlistManagerProvider(appComponentImpl))))));
      // The controller is shared through the scoped interface binding.
      // manageWatchlistControllerImplProvider and manageWatchlistBoulangerieDelegateImplProvider
      // are unscoped and build a new object on each direct get().
      // provideWatchlistTableManagerProvider and watchlistCoordinatorImplProvider must already
      // hold providers at this point.
      bindManageWatchlistControllerProvider = DoubleCheck.provider((Provider) (manageWatchlistControllerImplProvider = ManageWatchlistControllerImpl_Factory.create(manageWatchlistBoulangerieDelegateImplProvider = ManageWatchlistBoulangerieDelegateImpl_Factory.create(provideWatchlistTableManagerProvider,
          AppComponentImpl.watchlistManagerProvider(appComponentImpl)), (Provider) watchlistCoordinatorImplProvider)));
      provideSymbolSearchManagerProvider = DoubleCheck.provider(SymbolSearchManagerModule_ProvideSymbolSearchManagerFactory.create(AppComponentImpl.symbolSearchHistoryProvider(appComponentImpl),
          AppComponentImpl.preferencesProvider(appComponentImpl), AppComponentImpl.sessionManagerProvider(appComponentImpl),
          (Provider) twSymbolSearchServiceProvider, AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.watchlistManagerProvider(appComponentImpl), (Provider) cachingRefinitivResearchServiceProvider));
      // The filter view model is scoped, so its state outlives any single screen that uses it.
      // quoteAlertsManagerProvider and quoteAlertCoordinatorImplProvider must already be set.
      quoteAlertFilterViewModelProvider = DoubleCheck.provider(QuoteAlertFilterViewModel_Factory.create(quoteAlertsManagerProvider,
          (Provider) quoteAlertCoordinatorImplProvider));
      // The raw cast exposes the coordinator implementation's provider as the type the factory
      // expects. That provider must already be assigned.
      columnConfigHeaderControllerImplProvider = DoubleCheck.provider(ColumnConfigHeaderControllerImpl_Factory.create((Provider) columnConfigCoordinatorImplProvider));
      provideCapitalRequirementsTableConfigProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideCapitalRequirementsTableConfigFactory.create(AppComponentImpl.tableConfigStorageProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.tableSettingsProvider(appComponentImpl)));
      // This manager is scoped. CapitalRequirementsManager and any other consumer share one column
      // state.
      capitalRequirementsPaginatedColumnsManagerProvider = DoubleCheck.provider(CapitalRequirementsPaginatedColumnsManager_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      // Unlike the capital requirements columns above, this provider is not scoped.
      // SpanScenariosManager holds its own instance, and any other consumer gets a fresh one.
      spanScenariosPaginatedColumnsManagerProvider = SpanScenariosPaginatedColumnsManager_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider);
      spanScenariosManagerProvider = DoubleCheck.provider(SpanScenariosManager_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          spanScenariosPaginatedColumnsManagerProvider));
      // capitalRequirementsPaginatedColumnsManagerProvider and spanScenariosManagerProvider are
      // assigned above and must stay above this line.
      capitalRequirementsManagerProvider = DoubleCheck.provider(CapitalRequirementsManager_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.capitalRequirementsServiceProvider(appComponentImpl), capitalRequirementsPaginatedColumnsManagerProvider,
          spanScenariosManagerProvider));
      userActivityHeaderViewModelProvider = DoubleCheck.provider(UserActivityHeaderViewModel_Factory.create(homeHeaderViewModelProvider));
      twTransactionServiceProvider = DoubleCheck.provider(TwTransactionService_Factory.create(AppComponentImpl.transactionApiProvider(appComponentImpl)));
      // This one scoped instance is shared by TransactionManager and
      // boulangerieUserActivityModelsProvider. A selection made through either one is visible to
      // the other.
      selectedTransactionsManagerProvider = DoubleCheck.provider(SelectedTransactionsManager_Factory.create());
      transactionPaginatedColumnsManagerProvider = DoubleCheck.provider(TransactionPaginatedColumnsManager_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      // TransactionFilterState is unscoped, so each TransactionManager creation gets its own
      // filter state. Because TransactionManager is scoped, only one filter state is actually in
      // use through it.
      transactionFilterStateProvider = TransactionFilterState_Factory.create(AppComponentImpl.sessionManagerProvider(appComponentImpl),
          AppComponentImpl.clockProvider(appComponentImpl));
      // sessionManagerProvider fills two separate constructor parameters here. Both receive the
      // same binding.
      transactionManagerProvider = DoubleCheck.provider(TransactionManager_Factory.create((Provider) twTransactionServiceProvider,
          AppComponentImpl.runLoopProvider(appComponentImpl), AppComponentImpl.sessionManagerProvider(appComponentImpl),
          selectedTransactionsManagerProvider, AppComponentImpl.loggerFactoryProvider(appComponentImpl),
          transactionPaginatedColumnsManagerProvider, AppComponentImpl.sessionManagerProvider(appComponentImpl),
          bouleColumnTextBundleFactoryProvider, transactionFilterStateProvider));
      // This summary is shared by yearToDateSummaryManagerProvider and
      // boulangerieUserActivityModelsProvider, so both observe the same selected state.
      selectedYearToDateSummaryManagerProvider = DoubleCheck.provider(SelectedYearToDateSummaryManager_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl)));
      // selectedYearToDateSummaryManagerProvider must be assigned first. It is read here and again
      // by the user activity models.
      yearToDateSummaryManagerProvider = DoubleCheck.provider(YearToDateSummaryManager_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          selectedYearToDateSummaryManagerProvider, AppComponentImpl.sessionManagerProvider(appComponentImpl)));
      yearToDatePaginatedColumnsManagerProvider = DoubleCheck.provider(YearToDatePaginatedColumnsManager_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, bouleColumnTextBundleFactoryProvider));
      // Both year-to-date providers it reads are assigned on the lines above.
      yearToDateTableManagerProvider = DoubleCheck.provider(YearToDateTableManager_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          yearToDateSummaryManagerProvider, yearToDatePaginatedColumnsManagerProvider,
          AppComponentImpl.sessionManagerProvider(appComponentImpl)));
      provideYearToDateTableConfigProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideYearToDateTableConfigFactory.create(AppComponentImpl.tableConfigStorageProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.tableSettingsProvider(appComponentImpl)));
      proTableOrderFormMutatorHelperProvider = DoubleCheck.provider(ProTableOrderFormMutatorHelper_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          orderEntryManagerProvider, bracketOrderEntryManagerProvider));
      // The default and login OTP flows each have their own AndroidOtpHandler binding, held in
      // separate fields. The default handler uses otpServiceProvider and sessionManagerProvider.
      // The login handler (line 304) uses only loginOtpServiceProvider. Swapping the fields would
      // pair a controller with the wrong service.
      provideOneTimePasscodeControllerProvider = DoubleCheck.provider(OtpControllersModule_ProvideOneTimePasscodeControllerFactory.create(bindDefaultAndroidOtpHandlerProvider = DoubleCheck.provider((Provider) (defaultAndroidOtpHandlerProvider = DefaultAndroidOtpHandler_Factory.create(AppComponentImpl.otpServiceProvider(appComponentImpl),
          AppComponentImpl.sessionManagerProvider(appComponentImpl))))));
      provideLoginOneTimePasscodeControllerProvider = DoubleCheck.provider(OtpControllersModule_ProvideLoginOneTimePasscodeControllerFactory.create(bindLoginAndroidOtpHandlerProvider = DoubleCheck.provider((Provider) (loginAndroidOtpHandlerProvider = LoginAndroidOtpHandler_Factory.create(AppComponentImpl.loginOtpServiceProvider(appComponentImpl))))));
      // preferencesProvider and sessionManagerProvider each appear twice, filling different
      // parameters with the same binding. The models object is unscoped and is rebuilt on every
      // get(). The managers it reads are scoped and shared.
      boulangerieSessionModelsProvider = BoulangerieSessionModels_Factory.create(AppComponentImpl.preferencesProvider(appComponentImpl),
          AppComponentImpl.sessionManagerProvider(appComponentImpl), AppComponentImpl.preferencesProvider(appComponentImpl),
          AppComponentImpl.accountsProvider(appComponentImpl), AppComponentImpl.sessionManagerProvider(appComponentImpl),
          AppComponentImpl.loginStateProvider(appComponentImpl), AppComponentImpl.sessionEventsProvider(appComponentImpl),
          AppComponentImpl.clockProvider(appComponentImpl));
      boulangerieTableModelsProvider = BoulangerieTableModels_Factory.create(bouleColumnMetaFactoryProvider);
      boulangerieOrderModelsProvider = BoulangerieOrderModels_Factory.create(orderEntryManagerProvider,
          provideTwAccountServiceProvider, orderEntryTimeInForceStateProvider,
          underlyingWorkingOrderStatusesManagerProvider);
      orderStatusMarketPricingCalculatorProvider = OrderStatusMarketPricingCalculator_Factory.create(AppComponentImpl.preferencesProvider(appComponentImpl),
          AppComponentImpl.runLoopProvider(appComponentImpl), AppComponentImpl.quoteManagerProvider(appComponentImpl));
      complexOrderStatusManagerProvider = DoubleCheck.provider(ComplexOrderStatusManager_Factory.create(AppComponentImpl.complexOrderServiceProvider(appComponentImpl)));
      // The interface binding is an unscoped pass-through over a scoped Android implementation.
      // Every ComplexOrderManagerUiCallbacks request therefore resolves to the one
      // AndroidComplexOrderManagerUiCallbacks. The local variable is the same object as
      // complexOrderManagerUiCallbacksProvider, narrowed by the cast.
      ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory uiCallbacksFactory = (ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory) (complexOrderManagerUiCallbacksProvider = ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory.create(androidComplexOrderManagerUiCallbacksProvider = DoubleCheck.provider(ManageOrderStatusesModule_Companion_AndroidComplexOrderManagerUiCallbacksFactory.create())));
      // uiCallbacksFactory is the complexOrderManagerUiCallbacksProvider assigned on line 317.
      // twComplexOrderEntryServiceProvider and underlyingPositionEntriesMapManagerProvider must
      // already be set.
      complexOrderManagerProvider = DoubleCheck.provider(ComplexOrderManager_Factory.create((Provider) twComplexOrderEntryServiceProvider,
          uiCallbacksFactory, bracketOrderEntryManagerProvider, underlyingPositionEntriesMapManagerProvider));
      // This handler works the same way as the UI callbacks above. Line 326 passes
      // androidManageOrderStatusActionHandlerProvider directly, and it yields the same instance
      // that the interface binding hands to the action menu factory.
      ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory actionHandlerFactory = (ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory) (manageOrderStatusActionHandlerProvider = ManageOrderStatusesModule_Companion_ManageOrderStatusActionHandlerFactory.create(androidManageOrderStatusActionHandlerProvider = DoubleCheck.provider(ManageOrderStatusesModule_Companion_AndroidManageOrderStatusActionHandlerFactory.create())));
      // complexOrderStatusManagerProvider and complexOrderManagerProvider are read here, so lines
      // 316 and 318 must come first.
      manageOrderStatusActionMenuFactoryProvider = DoubleCheck.provider(ManageOrderStatusActionMenuFactory_Factory.create(warningCancelOrderServiceProvider,
          complexOrderStatusManagerProvider, complexOrderManagerProvider, actionHandlerFactory));
      // The Android handler factory is unscoped. Only requests that go through
      // mobileManageOrderStatusActionHandlerProvider share a single instance; injecting
      // AndroidMobileManageOrderStatusActionHandler directly builds a new one.
      mobileManageOrderStatusActionHandlerProvider = DoubleCheck.provider(ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory.create(androidMobileManageOrderStatusActionHandlerProvider = AndroidMobileManageOrderStatusActionHandler_Factory.create(AppComponentImpl.navigatorProvider(appComponentImpl))));
      // This provider is unscoped. boulangerieOrderStatusModelsProvider and
      // boulangerieUserActivityModelsProvider get the same provider object, but each get() builds
      // a separate menu factory. The scoped dependencies behind it are still shared.
      MobileManageOrderStatusActionsMenuFactory_Factory actionsMenuFactory = (MobileManageOrderStatusActionsMenuFactory_Factory) (mobileManageOrderStatusActionsMenuFactoryProvider = MobileManageOrderStatusActionsMenuFactory_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          manageOrderStatusActionMenuFactoryProvider, mobileManageOrderStatusActionHandlerProvider));
      // actionsMenuFactory is the mobileManageOrderStatusActionsMenuFactoryProvider from line 324.
      boulangerieOrderStatusModelsProvider = BoulangerieOrderStatusModels_Factory.create(orderStatusMarketPricingCalculatorProvider,
          manageOrderStatusActionMenuFactoryProvider, actionsMenuFactory, androidManageOrderStatusActionHandlerProvider);
      boulangerieNetworkModelsProvider = BoulangerieNetworkModels_Factory.create(AppComponentImpl.networkStatusProvider(appComponentImpl));
      providePositionTableConfigManagerProvider = DoubleCheck.provider(MobileBouleTableModule_ProvidePositionTableConfigManagerFactory.create(AppComponentImpl.tableConfigStorageProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.preferencesProvider(appComponentImpl), AppComponentImpl.tableSettingsProvider(appComponentImpl)));
      // proTraderTableConfigProvider is an alias for provideProTraderTableConfigManagerProvider.
      // Line 381 reads the field, and both resolve to the same config manager.
      Provider proTraderTableConfigProvider = provideProTraderTableConfigManagerProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideProTraderTableConfigManagerFactory.create(AppComponentImpl.tableConfigStorageProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.preferencesProvider(appComponentImpl), AppComponentImpl.tableSettingsProvider(appComponentImpl)));
      // All three table config managers are scoped. The column config screen therefore edits the
      // same configs that the watchlist, positions and options table models read.
      boulangerieColumnConfigModelsProvider = BoulangerieColumnConfigModels_Factory.create(provideWatchlistTableConfigManagerProvider,
          providePositionTableConfigManagerProvider, proTraderTableConfigProvider);
      // deltaEtfRenderFactoryProvider and factoryProvider12 are the same scoped provider. The
      // render factory is shared by all positions models.
      Provider deltaEtfRenderFactoryProvider = factoryProvider12 = DoubleCheck.provider(DeltaEtfEquivalentColumnRender_Factory_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.preferencesProvider(appComponentImpl)));
      boulangeriePositionsModelsProvider = BoulangeriePositionsModels_Factory.create(providePositionTableConfigManagerProvider,
          positionManagerProvider, selectedPositionsManagerProvider,
          underlyingPositionEntriesMapManagerProvider, deltaEtfRenderFactoryProvider);
      // mobileManagePositionsViewActionMenuFactoryProvider and futuresRollEntryManagerProvider
      // must already be assigned.
      boulangeriePositionsManagerModelsProvider = BoulangeriePositionsManagerModels_Factory.create(selectedPositionsManagerProvider,
          underlyingWorkingOrderStatusesManagerProvider, mobileManagePositionsViewActionMenuFactoryProvider,
          futuresRollEntryManagerProvider);
      boulangerieSettingsModelsProvider = BoulangerieSettingsModels_Factory.create(AppComponentImpl.appSettingsProvider(appComponentImpl),
          AppComponentImpl.settingsServiceProvider(appComponentImpl), AppComponentImpl.tableSettingsProvider(appComponentImpl));
      orderStatusActivityPreferenceAdapterProvider = OrderStatusActivityPreferenceAdapter_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.preferencesProvider(appComponentImpl));
      provideTransactionTableConfigProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideTransactionTableConfigFactory.create(AppComponentImpl.tableConfigStorageProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.tableSettingsProvider(appComponentImpl)));
      // Many scoped providers assigned above feed this one. They include the transaction and
      // year-to-date managers, their table configs, and the order status menu factory. It must
      // therefore stay below all of them.
      boulangerieUserActivityModelsProvider = BoulangerieUserActivityModels_Factory.create(AppComponentImpl.accountsProvider(appComponentImpl),
          provideActivityTabOrderStatusManagerProvider, orderEntryLoadingStateProvider,
          provideTwAccountServiceProvider, complexOrderStatusManagerProvider,
          (Provider) twComplexOrderEntryServiceProvider, orderStatusActivityPreferenceAdapterProvider,
          AppComponentImpl.featureSettingsProvider(appComponentImpl), AppComponentImpl.sessionManagerProvider(appComponentImpl),
          provideTransactionTableConfigProvider, selectedTransactionsManagerProvider,
          provideYearToDateTableConfigProvider, transactionManagerProvider, yearToDateTableManagerProvider,
          selectedYearToDateSummaryManagerProvider, yearToDateSummaryManagerProvider,
          bouleColumnMetaFactoryProvider, mobileManageOrderStatusActionsMenuFactoryProvider);
      // The error listener must be assigned before line 362 reads it into
      // BackgroundExecutionService.
      androidAsyncTaskServiceErrorListenerProvider = DoubleCheck.provider(AndroidAsyncTaskServiceErrorListener_Factory.create());
      backgroundExecutionServiceProvider = DoubleCheck.provider(BackgroundExecutionService_Factory.create(AppComponentImpl.executorProvider(appComponentImpl),
          AppComponentImpl.runLoopProvider(appComponentImpl), (Provider) androidAsyncTaskServiceErrorListenerProvider));
      // The local raw variable and localFiftyPercentPopCalculatorProvider are the same scoped
      // provider. Background calculation runs the local calculator through
      // backgroundExecutionServiceProvider, so that field must be set first.
      Provider localPopCalculatorProvider = localFiftyPercentPopCalculatorProvider = DoubleCheck.provider(LocalFiftyPercentPopCalculator_Factory.create());
      // structureChangedTrackerProvider, marketChangedTrackerProvider and
      // orderEntryPricingStateProvider must already be assigned. The manager is scoped, so
      // boulangerieTradeModelsProvider always receives the same one.
      fiftyPercentPopManagerProvider = DoubleCheck.provider(FiftyPercentPopManager_Factory.create(backgroundExecutionFiftyPercentPopCalculatorProvider = DoubleCheck.provider(BackgroundExecutionFiftyPercentPopCalculator_Factory.create(backgroundExecutionServiceProvider,
          localPopCalculatorProvider)), structureChangedTrackerProvider, marketChangedTrackerProvider,
          orderEntryPricingStateProvider, AppComponentImpl.runLoopProvider(appComponentImpl)));
      // factoryProvider13 and factoryProvider14 are scoped text helper factories that
      // boulangerieTradeModelsProvider reads. Each depends only on runLoopProvider.
      factoryProvider13 = DoubleCheck.provider(EstimatedDollarAmountTextHelper_Factory_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl)));
      factoryProvider14 = DoubleCheck.provider(EstimatedFractionalQuantityTextHelper_Factory_Factory.create(AppComponentImpl.runLoopProvider(appComponentImpl)));
      // fiftyPercentPopManagerProvider and the two text helper factories are assigned just above.
      // The other order entry providers must already be set.
      boulangerieTradeModelsProvider = BoulangerieTradeModels_Factory.create(orderEntryBuilderProvider,
          orderEntryLoadingStateProvider, orderEntryManagerProvider, orderEntryPricingStateProvider,
          orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider,
          structureChangedTrackerProvider, orderEntryPriceStepHelperProvider,
          orderEntryStatisticsStateProvider, fiftyPercentPopManagerProvider,
          tradeViewTransitionHelperProvider, bracketOrderEntryManagerProvider,
          twAmarginationDryRunManagerProvider, orderEntryOptionChainStateProvider,
          AppComponentImpl.tradeSettingsProvider(appComponentImpl), tableExpirationRangeStateProvider, factoryProvider13,
          factoryProvider14, marketChangedTrackerProvider, orderEntryOrderFormStateHelperProvider);
      splashModelsProvider = SplashModels_Factory.create(AppComponentImpl.loginStateProvider(appComponentImpl),
          AppComponentImpl.featureSettingsProvider(appComponentImpl), AppComponentImpl.appVersionProvider(appComponentImpl));
      // expectedMoveRangeCalculatorProvider and the order entry state providers must already be
      // assigned.
      boulangerieOptionsTableModelsProvider = BoulangerieOptionsTableModels_Factory.create(provideProTraderTableConfigManagerProvider,
          tableExpirationRangeStateProvider, proTableManagerProvider, orderEntryLoadingStateProvider,
          structureChangedTrackerProvider, orderEntryLegSelectionTrackerProvider,
          orderEntryOptionChainStateProvider, orderEntryStatisticsStateProvider, quotePriceRangeStateProvider,
          expectedMoveRangeCalculatorProvider);
      // The follow feed environment takes no inputs and is resolved once. FollowHttpClient,
      // FollowStreamer and FollowManager all read this one value.
      provideFollowFeedEnvironmentProvider = DoubleCheck.provider(TwSessionModule_Companion_ProvideFollowFeedEnvironmentFactory.create());
      jsonArrayResponseConverterProvider = DoubleCheck.provider(JsonArrayResponseConverter_Factory.create(AppComponentImpl.jsonMapperProvider(appComponentImpl)));
      // followHttpClientProvider is assigned inside this expression. Line 396 reads it, so
      // UserService and TraderService share one scoped HTTP client. Keep line 396 below this line.
      traderServiceProvider = DoubleCheck.provider(TraderService_Factory.create(followHttpClientProvider = DoubleCheck.provider(FollowHttpClient_Factory.create(provideFollowFeedEnvironmentProvider,
          AppComponentImpl.httpClientProvider(appComponentImpl), AppComponentImpl.jsonMapperProvider(appComponentImpl),
          jsonArrayResponseConverterProvider, AppComponentImpl.followSessionProvider(appComponentImpl),
          AppComponentImpl.userAgentProvider(appComponentImpl), AppComponentImpl.loggerFactoryProvider(appComponentImpl)))));
      // The local variable and followStreamerProvider are the same scoped provider.
      // TraderStreamerManager is its only reader in this method.
      Provider streamerProvider = followStreamerProvider = DoubleCheck.provider(FollowStreamer_Factory.create(provideFollowFeedEnvironmentProvider,
          AppComponentImpl.webSocketFactoryProvider(appComponentImpl), AppComponentImpl.loggerFactoryProvider(appComponentImpl)));
      // traderServiceProvider and streamerProvider are read here, so lines 388 and 392 must come
      // first.
      traderStreamerManagerProvider = DoubleCheck.provider(TraderStreamerManager_Factory.create(traderServiceProvider,
          streamerProvider, AppComponentImpl.runLoopProvider(appComponentImpl)));
      userServiceProvider = DoubleCheck.provider(UserService_Factory.create(followHttpClientProvider));
      // FollowManager reads traderStreamerManagerProvider and userServiceProvider, assigned on the
      // lines above.
      followManagerProvider = DoubleCheck.provider(FollowManager_Factory.create(traderStreamerManagerProvider,
          traderServiceProvider, AppComponentImpl.followSessionProvider(appComponentImpl), AppComponentImpl.runLoopProvider(appComponentImpl),
          userServiceProvider, provideFollowFeedEnvironmentProvider));
      // The streams URL is memoized on first use. A later change to what appEnvironmentProvider
      // returns does not reach TastyliveStreamService once the URL has been resolved.
      provideTastyliveStreamsUrlProvider = DoubleCheck.provider(MobileAppTradingModule_ProvideTastyliveStreamsUrlFactory.create(AppComponentImpl.appEnvironmentProvider(appComponentImpl)));
      Provider streamServiceProvider = tastyliveStreamServiceProvider = DoubleCheck.provider(TastyliveStreamService_Factory.create(AppComponentImpl.httpClientProvider(appComponentImpl),
          AppComponentImpl.jsonMapperProvider(appComponentImpl), provideTastyliveStreamsUrlProvider));
      boulangerieFollowFeedModelsProvider = BoulangerieFollowFeedModels_Factory.create(followManagerProvider,
          streamServiceProvider);
      onboardingModelsProvider = OnboardingModels_Factory.create(AppComponentImpl.onboardingStateProvider(appComponentImpl),
          AppComponentImpl.appSettingsProvider(appComponentImpl));
      // The local variable and provideOrderChainsTableConfigProvider are the same scoped provider.
      // orderChainsTableManagerProvider must already be set before line 410.
      Provider orderChainsTableConfigProvider = provideOrderChainsTableConfigProvider = DoubleCheck.provider(MobileBouleTableModule_ProvideOrderChainsTableConfigFactory.create(AppComponentImpl.tableConfigStorageProvider(appComponentImpl),
          bouleColumnMetaFactoryProvider, AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.tableSettingsProvider(appComponentImpl)));
      orderChainsModelsProvider = OrderChainsModels_Factory.create(orderChainsTableManagerProvider, orderChainsTableConfigProvider);
      // LiveTransactionsUpdater wraps the scoped transactionManagerProvider. Streamer events
      // therefore update the same TransactionManager that boulangerieUserActivityModelsProvider
      // exposes. This line must stay above the set, which reads the field.
      liveTransactionsUpdaterProvider = DoubleCheck.provider(LiveTransactionsUpdater_Factory.create(transactionManagerProvider));
      // One single handler plus two handler collections.
      setOfTwStreamerEventHandlerProvider = SetFactory.builder(1, 2).addCollectionProvider(AppComponentImpl.coreStreamerEventHandlersProvider(appComponentImpl))
          .addCollectionProvider(AppComponentImpl.appStreamerEventHandlersProvider(appComponentImpl)).addProvider(liveTransactionsUpdaterProvider).build();
      // TwStreamerManager is scoped, so it reads the handler set once. Handlers contributed after
      // that first get() are never seen. The coreStreamerEventHandlersProvider and
      // appStreamerEventHandlersProvider collections, plus the single updater, make up the whole
      // set.
      twStreamerManagerProvider = DoubleCheck.provider(TwStreamerManager_Factory.create(AppComponentImpl.loggerFactoryProvider(appComponentImpl),
          AppComponentImpl.streamerConfigProvider(appComponentImpl), AppComponentImpl.sessionManagerProvider(appComponentImpl),
          AppComponentImpl.streamerAuthProvider(appComponentImpl), AppComponentImpl.streamerFactoryProvider(appComponentImpl),
          setOfTwStreamerEventHandlerProvider, AppComponentImpl.runLoopProvider(appComponentImpl),
          AppComponentImpl.networkMonitorProvider(appComponentImpl), AppComponentImpl.streamerSettingsProvider(appComponentImpl)));
    }
  }
}
