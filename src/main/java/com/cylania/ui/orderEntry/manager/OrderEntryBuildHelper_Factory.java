/*
 * Dagger Factory that creates OrderEntryBuildHelper instances from four providers. get() reads
 * each provider again on every call and passes the values to the constructor through newInstance.
 * create wraps the providers, and newInstance builds a helper directly from dependencies that are
 * already available.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.orderEntry.builder.OrderEntryBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryBuildHelper_Factory implements Factory<OrderEntryBuildHelper> {
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OrderEntryPreferenceHelper> preferenceHelperProvider;

  private final Provider<OrderEntryBuilder> orderEntryBuilderProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  /**
   * Stores the providers only, and no dependency is requested until get() is called.
   */
  public OrderEntryBuildHelper_Factory(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryPreferenceHelper> preferenceHelperProvider,
      Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    this.loadingStateProvider = loadingStateProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.orderEntryBuilderProvider = orderEntryBuilderProvider;
    this.optionChainStateProvider = optionChainStateProvider;
  }

  /**
   * The argument order must match the OrderEntryBuildHelper constructor: loading state, preference
   * helper, builder, then option chain state.
   */
  @Override
  public OrderEntryBuildHelper get() {
    return newInstance(
        loadingStateProvider.get(),
        preferenceHelperProvider.get(),
        orderEntryBuilderProvider.get(),
        optionChainStateProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static OrderEntryBuildHelper_Factory create(
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryPreferenceHelper> preferenceHelperProvider,
      Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    return new OrderEntryBuildHelper_Factory(
        loadingStateProvider,
        preferenceHelperProvider,
        orderEntryBuilderProvider,
        optionChainStateProvider);
  }

  public static OrderEntryBuildHelper newInstance(
      OrderEntryLoadingState loadingState,
      OrderEntryPreferenceHelper preferenceHelper,
      OrderEntryBuilder orderEntryBuilder,
      OrderEntryOptionChainState optionChainState) {
    return new OrderEntryBuildHelper(loadingState, preferenceHelper, orderEntryBuilder, optionChainState);
  }
}
