/*
 * Dagger factory for CurveProfitabilityState that resolves the statistics state, ticks state and
 * visible state from providers.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurveProfitabilityState_Factory implements Factory {
  private final Provider<OrderEntryStatisticsState> profitabilityStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  /**
   * Stores the providers without resolving them.
   */
  public CurveProfitabilityState_Factory(Provider<OrderEntryStatisticsState> profitabilityStateProvider, Provider<CurveTicksState> curveTicksStateProvider, Provider<CurveVisibleState> curveVisibleStateProvider) {
    this.profitabilityStateProvider = profitabilityStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
  }

  public static CurveProfitabilityState_Factory create(Provider<OrderEntryStatisticsState> profitabilityStateProvider, Provider<CurveTicksState> curveTicksStateProvider, Provider<CurveVisibleState> curveVisibleStateProvider) {
    return new CurveProfitabilityState_Factory(profitabilityStateProvider, curveTicksStateProvider, curveVisibleStateProvider);
  }

  /**
   * Builds directly from resolved dependencies; the constructor subscribes to the result and mode
   * properties and computes the first zones at once.
   */
  public static CurveProfitabilityState newInstance(OrderEntryStatisticsState profitabilityState, CurveTicksState curveTicksState, CurveVisibleState curveVisibleState) {
    return new CurveProfitabilityState(profitabilityState, curveTicksState, curveVisibleState);
  }

  @Override
  public CurveProfitabilityState get() {
    return newInstance(this.profitabilityStateProvider.get(), this.curveTicksStateProvider.get(), this.curveVisibleStateProvider.get());
  }
}
