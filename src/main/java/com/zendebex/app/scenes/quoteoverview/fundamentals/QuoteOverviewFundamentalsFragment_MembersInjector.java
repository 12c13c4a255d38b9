/*
 * Injects the ViewModelFactory into a QuoteOverviewFundamentalsFragment. injectMembers pulls a
 * factory from the stored Provider whenever it is invoked, and injectViewModelFactory is a static
 * setter that writes a factory the caller supplies.
 */
package com.zendebex.app.scenes.quoteoverview.fundamentals;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteOverviewFundamentalsFragment_MembersInjector implements MembersInjector<QuoteOverviewFundamentalsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteOverviewFundamentalsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuoteOverviewFundamentalsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteOverviewFundamentalsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteOverviewFundamentalsFragment instance) {
    // One Provider.get per injected instance; the provider's scope decides whether fragments end
    // up with the same factory object.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteOverviewFundamentalsFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is written directly with no null check, so it must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
