/*
 * Fills the viewModelFactory and chartDelegate fields of a DashboardFragment that already exists,
 * for Dagger members injection. injectMembers takes one value from each provider and writes it
 * through the static helpers. Those helpers assign straight to the fragment's fields, so the
 * fields must stay reachable from this package and must not be private.
 */
package com.zendebex.app.scenes.dashboard;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ChartDelegate> chartDelegateProvider;

  public DashboardFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChartDelegate> chartDelegateProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chartDelegateProvider = chartDelegateProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChartDelegate> chartDelegateProvider) {
    return new DashboardFragment_MembersInjector(viewModelFactoryProvider, chartDelegateProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // The view model factory is set before the chart delegate. Both fields are overwritten on
    // every call, replacing any earlier values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChartDelegate(instance, chartDelegateProvider.get());
  }

  /**
   * Because it is static, this can be called with a ChartDelegate obtained elsewhere, without a
   * provider.
   */
  public static void injectChartDelegate(DashboardFragment instance,
      ChartDelegate chartDelegate) {
    instance.chartDelegate = chartDelegate;
  }

  public static void injectViewModelFactory(DashboardFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
