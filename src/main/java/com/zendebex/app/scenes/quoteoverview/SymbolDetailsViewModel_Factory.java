/*
 * Builds SymbolDetailsViewModel for Dagger from a RefinitivResearchService, a
 * SelectedSecurityViewModel and a ContentStackService. The constructor and create only record the
 * three providers. get resolves them and passes them to newInstance, which constructs the view
 * model with the arguments in that order. newInstance also serves callers that already hold the
 * three objects.
 */
package com.zendebex.app.scenes.quoteoverview;

import com.cylania.tw.contentstack.ContentStackService;
import com.cylania.tw.refinitiv.RefinitivResearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolDetailsViewModel_Factory implements Factory<SymbolDetailsViewModel> {
  private final Provider<RefinitivResearchService> refinitivResearchServiceProvider;

  private final Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider;

  private final Provider<ContentStackService> contentStackServiceProvider;

  /**
   * Holding providers rather than instances means nothing is fetched until get. That includes the
   * SelectedSecurityViewModel, which itself has several dependencies.
   */
  public SymbolDetailsViewModel_Factory(
      Provider<RefinitivResearchService> refinitivResearchServiceProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<ContentStackService> contentStackServiceProvider) {
    this.refinitivResearchServiceProvider = refinitivResearchServiceProvider;
    this.selectedSecurityViewModelProvider = selectedSecurityViewModelProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
  }

  @Override
  public SymbolDetailsViewModel get() {
    // The three providers are queried on every call. Two symbol-details view models see the same
    // SelectedSecurityViewModel only when that binding is scoped; otherwise each gets its own.
    return newInstance(refinitivResearchServiceProvider.get(), selectedSecurityViewModelProvider.get(), contentStackServiceProvider.get());
  }

  public static SymbolDetailsViewModel_Factory create(
      Provider<RefinitivResearchService> refinitivResearchServiceProvider,
      Provider<SelectedSecurityViewModel> selectedSecurityViewModelProvider,
      Provider<ContentStackService> contentStackServiceProvider) {
    return new SymbolDetailsViewModel_Factory(refinitivResearchServiceProvider, selectedSecurityViewModelProvider, contentStackServiceProvider);
  }

  /**
   * Arguments are forwarded unchanged to the constructor. The research service comes first, then
   * the selected-security view model, then the content service.
   */
  public static SymbolDetailsViewModel newInstance(
      RefinitivResearchService refinitivResearchService,
      SelectedSecurityViewModel selectedSecurityViewModel, ContentStackService contentStackService) {
    return new SymbolDetailsViewModel(refinitivResearchService, selectedSecurityViewModel, contentStackService);
  }
}
