/*
 * Builds FirebaseAnalyticsClientSdkImpl from a FirebaseAnalytics provider, calling that provider
 * directly on each get() instead of wrapping it in a lazy handle.
 */
package com.zendebex.app.boulangerie;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsClientSdkImpl_Factory implements Factory<FirebaseAnalyticsClientSdkImpl> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  @Override
  public FirebaseAnalyticsClientSdkImpl get() {
    // The provider is called at once on every get(), so each new client holds whatever instance
    // the provider returns at that moment.
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public FirebaseAnalyticsClientSdkImpl_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static FirebaseAnalyticsClientSdkImpl_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseAnalyticsClientSdkImpl_Factory(firebaseAnalyticsProvider);
  }

  public static FirebaseAnalyticsClientSdkImpl newInstance(FirebaseAnalytics analytics) {
    return new FirebaseAnalyticsClientSdkImpl(analytics);
  }
}
