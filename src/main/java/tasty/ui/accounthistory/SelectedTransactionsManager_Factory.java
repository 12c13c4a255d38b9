/*
 * Dagger factory for SelectedTransactionsManager, which has no dependencies. create always returns
 * one shared factory held in InstanceHolder, built on first use of that class, while each get
 * still constructs a new manager.
 */
package tasty.ui.accounthistory;

import dagger.internal.Factory;

public final class SelectedTransactionsManager_Factory implements Factory<SelectedTransactionsManager> {
  @Override
  public SelectedTransactionsManager get() {
    return newInstance();
  }

  public static SelectedTransactionsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedTransactionsManager newInstance() {
    return new SelectedTransactionsManager();
  }

  private static final class InstanceHolder {
    private static final SelectedTransactionsManager_Factory INSTANCE = new SelectedTransactionsManager_Factory();
  }
}
