/*
 * Adapts BracketTifDropDownViewModel_Factory to the BracketTifDropDownViewModel.Factory interface,
 * so code holding that interface can call create(type) while the delegate supplies the injected
 * dependencies.
 */
package com.zendebex.app.scenes.trade.bracketOrder.viewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BracketTifDropDownViewModel_Factory_Impl implements BracketTifDropDownViewModel.Factory {
  private final BracketTifDropDownViewModel_Factory delegateFactory;

  BracketTifDropDownViewModel_Factory_Impl(BracketTifDropDownViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BracketTifDropDownViewModel create(BracketOrderType bracketOrderType) {
    return delegateFactory.get(bracketOrderType);
  }

  /**
   * Wraps a single adapter in an InstanceFactory, so every get() on the returned provider yields
   * that same adapter object.
   */
  public static Provider<BracketTifDropDownViewModel.Factory> create(
      BracketTifDropDownViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BracketTifDropDownViewModel_Factory_Impl(delegateFactory));
  }
}
