/*
 * Dagger Factory that creates an OptionLegDragHelper from providers of the order entry manager,
 * the option chain state and the ticks state, resolving each one when get runs.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionLegDragHelper_Factory implements Factory {
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<CurveTicksState> curveTicksStateProvider;

  public OptionLegDragHelper_Factory(Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
  }

  @Override
  public OptionLegDragHelper get() {
    // Returns a new helper on each call. Because the class is @Reusable, Dagger may hand out a
    // cached instance, and since the helper keeps drag state in fields, a shared instance can
    // serve only one drag at a time.
    return newInstance(orderEntryManagerProvider.get(), optionChainStateProvider.get(), curveTicksStateProvider.get());
  }

  public static OptionLegDragHelper_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider) {
    // Only wraps the providers.
    return new OptionLegDragHelper_Factory(orderEntryManagerProvider, optionChainStateProvider, curveTicksStateProvider);
  }

  public static OptionLegDragHelper newInstance(OrderEntryManager orderEntryManager,
      OrderEntryOptionChainState optionChainState, CurveTicksState curveTicksState) {
    // Arguments follow the constructor's order: manager, option chain state, then ticks state.
    return new OptionLegDragHelper(orderEntryManager, optionChainState, curveTicksState);
  }
}
