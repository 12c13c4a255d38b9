/*
 * Fills the transactionManager field of a TransactionFilterFragment from a Provider. injectMembers
 * asks the provider for a value on every call and passes it to the static
 * injectTransactionManager, which callers can also use directly when they already hold a
 * TransactionManager.
 */
package com.zendebex.app.scenes.useractivity.transactions.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import tasty.ui.accounthistory.TransactionManager;

public final class TransactionFilterFragment_MembersInjector implements MembersInjector<TransactionFilterFragment> {
  private final Provider<TransactionManager> transactionManagerProvider;

  public TransactionFilterFragment_MembersInjector(
      Provider<TransactionManager> transactionManagerProvider) {
    this.transactionManagerProvider = transactionManagerProvider;
  }

  public static MembersInjector<TransactionFilterFragment> create(
      Provider<TransactionManager> transactionManagerProvider) {
    return new TransactionFilterFragment_MembersInjector(transactionManagerProvider);
  }

  @Override
  public void injectMembers(TransactionFilterFragment instance) {
    injectTransactionManager(instance, transactionManagerProvider.get());
  }

  public static void injectTransactionManager(TransactionFilterFragment instance,
      TransactionManager transactionManager) {
    // Plain field write, so any value already on the fragment is replaced, and the field must be
    // visible from this package for this to compile.
    instance.transactionManager = transactionManager;
  }
}
