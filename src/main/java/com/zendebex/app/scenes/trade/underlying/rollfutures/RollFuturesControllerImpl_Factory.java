/*
 * Builds RollFuturesControllerImpl objects for dependency injection from three stored providers:
 * the MidNatViewModel factory, the LimitPriceLockViewModel factory and the AnalyticsManager. The
 * constructor and the static create both only store the providers. Each call to get() asks every
 * provider for a value and passes the three values, in that order, to newInstance, which calls the
 * controller's constructor. newInstance can also be called directly when the dependencies are
 * already at hand.
 */
package com.zendebex.app.scenes.trade.underlying.rollfutures;

import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;
import com.zendebex.app.scenes.trade.reusableView.limitPriceLock.LimitPriceLockViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

public final class RollFuturesControllerImpl_Factory implements Factory<RollFuturesControllerImpl> {
  private final Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider;

  private final Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  @Override
  public RollFuturesControllerImpl get() {
    // Each call resolves all three providers again, so whether two controllers share the same
    // factories or analytics manager depends on how those providers are bound, not on this class.
    return newInstance(midNatViewModelFactoryProvider.get(), priceLockViewModelFactoryProvider.get(), analyticsManagerProvider.get());
  }

  public RollFuturesControllerImpl_Factory(
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider,
      Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.midNatViewModelFactoryProvider = midNatViewModelFactoryProvider;
    this.priceLockViewModelFactoryProvider = priceLockViewModelFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static RollFuturesControllerImpl_Factory create(
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider,
      Provider<LimitPriceLockViewModel.Factory> priceLockViewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RollFuturesControllerImpl_Factory(midNatViewModelFactoryProvider, priceLockViewModelFactoryProvider, analyticsManagerProvider);
  }

  public static RollFuturesControllerImpl newInstance(MidNatViewModel.Factory midNatViewModelFactory, LimitPriceLockViewModel.Factory priceLockViewModelFactory, AnalyticsManager analyticsManager) {
    return new RollFuturesControllerImpl(midNatViewModelFactory, priceLockViewModelFactory, analyticsManager);
  }
}
