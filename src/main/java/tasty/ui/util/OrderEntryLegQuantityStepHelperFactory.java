/*
 * Creates a quantity step helper bound to one given order-entry leg.
 */
package tasty.ui.util;

import com.cylania.trade.model.OrderEntryLeg;

public interface OrderEntryLegQuantityStepHelperFactory {

    OrderEntryLegQuantityStepHelper create(OrderEntryLeg orderEntryLeg);

}
