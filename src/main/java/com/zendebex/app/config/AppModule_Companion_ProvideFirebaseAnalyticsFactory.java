/*
 * Supplies FirebaseAnalytics by resolving a Context provider and handing the result to
 * AppModule.Companion.provideFirebaseAnalytics on each get().
 */
package com.zendebex.app.config;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  /**
   * Source of the Context handed to the companion method; the provider is asked again on every
   * get().
   */
  private final Provider<Context> applicationProvider;

  public AppModule_Companion_ProvideFirebaseAnalyticsFactory(Provider<Context> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(applicationProvider.get());
  }

  public static AppModule_Companion_ProvideFirebaseAnalyticsFactory create(
      Provider<Context> applicationProvider) {
    return new AppModule_Companion_ProvideFirebaseAnalyticsFactory(applicationProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context application) {
    // A null from the companion method raises a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFirebaseAnalytics(application));
  }
}
