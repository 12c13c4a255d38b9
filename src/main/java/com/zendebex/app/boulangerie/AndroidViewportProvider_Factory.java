/*
 * Dagger factory for AndroidViewportProvider. Each get takes a context from the provider stored by
 * create and constructs a new viewport provider with it.
 */
package com.zendebex.app.boulangerie;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidViewportProvider_Factory implements Factory<AndroidViewportProvider> {
  /**
   * Supplies the context for each new viewport provider; whatever Context the binding returns is
   * passed on unchanged.
   */
  private final Provider<Context> applicationProvider;

  public AndroidViewportProvider_Factory(Provider<Context> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AndroidViewportProvider get() {
    return newInstance(applicationProvider.get());
  }

  public static AndroidViewportProvider_Factory create(Provider<Context> applicationProvider) {
    return new AndroidViewportProvider_Factory(applicationProvider);
  }

  public static AndroidViewportProvider newInstance(Context context) {
    return new AndroidViewportProvider(context);
  }
}
