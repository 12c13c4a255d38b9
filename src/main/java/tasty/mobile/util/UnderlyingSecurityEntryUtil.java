/*
 * Builds short text summaries for order entries and position entries whose first leg, or the entry
 * itself, is not option-like. The private getEntrySummary forms the quantity, noun and symbol
 * text. The two public methods add "Buy"/"Sell" or "Long"/"Short" in front of it. Invalid entries
 * give null.
 */
package tasty.mobile.util;

import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.CryptoSymbolUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;

import tasty.common.Quantity;

public enum UnderlyingSecurityEntryUtil {
  $;

  /**
   * Crypto gives "<qty> <crypto symbol>" with no noun. Otherwise "share" or "contract" becomes
   * plural unless quantity equals Quantity.ONE. For example, one futures contract gives "<qty>
   * contract of <symbol>", or "<qty> <symbol> contract" when excludeSymbolInfo is true.
   */
  private static String getEntrySummary(SecurityEntry entry,
                                        boolean excludeSymbolInfo) {
    if (isInvalidUnderlyingEntry(entry)) {
      return null;
    }

    Quantity quantity = entry.getQuantity();
    String quantityText = DataFormatUtil
        .quantity(quantity, PositionType.UNKNOWN, entry.getUnderlyingSecurity());
    String underlyingSymbol = TwSymbolUtil.INSTANCE.translateForDisplay(
        entry.getUnderlyingSecurity());

    if (entry.getUnderlyingSecurity().getAssetType().isCrypto()) {
      String cryptoSymbol = CryptoSymbolUtil.getSymbol(underlyingSymbol);
      return String.join(" ", quantityText, cryptoSymbol);
    }

    String entryName = entry.isFutures() ?
        "contract" :
        "share";
    String pluralEntryName = entry.isFutures() ?
        "contracts" :
        "shares";

    if (!quantity.equals(Quantity.ONE)) {
      entryName = pluralEntryName;
    }

    if (excludeSymbolInfo) {
      return String.join(" ",
                         quantityText,
                         underlyingSymbol,
                         entryName
      );
    }

    return String.join(" ",
                       quantityText,
                       entryName,
                       "of",
                       underlyingSymbol
    );
  }

  public static String getOrderEntrySummary(OrderEntry entry,
                                            boolean excludeSymbolInfo) {
    // Only the first leg is checked and summarised; its isLong decides between "Buy" and "Sell".
    if (entry == null || isInvalidUnderlyingEntry(entry.getFirstLeg())) {
      return null;
    }

    SecurityEntry firstLeg = entry.getFirstLeg();
    String summary = getEntrySummary(firstLeg, excludeSymbolInfo);
    String direction = firstLeg.isLong() ?
        "Buy" :
        "Sell";

    return String.join(" ", direction, summary);
  }

  /**
   * Always includes the symbol, since excludeSymbolInfo is passed as false.
   */
  public static String getPositionEntrySummary(PositionEntry entry) {
    if (isInvalidUnderlyingEntry(entry)) {
      return null;
    }

    String summary = getEntrySummary(entry, false);
    String direction = entry.isLong() ?
        "Long" :
        "Short";

    return String.join(" ", direction, summary);
  }

  /**
   * Rejects a null entry, a missing underlying security or an option-like entry.
   */
  private static boolean isInvalidUnderlyingEntry(SecurityEntry entry) {
    return entry == null || entry.getUnderlyingSecurity() == null || entry.isOptionLike();
  }
}
