package com.zendebex.app.config;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.squareup.otto.Bus;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.LoginOneTimePasscodeFragment;
import com.zendebex.app.LoginOneTimePasscodeFragment_MembersInjector;
import com.zendebex.app.OneTimePasscodeController;
import com.zendebex.app.OneTimePasscodeFragment;
import com.zendebex.app.OneTimePasscodeFragment_MembersInjector;
import com.zendebex.app.fragment.BaseFragment_MembersInjector;
import com.zendebex.app.fragment.DatePickerFragment;
import com.zendebex.app.fragment.DatePickerFragment_MembersInjector;
import com.zendebex.app.fragment.orderentry.CurveFragment;
import com.zendebex.app.fragment.orderentry.CurveFragment_MembersInjector;
import com.zendebex.app.fragment.orderentry.CurveModeFragment;
import com.zendebex.app.fragment.orderentry.CurveModeFragment_MembersInjector;
import com.zendebex.app.fragment.orderentry.OrderSummaryFragment;
import com.zendebex.app.fragment.orderentry.OrderSummaryFragment_MembersInjector;
import com.zendebex.app.fragment.orderentry.OverviewHeaderFragment;
import com.zendebex.app.fragment.orderentry.OverviewHeaderFragment_MembersInjector;
import com.zendebex.app.scenes.home.HomeCoordinatorImpl;
import com.zendebex.app.scenes.home.HomeFragment;
import com.zendebex.app.scenes.home.HomeFragment_MembersInjector;
import com.zendebex.app.scenes.home.HomeViewModel;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsFragment;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsFragment_MembersInjector;
import com.zendebex.app.scenes.orderchains.view.OrderChainsFragment;
import com.zendebex.app.scenes.orderchains.view.OrderChainsFragment_MembersInjector;
import com.zendebex.app.scenes.positions.content.PositionsContentFragment;
import com.zendebex.app.scenes.positions.content.PositionsContentFragment_MembersInjector;
import com.zendebex.app.scenes.positions.content.grouped.BasePositionGroupedViewHolder_MembersInjector;
import com.zendebex.app.scenes.positions.content.grouped.PositionCategoryHeaderViewHolder;
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupFragment;
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryFragment;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryFragment_MembersInjector;
import com.zendebex.app.scenes.search.FilteredSearchFragment;
import com.zendebex.app.scenes.search.FilteredSearchFragment_MembersInjector;
import com.zendebex.app.scenes.trade.TradeCoordinatorImpl;
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationFragment;
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationFragment_MembersInjector;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationFragmentV2;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationFragmentV2_MembersInjector;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;
import com.zendebex.app.scenes.trade.options.OptionsTradeFragment;
import com.zendebex.app.scenes.trade.options.OptionsTradeFragment_MembersInjector;
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingFragment;
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingFragment_MembersInjector;
import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsFragment;
import com.zendebex.app.scenes.trade.options.settings.curve.CurveModeVisibilitySettingsFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadFragment;
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadFragment_MembersInjector;
import com.zendebex.app.scenes.useractivity.UserActivityModule_Companion_ActivityOrdersFiltersControllerFactory;
import com.zendebex.app.scenes.useractivity.orders.filter.OrdersFiltersFragment;
import com.zendebex.app.scenes.useractivity.orders.filter.OrdersFiltersFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistController;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistDialogFragment;
import com.zendebex.app.scenes.watchlist.manage.ManageWatchlistDialogFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistController;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistDialogFragment;
import com.zendebex.app.scenes.watchlist.select.NestedWatchlistDialogFragment_MembersInjector;
import com.zendebex.app.trade.TradingSessionFragment_MembersInjector;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.IndicatorsView;
import com.zendebex.app.view.IndicatorsView_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModelImpl;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import tasty.mobile.MobileAppSession;
import tasty.mobile.position.PositionIndicatorsHelper;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.OptionLegDragHelper;
import tasty.ui.orderentry.curve.StockLegDragHelper;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.SelectedPositionsManager;

// Helpers that inject members into the trading, positions, watchlist and login fragments.
// Members used here but declared elsewhere in this class:
//   private static final class AppComponentImpl implements AppComponent
//   static Provider getProvideAppTwSessionProvider(AppComponentImpl impl)
//   static Provider getProvideMobileAppSessionProvider(AppComponentImpl impl)
//   static Provider getRunLoopProvider(AppComponentImpl impl)
//   static Provider getStrategyPlayDetectionServiceProvider(AppComponentImpl impl)
//   static Provider getAppPrefsProvider(AppComponentImpl impl)
//   private CurveModeVisibilitySettingsControllerImpl curveModeVisibilitySettingsControllerImpl()
//   private CustomPositionGroupControllerViewModelImpl customPositionGroupControllerViewModelImpl()
//   private FilteredSearchViewModel filteredSearchViewModel()
//   private NumericalInputPadControllerImpl numericalInputPadControllerImpl()
//   private OptionsTradeControllerImpl optionsTradeControllerImpl()
//   private OptionsTradeSettingsControllerImpl optionsTradeSettingsControllerImpl()
//   private OrderChainsControllerImpl orderChainsControllerImpl()
//   private OrderConfirmationControllerImpl orderConfirmationControllerImpl()
//   private PositionsContentControllerImpl positionsContentControllerImpl()
public final class DaggerAppComponent {
  /**
   * Child component that fills the fields of fragments, dialogs, a view and a view holder.
   * Bindings it holds itself come from the provider fields below; app-wide ones (trade session,
   * app session, run loop, preferences, strategy detection) are read through the static getters on
   * appComponentImpl. Every provider field must be assigned before any inject method runs, or the
   * first get() throws a NullPointerException.
   */
  private static final class TwComponentImpl implements TwComponent {
    /**
     * Parent component; the only route to the app-wide providers used in the inject methods.
     */
    private final AppComponentImpl appComponentImpl;

    private Provider<Bus> provideBusProvider;

    private Provider<OneTimePasscodeController> provideOneTimePasscodeControllerProvider;

    private Provider<OneTimePasscodeController> provideLoginOneTimePasscodeControllerProvider;

    private Provider<MidNatViewModel.Factory> factoryProvider4;

    private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;

    private Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<PositionIndicatorsHelper.Factory> factoryProvider;

    private Provider<CurveDistributionState> curveDistributionStateProvider;

    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private Provider<StructureChangedTracker> structureChangedTrackerProvider;

    private Provider<CurveTicksState> curveTicksStateProvider;

    private Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

    private Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

    private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

    private Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

    private Provider<OptionLegDragHelper> optionLegDragHelperProvider;

    private Provider<StockLegDragHelper> stockLegDragHelperProvider;

    private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<HomeCoordinatorImpl> homeCoordinatorImplProvider;

    private Provider<ManageWatchlistController> bindManageWatchlistControllerProvider;

    private Provider<NestedWatchlistController> bindNestedWatchlistControllerProvider;

    private Provider<OrderEntryBuilder> orderEntryBuilderProvider;

    private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

    private Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;

    private Provider<TradeCoordinatorImpl> tradeCoordinatorImplProvider;

    /**
     * Fills every CurveFragment member and returns the same instance. Most members are resolved
     * now with get(), so their bindings are built when the fragment is injected. The order entry
     * manager, the two drag helpers and the quote price range state are instead wrapped by
     * DoubleCheck.lazy: nothing is built until the fragment first calls get() on them, and later
     * calls return that first object.
     */
    private CurveFragment injectCurveFragment(CurveFragment instance) {
      // The bus goes through CurveFragment's own injector rather than BaseFragment's as in the
      // other curve fragment, so changing where the bus member is declared means changing this
      // call.
      CurveFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      CurveFragment_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      CurveFragment_MembersInjector.injectUnderlyingWorkingOrderStatusesManager(instance, underlyingWorkingOrderStatusesManagerProvider.get());
      CurveFragment_MembersInjector.injectStatisticsState(instance, orderEntryStatisticsStateProvider.get());
      CurveFragment_MembersInjector.injectSelectionTracker(instance, orderEntryLegSelectionTrackerProvider.get());
      CurveFragment_MembersInjector.injectOrderEntryLoadingState(instance, orderEntryLoadingStateProvider.get());
      CurveFragment_MembersInjector.injectOrderEntryOptionChainState(instance, orderEntryOptionChainStateProvider.get());
      CurveFragment_MembersInjector.injectDistributionState(instance, curveDistributionStateProvider.get());
      CurveFragment_MembersInjector.injectStructureChangedTracker(instance, structureChangedTrackerProvider.get());
      CurveFragment_MembersInjector.injectCurveTicksState(instance, curveTicksStateProvider.get());
      // The parent getters return a raw Provider, so each value is cast to the member's type. A
      // binding of a different type fails here with a ClassCastException during injection.
      CurveFragment_MembersInjector.injectTradeSession(instance, (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get());
      CurveFragment_MembersInjector.injectSelectedPositionsManager(instance, selectedPositionsManagerProvider.get());
      CurveFragment_MembersInjector.injectOptionLegDragHelper(instance, DoubleCheck.lazy(optionLegDragHelperProvider));
      CurveFragment_MembersInjector.injectStockLegDragHelper(instance, DoubleCheck.lazy(stockLegDragHelperProvider));
      CurveFragment_MembersInjector.injectQuotePriceRangeState(instance, DoubleCheck.lazy(curveQuotePriceRangeStateProvider));
      // Shared view model factory; the liquidity details, news story and confirmation V2 screens
      // take the same provider.
      CurveFragment_MembersInjector.injectCurveFragmentViewModelFactory(instance, viewModelFactoryProvider.get());
      CurveFragment_MembersInjector.injectAppSession(instance, (MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl).get());
      CurveFragment_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      CurveFragment_MembersInjector.injectAppPrefs(instance, (AppPrefs) AppComponentImpl.getAppPrefsProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Base class member first (the bus via BaseFragment's injector), then CurveModeFragment's own.
     * Pricing state, mutation helper and order entry manager are lazy, built on first use; the
     * rest are resolved here.
     */
    private CurveModeFragment injectCurveModeFragment(CurveModeFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      CurveModeFragment_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      CurveModeFragment_MembersInjector.injectStructureChangedTracker(instance, structureChangedTrackerProvider.get());
      CurveModeFragment_MembersInjector.injectOrderEntryMutatorService(instance, orderEntryMutatorServiceProvider.get());
      CurveModeFragment_MembersInjector.injectSelectionTracker(instance, orderEntryLegSelectionTrackerProvider.get());
      CurveModeFragment_MembersInjector.injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
      CurveModeFragment_MembersInjector.injectOrderEntryMutationHelper(instance, DoubleCheck.lazy(orderEntryMutationHelperProvider));
      CurveModeFragment_MembersInjector.injectOrderEntryLoadingState(instance, orderEntryLoadingStateProvider.get());
      CurveModeFragment_MembersInjector.injectOrderEntryBuilder(instance, orderEntryBuilderProvider.get());
      CurveModeFragment_MembersInjector.injectStrategyPlayDetectionService(instance, (StrategyPlayDetectionService) AppComponentImpl.getStrategyPlayDetectionServiceProvider(appComponentImpl).get());
      CurveModeFragment_MembersInjector.injectOrderEntryPreferenceHelper(instance, orderEntryPreferenceHelperProvider.get());
      CurveModeFragment_MembersInjector.injectStepHelper(instance, orderEntryPriceStepHelperProvider.get());
      CurveModeFragment_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      // factoryProvider4 supplies MidNatViewModel.Factory; the fragment gets the factory, not a
      // view model.
      CurveModeFragment_MembersInjector.injectMidNatViewModelFactory(instance, factoryProvider4.get());
      return instance;
    }

    /**
     * These single-member methods take their controller or view model from a method on this
     * component rather than a provider field, so it is requested again on every injection.
     */
    private CurveModeVisibilitySettingsFragment injectCurveModeVisibilitySettingsFragment(CurveModeVisibilitySettingsFragment instance) {
      CurveModeVisibilitySettingsFragment_MembersInjector.injectController(instance, curveModeVisibilitySettingsControllerImpl());
      return instance;
    }

    private CustomPositionGroupFragment injectCustomPositionGroupFragment(CustomPositionGroupFragment instance) {
      CustomPositionGroupFragment_MembersInjector.injectViewModel(instance, customPositionGroupControllerViewModelImpl());
      return instance;
    }

    private DatePickerFragment injectDatePickerFragment(DatePickerFragment instance) {
      DatePickerFragment_MembersInjector.injectAppPrefs(instance, (AppPrefs) AppComponentImpl.getAppPrefsProvider(appComponentImpl).get());
      return instance;
    }

    private FilteredSearchFragment injectFilteredSearchFragment(FilteredSearchFragment instance) {
      FilteredSearchFragment_MembersInjector.injectViewModel(instance, filteredSearchViewModel());
      return instance;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectViewModel(instance, homeViewModelProvider.get());
      HomeFragment_MembersInjector.injectHomeCoordinator(instance, homeCoordinatorImplProvider.get());
      return instance;
    }

    private IndicatorsView injectIndicatorsView(IndicatorsView instance) {
      // Receives the PositionIndicatorsHelper factory, not a helper, so the view builds its own
      // helper from it.
      IndicatorsView_MembersInjector.injectFactory(instance, factoryProvider.get());
      return instance;
    }

    /**
     * AlertsViewModelImpl is constructed directly on every injection, so each full-screen dialog
     * gets its own alerts view model and none is shared between dialogs.
     */
    private LiquidityAllocationDetailsFragment injectLiquidityAllocationDetailsFragment(LiquidityAllocationDetailsFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      LiquidityAllocationDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same order as OneTimePasscodeFragment: the alerts view model, then the base controller from
     * the generic passcode provider, then the login controller from its own provider. Both
     * controllers have the same type, so swapping the two provider fields compiles and hands the
     * wrong controller to each member.
     */
    private LoginOneTimePasscodeFragment injectLoginOneTimePasscodeFragment(LoginOneTimePasscodeFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      OneTimePasscodeFragment_MembersInjector.injectController(instance, provideOneTimePasscodeControllerProvider.get());
      LoginOneTimePasscodeFragment_MembersInjector.injectController(instance, provideLoginOneTimePasscodeControllerProvider.get());
      return instance;
    }

    /**
     * Here the controller is set before the alerts view model. Both are independent, so the order
     * has no effect.
     */
    private ManageWatchlistDialogFragment injectManageWatchlistDialogFragment(ManageWatchlistDialogFragment instance) {
      ManageWatchlistDialogFragment_MembersInjector.injectController(instance, bindManageWatchlistControllerProvider.get());
      ManageWatchlistDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      return instance;
    }

    private NestedWatchlistDialogFragment injectNestedWatchlistDialogFragment(NestedWatchlistDialogFragment instance) {
      NestedWatchlistDialogFragment_MembersInjector.injectController(instance, bindNestedWatchlistControllerProvider.get());
      return instance;
    }

    private NewsStoryFragment injectNewsStoryFragment(NewsStoryFragment instance) {
      NewsStoryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private NumericalInputPadFragment injectNumericalInputPadFragment(NumericalInputPadFragment instance) {
      NumericalInputPadFragment_MembersInjector.injectController(instance, numericalInputPadControllerImpl());
      return instance;
    }

    private OneTimePasscodeFragment injectOneTimePasscodeFragment(OneTimePasscodeFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      OneTimePasscodeFragment_MembersInjector.injectController(instance, provideOneTimePasscodeControllerProvider.get());
      return instance;
    }

    private OptionsTradeFragment injectOptionsTradeFragment(OptionsTradeFragment instance) {
      OptionsTradeFragment_MembersInjector.injectController(instance, optionsTradeControllerImpl());
      return instance;
    }

    private OptionsTradeSettingFragment injectOptionsTradeSettingFragment(OptionsTradeSettingFragment instance) {
      OptionsTradeSettingFragment_MembersInjector.injectController(instance, optionsTradeSettingsControllerImpl());
      return instance;
    }

    private OrderChainsFragment injectOrderChainsFragment(OrderChainsFragment instance) {
      OrderChainsFragment_MembersInjector.injectController(instance, orderChainsControllerImpl());
      return instance;
    }

    private OrderConfirmationFragment injectOrderConfirmationFragment(OrderConfirmationFragment instance) {
      OrderConfirmationFragment_MembersInjector.injectController(instance, orderConfirmationControllerImpl());
      return instance;
    }

    private OrderConfirmationFragmentV2 injectOrderConfirmationFragmentV2(OrderConfirmationFragmentV2 instance) {
      OrderConfirmationFragmentV2_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Members are set base class first: BaseFragment's bus, TradingSessionFragment's trade
     * session, then OrderSummaryFragment's own. The order entry manager and pricing state are
     * lazy, while loading and statistics state are resolved during injection.
     */
    private OrderSummaryFragment injectOrderSummaryFragment(OrderSummaryFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      TradingSessionFragment_MembersInjector.injectTradeSession(instance, (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get());
      OrderSummaryFragment_MembersInjector.injectAppSession(instance, (MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(appComponentImpl).get());
      OrderSummaryFragment_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      OrderSummaryFragment_MembersInjector.injectLoadingState(instance, orderEntryLoadingStateProvider.get());
      OrderSummaryFragment_MembersInjector.injectStatisticsState(instance, orderEntryStatisticsStateProvider.get());
      OrderSummaryFragment_MembersInjector.injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
      return instance;
    }

    private OrdersFiltersFragment injectOrdersFiltersFragment(OrdersFiltersFragment instance) {
      // No provider field here; the module's static method is called directly, so the fragment
      // gets whatever it returns on each injection.
      OrdersFiltersFragment_MembersInjector.injectOrdersFiltersController(instance, UserActivityModule_Companion_ActivityOrdersFiltersControllerFactory.activityOrdersFiltersController());
      return instance;
    }

    /**
     * Same base class first order as the order summary screen, plus the trade coordinator. The
     * order entry manager is the only lazy member.
     */
    private OverviewHeaderFragment injectOverviewHeaderFragment(OverviewHeaderFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      TradingSessionFragment_MembersInjector.injectTradeSession(instance, (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl).get());
      OverviewHeaderFragment_MembersInjector.injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
      OverviewHeaderFragment_MembersInjector.injectOrderEntryLoadingState(instance, orderEntryLoadingStateProvider.get());
      OverviewHeaderFragment_MembersInjector.injectOrderEntryStatisticsState(instance, orderEntryStatisticsStateProvider.get());
      OverviewHeaderFragment_MembersInjector.injectTradeCoordinator(instance, tradeCoordinatorImplProvider.get());
      return instance;
    }

    /**
     * Only the run loop is set, through the injector of the base grouped view holder; the header
     * holder adds no members of its own.
     */
    private PositionCategoryHeaderViewHolder injectPositionCategoryHeaderViewHolder(PositionCategoryHeaderViewHolder instance) {
      BasePositionGroupedViewHolder_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    private PositionsContentFragment injectPositionsContentFragment(PositionsContentFragment instance) {
      PositionsContentFragment_MembersInjector.injectController(instance, positionsContentControllerImpl());
      return instance;
    }
  }
}
