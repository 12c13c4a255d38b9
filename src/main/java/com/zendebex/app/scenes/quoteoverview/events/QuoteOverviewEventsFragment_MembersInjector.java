/*
 * Gives a QuoteOverviewEventsFragment its ViewModelFactory. injectMembers fetches the factory from
 * the held Provider each time it runs, and the static injectViewModelFactory accepts one the
 * caller already has.
 */
package com.zendebex.app.scenes.quoteoverview.events;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteOverviewEventsFragment_MembersInjector implements MembersInjector<QuoteOverviewEventsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteOverviewEventsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuoteOverviewEventsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteOverviewEventsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteOverviewEventsFragment instance) {
    // A provider lookup happens for every fragment passed in, so repeated injection can yield
    // different factories unless the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteOverviewEventsFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct field write: the field needs at least package visibility, and null is assigned
    // without a check.
    instance.viewModelFactory = viewModelFactory;
  }
}
