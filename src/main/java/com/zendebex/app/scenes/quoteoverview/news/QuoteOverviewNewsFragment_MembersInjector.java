/*
 * Sets the viewModelFactory field of a QuoteOverviewNewsFragment from a stored provider.
 * injectMembers fetches one ViewModelFactory per call and delegates to the static
 * injectViewModelFactory, which can also be called directly with a value already in hand.
 */
package com.zendebex.app.scenes.quoteoverview.news;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteOverviewNewsFragment_MembersInjector implements
    dagger.MembersInjector<QuoteOverviewNewsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteOverviewNewsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static dagger.MembersInjector<QuoteOverviewNewsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteOverviewNewsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteOverviewNewsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteOverviewNewsFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a direct field write from this package, so the fragment field must not be private. A
    // null instance throws NullPointerException here.
    instance.viewModelFactory = viewModelFactory;
  }
}
