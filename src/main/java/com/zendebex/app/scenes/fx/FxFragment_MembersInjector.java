/*
 * Injects the view model factory into an FxFragment. create stores the single provider, and each
 * injectMembers call reads it once and writes the result through injectViewModelFactory.
 */
package com.zendebex.app.scenes.fx;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FxFragment_MembersInjector implements MembersInjector<FxFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FxFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FxFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FxFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FxFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FxFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a plain field write, so viewModelFactory must stay visible to this package, and
    // calling injectMembers twice replaces the earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
