/*
 * Sets the viewModelFactory field of a QuoteAlertListFragment. injectMembers asks the held
 * provider for a ViewModelFactory and passes it to the static injectViewModelFactory, which writes
 * the field directly.
 */
package com.zendebex.app.scenes.quoteoverview.alerts;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteAlertListFragment_MembersInjector implements MembersInjector<QuoteAlertListFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteAlertListFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuoteAlertListFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteAlertListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteAlertListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteAlertListFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is assigned directly, so it cannot be private; calling this again replaces the
    // earlier value with no check.
    instance.viewModelFactory = viewModelFactory;
  }
}
