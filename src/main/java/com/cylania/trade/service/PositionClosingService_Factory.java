/*
 * Supplies PositionClosingService instances for Dagger from four providers, one per constructor
 * dependency. get() draws a value from each provider on every call and forwards them to
 * newInstance, which invokes the injected constructor. create is the static entry that wraps the
 * providers in a new factory.
 */
package com.cylania.trade.service;

import com.cylania.net.AppSession;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionClosingService_Factory implements Factory {
  /**
   * Providers are stored rather than resolved values, so each dependency is fetched again on every
   * get() call.
   */
  private final Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

  private final Provider<OrderEntryPreferenceHelper> preferenceHelperProvider;

  private final Provider<OrderEntryLegHelper> legHelperProvider;

  private final Provider<AppSession> appSessionProvider;

  @Override
  public PositionClosingService get() {
    // Argument order must match the constructor's parameter order: mutator service, preference
    // helper, leg helper, then session.
    return newInstance(
        orderEntryMutatorServiceProvider.get(),
        preferenceHelperProvider.get(),
        legHelperProvider.get(),
        appSessionProvider.get());
  }

  public PositionClosingService_Factory(
      Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider,
      Provider<OrderEntryPreferenceHelper> preferenceHelperProvider,
      Provider<OrderEntryLegHelper> legHelperProvider,
      Provider<AppSession> appSessionProvider) {
    this.orderEntryMutatorServiceProvider = orderEntryMutatorServiceProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.legHelperProvider = legHelperProvider;
    this.appSessionProvider = appSessionProvider;
  }

  public static PositionClosingService_Factory create(
      Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider,
      Provider<OrderEntryPreferenceHelper> preferenceHelperProvider,
      Provider<OrderEntryLegHelper> legHelperProvider,
      Provider<AppSession> appSessionProvider) {
    return new PositionClosingService_Factory(orderEntryMutatorServiceProvider, preferenceHelperProvider, legHelperProvider, appSessionProvider);
  }

  /**
   * Lets callers build the service from already-resolved dependencies without going through
   * providers.
   */
  public static PositionClosingService newInstance(
      OrderEntryMutatorService orderEntryMutatorService, OrderEntryPreferenceHelper preferenceHelper,
      OrderEntryLegHelper legHelper, AppSession appSession) {
    return new PositionClosingService(orderEntryMutatorService, preferenceHelper, legHelper, appSession);
  }
}
