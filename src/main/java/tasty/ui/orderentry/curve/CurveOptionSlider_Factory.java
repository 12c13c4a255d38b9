/*
 * Builds CurveOptionSlider instances when the leg and sliders state are only known at call time:
 * seven dependencies come from providers held here, while the leg and CurveLegSlidersState are
 * passed to get by the caller. newInstance merges both sets into the nine-argument constructor
 * call.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper;

/**
 * Holds a provider for each dependency not supplied per call.
 */
public final class CurveOptionSlider_Factory {
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  
  private final Provider<RunLoop> runLoopProvider;
  
  private final Provider<CurveVisibleState> curveVisibleStateProvider;
  
  private final Provider<CurveTicksState> curveTicksStateProvider;
  
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  
  private final Provider<OrderLegNaturalPriceHelper> orderLegNaturalPriceHelperProvider;
  
  private final Provider<CurveITMHelper> curveITMHelperProvider;
  
  /**
   * Only stores the providers; none is asked for a value until get runs.
   */
  public CurveOptionSlider_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<RunLoop> runLoopProvider, Provider<CurveVisibleState> curveVisibleStateProvider, Provider<CurveTicksState> curveTicksStateProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<OrderLegNaturalPriceHelper> orderLegNaturalPriceHelperProvider, Provider<CurveITMHelper> curveITMHelperProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.orderLegNaturalPriceHelperProvider = orderLegNaturalPriceHelperProvider;
    this.curveITMHelperProvider = curveITMHelperProvider;
  }
  
  public static CurveOptionSlider_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<RunLoop> runLoopProvider, Provider<CurveVisibleState> curveVisibleStateProvider, Provider<CurveTicksState> curveTicksStateProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<OrderLegNaturalPriceHelper> orderLegNaturalPriceHelperProvider, Provider<CurveITMHelper> curveITMHelperProvider) {
    return new CurveOptionSlider_Factory(orderEntryManagerProvider, runLoopProvider, curveVisibleStateProvider, curveTicksStateProvider, optionChainStateProvider, orderLegNaturalPriceHelperProvider, curveITMHelperProvider);
  }
  
  /**
   * Passes all nine arguments to the constructor in its order; the leg and sliders state sit
   * seventh and eighth, between the natural price helper and the ITM helper.
   */
  public static CurveOptionSlider newInstance(OrderEntryManager orderEntryManager, RunLoop runLoop, CurveVisibleState curveVisibleState, CurveTicksState curveTicksState, OrderEntryOptionChainState optionChainState, OrderLegNaturalPriceHelper orderLegNaturalPriceHelper, OrderEntryLeg leg, CurveLegSlidersState curveLegSlidersState, CurveITMHelper curveITMHelper) {
    return new CurveOptionSlider(orderEntryManager, runLoop, curveVisibleState, curveTicksState, optionChainState, orderLegNaturalPriceHelper, leg, curveLegSlidersState, curveITMHelper);
  }
  
  /**
   * Asks every provider once per call, so each slider receives whatever instance each provider
   * yields at that moment. The slider then hands both helpers its leg and registers them for
   * teardown, so they are tied to that slider.
   */
  public CurveOptionSlider get(OrderEntryLeg leg, CurveLegSlidersState curveLegSlidersState) {
    return newInstance(this.orderEntryManagerProvider.get(), this.runLoopProvider.get(), this.curveVisibleStateProvider.get(), this.curveTicksStateProvider.get(), this.optionChainStateProvider.get(), this.orderLegNaturalPriceHelperProvider.get(), leg, curveLegSlidersState, this.curveITMHelperProvider.get());
  }
}
