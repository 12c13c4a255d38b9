/*
 * Sets the viewModelFactory field on an already constructed BracketOrderFragmentV2 instead of
 * passing it through a constructor. injectMembers asks the provider for a ViewModelFactory and
 * hands it to injectViewModelFactory, which writes the field directly. For that reason the field
 * must stay non-private and the fragment must stay in this package.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BracketOrderFragmentV2_MembersInjector implements MembersInjector<BracketOrderFragmentV2> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BracketOrderFragmentV2_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BracketOrderFragmentV2> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BracketOrderFragmentV2_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BracketOrderFragmentV2 instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BracketOrderFragmentV2 instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
