/*
 * Formats short text fragments for securities and order legs. These are a one- or two-character
 * asset flag, a quantity followed by its asset-type text, and a working-order line built from
 * quantity, price and filled amount. The enum's single constant is not used by these static
 * helpers.
 */
package tasty.ui.boule;

import com.cylania.text.OrderStatusFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.DataFormatUtil;

import tasty.common.Quantity;

public enum CurveModeFlagUtil {
  $;

  /**
   * Returns null for a null security and for any asset type other than the four handled; futures
   * options combine the futures "/" with the call/put code.
   */
  public static String compactText(SecurityEntry security) {
    if (security == null) {
      return null;
    }

    switch (security.getAssetType()) {
      case FUTURES:
        return "/";
      case OPTION:
        return security.getCallOrPut().getShortCode();
      case STOCK:
        return "S";
      case FUTURES_OPTION:
        return "/" + security.getCallOrPut().getShortCode();
      default:
        return null;
    }
  }

  private static String filled(OrderStatusLeg leg) {
    Quantity filled = leg.getFilledQuantity();

    // An unfilled leg adds nothing, so the working text ends at the price.
    if (filled.isZero()) {
      return "";
    }

    return " " + DataFormatUtil.quantity(filled, PositionType.LONG, leg.getSecurity()) + "F";
  }

  public static String quantity(SecurityEntry security) {
    return DataFormatUtil.quantity(security)
        + TextBundle.ORDER_ENTRY.getNestedText(security.getSecurity().getSimplifiedAssetType());
  }

  public static String working(OrderStatusLeg leg) {
    // The result reads "W: " + quantity + " @ " + price, then " <filled>F" only when some of the
    // leg has filled.
    return "W: "
        + quantity(leg)
        + " @ "
        + OrderStatusFormatter.formatPrice(leg.getOrderStatus())
        + filled(leg);
  }
}
