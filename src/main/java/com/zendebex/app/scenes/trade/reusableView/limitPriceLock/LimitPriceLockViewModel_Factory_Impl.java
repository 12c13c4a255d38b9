/*
 * Adapts LimitPriceLockViewModel_Factory to the LimitPriceLockViewModel.Factory interface, so
 * callers can create a view model from a state alone. The static create wraps a single adapter in
 * a Provider.
 */
package com.zendebex.app.scenes.trade.reusableView.limitPriceLock;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LimitPriceLockViewModel_Factory_Impl implements LimitPriceLockViewModel.Factory {
  private final LimitPriceLockViewModel_Factory delegateFactory;

  LimitPriceLockViewModel_Factory_Impl(LimitPriceLockViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LimitPriceLockViewModel create(LimitPriceLockState state) {
    return delegateFactory.get(state);
  }

  /**
   * InstanceFactory returns this same adapter object on every get call.
   */
  public static Provider<LimitPriceLockViewModel.Factory> create(
      LimitPriceLockViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LimitPriceLockViewModel_Factory_Impl(delegateFactory));
  }
}
