/*
 * Decides whether two securities share an underlying and resolves a security to its underlying.
 * Futures options compare their underlying's root against the other security's root; other types
 * compare the full underlying by equals. A root-only futures security resolves to its active
 * contract's security when one is found, and otherwise to itself.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

public enum UnderlyingUtil {
  $;

  public static boolean isSameUnderlying(SecurityEntry se, Security other) {
    return isSameUnderlying(se.getSecurity(), other);
  }

  public static boolean isSameUnderlying(Security sec, Security other) {
    if (sec == null || other == null) return false;
    // For futures options only the root symbol is compared, so any contract month of that root
    // matches.
    if (sec.getAssetType().isFuturesOption())
      return sec.getUnderlyingSecurity().getRootSymbol().equals(other.getRootSymbol());
    return SecurityUtil.getUnderlyingSecurity(sec).equals(other);
  }

  public static Security translateToUnderlying(Security sec) {
    if (sec.getAssetType().isFutures() && sec.getRootSymbol().equals(sec.getSymbol())) {
      // treated as a rootOnly sec
      FuturesContract contract = FuturesContract.lookupActiveContract(sec);
      return contract != null ? contract.getSecurity() : sec;
    }
    return sec.getUnderlyingSecurity();
  }
}
