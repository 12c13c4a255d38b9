/*
 * Dagger factory for UnderlyingOrderStatusesManager. get() takes a SelectedAccountsManager from
 * the provider on each call and builds a new instance through newInstance. create only wraps the
 * provider, and scoping such as @Reusable is applied by whatever holds the factory.
 */
package tasty.ui.orderstatus;

import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnderlyingOrderStatusesManager_Factory implements Factory<UnderlyingOrderStatusesManager> {
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  public UnderlyingOrderStatusesManager_Factory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
  }

  @Override
  public UnderlyingOrderStatusesManager get() {
    // Each call constructs a new manager, which subscribes to the selection.
    return newInstance(selectedAccountsManagerProvider.get());
  }

  public static UnderlyingOrderStatusesManager_Factory create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    return new UnderlyingOrderStatusesManager_Factory(selectedAccountsManagerProvider);
  }

  /**
   * Lets callers that already hold a SelectedAccountsManager build the manager without a provider.
   */
  public static UnderlyingOrderStatusesManager newInstance(
      SelectedAccountsManager selectedAccountsManager) {
    return new UnderlyingOrderStatusesManager(selectedAccountsManager);
  }
}
