/*
 * Builds CurveStockSlider instances for Dagger. It holds one provider per constructor argument.
 * get() asks each provider for a value at that moment and passes all six to the constructor in
 * this order: order-entry manager, visible state, ticks state, pricing state, quote service, run
 * loop. Nothing is cached here, so every get() call constructs a new slider; any sharing of
 * dependencies comes from how the providers themselves are bound.
 */
package tasty.ui.orderentry.curve;

import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CurveStockSlider_Factory implements Factory {
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public CurveStockSlider_Factory(Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public CurveStockSlider get() {
    return newInstance(orderEntryManagerProvider.get(), curveVisibleStateProvider.get(), curveTicksStateProvider.get(), orderEntryPricingStateProvider.get(), quoteServiceProvider.get(), runLoopProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; the argument order must match the
   * constructor's.
   */
  public static CurveStockSlider_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {
    return new CurveStockSlider_Factory(orderEntryManagerProvider, curveVisibleStateProvider, curveTicksStateProvider, orderEntryPricingStateProvider, quoteServiceProvider, runLoopProvider);
  }

  /**
   * Builds a slider directly from dependencies that are already resolved, bypassing the providers;
   * get() delegates here, so both paths share one construction step.
   */
  public static CurveStockSlider newInstance(OrderEntryManager orderEntryManager,
      CurveVisibleState curveVisibleState, CurveTicksState curveTicksState,
      OrderEntryPricingState orderEntryPricingState, QuoteService quoteService,
      RunLoop runLoop) {
    return new CurveStockSlider(orderEntryManager, curveVisibleState, curveTicksState, orderEntryPricingState, quoteService, runLoop);
  }
}
