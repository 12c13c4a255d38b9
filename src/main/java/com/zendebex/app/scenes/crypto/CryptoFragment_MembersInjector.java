/*
 * Fills a crypto fragment's view model factory field from a provider, so the fragment holds its
 * factory once injection has run.
 */
package com.zendebex.app.scenes.crypto;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CryptoFragment_MembersInjector implements MembersInjector<CryptoFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CryptoFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CryptoFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CryptoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CryptoFragment instance) {
    // The provider is asked once per injectMembers call, so injecting two fragments makes two
    // get() calls; whether they share one factory is up to the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package; callers holding a factory
   * can assign it without a provider.
   */
  public static void injectViewModelFactory(CryptoFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
