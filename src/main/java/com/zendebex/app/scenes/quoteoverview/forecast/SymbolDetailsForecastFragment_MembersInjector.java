/*
 * Hands a SymbolDetailsForecastFragment its ViewModelFactory. The instance method resolves the
 * factory through the stored Provider on each injection, and the static method sets the field from
 * a value supplied by the caller.
 */
package com.zendebex.app.scenes.quoteoverview.forecast;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymbolDetailsForecastFragment_MembersInjector implements MembersInjector<SymbolDetailsForecastFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SymbolDetailsForecastFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SymbolDetailsForecastFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SymbolDetailsForecastFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SymbolDetailsForecastFragment instance) {
    // Each call triggers a fresh Provider.get, so the sharing of factories across fragments is
    // decided by the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SymbolDetailsForecastFragment instance,
      ViewModelFactory viewModelFactory) {
    // Assigns the package-visible field directly; a null factory is stored unchanged.
    instance.viewModelFactory = viewModelFactory;
  }
}
