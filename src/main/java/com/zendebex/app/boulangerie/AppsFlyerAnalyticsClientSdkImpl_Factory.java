/*
 * Builds the analytics SDK client from an application Context that a Dagger Provider supplies;
 * get() resolves the Context and passes it to newInstance, so each call makes a new client unless
 * an outer scope caches it.
 */
package com.zendebex.app.boulangerie;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFlyerAnalyticsClientSdkImpl_Factory implements Factory {
  private final Provider<Context> applicationProvider;

  public AppsFlyerAnalyticsClientSdkImpl_Factory(Provider<Context> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppsFlyerAnalyticsClientSdkImpl get() {
    // The Context is resolved at once here rather than deferred through a Lazy.
    return newInstance(applicationProvider.get());
  }

  public static AppsFlyerAnalyticsClientSdkImpl_Factory create(
      Provider<Context> applicationProvider) {
    return new AppsFlyerAnalyticsClientSdkImpl_Factory(applicationProvider);
  }

  public static AppsFlyerAnalyticsClientSdkImpl newInstance(Context application) {
    return new AppsFlyerAnalyticsClientSdkImpl(application);
  }
}
