/*
 * Adapts SearchBodyViewModel_Factory to the SearchBodyViewModel.Factory interface. The instance
 * create forwards both caller arguments to the delegate's get. The static create wraps one adapter
 * in a Provider through InstanceFactory, so every get on that provider returns the same adapter.
 */
package com.zendebex.app.scenes.search.viewModels;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import tasty.ui.SymbolSearchManager;

public final class SearchBodyViewModel_Factory_Impl implements SearchBodyViewModel.Factory {
  private final SearchBodyViewModel_Factory delegateFactory;

  SearchBodyViewModel_Factory_Impl(SearchBodyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchBodyViewModel create(SymbolSearchManager symbolSearchManager,
      boolean overrideEnablingFeatureFlag) {
    return delegateFactory.get(symbolSearchManager, overrideEnablingFeatureFlag);
  }

  public static Provider<SearchBodyViewModel.Factory> create(
      SearchBodyViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SearchBodyViewModel_Factory_Impl(delegateFactory));
  }
}
