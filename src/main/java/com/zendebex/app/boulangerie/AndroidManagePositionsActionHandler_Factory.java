/*
 * Dagger factory for AndroidManagePositionsActionHandler. The home coordinator is passed as a
 * DoubleCheck lazy over its provider, so it is fetched only when the handler first uses it and the
 * same instance is kept from then on. The trade view transition helper, by contrast, is fetched
 * right away on every get.
 */
package com.zendebex.app.boulangerie;

import com.zendebex.app.scenes.home.HomeCoordinator;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.trade.TradeViewTransitionHelper;

public final class AndroidManagePositionsActionHandler_Factory implements Factory<AndroidManagePositionsActionHandler> {
  private final Provider<HomeCoordinator> homeCoordinatorProvider;

  private final Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider;

  public AndroidManagePositionsActionHandler_Factory(
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider) {
    this.homeCoordinatorProvider = homeCoordinatorProvider;
    this.tradeViewTransitionHelperProvider = tradeViewTransitionHelperProvider;
  }

  @Override
  public AndroidManagePositionsActionHandler get() {
    return newInstance(DoubleCheck.lazy(homeCoordinatorProvider), tradeViewTransitionHelperProvider.get());
  }

  public static AndroidManagePositionsActionHandler_Factory create(
      Provider<HomeCoordinator> homeCoordinatorProvider,
      Provider<TradeViewTransitionHelper> tradeViewTransitionHelperProvider) {
    return new AndroidManagePositionsActionHandler_Factory(homeCoordinatorProvider, tradeViewTransitionHelperProvider);
  }

  /**
   * Direct callers must pass a Lazy wrapping the coordinator, not the coordinator itself, along
   * with a ready helper.
   */
  public static AndroidManagePositionsActionHandler newInstance(
      Lazy<HomeCoordinator> homeCoordinator, TradeViewTransitionHelper tradeViewTransitionHelper) {
    return new AndroidManagePositionsActionHandler(homeCoordinator, tradeViewTransitionHelper);
  }
}
