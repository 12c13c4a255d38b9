/*
 * A menu action item whose disabled flag follows whether its order-status action is allowed for
 * one order status. The constructor registers an observer on the status's state property through
 * addWeakObserverAndTrigger, so the flag is computed once at construction and again on each state
 * change. Callers read it through isDisabled or the read-only property.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.model.OrderStatus;

import tasty.icon.FontIcon;
import tasty.ui.util.BouleMenuActionItem;

public class OrderStatusMenuActionItem extends BouleMenuActionItem {

    public enum Property implements Key {
        disabled
    }

    private final BouleObject bouleObject = new BouleObject();

    private final BouleBooleanProperty disabled = new BouleBooleanProperty(bouleObject, Property.disabled);

    private final OrderStatus orderStatus;
    private final OrderStatusActions orderStatusAction;

    /**
     * Kept in a field because the observer is registered through addWeakObserverAndTrigger;
     * holding the reference here ties its lifetime to this item.
     */
    private final Observer<ChangeEvent> stateObserver;

    protected OrderStatusMenuActionItem(OrderStatus orderStatus,
                                        OrderStatusActions orderStatusAction,
                                        String title,
                                        FontIcon icon,
                                        Action action) {
        super(title, icon, null, action);

        this.orderStatus = orderStatus;
        this.orderStatusAction = orderStatusAction;

        this.stateObserver = event -> updateDisabledState();
        BouleUtil.addWeakObserverAndTrigger(orderStatus, OrderStatus.Property.state, stateObserver);
    }

    private void setDisabled(boolean disabled) {
        this.disabled.setValue(disabled);
    }

    public BouleBooleanReadOnlyProperty disabledProperty() {
        return this.disabled.getReadOnlyProperty();
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public OrderStatusActions getOrderStatusAction() {
        return orderStatusAction;
    }

    public boolean isDisabled() {
        return this.disabled.getValue();
    }

    protected void updateDisabledState() {
        // The flag is the negation of isAllowed: an action allowed in the current state leaves the
        // item enabled.
        setDisabled(!orderStatusAction.isAllowed(orderStatus));
    }

}
