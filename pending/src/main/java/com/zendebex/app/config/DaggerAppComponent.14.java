package com.zendebex.app.config;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;
import com.squareup.otto.Bus;
import com.zendebex.app.boulangerie.BoulangerieColumnConfigModels;
import com.zendebex.app.boulangerie.BoulangerieContext;
import com.zendebex.app.boulangerie.BoulangerieContext_MembersInjector;
import com.zendebex.app.boulangerie.BoulangerieFollowFeedModels;
import com.zendebex.app.boulangerie.BoulangerieNetworkModels;
import com.zendebex.app.boulangerie.BoulangerieOptionsTableModels;
import com.zendebex.app.boulangerie.BoulangerieOrderModels;
import com.zendebex.app.boulangerie.BoulangerieOrderStatusModels;
import com.zendebex.app.boulangerie.BoulangeriePositionsManagerModels;
import com.zendebex.app.boulangerie.BoulangeriePositionsModels;
import com.zendebex.app.boulangerie.BoulangerieSessionModels;
import com.zendebex.app.boulangerie.BoulangerieSettingsModels;
import com.zendebex.app.boulangerie.BoulangerieTableModels;
import com.zendebex.app.boulangerie.BoulangerieTradeModels;
import com.zendebex.app.boulangerie.BoulangerieUserActivityModels;
import com.zendebex.app.boulangerie.OnboardingModels;
import com.zendebex.app.boulangerie.OrderChainsModels;
import com.zendebex.app.boulangerie.SplashModels;
import com.zendebex.app.fragment.BaseFragment;
import com.zendebex.app.fragment.BaseFragment_MembersInjector;
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentControllerImpl;
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentFragment;
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentFragment_MembersInjector;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderControllerImpl;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderFragment;
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderFragment_MembersInjector;
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsControllerImpl;
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsFragment;
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsFragment_MembersInjector;
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqFragment;
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqFragment_MembersInjector;
import com.zendebex.app.scenes.positions.content.BondPositionViewHolder;
import com.zendebex.app.scenes.positions.content.BondPositionViewHolder_MembersInjector;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitFragment;
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitFragment_MembersInjector;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionFragment;
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate;
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment;
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment_MembersInjector;
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewFragment;
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewFragment_MembersInjector;
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryFragment;
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryFragment_MembersInjector;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesFragment;
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesFragment_MembersInjector;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeFragmentV2;
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeFragmentV2_MembersInjector;
import com.zendebex.app.scenes.useractivity.review.ActivityReviewFragment;
import com.zendebex.app.scenes.useractivity.review.ActivityReviewFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogControllerImpl;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogFragment;
import com.zendebex.app.scenes.watchlist.select.AddSymbolToNewWatchlistDialogFragment_MembersInjector;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModelImpl;
import com.zendebex.app.view.orderentry.CompactOrderTypeMutatorView;
import com.zendebex.app.view.orderentry.CompactOrderTypeMutatorView_MembersInjector;
import com.zendebex.app.view.orderentry.CompactPriceMutatorView;
import com.zendebex.app.view.orderentry.CompactPriceMutatorView_MembersInjector;
import com.zendebex.app.view.orderentry.CompactStopPriceMutatorView;
import com.zendebex.app.view.orderentry.CompactStopPriceMutatorView_MembersInjector;
import com.zendebex.app.view.orderentry.CompactTifMutatorView;
import com.zendebex.app.view.orderentry.CompactTifMutatorView_MembersInjector;

import javax.inject.Provider;
import tasty.runloop.RunLoop;
import tasty.ui.CallToActionManager;

public final class DaggerAppComponent {

  /**
   * Holds the bindings for one subcomponent. App-level bindings such as the run loop, quote
   * service and account service are read from the parent through AppComponentImpl's static
   * accessors rather than being held here.
   */
  private static final class TwComponentImpl implements TwComponent {

    private final AppComponentImpl appComponentImpl;

    /**
     * None of these provider fields is final or assigned at its declaration. Each one must be set
     * before any inject method uses it, or the get() call or the later get() on the lazy wrapper
     * will throw a NullPointerException.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<Bus> provideBusProvider;

    private Provider<ChartDelegate> provideChartDelegateProvider;

    private Provider<AddSymbolToNewWatchlistDialogControllerImpl> addSymbolToNewWatchlistDialogControllerImplProvider;

    private Provider<BoulangerieColumnConfigModels> boulangerieColumnConfigModelsProvider;

    private Provider<BoulangerieFollowFeedModels> boulangerieFollowFeedModelsProvider;

    private Provider<BoulangerieNetworkModels> boulangerieNetworkModelsProvider;

    private Provider<BoulangerieOptionsTableModels> boulangerieOptionsTableModelsProvider;

    private Provider<BoulangerieOrderModels> boulangerieOrderModelsProvider;

    private Provider<BoulangerieOrderStatusModels> boulangerieOrderStatusModelsProvider;

    private Provider<BoulangeriePositionsManagerModels> boulangeriePositionsManagerModelsProvider;

    private Provider<BoulangeriePositionsModels> boulangeriePositionsModelsProvider;

    private Provider<BoulangerieSessionModels> boulangerieSessionModelsProvider;

    private Provider<BoulangerieSettingsModels> boulangerieSettingsModelsProvider;

    private Provider<BoulangerieTableModels> boulangerieTableModelsProvider;

    private Provider<BoulangerieTradeModels> boulangerieTradeModelsProvider;

    private Provider<BoulangerieUserActivityModels> boulangerieUserActivityModelsProvider;

    private Provider<CallToActionManager> callToActionManagerProvider;

    private Provider<ColumnConfigHeaderControllerImpl> columnConfigHeaderControllerImplProvider;

    private Provider<OnboardingModels> onboardingModelsProvider;

    private Provider<OrderChainsModels> orderChainsModelsProvider;

    private Provider<OrderEntryManager> orderEntryManagerProvider;

    private Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

    private Provider<OrderEntryPriceStepHelper> orderEntryPriceStepHelperProvider;

    private Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

    private Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

    private Provider<SplashModels> splashModelsProvider;

    /**
     * Each inject method fills the given instance's fields in place and returns that same object,
     * so callers can inject and use the result in one expression.
     */
    private AccountSummaryFragment injectAccountSummaryFragment(final AccountSummaryFragment instance) {
      AccountSummaryFragment_MembersInjector.injectController(instance, accountSummaryControllerImpl());
      return instance;
    }

    private AccountsOverviewFragment injectAccountsOverviewFragment(final AccountsOverviewFragment instance) {
      AccountsOverviewFragment_MembersInjector.injectController(instance, accountsOverviewControllerImpl());
      return instance;
    }

    private ActivityReviewFragment injectActivityReviewFragment(final ActivityReviewFragment instance) {
      ActivityReviewFragment_MembersInjector.injectViewModel(instance, activityReviewViewModel());
      return instance;
    }

    private AddSymbolToNewWatchlistDialogFragment injectAddSymbolToNewWatchlistDialogFragment(final AddSymbolToNewWatchlistDialogFragment instance) {
      // The controller comes from a provider field, unlike the column content and selections
      // controllers, which are constructed inline.
      AddSymbolToNewWatchlistDialogFragment_MembersInjector.injectController(instance, addSymbolToNewWatchlistDialogControllerImplProvider.get());
      return instance;
    }

    /**
     * Only the bus is injected at this level. Subclasses that also need the bus, such as the
     * compact mutator views, receive it through their own injectors.
     */
    private BaseFragment injectBaseFragment(final BaseFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    private BondPositionViewHolder injectBondPositionViewHolder(final BondPositionViewHolder instance) {
      // The cast narrows whatever the parent's run-loop provider yields. If it yields anything
      // other than a RunLoop, injection throws ClassCastException instead of the view holder
      // failing later.
      BondPositionViewHolder_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Every dependency of BoulangerieContext is passed as a lazy wrapper around its provider. No
     * provider's get() is called in this method, so none of these models is obtained during
     * injection. A provider that fails only surfaces when the context first asks for that model.
     */
    private BoulangerieContext injectBoulangerieContext(final BoulangerieContext instance) {
      BoulangerieContext_MembersInjector.injectRunLoop(instance, lazy.Lazies.lazy(AppComponentImpl.getRunLoopProvider(appComponentImpl)));
      BoulangerieContext_MembersInjector.injectSessionModels(instance, lazy.Lazies.lazy(boulangerieSessionModelsProvider));
      BoulangerieContext_MembersInjector.injectTableModels(instance, lazy.Lazies.lazy(boulangerieTableModelsProvider));
      BoulangerieContext_MembersInjector.injectOrderModels(instance, lazy.Lazies.lazy(boulangerieOrderModelsProvider));
      BoulangerieContext_MembersInjector.injectOrderStatusModels(instance, lazy.Lazies.lazy(boulangerieOrderStatusModelsProvider));
      BoulangerieContext_MembersInjector.injectNetworkModels(instance, lazy.Lazies.lazy(boulangerieNetworkModelsProvider));
      BoulangerieContext_MembersInjector.injectColumnConfigModels(instance, lazy.Lazies.lazy(boulangerieColumnConfigModelsProvider));
      BoulangerieContext_MembersInjector.injectBoulangeriePositionsModels(instance, lazy.Lazies.lazy(boulangeriePositionsModelsProvider));
      BoulangerieContext_MembersInjector.injectPositionsManagerModels(instance, lazy.Lazies.lazy(boulangeriePositionsManagerModelsProvider));
      BoulangerieContext_MembersInjector.injectSettingsModels(instance, lazy.Lazies.lazy(boulangerieSettingsModelsProvider));
      BoulangerieContext_MembersInjector.injectQuoteService(instance, lazy.Lazies.lazy(AppComponentImpl.getQuoteServiceProvider(appComponentImpl)));
      BoulangerieContext_MembersInjector.injectUserActivityModels(instance, lazy.Lazies.lazy(boulangerieUserActivityModelsProvider));
      BoulangerieContext_MembersInjector.injectTwEnvironment(instance, lazy.Lazies.lazy(AppComponentImpl.getTwEnvironmentProvider(appComponentImpl)));
      BoulangerieContext_MembersInjector.injectTradeModels(instance, lazy.Lazies.lazy(boulangerieTradeModelsProvider));
      BoulangerieContext_MembersInjector.injectSplashModels(instance, lazy.Lazies.lazy(splashModelsProvider));
      BoulangerieContext_MembersInjector.injectAnalyticsManager(instance, lazy.Lazies.lazy(AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl)));
      BoulangerieContext_MembersInjector.injectAccountService(instance, lazy.Lazies.lazy(AppComponentImpl.getAccountServiceProvider(appComponentImpl)));
      BoulangerieContext_MembersInjector.injectOptionsTableModels(instance, lazy.Lazies.lazy(boulangerieOptionsTableModelsProvider));
      BoulangerieContext_MembersInjector.injectFollowFeedModels(instance, lazy.Lazies.lazy(boulangerieFollowFeedModelsProvider));
      BoulangerieContext_MembersInjector.injectOnboardingModels(instance, lazy.Lazies.lazy(onboardingModelsProvider));
      BoulangerieContext_MembersInjector.injectOrderChainsModels(instance, lazy.Lazies.lazy(orderChainsModelsProvider));
      BoulangerieContext_MembersInjector.injectCallToActionManager(instance, lazy.Lazies.lazy(callToActionManagerProvider));
      return instance;
    }

    private CapReqFragment injectCapReqFragment(final CapReqFragment instance) {
      // Members declared on FullScreenDialogFragment are injected before CapReqFragment's own.
      // Each call builds a new AlertsViewModelImpl, so every fragment instance gets its own alerts
      // view model.
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      CapReqFragment_MembersInjector.injectViewModel(instance, capReqViewModel());
      return instance;
    }

    private ChartFragment injectChartFragment(final ChartFragment instance) {
      // Both the factory and the chart delegate are resolved from their providers at injection
      // time. Whether repeated injections share one instance depends on how those providers were
      // bound.
      ChartFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ChartFragment_MembersInjector.injectChartDelegate(instance, provideChartDelegateProvider.get());
      return instance;
    }

    private ClosePositionAtProfitFragment injectClosePositionAtProfitFragment(final ClosePositionAtProfitFragment instance) {
      ClosePositionAtProfitFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ClosePositionFragment injectClosePositionFragment(final ClosePositionFragment instance) {
      ClosePositionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ColumnConfigContentFragment injectColumnConfigContentFragment(final ColumnConfigContentFragment instance) {
      // A new controller is built on each injection, so two content fragments never share
      // controller state. ColumnConfigHeaderFragment below takes its controller from a provider
      // instead.
      ColumnConfigContentFragment_MembersInjector.injectController(instance, new ColumnConfigContentControllerImpl());
      return instance;
    }

    private ColumnConfigHeaderFragment injectColumnConfigHeaderFragment(final ColumnConfigHeaderFragment instance) {
      ColumnConfigHeaderFragment_MembersInjector.injectController(instance, columnConfigHeaderControllerImplProvider.get());
      return instance;
    }

    private ColumnSelectionsFragment injectColumnSelectionsFragment(final ColumnSelectionsFragment instance) {
      // This is also a fresh instance per fragment, built directly rather than through a provider.
      ColumnSelectionsFragment_MembersInjector.injectController(instance, new ColumnSelectionsControllerImpl());
      return instance;
    }

    /**
     * The three order-entry dependencies are wrapped lazily, so their providers are not called
     * here. The run loop is fetched immediately and cast, so a wrong run-loop binding fails at
     * injection time.
     */
    private CompactOrderTypeMutatorView injectCompactOrderTypeMutatorView(final CompactOrderTypeMutatorView instance) {
      CompactOrderTypeMutatorView_MembersInjector.injectOrderEntryManager(instance, lazy.Lazies.lazy(orderEntryManagerProvider));
      CompactOrderTypeMutatorView_MembersInjector.injectOrderEntryPricingState(instance, lazy.Lazies.lazy(orderEntryPricingStateProvider));
      CompactOrderTypeMutatorView_MembersInjector.injectOrderEntryTimeInForceState(instance, lazy.Lazies.lazy(orderEntryTimeInForceStateProvider));
      CompactOrderTypeMutatorView_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * The pricing state, mutation helper and manager are deferred. The bus and run loop are
     * resolved now, so this view's injection depends on those two providers being ready.
     */
    private CompactPriceMutatorView injectCompactPriceMutatorView(final CompactPriceMutatorView instance) {
      CompactPriceMutatorView_MembersInjector.injectOrderEntryPricingState(instance, lazy.Lazies.lazy(orderEntryPricingStateProvider));
      CompactPriceMutatorView_MembersInjector.injectOrderEntryMutationHelper(instance, lazy.Lazies.lazy(orderEntryMutationHelperProvider));
      CompactPriceMutatorView_MembersInjector.injectOrderEntryManager(instance, lazy.Lazies.lazy(orderEntryManagerProvider));
      CompactPriceMutatorView_MembersInjector.injectBus(instance, provideBusProvider.get());
      CompactPriceMutatorView_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * This is the same split as the price mutator, plus the price-step helper, which is also
     * deferred. The bus is injected after the run loop here; both are resolved during this call.
     */
    private CompactStopPriceMutatorView injectCompactStopPriceMutatorView(final CompactStopPriceMutatorView instance) {
      CompactStopPriceMutatorView_MembersInjector.injectOrderEntryPricingState(instance, lazy.Lazies.lazy(orderEntryPricingStateProvider));
      CompactStopPriceMutatorView_MembersInjector.injectOrderEntryMutationHelper(instance, lazy.Lazies.lazy(orderEntryMutationHelperProvider));
      CompactStopPriceMutatorView_MembersInjector.injectOrderEntryManager(instance, lazy.Lazies.lazy(orderEntryManagerProvider));
      CompactStopPriceMutatorView_MembersInjector.injectOrderEntryPriceStepHelper(instance, lazy.Lazies.lazy(orderEntryPriceStepHelperProvider));
      CompactStopPriceMutatorView_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      CompactStopPriceMutatorView_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    /**
     * The time-in-force state is taken with get() during injection, while
     * CompactOrderTypeMutatorView receives the same provider wrapped lazily. Changing either one
     * alters when that state is first obtained for that view.
     */
    private CompactTifMutatorView injectCompactTifMutatorView(final CompactTifMutatorView instance) {
      CompactTifMutatorView_MembersInjector.injectOrderEntryMutationHelper(instance, lazy.Lazies.lazy(orderEntryMutationHelperProvider));
      CompactTifMutatorView_MembersInjector.injectOrderEntryManager(instance, lazy.Lazies.lazy(orderEntryManagerProvider));
      // This call runs orderEntryTimeInForceStateProvider immediately, so any failure in building
      // that state surfaces here rather than on first use.
      CompactTifMutatorView_MembersInjector.injectOrderEntryTifState(instance, orderEntryTimeInForceStateProvider.get());
      CompactTifMutatorView_MembersInjector.injectRunLoop(instance, (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      CompactTifMutatorView_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    private CostsAndChargesFragment injectCostsAndChargesFragment(final CostsAndChargesFragment instance) {
      CostsAndChargesFragment_MembersInjector.injectViewModel(instance, costsAndChargesViewModel());
      return instance;
    }

    private CryptoTradeFragmentV2 injectCryptoTradeFragmentV2(final CryptoTradeFragmentV2 instance) {
      CryptoTradeFragmentV2_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }
}
