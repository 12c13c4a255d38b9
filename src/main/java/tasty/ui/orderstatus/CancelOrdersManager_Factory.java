/*
 * Provides CancelOrdersManager instances and holds three providers: one for the order entry
 * service, one for the selected-accounts manager and one for the selected-security manager. Each
 * get() draws one value from every provider and passes them to newInstance, which runs the
 * injected constructor. The static create builds the factory from the same providers, and
 * newInstance can also be called directly to build a manager from ready dependencies.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrdersManager_Factory implements Factory<CancelOrdersManager> {
  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public CancelOrdersManager_Factory(Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public CancelOrdersManager get() {
    // A new CancelOrdersManager is built on every call here, so any reuse comes from the scoping
    // around this factory, not from the factory itself.
    return newInstance(orderEntryServiceProvider.get(), selectedAccountsManagerProvider.get(), selectedSecurityManagerProvider.get());
  }

  public static CancelOrdersManager_Factory create(
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new CancelOrdersManager_Factory(orderEntryServiceProvider, selectedAccountsManagerProvider, selectedSecurityManagerProvider);
  }

  public static CancelOrdersManager newInstance(OrderEntryService orderEntryService,
      SelectedAccountsManager selectedAccountsManager,
      SelectedSecurityManager selectedSecurityManager) {
    return new CancelOrdersManager(orderEntryService, selectedAccountsManager, selectedSecurityManager);
  }
}
