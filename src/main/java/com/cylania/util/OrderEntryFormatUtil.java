/*
 * Builds the text shown when entering and reviewing orders: the estimated cost breakdown, price
 * labels, time-in-force and order-type summaries, estimated dollar amounts or fractional
 * quantities, and one-line order summaries. Each public method guards its own inputs and returns
 * null when it has nothing to show. Notional market orders get their own summary form throughout.
 * Prices go through QuotePriceFormatter or a supplied PriceFormatter, and labels come from the
 * TextBundle sections.
 */
package com.cylania.util;

import androidx.annotation.NonNull;

import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.ActionUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.Date;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

public enum OrderEntryFormatUtil {
	/**
	 * A single constant with no state; all members are static.
	 */
	$;

	public static final String MKT = "MKT";

	public static String formatEstimatedTradeCost(OrderEntryUtil.TotalCostDetails costDetails, OrderEntry orderEntry,
			boolean includeCurrency) {
		if (costDetails == null) {
			return null;
		}

		Cost cost = costDetails.getTotal();
		Quantity multiplier = costDetails.getNotionalMultiplier();

		// A multiplier below 2, such as 1, gives no breakdown: only the total in currency, or an
		// empty string when currency is excluded.
		if (multiplier.lessThan(2L)) {
			return includeCurrency ? NumberFormatUtil.currency(cost.getValue()) : "";
		}

		// Builds "limit x multiplier = total", with " x gcd" inserted before " = " when the
		// deliverable quantity GCD is above one.
		double limitPrice = costDetails.getLimit().getValue();

		String limitPriceStr = QuotePriceFormatter.format(limitPrice, orderEntry);
		StringBuilder result = new StringBuilder();

		result.append(limitPriceStr);
		result.append(" x ");
		result.append(NumberFormatUtil.magnitude(multiplier));

		if (orderEntry.getDeliverableQuantityGcd().greaterThan(Quantity.ONE)) {
			result.append(" x ");
			result.append(NumberFormatUtil.magnitude(orderEntry.getDeliverableQuantityGcd()));
		}

		result.append(" = ");

		// Without currency the text ends in " = " with nothing after it.
		if (includeCurrency) {
			result.append(NumberFormatUtil.currency(cost.getValue()));
		}

		return result.toString();
	}

	public static String formatLimitPrice(PriceFormatter priceFormatter, OrderEntry orderEntry) {
		return formatLimitPrice(priceFormatter, orderEntry.getLimitPrice(), orderEntry.getOrderType());
	}

	public static String formatTimeInForceSummary(Order order) {
		if (order == null) {
			return null;
		} else {
			return formatTimeInForceSummary(order.getTimeInForce(), order.getGoodTilCanceledAt());
		}
	}

	public static String formatTypeSummary(OrderEntry orderEntryForm) {
		if (orderEntryForm == null) {
			return null;
		}
		String typeSummary = TextBundle.ORDER_ENTRY.getNestedText(orderEntryForm.getOrderType());
		return formatTypeSummary(orderEntryForm, typeSummary);
	}

	public static String formatLimitPrice(PriceFormatter priceFormatter, double limitPrice, OrderType orderType) {
		// Market-like order types show MKT whatever the limit price is.
		if (OrderType.MARKET_LIKE.contains(orderType)) {
			return MKT;
		}

		return formatPrice(priceFormatter, limitPrice);
	}

	@NonNull
	public static String formatTimeInForceSummary(@NonNull TimeInForce tif, Date goodTillDate) {
		String tifSummary = TextBundle.ORDER_ENTRY.getNestedText(tif);

		// The date is appended only for GTD with a non-null date; any other type shows just its
		// label.
		if (TimeInForce.GTD == tif && goodTillDate != null) {
			tifSummary += " " + DateFormatter.SHORT_MONTH_DAY.format(goodTillDate);
		}

		return tifSummary;
	}

	private static String formatTypeSummary(OrderEntry orderEntryForm, String typeSummary) {
        String priceStr;

        // Limit-style types add " @ price", STOP_MARKET adds the trigger, STOP_LIMIT adds both,
        // and NOTIONAL_MARKET adds the notional value. Other types leave priceStr null, and the
        // bare type label is returned.
        switch (orderEntryForm.getOrderType()) {
        case LIMIT:
        case NET_CREDIT:
        case NET_DEBIT:
            priceStr = " @ " + QuotePriceFormatter.format(orderEntryForm.getLimitPrice(), orderEntryForm);
            break;
        case STOP_MARKET:
        	priceStr = ", trigger " + QuotePriceFormatter.format(orderEntryForm.getStopTriggerPrice(), orderEntryForm);
        	break;
        case STOP_LIMIT:
        	priceStr = " @ " + QuotePriceFormatter.format(orderEntryForm.getLimitPrice(), orderEntryForm)
        	        + ", trigger " + QuotePriceFormatter.format(orderEntryForm.getStopTriggerPrice(), orderEntryForm);
        	break;
		case NOTIONAL_MARKET:
			priceStr = " " + QuotePriceFormatter.format(orderEntryForm.getNotionalValue(), orderEntryForm);
			break;
        default:
            priceStr = null;
        }

        if (priceStr != null) {
            return typeSummary + priceStr;
        }

		return typeSummary;
	}

	public static String formatEstimatedTradeCost(OrderEntryUtil.TotalCostDetails costDetails,
			OrderEntry orderEntry) {
		return formatEstimatedTradeCost(costDetails, orderEntry, true);
	}

	private static Double calculateEstimatedDollarAmount(OrderEntry orderEntryForm, Quote quote) {
		// Only single-leg underlying orders get an estimate. Types with no price use the quote,
		// LIMIT uses its limit price, and any other type returns null.
		if (!OrderEntryUtil.isSingleLegUnderlying(orderEntryForm)) {
			return null;
		}

		OrderType type = orderEntryForm.getOrderType();
		OrderEntryLeg leg = orderEntryForm.getFirstLeg();

		if (OrderType.isNoPriceAtAll(type)) {
			return FractionalQuantityUtil.estimatedMarketDollarAmount(leg, quote);
		} else if (type == OrderType.LIMIT) {
			return FractionalQuantityUtil.estimatedDollarAmount(leg, orderEntryForm.getLimitPrice());
		}

		return null;
	}

	/** Similar to {@link #formatSummary(OrderEntry)} but includes order type and order time in force. */
	public static String formatCompleteSummary(OrderEntry orderEntryForm) {
		if (orderEntryForm == null || orderEntryForm.getUnderlyingSecurity() == null) {
			return null;
		}

		String tifSummary = formatTimeInForceSummary(orderEntryForm);

		// Notional market orders skip the action, quantity and type text and use the "$amount of
		// symbol" form followed by the time in force.
		if (orderEntryForm.getOrderType() == OrderType.NOTIONAL_MARKET) {
			return formatNotionalMarketSummary(orderEntryForm) + " " + tifSummary;
		}

		String actionSummary = TextBundle.ORDER_ENTRY.getNestedText(orderEntryForm.getFirstLeg().getAction());
		// Here the type label comes from the ORDER_STATUS bundle, not from ORDER_ENTRY as in the
		// public formatTypeSummary.
		String typeSummary = formatTypeSummary(orderEntryForm,
				TextBundle.ORDER_STATUS.getNestedText(orderEntryForm.getOrderType()));

		// The shown quantity is the GCD of all leg quantities, so a strategy with legs of 2 and 4
		// shows 2.
		String quantity = DataFormatUtil.quantityMagnitude(SecurityEntriesUtil.getQuantityGcd(orderEntryForm.getLegs()),
				PositionType.UNKNOWN, orderEntryForm.getUnderlyingSecurity());

		if (orderEntryForm.getStrategyPlay() == null) {
			return actionSummary + " " + quantity + " " + typeSummary + " " + tifSummary;
		}

		return actionSummary + " " + quantity + " "
				+ orderEntryForm.getStrategyPlay().getStrategy().getDescription()
				+ " " + typeSummary + " " + tifSummary;
	}

	/**
	 * dollarAmount is unboxed for toString, so it must not be null; formatEstimatedDollarAmount
	 * checks for that first.
	 */
	public static String formatDollarAmount(Double dollarAmount, Security security) {
		return NumberPriceFormatter.dollar().toString(dollarAmount, security);
	}

	/**
	 * Returns only the wording, never the amount. A debit reduces buying power, a credit increases
	 * it, and any other effect gets an empty prefix.
	 */
	public static String formatEstimatedBPEffect(CostEffect costEffect) {
		String prefix = null;

		if (costEffect == null) {
			return null;
		} else if (costEffect.isDebit()) {
			prefix = "Reduced by";
		} else if (costEffect.isCredit()) {
			prefix = "Increased by";
		} else {
			prefix = "";
		}

		return prefix;
	}

	public static String formatEstimatedDollarAmount(OrderEntry orderEntryForm, Quote quote) {
		Double dollarAmount = calculateEstimatedDollarAmount(orderEntryForm, quote);

		return dollarAmount == null ? null : formatDollarAmount(dollarAmount, null);
	}

	public static String formatEstimatedFractionalQuantity(OrderEntry orderEntryFrom, Quote quote) {
		if (!OrderEntryUtil.isSingleLegUnderlying(orderEntryFrom)) {
			return null;
		}

		// Only notional market orders have an estimated fractional quantity; other types return
		// null.
		if (orderEntryFrom.getOrderType() != OrderType.NOTIONAL_MARKET) {
			return null;
		}

		Quantity fractionalQuantity = FractionalQuantityUtil.estimatedFractionalQuantity(
				orderEntryFrom.getNotionalValue(), orderEntryFrom.getFirstLeg(), quote);

		return FractionalQuantityUtil.stringify(orderEntryFrom.getUnderlyingSecurity(), fractionalQuantity);
	}

	private static String formatNotionalMarketSummary(OrderEntry orderEntryForm) {
		String symbolSummary = orderEntryForm.getUnderlyingSecurity().getSymbol();
		Action action = orderEntryForm.getFirstLeg().getAction();
		String actionSummary = TextBundle.ORDER_ENTRY.getNestedText(ActionUtil.checkStockActionOpen(action));

		// Produces "<action> $<notional value> of <symbol>"; the action is passed through
		// checkStockActionOpen before its label is looked up.
		return actionSummary + " $" + QuotePriceFormatter.format(orderEntryForm.getNotionalValue(),
				orderEntryForm) + " of " + symbolSummary;
	}

	public static String formatPrice(PriceFormatter priceFormatter, double price) {
		// This check runs before the null-formatter check, so NaN or infinity gives "--" even when
		// no formatter is supplied.
		if (!NumberUtil.isFinite(price)) {
			return "--";
		}

		if (priceFormatter == null) {
			return null;
		}

		return priceFormatter.toString(price, null);
	}

	public static String formatStopPrice(PriceFormatter priceFormatter, OrderEntry orderEntry) {
		return formatPrice(priceFormatter, orderEntry.getStopTriggerPrice());
	}

	/**
	 * Returns the summary of the given order entry, containing order quantity, underlying symbol and strategy if
	 * needed.
	 */
	public static String formatSummary(OrderEntry orderEntry) {
		if (orderEntry == null || orderEntry.getUnderlyingSecurity() == null) {
			return null;
		}
		String symbol = orderEntry.getUnderlyingSecurity().getSymbol();

		if (orderEntry.getOrderType() == OrderType.NOTIONAL_MARKET) {
			return formatNotionalMarketSummary(orderEntry);
		}

		// Uses DataFormatUtil.quantity here, while formatCompleteSummary uses quantityMagnitude.
		String quantity = DataFormatUtil.quantity(SecurityEntriesUtil.getQuantityGcd(orderEntry.getLegs()),
				PositionType.UNKNOWN, orderEntry.getUnderlyingSecurity());

		if (orderEntry.getStrategyPlay() == null) {
			return quantity + " " + symbol;
		}

		return quantity + " " + symbol + " " + getStrategyDescription(orderEntry);
	}

	private static String getStrategyDescription(OrderEntry orderEntry) {
		// The strategy description is upper-cased in this summary, while formatCompleteSummary
		// uses the strategy's description unchanged.
		return orderEntry.getStrategyPlay().getDescription().toUpperCase();
	}
}
