/*
 * Declares the cost figures that can be read for an order chain, the Key names for those figures,
 * and a shared computer that derives total gain from two of them.
 */
package com.cylania.tw.orderchain;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.computed.Computer;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;

public interface OrderChainStatistics extends Bouleable {
    Cost getTotalGain();
    Cost getTotalGainPerUnit();
    Cost getCurrentValue();
    Cost getCurrentValuePerUnit();
    Cost getRealizedGain();
    Cost getRealizedGainWithFees();
    Cost getTotalCost();
    Cost getTotalCostPerUnit();
    Cost getTotalFees();
    Cost getTotalCommissions();
    Security getUnderlyingSecurity();

    /**
     * There are keys for the ten cost figures; the underlying security getter has no key.
     */
    enum Property implements Key {
        totalGain,
        totalGainPerUnit,
        currentValue,
        currentValuePerUnit,
        realizedGain,
        realizedGainWithFees,
        totalCost,
        totalCostPerUnit,
        totalFees,
        totalCommissions,
    }

    /**
     * Total gain is computed, not stored: the current value goes through Cost.adjust with the
     * total cost.
     */
    Computer<Cost, OrderChainStatistics> TOTAL_GAIN_COMPUTER = stats -> stats.getCurrentValue().adjust(stats.getTotalCost());
}
