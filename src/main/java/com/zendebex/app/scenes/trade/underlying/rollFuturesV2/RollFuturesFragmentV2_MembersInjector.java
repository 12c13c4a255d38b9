/*
 * Sets the viewModelFactory field of an existing RollFuturesFragmentV2. injectMembers takes one
 * ViewModelFactory from the provider per call and passes it to injectViewModelFactory, which
 * writes the field directly.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RollFuturesFragmentV2_MembersInjector implements MembersInjector<RollFuturesFragmentV2> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RollFuturesFragmentV2_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(RollFuturesFragmentV2 instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<RollFuturesFragmentV2> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RollFuturesFragmentV2_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(RollFuturesFragmentV2 instance,
      ViewModelFactory viewModelFactory) {
    // The write is unchecked. Any earlier factory is overwritten, and a null from the caller is
    // stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
