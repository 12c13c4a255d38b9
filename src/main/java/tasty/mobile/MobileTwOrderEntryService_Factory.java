/*
 * Dependency-injection factory for MobileTwOrderEntryService that stores providers for the wrapped
 * order-entry service and the account service, reading them only when get runs.
 */
package tasty.mobile;

import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileTwOrderEntryService_Factory implements Factory<MobileTwOrderEntryService> {
  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<AccountService> accountServiceProvider;

  public MobileTwOrderEntryService_Factory(Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public MobileTwOrderEntryService get() {
    // Each call builds a new service from the current provider values.
    return newInstance(orderEntryServiceProvider.get(), accountServiceProvider.get());
  }

  public static MobileTwOrderEntryService_Factory create(
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    return new MobileTwOrderEntryService_Factory(orderEntryServiceProvider, accountServiceProvider);
  }

  public static MobileTwOrderEntryService newInstance(OrderEntryService orderEntryService,
      AccountService accountService) {
    // Argument order matches the service constructor: order-entry service first, then account
    // service.
    return new MobileTwOrderEntryService(orderEntryService, accountService);
  }
}
