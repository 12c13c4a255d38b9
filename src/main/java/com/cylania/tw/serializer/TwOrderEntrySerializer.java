/*
 * Turns an order entry into the order JSON: order type, time in force, limit price with its Credit
 * or Debit effect, stop trigger, notional value fields and a legs array. serialize runs the public
 * add helpers in that order, and other serializers in the document call some of them alone to
 * build partial payloads. Prices and quantities go out as strings with commas stripped, and
 * unsupported enum values throw.
 */
package com.cylania.tw.serializer;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.FractionalQuantityUtil;
import com.cylania.util.NumberPriceFormatter;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;
import java.util.regex.Pattern;

import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;

public class TwOrderEntrySerializer implements JsonObjectSerializer<OrderEntry> {
  public static final String CREDIT = "Credit";
  public static final String DEBIT = "Debit";
  public static final TwOrderEntrySerializer INSTANCE = new TwOrderEntrySerializer();
  /**
   * Compiled once and reused by every stripCommas call.
   */
  private static final Pattern COMMA = Pattern.compile(",");

  /**
   * Market and stop-market orders have no effect and return null. Limit, stop-limit and notional
   * orders take the effect from the leg action when single-leg, else from the order's cost effect.
   * Net credit, net debit and liquidity allocation are fixed. A null type throws.
   */
  public static String serializeLimitPriceEffect(OrderEntry orderEntry) {
    OrderType orderType = orderEntry.getOrderType();
    if (orderType == null) {
      throw new IllegalArgumentException("OrderType required");
    }
    switch (orderType) {
      case MARKET:
      case STOP_MARKET:
        return null;

      case LIMIT:
      case STOP_LIMIT:
      case NOTIONAL_MARKET:
        if (orderEntry.isSingleLeg()) {
          return serializeLimitPriceEffectForSingleLeg(orderEntry);
        } else {
          return serializeLimitPriceEffect(orderEntry.getCostEffect());
        }

      case NET_CREDIT:
        return CREDIT;

      case NET_DEBIT:
      case LIQUIDITY_ALLOCATION:
        return DEBIT;


      default:
        throw new IllegalStateException("Unsupported " + orderType);
    }
  }

  private static String serializeLimitPriceEffect(CostEffect costEffect) {
    return costEffect.isCredit() ? CREDIT : DEBIT;
  }

  @Override
  public void serialize(OrderEntry orderEntry, JsonObjectBuilder json) {
    addOrderType(orderEntry, json);
    addGtc(orderEntry, json);
    addLimitPrice(orderEntry, json);
    addStopTrigger(orderEntry, json);
    addNotionalValue(orderEntry, json);
    addLegs(orderEntry, json, shouldIncludeQuantity(orderEntry));
  }

  /**
   * Throws when TimeInForce.toString yields no text, so time-in-force is never written empty. Only
   * GTD orders add gtc-date, formatted from the good-til-canceled date.
   */
  public static void addGtc(OrderEntry orderEntry, JsonObjectBuilder json) {
    TimeInForce timeInForce = orderEntry.getTimeInForce();
    String gtc = TimeInForce.toString(orderEntry.getTimeInForce());
    if (!TextCase.hasText(gtc)) {
      throw new IllegalStateException("Unsupported timeInForce: " + timeInForce);
    }

    json.put("time-in-force", gtc);
    if (TimeInForce.GTD == timeInForce) {
      String gtcDate = serializeGtcDate(orderEntry.getGoodTilCanceledAt());
      json.put("gtc-date", gtcDate);
    }
  }

  public static void addLegs(OrderEntry orderEntry, JsonObjectBuilder json, boolean includeQuantity) {
    JsonArrayBuilder legs = json.createNestedArray("legs");
    for (OrderEntryLeg leg : orderEntry.getLegs()) {
      serializeLeg(leg, legs.addNestedObject(), includeQuantity);
    }
  }

  /**
   * Only LIMIT_LIKE order types get a price. A non-finite limit price makes serializePrice return
   * null, and then price-effect is skipped too, so the two keys appear together or not at all.
   */
  public static void addLimitPrice(OrderEntry orderEntry, JsonObjectBuilder json) {
    if (!OrderType.LIMIT_LIKE.contains(orderEntry.getOrderType())) {
      return;
    }

    String price = serializePrice(orderEntry.getLimitPrice(), orderEntry.getUnderlyingSecurity());
    if (price == null) {
      return;
    }

    json.put("price", price);

    String limitPriceEffect = serializeLimitPriceEffect(orderEntry);
    json.put("price-effect", limitPriceEffect);
  }

  /**
   * Notional market orders send the dollar-formatted notional as value. Liquidity allocation
   * orders send that amount as max-value-per-liquidity-allocation-fill and the first leg's
   * quantity as value. Both add value-effect; any other type adds nothing.
   */
  public static void addNotionalValue(OrderEntry orderEntry, JsonObjectBuilder json) {
    if (OrderType.NOTIONAL_MARKET == orderEntry.getOrderType()) {
      String preTrade = NumberPriceFormatter.dollar().toString(orderEntry.getNotionalValue(), orderEntry.getUnderlyingSecurity());

      // Thousands separators are removed from the formatted value.
      preTrade = stripCommas(preTrade);
      json.put("value", preTrade).put("value-effect", serializeLimitPriceEffect(orderEntry));
    }
    else if (OrderType.LIQUIDITY_ALLOCATION == orderEntry.getOrderType()) {
      String maxValue = NumberPriceFormatter.dollar().toString(orderEntry.getNotionalValue(), orderEntry.getUnderlyingSecurity());
      maxValue = stripCommas(maxValue);

      OrderEntryLeg leg = orderEntry.getLegs().getFirstObject();
      String value = leg.getQuantity().toFormattedString();
      value = stripCommas(value);
      String valueEffect = serializeLimitPriceEffect(orderEntry);
      json.put("max-value-per-liquidity-allocation-fill", maxValue)
          .put("value", value)
          .put("value-effect", valueEffect);
    }
  }

  /**
   * A missing order type does not throw: it sets an error message on the entry and leaves
   * order-type out, so the problem surfaces through the entry.
   */
  public static void addOrderType(OrderEntry orderEntry, JsonObjectBuilder json) {
    OrderType orderType = orderEntry.getOrderType();
    if (orderType == null) {
      orderEntry.setErrorMessage("orderType required");
      return;
    }

    json.put("order-type", serializeOrderType(orderType));
  }

  /**
   * Stop-like types always get the stop-trigger key; the value given is null when the trigger
   * price is not finite, since serializePrice returns null then.
   */
  public static void addStopTrigger(OrderEntry orderEntry, JsonObjectBuilder json) {
    OrderType orderType = orderEntry.getOrderType();
    if (!OrderType.STOP_LIKE.contains(orderType)) {
      return;
    }

    json.put("stop-trigger", serializePrice(orderEntry.getStopTriggerPrice(), orderEntry.getUnderlyingSecurity()));
  }

  /**
   * Futures get plain Buy or Sell whatever the open or close intent. Other asset types spell the
   * intent out, mapping bare BUY to Buy to Open and bare SELL to Sell to Close. A null action
   * throws IllegalStateException; a null asset type would throw NullPointerException.
   */
  public static String serializeAction(AssetType assetType, Action action) {
    if (action == null) {
      throw new IllegalStateException("Action cannot be null");
    }

    if (assetType.isFutures()) {
      switch (action) {
        case BUY_TO_OPEN:
        case BUY:
        case BUY_TO_CLOSE:
          return "Buy";
        case SELL_TO_OPEN:
        case SELL_TO_CLOSE:
        case SELL:
          return "Sell";

        case ALLOCATE:
          return "Allocate";
          
        default:
          throw new UnsupportedOperationException("Unsupported: " + action);
      }
    } else {
      switch (action) {
        case BUY_TO_OPEN:
        case BUY:
          return "Buy to Open";
        case BUY_TO_CLOSE:
          return "Buy to Close";
        case SELL_TO_OPEN:
          return "Sell to Open";
        case SELL_TO_CLOSE:
        case SELL:
          return "Sell to Close";

        case ALLOCATE:
          return "Allocate";

        default:
          throw new UnsupportedOperationException("Unsupported: " + action);
      }
    }
  }

  public static String serializeGtcDate(Date date) {
    return DateTimeUtil.formatIsoDate(date);
  }

  /**
   * Symbol is the TwSymbolUtil translation of the security. Quantity is stringified against the
   * security with commas stripped, and only when includeQuantity is set. Action is always
   * required.
   */
  public static void serializeLeg(OrderEntryLeg leg, JsonObjectBuilder json, boolean includeQuantity) {
    json.put("instrument-type", TwSymbolUtil.toTwAssetType(leg.getAssetType()));
    json.put("symbol", TwSymbolUtil.INSTANCE.translate(leg.getSecurity()));
    if (includeQuantity) {
      String quantity = FractionalQuantityUtil.stringify(leg.getSecurity(), leg.getQuantity());
      json.put("quantity", stripCommas(quantity));
    }
    json.put("action", serializeAction(leg.getAssetType(), leg.getAction()));
  }

  /**
   * Only the first leg decides: any buy action gives Debit, any sell gives Credit. ALLOCATE and
   * other actions throw, and a null action throws NullPointerException at the switch.
   */
  public static String serializeLimitPriceEffectForSingleLeg(OrderEntry orderEntry) {
    OrderEntryLeg leg = orderEntry.getLegs().get(0);
    Action action = leg.getAction();
    switch (action) {
      case BUY_TO_OPEN:
      case BUY:
      case BUY_TO_CLOSE:
        return serializeLimitPriceEffect(CostEffect.DEBIT);
      case SELL_TO_OPEN:
      case SELL_TO_CLOSE:
      case SELL:
        return serializeLimitPriceEffect(CostEffect.CREDIT);
      default:
        throw new IllegalStateException("Unsupported action: " + action);
    }
  }

  /**
   * LIMIT, NET_CREDIT and NET_DEBIT all become Limit, leaving the credit or debit direction to
   * price-effect. Both trailing stop types fall through to the EXERCISE case and throw
   * UnsupportedOperationException; unlisted types throw IllegalStateException.
   */
  public static String serializeOrderType(OrderType orderType) {
    switch (orderType) {
      case MARKET:
        return "Market";
      case STOP_MARKET:
        return "Stop";

      case LIMIT:
      case NET_CREDIT:
      case NET_DEBIT:
        return "Limit";

      case STOP_LIMIT:
        return "Stop Limit";
        
      case TRAIL_STOP_LIMIT:
      case TRAIL_STOP_PERCENT:

      case EXERCISE:
        throw new UnsupportedOperationException("Unsupported orderType: " + orderType);

      case NOTIONAL_MARKET:
        return "Notional Market";

      case LIQUIDITY_ALLOCATION:
        return "Liquidity Allocation";

      default:
        throw new IllegalStateException("Unknown orderType: " + orderType);
    }
  }

  /**
   * Non-finite values return null before the security is checked, so a missing security only
   * throws when there is a price. Futures and futures options use Double.toString, so 4500 becomes
   * 4500.0; others go through QuotePriceFormatter with commas stripped.
   */
  public static String serializePrice(double value, Security security) {
    if (!NumberUtil.isFinite(value)) {
      return null;
    }
    if (security == null) {
      throw new IllegalArgumentException("Missing security argument");
    }

    AssetType assetType = security.getAssetType();
    if (assetType != null && (assetType.isFutures() || assetType.isFuturesOption())) {
      return Double.toString(value);
    }

    return stripCommas(QuotePriceFormatter.format(value, security));
  }

  /**
   * Only notional market orders leave quantity out of their legs, since their size travels as
   * value.
   */
  public static boolean shouldIncludeQuantity(OrderEntry orderEntry) {
    return orderEntry.getOrderType() != OrderType.NOTIONAL_MARKET;
  }

  /**
   * Removes every comma, so 1,234,567.89 becomes 1234567.89; a null string throws
   * NullPointerException from the matcher.
   */
  static String stripCommas(String s) {
    return COMMA.matcher(s).replaceAll("");
  }

  private TwOrderEntrySerializer() {

  }
}
