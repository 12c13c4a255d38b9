/*
 * Supplies a CryptoTradeFragmentV2 with its ViewModelFactory in the way Dagger's MembersInjector
 * expects. injectMembers resolves the provider once per call and delegates to the static
 * injectViewModelFactory.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CryptoTradeFragmentV2_MembersInjector implements MembersInjector<CryptoTradeFragmentV2> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CryptoTradeFragmentV2_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CryptoTradeFragmentV2> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CryptoTradeFragmentV2_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CryptoTradeFragmentV2 instance) {
    // The provider is asked again on every injection. Whether two fragments share one factory is
    // decided by how that provider is scoped, not here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CryptoTradeFragmentV2 instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
