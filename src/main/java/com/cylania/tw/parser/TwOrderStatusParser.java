/*
 * Updates an existing OrderStatus in place from one order object, skipping updates older than the
 * stored one. All setters run inside a property-change block that is closed in a finally clause.
 * Legs are found or created by security and action, and fills by fill-id, so parsing the same
 * order again reuses those objects. After the legs, it updates the filled total, sorts the legs,
 * runs strategy detection through the injected service and sets the timestamp. The static
 * translate methods map exact texts to enums, and most of them throw on unknown input.
 */
package com.cylania.tw.parser;

import com.cylania.boule.DeferredBlock;
import com.cylania.mapping.SourceHelper;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ComplexOrderTag;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderFill;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.OrderStatusUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.util.TwDateUtil;
import com.cylania.util.RequestStateModelParser;

import dagger.Reusable;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.TextCase;

/**
 * The instance holds only the injected strategy service and no per-order state, so a single
 * instance can serve many parse calls.
 */
@Reusable
public class TwOrderStatusParser implements RequestStateModelParser<OrderStatus> {

    /**
     * Used only by getStrategy to name the strategy formed by an order's legs.
     */
    private final StrategyPlayDetectionService strategyService;

    @Override
	public void parse(OrderStatus orderStatus, SourceHelper helper) {
        long updatedAt = helper.getLong("updated-at");
        // An updated-at of 0 always passes this check. For example, with 1000 stored, 900 returns
        // with no changes, while 1000 or 1200 is parsed. Because 0 is then stored, any later
        // update passes.
        if (0 != updatedAt && updatedAt < orderStatus.getUpdatedAt()) {
            //don't parse an update that's older than what we have
            return;
        }

        // Closing the block in finally ends the batch even when a translate method throws partway
        // through. Fields set before the throw stay set.
        DeferredBlock block = orderStatus.beginPropertyChanges();
        try {
            orderStatus.setUpdatedAt(updatedAt);

            orderStatus.setBrokerageDisplayStatus(helper.get("status"));
            orderStatus.setTimeInForce(translateTimeInForce(helper.get("time-in-force")));

            orderStatus.setLimitPrice(helper.getDouble("price"));
            orderStatus.setStopTriggerPrice(helper.getDouble("stop-trigger"));

            //order management
            orderStatus.setCancelable(helper.getBoolean("cancellable"));
            orderStatus.setCanceledAt(helper.getDateTime("cancelled-at"));
            orderStatus.setEditable(helper.getBoolean("editable"));
            orderStatus.setReceivedAt(TwDateUtil.parseIsoDateTime(helper.get("received-at")));
            orderStatus.setGoodTilCanceledAt(TwDateUtil.parseDate(helper.get("gtc-date")));

            // The order type depends on both the leg count and the price effect. It must be set
            // before the legs are parsed, because parseLeg branches on NOTIONAL_MARKET.
            orderStatus.setOrderType(translateOrderType(helper.get("order-type"), helper.get("price-effect"), helper.getArray("legs").length()));
            // Liquidity-allocation orders take their notional from a different field than "value".
            if (OrderType.LIQUIDITY_ALLOCATION == orderStatus.getOrderType()) {
                orderStatus.setNotionalValue(helper.getDouble("max-value-per-liquidity-allocation-fill"));
            } else {
                orderStatus.setNotionalValue(helper.getDouble("value"));
            }
            // The state is derived from the same "status" text stored raw above, and unknown texts
            // throw.
            orderStatus.setState(translateStatus(helper.get("status")));
            orderStatus.setRejectReason(helper.get("reject-reason"));

            orderStatus.setComplexOrderId(helper.get("complex-order-id"));
            orderStatus.setComplexOrderTag(parseComplexOrderTag(helper.get("complex-order-tag")));

            for (SourceHelper legHelper : helper.getChildren("legs")) {
                parseLeg(orderStatus, legHelper);
            }

            // This runs only after every leg and fill has been parsed, so the total reflects this
            // update.
            orderStatus.updateTotalFilledQuantity();
            // Sort legs
            SecurityComparators.<OrderStatusLeg>sort(orderStatus.getOrderStatusLegs());
            // Strategy detection sees the legs in their sorted order.
            orderStatus.setStrategy(getStrategy(orderStatus.getOrderStatusLegs()));
            orderStatus.setTimestampAt(OrderStatusUtil.determineTimestampAt(orderStatus));

            // The price-effect override is applied only when the order model asks for it.
            if (orderStatus.shouldUsePriceEffectOverride()) {
                orderStatus.setPriceEffectOverride(CostEffect.parse(helper.get("price-effect")));
            }

            // The order is marked loaded only after every field and leg is in place.
            orderStatus.setLoaded();
        } finally {
            block.close();
        }
	}

	@Inject
	public TwOrderStatusParser(StrategyPlayDetectionService strategyService) {
		this.strategyService = strategyService;
	}

    /**
     * Blank text gives null. Otherwise the raw text is always kept, and type and tag are filled in
     * only when there is exactly one "::". For example, "A::B" splits into two parts, while
     * "A::B::C" keeps only the raw text. The limit of -1 keeps trailing empty parts, so "A::"
     * still splits into two parts.
     */
    public static ComplexOrderTag parseComplexOrderTag(String str) {
        if (!TextCase.hasText(str)) {
            return null;
        }
        ComplexOrderTag tag = new ComplexOrderTag();
        tag.setRawTag(str);

        String[] split = str.split("::", -1);
        if (split.length != 2) {
            return tag;
        }
        tag.setType(TwComplexOrderStatusParser.parseType(split[0]));
        tag.setTag(TwComplexOrderStatusParser.parseTypeTag(split[1]));
        return tag;
    }

    public static OrderFill parseFill(OrderStatusLeg leg, SourceHelper helper) {
        String fillId = helper.get("fill-id");
        // Fills are looked up by fill-id, so parsing the same order again updates the existing
        // fill instead of adding a duplicate.
        OrderFill orderFill = leg.getFills().findByKeyElseCreate(fillId);
        orderFill.setPrice(helper.getDouble("fill-price"));
        orderFill.setQuantity(helper.getQuantity("quantity"));
        orderFill.setExecutionReportedDateTime(TwDateUtil.parseIsoDateTime(helper.get("filled-at")));
        return orderFill;
    }

    public static OrderStatusLeg parseLeg(OrderStatus orderStatus, SourceHelper helper) {
        // A leg is matched on its security together with its translated action. A null or unknown
        // action throws here before any leg field is set.
        OrderStatusLeg leg = OrderStatusLeg.findElseCreate(orderStatus, TwSymbolUtil.toSecurity(helper.get("symbol"), helper.get("instrument-type")), translateAction(helper.get("action")));
        leg.setOrderId(helper.get("order-id"));
        leg.setActionRaw(helper.get("action"));
        leg.setAction(translateAction(leg.getActionRaw()));

        // For notional market orders, the quantity is the sum of the fills and nothing remains.
        // For example, fills of 3 and 2 give a quantity of 5 and a remaining quantity of 0.
        if (orderStatus.getOrderType() == OrderType.NOTIONAL_MARKET) {
            Quantity quantity = Quantity.ZERO;
            for (SourceHelper fillHelper : helper.getChildren("fills")) {
                OrderFill fill = parseFill(leg, fillHelper);
                quantity = quantity.add(fill.getQuantity());
            }
            leg.setRemainingQuantity(Quantity.ZERO);
            leg.setQuantity(quantity);
        } else if (leg.getAction() == Action.ALLOCATE) {
            leg.setQuantity(helper.getQuantity("quantity"));
            leg.setRemainingQuantity(helper.getQuantity("remaining-quantity"));
        } else {
            leg.setQuantity(helper.getQuantity("quantity"));
            Quantity quantity = leg.getQuantity();
            for (SourceHelper fillHelper : helper.getChildren("fills")) {
                OrderFill fill = parseFill(leg, fillHelper);
                quantity = quantity.subtract(fill.getQuantity());
            }
            leg.setRemainingQuantity(quantity);
        }

        return leg;
    }

    /**
     * Matching is exact and case-sensitive. Null throws NullPointerException and any unlisted text
     * throws IllegalStateException.
     */
    public static Action translateAction(String str) {
        switch (Objects.requireNonNull(str)) {
            case "Buy":
                return Action.BUY;
            case "Sell":
                return Action.SELL;
            case "Buy to Open":
                return Action.BUY_TO_OPEN;
            case "Sell to Open":
                return Action.SELL_TO_OPEN;
            case "Buy to Close":
                return Action.BUY_TO_CLOSE;
            case "Sell to Close":
                return Action.SELL_TO_CLOSE;
            case "Allocate":
                return Action.ALLOCATE;
            default:
                throw new IllegalStateException("Unknown action: " + str);
        }
    }

    /**
     * "Limit" depends on the leg count: one leg gives LIMIT, and more legs are decided by the
     * price effect. For example, two legs with "Credit" give NET_CREDIT. The price effect must be
     * non-null only on that multi-leg path.
     */
    public static OrderType translateOrderType(String str, String priceEffect, int legCount) {
        Objects.requireNonNull(str);
        switch (str) {
            case "Market":
                return OrderType.MARKET;
            case "Stop Limit":
                return OrderType.STOP_LIMIT;
            case "Marketable Limit":
                return OrderType.MARKETABLE_LIMIT;
            case "Stop":
                return OrderType.STOP_MARKET;
            case "Limit":
                if (legCount == 1) {
                    return OrderType.LIMIT;
                }
                Objects.requireNonNull(priceEffect);
                switch (priceEffect) {
                    case "Credit":
                        return OrderType.NET_CREDIT;
                    case "Debit":
                        return OrderType.NET_DEBIT;
                    default:
                        throw new IllegalStateException("Unknown price effect: " + priceEffect);
                }
            case "Notional Market":
                return OrderType.NOTIONAL_MARKET;
            case "Liquidity Allocation":
                return OrderType.LIQUIDITY_ALLOCATION;
            default:
                throw new IllegalStateException("Unknown order type: " + str);
        }
    }

    /**
     * Unlike the other translate methods, null input returns null. All the in-progress texts
     * collapse into PENDING, and unlisted texts throw.
     */
    public static OrderStatusState translateStatus(String str) {
        if (null == str) {
            return null;
        }
        switch (str) {
            case "Received":
            case "Contingent":
            case "Routed":
            case "In Flight":
            case "Replace Requested":
            case "Cancel Requested":
            case "Placed":
            case "Waiting":
                return OrderStatusState.PENDING;
            case "Live":
                return OrderStatusState.WORKING;
            case "Filled":
                return OrderStatusState.FILLED;
            case "Cancelled":
                return OrderStatusState.CANCELED;
            case "Expired":
                return OrderStatusState.EXPIRED;
            case "Rejected":
                return OrderStatusState.REJECTED;
            case "Removed":
                return OrderStatusState.REMOVED;
            case "Partially Removed":
                return OrderStatusState.PARTIALLY_REMOVED;
            case "Term":
                return OrderStatusState.OTHER;
            default:
                throw new IllegalStateException("Unknown status: " + str);
        }
    }

    /**
     * Unlisted texts fall back to OTHER instead of throwing, although null still throws. "GTC Ext"
     * is folded into GTC.
     */
    public static TimeInForce translateTimeInForce(String str) {
        switch (Objects.requireNonNull(str)) {
            case "Day":
                return TimeInForce.DAY;
            case "Ext":
                return TimeInForce.EXT;
            case "GTC":
            case "GTC Ext":
                return TimeInForce.GTC;
            case "IOC":
                return TimeInForce.IOC;
            case "GTD":
                return TimeInForce.GTD;
            default:
                return TimeInForce.OTHER;
        }
    }

    /**
     * Asks the injected service to detect a strategy from the legs and returns its description
     * text.
     */
    public String getStrategy(List<OrderStatusLeg> legs) {
        return strategyService.detect(legs)
                .getStrategy()
                .getDescription();
    }

}
