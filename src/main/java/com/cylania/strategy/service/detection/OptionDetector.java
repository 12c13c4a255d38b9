/*
 * Maps one option-like leg to a long or short call or put play.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

class OptionDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry entry = securityEntries.get(0);
    // When called through the service, the options-only filter has already ensured this.
    if (!entry.isOptionLike()) {
      return null;
    }
    OptionType callOrPut = entry.getCallOrPut();
    // Anything not long is treated as short, and a type that is neither call nor put falls through
    // to null.
    if (entry.isLong()) {
      if (OptionType.CALL == callOrPut) {
        return StrategyPlay.OPTION_LONG_CALL;
      } else if (OptionType.PUT == callOrPut) {
        return StrategyPlay.OPTION_LONG_PUT;
      }
    } else {
      if (OptionType.CALL == callOrPut) {
        return StrategyPlay.OPTION_SHORT_CALL;
      } else if (OptionType.PUT == callOrPut) {
        return StrategyPlay.OPTION_SHORT_PUT;
      }
    }
    return null;
  }

  @Override
  public int getNumberOfLegs() {
    return 1;
  }

}
