/*
 * Fills the two injectable fields of an UnderlyingQuoteDetailsFragment from Dagger providers.
 * injectMembers pulls one value from each provider per call and hands it to the static setters.
 * The setters write straight into the fragment's fields, so those fields must stay non-private and
 * in this package.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails;

import com.zendebex.app.config.ViewModelFactory;
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class UnderlyingQuoteDetailsFragment_MembersInjector implements MembersInjector<UnderlyingQuoteDetailsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ChartDelegate> chartDelegateProvider;

  public UnderlyingQuoteDetailsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChartDelegate> chartDelegateProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chartDelegateProvider = chartDelegateProvider;
  }

  public static MembersInjector<UnderlyingQuoteDetailsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChartDelegate> chartDelegateProvider) {
    return new UnderlyingQuoteDetailsFragment_MembersInjector(viewModelFactoryProvider, chartDelegateProvider);
  }

  @Override
  public void injectMembers(UnderlyingQuoteDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChartDelegate(instance, chartDelegateProvider.get());
  }

  public static void injectViewModelFactory(UnderlyingQuoteDetailsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The qualifier ties this setter to the ChartDelegate binding named "underlyingQuoteDetails"
   * rather than to any other ChartDelegate.
   */
  @Named("underlyingQuoteDetails")
  public static void injectChartDelegate(UnderlyingQuoteDetailsFragment instance,
      ChartDelegate chartDelegate) {
    instance.chartDelegate = chartDelegate;
  }
}
