/*
 * Creates a BondTradingState for a given map from Security to BondTableRowEntry.
 */
package tasty.ui.orderentry.bond;

import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;

public interface BondTradingStateFactory {
  BondTradingState create(
      ArrayProxyMap<Security, BondTableRowEntry> bondTableRowEntriesMap);
}
