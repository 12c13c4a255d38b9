/*
 * Labels an order's timestamp as "Fill", "Out" or an empty string based on its state, and hands
 * the raw OrderStatusState to an adapter. update first runs the default UiBouleBaseField update
 * and then sets the state on the adapter, passing null when no order is given. Only the state
 * property is named as the key.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

public enum UiOrderStatusTimestampType implements UiBouleBaseField<UiOrderStatusTimestampType.Adapter, OrderStatus> {
    INSTANCE;

    public interface Adapter extends UiViewAdapter {
        void setOrderStatusState(OrderStatusState state);
    }

    public static final String NONE = "";
    public static final String OUT = "Out";
    public static final String FILL = "Fill";

    public static final UiFormatter<OrderStatus> FORMAT_TIMESTAMP_TYPE = UiOrderStatusTimestampType::formatTimestampType;

    @Override
    public void update(Adapter adapter, OrderStatus state) {
        UiBouleBaseField.super.update(adapter, state);
        adapter.setOrderStatusState(state == null ? null : state.getState());
    }

    public static String formatTimestampType(OrderStatus orderStatus) {
        // For example, a filled order gives "Fill", and a canceled order gives "Out" only when a
        // canceledAt time is present. Any state other than working, filled or canceled gives the
        // empty label.
        switch (orderStatus.getState()) {
            case WORKING:
                // A working order shows "Fill" only when its total fill quantity is positive.
                return orderStatus.getTotalFillQuantity().isPositive() ? FILL : NONE;
            case FILLED:
                return FILL;
            case CANCELED:
                return orderStatus.getCanceledAt() == null ? NONE : OUT;
            default:
                return NONE;
        }
    }

    @Override
    public UiFormatter<OrderStatus> getFormatter() {
        return FORMAT_TIMESTAMP_TYPE;
    }

    @Override
    public Key getKey() {
        return OrderStatus.Property.state;
    }
}
