/*
 * A child row for one leg of a working order. It takes its account, order status and security from
 * the leg instead of from the row base class, whose constructor gets only nulls. A grouped flag,
 * true unless cleared by the owning summary row, marks whether the leg is followed by another leg
 * of the same order. The row always reports itself as expanded and never as a header, and its
 * expand, collapse and toggle calls do nothing.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;

public class WorkingOrderLegPositionTableRowEntry extends PositionTableRowEntry implements WorkingOrderRowEntry {
	
	/**
	 * Starts true; the summary row that builds the legs clears it on the last leg.
	 */
	private boolean grouped = true;
	private final OrderStatusLeg orderStatusLeg;
	
	public WorkingOrderLegPositionTableRowEntry(OrderStatusLeg orderStatusLeg) {
		// All base values are null, so the getters below must not fall back to the base class.
		super(null, null, null, null, null);
		this.orderStatusLeg = orderStatusLeg;
	}
	
	@Override
	public void collapse() {
		// Can't collapse leg row.
	}
	
	@Override
	public void expand() {
		// Can't expand leg row.
	}
	
	@Override
	public Account getAccount() {
		return orderStatusLeg.getAccount();
	}
	
	@Override
	public OrderStatus getOrderStatus() {
		return orderStatusLeg.getOrderStatus();
	}
	
	public OrderStatusLeg getOrderStatusLeg() {
		return orderStatusLeg;
	}
	
	@Override
	public Security getSecurity() {
		// Gives the leg security's underlying and not the leg's own security, so the row sorts and
		// groups with its underlying.
		return getUnderlyingSecurity();
	}
	
	@Override
	public Security getUnderlyingSecurity() {
		return orderStatusLeg.getSecurity().getUnderlyingSecurity();
	}
	
	@Override
	public boolean isExpanded() {
		return true;
	}
	
	@Override
	public boolean isGrouped() {
		return grouped;
	}
	
	@Override
	public boolean isHeader() {
		return false;
	}
	
	public void setGrouped(boolean grouped) {
		this.grouped = grouped;
	}
	
	@Override
	public void toggle() {
		// Can't toggle leg row.
	}
}
