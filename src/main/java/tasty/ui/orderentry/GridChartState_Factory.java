/*
 * Supplies GridChartState instances to Dagger. A single stateless factory is created lazily
 * through a holder class, and its get method builds a new state on each call.
 */
package tasty.ui.orderentry;

import dagger.internal.Factory;

public final class GridChartState_Factory implements Factory<GridChartState> {
  @Override
  public GridChartState get() {
    return newInstance();
  }

  public static GridChartState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GridChartState newInstance() {
    return new GridChartState();
  }

  private static final class InstanceHolder {
    private static final GridChartState_Factory INSTANCE = new GridChartState_Factory();
  }
}
