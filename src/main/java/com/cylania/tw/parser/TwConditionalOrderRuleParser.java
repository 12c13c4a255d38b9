/*
 * Reads the conditional-order rules of an order status source and stores them on the OrderStatus.
 * parse delegates to parseRules, which goes to the "rules" child and its "conditions" array.
 * parseConditions builds one condition per array element. It translates the action, indicator and
 * comparator strings through the small switch methods, and each element's "price-components" array
 * through parsePriceComponents. The string translators return null for input that TextCase.hasText
 * rejects and throw IllegalStateException for any other unrecognised value, so one bad field
 * aborts the whole parse.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.ConditionalOrderAction;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.ConditionalOrderCondition;
import com.cylania.trade.model.ConditionalOrderIndicator;
import com.cylania.trade.model.ConditionalOrderPriceComponent;
import com.cylania.trade.model.ConditionalOrderRules;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionType;
import com.cylania.tw.orderchain.parser.Util;
import com.cylania.util.RequestStateParser;

import java.util.ArrayList;
import java.util.List;

import tasty.common.util.TextCase;

public class TwConditionalOrderRuleParser implements RequestStateParser<OrderStatus, SourceHelper> {
  /**
   * The class holds no fields, so this single shared instance can serve every caller.
   */
  public static final TwConditionalOrderRuleParser INSTANCE = new TwConditionalOrderRuleParser();

  @Override
  public void parse(OrderStatus orderStatus, SourceHelper orderStatusHelper) {
    orderStatus.setConditionalOrderRules(parseRules(orderStatusHelper));
  }

  /**
   * Matches only the exact wire strings "cancel" and "route" (the switch is case-sensitive), so
   * for example "Cancel" throws instead of matching.
   */
  public static ConditionalOrderAction parseAction(String action) {
    if (!TextCase.hasText(action)) return null;
    switch (action) {
      case "cancel" -> {
        return ConditionalOrderAction.cancel;
      }
      case "route" -> {
        return ConditionalOrderAction.route;
      }
      default -> throw new IllegalStateException("Unknown action:" + action);
    }
  }

  /**
   * Only "gte" and "lte" are recognised, with exact matching; any other text with content throws.
   */
  public static ConditionalOrderComparator parseComparator(String comparator) {
    if (!TextCase.hasText(comparator)) return null;
    switch (comparator) {
      case "gte" -> {
        return ConditionalOrderComparator.gte;
      }
      case "lte" -> {
        return ConditionalOrderComparator.lte;
      }
      default -> throw new IllegalStateException("Unknown comparator:" + comparator);
    }
  }

  public static List<ConditionalOrderCondition> parseConditions(SourceArrayHelper jsonArray) {
    // Presized to the array length because exactly one condition is appended per element, in
    // source order.
    List<ConditionalOrderCondition> conditions = new ArrayList<>(jsonArray.length());
    for (int i = 0; i < jsonArray.length(); i++) {
      SourceHelper conditionHelper = jsonArray.getChild(i);
      // Each condition element carries its own price-components array, which is parsed
      // independently of the other conditions.
      SourceArrayHelper priceComponents = conditionHelper.getArray("price-components");
      ConditionalOrderCondition condition =
          new ConditionalOrderCondition(
              conditionHelper.getString("id"),
              parseAction(conditionHelper.getString("action")),
              parseIndicator(conditionHelper.getString("indicator")),
              parseComparator(conditionHelper.getString("comparator")),
              conditionHelper.getDouble("threshold"),
              parsePriceComponents(priceComponents));
      conditions.add(condition);
    }
    return conditions;
  }

  /**
   * Five indicator codes are recognised (ask, bid, last, mid and nat). Matching is exact, so any
   * other non-empty text throws.
   */
  public static ConditionalOrderIndicator parseIndicator(String indicator) {
    if (!TextCase.hasText(indicator)) return null;
    switch (indicator) {
      case "ask" -> {
        return ConditionalOrderIndicator.ask;
      }
      case "bid" -> {
        return ConditionalOrderIndicator.bid;
      }
      case "last" -> {
        return ConditionalOrderIndicator.last;
      }
      case "mid" -> {
        return ConditionalOrderIndicator.mid;
      }
      case "nat" -> {
        return ConditionalOrderIndicator.nat;
      }
      default -> throw new IllegalStateException("Unknown indicator:" + indicator);
    }
  }

  public static List<ConditionalOrderPriceComponent> parsePriceComponents(
      SourceArrayHelper jsonArray) {
    // One component is produced per array element, so an empty array yields an empty list.
    List<ConditionalOrderPriceComponent> components = new ArrayList<>(jsonArray.length());
    for (int i = 0; i < jsonArray.length(); i++) {
      SourceHelper priceComponentHelper = jsonArray.getChild(i);
      ConditionalOrderPriceComponent priceComponent =
          new ConditionalOrderPriceComponent(
              Util.getInstrument(priceComponentHelper),
              priceComponentHelper.getDouble("quantity"),
              PositionType.parse(priceComponentHelper.getString("quantity-direction")));
      components.add(priceComponent);
    }
    return components;
  }

  public static ConditionalOrderRules parseRules(SourceHelper orderStatusHelper) {
    // Requires the order status to contain a "rules" object with a "conditions" array. The parsed
    // list is wrapped in a ConditionalOrderRules.
    SourceHelper rulesHelper = orderStatusHelper.getChild("rules");
    SourceArrayHelper conditions = rulesHelper.getArray("conditions");
    return new ConditionalOrderRules(parseConditions(conditions));
  }
}
