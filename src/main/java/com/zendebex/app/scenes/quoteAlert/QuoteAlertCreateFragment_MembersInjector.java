/*
 * Fills the viewModelFactory field of an existing QuoteAlertCreateFragment. create wraps a
 * provider. Each injectMembers call pulls one ViewModelFactory from it and hands it to the static
 * injectViewModelFactory.
 */
package com.zendebex.app.scenes.quoteAlert;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteAlertCreateFragment_MembersInjector implements MembersInjector<QuoteAlertCreateFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QuoteAlertCreateFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuoteAlertCreateFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QuoteAlertCreateFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuoteAlertCreateFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuoteAlertCreateFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a plain field assignment, so the field must be visible within this package. Repeated
    // injection replaces the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
