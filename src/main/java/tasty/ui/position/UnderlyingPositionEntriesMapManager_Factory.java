/*
 * Hands out UnderlyingPositionEntriesMapManager instances to Dagger, taking the selected-accounts
 * manager and the order-statuses manager from providers.
 */
package tasty.ui.position;

import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;

public final class UnderlyingPositionEntriesMapManager_Factory implements Factory {
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

  public UnderlyingPositionEntriesMapManager_Factory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider) {
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.underlyingOrderStatusesManagerProvider = underlyingOrderStatusesManagerProvider;
  }

  /**
   * Each call asks both providers again and builds a new manager through newInstance, which
   * subscribes it to both managers.
   */
  @Override
  public UnderlyingPositionEntriesMapManager get() {
    return newInstance(selectedAccountsManagerProvider.get(), underlyingOrderStatusesManagerProvider.get());
  }

  /**
   * Static entry point that just wraps the two providers in a new factory.
   */
  public static UnderlyingPositionEntriesMapManager_Factory create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider) {
    return new UnderlyingPositionEntriesMapManager_Factory(selectedAccountsManagerProvider, underlyingOrderStatusesManagerProvider);
  }

  /**
   * Builds a manager directly from ready dependencies, bypassing the providers.
   */
  public static UnderlyingPositionEntriesMapManager newInstance(
      SelectedAccountsManager selectedAccountsManager,
      UnderlyingOrderStatusesManager statusesManager) {
    return new UnderlyingPositionEntriesMapManager(selectedAccountsManager, statusesManager);
  }
}
