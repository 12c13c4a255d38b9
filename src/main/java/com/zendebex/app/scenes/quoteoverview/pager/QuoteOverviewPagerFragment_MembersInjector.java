/*
 * Injects the viewModelFactory field of a QuoteOverviewPagerFragment. injectMembers gets a
 * ViewModelFactory from the stored provider on each call and hands it to the static
 * injectViewModelFactory, which does the assignment.
 */
package com.zendebex.app.scenes.quoteoverview.pager;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteOverviewPagerFragment_MembersInjector implements
    dagger.MembersInjector<QuoteOverviewPagerFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteOverviewPagerFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static dagger.MembersInjector<QuoteOverviewPagerFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteOverviewPagerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteOverviewPagerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteOverviewPagerFragment instance,
      ViewModelFactory viewModelFactory) {
    // Plain field write from this package, so the fragment field cannot be private; a null
    // instance throws NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
