/*
 * Holds the observable state of a position table: the expanded flag, whether more than one account
 * is shown, and the list of visible row entries. Working-order statuses and rows are left to
 * subclasses. The constructor registers the expanded property with the sort manager's updater, so
 * expanding or collapsing feeds into sorting. tearDown removes that registration and must be
 * called to undo it.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.UniqueArrayProxy;

import java.util.List;

import tasty.ui.position.model.PositionTableRowEntry;
import tasty.ui.position.model.WorkingOrderSummaryPositionTableRowEntry;

public abstract class AbstractPositionTableRowManager extends BouleObject {
	
	private final BouleBooleanProperty hasMoreThanOneAccount = new BouleBooleanProperty(this, PositionTableRowManager.Property.hasMoreThanOneAccount);
	private final BouleBooleanProperty expanded = new BouleBooleanProperty(this, PositionTableRowManager.Property.expanded);
	/**
	 * Replaced as a whole through setVisibleRowEntries rather than edited entry by entry; callers
	 * read it as a BouleArray.
	 */
	private final UniqueArrayProxy<PositionTableRowEntry> visibleRowEntries = new UniqueArrayProxy<>();
	protected final PositionTableSortManager sortManager;
	
	public AbstractPositionTableRowManager(PositionTableSortManager sortManager) {
		this.sortManager = sortManager;
		// Registered once per instance; this pairs with the off call in tearDown, using the same
		// property object.
		this.sortManager.getSortUpdater().on(expandedProperty());
	}
	
	public void collapse() {
		setExpanded(false);
	}
	
	public void expand() {
		setExpanded(true);
	}
	
	public BouleBooleanProperty expandedProperty() {
		return expanded;
	}
	
	public BouleArray<PositionTableRowEntry> getVisibleRowEntries() {
		return visibleRowEntries;
	}
	
	public abstract BouleArray<OrderStatus> getWorkingOrderStatuses();
	
	public abstract BouleArray<WorkingOrderSummaryPositionTableRowEntry> getWorkingRowEntries();
	
	public boolean hasMoreThanOneAccount() {
		return hasMoreThanOneAccount.getValue();
	}
	
	public BouleBooleanReadOnlyProperty hasMoreThanOneAccountProperty() {
		return hasMoreThanOneAccount;
	}
	
	public abstract boolean hasWorkingRowEntries();
	
	public boolean isExpanded() {
		return expanded.getValue();
	}
	
	public void setExpanded(boolean value) {
		expanded.setValue(value);
	}

	/**
	 * Only subclasses can change the account flag; other code sees it through the read-only
	 * property.
	 */
	protected void setHasMoreThanOneAccount(boolean value) {
		hasMoreThanOneAccount.setValue(value);
	}
	
	void setVisibleRowEntries(List<PositionTableRowEntry> rowEntries) {
		visibleRowEntries.setAll(rowEntries);
	}
	
	@Override
	public void tearDown() {
		sortManager.getSortUpdater().off(expandedProperty());
	}
}
