/*
 * Sets the viewModelFactory field of a QuoteOverviewOrdersFragment. injectMembers pulls one
 * ViewModelFactory from the stored provider per call and forwards it to the static
 * injectViewModelFactory, which performs the assignment.
 */
package com.zendebex.app.scenes.quoteoverview.orders;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteOverviewOrdersFragment_MembersInjector implements
    dagger.MembersInjector<QuoteOverviewOrdersFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteOverviewOrdersFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static dagger.MembersInjector<QuoteOverviewOrdersFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteOverviewOrdersFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteOverviewOrdersFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteOverviewOrdersFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment from this package, so the fragment field must keep package or wider
    // visibility; a null instance throws NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
