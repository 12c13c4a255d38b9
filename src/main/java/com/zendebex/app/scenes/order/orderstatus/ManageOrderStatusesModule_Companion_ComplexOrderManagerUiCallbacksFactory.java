/*
 * Turns an AndroidComplexOrderManagerUiCallbacks into the ComplexOrderManagerUiCallbacks interface
 * from tasty.ui.orderentry.complex for Dagger. The factory stores a provider of the Android
 * callbacks. get() resolves that provider and passes the result to the static
 * complexOrderManagerUiCallbacks. That method asks ManageOrderStatusesModule.Companion for the
 * interface object, so a binding for the interface is built on top of the Android-side binding.
 */
package com.zendebex.app.scenes.order.orderstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;

public final class ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory implements Factory {
  private final Provider<AndroidComplexOrderManagerUiCallbacks> androidComplexOrderManagerUiCallbacksProvider;

  public ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory(
      Provider<AndroidComplexOrderManagerUiCallbacks> androidComplexOrderManagerUiCallbacksProvider) {
    this.androidComplexOrderManagerUiCallbacksProvider = androidComplexOrderManagerUiCallbacksProvider;
  }

  @Override
  public ComplexOrderManagerUiCallbacks get() {
    // The Android callbacks are fetched on every get(), so the provider's scoping decides whether
    // several interface objects share one delegate.
    return complexOrderManagerUiCallbacks(androidComplexOrderManagerUiCallbacksProvider.get());
  }

  public static ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory create(
      Provider<AndroidComplexOrderManagerUiCallbacks> androidComplexOrderManagerUiCallbacksProvider) {
    return new ManageOrderStatusesModule_Companion_ComplexOrderManagerUiCallbacksFactory(androidComplexOrderManagerUiCallbacksProvider);
  }

  public static ComplexOrderManagerUiCallbacks complexOrderManagerUiCallbacks(
      AndroidComplexOrderManagerUiCallbacks delegate) {
    // The delegate is handed to the companion unchanged and the result passes through Preconditions.checkNotNullFromProvides;
    // the returned object may differ from the delegate.
    return Preconditions.checkNotNullFromProvides(ManageOrderStatusesModule.Companion.complexOrderManagerUiCallbacks(delegate));
  }
}
