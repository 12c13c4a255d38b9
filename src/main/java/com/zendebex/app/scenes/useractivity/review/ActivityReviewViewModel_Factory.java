/*
 * Creates ActivityReviewViewModel objects from seven dependencies: the year-to-date table, its
 * table configuration over BouleablePositionStatistics, the selected and overall year-to-date
 * summary managers, the column meta factory, the run loop and analytics. The constructor and
 * create() only store providers. get() resolves all seven and passes them to newInstance(), which
 * calls the view model constructor. Nothing is cached, so each get() yields a new view model.
 */
package com.zendebex.app.scenes.useractivity.review;

import com.cylania.trade.position.BouleablePositionStatistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.runloop.RunLoop;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager;
import tasty.ui.accounthistory.YearToDateSummaryManager;
import tasty.ui.accounthistory.YearToDateTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class ActivityReviewViewModel_Factory
    implements Factory {
  private final Provider<YearToDateTableManager> tableManagerProvider;

  /**
   * The generic argument ties the configuration to BouleablePositionStatistics rows, so a provider
   * for a configuration over another row type does not fit this field and will not compile.
   */
  private final Provider<BouleTableConfiguration<BouleablePositionStatistics>>
      tableConfigurationProvider;

  /**
   * Two summary managers are held, the selected one and the general YearToDateSummaryManager, and
   * each has its own provider and constructor argument.
   */
  private final Provider<SelectedYearToDateSummaryManager>
      selectedYearToDateSummaryManagerProvider;

  private final Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider;

  private final Provider<BouleColumnMetaFactory> columnMetaFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ActivityReviewViewModel_Factory(
      Provider<YearToDateTableManager> tableManagerProvider,
      Provider<BouleTableConfiguration<BouleablePositionStatistics>> tableConfigurationProvider,
      Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider,
      Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider,
      Provider<BouleColumnMetaFactory> columnMetaFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // All seven providers are stored without being resolved or null-checked, so a null provider
    // fails with NullPointerException only when get() runs.
    this.tableManagerProvider = tableManagerProvider;
    this.tableConfigurationProvider = tableConfigurationProvider;
    this.selectedYearToDateSummaryManagerProvider = selectedYearToDateSummaryManagerProvider;
    this.yearToDateSummaryManagerProvider = yearToDateSummaryManagerProvider;
    this.columnMetaFactoryProvider = columnMetaFactoryProvider;
    this.runLoopProvider = runLoopProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ActivityReviewViewModel get() {
    // Providers are resolved left to right, table manager first and analytics last. If one throws,
    // the ones before it have already been resolved and no view model is built.
    return newInstance(
        tableManagerProvider.get(),
        tableConfigurationProvider.get(),
        selectedYearToDateSummaryManagerProvider.get(),
        yearToDateSummaryManagerProvider.get(),
        columnMetaFactoryProvider.get(),
        runLoopProvider.get(),
        analyticsManagerProvider.get());
  }

  /**
   * create() resolves nothing, so it is cheap to call while wiring; resolution waits for get().
   */
  public static ActivityReviewViewModel_Factory create(
      Provider<YearToDateTableManager> tableManagerProvider,
      Provider<BouleTableConfiguration<BouleablePositionStatistics>> tableConfigurationProvider,
      Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider,
      Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider,
      Provider<BouleColumnMetaFactory> columnMetaFactoryProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ActivityReviewViewModel_Factory(
        tableManagerProvider,
        tableConfigurationProvider,
        selectedYearToDateSummaryManagerProvider,
        yearToDateSummaryManagerProvider,
        columnMetaFactoryProvider,
        runLoopProvider,
        analyticsManagerProvider);
  }

  /** Proxies {@link ActivityReviewViewModel#ActivityReviewViewModel} */
  public static ActivityReviewViewModel newInstance(
      YearToDateTableManager tableManager,
      BouleTableConfiguration<BouleablePositionStatistics> tableConfiguration,
      SelectedYearToDateSummaryManager selectedYearToDateSummaryManager,
      YearToDateSummaryManager yearToDateSummaryManager,
      BouleColumnMetaFactory columnMetaFactory,
      RunLoop runLoop,
      AnalyticsManager analyticsManager) {
    return new ActivityReviewViewModel(
        tableManager,
        tableConfiguration,
        selectedYearToDateSummaryManager,
        yearToDateSummaryManager,
        columnMetaFactory,
        runLoop,
        analyticsManager);
  }
}
