/*
 * Supplies OptionChainService to the component: get() takes a fresh TwOptionChainService from its
 * provider on every call and runs it through the module's caching provider. No instance is kept
 * here, so any reuse promised by @Reusable comes from whatever wraps this factory.
 */
package com.cylania.tw.config;

import com.cylania.trade.service.OptionChainService;
import com.cylania.tw.service.TwOptionChainService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("RedundantVisibilityModifier")
public final class BaseTwTradingUiModule_ProvideOptionChainServiceFactory implements Factory<OptionChainService> {
  private final Provider<TwOptionChainService> serviceProvider;

  public BaseTwTradingUiModule_ProvideOptionChainServiceFactory(
      Provider<TwOptionChainService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OptionChainService get() {
    return provideOptionChainService(serviceProvider.get());
  }

  public static BaseTwTradingUiModule_ProvideOptionChainServiceFactory create(
      Provider<TwOptionChainService> serviceProvider) {
    return new BaseTwTradingUiModule_ProvideOptionChainServiceFactory(serviceProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null.
   */
  public static OptionChainService provideOptionChainService(TwOptionChainService service) {
    return Preconditions.checkNotNullFromProvides(
        BaseTwTradingUiModule.provideOptionChainService(service));
  }
}
