/*
 * Labels two option legs of the same strike and type but different expirations as a calendar,
 * choosing long or short by which leg, in the service's sorted order, is long.
 */
package com.cylania.strategy.service.detection;

import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.SecurityEntry;

import java.util.List;

public class CalendarDetector extends AbstractDetector {

  @Override
  public StrategyPlay detect(List<? extends SecurityEntry> securityEntries) {
    SecurityEntry entry1 = securityEntries.get(0), entry2 = securityEntries.get(1);
    OptionType callOrPut = entry2.getCallOrPut();
    // Equal expirations return null here, and the override below keeps the service from filtering
    // out pairs whose expirations differ.
    if (!entry2.getExpirationDate().equals(entry1.getExpirationDate()) &&
        entry2.getStrikePrice() == entry1.getStrikePrice() &&
        callOrPut == entry1.getCallOrPut() && callOrPut != null) {
      // Second leg long with the first short is the long calendar; the opposite pairing is the
      // short one.
      if (entry2.isLong() && entry1.isShort()) {
        if (OptionType.CALL == callOrPut) {
          return StrategyPlay.CALENDAR_LONG_CALL;
        } else if (OptionType.PUT == callOrPut) {
          return StrategyPlay.CALENDAR_LONG_PUT;
        }
      }
      if (entry2.isShort() && entry1.isLong()) {
        if (OptionType.CALL == callOrPut) {
          return StrategyPlay.CALENDAR_SHORT_CALL;
        } else if (OptionType.PUT == callOrPut) {
          return StrategyPlay.CALENDAR_SHORT_PUT;
        }
      }
    }
    return null;
  }

  @Override
  public int getNumberOfLegs() {
    return 2;
  }

  @Override
  public boolean requireSameExpirationDate() {
    return false;
  }
  
}
