/*
 * Dagger factory for AndroidDeepLinkHandlerImpl. create keeps a context provider, and each get
 * pulls a context from it and builds a new handler through newInstance.
 */
package com.zendebex.app.boulangerie;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidDeepLinkHandlerImpl_Factory implements Factory<AndroidDeepLinkHandlerImpl> {
  private final Provider<Context> contextProvider;

  public AndroidDeepLinkHandlerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidDeepLinkHandlerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidDeepLinkHandlerImpl_Factory create(Provider<Context> contextProvider) {
    return new AndroidDeepLinkHandlerImpl_Factory(contextProvider);
  }

  /**
   * Lets callers pass the context directly, without going through the provider.
   */
  public static AndroidDeepLinkHandlerImpl newInstance(Context context) {
    return new AndroidDeepLinkHandlerImpl(context);
  }
}
