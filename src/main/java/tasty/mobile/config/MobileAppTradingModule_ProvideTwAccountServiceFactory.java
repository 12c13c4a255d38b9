/*
 * Factory for the OrderEntryService binding. Each get pulls a TwOrderEntryService and an
 * AccountService from its providers. It passes them to the module's provideTwAccountService, which
 * wraps them in a new MobileTwOrderEntryService. create builds the factory, and the static method
 * accepts both services directly.
 */
package tasty.mobile.config;

import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.tw.service.TwOrderEntryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobileAppTradingModule_ProvideTwAccountServiceFactory implements Factory<OrderEntryService> {
  private final Provider<TwOrderEntryService> twOrderEntryServiceProvider;

  private final Provider<AccountService> throttledAccountServiceProvider;

  public MobileAppTradingModule_ProvideTwAccountServiceFactory(
      Provider<TwOrderEntryService> twOrderEntryServiceProvider,
      Provider<AccountService> throttledAccountServiceProvider) {
    this.twOrderEntryServiceProvider = twOrderEntryServiceProvider;
    this.throttledAccountServiceProvider = throttledAccountServiceProvider;
  }

  @Override
  public OrderEntryService get() {
    // Providers are read in order, the order-entry service before the account service, and a new
    // wrapper results on every get.
    return provideTwAccountService(twOrderEntryServiceProvider.get(), throttledAccountServiceProvider.get());
  }

  public static MobileAppTradingModule_ProvideTwAccountServiceFactory create(
      Provider<TwOrderEntryService> twOrderEntryServiceProvider,
      Provider<AccountService> throttledAccountServiceProvider) {
    return new MobileAppTradingModule_ProvideTwAccountServiceFactory(twOrderEntryServiceProvider, throttledAccountServiceProvider);
  }

  public static OrderEntryService provideTwAccountService(TwOrderEntryService twOrderEntryService,
      AccountService accountService) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MobileAppTradingModule.provideTwAccountService(twOrderEntryService, accountService));
  }
}
