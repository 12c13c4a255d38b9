/*
 * Wraps an order status filter preset to keep only orders in the WORKING visual state. Each
 * observer event from the filter calls schedule on a ScheduleOnce that wraps filter::checkAll, so
 * the check runs from the run loop rather than inside the notification. Callers feed the source
 * with setSource and read the result from getFilteredOrderStatuses.
 */
package tasty.ui.account;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.ArrayProxyMap;

import java.util.EnumSet;

import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;
import tasty.ui.orderstatus.OrderStatusStateFilter;
import tasty.ui.orderstatus.VisualOrderStatusState;

public class UnifiedOrderStatusStateFilter {
	private final OrderStatusStateFilter filter;
	private final LoopRunnable checkAllRunnable;

	public UnifiedOrderStatusStateFilter(RunLoop loop) {
		this.filter = new OrderStatusStateFilter(EnumSet.of(VisualOrderStatusState.WORKING),
			new ArrayProxyMap<>(OrderStatus.class, OrderStatus.KEY_ACCESSOR, ArrayProxyMap.noCreator()));
		this.checkAllRunnable = new ScheduleOnce(loop, filter::checkAll);
		filter.addObserver(e -> checkAllRunnable.schedule());
	}

	public BouleArray<OrderStatus> getFilteredOrderStatuses() {
		return filter.getFilteredOrderStatuses();
	}

	public void setSource(BouleArray<OrderStatus> orderStatuses) {
		filter.setSource(orderStatuses);
	}
}
