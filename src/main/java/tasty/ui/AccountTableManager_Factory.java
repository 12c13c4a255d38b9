/*
 * Builds AccountTableManager instances for Dagger's object graph. get() resolves the run loop,
 * selected-accounts and statistics providers right away and passes them to newInstance, which just
 * calls the constructor. The columns-manager provider is not resolved here. Instead it is wrapped
 * with DoubleCheck.lazy, so each new AccountTableManager gets its own Lazy that calls the provider
 * only when the columns manager is first needed. create() and newInstance are static entry points:
 * one for wiring providers, one for callers that already hold the dependencies.
 */
package tasty.ui;

import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.account.AccountTablePaginatedColumnsManager;

public final class AccountTableManager_Factory implements Factory<AccountTableManager> {
	  private final Provider<RunLoop> runLoopProvider;

	  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

	  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

	  /**
	   * This is kept as a plain Provider and is only turned into a Lazy inside get(), one per
	   * manager created.
	   */
	  private final Provider<AccountTablePaginatedColumnsManager> columnManagerLazyProvider;

	  public AccountTableManager_Factory(Provider<RunLoop> runLoopProvider,
	      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
	      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
	      Provider<AccountTablePaginatedColumnsManager> columnManagerLazyProvider) {
	    this.runLoopProvider = runLoopProvider;
	    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
	    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
	    this.columnManagerLazyProvider = columnManagerLazyProvider;
	  }

	  @Override
	  public AccountTableManager get() {
	    // DoubleCheck.lazy calls the provider at most once for each manager and then keeps the
	    // result. The other three arguments are resolved at once, on every get() call.
	    return newInstance(runLoopProvider.get(), selectedAccountsManagerProvider.get(), accountStatisticsUpdateManagerProvider.get(), DoubleCheck.lazy(columnManagerLazyProvider));
	  }

	  public static AccountTableManager_Factory create(Provider<RunLoop> runLoopProvider,
	      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
	      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
	      Provider<AccountTablePaginatedColumnsManager> columnManagerLazyProvider) {
	    return new AccountTableManager_Factory(runLoopProvider, selectedAccountsManagerProvider, accountStatisticsUpdateManagerProvider, columnManagerLazyProvider);
	  }

	  /**
	   * Takes a ready Lazy rather than a Provider, so the caller chooses when the columns manager
	   * gets created.
	   */
	  public static AccountTableManager newInstance(RunLoop runLoop,
	      SelectedAccountsManager selectedAccountsManager,
	      AccountStatisticsUpdateManager accountStatisticsUpdateManager,
	      Lazy<AccountTablePaginatedColumnsManager> columnManagerLazy) {
	    return new AccountTableManager(runLoop, selectedAccountsManager, accountStatisticsUpdateManager, columnManagerLazy);
	  }
}
