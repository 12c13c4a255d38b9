/*
 * Fills the viewModelFactory field of an OrderConfirmationFragmentV2 through Dagger's
 * MembersInjector contract. injectMembers takes one ViewModelFactory from the stored provider and
 * passes it to the static injectViewModelFactory, which does the actual write.
 */
package com.zendebex.app.scenes.trade.confirmationV2;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderConfirmationFragmentV2_MembersInjector implements MembersInjector<OrderConfirmationFragmentV2> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OrderConfirmationFragmentV2_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrderConfirmationFragmentV2> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OrderConfirmationFragmentV2_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrderConfirmationFragmentV2 instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OrderConfirmationFragmentV2 instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, so the field must not be private. Calling this again replaces the
    // earlier factory rather than failing.
    instance.viewModelFactory = viewModelFactory;
  }
}
