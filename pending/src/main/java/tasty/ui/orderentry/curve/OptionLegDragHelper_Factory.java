package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import j9.e_2;

import javax.inject.Provider;

public final class OptionLegDragHelper_Factory implements e_2 {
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
    return newInstance(orderEntryManagerProvider.get(), optionChainStateProvider.get(), curveTicksStateProvider.get());
  }

  public static OptionLegDragHelper_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<CurveTicksState> curveTicksStateProvider) {
    return new OptionLegDragHelper_Factory(orderEntryManagerProvider, optionChainStateProvider, curveTicksStateProvider);
  }

  public static OptionLegDragHelper newInstance(OrderEntryManager orderEntryManager,
      OrderEntryOptionChainState optionChainState, CurveTicksState curveTicksState) {
    return new OptionLegDragHelper(orderEntryManager, optionChainState, curveTicksState);
  }
}
