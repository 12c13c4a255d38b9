/*
 * Dagger factory for LiveTransactionsUpdater: get resolves the TransactionManager from its
 * provider on each call and passes it to newInstance, which calls the constructor directly.
 */
package tasty.ui.accounthistory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTransactionsUpdater_Factory implements Factory<LiveTransactionsUpdater> {
  private final Provider<TransactionManager> transactionManagerProvider;

  public LiveTransactionsUpdater_Factory(Provider<TransactionManager> transactionManagerProvider) {
    this.transactionManagerProvider = transactionManagerProvider;
  }

  @Override
  public LiveTransactionsUpdater get() {
    // Returns a fresh updater on every call; any reuse is left to the component.
    return newInstance(transactionManagerProvider.get());
  }

  public static LiveTransactionsUpdater_Factory create(
      Provider<TransactionManager> transactionManagerProvider) {
    return new LiveTransactionsUpdater_Factory(transactionManagerProvider);
  }

  public static LiveTransactionsUpdater newInstance(TransactionManager transactionManager) {
    return new LiveTransactionsUpdater(transactionManager);
  }
}
