/*
 * Fills the view-model factory field of a SymbolDetailsAboutFragment through Dagger's
 * members-injection contract. create wraps a provider, and injectMembers pulls one
 * ViewModelFactory from it on each call and hands it to the static setter.
 */
package com.zendebex.app.scenes.quoteoverview.about;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymbolDetailsAboutFragment_MembersInjector implements MembersInjector<SymbolDetailsAboutFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SymbolDetailsAboutFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SymbolDetailsAboutFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SymbolDetailsAboutFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SymbolDetailsAboutFragment instance) {
    // get() runs again on each injection, so whether fragments share one factory is decided by the
    // provider, not here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SymbolDetailsAboutFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
