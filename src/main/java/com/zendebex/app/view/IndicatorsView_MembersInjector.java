/*
 * Dagger members injector that sets IndicatorsView's factory field to a
 * PositionIndicatorsHelper.Factory. injectMembers fetches one from the provider and passes it to
 * the static injectFactory, which assigns the field directly.
 */
package com.zendebex.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import tasty.mobile.position.PositionIndicatorsHelper;

public final class IndicatorsView_MembersInjector implements MembersInjector<IndicatorsView> {
  private final Provider<PositionIndicatorsHelper.Factory> factoryProvider;

  public IndicatorsView_MembersInjector(
      Provider<PositionIndicatorsHelper.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<IndicatorsView> create(
      Provider<PositionIndicatorsHelper.Factory> factoryProvider) {
    return new IndicatorsView_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(IndicatorsView instance) {
    // A value is fetched from the provider on each injectMembers call.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(IndicatorsView instance,
      PositionIndicatorsHelper.Factory factory) {
    instance.factory = factory;
  }
}
