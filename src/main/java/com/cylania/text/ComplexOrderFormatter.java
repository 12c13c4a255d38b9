/*
 * Builds display strings for complex orders. A pairs order renders both legs and then the ratio
 * price condition, with the helpers appending in turn to one StringBuilder. Other types render
 * only their type label. The title combines the id with that label.
 */
package com.cylania.text;

import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.Order;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.StringBuilderUtil;

import java.util.List;

public enum ComplexOrderFormatter {
  $;

  /**
   * Appends "action quantity symbol" for the order's first leg only, with no trailing separator.
   */
  public static void detailPairs(StringBuilder sb, Order order) {
    ActionSecurityEntry firstLeg = order.getFirstLeg();
    sb.append(TextBundle.SECURITY_PILL.getNestedText(firstLeg.getAction())).append(" ");
    sb.append(DataFormatUtil.quantity(firstLeg)).append(" ");
    sb.append(TwSymbolUtil.INSTANCE.translate(firstLeg.getSecurity()));
  }

  public static String pairsRatioPrice(ComplexOrder<? extends Order> complexOrder) {
    return pairsRatioPrice(new StringBuilder(), complexOrder).toString();
  }

  /**
   * Appends the comparator label, a space and then the threshold, and returns the same builder so
   * calls can be chained.
   */
  public static StringBuilder pairsRatioPrice(StringBuilder sb,
      ComplexOrder<? extends Order> complexOrder) {
    sb.append(TextBundle.COMPLEX_ORDER.getNestedText(complexOrder.getRatioPriceComparator()))
        .append(" ");
    StringBuilderUtil.appendMaxPrecision(sb, complexOrder.getRatioPriceThreshold(), 5);
    return sb;
  }

  /**
   * Reads indices 0 and 1, so the complex order needs at least two orders, and any later ones are
   * ignored. The result has the shape "leg1, leg2 comparator threshold".
   */
  public static String detailPairs(ComplexOrder<? extends Order> complexOrder) {
    StringBuilder sb = new StringBuilder();
    List<? extends Order> orders = complexOrder.getOrders();
    detailPairs(sb, orders.get(0));
    sb.append(", ");
    detailPairs(sb, orders.get(1));
    sb.append(" ");
    pairsRatioPrice(sb, complexOrder);
    return sb.toString();
  }

  public static String detail(ComplexOrderStatus complexOrderStatus) {
    // Only PAIRS gets the leg detail; every other type falls back to its label.
    if (ComplexOrderType.PAIRS == complexOrderStatus.getType()) {
      return detailPairs(complexOrderStatus);
    }
    return type(complexOrderStatus);
  }

  public static String titleDescription(ComplexOrderStatus complexOrderStatus) {
    return "Complex Order #" + complexOrderStatus.getId() + " - "
        + TextBundle.COMPLEX_ORDER.getNestedText(complexOrderStatus.getType());
  }

  public static String type(ComplexOrder<?> complexOrder) {
    return TextBundle.COMPLEX_ORDER.getNestedText(complexOrder.getType());
  }
}
