/*
 * Supplies CurveAnalysisState for injection: create returns one shared factory, while get and
 * newInstance build a fresh state each call.
 */
package tasty.ui.orderentry.curve.analysis;

import dagger.internal.Factory;

public final class CurveAnalysisState_Factory implements Factory {
  @Override
  public CurveAnalysisState get() {
    return newInstance();
  }

  public static CurveAnalysisState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurveAnalysisState newInstance() {
    return new CurveAnalysisState();
  }

  /**
   * Holder class defers building the shared factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final CurveAnalysisState_Factory INSTANCE = new CurveAnalysisState_Factory();
  }
}
