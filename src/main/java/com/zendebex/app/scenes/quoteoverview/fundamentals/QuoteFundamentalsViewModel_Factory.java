/*
 * Creates QuoteFundamentalsViewModel instances for Dagger. The two providers are stored at
 * construction, and get resolves the selected security view model and the research service, then
 * passes both to newInstance, the only call site of the view model constructor here.
 */
package com.zendebex.app.scenes.quoteoverview.fundamentals;

import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteFundamentalsViewModel_Factory implements Factory<QuoteFundamentalsViewModel> {
  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  private final Provider<RefinitivResearchService> refinitivResearchServiceProvider;

  /**
   * The parameter order, selected security first and research service second, mirrors the view
   * model constructor and is the reverse of the forecast factory's order.
   */
  public QuoteFundamentalsViewModel_Factory(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<RefinitivResearchService> refinitivResearchServiceProvider) {
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.refinitivResearchServiceProvider = refinitivResearchServiceProvider;
  }

  @Override
  public QuoteFundamentalsViewModel get() {
    // Each get resolves both providers again, so separate view models share a dependency only if
    // its provider is scoped.
    return newInstance(selectedSecurityViewModelProvider.get(), refinitivResearchServiceProvider.get());
  }

  public static QuoteFundamentalsViewModel_Factory create(
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<RefinitivResearchService> refinitivResearchServiceProvider) {
    return new QuoteFundamentalsViewModel_Factory(selectedSecurityViewModelProvider, refinitivResearchServiceProvider);
  }

  public static QuoteFundamentalsViewModel newInstance(
      SelectedSecurityViewModel selectedSecurityViewModel,
      RefinitivResearchService refinitivResearchService) {
    return new QuoteFundamentalsViewModel(selectedSecurityViewModel, refinitivResearchService);
  }
}
