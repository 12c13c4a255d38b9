/*
 * Creates AndroidMobileManageOrderStatusActionHandler instances for Dagger, each built around a
 * FragmentManager provider rather than a FragmentManager.
 */
package com.zendebex.app.scenes.order.orderstatus;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidMobileManageOrderStatusActionHandler_Factory implements Factory {
  private final Provider<FragmentManager> fragmentManagerProvider;

  public AndroidMobileManageOrderStatusActionHandler_Factory(
      Provider<FragmentManager> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public AndroidMobileManageOrderStatusActionHandler get() {
    // The provider itself is passed, not fragmentManagerProvider.get(), so no FragmentManager is
    // resolved here; the handler decides when, if ever, to fetch one, and each get() still builds
    // a new handler.
    return newInstance(fragmentManagerProvider);
  }

  public static AndroidMobileManageOrderStatusActionHandler_Factory create(
      Provider<FragmentManager> fragmentManagerProvider) {
    return new AndroidMobileManageOrderStatusActionHandler_Factory(fragmentManagerProvider);
  }

  public static AndroidMobileManageOrderStatusActionHandler newInstance(
      Provider<FragmentManager> fragmentManagerProvider) {
    return new AndroidMobileManageOrderStatusActionHandler(fragmentManagerProvider);
  }
}
