/*
 * Builds QuoteOverviewPositionsAdapterImpl objects for Dagger: create wraps a
 * SelectedPositionsManager provider, and each get call asks that provider for a manager and hands
 * it to newInstance, which calls the adapter constructor.
 */
package com.zendebex.app.scenes.quoteoverview.positions;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.position.SelectedPositionsManager;

public final class QuoteOverviewPositionsAdapterImpl_Factory implements Factory {
  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  public QuoteOverviewPositionsAdapterImpl_Factory(
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
  }

  @Override
  public QuoteOverviewPositionsAdapterImpl get() {
    // A new adapter is built on every get; whether adapters share one manager depends on what the
    // provider returns, not on this class.
    return newInstance(selectedPositionsManagerProvider.get());
  }

  public static QuoteOverviewPositionsAdapterImpl_Factory create(
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    return new QuoteOverviewPositionsAdapterImpl_Factory(selectedPositionsManagerProvider);
  }

  public static QuoteOverviewPositionsAdapterImpl newInstance(
      SelectedPositionsManager selectedPositionsManager) {
    return new QuoteOverviewPositionsAdapterImpl(selectedPositionsManager);
  }
}
