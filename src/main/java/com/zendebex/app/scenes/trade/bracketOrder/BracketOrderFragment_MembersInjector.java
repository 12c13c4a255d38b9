/*
 * Stores a ViewModelFactory on a BracketOrderFragment during Dagger member injection.
 * injectMembers takes one factory from the held provider and passes it to the static setter, which
 * other code can also call with a factory it already has.
 */
package com.zendebex.app.scenes.trade.bracketOrder;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BracketOrderFragment_MembersInjector implements MembersInjector<BracketOrderFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BracketOrderFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BracketOrderFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BracketOrderFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BracketOrderFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BracketOrderFragment instance,
      ViewModelFactory viewModelFactory) {
    // This assigns the field directly from another class, so the field cannot be private. Nothing
    // is checked here, and a null factory is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
