/*
 * Backs the account table by holding its sort state, giving the sorted list of included accounts
 * and the included-accounts summary, and passing focus actions on to the selected-accounts
 * manager. The constructor builds the sort manager from the run loop, the shared sort state and
 * the included accounts taken from SelectedAccountsManager, then schedules its first update right
 * away. The paginated columns manager is lazy: it is created on the first call to
 * getColumnsManager or loadAndBindToPreference, and later calls get the same instance.
 */
package tasty.ui;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.SummaryAccountStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.Lazy;
import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.account.AccountTablePaginatedColumnsManager;
import tasty.ui.account.AccountTablePreferences;
import tasty.ui.boule.table.BouleTableSortManager;
import tasty.ui.boule.table.BouleTableSortState;

@Reusable
public class AccountTableManager {
	/**
	 * The same instance is handed to the sort manager and returned by getTableSortState, so the
	 * table view and the sorter work on one state object.
	 */
	private final BouleTableSortState<MutableBouleableAccountStatistics> tableSortState = new BouleTableSortState<>();
	private final SelectedAccountsManager selectedAccountsManager;
	private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;

	private final Lazy<AccountTablePaginatedColumnsManager> columnManagerLazy;
	private final BouleTableSortManager<MutableBouleableAccountStatistics> sortManager;

	@Inject
	public AccountTableManager(
			RunLoop runLoop,
			SelectedAccountsManager selectedAccountsManager,
			AccountStatisticsUpdateManager accountStatisticsUpdateManager,
			Lazy<AccountTablePaginatedColumnsManager> columnManagerLazy) {
		this.selectedAccountsManager = selectedAccountsManager;
		this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
		this.columnManagerLazy = columnManagerLazy;
		// The included-accounts collection is read once here, at construction, and given to the
		// sort manager.
		this.sortManager = new BouleTableSortManager<>(runLoop, tableSortState, selectedAccountsManager.getIncludedAccounts());
		sortManager.scheduleUpdate();
	}

	public void focusExclusivelyThisAccount(MutableBouleableAccountStatistics account) {
		// Only rows that are Account instances can be focused; any other
		// MutableBouleableAccountStatistics row is ignored without error.
		if(account instanceof Account) {
			selectedAccountsManager.focusExclusively((Account) account);
		}
	}

	public AccountTablePaginatedColumnsManager getColumnsManager() {
		return columnManagerLazy.get();
	}

	public SummaryAccountStatistics getIncludedAccountsSummary() {
		return accountStatisticsUpdateManager.getIncludedAccountsSummary();
	}

	public BouleArray<MutableBouleableAccountStatistics> getSortedEntries() {
		return sortManager.getSortedEntries();
	}

	public BouleTableSortState<MutableBouleableAccountStatistics> getTableSortState() {
		return tableSortState;
	}

	/**
	 * Calling this also forces the lazy columns manager to be created; the returned TearDownable
	 * comes straight from that manager.
	 */
	public TearDownable loadAndBindToPreference(AccountTablePreferences userPreference) {
		return getColumnsManager().loadAndBindToPreference(userPreference);
	}

	public void toggleFocusedAccount(MutableBouleableAccountStatistics account) {
		// Same rule as focusExclusivelyThisAccount: rows that are not Account instances do
		// nothing.
		if(account instanceof Account) {
			selectedAccountsManager.toggleFocused((Account) account);
		}
	}
}
