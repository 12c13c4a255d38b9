/*
 * A gain, held as a Cost, that can be read and replaced.
 */
package com.cylania.trade.position;

import com.cylania.trade.model.Cost;

public interface MutableGainSummary {
    Cost getGain();
    void setGain(Cost gain);
}
