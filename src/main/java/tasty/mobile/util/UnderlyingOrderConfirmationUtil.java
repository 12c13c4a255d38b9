/*
 * Produces the text lines of an order confirmation for orders on stock-like or futures securities:
 * an action note, a summary, a price, a roll-futures summary and price, and a time-in-force line.
 * The single enum constant $ serves only as a holder for static methods. Every method returns null
 * for a null entry. getOrderDescription and getRollFuturesOrderSummary also return null when
 * isInvalidUnderlyingEntry rejects the entry. Cases that a switch does not list give an empty
 * string.
 */
package tasty.mobile.util;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;

import tasty.common.Quantity;
import tasty.common.util.TextCase;

public enum UnderlyingOrderConfirmationUtil {
  $;

  /**
   * Only buying to close and selling to open have a note; every other action, and any entry
   * rejected by isInvalidUnderlyingEntry, gives null.
   */
  public static String getOrderDescription(OrderEntry entry) {
    if (isInvalidUnderlyingEntry(entry)) {
      return null;
    }

    Action action = entry.getFirstLeg().getAction();
    switch (action) {
      case BUY_TO_CLOSE:
        return "You’re covering a short position";
      case SELL_TO_OPEN:
        return "You're placing a short trade";
      default:
        return null;
    }
  }

  /**
   * Validity is checked by UnderlyingSecurityEntryUtil, which tests only the first leg, not by
   * this class's isInvalidUnderlyingEntry.
   */
  public static String getOrderSummary(OrderEntry entry, boolean excludeSymbolInfo) {
    return UnderlyingSecurityEntryUtil.getOrderEntrySummary(entry, excludeSymbolInfo);
  }

  /**
   * For example, a STOP_LIMIT order gives "Limit at $<limit>, triggered at $<stop>".
   * NOTIONAL_MARKET reads the same as MARKET.
   */
  public static String getPriceDescription(OrderEntry entry) {
    if (entry == null) {
      return null;
    }

    // A null order type would throw NullPointerException at this switch.
    switch (entry.getOrderType()) {
      case LIMIT:
        return "Limit at $" + QuotePriceFormatter.format(entry.getLimitPrice(), entry);
      case MARKET:
      case NOTIONAL_MARKET:
        return "Market";
      case STOP_LIMIT:
        return "Limit at $" + QuotePriceFormatter.format(entry.getLimitPrice(), entry) +
               ", triggered at $" + QuotePriceFormatter.format(entry.getStopTriggerPrice(), entry);
      case STOP_MARKET:
        return "Market, triggered at $" +
               QuotePriceFormatter.format(entry.getStopTriggerPrice(), entry);
      default:
        return "";
    }
  }

  /**
   * The quantity is formatted with PositionType.UNKNOWN, so no long or short position type is
   * supplied to the formatter.
   */
  private static String getQuantityText(Quantity quantity, OrderEntry entry) {
    return DataFormatUtil.quantity(quantity, PositionType.UNKNOWN, entry.getUnderlyingSecurity());
  }

  public static String getRollFuturesOrderSummary(OrderEntry entry,
                                                  boolean excludeSymbolInfo) {
    if (isInvalidUnderlyingEntry(entry)) {
      return null;
    }

    // The quantity shown is the greatest common divisor of the leg quantities. For example, legs
    // of 4 and 6 give 2 and the plural "contracts"; only a result equal to Quantity.ONE gives
    // "contract".
    Quantity quantity = SecurityEntriesUtil.getQuantityGcd(entry.getLegs());
    String quantityText = getQuantityText(quantity, entry);
    String underlyingSymbol = TwSymbolUtil.INSTANCE.translateForDisplay(
        entry.getUnderlyingSecurity());
    String entryName = quantity.equals(Quantity.ONE) ?
        "contract" :
        "contracts";

    // Gives "Roll <qty> contracts" without the symbol; otherwise the display symbol sits between
    // the quantity and the noun.
    if (excludeSymbolInfo) {
      return String.join(" ",
                         "Roll",
                         quantityText,
                         entryName
      );
    }

    return String.join(" ",
                       "Roll",
                       quantityText,
                       underlyingSymbol,
                       entryName
    );
  }

  /**
   * A credit or debit shows the limit price as the net amount. NO_COST shows the capitalised
   * display name of the cost effect.
   */
  public static String getRollFuturesPriceDescription(OrderEntry entry) {
    if (entry == null) {
      return null;
    }

    CostEffect costEffect = entry.getCostEffect();
    switch (costEffect) {
      case NO_COST:
        return TextCase.capitalize(costEffect.getRollFuturesDisplayName());
      case CREDIT:
        return "Net credit at $" + QuotePriceFormatter.format(entry.getLimitPrice(), entry);
      case DEBIT:
        return "Net debit at $" + QuotePriceFormatter.format(entry.getLimitPrice(), entry);
      default:
        return "";
    }
  }

  public static String getTimeInForceDescription(OrderEntry entry) {
    if (entry == null) {
      return null;
    }

    TimeInForce timeInForce = entry.getTimeInForce();
    Date gtcDate = entry.getGoodTilCanceledAt();
    // For GTD, a missing date gives an empty string rather than a partial "Until" line.
    switch (timeInForce) {
      case DAY:
        return "Until the end of day";
      case IOC:
        return "Immediate or cancel";
      case EXT:
        return "Extended hours";
      case GTC:
        return "Until cancelled";
      case GTD:
        if (gtcDate != null) {
          return "Until " + DateFormatter.SHORT_MONTH_DAY_YEAR.format(gtcDate);
        }
        else {
          return "";
        }
      default:
        return "";
    }
  }

  /**
   * An entry is valid only if it has a first leg and an underlying security, and at least one leg
   * is stock-like or futures.
   */
  private static boolean isInvalidUnderlyingEntry(OrderEntry entry) {
    return entry == null || entry.getFirstLeg() == null || entry.getUnderlyingSecurity() == null ||
           entry.getLegs().stream()
                .noneMatch(security -> (security.isStockLike() || security.isFutures()));
  }
}
