/*
 * Dagger-style factory that builds StopLimitOrderHelper instances. get pulls a QuoteService from
 * the provider and constructs a new helper on every call.
 */
package com.cylania.trade.util;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopLimitOrderHelper_Factory implements Factory<StopLimitOrderHelper> {
  private final Provider<QuoteService> quoteServiceProvider;

  public StopLimitOrderHelper_Factory(Provider<QuoteService> quoteServiceProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public StopLimitOrderHelper get() {
    return newInstance(quoteServiceProvider.get());
  }

  public static StopLimitOrderHelper_Factory create(Provider<QuoteService> quoteServiceProvider) {
    return new StopLimitOrderHelper_Factory(quoteServiceProvider);
  }

  /**
   * Lets callers supply a QuoteService directly, bypassing the provider.
   */
  public static StopLimitOrderHelper newInstance(QuoteService quoteService) {
    return new StopLimitOrderHelper(quoteService);
  }
}
