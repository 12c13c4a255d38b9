/*
 * The common view that working-order summary rows and leg rows share, giving the order status each
 * row belongs to.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.OrderStatus;

public interface WorkingOrderRowEntry {
	public OrderStatus getOrderStatus();
}
