/*
 * Supplies a RequestToReviewConfig derived by TwModule.Companion from the current TwEnvironment.
 * Each get() resolves the environment provider and passes it to the static
 * provideRequestToReviewConfig, which throws a NullPointerException if the module returns null.
 * The factory keeps no config between calls, so the module is consulted every time.
 */
package com.zendebex.app.config;

import com.cylania.tw.config.TwEnvironment;

import javax.inject.Provider;

import tasty.mobile.requesttoreview.RequestToReviewConfig;

public final class TwModule_Companion_ProvideRequestToReviewConfigFactory implements dagger.internal.Factory {
  private final Provider<TwEnvironment> environmentProvider;

  public TwModule_Companion_ProvideRequestToReviewConfigFactory(
      Provider<TwEnvironment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public RequestToReviewConfig get() {
    return provideRequestToReviewConfig(environmentProvider.get());
  }

  public static TwModule_Companion_ProvideRequestToReviewConfigFactory create(
      Provider<TwEnvironment> environmentProvider) {
    return new TwModule_Companion_ProvideRequestToReviewConfigFactory(environmentProvider);
  }

  public static RequestToReviewConfig provideRequestToReviewConfig(TwEnvironment environment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwModule.Companion.provideRequestToReviewConfig(environment));
  }
}
