/*
 * Supplies the follow-feed model, which takes a follow manager and a stream service. get() wraps
 * both providers in memoizing Lazy handles and passes them to newInstance. Neither dependency is
 * created until the model first calls get() on it, and later calls reuse that first value.
 */
package com.zendebex.app.boulangerie;

import com.cylania.tastylive.TastyliveStreamService;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.follow.ui.FollowManager;

public final class BoulangerieFollowFeedModels_Factory implements Factory {
  private final Provider<FollowManager> followManagerProvider;

  private final Provider<TastyliveStreamService> tastyliveStreamServiceProvider;

  public BoulangerieFollowFeedModels_Factory(Provider<FollowManager> followManagerProvider,
      Provider<TastyliveStreamService> tastyliveStreamServiceProvider) {
    this.followManagerProvider = followManagerProvider;
    this.tastyliveStreamServiceProvider = tastyliveStreamServiceProvider;
  }

  @Override
  public BoulangerieFollowFeedModels get() {
    // New Lazy wrappers are made on every get(), so two models built by this factory cache
    // separately unless the providers are scoped.
    return newInstance(DoubleCheck.lazy(followManagerProvider), DoubleCheck.lazy(tastyliveStreamServiceProvider));
  }

  public static BoulangerieFollowFeedModels_Factory create(
      Provider<FollowManager> followManagerProvider,
      Provider<TastyliveStreamService> tastyliveStreamServiceProvider) {
    return new BoulangerieFollowFeedModels_Factory(followManagerProvider, tastyliveStreamServiceProvider);
  }

  public static BoulangerieFollowFeedModels newInstance(Lazy<FollowManager> followManager,
      Lazy<TastyliveStreamService> tastyliveStreamService) {
    return new BoulangerieFollowFeedModels(followManager, tastyliveStreamService);
  }
}
