/*
 * Fills the two injectable fields of a QuoteOverviewPositionsFragment: injectMembers pulls one
 * adapter and one ViewModelFactory from the providers held since construction and writes them
 * straight into the fragment's fields through the static inject methods. The static methods can
 * also be called on their own to set a single field.
 */
package com.zendebex.app.scenes.quoteoverview.positions;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteOverviewPositionsFragment_MembersInjector
    implements MembersInjector<QuoteOverviewPositionsFragment> {
  private final Provider<QuoteOverviewPositionsAdapter> positionsAdapterProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteOverviewPositionsFragment_MembersInjector(
      Provider<QuoteOverviewPositionsAdapter> positionsAdapterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.positionsAdapterProvider = positionsAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuoteOverviewPositionsFragment> create(
      Provider<QuoteOverviewPositionsAdapter> positionsAdapterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteOverviewPositionsFragment_MembersInjector(positionsAdapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteOverviewPositionsFragment instance) {
    // The adapter is set before the view-model factory; each call takes a fresh value from its
    // provider, so injecting the same fragment again can replace the objects it held.
    injectPositionsAdapter(instance, positionsAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPositionsAdapter(QuoteOverviewPositionsFragment instance,
      QuoteOverviewPositionsAdapter positionsAdapter) {
    instance.positionsAdapter = positionsAdapter;
  }

  public static void injectViewModelFactory(QuoteOverviewPositionsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
