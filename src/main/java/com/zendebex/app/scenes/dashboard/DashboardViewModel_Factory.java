/*
 * Assembles DashboardViewModel for Dagger from twelve dependencies: the header, top news, three
 * market top list and timeline chart child view models, the dashboard coordinator, and several
 * shared services. The constructor and create store the twelve providers. get resolves each
 * provider once per call and forwards the values in one fixed order to newInstance, which calls
 * the DashboardViewModel constructor. No provider is touched until get runs, so building the
 * factory has no side effects on the dependencies.
 */
package com.zendebex.app.scenes.dashboard;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.TradeSession;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListDividendsViewModel;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListEarningsViewModel;
import com.zendebex.app.scenes.dashboard.marketData.MarketTopListMoversViewModel;
import com.zendebex.app.scenes.dashboard.marketTimeline.MarketTimelineChartViewModel;
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel;
import com.zendebex.app.scenes.home.HomeHeaderViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.CallToActionManager;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  /**
   * Child view model providers follow. MarketTopListEarningsViewModel,
   * MarketTopListDividendsViewModel and MarketTopListMoversViewModel are the same types that the
   * three marketData factories in this package family construct from a run loop, a watchlists
   * manager and a quote service.
   */
  private final Provider<HomeHeaderViewModel> headerViewModelProvider;

  private final Provider<DashboardCoordinator> coordinatorProvider;

  private final Provider<TopNewsViewModel> topNewsViewModelProvider;

  private final Provider<MarketTopListEarningsViewModel> marketEarningsListViewModelProvider;

  private final Provider<MarketTopListDividendsViewModel> marketDividendsListViewModelProvider;

  private final Provider<MarketTopListMoversViewModel> marketMoversListViewModelProvider;

  private final Provider<MarketTimelineChartViewModel> timelineChartViewModelProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * This run loop is handed straight to DashboardViewModel. The child view models and the chart
   * state get their own run loop from their own providers, and may or may not receive the same
   * instance depending on scoping.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CallToActionManager> callToActionManagerProvider;

  private final Provider<PlatformConfigurationManager> configurationManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  /**
   * All twelve parameters have distinct types. If the order in create, this constructor or
   * newInstance drifts from the DashboardViewModel constructor, the code fails to compile instead
   * of wiring the wrong object.
   */
  public DashboardViewModel_Factory(Provider<HomeHeaderViewModel> headerViewModelProvider,
      Provider<DashboardCoordinator> coordinatorProvider,
      Provider<TopNewsViewModel> topNewsViewModelProvider,
      Provider<MarketTopListEarningsViewModel> marketEarningsListViewModelProvider,
      Provider<MarketTopListDividendsViewModel> marketDividendsListViewModelProvider,
      Provider<MarketTopListMoversViewModel> marketMoversListViewModelProvider,
      Provider<MarketTimelineChartViewModel> timelineChartViewModelProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<CallToActionManager> callToActionManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.headerViewModelProvider = headerViewModelProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.topNewsViewModelProvider = topNewsViewModelProvider;
    this.marketEarningsListViewModelProvider = marketEarningsListViewModelProvider;
    this.marketDividendsListViewModelProvider = marketDividendsListViewModelProvider;
    this.marketMoversListViewModelProvider = marketMoversListViewModelProvider;
    this.timelineChartViewModelProvider = timelineChartViewModelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.callToActionManagerProvider = callToActionManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Java evaluates these arguments left to right. The header view model is therefore resolved
    // first and the trade session last, and if any provider throws, the providers after it are
    // never asked. Each call yields a new DashboardViewModel, while its children are shared or
    // fresh according to their own provider scoping.
    return newInstance(headerViewModelProvider.get(), coordinatorProvider.get(), topNewsViewModelProvider.get(), marketEarningsListViewModelProvider.get(), marketDividendsListViewModelProvider.get(), marketMoversListViewModelProvider.get(), timelineChartViewModelProvider.get(), analyticsManagerProvider.get(), runLoopProvider.get(), callToActionManagerProvider.get(), configurationManagerProvider.get(), tradeSessionProvider.get());
  }

  /**
   * Only wraps the providers. Nothing is resolved until get is called on the returned factory.
   */
  public static DashboardViewModel_Factory create(
      Provider<HomeHeaderViewModel> headerViewModelProvider,
      Provider<DashboardCoordinator> coordinatorProvider,
      Provider<TopNewsViewModel> topNewsViewModelProvider,
      Provider<MarketTopListEarningsViewModel> marketEarningsListViewModelProvider,
      Provider<MarketTopListDividendsViewModel> marketDividendsListViewModelProvider,
      Provider<MarketTopListMoversViewModel> marketMoversListViewModelProvider,
      Provider<MarketTimelineChartViewModel> timelineChartViewModelProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<RunLoop> runLoopProvider,
      Provider<CallToActionManager> callToActionManagerProvider,
      Provider<PlatformConfigurationManager> configurationManagerProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new DashboardViewModel_Factory(headerViewModelProvider, coordinatorProvider, topNewsViewModelProvider, marketEarningsListViewModelProvider, marketDividendsListViewModelProvider, marketMoversListViewModelProvider, timelineChartViewModelProvider, analyticsManagerProvider, runLoopProvider, callToActionManagerProvider, configurationManagerProvider, tradeSessionProvider);
  }

  /**
   * Takes resolved values, so the view model can be built without any provider. The argument order
   * mirrors the DashboardViewModel constructor exactly.
   */
  public static DashboardViewModel newInstance(HomeHeaderViewModel headerViewModel,
      DashboardCoordinator coordinator, TopNewsViewModel topNewsViewModel,
      MarketTopListEarningsViewModel marketEarningsListViewModel,
      MarketTopListDividendsViewModel marketDividendsListViewModel,
      MarketTopListMoversViewModel marketMoversListViewModel,
      MarketTimelineChartViewModel timelineChartViewModel, AnalyticsManager analyticsManager,
      RunLoop runLoop, CallToActionManager callToActionManager,
      PlatformConfigurationManager configurationManager, TradeSession tradeSession) {
    return new DashboardViewModel(headerViewModel, coordinator, topNewsViewModel, marketEarningsListViewModel, marketDividendsListViewModel, marketMoversListViewModel, timelineChartViewModel, analyticsManager, runLoop, callToActionManager, configurationManager, tradeSession);
  }
}
