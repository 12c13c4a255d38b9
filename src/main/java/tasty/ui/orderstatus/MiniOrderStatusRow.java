/*
 * Represents a row in the compact order status list: the order's header, its price row, or one
 * leg. legIndex tells these apart, with -2 for the header, -1 for the price row, and 0 or more for
 * a leg. The row mirrors the order's state into an observable visualState property and derives
 * hideFillOrMarketPrice from it, true for CANCELED and OTHER. While the order is not in an end
 * state, the constructor observes its state and registers removal of that observer for tear-down,
 * so tearDown is what detaches a discarded row.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.TimeInForce;

public class MiniOrderStatusRow extends OrderStatusRow {

    public enum Property implements Key {
        showFillPrice,
        hideFillOrMarketPrice, visualState,
    }

    private final BouleReadOnlyWrapperProperty<VisualOrderStatusState> visualState
        = new BouleReadOnlyWrapperProperty<>(this, Property.visualState);
    /**
     * Declared after visualState because field initializers run top to bottom and this derivation
     * needs visualState to exist. It is recomputed through isVisualStateHideFillOrMarketPrice.
     */
    private final DerivedProperty<Boolean, MiniOrderStatusRow> hideFillOrMarketPrice
        = DerivedProperty.derived(this, Property.hideFillOrMarketPrice, Boolean.TRUE, MiniOrderStatusRow::isVisualStateHideFillOrMarketPrice, visualState);

    public static MiniOrderStatusRow create(OrderStatus orderStatus, OrderStatusLeg orderStatusLeg,
        int legIndex) {
        return new MiniOrderStatusRow(orderStatus, orderStatusLeg, legIndex);
    }

    public static MiniOrderStatusRow createHeaderRow(OrderStatus orderStatus) {
        // The -2 sentinel is what isHeader checks; the leg is null for this row.
        return new MiniOrderStatusRow(orderStatus, null, -2);
    }

    public static MiniOrderStatusRow createPriceRow(OrderStatus orderStatus) {
        // The -1 sentinel is what isPriceRow checks.
        return new MiniOrderStatusRow(orderStatus, null, -1);
    }

    public static boolean isVisualStateHideFillOrMarketPrice(VisualOrderStatusState visualState) {
        return visualState == VisualOrderStatusState.CANCELED || visualState == VisualOrderStatusState.OTHER;
    }

    private void setVisualState(VisualOrderStatusState visualState) {
        this.visualState.set(visualState);
    }
    
    private MiniOrderStatusRow(OrderStatus orderStatus, OrderStatusLeg orderStatusLeg, int legIndex) {
        super(orderStatus, orderStatusLeg, legIndex);

        // The state is read once up front so every row has a visual state, including rows whose
        // order already ended and gets no observer.
        setVisualState(VisualOrderStatusState.getFrom(orderStatus.getState()));

        // For orders already in an end state no observer is attached, and the row keeps the state
        // read above.
        if (!orderStatus.getState().isEndState()) {
            Observer stateObserver = orderStatus.addObserver(OrderStatus.Property.state,
                    p -> setVisualState(VisualOrderStatusState.getFrom(orderStatus.getState())));
            
            registerForTearDown(() -> orderStatus.removeObserver(OrderStatus.Property.state, stateObserver));
        }
    }
    
    public int getLegCount() {
        return getOrderStatus().getOrderStatusLegs().size();
    }
    
    public boolean getShowStrategy() {
        // An order with 2 legs shows its strategy; a single-leg order does not.
        return getLegCount() > 1;
    }
    
    public boolean getShowTif() {
        TimeInForce tif = getOrderStatus().getTimeInForce();
        // A null time in force or DAY hides it; any other value, such as GTC, shows it.
        return tif != null && tif != TimeInForce.DAY;
    }

    public VisualOrderStatusState getVisualState() {
        return visualState.get();
    }

    public ReadOnlyProperty<Boolean> hideFillOrMarketPriceProperty() {
        return hideFillOrMarketPrice;
    }

    @Override
    public boolean isHeader() {
        return getLegIndex() == -2;
    }

    public boolean isHideFillOrMarketPrice() {
        return hideFillOrMarketPrice.get();
    }

    /**
     * A row in a group is the last if it has a valid index, and it either has no leg or last leg.
     * Price row or header is not considered as last row here.
     */
    public boolean isLastRowInGroup() {
        // A header (-2) or price row (-1) returns false even though its leg is null.
        return getLegIndex() >= 0 && (isLastLeg() || getOrderStatusLeg() == null);
    }

    public boolean isPriceRow() {
        return getLegIndex() == -1;
    }

    public ReadOnlyProperty<VisualOrderStatusState> visualStateProperty() {
        return visualState.getReadOnlyProperty();
    }
}
