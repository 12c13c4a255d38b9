/*
 * Supplies a QuoteOverviewHeaderFragment with its ViewModelFactory. Injection goes either through
 * injectMembers, which resolves the factory from the held Provider on every call, or through the
 * static injectViewModelFactory with a ready value.
 */
package com.zendebex.app.scenes.quoteoverview.header;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteOverviewHeaderFragment_MembersInjector implements MembersInjector<QuoteOverviewHeaderFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteOverviewHeaderFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuoteOverviewHeaderFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteOverviewHeaderFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteOverviewHeaderFragment instance) {
    // Resolving per call means injecting the same fragment twice may replace its factory with a
    // different instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteOverviewHeaderFragment instance,
      ViewModelFactory viewModelFactory) {
    // Straight assignment into the fragment's field; null passes through unchanged.
    instance.viewModelFactory = viewModelFactory;
  }
}
