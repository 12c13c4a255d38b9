/*
 * Builds OrderLegNaturalPriceHelper objects for Dagger from two providers, one for the
 * NaturalPriceHelper and one for the leg-to-quote adapter. get() asks both providers on every call
 * and hands the results to newInstance, which calls the injected constructor. create builds the
 * factory from the same providers.
 */
package tasty.ui.orderentry.util;

import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderLegNaturalPriceHelper_Factory implements Factory<OrderLegNaturalPriceHelper> {
  private final Provider<NaturalPriceHelper> naturalPriceHelperProvider;

  private final Provider<OrderEntryLegToQuoteAdapter> quoteAdapterProvider;

  public OrderLegNaturalPriceHelper_Factory(Provider<NaturalPriceHelper> naturalPriceHelperProvider,
      Provider<OrderEntryLegToQuoteAdapter> quoteAdapterProvider) {
    this.naturalPriceHelperProvider = naturalPriceHelperProvider;
    this.quoteAdapterProvider = quoteAdapterProvider;
  }

  @Override
  public OrderLegNaturalPriceHelper get() {
    // Both dependencies come from their providers on each call, so two helpers share an instance
    // only if a provider returns the same one.
    return newInstance(naturalPriceHelperProvider.get(), quoteAdapterProvider.get());
  }

  public static OrderLegNaturalPriceHelper_Factory create(
      Provider<NaturalPriceHelper> naturalPriceHelperProvider,
      Provider<OrderEntryLegToQuoteAdapter> quoteAdapterProvider) {
    return new OrderLegNaturalPriceHelper_Factory(naturalPriceHelperProvider, quoteAdapterProvider);
  }

  public static OrderLegNaturalPriceHelper newInstance(NaturalPriceHelper naturalPriceHelper,
      OrderEntryLegToQuoteAdapter quoteAdapter) {
    return new OrderLegNaturalPriceHelper(naturalPriceHelper, quoteAdapter);
  }
}
