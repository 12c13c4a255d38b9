/*
 * Creates SymbolDetailsForecastViewModel instances for Dagger from a research service provider and
 * a selected security view model provider. Construction only records the providers, and get
 * resolves both and forwards them to newInstance, which calls the view model constructor.
 */
package com.zendebex.app.scenes.quoteoverview.forecast;

import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolDetailsForecastViewModel_Factory implements Factory<SymbolDetailsForecastViewModel> {
  /**
   * Held as a Provider so that every get call resolves the service through whatever scoping the
   * provider applies.
   */
  private final Provider<RefinitivResearchService> refinitivResearchServiceProvider;

  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  public SymbolDetailsForecastViewModel_Factory(
      Provider<RefinitivResearchService> refinitivResearchServiceProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider) {
    this.refinitivResearchServiceProvider = refinitivResearchServiceProvider;
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
  }

  @Override
  public SymbolDetailsForecastViewModel get() {
    // The research service is resolved before the selected security view model, matching the
    // constructor's parameter order; an exception from either aborts creation.
    return newInstance(refinitivResearchServiceProvider.get(), selectedSecurityViewModelProvider.get());
  }

  public static SymbolDetailsForecastViewModel_Factory create(
      Provider<RefinitivResearchService> refinitivResearchServiceProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider) {
    return new SymbolDetailsForecastViewModel_Factory(refinitivResearchServiceProvider, selectedSecurityViewModelProvider);
  }

  /**
   * The research service comes first here, while QuoteFundamentalsViewModel's factory takes the
   * same two types in the opposite order.
   */
  public static SymbolDetailsForecastViewModel newInstance(
      RefinitivResearchService refinitivResearchService,
      SelectedSecurityViewModel selectedSecurityViewModel) {
    return new SymbolDetailsForecastViewModel(refinitivResearchService, selectedSecurityViewModel);
  }
}
