/*
 * Supplies an already constructed UnderlyingTradeFragmentV2 with its ViewModelFactory.
 * injectMembers reads the stored provider once per call and assigns the result through
 * injectViewModelFactory, so the fragment must be injected before it first uses that field.
 */
package com.zendebex.app.scenes.trade.underlyingV2;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnderlyingTradeFragmentV2_MembersInjector implements MembersInjector<UnderlyingTradeFragmentV2> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  @Override
  public void injectMembers(UnderlyingTradeFragmentV2 instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public UnderlyingTradeFragmentV2_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UnderlyingTradeFragmentV2> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UnderlyingTradeFragmentV2_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Assigns the field directly, so it must be accessible from this package; calling it again
   * replaces the earlier factory.
   */
  public static void injectViewModelFactory(UnderlyingTradeFragmentV2 instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
