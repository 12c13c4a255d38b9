package com.zendebex.app.scenes.order.orderstatus;

import j9.e_2;
import j9.h_2;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;

/**
 * Exposes the Android callbacks under the ComplexOrderManagerUiCallbacks interface by passing them
 * to the module companion.
 */
public final class ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory implements e_2 {
  private final Provider<AndroidComplexOrderManagerUiCallbacks> androidComplexOrderManagerUiCallbacksProvider;

  public ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory(
      Provider<AndroidComplexOrderManagerUiCallbacks> androidComplexOrderManagerUiCallbacksProvider) {
    this.androidComplexOrderManagerUiCallbacksProvider = androidComplexOrderManagerUiCallbacksProvider;
  }

  @Override
  public ComplexOrderManagerUiCallbacks get() {
    // The Android implementation is resolved on each get, so scoping of the returned callbacks
    // follows the injected provider.
    return complexOrderManagerUiCallbacks(androidComplexOrderManagerUiCallbacksProvider.get());
  }

  public static ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory create(
      Provider<AndroidComplexOrderManagerUiCallbacks> androidComplexOrderManagerUiCallbacksProvider) {
    return new ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory(androidComplexOrderManagerUiCallbacksProvider);
  }

  public static ComplexOrderManagerUiCallbacks complexOrderManagerUiCallbacks(
      AndroidComplexOrderManagerUiCallbacks delegate) {
    // The delegate is handed to the companion unchanged and the result passes through h_2.e before
    // the cast; the returned object may differ from the delegate.
    return (ComplexOrderManagerUiCallbacks) h_2.e(ManageOrderStatusesModule.Companion.complexOrderManagerUiCallbacks(delegate));
  }
}
