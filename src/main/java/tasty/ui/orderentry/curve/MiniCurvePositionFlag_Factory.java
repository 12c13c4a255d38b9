/*
 * Builds MiniCurvePositionFlag objects by pairing a PositionEntry that the caller supplies with a
 * ticks state, a visible state and a run loop taken from injected providers.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.PositionEntry;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class MiniCurvePositionFlag_Factory {
  private final Provider<CurveTicksState> curveTicksStateProvider;

  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  public MiniCurvePositionFlag_Factory(Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider, Provider<RunLoop> runLoopProvider) {
    this.curveTicksStateProvider = curveTicksStateProvider;
    this.curveVisibleStateProvider = curveVisibleStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * Only stores the three providers. Nothing is requested from them until get is called.
   */
  public static MiniCurvePositionFlag_Factory create(
      Provider<CurveTicksState> curveTicksStateProvider,
      Provider<CurveVisibleState> curveVisibleStateProvider, Provider<RunLoop> runLoopProvider) {
    return new MiniCurvePositionFlag_Factory(curveTicksStateProvider, curveVisibleStateProvider, runLoopProvider);
  }

  /**
   * Builds a flag directly from dependencies the caller already holds, without going through the
   * providers.
   */
  public static MiniCurvePositionFlag newInstance(CurveTicksState curveTicksState,
      CurveVisibleState curveVisibleState, RunLoop runLoop, PositionEntry positionEntry) {
    return new MiniCurvePositionFlag(curveTicksState, curveVisibleState, runLoop, positionEntry);
  }

  /**
   * Every call asks each provider again, so whether flags share one CurveTicksState,
   * CurveVisibleState or RunLoop depends on how those providers are scoped. The PositionEntry is
   * the only argument given per call.
   */
  public MiniCurvePositionFlag get(PositionEntry positionEntry) {
    return newInstance(curveTicksStateProvider.get(), curveVisibleStateProvider.get(), runLoopProvider.get(), positionEntry);
  }
}
