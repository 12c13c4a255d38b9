/*
 * Injects a ViewModelFactory into a PositionsFilterFragment, so the fragment receives a factory
 * object rather than a ready view model; the factory is read from a Provider on each injectMembers
 * call.
 */
package com.zendebex.app.scenes.positions.filter;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionsFilterFragment_MembersInjector implements MembersInjector<PositionsFilterFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PositionsFilterFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PositionsFilterFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PositionsFilterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PositionsFilterFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PositionsFilterFragment instance,
      ViewModelFactory viewModelFactory) {
    // A package-visible field write; a second injection replaces the factory set earlier.
    instance.viewModelFactory = viewModelFactory;
  }
}
