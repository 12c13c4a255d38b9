/*
 * Dagger factory for TwJournalOrderConverter. It keeps providers for the platform details and the
 * order entry service, and on each get() it draws one value from each and passes them to
 * newInstance.
 */
package com.cylania.tw.model;

import com.cylania.service.PlatformDetails;
import com.cylania.tw.service.TwOrderEntryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwJournalOrderConverter_Factory implements Factory {
  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<TwOrderEntryService> orderEntryServiceProvider;

  /**
   * Every call builds a new converter; whether the providers return shared or new dependencies
   * depends on their own scope.
   */
  @Override
  public TwJournalOrderConverter get() {
    return newInstance(platformDetailsProvider.get(), orderEntryServiceProvider.get());
  }

  public TwJournalOrderConverter_Factory(Provider<PlatformDetails> platformDetailsProvider,
      Provider<TwOrderEntryService> orderEntryServiceProvider) {
    this.platformDetailsProvider = platformDetailsProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
  }

  public static TwJournalOrderConverter_Factory create(
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<TwOrderEntryService> orderEntryServiceProvider) {
    return new TwJournalOrderConverter_Factory(platformDetailsProvider, orderEntryServiceProvider);
  }

  /**
   * Builds a converter directly from ready dependencies, without providers.
   */
  public static TwJournalOrderConverter newInstance(PlatformDetails platformDetails,
      TwOrderEntryService orderEntryService) {
    return new TwJournalOrderConverter(platformDetails, orderEntryService);
  }
}
