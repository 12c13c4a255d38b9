/*
 * Transaction selection manager for Dagger injection; getSelectedTransactions returns the same
 * array as getSelectedItems.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.Transaction;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class SelectedTransactionsManager extends SelectedManager<Transaction> {

	@Inject
	public SelectedTransactionsManager() {
	}

	public BouleArray<Transaction> getSelectedTransactions() {
		return getSelectedItems();
	}
}
