/*
 * Sets the ViewModelFactory of a QuoteOverviewMarketHealthFragment. The instance method obtains
 * the factory from the Provider passed at construction each time it injects, and the static method
 * assigns a factory that was resolved elsewhere.
 */
package com.zendebex.app.scenes.quoteoverview.markethealth;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteOverviewMarketHealthFragment_MembersInjector implements MembersInjector<QuoteOverviewMarketHealthFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteOverviewMarketHealthFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuoteOverviewMarketHealthFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteOverviewMarketHealthFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteOverviewMarketHealthFragment instance) {
    // Provider.get runs for each fragment injected, so scoping in the provider, not this class,
    // controls whether the factory is shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteOverviewMarketHealthFragment instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so it has to stay non-private, and a null argument is kept as
    // null.
    instance.viewModelFactory = viewModelFactory;
  }
}
