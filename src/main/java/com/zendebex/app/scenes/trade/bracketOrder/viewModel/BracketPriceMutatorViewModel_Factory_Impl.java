/*
 * Adapts BracketPriceMutatorViewModel_Factory to the BracketPriceMutatorViewModel.Factory
 * interface. Injected code calls create(isProfit, orderType) and receives a fresh view model from
 * the delegate's get.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BracketPriceMutatorViewModel_Factory_Impl implements BracketPriceMutatorViewModel.Factory {
  private final BracketPriceMutatorViewModel_Factory delegateFactory;

  BracketPriceMutatorViewModel_Factory_Impl(BracketPriceMutatorViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BracketPriceMutatorViewModel create(boolean isProfit, BracketOrderType orderType) {
    // No state is kept here. Every create call goes straight to the delegate, so each call
    // produces a new view model.
    return delegateFactory.get(isProfit, orderType);
  }

  public static Provider<BracketPriceMutatorViewModel.Factory> create(
      BracketPriceMutatorViewModel_Factory delegateFactory) {
    // This wraps one adapter in a Provider that returns that same adapter on every get, so all
    // consumers share one factory object.
    return InstanceFactory.create(new BracketPriceMutatorViewModel_Factory_Impl(delegateFactory));
  }
}
