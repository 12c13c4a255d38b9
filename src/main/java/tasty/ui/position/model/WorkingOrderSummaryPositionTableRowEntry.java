/*
 * The header row for one working order in the position table, with its leg rows built the first
 * time they are asked for. The order's account and underlying security feed the row's getters. For
 * a liquidity-allocation order only the allocate leg is shown. For any other order the legs are
 * copied, sorted and wrapped, and the last one is marked ungrouped to close the group. The row is
 * always expanded and grouped; whether it is drawn as a header is set from outside.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.util.LazyInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tasty.common.util.ListUtil;
import tasty.ui.position.PositionTableRowManager;

public class WorkingOrderSummaryPositionTableRowEntry
		extends PositionTableRowEntry
		implements WorkingOrderRowEntry {
	
	/**
	 * False until setHeader is called.
	 */
	private boolean header;
	private final OrderStatus orderStatus;
	private final LazyInit<List<WorkingOrderLegPositionTableRowEntry>> legRows;
	
	public WorkingOrderSummaryPositionTableRowEntry(OrderStatus orderStatus) {
		this(orderStatus, null);
	}
	
	public WorkingOrderSummaryPositionTableRowEntry(OrderStatus orderStatus, PositionTableRowManager rowManager) {
		// The row manager goes to the base class, and getRowManager casts it back on the way out.
		super(null, rowManager, null, null, null);
		this.orderStatus = orderStatus;
		// Leg entries are created on first access.
		this.legRows = new LazyInit<>(() -> createLegEntries(orderStatus));
	}
	
	@Override
	public PositionTableRowManager getRowManager() {
		return (PositionTableRowManager) super.getRowManager();
	}
	
	private static List<WorkingOrderLegPositionTableRowEntry> createLegEntries(OrderStatus orderStatus) {
		if (OrderType.LIQUIDITY_ALLOCATION == orderStatus.getOrderType()) {
			// Liquidity allocation orders show only their allocate leg.
			OrderStatusLeg leg = LiquidityPool.findAllocateLeg(orderStatus);
			// Wrapped in an ArrayList so the result can be changed like the sorted case. This
			// single leg keeps grouped true because it skips the last-leg step below.
			return new ArrayList<>(Collections.singletonList(new WorkingOrderLegPositionTableRowEntry(leg)));
		}
		
		// Sorted on a copy so the order status's own leg list keeps its order.
		List<OrderStatusLeg> orderStatusLegs = new ArrayList<>(orderStatus.getOrderStatusLegs());
		SecurityComparators.sort(orderStatusLegs);
		
		List<WorkingOrderLegPositionTableRowEntry> list = new ArrayList<>(orderStatusLegs.size());
		for (OrderStatusLeg orderStatusLeg : orderStatusLegs) {
			list.add(new WorkingOrderLegPositionTableRowEntry(orderStatusLeg));
		}
		
		// With three sorted legs, the first two stay grouped and the third is set ungrouped,
		// ending the group.
		ListUtil.last(list).setGrouped(false);
		return list;
	}
	
	@Override
	public void collapse() {
		// Can't collapse group header row.
	}
	
	@Override
	public void expand() {
		// Can't expand group header row.
	}
	
	@Override
	public Account getAccount() {
		return orderStatus.getAccount();
	}
	
	public List<WorkingOrderLegPositionTableRowEntry> getLegRows() {
		// After the first call the same list instance is returned each time.
		return legRows.get();
	}
	
	@Override
	public OrderStatus getOrderStatus() {
		return orderStatus;
	}
	
	@Override
	public Security getSecurity() {
		return getUnderlyingSecurity();
	}
	
	@Override
	public Security getUnderlyingSecurity() {
		return orderStatus.getUnderlyingSecurity();
	}
	
	@Override
	public boolean isExpanded() {
		return true;
	}
	
	@Override
	public boolean isGrouped() {
		return true;
	}
	
	@Override
	public boolean isHeader() {
		return header;
	}
	
	public void setHeader(boolean visible) {
		this.header = visible;
	}
	
	@Override
	public void toggle() {
		// Can't toggle group header row.
	}
}
