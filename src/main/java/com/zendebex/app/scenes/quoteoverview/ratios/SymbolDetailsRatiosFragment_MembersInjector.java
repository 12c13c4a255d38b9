/*
 * Sets the single viewModelFactory field of a SymbolDetailsRatiosFragment: injectMembers takes one
 * ViewModelFactory from the provider given at construction and assigns it through the static
 * injectViewModelFactory.
 */
package com.zendebex.app.scenes.quoteoverview.ratios;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymbolDetailsRatiosFragment_MembersInjector
    implements MembersInjector<SymbolDetailsRatiosFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SymbolDetailsRatiosFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SymbolDetailsRatiosFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SymbolDetailsRatiosFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SymbolDetailsRatiosFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SymbolDetailsRatiosFragment instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write from another class, so the field cannot be private; it runs on an
    // existing fragment and overwrites any earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
