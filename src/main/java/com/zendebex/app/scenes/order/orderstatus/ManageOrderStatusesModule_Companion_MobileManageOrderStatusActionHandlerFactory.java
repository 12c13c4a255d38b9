/*
 * Turns an AndroidMobileManageOrderStatusActionHandler into the
 * MobileManageOrderStatusActionHandler interface from tasty.mobile.order for Dagger. The factory
 * stores a provider for the Android handler. get() resolves that provider and passes the handler
 * to the static mobileManageOrderStatusActionHandler. That method calls
 * ManageOrderStatusesModule.Companion, so the interface binding is layered on the Android one,
 * whose own factory takes a FragmentManager provider.
 */
package com.zendebex.app.scenes.order.orderstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.mobile.order.MobileManageOrderStatusActionHandler;

public final class ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory implements Factory {
  /**
   * Stored unresolved; nothing is built until get() is called.
   */
  private final Provider<AndroidMobileManageOrderStatusActionHandler> androidMobileManageOrderStatusActionHandlerProvider;

  public ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory(
      Provider<AndroidMobileManageOrderStatusActionHandler> androidMobileManageOrderStatusActionHandlerProvider) {
    this.androidMobileManageOrderStatusActionHandlerProvider = androidMobileManageOrderStatusActionHandlerProvider;
  }

  @Override
  public MobileManageOrderStatusActionHandler get() {
    // A fresh lookup on each get(): the Android handler's own factory builds a new handler on
    // every call unless the provider is scoped.
    return mobileManageOrderStatusActionHandler(androidMobileManageOrderStatusActionHandlerProvider.get());
  }

  public static ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory create(
      Provider<AndroidMobileManageOrderStatusActionHandler> androidMobileManageOrderStatusActionHandlerProvider) {
    return new ManageOrderStatusesModule_Companion_MobileManageOrderStatusActionHandlerFactory(androidMobileManageOrderStatusActionHandlerProvider);
  }

  public static MobileManageOrderStatusActionHandler mobileManageOrderStatusActionHandler(
      AndroidMobileManageOrderStatusActionHandler delegate) {
    // The delegate goes to the companion as is; the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ManageOrderStatusesModule.Companion.mobileManageOrderStatusActionHandler(delegate));
  }
}
