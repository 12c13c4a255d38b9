/*
 * An order-status menu action that passes null for its second and fourth parent arguments and
 * always reports itself as enabled.
 */
package tasty.mobile.order;

import com.cylania.trade.model.OrderStatus;

import tasty.ui.orderstatus.OrderStatusMenuActionItem;
import tasty.ui.util.BouleMenuActionItem;

public class LiquidityAllocationOrderStatusActionItem extends OrderStatusMenuActionItem {

    public LiquidityAllocationOrderStatusActionItem(OrderStatus orderStatus, String title, BouleMenuActionItem.Action action) {
        super(orderStatus, null, title, null, action);
    }
    @Override
    protected void updateDisabledState() {
    }
    @Override
    public boolean isDisabled() {
        return false;
    }
}
