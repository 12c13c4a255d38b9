/*
 * A position-table row that stands in for a group of working orders as one line that cannot be
 * opened. It keeps their statuses in a list and publishes the text "View N working order(s)"
 * through a read-only property. Callers add or remove statuses, and each change rebuilds the text
 * from the new list size. Expand, collapse and toggle do nothing, the row reports itself as not
 * expanded, and it has no leg rows.
 */
package tasty.ui.position.model;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.OrderStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tasty.common.util.TextCase;
import tasty.ui.position.PositionTableRowManager;

public class SimpleWorkingOrderSummaryPositionTableRowEntry extends WorkingOrderSummaryPositionTableRowEntry {
	public enum Property implements Key {
		summaryText;
	}
	
	/**
	 * Statuses are appended without any duplicate check, so the same status added twice counts
	 * twice in the summary.
	 */
	private final List<OrderStatus> orderStatuses = new ArrayList<>();
	private final BouleReadOnlyWrapperProperty<String> summaryText = new BouleReadOnlyWrapperProperty<>(this, Property.summaryText);
	
	public SimpleWorkingOrderSummaryPositionTableRowEntry(OrderStatus orderStatus, PositionTableRowManager rowManager) {
		super(orderStatus, rowManager);
	}
	
	/**
	 * The count is read from the list on each call, so the text stays in step only while every
	 * change goes through the add and remove methods below.
	 */
	private void updateSummaryText() {
		int size = orderStatuses.size();
		summaryText.set("View " + size + " working " + TextCase.pluralize(size, "order", "orders"));
	}
	
	public void addOrderStatuses(List<OrderStatus> expiredOrderStatuses) {
		this.orderStatuses.addAll(expiredOrderStatuses);
		updateSummaryText();
	}
	
	@Override
	public void collapse() {
		// Can't collapse.
	}
	
	@Override
	public void expand() {
		// Can't expand.
	}
	
	@Override
	public List<WorkingOrderLegPositionTableRowEntry> getLegRows() {
		return Collections.emptyList();
	}
	
	/**
	 * Returns the live list and not a copy; changes made through it do not refresh the summary
	 * text.
	 */
	public List<OrderStatus> getOrderStatuses() {
		return orderStatuses;
	}
	
	public String getSummaryText() {
		return this.summaryText.get();
	}
	
	@Override
	public boolean isExpanded() {
		return false;
	}
	
	public void removeOrderStatuses(List<OrderStatus> removingOrderStatuses) {
		// Every element equal to any member of the argument is dropped, so duplicates all go at
		// once.
		this.orderStatuses.removeAll(removingOrderStatuses);
		updateSummaryText();
	}
	
	public ReadOnlyProperty<String> summaryTextProperty() {
		return summaryText.getReadOnlyProperty();
	}
	
	@Override
	public void toggle() {
		// Can't toggle.
	}
}
