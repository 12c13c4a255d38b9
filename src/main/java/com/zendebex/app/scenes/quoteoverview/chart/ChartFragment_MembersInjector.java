/*
 * Fills two fields of a ChartFragment. injectMembers takes a ViewModelFactory and then a
 * ChartDelegate from their providers and passes each to its own static setter, which assigns the
 * field directly.
 */
package com.zendebex.app.scenes.quoteoverview.chart;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ChartFragment_MembersInjector implements MembersInjector<ChartFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ChartDelegate> chartDelegateProvider;

  public ChartFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChartDelegate> chartDelegateProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chartDelegateProvider = chartDelegateProvider;
  }

  public static MembersInjector<ChartFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChartDelegate> chartDelegateProvider) {
    return new ChartFragment_MembersInjector(viewModelFactoryProvider, chartDelegateProvider);
  }

  @Override
  public void injectMembers(ChartFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The setters run one after the other with no rollback, so if the delegate provider throws,
    // the view-model factory has already been set.
    injectChartDelegate(instance, chartDelegateProvider.get());
  }

  public static void injectViewModelFactory(ChartFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Named("underlyingQuoteDetails")
  public static void injectChartDelegate(ChartFragment instance, ChartDelegate chartDelegate) {
    instance.chartDelegate = chartDelegate;
  }
}
