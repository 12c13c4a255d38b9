/*
 * Produces QuoteOverviewViewModel objects for Dagger from three providers: the quote overview
 * section helper, the run loop and the selected positions manager. The constructor and create only
 * record the providers. get resolves them and hands the results to newInstance, which builds the
 * view model with the same three arguments in the same order.
 */
package com.zendebex.app.scenes.quoteoverview;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.QuoteOverviewSectionHelper;
import tasty.runloop.RunLoop;
import tasty.ui.position.SelectedPositionsManager;

public final class QuoteOverviewViewModel_Factory implements Factory<QuoteOverviewViewModel> {
  private final Provider<QuoteOverviewSectionHelper> quoteOverviewSectionHelperProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  /**
   * No provider is called here. Resolution waits until get, so this factory can exist before its
   * dependencies are ready.
   */
  public QuoteOverviewViewModel_Factory(
      Provider<QuoteOverviewSectionHelper> quoteOverviewSectionHelperProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    this.quoteOverviewSectionHelperProvider = quoteOverviewSectionHelperProvider;
    this.runLoopProvider = runLoopProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
  }

  @Override
  public QuoteOverviewViewModel get() {
    // All three providers are asked again on each call. A second view model gets the same helper,
    // run loop or manager only if that binding is scoped.
    return newInstance(quoteOverviewSectionHelperProvider.get(), runLoopProvider.get(), selectedPositionsManagerProvider.get());
  }

  public static QuoteOverviewViewModel_Factory create(
      Provider<QuoteOverviewSectionHelper> quoteOverviewSectionHelperProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    return new QuoteOverviewViewModel_Factory(quoteOverviewSectionHelperProvider, runLoopProvider, selectedPositionsManagerProvider);
  }

  /**
   * This path lets code that already holds the three collaborators build the view model without
   * any providers.
   */
  public static QuoteOverviewViewModel newInstance(
      QuoteOverviewSectionHelper quoteOverviewSectionHelper, RunLoop runLoop,
      SelectedPositionsManager selectedPositionsManager) {
    return new QuoteOverviewViewModel(quoteOverviewSectionHelper, runLoop, selectedPositionsManager);
  }
}
