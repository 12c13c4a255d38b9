/*
 * Sets the viewModelFactory field of an existing QuoteOverviewFragment. create wraps a provider.
 * injectMembers takes one ViewModelFactory from it per call and passes it to the static
 * injectViewModelFactory.
 */
package com.zendebex.app.scenes.quoteoverview;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteOverviewFragment_MembersInjector implements MembersInjector<QuoteOverviewFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteOverviewFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuoteOverviewFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteOverviewFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteOverviewFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteOverviewFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is assigned directly and is overwritten on every injection. It must therefore not
    // be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
