/*
 * Fills the viewModelFactory field of a QuoteDetailsFragment through Dagger's MembersInjector
 * contract. injectMembers asks the held Provider for a value on each call, while the static
 * injectViewModelFactory takes a value that has already been resolved.
 */
package com.zendebex.app.scenes.quoteoverview.details;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteDetailsFragment_MembersInjector implements MembersInjector<QuoteDetailsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteDetailsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuoteDetailsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteDetailsFragment instance) {
    // The provider is queried once per injected fragment, so whether fragments share one factory
    // depends on the provider's own scoping.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteDetailsFragment instance,
      ViewModelFactory viewModelFactory) {
    // Plain field assignment, so the field cannot be private, and a null argument is stored as it
    // is.
    instance.viewModelFactory = viewModelFactory;
  }
}
