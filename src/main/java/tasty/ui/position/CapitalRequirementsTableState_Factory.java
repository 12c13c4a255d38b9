/*
 * Dagger factory for CapitalRequirementsTableState. create hands out one shared factory, held in a
 * nested class that is initialised on first use, while every get or newInstance call builds a new
 * state object.
 */
package tasty.ui.position;

import dagger.internal.Factory;

public final class CapitalRequirementsTableState_Factory implements Factory<CapitalRequirementsTableState> {
  @Override
  public CapitalRequirementsTableState get() {
    return newInstance();
  }

  public static CapitalRequirementsTableState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CapitalRequirementsTableState newInstance() {
    return new CapitalRequirementsTableState();
  }

  private static final class InstanceHolder {
    private static final CapitalRequirementsTableState_Factory INSTANCE = new CapitalRequirementsTableState_Factory();
  }
}
