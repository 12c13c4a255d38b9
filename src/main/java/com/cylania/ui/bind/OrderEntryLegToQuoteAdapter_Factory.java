/*
 * Dagger Factory for OrderEntryLegToQuoteAdapter. get reads the QuoteService provider on each call
 * and returns a new adapter through newInstance. The static create and newInstance methods build
 * the factory or the adapter directly.
 */
package com.cylania.ui.bind;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryLegToQuoteAdapter_Factory implements Factory<OrderEntryLegToQuoteAdapter> {
  private final Provider<QuoteService> quoteServiceProvider;

  public OrderEntryLegToQuoteAdapter_Factory(Provider<QuoteService> quoteServiceProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public OrderEntryLegToQuoteAdapter get() {
    return newInstance(quoteServiceProvider.get());
  }

  public static OrderEntryLegToQuoteAdapter_Factory create(
      Provider<QuoteService> quoteServiceProvider) {
    return new OrderEntryLegToQuoteAdapter_Factory(quoteServiceProvider);
  }

  public static OrderEntryLegToQuoteAdapter newInstance(QuoteService quoteService) {
    return new OrderEntryLegToQuoteAdapter(quoteService);
  }
}
