/*
 * Builds CurveCellQuoteRenderer instances for Dagger. Each get call pulls a RunLoop, QuoteService
 * and CurveVisibleState from the stored providers and calls the injected constructor, so the
 * renderer follows the visible state's price mode. Every call makes a new renderer; this class
 * keeps no instance.
 */
package tasty.ui.orderentry.curve;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CurveCellQuoteRenderer_Factory implements Factory<CurveCellQuoteRenderer> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<CurveVisibleState> visibleStateProvider;

  public CurveCellQuoteRenderer_Factory(Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<CurveVisibleState> visibleStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.visibleStateProvider = visibleStateProvider;
  }

  /**
   * Providers are queried on each call, so any scoping of the dependencies is decided by the
   * providers, not here.
   */
  @Override
  public CurveCellQuoteRenderer get() {
    return newInstance(runLoopProvider.get(), quoteServiceProvider.get(), visibleStateProvider.get());
  }

  public static CurveCellQuoteRenderer_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<CurveVisibleState> visibleStateProvider) {
    return new CurveCellQuoteRenderer_Factory(runLoopProvider, quoteServiceProvider, visibleStateProvider);
  }

  /**
   * Calls the constructor that takes CurveVisibleState, never the package-private one that takes a
   * price-mode property directly.
   */
  public static CurveCellQuoteRenderer newInstance(RunLoop runLoop, QuoteService quoteService,
      CurveVisibleState visibleState) {
    return new CurveCellQuoteRenderer(runLoop, quoteService, visibleState);
  }
}
