/*
 * Immutable pairing of an order entry leg with an integer index, both fixed at construction.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OrderEntryLeg;

public class ProTableOrderEntryLeg {
    private final int index;
    private final OrderEntryLeg leg;

    public ProTableOrderEntryLeg(int index, OrderEntryLeg leg) {
        this.index = index;
        this.leg = leg;
    }

    public int getIndex() {
        return index;
    }

    public OrderEntryLeg getLeg() {
        return leg;
    }
}
