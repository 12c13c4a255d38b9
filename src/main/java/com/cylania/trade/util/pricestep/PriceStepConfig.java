package com.cylania.trade.util.pricestep;

import com.cylania.boule.BouleArray;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.util.SecurityEntriesUtil;

public interface PriceStepConfig {
	default double decrement(double price, boolean limitOrder) {
		return decrement(price, limitOrder, 1);
	}
	
	double decrement(double price, boolean limitOrder, int steps);
	
	/**
	 * @return the lowest possible price that can be used
	 */
	double getLowestPrice();
	
	/**
	 * @return the simple price step if it is constant regardless of the price
	 */
	double getStep();
	
	default double increment(double price, boolean limitOrder) {
		return increment(price, limitOrder, 1);
	}
	
	double increment(double price, boolean limitOrder, int steps);

    default double normalizeStep(double price, boolean limitOrder) {
		// The last argument is passed through as the rounding direction.
		return normalizeStep(price, getStep(), getLowestPrice(), limitOrder);
	}
	
	/**
	 * @return the price normalized to a multiple of the step
	 */
	double normalizeStep(double price, double step, double lowest, boolean limitOrder);

    static boolean isComplexOrder(OrderEntry order) {
        if (OrderEntryUtil.isEmpty(order)) {
            return false;
        }
        BouleArray legs = order.getLegs();
        // If there is a stock entry
        return SecurityEntriesUtil.hasUnderlyingEntry(legs)
				// If there is more than one option in the entry
				|| SecurityEntriesUtil.getOptionEntries(legs).size() > 1;
    }
	
	/**
	 * Normalizes using the step up size when rounding up and the step down size otherwise.
	 */
	default double normalizeStep(double price, boolean up, boolean complex) {
		return normalizeStep(price, up ? stepUpSize(price, complex) : stepDownSize(price, complex), getLowestPrice(), up);
	}
	
	/**
	 * Normalizes the price in the direction of the first leg; multi-leg orders are treated as complex.
	 * @return price stepped in the correct direction and to the correct size
	 */
	default double normalizeStep(double price, OrderEntry order) {
		// A credit first leg normalizes upward; a single-leg order uses the non-complex step.
		return normalizeStep(price, order.getFirstLeg().isCredit(), !order.isSingleLeg());
	}
	
	/**
	 * @return the increment that should be used to step down the price
	 */
    double stepDownSize(double price, boolean complex);

    /**
	 * @return the increment that should be used to step up the price
	 */
    double stepUpSize(double price, boolean complex);
}
