package com.zendebex.app.config;
import android.content.Context;
import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.AppProgressDialogViewModel;
import com.zendebex.app.scenes.crypto.CryptoViewModel;
import com.zendebex.app.scenes.dashboard.DashboardViewModel;
import com.zendebex.app.scenes.fx.FxViewModel;
import com.zendebex.app.scenes.home.HomeCoordinatorImpl;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsDelegateImpl;
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsViewModel;
import com.zendebex.app.scenes.orderchains.OrderChainsControllerImpl;
import com.zendebex.app.scenes.positions.PositionsAppServiceImpl;
import com.zendebex.app.scenes.positions.PositionsControllerImpl;
import com.zendebex.app.scenes.positions.PositionsCoordinatorImpl;
import com.zendebex.app.scenes.positions.content.PositionsContentControllerImpl;
import com.zendebex.app.scenes.positions.filter.PositionsFilterViewModel;
import com.zendebex.app.scenes.positions.manage.ManagePositionsViewModel;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel;
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryViewModel;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsAdapterImpl;
import com.zendebex.app.scenes.settings.models.NotificationSettingsState;
import com.zendebex.app.scenes.sidemenu.SideMenuControllerImpl;
import com.zendebex.app.scenes.sidemenu.SideMenuCoordinatorImpl;
import com.zendebex.app.scenes.trade.TradeControllerImpl;
import com.zendebex.app.scenes.trade.TradeCoordinatorImpl;
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationControllerImpl;
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationViewModelV2;
import com.zendebex.app.scenes.trade.header.TradeInformationBoulangerieDelegateImpl;
import com.zendebex.app.scenes.trade.header.TradeInformationControllerImpl;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;
import com.zendebex.app.scenes.trade.options.OptionsTradeControllerImpl;
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingsBoulangerieDelegateImpl;
import com.zendebex.app.scenes.trade.options.settings.OptionsTradeSettingsControllerImpl;
import com.zendebex.app.scenes.trade.options.table.OptionsTableControllerImpl;
import com.zendebex.app.scenes.trade.options.table.OptionsTableTradePanelDelegateImpl;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel;
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorControllerImpl;
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeControllerImpl;
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentControllerImpl;
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadControllerImpl;
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesControllerImpl;
import com.zendebex.app.scenes.trade.underlying.zeroHash.IsAtScrollViewBottomViewModel;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogFragment;
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.TransferMoneyState;
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersAppServiceImpl;
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersControllerImpl;
import com.zendebex.app.scenes.useractivity.transactions.TransactionsControllerImpl;
import com.zendebex.app.view.alerts.AlertsViewModelImpl;

import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;
import tasty.mobile.MobileAppSession;
import tasty.mobile.OrderEntryOrderFormStateHelper;
import tasty.mobile.position.MobileManagePositionsViewActionMenuFactory;
import tasty.mobile.session.SessionFacade;
import tasty.mobile.trade.TradeViewTransitionHelper;
import tasty.mobile.trade.mutators.ProTableOrderFormMutatorHelper;
import tasty.runloop.RunLoop;
import tasty.ui.CallToActionManager;
import tasty.ui.SymbolSearchManager;
import tasty.ui.orderchains.OrderChainsTableManager;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.SelectedPositionsManager;

/**
 * Wiring for the application's object graph. Each component builds its objects from
 * javax.inject.Provider instances; whether a get() call returns a shared or a fresh object depends
 * on the provider, so the methods below make no promise about sharing.
 */
public final class DaggerAppComponent {

    /**
     * Subcomponent that holds the trade, positions and order-entry objects and reaches into
     * AppComponentImpl for app-wide ones such as the RunLoop, the sessions and analytics. Its
     * provider fields are not final and start as null. They must be assigned before any accessor
     * or factory method below runs, or those calls fail with a NullPointerException.
     */
    private static final class TwComponentImpl implements TwComponent {
        /**
         * Parent component. Every app-wide dependency is looked up through its static provider
         * accessors instead of being stored here.
         */
        private final AppComponentImpl appComponentImpl;
        private Provider<TradeCoordinatorImpl> tradeCoordinatorImplProvider;
        private Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;
        private Provider<LiquidityAllocationDetailsViewModel> liquidityAllocationDetailsViewModelProvider;
        private Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;
        private Provider<CallToActionManager> callToActionManagerProvider;
        private Provider<SymbolSearchManager> provideSymbolSearchManagerProvider;
        private Provider<PositionTableState> providePositionTableStateProvider;
        private Provider<TwAmarginationDryRunManager> twAmarginationDryRunManagerProvider;
        private Provider<TransferMoneyState.Details> providesTransferDetailsStateProvider;
        private Provider<TransferMoneyState.Confirmation> providesTransferDetailsConfirmationStateProvider;
        private Provider<StructureChangedTracker> structureChangedTrackerProvider;
        private Provider<FxViewModel> fxViewModelProvider;
        private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;
        private Provider<QuoteAlertCreateViewModel> quoteAlertCreateViewModelProvider;
        /**
         * The numeric suffix is part of the field name and has to stay matched with every use.
         * factoryProvider4 supplies MidNatViewModel.Factory and factoryProvider9 supplies
         * LimitPriceLockViewModel.Factory.
         */
        private Provider<MidNatViewModel.Factory> factoryProvider4;
        private Provider<LimitPriceLockViewModel.Factory> factoryProvider9;
        private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;
        private Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;
        private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;
        private Provider<OrderEntryOrderFormStateHelper> orderEntryOrderFormStateHelperProvider;
        private Provider<OrderEntryOptionChainState> orderEntryOptionChainStateProvider;
        private Provider<PositionManager> positionManagerProvider;
        private Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;
        private Provider<SelectedPositionsManager> selectedPositionsManagerProvider;
        private Provider<OrderEntryManager> orderEntryManagerProvider;
        private Provider<HomeCoordinatorImpl> homeCoordinatorImplProvider;
        private Provider<PositionsCoordinatorImpl> positionsCoordinatorImplProvider;
        private Provider<SideMenuCoordinatorImpl> sideMenuCoordinatorImplProvider;
        private Provider<TwCommunicationPreferenceService> twCommunicationPreferenceServiceProvider;
        private Provider<CryptoViewModel> cryptoViewModelProvider;
        private Provider<HomeHeaderViewModel> homeHeaderViewModelProvider;
        private Provider<DashboardViewModel> dashboardViewModelProvider;
        private Provider<NewsStoryViewModel> newsStoryViewModelProvider;
        private Provider<MobileManagePositionsViewActionMenuFactory> mobileManagePositionsViewActionMenuFactoryProvider;
        private Provider<ProTableOrderFormMutatorHelper> proTableOrderFormMutatorHelperProvider;
        private Provider<ManagePositionsViewModel> managePositionsViewModelProvider;
        private Provider<PositionsFilterViewModel> positionsFilterViewModelProvider;
        private Provider<ProTableManager> proTableManagerProvider;
        private Provider<OrderConfirmationViewModelV2> orderConfirmationViewModelV2Provider;
        private Provider<OrderChainsTableManager> orderChainsTableManagerProvider;
        private Provider<ViewModelFactory> viewModelFactoryProvider;
        private Provider<ManageOrderStatusActionsDelegateImpl> manageOrderStatusActionsDelegateImplProvider;

        /**
         * These static accessors hand out the stored provider itself, typed as a raw Provider.
         * Callers must cast what get() returns, and they receive null if the field has not been
         * assigned yet.
         */
        static Provider getCryptoViewModelProvider(TwComponentImpl impl) {
            return impl.cryptoViewModelProvider;
        }

        static Provider getDashboardViewModelProvider(TwComponentImpl impl) {
            return impl.dashboardViewModelProvider;
        }

        static Provider getFxViewModelProvider(TwComponentImpl impl) {
            return impl.fxViewModelProvider;
        }

        static Provider getHomeCoordinatorImplProvider(TwComponentImpl impl) {
            return impl.homeCoordinatorImplProvider;
        }

        static Provider getHomeHeaderViewModelProvider(TwComponentImpl impl) {
            return impl.homeHeaderViewModelProvider;
        }

        static Provider getLiquidityAllocationDetailsViewModelProvider(TwComponentImpl impl) {
            return impl.liquidityAllocationDetailsViewModelProvider;
        }

        static Provider getManagePositionsViewModelProvider(TwComponentImpl impl) {
            return impl.managePositionsViewModelProvider;
        }

        static Provider getNewsStoryViewModelProvider(TwComponentImpl impl) {
            return impl.newsStoryViewModelProvider;
        }

        static Provider getOrderConfirmationViewModelV2Provider(TwComponentImpl impl) {
            return impl.orderConfirmationViewModelV2Provider;
        }

        static Provider getPositionsFilterViewModelProvider(TwComponentImpl impl) {
            return impl.positionsFilterViewModelProvider;
        }

        static Provider getProvideSymbolSearchManagerProvider(TwComponentImpl impl) {
            return impl.provideSymbolSearchManagerProvider;
        }

        static Provider getProvidesTransferDetailsConfirmationStateProvider(TwComponentImpl impl) {
            return impl.providesTransferDetailsConfirmationStateProvider;
        }

        static Provider getProvidesTransferDetailsStateProvider(TwComponentImpl impl) {
            return impl.providesTransferDetailsStateProvider;
        }

        static Provider getQuoteAlertCreateViewModelProvider(TwComponentImpl impl) {
            return impl.quoteAlertCreateViewModelProvider;
        }

        /**
         * Field injection for a fragment whose instance is created elsewhere. The factory comes
         * from a provider, but the AlertsViewModelImpl is constructed anew on every call, so each
         * injected fragment gets its own alerts view model. The same instance is returned so the
         * call can be chained.
         */
        private ZeroHashDialogFragment injectZeroHashDialogFragment(ZeroHashDialogFragment instance) {
            ZeroHashDialogFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
            ZeroHashDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
            return instance;
        }

        /**
         * Creates a new view model on every call. Because of this, OrderConfirmationControllerImpl
         * and UnderlyingTradeContentControllerImpl never share one, and scroll state in one screen
         * does not leak into the other.
         */
        private IsAtScrollViewBottomViewModel isAtScrollViewBottomViewModel() {
            return new IsAtScrollViewBottomViewModel((RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get());
        }

        private NotificationSettingsState notificationSettingsState() {
            // The mobile-session provider result is cast to AppSession here and to
            // MobileAppSession elsewhere, so the object it yields must implement both types.
            // Otherwise the cast throws a ClassCastException when the object is built.
            return new NotificationSettingsState((AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), this.twCommunicationPreferenceServiceProvider.get(), (AppProgressDialogViewModel) AppComponentImpl.getAppProgressDialogViewModelProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get(), (Context) AppComponentImpl.getProvideApplicationContextProvider(this.appComponentImpl).get());
        }

        /**
         * The arguments are positional and must follow the constructor's parameter order. The two
         * factory providers have different types, so swapping them fails to compile rather than
         * silently mixing them up.
         */
        private NumericalInputPadControllerImpl numericalInputPadControllerImpl() {
            return new NumericalInputPadControllerImpl(this.factoryProvider4.get(), this.orderEntryPricingStateProvider.get(), this.futuresRollEntryManagerProvider.get());
        }

        /**
         * Every call builds a new OptionsTableTradePanelDelegateImpl through
         * optionsTableTradePanelDelegateImpl(), which also builds its own goodTillDateViewModel().
         * Only the objects fetched through providers can be shared between controllers.
         */
        private OptionsTableControllerImpl optionsTableControllerImpl() {
            return new OptionsTableControllerImpl(this.tradeCoordinatorImplProvider.get(), (Context) AppComponentImpl.getProvideApplicationContextProvider(this.appComponentImpl).get(), this.selectedPositionsManagerProvider.get(), this.orderEntryManagerProvider.get(), optionsTableTradePanelDelegateImpl(), this.proTableManagerProvider.get(), (MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get());
        }

        private OptionsTableTradePanelDelegateImpl optionsTableTradePanelDelegateImpl() {
            // This delegate takes sixteen positional arguments, and several of them are
            // order-entry state objects. When the constructor changes, this list has to change
            // with it in the same order. Each call to this method constructs a new delegate.
            return new OptionsTableTradePanelDelegateImpl(this.factoryProvider4.get(), this.orderEntryPricingStateProvider.get(), this.factoryProvider9.get(), this.proTableOrderFormMutatorHelperProvider.get(), goodTillDateViewModel(), this.orderEntryOptionChainStateProvider.get(), this.orderEntryLegSelectionTrackerProvider.get(), this.orderEntryMutationHelperProvider.get(), this.orderEntryOrderFormStateHelperProvider.get(), this.orderEntryLoadingStateProvider.get(), this.bracketOrderEntryManagerProvider.get(), this.structureChangedTrackerProvider.get(), this.orderEntryManagerProvider.get(), (StrategyPlayDetectionService) AppComponentImpl.getStrategyPlayDetectionServiceProvider(this.appComponentImpl).get(), this.proTableManagerProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get());
        }

        private OptionsTradeControllerImpl optionsTradeControllerImpl() {
            // Builds the whole options-table chain again on every call: table controller, trade
            // panel delegate and good-till-date view model.
            return new OptionsTradeControllerImpl(optionsTableControllerImpl(), this.tradeCoordinatorImplProvider.get());
        }

        private OptionsTradeSettingsBoulangerieDelegateImpl optionsTradeSettingsBoulangerieDelegateImpl() {
            // The same mobile-session object is cast to MobileAppSession here and to AppSession in
            // other methods.
            return new OptionsTradeSettingsBoulangerieDelegateImpl((MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), this.orderEntryOptionChainStateProvider.get(), this.proTableManagerProvider.get());
        }

        private OptionsTradeSettingsControllerImpl optionsTradeSettingsControllerImpl() {
            // Each settings controller gets a newly built delegate, not a shared one.
            return new OptionsTradeSettingsControllerImpl(optionsTradeSettingsBoulangerieDelegateImpl());
        }

        private OrderChainsControllerImpl orderChainsControllerImpl() {
            return new OrderChainsControllerImpl(this.mobileManagePositionsViewActionMenuFactoryProvider.get());
        }

        private OrderConfirmationControllerImpl orderConfirmationControllerImpl() {
            // TradeSession is taken from the AppTwSession provider, so that object must also
            // implement TradeSession. PositionsAppServiceImpl and SideMenuControllerImpl cast the
            // same provider's result to AppTwSession.
            return new OrderConfirmationControllerImpl(this.tradeCoordinatorImplProvider.get(), this.tradeViewTransitionHelperProvider.get(), this.orderEntryLoadingStateProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), (AppProgressDialogViewModel) AppComponentImpl.getAppProgressDialogViewModelProvider(this.appComponentImpl).get(), (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), this.homeCoordinatorImplProvider.get(), this.orderEntryManagerProvider.get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get(), isAtScrollViewBottomViewModel());
        }

        private PositionsAppServiceImpl positionsAppServiceImpl() {
            // A new service is created on each call, so PositionsControllerImpl and any other
            // caller each hold their own instance over the same position table state.
            return new PositionsAppServiceImpl(this.providePositionTableStateProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), (AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (AccountService) AppComponentImpl.getAccountServiceProvider(this.appComponentImpl).get());
        }

        private PositionsContentControllerImpl positionsContentControllerImpl() {
            return new PositionsContentControllerImpl(this.orderChainsTableManagerProvider.get(), this.positionsCoordinatorImplProvider.get(), this.positionManagerProvider.get(), this.tradeViewTransitionHelperProvider.get(), this.homeCoordinatorImplProvider.get());
        }

        private PositionsControllerImpl positionsControllerImpl() {
            // The position table state is passed here directly and also through the nested
            // PositionsAppServiceImpl. Whether both references point to one object depends on how
            // providePositionTableStateProvider is scoped.
            return new PositionsControllerImpl(this.providePositionTableStateProvider.get(), positionsAppServiceImpl(), this.selectedPositionsManagerProvider.get(), this.mobileManagePositionsViewActionMenuFactoryProvider.get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), this.positionsCoordinatorImplProvider.get(), this.positionManagerProvider.get(), (MobileAppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), this.callToActionManagerProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), this.homeHeaderViewModelProvider.get(), (AppPrefs) AppComponentImpl.getAppPrefsProvider(this.appComponentImpl).get(), (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get());
        }

        private QuoteOverviewPositionsAdapterImpl quoteOverviewPositionsAdapterImpl() {
            return new QuoteOverviewPositionsAdapterImpl(this.selectedPositionsManagerProvider.get());
        }

        private RollFuturesControllerImpl rollFuturesControllerImpl() {
            return new RollFuturesControllerImpl(this.factoryProvider4.get(), this.factoryProvider9.get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get());
        }

        private SideMenuControllerImpl sideMenuControllerImpl() {
            // The side-menu controller takes both session views, AppTwSession and AppSession, from
            // two different app providers. Each cast has to match what its provider yields.
            return new SideMenuControllerImpl(this.sideMenuCoordinatorImplProvider.get(), (AppTwSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), (SelectedAccountsManager) AppComponentImpl.getSelectedAccountsManagerProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get(), (SessionFacade) AppComponentImpl.getMobileSessionFacadeProvider(this.appComponentImpl).get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get());
        }

        private StrategySelectorControllerImpl strategySelectorControllerImpl() {
            return new StrategySelectorControllerImpl(this.tradeCoordinatorImplProvider.get(), this.orderEntryOptionChainStateProvider.get());
        }

        private TradeControllerImpl tradeControllerImpl() {
            // The margination dry-run manager is used only by this trade controller within this
            // component.
            return new TradeControllerImpl(this.tradeCoordinatorImplProvider.get(), this.mobileManagePositionsViewActionMenuFactoryProvider.get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), this.twAmarginationDryRunManagerProvider.get());
        }

        private TradeInformationBoulangerieDelegateImpl tradeInformationBoulangerieDelegateImpl() {
            // The RunLoop is fetched separately for each object that needs one. Whether they share
            // a single loop depends on the parent provider.
            return new TradeInformationBoulangerieDelegateImpl(this.orderEntryLoadingStateProvider.get(), this.orderEntryManagerProvider.get(), (AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), this.selectedPositionsManagerProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get());
        }

        private TradeInformationControllerImpl tradeInformationControllerImpl() {
            // A new information delegate is built for every controller instance.
            return new TradeInformationControllerImpl(this.tradeCoordinatorImplProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), (AppSession) AppComponentImpl.getProvideMobileAppSessionProvider(this.appComponentImpl).get(), tradeInformationBoulangerieDelegateImpl());
        }

        private TransactionsControllerImpl transactionsControllerImpl() {
            return new TransactionsControllerImpl((RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get());
        }

        private UnderlyingTradeContentControllerImpl underlyingTradeContentControllerImpl() {
            // The two view-model factories are passed in the same order as in
            // RollFuturesControllerImpl and OptionsTableTradePanelDelegateImpl: MidNat first, then
            // limit-price lock.
            return new UnderlyingTradeContentControllerImpl(this.tradeCoordinatorImplProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), isAtScrollViewBottomViewModel(), this.factoryProvider4.get(), this.factoryProvider9.get(), this.orderEntryPricingStateProvider.get());
        }

        private UnderlyingTradeControllerImpl underlyingTradeControllerImpl() {
            return new UnderlyingTradeControllerImpl(this.futuresRollEntryManagerProvider.get(), this.tradeCoordinatorImplProvider.get(), this.orderEntryManagerProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get(), (TradeSession) AppComponentImpl.getProvideAppTwSessionProvider(this.appComponentImpl).get(), this.homeCoordinatorImplProvider.get(), (PlatformConfigurationManager) AppComponentImpl.getTwPlatformConfigurationManagerProvider(this.appComponentImpl).get(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get());
        }

        private UserActivityOrdersAppServiceImpl userActivityOrdersAppServiceImpl() {
            // OrderStatusesMonitor and SelectedAccountsManager both come from the parent
            // component, so this service carries no subcomponent state of its own.
            return new UserActivityOrdersAppServiceImpl((OrderStatusesMonitor) AppComponentImpl.getProvideOrderStatusesMonitorProvider(this.appComponentImpl).get(), (SelectedAccountsManager) AppComponentImpl.getSelectedAccountsManagerProvider(this.appComponentImpl).get());
        }

        private UserActivityOrdersControllerImpl userActivityOrdersControllerImpl() {
            // Builds a new orders app service on every call. The symbol search manager is the same
            // provider that is exposed through getProvideSymbolSearchManagerProvider.
            return new UserActivityOrdersControllerImpl(this.manageOrderStatusActionsDelegateImplProvider.get(), userActivityOrdersAppServiceImpl(), (AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(this.appComponentImpl).get(), this.provideSymbolSearchManagerProvider.get(), (RunLoop) AppComponentImpl.getRunLoopProvider(this.appComponentImpl).get());
        }
    }
}
