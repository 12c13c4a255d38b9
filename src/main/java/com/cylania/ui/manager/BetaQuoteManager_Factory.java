/*
 * Builds BetaQuoteManager instances from a QuoteService provider and an AppSession provider. The
 * static create wraps the two providers in a factory. Each get call pulls a fresh value from each
 * provider and hands them to newInstance. newInstance calls the constructor directly, so callers
 * that already hold both dependencies can skip the providers.
 */
package com.cylania.ui.manager;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BetaQuoteManager_Factory implements Factory {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<AppSession> appSessionProvider;

  public BetaQuoteManager_Factory(Provider<QuoteService> quoteServiceProvider,
      Provider<AppSession> appSessionProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public BetaQuoteManager get() {
    return newInstance(quoteServiceProvider.get(), appSessionProvider.get());
  }

  public static BetaQuoteManager_Factory create(Provider<QuoteService> quoteServiceProvider,
      Provider<AppSession> appSessionProvider) {
    return new BetaQuoteManager_Factory(quoteServiceProvider, appSessionProvider);
  }

  public static BetaQuoteManager newInstance(QuoteService quoteService, AppSession appSession) {
    return new BetaQuoteManager(quoteService, appSession);
  }
}
