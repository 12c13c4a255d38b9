/*
 * Fills two fields of an existing TransactionsFragment, controller and transactionManager, from
 * two providers. create() builds the injector and injectMembers() resolves and assigns both. The
 * static inject methods each set one field, for callers that already hold a value.
 */
package com.zendebex.app.scenes.useractivity.transactions;

import dagger.MembersInjector;

import javax.inject.Provider;

import tasty.ui.accounthistory.TransactionManager;

public final class TransactionsFragment_MembersInjector
    implements MembersInjector<TransactionsFragment> {
  private final Provider<TransactionsController> controllerProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  public TransactionsFragment_MembersInjector(
      Provider<TransactionsController> controllerProvider,
      Provider<TransactionManager> transactionManagerProvider) {
    this.controllerProvider = controllerProvider;
    this.transactionManagerProvider = transactionManagerProvider;
  }

  @Override
  public void injectMembers(TransactionsFragment instance) {
    // The controller is resolved and assigned before the transaction manager, so if resolving the
    // manager throws, the fragment is left with only its controller set.
    injectController(instance, controllerProvider.get());
    injectTransactionManager(instance, transactionManagerProvider.get());
  }

  public static MembersInjector<TransactionsFragment> create(
      Provider<TransactionsController> controllerProvider,
      Provider<TransactionManager> transactionManagerProvider) {
    return new TransactionsFragment_MembersInjector(controllerProvider, transactionManagerProvider);
  }

  /** Proxies {@link TransactionsFragment#controller} */
  public static void injectController(
      TransactionsFragment instance, TransactionsController controller) {
    instance.controller = controller;
  }

  /** Proxies {@link TransactionsFragment#transactionManager} */
  public static void injectTransactionManager(
      TransactionsFragment instance, TransactionManager transactionManager) {
    // Any existing value is overwritten, and null is stored unchanged.
    instance.transactionManager = transactionManager;
  }
}
