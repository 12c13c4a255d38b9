/*
 * Groups raw OrderStatusState values into four display categories, each with a name, an icon and
 * its own set of states. getFrom maps one state to the first category, in declaration order, whose
 * set holds it, or to null. The collection overloads go both ways: states to categories, dropping
 * unmapped states, and categories to the union of their states. isAcceptable tests an order's
 * state against the set, except FILLED, which accepts any order that has fills.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;

public enum VisualOrderStatusState {

    /**
     * OTHER uses the same icon as CANCELED.
     */
    OTHER("Other", TastyworksIcon.CANCELLED, OrderStatusState.OTHER, OrderStatusState.REJECTED, OrderStatusState.REMOVED, OrderStatusState.PARTIALLY_REMOVED, OrderStatusState.EXPIRED),
    WORKING("Working", TastyworksIcon.ACTIONS_WORKING, OrderStatusState.WORKING, OrderStatusState.PENDING, OrderStatusState.SUBMITTED),
    /**
     * Because of this override, a WORKING order with fills is accepted by both WORKING and FILLED,
     * and a FILLED-state order without fills is accepted by neither.
     */
    FILLED("Filled", TastyworksIcon.ACTIONS_FILLED, OrderStatusState.FILLED) {
        @Override
        public boolean isAcceptable(OrderStatus orderStatus) {
            return orderStatus.hasFills();
        }
    },
    CANCELED("Cancelled", TastyworksIcon.CANCELLED, OrderStatusState.CANCELED);

    private final String displayName;
    private final Set<OrderStatusState> orderStatusStates;
    private final FontIcon icon;

    /**
     * None of the declared sets overlap, so at most one constant matches and the search order does
     * not change the result. A state listed in no set gives null.
     */
    public static VisualOrderStatusState getFrom(OrderStatusState orderStatusState) {
        for (VisualOrderStatusState visualOrderStatusState : values()) {
            if (visualOrderStatusState.orderStatusStates.contains(orderStatusState)) {
                return visualOrderStatusState;
            }
        }

        return null;
    }

    VisualOrderStatusState(String displayName, FontIcon icon, OrderStatusState first, OrderStatusState... others) {
        this.displayName = displayName;
        // The first parameter makes every category hold at least one state.
        this.orderStatusStates = EnumSet.of(first, others);
        this.icon = icon;
    }

    /**
     * Unmapped states are dropped, so for example OTHER plus REJECTED collapse into the single
     * category OTHER, and an empty input gives an empty set.
     */
    public static Set<VisualOrderStatusState> getFrom(Collection<OrderStatusState> orderStatusStates) {
        Set<VisualOrderStatusState> retVal = new HashSet<>();

        for (OrderStatusState orderStatusState : orderStatusStates) {
            VisualOrderStatusState visualOrderStatusState = getFrom(orderStatusState);
            if (visualOrderStatusState != null) {
                retVal.add(visualOrderStatusState);
            }
        }

        return retVal;
    }

    /**
     * Returns the union of the categories' states, for example WORKING and CANCELED give WORKING,
     * PENDING, SUBMITTED and CANCELED.
     */
    public static Set<OrderStatusState> toOrderStatusStates(Collection<VisualOrderStatusState> visualOrderStatusStates) {
        Set<OrderStatusState> retVal = new HashSet<>();

        for (VisualOrderStatusState visualOrderStatusState : visualOrderStatusStates) {
            retVal.addAll(visualOrderStatusState.getOrderStatusStates());
        }

        return retVal;
    }

    public String getDisplayName() {
        return displayName;
    }

    public FontIcon getIcon() {
        return icon;
    }

    /**
     * Returns the constant's own set, not a copy.
     */
    public Set<OrderStatusState> getOrderStatusStates() {
        return orderStatusStates;
    }

    public boolean isAcceptable(OrderStatus orderStatus) {
        return orderStatusStates.contains(orderStatus.getState());
    }
}
