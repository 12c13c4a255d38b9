/*
 * Fills the viewModelFactory field of an AtIGLoginFragment. injectMembers resolves the stored
 * provider on each call and hands the value to the static setter.
 */
package com.zendebex.app.scenes.login;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AtIGLoginFragment_MembersInjector implements MembersInjector<AtIGLoginFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AtIGLoginFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AtIGLoginFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AtIGLoginFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AtIGLoginFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AtIGLoginFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is written directly, so it cannot be private. A second injection overwrites the
    // earlier factory, and a null is stored unchecked.
    instance.viewModelFactory = viewModelFactory;
  }
}
