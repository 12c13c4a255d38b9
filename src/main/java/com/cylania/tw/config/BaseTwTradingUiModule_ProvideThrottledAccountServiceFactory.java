/*
 * Supplies AccountService: each get() resolves the RunLoop and TwAccountService providers at that
 * moment, in that order, and hands both to the module method that builds the throttled wrapper.
 * Nothing is cached in the factory itself.
 */
package com.cylania.tw.config;

import com.cylania.trade.service.AccountService;
import com.cylania.tw.service.TwAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

@SuppressWarnings("RedundantVisibilityModifier")
public final class BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory implements Factory<AccountService> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TwAccountService> accountServiceProvider;

  public BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory(
      Provider<RunLoop> runLoopProvider,
      Provider<TwAccountService> accountServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public AccountService get() {
    // Calling get() twice asks the module for two separate wrappers, since the module constructs a
    // new one each time.
    return provideThrottledAccountService(runLoopProvider.get(), accountServiceProvider.get());
  }

  public static BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory create(
      Provider<RunLoop> runLoopProvider,
      Provider<TwAccountService> accountServiceProvider) {
    return new BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory(runLoopProvider, accountServiceProvider);
  }

  /**
   * Public static entry that takes ready objects instead of providers; a null result from the
   * module becomes a NullPointerException here.
   */
  public static AccountService provideThrottledAccountService(RunLoop runLoop,
      TwAccountService accountService) {
    return Preconditions.checkNotNullFromProvides(BaseTwTradingUiModule.provideThrottledAccountService(runLoop, accountService));
  }
}
