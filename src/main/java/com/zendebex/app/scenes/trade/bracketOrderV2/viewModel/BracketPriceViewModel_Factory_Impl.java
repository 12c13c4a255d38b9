/*
 * Adapts BracketPriceViewModel_Factory to the BracketPriceViewModel.Factory interface, so callers
 * create price view models by passing only a step helper and a percent helper. The static create
 * wraps one adapter in an InstanceFactory, so the returned provider hands back that same adapter
 * each time.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.viewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.bracket.BracketPriceStepHelper;
import tasty.ui.util.PercentStepperHelper;

public final class BracketPriceViewModel_Factory_Impl implements BracketPriceViewModel.Factory {
  private final BracketPriceViewModel_Factory delegateFactory;

  BracketPriceViewModel_Factory_Impl(BracketPriceViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BracketPriceViewModel create(BracketPriceStepHelper stepHelper,
      PercentStepperHelper percentHelper) {
    return delegateFactory.get(stepHelper, percentHelper);
  }

  public static Provider<BracketPriceViewModel.Factory> create(
      BracketPriceViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BracketPriceViewModel_Factory_Impl(delegateFactory));
  }
}
