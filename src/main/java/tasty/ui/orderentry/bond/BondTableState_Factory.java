/*
 * Stateless Dagger factory for BondTableState. create returns one shared factory, held in a nested
 * holder class that the JVM initializes on first use. Each get builds a new state.
 */
package tasty.ui.orderentry.bond;

import dagger.internal.Factory;

public final class BondTableState_Factory implements Factory {
  @Override
  public BondTableState get() {
    return newInstance();
  }

  public static BondTableState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BondTableState newInstance() {
    return new BondTableState();
  }

  private static final class InstanceHolder {
    private static final BondTableState_Factory INSTANCE = new BondTableState_Factory();
  }
}
