/*
 * Picks the quantity a greek is scaled by for a position entry: vega and theta use the deliverable
 * quantity times the contract's notional multiplier, and every other greek uses the deliverable
 * quantity alone.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.SecurityEntry;
import com.zendebex.optiontheoretical.util.OptionGreek;

import tasty.common.Quantity;

public enum GreekQuantityMultiplierUtil {
    $;

    public static Quantity from(OptionGreek key, SecurityEntry entry) {
        if (!key.equals(OptionGreek.VEGA) && !key.equals(OptionGreek.THETA)) {
            return entry.getDeliverableQuantity();
        }
        return FuturesContract.lookupNotionalMultiplier(entry.getSecurity())
                .multiply(entry.getDeliverableQuantity());
    }
}
