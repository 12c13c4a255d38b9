/*
 * Supplies the network model with a deferred handle to the streamer state manager: get() wraps the
 * single provider in a memoizing Lazy, so the manager is built on the model's first get() and
 * reused after that.
 */
package com.zendebex.app.boulangerie;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.mobile.StreamerStateManager;

public final class BoulangerieNetworkModels_Factory implements Factory {
  private final Provider<StreamerStateManager> streamerStateManagerProvider;

  public BoulangerieNetworkModels_Factory(
      Provider<StreamerStateManager> streamerStateManagerProvider) {
    this.streamerStateManagerProvider = streamerStateManagerProvider;
  }

  @Override
  public BoulangerieNetworkModels get() {
    return newInstance(DoubleCheck.lazy(streamerStateManagerProvider));
  }

  public static BoulangerieNetworkModels_Factory create(
      Provider<StreamerStateManager> streamerStateManagerProvider) {
    return new BoulangerieNetworkModels_Factory(streamerStateManagerProvider);
  }

  /**
   * Takes a Lazy rather than a Provider, so callers outside Dagger can pass their own deferred or
   * ready value.
   */
  public static BoulangerieNetworkModels newInstance(
      Lazy<StreamerStateManager> streamerStateManager) {
    return new BoulangerieNetworkModels(streamerStateManager);
  }
}
