/*
 * Labels two same-type option legs with opposite cost effects as a vertical, based on the first
 * sorted leg: long call gives long call, short call gives short call, long put gives short put,
 * and short put gives long put. Strikes and quantities are not checked.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class VerticalDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry one = securityEntries.get(0);
    SecurityEntry two = securityEntries.get(1);
    // When both legs have a null type they pass this test and then fall through to null below.
    if (one.getCostEffect() == two.getCostEffect() ||
        one.getCallOrPut() != two.getCallOrPut()) {
      return null;
    }
    
    OptionType callOrPut = one.getCallOrPut();
    if (one.isLong()) {
      if (OptionType.CALL == callOrPut) {
        return StrategyPlay.VERTICAL_LONG_CALL;
      } else if (OptionType.PUT == callOrPut) {
        return StrategyPlay.VERTICAL_SHORT_PUT;
      }
    } else { // short
      if (OptionType.CALL == callOrPut) {
        return StrategyPlay.VERTICAL_SHORT_CALL;
      } else if (OptionType.PUT == callOrPut) {
        return StrategyPlay.VERTICAL_LONG_PUT;
      }
    }
    return null;
  }

  @Override
  public int getNumberOfLegs() {
    return 2;
  }

}
