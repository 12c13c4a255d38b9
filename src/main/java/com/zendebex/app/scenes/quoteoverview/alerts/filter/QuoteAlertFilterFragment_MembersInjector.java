/*
 * Injects a QuoteAlertFilterViewModel straight into a QuoteAlertFilterFragment, unlike the sibling
 * fragments that receive a ViewModelFactory. injectMembers gets one view model from the provider,
 * and the static setter assigns it to the fragment's field.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteAlertFilterFragment_MembersInjector implements MembersInjector<QuoteAlertFilterFragment> {
  private final Provider<QuoteAlertFilterViewModel> quoteAlertFilterViewModelProvider;

  public QuoteAlertFilterFragment_MembersInjector(Provider<QuoteAlertFilterViewModel> quoteAlertFilterViewModelProvider) {
    this.quoteAlertFilterViewModelProvider = quoteAlertFilterViewModelProvider;
  }

  public static MembersInjector<QuoteAlertFilterFragment> create(
      Provider<QuoteAlertFilterViewModel> quoteAlertFilterViewModelProvider) {
    return new QuoteAlertFilterFragment_MembersInjector(quoteAlertFilterViewModelProvider);
  }

  @Override
  public void injectMembers(QuoteAlertFilterFragment instance) {
    // Each injection asks the provider again, so two fragments get distinct view models unless the
    // provider returns a shared one.
    injectQuoteAlertFilterViewModel(instance, quoteAlertFilterViewModelProvider.get());
  }

  public static void injectQuoteAlertFilterViewModel(QuoteAlertFilterFragment instance,
      QuoteAlertFilterViewModel quoteAlertFilterViewModel) {
    instance.quoteAlertFilterViewModel = quoteAlertFilterViewModel;
  }
}
