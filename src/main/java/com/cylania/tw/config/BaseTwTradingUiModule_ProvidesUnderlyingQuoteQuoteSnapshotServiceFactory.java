/*
 * Supplies the QuoteSnapshotService<UnderlyingQuote> that the module exposes under the
 * stockSnapshotService name. get() resolves the RunLoop and TwUnderlyingQuoteSnapshotService
 * providers on each call and passes both to the module method, which builds a
 * UiStockSnapshotService around them. No instance is stored here.
 */
package com.cylania.tw.config;

import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

@SuppressWarnings("RedundantVisibilityModifier")
public final class BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory implements Factory<QuoteSnapshotService<UnderlyingQuote>> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TwUnderlyingQuoteSnapshotService> quoteSnapshotServiceProvider;

  public BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory(
      Provider<RunLoop> runLoopProvider,
      Provider<TwUnderlyingQuoteSnapshotService> quoteSnapshotServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.quoteSnapshotServiceProvider = quoteSnapshotServiceProvider;
  }

  /**
   * Each call constructs a new UiStockSnapshotService through the module, so two get() calls yield
   * two distinct wrappers.
   */
  @Override
  public QuoteSnapshotService<UnderlyingQuote> get() {
    return providesUnderlyingQuoteQuoteSnapshotService(runLoopProvider.get(), quoteSnapshotServiceProvider.get());
  }

  public static BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory create(
      Provider<RunLoop> runLoopProvider,
      Provider<TwUnderlyingQuoteSnapshotService> quoteSnapshotServiceProvider) {
    return new BaseTwTradingUiModule_ProvidesUnderlyingQuoteQuoteSnapshotServiceFactory(runLoopProvider, quoteSnapshotServiceProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, turning a null result into a
   * NullPointerException.
   */
  public static QuoteSnapshotService<UnderlyingQuote> providesUnderlyingQuoteQuoteSnapshotService(
      RunLoop runLoop, TwUnderlyingQuoteSnapshotService quoteSnapshotService) {
    return Preconditions.checkNotNullFromProvides(BaseTwTradingUiModule.providesUnderlyingQuoteQuoteSnapshotService(runLoop, quoteSnapshotService));
  }
}
