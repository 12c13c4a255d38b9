/*
 * Builds a TwOrderBookService from the two providers, reading each provider again on every get()
 * call and handing the values to the injectable constructor; create and newInstance are the static
 * entry points for wiring with providers or with plain values.
 */
package com.cylania.tw.service;

import com.cylania.service.FeedOrderService;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwOrderBookService_Factory implements Factory<TwOrderBookService> {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<FeedOrderService> feedOrderServiceProvider;

  public TwOrderBookService_Factory(Provider<QuoteService> quoteServiceProvider,
      Provider<FeedOrderService> feedOrderServiceProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.feedOrderServiceProvider = feedOrderServiceProvider;
  }

  @Override
  public TwOrderBookService get() {
    return newInstance(quoteServiceProvider.get(), feedOrderServiceProvider.get());
  }

  public static TwOrderBookService_Factory create(Provider<QuoteService> quoteServiceProvider,
      Provider<FeedOrderService> feedOrderServiceProvider) {
    return new TwOrderBookService_Factory(quoteServiceProvider, feedOrderServiceProvider);
  }

  public static TwOrderBookService newInstance(QuoteService quoteService,
      FeedOrderService feedOrderService) {
    return new TwOrderBookService(quoteService, feedOrderService);
  }
}
