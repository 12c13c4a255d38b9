/*
 * Builds CurveColumns by combining two injected providers with the ruler tick and column index
 * given on each call. It has no no-argument get and does not implement Factory, because each
 * column needs those caller-supplied values. CurveColumnFactory_Impl uses it to back the
 * CurveColumnFactory interface.
 */
package tasty.ui.orderentry.curve;

import javax.inject.Provider;

public final class CurveColumn_Factory {
  private final Provider<CurveVisibleState> visibleStateProvider;

  private final Provider<CurveTradingManager> curveTradingManagerProvider;

  public CurveColumn_Factory(Provider<CurveVisibleState> visibleStateProvider,
      Provider<CurveTradingManager> curveTradingManagerProvider) {
    this.visibleStateProvider = visibleStateProvider;
    this.curveTradingManagerProvider = curveTradingManagerProvider;
  }

  public static CurveColumn_Factory create(Provider<CurveVisibleState> visibleStateProvider,
      Provider<CurveTradingManager> curveTradingManagerProvider) {
    return new CurveColumn_Factory(visibleStateProvider, curveTradingManagerProvider);
  }

  public static CurveColumn newInstance(CurveVisibleState visibleState,
      CurveTradingManager curveTradingManager, CurveTick rulerTick, int columnIndex) {
    return new CurveColumn(visibleState, curveTradingManager, rulerTick, columnIndex);
  }

  /**
   * Both providers are queried on every call, so whether columns share the visible state and
   * trading manager depends on how those providers are scoped.
   */
  public CurveColumn get(CurveTick rulerTick, int columnIndex) {
    return newInstance(visibleStateProvider.get(), curveTradingManagerProvider.get(), rulerTick, columnIndex);
  }
}
