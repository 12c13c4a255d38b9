/*
 * Builds SnowplowAnalyticsClientSdkImpl from four providers: a Context, a SnowplowApplicationId, a
 * TwEnvironment and a RequestToReviewManager. get() resolves all four eagerly, in
 * constructor-argument order, and hands the values to newInstance, which calls the constructor
 * directly. create() builds the factory from the same four providers.
 */
package com.zendebex.app.boulangerie;

import android.content.Context;

import com.cylania.tw.config.TwEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.SnowplowApplicationId;
import tasty.mobile.requesttoreview.RequestToReviewManager;

public final class SnowplowAnalyticsClientSdkImpl_Factory implements Factory<SnowplowAnalyticsClientSdkImpl> {
  /**
   * Supplies the Context passed as the constructor's application argument; the declared type is
   * Context, so nothing here narrows it to an application context.
   */
  private final Provider<Context> applicationProvider;

  private final Provider<SnowplowApplicationId> snowplowApplicationIdProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<RequestToReviewManager> requestToReviewManagerProvider;

  public SnowplowAnalyticsClientSdkImpl_Factory(Provider<Context> applicationProvider,
      Provider<SnowplowApplicationId> snowplowApplicationIdProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<RequestToReviewManager> requestToReviewManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.snowplowApplicationIdProvider = snowplowApplicationIdProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.requestToReviewManagerProvider = requestToReviewManagerProvider;
  }

  @Override
  public SnowplowAnalyticsClientSdkImpl get() {
    // All four providers are called on every get(), so whether instances share these values
    // depends on how each provider is scoped, not on this factory.
    return newInstance(applicationProvider.get(), snowplowApplicationIdProvider.get(), twEnvironmentProvider.get(), requestToReviewManagerProvider.get());
  }

  public static SnowplowAnalyticsClientSdkImpl_Factory create(Provider<Context> applicationProvider,
      Provider<SnowplowApplicationId> snowplowApplicationIdProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<RequestToReviewManager> requestToReviewManagerProvider) {
    return new SnowplowAnalyticsClientSdkImpl_Factory(applicationProvider, snowplowApplicationIdProvider, twEnvironmentProvider, requestToReviewManagerProvider);
  }

  public static SnowplowAnalyticsClientSdkImpl newInstance(Context application,
      SnowplowApplicationId snowplowApplicationId, TwEnvironment twEnvironment,
      RequestToReviewManager requestToReviewManager) {
    return new SnowplowAnalyticsClientSdkImpl(application, snowplowApplicationId, twEnvironment, requestToReviewManager);
  }
}
