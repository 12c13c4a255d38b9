/*
 * Turns orders and order statuses into display text: order numbers with a "#" prefix, price and
 * order type labels chosen per order type, security labels for legs, and notification titles
 * chosen by order state. Several entry points return null for a null status or a blank number
 * instead of throwing. An order type outside the handled cases throws
 * UnsupportedOperationException. NotificationFormatter combines several of these into one line.
 */
package com.cylania.text;

import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.NumberPriceFormatter;
import com.cylania.util.QuotePriceFormatter;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;

public enum OrderStatusFormatter {
  $;

  public static String formatOrderNumber(OrderStatus orderStatus) {
    if (orderStatus == null) {
      return null;
    }
    return formatOrderNumber(orderStatus.getOrderNumber());
  }

  public static String formatPrice(Order order) {
    // With no first leg, the security passed on is null and reaches the price formatter as is.
    return order == null ? null : formatPrice(order.getOrderType(),
        order.getFirstLeg() != null ? order.getFirstLeg().getSecurity() : null,
        order.getLimitPrice(), order.getStopTriggerPrice(), order.getNotionalValue());
  }

  private static String formatSecurityEntryLabel(OrderStatus orderStatus, Security security) {
    // A null security falls back to the stock unit description through unitDescription(null).
    if (security == null) {
      return SecurityFormatter.unitDescription(null).toUpperCase();
    }
    // Futures legs inside a calendar spread show the symbol with its expiration instead of the
    // unit description, and that text is not upper-cased.
    if (security.getAssetType().isFutures() && SecurityEntriesUtil
        .isFuturesCalendarSpread(orderStatus)) {
      return SecurityFormatter.futuresWithExp(security);
    }
    return SecurityFormatter.unitDescription(security).toUpperCase();
  }

  public static String formatOrderNumber(String orderNumber) {
    // Null, empty or text-free numbers give null rather than a bare "#".
    if (!TextCase.hasText(orderNumber)) {
      return null;
    }
    return "#" + orderNumber;
  }

  public static String formatSecurityEntryLabel(OrderStatusLeg orderStatusLeg) {
    return formatSecurityEntryLabel(orderStatusLeg.getOrderStatus(),
        orderStatusLeg.getSecurity());
  }

  public static String formatPrice(OrderType orderType, Security security,
      double limitPrice, double stopTriggerPrice, double notionalValue) {
    // Limit-style types show the limit price, and market and exercise show only their label. Stop
    // types show "STP trigger MKT" or "STP trigger LMT limit". Notional market shows its label
    // followed by a dollar amount.
    switch (orderType) {

      case LIMIT:
      case NET_CREDIT:
      case NET_DEBIT:
      case LIQUIDITY_ALLOCATION:
        return QuotePriceFormatter.format(limitPrice, security);
      case MARKET:
      case EXERCISE:
        return TextBundle.ORDER_STATUS.getNestedText(orderType);
      case MARKETABLE_LIMIT:
        String priceString = TextBundle.ORDER_STATUS.getNestedText(orderType);
        // A non-finite limit price, such as NaN, leaves just the label.
        if (NumberUtil.isFinite(limitPrice)) {
          return priceString + " " + QuotePriceFormatter.format(limitPrice, security);
        }
        return priceString;
      case STOP_MARKET:
        return "STP " + QuotePriceFormatter.format(stopTriggerPrice, security) + " MKT";
      case STOP_LIMIT:
        return "STP " + QuotePriceFormatter.format(stopTriggerPrice, security) + " LMT "
            + QuotePriceFormatter.format(limitPrice, security);
      case NOTIONAL_MARKET:
        return TextBundle.ORDER_STATUS.getNestedText(orderType) + " "
            + NumberPriceFormatter.dollar().toString(notionalValue, security);
      // Types without a case here throw, including both trailing stop types that formatOrderType
      // accepts.
      default:
        throw new UnsupportedOperationException("Unsupported: " + orderType);
    }
  }

  public static String formatNotificationTitle(OrderStatus orderStatus, Quantity fillQuantity) {
    String postfix = null;
    // Working, pending and submitted share one title, and any positive fill quantity turns it into
    // "Partial Fill". Unlisted states return null.
    switch (orderStatus.getState()) {
      case WORKING:
      case PENDING:
      case SUBMITTED:
        postfix = fillQuantity.isPositive() ? "Partial Fill" : "Working";
        break;
      case FILLED:
        postfix = "Filled";
        break;
      case REJECTED:
        postfix = "Rejected";
        break;
      case CANCELED:
        postfix = "Cancelled";
        break;
      default:
        break;
    }
    if (postfix == null) {
      return null;
    }
    boolean crypto = SecurityEntriesUtil.isCrypto(orderStatus.getOrderStatusLegs());
    // Crypto orders get a fixed suffix appended to whichever title was chosen.
    if (crypto) {
      postfix += " At Zero Hash";
    }
    return postfix;
  }


  public static String formatOrderNumberWithComplex(OrderStatus orderStatus) {
    if (orderStatus == null) {
      return null;
    }
    String complexOrderId = orderStatus.getComplexOrderId();
    String orderNumber = orderStatus.getOrderNumber();
    // Without a complex id this is the plain "#number" form; with one it becomes, for example,
    // "#123-45".
    if (complexOrderId == null) {
      return formatOrderNumber(orderNumber);
    }
    return "#" + orderNumber + "-" + complexOrderId;
  }

  public static String formatOrderType(OrderStatus orderStatus) {
    if (orderStatus == null) {
      return null;
    }
    OrderType orderType = orderStatus.getOrderType();
    if (orderType == null) {
      return null;
    }
    // Net credit and net debit orders share the limit label; every other handled type uses its own
    // label.
    switch (orderType) {
      /* These types are all shown as a limit order */
      case LIMIT:
      case NET_CREDIT:
      case NET_DEBIT:
        return TextBundle.ORDER_STATUS.getNestedText(OrderType.LIMIT);
      case LIQUIDITY_ALLOCATION:
      case MARKET:
      case MARKETABLE_LIMIT:
      case EXERCISE:
      case STOP_MARKET:
      case STOP_LIMIT:
      case NOTIONAL_MARKET:
      case TRAIL_STOP_LIMIT:
      case TRAIL_STOP_PERCENT:
        return TextBundle.ORDER_STATUS.getNestedText(orderType);
      default:
        throw new UnsupportedOperationException("Unsupported: " + orderType);
    }
  }

}
