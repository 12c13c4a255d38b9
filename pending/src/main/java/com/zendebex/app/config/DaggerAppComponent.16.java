package com.zendebex.app.config;
import com.squareup.otto.Bus;
import com.zendebex.app.layout.SlideUpPanelLayout;
import com.zendebex.app.layout.SlideUpPanelLayout_MembersInjector;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;
import com.zendebex.app.scenes.positions.PositionsFragment;
import com.zendebex.app.scenes.positions.PositionsFragment_MembersInjector;
import com.zendebex.app.scenes.positions.content.grouped.BasePositionGroupedViewHolder_MembersInjector;
import com.zendebex.app.scenes.positions.content.grouped.BaseWorkingOrderSummaryViewHolder_MembersInjector;
import com.zendebex.app.scenes.positions.content.grouped.SimpleWorkingOrderSummaryHeaderViewHolder;
import com.zendebex.app.scenes.positions.content.grouped.SimpleWorkingOrderSummaryViewHolder;
import com.zendebex.app.scenes.positions.content.grouped.UnderlyingPositionViewHolder;
import com.zendebex.app.scenes.positions.content.ungrouped.PositionsUngroupedWorkingOrderSummaryViewHolder;
import com.zendebex.app.scenes.positions.filter.PositionsFilterFragment;
import com.zendebex.app.scenes.positions.filter.PositionsFilterFragment_MembersInjector;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsFragment;
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsFragment_MembersInjector;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesFragment;
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesFragment_MembersInjector;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateFragment;
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewFragment;
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.about.SymbolDetailsAboutFragment;
import com.zendebex.app.scenes.quoteoverview.about.SymbolDetailsAboutFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListFragment;
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterFragment;
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterViewModel;
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsFragment;
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.events.QuoteOverviewEventsFragment;
import com.zendebex.app.scenes.quoteoverview.events.QuoteOverviewEventsFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteOverviewFundamentalsFragment;
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteOverviewFundamentalsFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.header.QuoteOverviewHeaderFragment;
import com.zendebex.app.scenes.quoteoverview.header.QuoteOverviewHeaderFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthFragment;
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.news.QuoteOverviewNewsFragment;
import com.zendebex.app.scenes.quoteoverview.news.QuoteOverviewNewsFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersFragment;
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerFragment;
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsFragment;
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsFragment_MembersInjector;
import com.zendebex.app.scenes.quoteoverview.ratios.SymbolDetailsRatiosFragment;
import com.zendebex.app.scenes.quoteoverview.ratios.SymbolDetailsRatiosFragment_MembersInjector;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesFragment;
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesFragment_MembersInjector;
import com.zendebex.app.scenes.search.SearchFragment;
import com.zendebex.app.scenes.search.SearchFragment_MembersInjector;
import com.zendebex.app.scenes.sidemenu.SideMenuFragment;
import com.zendebex.app.scenes.sidemenu.SideMenuFragment_MembersInjector;
import com.zendebex.app.scenes.trade.TradeCoordinatorImpl;
import com.zendebex.app.scenes.trade.TradeFragment;
import com.zendebex.app.scenes.trade.TradeFragment_MembersInjector;
import com.zendebex.app.scenes.trade.header.TradeInformationFragment;
import com.zendebex.app.scenes.trade.header.TradeInformationFragment_MembersInjector;
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorFragment;
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeFragment;
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentFragment;
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesFragmentV2;
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesFragmentV2_MembersInjector;
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesFragment;
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesFragment_MembersInjector;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeFragmentV2;
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeFragmentV2_MembersInjector;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsFragment;
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsFragment_MembersInjector;
import com.zendebex.app.scenes.useractivity.UserActivityFragment;
import com.zendebex.app.scenes.useractivity.UserActivityFragment_MembersInjector;
import com.zendebex.app.scenes.useractivity.UserActivityHeaderViewModel;
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersFragment;
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersFragment_MembersInjector;
import com.zendebex.app.scenes.useractivity.transactions.TransactionsFragment;
import com.zendebex.app.scenes.useractivity.transactions.TransactionsFragment_MembersInjector;
import com.zendebex.app.scenes.useractivity.transactions.filter.TransactionFilterFragment;
import com.zendebex.app.scenes.useractivity.transactions.filter.TransactionFilterFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.WatchlistFragment;
import com.zendebex.app.scenes.watchlist.WatchlistFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentFragment;
import com.zendebex.app.scenes.watchlist.content.WatchlistContentFragment_MembersInjector;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterFragment;
import com.zendebex.app.scenes.watchlist.filter.WatchlistFilterFragment_MembersInjector;

import javax.inject.Provider;
import tasty.mobile.requesttoreview.RequestToReviewManager;
import tasty.runloop.RunLoop;
import tasty.ui.accounthistory.TransactionManager;

/**
 * Holds the app's Dagger component and its nested subcomponent. Each injectX method fills the
 * fields of an already constructed object, and nothing here constructs a fragment, view or view
 * holder.
 */
public final class DaggerAppComponent {

  /**
   * Child component that depends on AppComponentImpl. Bindings it does not hold itself, such as
   * the run loop and the review manager, are read through that parent's static provider accessors.
   */
  private static final class TwComponentImpl implements TwComponent {
    /**
     * These provider fields are not final and nothing in this class assigns them. They must be set
     * before any injectX method runs, or the first get() on a null field throws
     * NullPointerException.
     */
    private Provider<HomeHeaderViewModel> homeHeaderViewModelProvider;
    private Provider<Bus> provideBusProvider;
    private Provider<ChartDelegate> provideChartDelegateProvider;
    private Provider<QuoteAlertFilterViewModel> quoteAlertFilterViewModelProvider;
    private Provider<TradeCoordinatorImpl> tradeCoordinatorImplProvider;
    private Provider<TransactionManager> transactionManagerProvider;
    private Provider<UserActivityHeaderViewModel> userActivityHeaderViewModelProvider;
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    /**
     * The parent component whose providers are reached through the static AppComponentImpl
     * accessors below. A child instance is only as usable as the parent it was built with.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Every injectX method returns the same instance it was given, so a caller can inject and use
     * the result in one expression.
     */
    private PositionsFragment injectPositionsFragment(PositionsFragment instance) {
      // The controller comes from a method call made on every injection and is not kept in a field
      // here. Two fragments therefore share a controller only if that method hands back a shared
      // one.
      PositionsFragment_MembersInjector.injectController(instance, positionsControllerImpl());
      // get() runs on every injection. Whether two PositionsFragment instances end up with the
      // same header view model depends on how homeHeaderViewModelProvider was bound, not on this
      // method.
      PositionsFragment_MembersInjector.injectHeaderViewModel(instance, homeHeaderViewModelProvider.get());
      return instance;
    }

    private PositionsFilterFragment injectPositionsFilterFragment(PositionsFilterFragment instance) {
      // Most screens receive only the ViewModelFactory and build their own view models from it. A
      // change to the factory binding reaches every method that reads viewModelFactoryProvider.
      PositionsFilterFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewFragment injectQuoteOverviewFragment(QuoteOverviewFragment instance) {
      QuoteOverviewFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewHeaderFragment injectQuoteOverviewHeaderFragment(
        QuoteOverviewHeaderFragment instance) {
      QuoteOverviewHeaderFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewNewsFragment injectQuoteOverviewNewsFragment(
        QuoteOverviewNewsFragment instance) {
      QuoteOverviewNewsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewPagerFragment injectQuoteOverviewPagerFragment(
        QuoteOverviewPagerFragment instance) {
      QuoteOverviewPagerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewPositionsFragment injectQuoteOverviewPositionsFragment(
        QuoteOverviewPositionsFragment instance) {
      // This fragment takes both an adapter built per injection and the shared factory. Leaving
      // out either injector call leaves that field at its default value.
      QuoteOverviewPositionsFragment_MembersInjector.injectPositionsAdapter(instance, quoteOverviewPositionsAdapterImpl());
      QuoteOverviewPositionsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewOrdersFragment injectQuoteOverviewOrdersFragment(
        QuoteOverviewOrdersFragment instance) {
      QuoteOverviewOrdersFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewFundamentalsFragment injectQuoteOverviewFundamentalsFragment(
        QuoteOverviewFundamentalsFragment instance) {
      QuoteOverviewFundamentalsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteDetailsFragment injectQuoteDetailsFragment(QuoteDetailsFragment instance) {
      QuoteDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SymbolDetailsAboutFragment injectSymbolDetailsAboutFragment(
        SymbolDetailsAboutFragment instance) {
      SymbolDetailsAboutFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SymbolDetailsRatiosFragment injectSymbolDetailsRatiosFragment(
        SymbolDetailsRatiosFragment instance) {
      SymbolDetailsRatiosFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewEventsFragment injectQuoteOverviewEventsFragment(
        QuoteOverviewEventsFragment instance) {
      QuoteOverviewEventsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteOverviewMarketHealthFragment injectQuoteOverviewMarketHealthFragment(
        QuoteOverviewMarketHealthFragment instance) {
      QuoteOverviewMarketHealthFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteAlertListFragment injectQuoteAlertListFragment(QuoteAlertListFragment instance) {
      QuoteAlertListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private QuoteAlertFilterFragment injectQuoteAlertFilterFragment(
        QuoteAlertFilterFragment instance) {
      // Unlike the other screens, this fragment receives a finished view model instead of the
      // factory. Its lifetime follows quoteAlertFilterViewModelProvider, not the factory.
      QuoteAlertFilterFragment_MembersInjector.injectQuoteAlertFilterViewModel(instance, quoteAlertFilterViewModelProvider.get());
      return instance;
    }

    private QuoteAlertCreateFragment injectQuoteAlertCreateFragment(
        QuoteAlertCreateFragment instance) {
      QuoteAlertCreateFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private UnderlyingQuoteDetailsFragment injectUnderlyingQuoteDetailsFragment(
        UnderlyingQuoteDetailsFragment instance) {
      UnderlyingQuoteDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // The chart delegate is read per injection like the factory above. Sharing it between
      // fragments depends on the provider's binding.
      UnderlyingQuoteDetailsFragment_MembersInjector.injectChartDelegate(instance, provideChartDelegateProvider.get());
      return instance;
    }

    private RollStrikesFragment injectRollStrikesFragment(RollStrikesFragment instance) {
      RollStrikesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private RollExpirationsFragment injectRollExpirationsFragment(RollExpirationsFragment instance) {
      RollExpirationsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private RollFuturesFragment injectRollFuturesFragment(RollFuturesFragment instance) {
      // The first roll-futures screen is wired with a controller. The V2 screen below is wired
      // with the view-model factory instead, so the two need separate bindings.
      RollFuturesFragment_MembersInjector.injectController(instance, rollFuturesControllerImpl());
      return instance;
    }

    private RollFuturesFragmentV2 injectRollFuturesFragmentV2(RollFuturesFragmentV2 instance) {
      // Needs only the factory. It takes no controller, unlike RollFuturesFragment above.
      RollFuturesFragmentV2_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private UserActivityFragment injectUserActivityFragment(UserActivityFragment instance) {
      // This fragment takes a header view model and the factory. Both providers must be set before
      // it is injected.
      UserActivityFragment_MembersInjector.injectHeaderViewModel(instance, userActivityHeaderViewModelProvider.get());
      UserActivityFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private UserActivityOrdersFragment injectUserActivityOrdersFragment(
        UserActivityOrdersFragment instance) {
      UserActivityOrdersFragment_MembersInjector.injectController(instance, userActivityOrdersControllerImpl());
      return instance;
    }

    private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
      TransactionsFragment_MembersInjector.injectController(instance, transactionsControllerImpl());
      // TransactionsFragment and TransactionFilterFragment both read transactionManagerProvider.
      // They see one manager only if that provider returns the same instance each time.
      TransactionsFragment_MembersInjector.injectTransactionManager(instance, transactionManagerProvider.get());
      return instance;
    }

    private TransactionFilterFragment injectTransactionFilterFragment(
        TransactionFilterFragment instance) {
      TransactionFilterFragment_MembersInjector.injectTransactionManager(instance, transactionManagerProvider.get());
      return instance;
    }

    /**
     * The trade screen needs four members. Dropping any injector call leaves that field at its
     * default value once the fragment is in use.
     */
    private TradeFragment injectTradeFragment(TradeFragment instance) {
      TradeFragment_MembersInjector.injectController(instance, tradeControllerImpl());
      TradeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      TradeFragment_MembersInjector.injectTradeCoordinator(instance, tradeCoordinatorImplProvider.get());
      // The cast narrows what the parent accessor's provider returns. A provider bound to a
      // different type would fail here with ClassCastException at injection time rather than at
      // build time.
      TradeFragment_MembersInjector.injectRequestToReviewManager(instance,
          (RequestToReviewManager) AppComponentImpl.getRequestToReviewManagerProvider(appComponentImpl).get());
      return instance;
    }

    private TradeInformationFragment injectTradeInformationFragment(
        TradeInformationFragment instance) {
      TradeInformationFragment_MembersInjector.injectController(instance, tradeInformationControllerImpl());
      return instance;
    }

    private StrategySelectorFragment injectStrategySelectorFragment(
        StrategySelectorFragment instance) {
      StrategySelectorFragment_MembersInjector.injectController(instance, strategySelectorControllerImpl());
      // StrategySelectorFragment and TradeFragment both read tradeCoordinatorImplProvider. They
      // work against one coordinator only when that provider returns a single instance.
      StrategySelectorFragment_MembersInjector.injectTradeCoordinator(instance, tradeCoordinatorImplProvider.get());
      return instance;
    }

    private WatchlistFragment injectWatchlistFragment(WatchlistFragment instance) {
      WatchlistFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private WatchlistFilterFragment injectWatchlistFilterFragment(WatchlistFilterFragment instance) {
      WatchlistFilterFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private WatchlistContentFragment injectWatchlistContentFragment(
        WatchlistContentFragment instance) {
      WatchlistContentFragment_MembersInjector.injectController(instance, watchlistContentController());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private UnderlyingTradeContentFragment injectUnderlyingTradeContentFragment(
        UnderlyingTradeContentFragment instance) {
      UnderlyingTradeContentFragment_MembersInjector.injectController(instance, underlyingTradeContentControllerImpl());
      return instance;
    }

    private UnderlyingTradeFragment injectUnderlyingTradeFragment(UnderlyingTradeFragment instance) {
      // The first underlying-trade screen takes a controller. The V2 screen below takes the
      // factory, matching the split between the roll-futures screens.
      UnderlyingTradeFragment_MembersInjector.injectController(instance, underlyingTradeControllerImpl());
      return instance;
    }

    private UnderlyingTradeFragmentV2 injectUnderlyingTradeFragmentV2(
        UnderlyingTradeFragmentV2 instance) {
      UnderlyingTradeFragmentV2_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SideMenuFragment injectSideMenuFragment(SideMenuFragment instance) {
      SideMenuFragment_MembersInjector.injectController(instance, sideMenuControllerImpl());
      return instance;
    }

    private ReleaseNotesFragment injectReleaseNotesFragment(ReleaseNotesFragment instance) {
      ReleaseNotesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SlideUpPanelLayout injectSlideUpPanelLayout(SlideUpPanelLayout instance) {
      // A layout rather than a fragment, so it is injected with the Otto Bus directly. It needs
      // provideBusProvider to be set like any fragment.
      SlideUpPanelLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    private PositionsUngroupedWorkingOrderSummaryViewHolder injectPositionsUngroupedWorkingOrderSummaryViewHolder(
        PositionsUngroupedWorkingOrderSummaryViewHolder instance) {
      // These working-order view holders are filled through the base class's injector because the
      // run loop field belongs to BaseWorkingOrderSummaryViewHolder. Each call reads the parent's
      // run loop provider again, and the cast fails with ClassCastException if that provider
      // yields another type.
      BaseWorkingOrderSummaryViewHolder_MembersInjector.injectRunLoop(instance,
          (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    private SimpleWorkingOrderSummaryViewHolder injectSimpleWorkingOrderSummaryViewHolder(
        SimpleWorkingOrderSummaryViewHolder instance) {
      BaseWorkingOrderSummaryViewHolder_MembersInjector.injectRunLoop(instance,
          (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    private SimpleWorkingOrderSummaryHeaderViewHolder injectSimpleWorkingOrderSummaryHeaderViewHolder(
        SimpleWorkingOrderSummaryHeaderViewHolder instance) {
      BaseWorkingOrderSummaryViewHolder_MembersInjector.injectRunLoop(instance,
          (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      return instance;
    }

    private UnderlyingPositionViewHolder injectUnderlyingPositionViewHolder(
        UnderlyingPositionViewHolder instance) {
      // Filled through BasePositionGroupedViewHolder's injector, not the working-order one, since
      // the run loop field is declared on that other base class.
      BasePositionGroupedViewHolder_MembersInjector.injectRunLoop(instance,
          (RunLoop) AppComponentImpl.getRunLoopProvider(appComponentImpl).get());
      return instance;
    }

  }
}
