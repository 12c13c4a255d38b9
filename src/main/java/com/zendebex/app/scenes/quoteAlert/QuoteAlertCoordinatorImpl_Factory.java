/*
 * Supplies QuoteAlertCoordinatorImpl objects to Dagger, each built around a
 * SimpleSelectedSecurityManager taken from a provider. The constructor and create only store the
 * provider, so nothing is resolved until get runs. get then fetches a manager and delegates to
 * newInstance, which builds the coordinator.
 */
package com.zendebex.app.scenes.quoteAlert;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.SimpleSelectedSecurityManager;

public final class QuoteAlertCoordinatorImpl_Factory implements Factory<QuoteAlertCoordinatorImpl> {
  private final Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider;

  public QuoteAlertCoordinatorImpl_Factory(
      Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public QuoteAlertCoordinatorImpl get() {
    // A new coordinator is made on every call. Any sharing comes from the scope of the binding
    // that uses this factory.
    return newInstance(selectedSecurityManagerProvider.get());
  }

  public static QuoteAlertCoordinatorImpl_Factory create(
      Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider) {
    return new QuoteAlertCoordinatorImpl_Factory(selectedSecurityManagerProvider);
  }

  public static QuoteAlertCoordinatorImpl newInstance(
      SimpleSelectedSecurityManager selectedSecurityManager) {
    return new QuoteAlertCoordinatorImpl(selectedSecurityManager);
  }
}
