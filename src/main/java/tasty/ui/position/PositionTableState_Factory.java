/*
 * Dagger Factory for PositionTableState that builds a new instance on every get. create returns
 * one shared factory, held in a nested holder class that is initialised on first use.
 */
package tasty.ui.position;

import dagger.internal.Factory;

public final class PositionTableState_Factory implements Factory<PositionTableState> {
  @Override
  public PositionTableState get() {
    return newInstance();
  }

  public static PositionTableState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PositionTableState newInstance() {
    return new PositionTableState();
  }

  private static final class InstanceHolder {
    private static final PositionTableState_Factory INSTANCE = new PositionTableState_Factory();
  }
}
