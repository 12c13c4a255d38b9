/*
 * Builds CurvePositionFlag instances: the ticks state, visible state, run loop and ITM helper come
 * from stored providers, while the position entry is supplied per call to get.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.PositionEntry;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CurvePositionFlag_Factory {
  private final Provider<CurveTicksState> curveTicksStateProvider;
  
  private final Provider<CurveVisibleState> curveVisibleStateProvider;
  
  private final Provider<RunLoop> runLoopProvider;
  
  private final Provider<CurveITMHelper> curveITMHelperProvider;
  
  /**
   * Only stores the providers; nothing is resolved here.
   */
  public CurvePositionFlag_Factory(Provider<CurveTicksState> curveTicksStateProvider, Provider<CurveVisibleState> curveVisibleStateProvider, Provider<RunLoop> runLoopProvider, Provider<CurveITMHelper> curveITMHelperProvider) {
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.curveITMHelperProvider = curveITMHelperProvider;
  }
  
  public static CurvePositionFlag_Factory create(Provider<CurveTicksState> curveTicksStateProvider, Provider<CurveVisibleState> curveVisibleStateProvider, Provider<RunLoop> runLoopProvider, Provider<CurveITMHelper> curveITMHelperProvider) {
    return new CurvePositionFlag_Factory(curveTicksStateProvider, curveVisibleStateProvider, runLoopProvider, curveITMHelperProvider);
  }
  
  /**
   * Calls the constructor with the arguments unchanged, entry fourth as the constructor expects.
   */
  public static CurvePositionFlag newInstance(CurveTicksState curveTicksState, CurveVisibleState curveVisibleState, RunLoop runLoop, PositionEntry positionEntry, CurveITMHelper curveITMHelper) {
    return new CurvePositionFlag(curveTicksState, curveVisibleState, runLoop, positionEntry, curveITMHelper);
  }
  
  /**
   * Asks each of the four providers once per call and slots the caller's entry between the run
   * loop and the ITM helper, so each flag gets whatever ITM helper the provider yields then.
   */
  public CurvePositionFlag get(PositionEntry positionEntry) {
    return newInstance(this.curveTicksStateProvider.get(), this.curveVisibleStateProvider.get(), this.runLoopProvider.get(), positionEntry, this.curveITMHelperProvider.get());
  }
}
