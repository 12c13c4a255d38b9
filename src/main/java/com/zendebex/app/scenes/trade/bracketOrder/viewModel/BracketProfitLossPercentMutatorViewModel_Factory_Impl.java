/*
 * Adapts BracketProfitLossPercentMutatorViewModel_Factory to the
 * BracketProfitLossPercentMutatorViewModel.Factory interface. Injected code calls
 * create(orderType) and receives a new view model from the delegate's get.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BracketProfitLossPercentMutatorViewModel_Factory_Impl implements BracketProfitLossPercentMutatorViewModel.Factory {
  private final BracketProfitLossPercentMutatorViewModel_Factory delegateFactory;

  BracketProfitLossPercentMutatorViewModel_Factory_Impl(
      BracketProfitLossPercentMutatorViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BracketProfitLossPercentMutatorViewModel create(BracketOrderType orderType) {
    // The adapter holds no state of its own. Each create call forwards straight to the delegate.
    return delegateFactory.get(orderType);
  }

  public static Provider<BracketProfitLossPercentMutatorViewModel.Factory> create(
      BracketProfitLossPercentMutatorViewModel_Factory delegateFactory) {
    // The adapter is wrapped in a Provider that returns the same instance on every get. Every
    // consumer, such as the profit and loss entry factories, therefore shares one factory object.
    return InstanceFactory.create(new BracketProfitLossPercentMutatorViewModel_Factory_Impl(delegateFactory));
  }
}
