/*
 * Dagger factory for a manager with no dependencies. create() returns one shared factory built
 * lazily by the holder class, while get() and newInstance() each build a new manager.
 */
package tasty.ui.account;

import dagger.internal.Factory;

public final class BrokerageAlertManager_Factory implements Factory<BrokerageAlertManager> {
  @Override
  public BrokerageAlertManager get() {
    return new BrokerageAlertManager();
  }

  public static BrokerageAlertManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrokerageAlertManager newInstance() {
    return new BrokerageAlertManager();
  }

  private static final class InstanceHolder {
    private static final BrokerageAlertManager_Factory INSTANCE = new BrokerageAlertManager_Factory();
  }
}
