/*
 * Builds CryptoInputsViewModel objects from five Providers: a RunLoop, an
 * OrderEntryMutationHelper, the factories of the two crypto estimate helpers, and a QuoteService.
 * The constructor and create() only store the providers, so no dependency is fetched until get()
 * runs. get() then pulls one value from each provider and hands them to newInstance(), which is
 * the one place that calls the view model constructor.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.input;

import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.trade.CryptoEstimatedDollarAmountHelper;
import tasty.mobile.trade.CryptoEstimatedFractionalQuantityHelper;
import tasty.runloop.RunLoop;

public final class CryptoInputsViewModel_Factory implements Factory<CryptoInputsViewModel> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

  private final Provider<CryptoEstimatedFractionalQuantityHelper.Factory> cryptoEstimatedQuantityHelperFactoryProvider;

  private final Provider<CryptoEstimatedDollarAmountHelper.Factory> cryptoEstimatedDollarAmountFactoryProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  /**
   * Stores the providers without calling them; a null provider is not rejected here and would only
   * fail with a NullPointerException once get() reaches it.
   */
  public CryptoInputsViewModel_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<CryptoEstimatedFractionalQuantityHelper.Factory> cryptoEstimatedQuantityHelperFactoryProvider,
      Provider<CryptoEstimatedDollarAmountHelper.Factory> cryptoEstimatedDollarAmountFactoryProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
    this.cryptoEstimatedQuantityHelperFactoryProvider = cryptoEstimatedQuantityHelperFactoryProvider;
    this.cryptoEstimatedDollarAmountFactoryProvider = cryptoEstimatedDollarAmountFactoryProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public CryptoInputsViewModel get() {
    // Every call constructs a new view model and asks each provider again, in constructor order:
    // the quantity helper factory goes third and the dollar-amount helper factory fourth, matching
    // newInstance().
    return newInstance(runLoopProvider.get(), orderEntryMutationHelperProvider.get(), cryptoEstimatedQuantityHelperFactoryProvider.get(), cryptoEstimatedDollarAmountFactoryProvider.get(), quoteServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static CryptoInputsViewModel_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<CryptoEstimatedFractionalQuantityHelper.Factory> cryptoEstimatedQuantityHelperFactoryProvider,
      Provider<CryptoEstimatedDollarAmountHelper.Factory> cryptoEstimatedDollarAmountFactoryProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new CryptoInputsViewModel_Factory(runLoopProvider, orderEntryMutationHelperProvider, cryptoEstimatedQuantityHelperFactoryProvider, cryptoEstimatedDollarAmountFactoryProvider, quoteServiceProvider);
  }

  /**
   * Lets a caller that already holds the five resolved values build the view model directly, with
   * no provider lookup.
   */
  public static CryptoInputsViewModel newInstance(RunLoop runLoop,
      OrderEntryMutationHelper orderEntryMutationHelper,
      CryptoEstimatedFractionalQuantityHelper.Factory cryptoEstimatedQuantityHelperFactory,
      CryptoEstimatedDollarAmountHelper.Factory cryptoEstimatedDollarAmountFactory,
      QuoteService quoteService) {
    return new CryptoInputsViewModel(runLoop, orderEntryMutationHelper, cryptoEstimatedQuantityHelperFactory, cryptoEstimatedDollarAmountFactory, quoteService);
  }
}
